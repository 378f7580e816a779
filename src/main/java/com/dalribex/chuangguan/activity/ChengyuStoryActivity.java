/*
 * Shows one idiom story at a time from assets/story.txt. In that file "@" separates stories, and
 * the first line of each story is its title and the rest its body. onCreate loads and shuffles the
 * stories once and starts at a random index. select1 and select2 then step forward and back
 * through that shuffled order, stop at either end and scroll back to the top after each step.
 */
package com.dalribex.chuangguan.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalribex.chuangguan.R;
import com.dalribex.chuangguan.base.MyBaseActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import dalribex.librarybaiduad.AdUtil;

/**
 * 成语故事
 */
public class ChengyuStoryActivity extends MyBaseActivity {
    private TextView tv_gohome;
    private TextView text_title;
    private TextView text_content;
    private TextView select1;
    private TextView select2;
    private ScrollView scroll;

    /**
     * The shuffled stories; the order is fixed for the life of the activity.
     */
    private List<String> list_data;
    private String current_content;
    /**
     * Index into list_data of the story shown; the buttons keep it between 0 and size - 1.
     */
    private int showIndex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chengyugushi);
        initView();
        // The file is decoded with the platform default charset, unlike the GBK dictionary files.
        // Text "T1\nbody@T2\nbody" splits into two stories.
        list_data = new ArrayList(Arrays.asList((getFromAssets("story.txt").split("@"))));
        Collections.shuffle(list_data);
        // nextInt(size) picks any index from 0 to size - 1, e.g. 0–49 for 50 stories.
        showIndex = new Random(System.currentTimeMillis()*2).nextInt(list_data.size());
        current_content = list_data.get(showIndex).trim();
        // "T\nline1\nline2" shows title "T" and body "line1\nline2". A story with no line break
        // after trimming leaves both views as they were.
        if (current_content.contains("\n")) {
            text_title.setText(current_content.substring(0, current_content.indexOf("\n")));
            text_content.setText(current_content.substring(current_content.indexOf("\n") + 1, current_content.length()));
        }
        text_content.setTypeface(Typeface.DEFAULT);
        // 百度广告
        AdUtil.initBanner(this, R.id.linearId,"2591416");
    }




    public void initView() {
        tv_gohome = findViewById(R.id.tv_gohome);
        text_title = findViewById(R.id.text_title);
        text_content=findViewById(R.id.text_content);
        select1=findViewById(R.id.select1);
        select2=findViewById(R.id.select2);
        select1.setOnClickListener(mOnClickListener);
        select2.setOnClickListener(mOnClickListener);


        scroll=findViewById(R.id.scroll);


        tv_gohome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                // Closes with a slide animation.
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

            }
        });
    }

    /**
     * Every line gets "\n" appended, so the story separators and line breaks survive; any
     * exception is printed and null is returned.
     */
    public String getFromAssets(String fileName) {
        try (InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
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
     * Closes the screen without the slide animation used by tv_gohome.
     */
    public void onClick(View v) {
        finish();
    }


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.select1:
                    // Moves to the next story only when not already at the last one; further taps
                    // at the end do nothing.
                    if(showIndex<list_data.size()-1){
                        showIndex++;
                        current_content = list_data.get(showIndex).trim();
                        if (current_content.contains("\n")) {
                            text_title.setText(current_content.substring(0, current_content.indexOf("\n")));
                            text_content.setText(current_content.substring(current_content.indexOf("\n") + 1, current_content.length()));
                        }
                        scroll.scrollTo(0, 0);
                    }
                    break;
                case R.id.select2:
                    // Moves to the previous story and stops at index 0.
                    if(showIndex>0){
                        showIndex--;
                        current_content = list_data.get(showIndex).trim();
                        if (current_content.contains("\n")) {
                            text_title.setText(current_content.substring(0, current_content.indexOf("\n")));
                            text_content.setText(current_content.substring(current_content.indexOf("\n") + 1, current_content.length()));
                        }
                        scroll.scrollTo(0, 0);
                    }
                    break;
            }
        }
    };

}
