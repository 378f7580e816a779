/*
 * Browses and searches idioms through two panels. The first panel holds one button per entry of
 * the dic_title_array resource, paired by index with a file name listed under the "category" asset
 * folder. Tapping a category reads that file as GBK text, splits it on "、" and rebuilds the second
 * panel with one button per idiom. Tapping an idiom, or submitting the search box, calls
 * Util.getRequest1 on a new thread and opens ChengyuDetailActivity when it returns data. mGone
 * records which panel is showing, so both the back key and onClick step from the idiom list back
 * to the categories before closing.
 */
package com.dalribex.chuangguan.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dalribex.chuangguan.R;
import com.dalribex.chuangguan.base.MyApplication;
import com.dalribex.chuangguan.base.MyBaseActivity;
import com.dalribex.chuangguan.bean.ChengyuData;
import com.dalribex.chuangguan.util.Util;
import com.dalribex.chuangguan.widget.OverScrollView;
import com.dalribex.chuangguan.widget.UnderlineTextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apmem.tools.layouts.FlowLayout;

import dalribex.librarybaiduad.AdUtil;

/**
 * 成语词典
 */
public class ChengyuDictionaryActivity extends MyBaseActivity {
    private TextView title;
    private EditText edit;
    private TextView search_text;
    private RelativeLayout relative_search_text;
    private OverScrollView mOverScrollView1;
    private ScrollView mOverScrollView2;
    private FlowLayout flow_layout_1;
    private FlowLayout flow_layout_2;
    /**
     * Five dp converted to pixels in initView; the button and wrapper paddings are multiples of
     * it.
     */
    private int padding;
    private Activity mContext;
    private UnderlineTextView text_title;
    // 默认显示flow_layout_1
    private boolean mGone;
    private ProgressDialog mProgressDialog;

