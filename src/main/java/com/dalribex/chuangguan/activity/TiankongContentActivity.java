/*
 * Runs a fill-in-the-missing-character round over a fixed list of four-character phrases. One
 * randomly chosen character of the current phrase is hidden, and a 3-by-5 grid of candidate
 * characters is built beneath it from a shuffled resource string, with the answer dropped into one
 * random cell. Tapping a cell compares its text with the hidden character and swaps the grid for a
 * success or failure panel; the failure panel offers a dialog that reveals the answer. The level
 * index is read from preferences at start and written back on each correct tap and each move to
 * the next phrase, which rebuilds the grid.
 */
package com.dalribex.chuangguan.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dalribex.chuangguan.R;
import com.dalribex.chuangguan.base.MyApplication;
import com.dalribex.chuangguan.base.MyBaseActivity;
import com.dalribex.chuangguan.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import dalribex.librarybaiduad.AdUtil;

public class TiankongContentActivity extends MyBaseActivity {
    private Context mContext;
    /**
     * Parallel to R_ID: index i in both arrays addresses the same slot, which shows character i of
     * the current phrase, so both must keep four entries in the same order.
     */
    private static final int[] ID = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4};
    private static final int[] R_ID = {R.id.re1, R.id.re2, R.id.re3, R.id.re4};
    private String currentAnswer;
    private String currentLevelText;
    /**
     * Index 0 to 3 of the hidden slot, drawn anew for each phrase; it indexes mTextViews,
     * mRelativeLayouts and the phrase characters alike.
     */
    private int currentPosition;
    private String text_content;
    private List<String> data;
    /**
     * Three rows by five columns, matching the nested loops in setData that read it cell by cell.
     */
    private String[][] currentSelectText;
    private TextView nextQuestion, nextQuestion2, title, lookAnswer;
    private TextView[] mTextViews = new TextView[ID.length];
    private RelativeLayout[] mRelativeLayouts = new RelativeLayout[R_ID.length];
    private TableLayout tableLayout;
    private LinearLayout linear_dadui;
    private TableLayout.LayoutParams params;

    //下面是等级数组
    private String[] levelText = new String[]{"水到渠成", "顺理成章", "按部就班", "墨守成规", "运筹帷幄", "屈指可数", "罪不容诛", "粉墨登场", "风驰电掣", "否极泰来", "浮光掠影", "隔靴搔痒", "含英咀华", "管窥蠡测", "暮鼓晨钟", "作辍无常", "袭故蹈常", "嗜酒成癖", "天崩地坼", "蔚然成风", "枉费心机", "遐思迩想", "一蹶不振", "励精图治", "刎颈之交", "燎原烈火", "良莠不齐"};
    //当前关卡索引
    private int leaveLevelIndex = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiankong_content);
        // Views first, then state, then the grid: setData needs both the looked-up views and the
        // mContext, phrase and hidden position that initData sets.
        initView();
        initData();
        setData();
        AdUtil.initBanner(this, R.id.linearId, "YOUR_AD_PLACEMENT_ID");
    }

    private void initView() {
        for (int i = 0; i < ID.length; i++) {
            mTextViews[i] = findViewById(ID[i]);
        }
        for (int i = 0; i < R_ID.length; i++) {
            mRelativeLayouts[i] = findViewById(R_ID[i]);
        }
        tableLayout = findViewById(R.id.tableLayout01);
        linear_dadui = findViewById(R.id.linear_dadui);
        title = findViewById(R.id.title);
        lookAnswer = findViewById(R.id.lookAnswer);
        nextQuestion2 = findViewById(R.id.nextQuestion2);
        tableLayout.setGravity(Gravity.CENTER);
        nextQuestion = findViewById(R.id.nextQuestion);
        // All three buttons share one listener that dispatches on view id.
        nextQuestion.setOnClickListener(mOnClickListener);
        nextQuestion2.setOnClickListener(mOnClickListener);
        lookAnswer.setOnClickListener(mOnClickListener);
    }

    /**
     * Shows the hidden character large in a dialog with no buttons; tapping the text closes it,
     * and closing it by any means fills the blank slot with the answer.
     */
    private void lookAnswer() {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        TextView textView = new TextView(mContext);
        textView.setBackgroundResource(R.mipmap.answer_bg);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(30);
        textView.setTypeface(MyApplication.sTypeface);
        textView.setTextColor(Color.BLACK);
        textView.setText(currentAnswer);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The window content is replaced only after show(), since AlertDialog installs its own
        // layout when first shown and would cover a view set earlier.
        dialog.getWindow().setContentView(textView);
        dialog.getWindow().setBackgroundDrawableResource(R.mipmap.transparent1);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mTextViews[currentPosition].setVisibility(View.VISIBLE);
                mTextViews[currentPosition].setText(currentAnswer);
            }
        });
    }

    private void initData() {
        mContext = this;
        text_content = getString(R.string.text_content);
        leaveLevelIndex = PreferencesUtils.getInt(mContext, "leaveLevelIndex", 0);
        // 保存的索引可能已超出最后一关
        if (leaveLevelIndex < 0 || leaveLevelIndex >= levelText.length) {
            leaveLevelIndex = 0;
        }
        currentLevelText = levelText[leaveLevelIndex];
        // nextInt(4) gives 0 to 3, one value per character of the four-character phrase.
        currentPosition = new Random().nextInt(4);
    }

    /**
     * Appends three new rows on every call, so the table must be empty beforehand; nextQuestion
     * clears it before calling here.
     */
    private void setData() {
        // All four slots are reset because the previous round left its answered slot visible.
        for (int i = 0; i < mTextViews.length; i++) {
            mTextViews[i].setVisibility(View.VISIBLE);
            mTextViews[i].setText(String.valueOf(currentLevelText.charAt(i)));
            mRelativeLayouts[i].setBackgroundResource(R.mipmap.default_text_bg);
        }
        mTextViews[currentPosition].setVisibility(View.GONE);
        mRelativeLayouts[currentPosition].setBackgroundResource(R.mipmap.default_text_bg_2);
        // For example, phrase 水到渠成 with currentPosition 2 hides 渠, which becomes the answer.
        currentAnswer = String.valueOf(currentLevelText.charAt(currentPosition));
        currentSelectText = getCharacterData(currentAnswer);
        params = new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < 3; i++) {
            TableRow tableRow = new TableRow(mContext);
            tableRow.setGravity(Gravity.CENTER);
            for (int j = 0; j < 5; j++) {
                final TextView tv = new TextView(mContext);
                tv.setTextSize(18);
                tv.setTextColor(Color.BLACK);
                tv.setGravity(Gravity.CENTER);
                tv.setTypeface(MyApplication.sTypeface);
                tv.setPadding(20, 20, 20, 20);
                tv.setBackgroundResource(R.mipmap.text_background);
                tv.setText(currentSelectText[i][j]);

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Matching is by text, so any cell whose character equals the answer
                        // counts as correct, not only the cell getCharacterData placed it in.
                        String checkText = tv.getText().toString();
                        // A correct tap saves the next level's index at once, so a restart
                        // resumes after this one; the next button then moves on from here.
                        if (checkText.equals(currentAnswer)) {
                            mTextViews[currentPosition].setVisibility(View.VISIBLE);
                            mTextViews[currentPosition].setText(checkText);
                            PreferencesUtils.putInt(mContext, "leaveLevelIndex", leaveLevelIndex + 1);
                            daduile();
                        } else {
                            dacuole();
                        }
                    }
                });
                tableRow.addView(tv);
            }
            tableLayout.addView(tableRow, params);
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dp2Px(Context context, float dpValue) {
        // Rounds to the nearest pixel: at density 1.5, 15 dp gives 22.5 + 0.5 = 23 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Splits the resource string into one-character strings, shuffles them and copies three runs
     * of five consecutive items into the rows; the list is rebuilt on every call.
     */
    private String[][] getCharacterData(String answer) {
        char[] m = text_content.toCharArray();
        data = new ArrayList<>();
        for (char temp : m) {
            data.add(String.valueOf(temp));
        }
        Collections.shuffle(data);
        // With r from 0 to 119, the rows read positions r+10 to r+14, r+20 to r+24 and r+40 to
        // r+44, so the string needs at least 164 characters (r = 119 reaches index 163) or get
        // throws.
        int r = new Random().nextInt(120);
        String[][] strings = new String[3][5];
        int j = 10;
        int k = 20;
        int l = 40;
        for (int i = 0; i < 5; i++) {
            if (j < 15 && k < 25 && l < 45) {
                strings[0][i] = data.get(r + j);
                strings[1][i] = data.get(r + k);
                strings[2][i] = data.get(r + l);
                j++;
                k++;
                l++;
            } else {
                break;
            }
        }
        // Two independent draws pick one of the 15 cells; the answer overwrites it, so the answer
        // appears at least once and that cell's shuffled character is lost.
        strings[new Random().nextInt(3)][new Random().nextInt(5)] = answer;
        return strings;
    }


    /**
     * 点击事件
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.nextQuestion)
                nextQuestion();
            // Besides loading the next phrase, this restores the grid and next button that daduile
            // hid and hides the result panel.
            if (v.getId() == R.id.nextQuestion2) {
                nextQuestion();
                nextQuestion.setVisibility(View.VISIBLE);
                tableLayout.setVisibility(View.VISIBLE);
                linear_dadui.setVisibility(View.GONE);
            }
            if (v.getId() == R.id.lookAnswer)
                lookAnswer();
        }
    };

    /**
     * Picks a new hidden position and clears the old rows before setData appends new ones, then
     * saves the new index; from index 26, the last of the 27 phrases, it goes to 0.
     */
    public void nextQuestion() {
        // Advances while a later level exists. Past the last one the index wraps to 0, and the
        // first level is shown and saved.
        if (leaveLevelIndex < levelText.length - 1) {
            leaveLevelIndex++;
        } else {
            leaveLevelIndex = 0;
        }
        currentLevelText = levelText[leaveLevelIndex];
        currentPosition = new Random().nextInt(4);
        tableLayout.removeAllViews();
        setData();
        PreferencesUtils.putInt(mContext, "leaveLevelIndex", leaveLevelIndex);
    }

    /**
     * Switches to the result panel: hides the grid and next button with INVISIBLE, which keeps
     * their space, removes the answer button, and shows the success background with the continue
     * button.
     */
    public void daduile() {
        nextQuestion.setVisibility(View.INVISIBLE);
        lookAnswer.setVisibility(View.GONE);
        tableLayout.setVisibility(View.INVISIBLE);
        linear_dadui.setVisibility(View.VISIBLE);

        linear_dadui.setBackgroundResource(R.mipmap.dadui_bg_2);
        nextQuestion2.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses the success layout and then overrides two parts of it, so these lines must follow the
     * daduile call: the failure background and a visible answer button.
     */
    public void dacuole() {
        daduile();
        linear_dadui.setBackgroundResource(R.mipmap.dacuo_bg_2);
        lookAnswer.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the screen with a slide animation; the View parameter fits the form android:onClick
     * handlers take.
     */
    public void onClickGoHome(View view) {
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Same as onClickGoHome but keeps the default exit transition.
     */
    public void onClickGoHome2(View view) {
        finish();
    }

}
