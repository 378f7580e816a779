/*
 * Settings screen: shows a text view drawn in a font loaded from the app's assets, and its click
 * handler closes the screen.
 */
package com.dalribex.chuangguan.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalribex.chuangguan.R;
import com.dalribex.chuangguan.base.MyBaseActivity;

public class SettingActivity extends MyBaseActivity {

    private TextView setting_text;
    private Typeface typeFace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        setting_text = findViewById(R.id.setting_text);
        typeFace =Typeface.createFromAsset(getAssets(),"fonts/myfont2.ttf");
        setting_text.setTypeface(typeFace);
    }

    public void onClick(View view) {
        finish();
    }
}