    /**
     * Paired with paths only by index: titles[i] labels the i-th category button and paths[i]
     * names the asset file it loads.
     */
    private String[] titles;
    private String[] paths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chengyu_dictionary);
        // initData must run first. It sets mContext, titles and paths, and initView uses all
        // three.
        initData();
        initView();
        // 百度banner广告
        AdUtil.initBanner(this, R.id.linearId, "2591416");
    }

    private void initView() {
        // dp2px needs mContext, which initData sets.
        padding = dp2px(mContext, 5);
        mOverScrollView1 = findViewById(R.id.s_content);
        mOverScrollView2 = findViewById(R.id.s_content_2);
        flow_layout_1 = findViewById(R.id.flow_layout);
        flow_layout_2 = findViewById(R.id.flow_layout_2);
        title = findViewById(R.id.title);
        relative_search_text = findViewById(R.id.relative_search_text);
        edit = findViewById(R.id.edit);
        search_text = findViewById(R.id.search_text);
        relative_search_text.setOnClickListener(mOnClickListener);

        text_title = findViewById(R.id.text_title);

        for (int i = 0; i < titles.length; i++) {
            TextView textView = new TextView(mContext);
            textView.setBackgroundResource(R.mipmap.category_bg);
            textView.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
            textView.setTextColor(Color.parseColor("#ffc675"));
            textView.setTextSize(18);
            textView.setText(titles[i]);
            textView.setTypeface(MyApplication.sTypeface);
            textView.setGravity(Gravity.CENTER);

            RelativeLayout relativeLayout = new RelativeLayout(mContext);
            // The last category wrapper gets twice the bottom padding of the others, leaving extra
            // space under the final row.
            if (i == titles.length - 1) {
                relativeLayout.setPadding(padding, padding, 0, padding * 2);
            } else {
                relativeLayout.setPadding(padding, padding, 0, padding);
            }

            relativeLayout.setGravity(Gravity.CENTER);
            relativeLayout.addView(textView);

            // The anonymous listener needs an effectively final copy of the loop index.
            int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    text_title.setText(titles[finalI]);
                    // Loads "category/" plus the paired file name, e.g. paths[2] for the third
                    // button, and switches to the idiom panel.
                    setFlow_layout_2(getFromAssets("category/"+paths[finalI]));
                }
            });


            flow_layout_1.addView(relativeLayout);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The search box is cleared each time the screen returns to the front, such as when coming
        // back from the detail screen.
        edit.setText("");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Only visibility changes here; the category buttons built once in initView are kept.
     */
    public void setFlow_layout_1() {
        mGone = false;
        mOverScrollView1.setVisibility(View.VISIBLE);
        mOverScrollView2.setVisibility(View.GONE);
    }

    public void setFlow_layout_2(final String msg) {
        mGone = true;
        mOverScrollView1.setVisibility(View.GONE);
        mOverScrollView2.setVisibility(View.VISIBLE);
        // The list starts at the top, and the previous category's buttons are removed before the
        // new ones are added.
        mOverScrollView2.scrollTo(0, 0);
        flow_layout_2.removeAllViews();

        // Text "A、B\n、" splits into "A", "B\n" and "\n". Blank pieces are skipped, and trim
        // removes the line breaks from the shown text.
        String[] res = msg.split("、");
        for (final String s : res) {
            if (!TextUtils.isEmpty(s.trim())) {
                // Length is measured before trimming, so a 10-character idiom followed by "\n"
                // counts as 11 and is left out.
                if (s.length() > 10) {
                    // 长度大于10就不添加
                    continue;
                }
                TextView textView = new TextView(mContext);
                textView.setBackgroundResource(R.mipmap.result_text_bg);
                textView.setTextColor(Color.parseColor("#ffc675"));
                textView.setTextSize(18);
                textView.setText(s.trim());
                textView.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
                textView.setGravity(Gravity.CENTER);
                textView.setTypeface(MyApplication.sTypeface);

                RelativeLayout relativeLayout = new RelativeLayout(mContext);
                relativeLayout.setPadding(padding * 2, padding, 0, padding);
                relativeLayout.setGravity(Gravity.CENTER);
                relativeLayout.addView(textView);

                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                      // The lookup runs on a new thread with no waiting dialog; when getRequest1
                      // returns null, the tap has no visible effect.
                      new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ChengyuData data = Util.getRequest1(mContext, s);
                                if (data != null) {
                                    Intent intent = new Intent(mContext, ChengyuDetailActivity.class);
                                    intent.putExtra("title", s);
                                    intent.putExtra("data", data);
                                    startActivity(intent);
                                }
                            }
                        }).start();
                    }
                });


                flow_layout_2.addView(relativeLayout);
            }
        }
    }


    /**
     * 复制s内容到系统剪切板
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void copy(String s, Context context) {
        // Replaces the clipboard content with the trimmed text.
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(s.trim());
    }

    public int dp2px(Context context, float dpVal) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 2.75 gives
        // 13.75 + 0.5 = 14.25, so 14.
        return (int) (dpVal * density + 0.5f);
    }


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.relative_search_text:
                    final String Result = edit.getText().toString();
                    // TextUtils.isEmpty checks only for null or zero length, so input made only of
                    // spaces is searched, untrimmed, like any other text.
                    if (TextUtils.isEmpty(Result)) {
                        Toast.makeText(getApplicationContext(), "您的输入有误！", Toast.LENGTH_SHORT).show();
                    } else {
                        // 显示等待对话框
                        mProgressDialog = ProgressDialog.show(mContext, "", "正在搜索，请稍候。。。", true, false);

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ChengyuData data = Util.getRequest1(mContext, Result);
                                // The message is sent before the null check, so the dialog closes
                                // whether or not a result came back; the handler cancels it on the
                                // thread that created the handler.
                                mHandler.sendEmptyMessage(0);
                                if (data != null) {
                                    Intent intent = new Intent(mContext, ChengyuDetailActivity.class);
                                    intent.putExtra("title", Result);
                                    intent.putExtra("data", data);
                                    startActivity(intent);
                                }
                            }
                        }).start();
                    }
                    break;
            }
        }
    };

    /**
     * Created without a Looper argument during field initialisation, so it is bound to the thread
     * that builds the activity. Any message, whatever its what value, cancels the dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mProgressDialog.cancel();
        }
    };

    private void initData() {
        mGone = false;
        mContext = this;
        titles = getResources().getStringArray(R.array.dic_title_array);
        try {
            // Lists the file names under the "category" asset folder in the order the asset
            // manager returns them; that order must match titles for each button to load the right
            // file.
            paths = getAssets().list("category");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the whole asset as GBK and ends every line with "\n", including the last. Any
     * exception, such as a missing file, is printed and null is returned.
     */
    public String getFromAssets(String fileName) {
        try (InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName), "GBK");
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null) {
                Result += line + "\n";
            }
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works like the back key: from the idiom list it returns to the categories, and from the
     * categories it closes the screen.
     */
    public void onClick(View v) {
        if (mGone) {
            setFlow_layout_1();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is handled only on key down. While the idiom list shows, super is not called, so
        // the activity stays open and the categories return.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 拦截系统按键
            if (mGone) {
                // 正在显示成语列表时返回分类列表
                setFlow_layout_1();
                return false;
            } else {
                // 继续执行父类其他点击事件
                return super.onKeyDown(keyCode, event);
            }

        }
        // 让系统调用父类的事件
        return super.onKeyDown(keyCode, event);
    }

}
