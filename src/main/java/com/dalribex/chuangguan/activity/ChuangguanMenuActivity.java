/*
 * Builds the level-select list for the idiom chain game and opens the chosen level. On every
 * resume it reads the highest unlocked level from preferences and rebuilds one tappable row per
 * title, greying out rows past that record. A tap checks the stored record again. If the level is
 * unlocked, its title, number and content rows go into an intent for ChuangguanContentActivity.
 * TITLES and CONTENTS are parallel arrays indexed by level minus one, so they must stay the same
 * length.
 */
package com.dalribex.chuangguan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalribex.chuangguan.R;
import com.dalribex.chuangguan.base.MyApplication;
import com.dalribex.chuangguan.base.MyBaseActivity;
import com.dalribex.chuangguan.bean.LevelData;
import com.dalribex.chuangguan.util.PreferencesUtils;

/**
 * Description:接龙闯关选关页
 */
public class ChuangguanMenuActivity extends MyBaseActivity {

    /**
     * TITLES[i] names level i+1, and the array's length sets how many rows the menu shows.
     */
    private static final String[] TITLES = {LevelData.title1, LevelData.title2, LevelData.title3, LevelData.title4,
            LevelData.title5, LevelData.title6, LevelData.title7, LevelData.title8, LevelData.title9, LevelData.title10};
    /**
     * CONTENTS[i] holds the rows of level i+1; startLevel sends each inner String[] as its own
     * intent extra.
     */
    private static final String[][][] CONTENTS = {LevelData.content1, LevelData.content2, LevelData.content3,
            LevelData.content4, LevelData.content5, LevelData.content6, LevelData.content7, LevelData.content8,
            LevelData.content9, LevelData.content10};

    private Context mContext;
    private LinearLayout level_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuangguan_menu);
        mContext = this;
        level_layout = findViewById(R.id.level_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次回到本页都按最新的 recordLevel 重建关卡列表
        initLevels();
    }

    /**
     * Clears the rows first so repeated resumes do not stack duplicates. "recordLevel" defaults to
     * 1, so with nothing stored only level 1 opens. Example: with a record of 2, levels 1 and 2
     * show their titles in black and levels 3 to 10 show as locked in grey.
     */
    private void initLevels() {
        level_layout.removeAllViews();
        int recordLevel = PreferencesUtils.getInt(mContext, "recordLevel", 1);
        for (int i = 0; i < TITLES.length; i++) {
            // Copied into a final local so each anonymous listener captures its own level number
            // instead of the changing loop counter.
            final int level = i + 1;
            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(20);
            textView.setPadding(20, 30, 20, 30);
            textView.setTypeface(MyApplication.sTypeface);
            if (level <= recordLevel) {
                textView.setText("第" + level + "关  " + TITLES[i]);
                textView.setTextColor(Color.BLACK);
            } else {
                textView.setText("第" + level + "关  未解锁");
                textView.setTextColor(Color.GRAY);
            }
            // Locked rows get a listener too, and startLevel turns them away with a toast.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLevel(level);
                }
            });
            level_layout.addView(textView);
        }
    }

    private void startLevel(int level) {
        // Reads the stored record again at tap time instead of trusting the row's colour, so a row
        // built before the record changed still follows the current value.
        if (level > PreferencesUtils.getInt(mContext, "recordLevel", 1)) {
            Toast.makeText(getApplicationContext(), "请先通过前面的关卡", Toast.LENGTH_SHORT).show();
            return;
        }
        String[][] content = CONTENTS[level - 1];
        Intent intent = new Intent(mContext, ChuangguanContentActivity.class);
        intent.putExtra("title", TITLES[level - 1]);
        intent.putExtra("level", level);
        // The receiver reads "length" to know how many row extras to fetch, keyed "0", "1" and so
        // on. Example: level 2 has four rows, so the extras are "0" to "3".
        intent.putExtra("length", content.length);
        for (int i = 0; i < content.length; i++) {
            intent.putExtra(String.valueOf(i), content[i]);
        }
        startActivity(intent);
    }
}
