/*
 * Loads the asset font once at app start into a static field that screens read when styling their
 * text.
 */
package com.dalribex.chuangguan.base;

import android.app.Application;
import android.graphics.Typeface;

/**
 * Description:应用入口，加载全局字体
 */
public class MyApplication extends Application {

    public static Typeface sTypeface;

    @Override
    public void onCreate() {
        super.onCreate();
        sTypeface = Typeface.createFromAsset(getAssets(), "fonts/myfont2.ttf");
    }
}
