package com.administration.library;

import android.content.Context;

/**
 * 替身：应用更新服务在此不可得。这是一个空的替身，检查更新时总是找不到新版本。
 */
public class UpdateUtils {
    private static UpdateUtils sInstance;

    public static UpdateUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UpdateUtils();
        }
        return sInstance;
    }

    public void update() {
    }
}
