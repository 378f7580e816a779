/*
 * Main menu screen. Five image buttons share one click listener that opens the dictionary, level
 * menu, fill-in, story or settings screen according to the view id. A banner ad is set up on
 * create, an update check runs on each resume, and the back key must be pressed twice within two
 * seconds to close the menu.
 */
package com.dalribex.chuangguan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.administration.library.UpdateUtils;
import com.dalribex.chuangguan.R;
import com.dalribex.chuangguan.base.MyBaseActivity;

import dalribex.librarybaiduad.AdUtil;

/**
 * Description:主界面
 */
public class MainActivity extends MyBaseActivity {

    private ImageView jielong,tiankong,zidian,gushi,setting;
    /**
     * Time of the last back press that showed the hint; the starting value of 0 makes the first
     * press always show it.
     */
    private long exitTime = 0;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.zidian:
                    startActivity(new Intent(MainActivity.this,ChengyuDictionaryActivity.class));
                    break;
                case R.id.jielong:
                    startActivity(new Intent(MainActivity.this,ChuangguanMenuActivity.class));
                    break;
                case R.id.tiankong:
                    startActivity(new Intent(MainActivity.this,TiankongContentActivity.class));
                    break;
                case R.id.gushi:
                    startActivity(new Intent(MainActivity.this,ChengyuStoryActivity.class));
                    break;
                case R.id.setting:
                    startActivity(new Intent(MainActivity.this,SettingActivity.class));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();

        AdUtil.initBanner(this,R.id.linearId,"2591416");
    }

    private void initView() {
        jielong = findViewById(R.id.jielong);
        tiankong = findViewById(R.id.tiankong);
        zidian = findViewById(R.id.zidian);
        gushi = findViewById(R.id.gushi);
        setting = findViewById(R.id.setting);
        jielong.setOnClickListener(mOnClickListener);
        tiankong.setOnClickListener(mOnClickListener);
        zidian.setOnClickListener(mOnClickListener);
        gushi.setOnClickListener(mOnClickListener);
        setting.setOnClickListener(mOnClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, not only on first launch.
        UpdateUtils.getInstance(this).update();
    }

    //监听back键，连续两下退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // For example, presses 1500 ms apart close the screen, while presses 2500 ms apart
            // show the hint again and restart the two-second window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // The back press is consumed either way, so the default back handling never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
