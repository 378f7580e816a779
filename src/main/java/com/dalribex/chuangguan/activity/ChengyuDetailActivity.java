/*
 * Shows the full entry for one idiom. onCreate takes a serialized ChengyuData from the "data"
 * extra and keeps its result bean. initView then fills each labelled field from that bean and
 * takes the heading from a separate "title" string extra. setTongyiFanyi runs last and lists
 * synonyms and antonyms one per line. ChengyuDictionaryActivity in this document starts this
 * screen with both extras.
 */
package com.dalribex.chuangguan.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalribex.chuangguan.R;
import com.dalribex.chuangguan.base.MyBaseActivity;
import com.dalribex.chuangguan.bean.ChengyuData;
import com.dalribex.chuangguan.widget.UnderlineTextView;

import java.util.List;

import dalribex.librarybaiduad.AdUtil;

public class ChengyuDetailActivity extends MyBaseActivity {
    private TextView title_main;
    // 成语
    private UnderlineTextView title;
    // 拼音注音
    private UnderlineTextView pinyin;
    // 成语解释
    private UnderlineTextView chengyujs;
    // 同义词
    private UnderlineTextView tongyi;
    // 反义词
    private UnderlineTextView fanyi;
    // 出处
    private UnderlineTextView from_;
    // 例句
    private UnderlineTextView example;
    // 语法
    private UnderlineTextView yufa;
    // 词语解释
    private UnderlineTextView ciyujs;
    // 成语数据
    private ChengyuData.ResultBean mChengyuData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chengyu_detail);
        // 获取传递过来的成语数据
        mChengyuData = ((ChengyuData) getIntent().getSerializableExtra("data")).getResult();
        initView();
        // 百度广告
        AdUtil.initBanner(this, R.id.linearId, "2591416");
    }

    private void initView() {
        title_main = findViewById(R.id.title_main);
        // 成语
        title = findViewById(R.id.title);
        // The heading shows the text that was tapped or typed, passed as "title", not a value from
        // the data bean.
        title.setText(getIntent().getStringExtra("title"));
        // 拼音注音
        pinyin = findViewById(R.id.pinyin);
        // Each detail field is switched to Typeface.DEFAULT before its text is set; the heading
        // keeps the view's own typeface.
        pinyin.setTypeface(Typeface.DEFAULT);
        pinyin.setText(mChengyuData.getPinyin());
        // 成语解释
        chengyujs = findViewById(R.id.chengyujs);
        chengyujs.setTypeface(Typeface.DEFAULT);
        chengyujs.setText(mChengyuData.getChengyujs());
        // 出处
        from_ = findViewById(R.id.from_);
        from_.setTypeface(Typeface.DEFAULT);
        from_.setText(mChengyuData.getFrom_());
        // 例句
        example = findViewById(R.id.example);
        example.setTypeface(Typeface.DEFAULT);
        example.setText(mChengyuData.getExample());
        // 语法
        yufa = findViewById(R.id.yufa);
        yufa.setTypeface(Typeface.DEFAULT);
        yufa.setText(mChengyuData.getYufa());
        // 词语解释
        ciyujs = findViewById(R.id.ciyujs);
        ciyujs.setTypeface(Typeface.DEFAULT);
        ciyujs.setText(mChengyuData.getCiyujs());
        // 同义词
        tongyi = findViewById(R.id.tongyi);
        tongyi.setTypeface(Typeface.DEFAULT);
        // 反义词
        fanyi = findViewById(R.id.fanyi);
        fanyi.setTypeface(Typeface.DEFAULT);

        // This must run after tongyi and fanyi are looked up above, because it writes straight
        // into both views.
        setTongyiFanyi();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so the analytics session covers the time this
        // screen is in front.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * 设置同义词和反义词
     */
    public void setTongyiFanyi() {
        // Every item gets "\n" after it, and the last character is cut off: ["A","B"] builds
        // "A\nB\n" and shows "A\nB". A null or empty list leaves s empty, so the field shows "无".
        // A list holding only "" builds "\n", which is not empty, so the field shows an empty
        // string.
        String s = "";
        List<String> msgList = mChengyuData.getTongyi();
        if (msgList != null && msgList.size() > 0) {
            for (String msg : msgList) {
                s += msg + "\n";
            }
        }
        if (TextUtils.isEmpty(s)) {
            tongyi.setText("无");
        } else {
            tongyi.setText(s.substring(0, s.length() - 1));
        }

        // The same steps repeat for antonyms. s must be reset here because it still holds the
        // synonym text.
        msgList = mChengyuData.getFanyi();
        s = "";
        if (msgList != null && msgList.size() > 0) {
            for (String msg : msgList) {
                s += msg + "\n";
            }
        }
        if (TextUtils.isEmpty(s)) {
            fanyi.setText("无");
        } else {
            fanyi.setText(s.substring(0, s.length() - 1));
        }
    }

    /**
     * Any view routed to this handler closes the detail screen and returns to the screen that
     * opened it.
     */
    public void onClick(View view) {
        finish();
    }
}
