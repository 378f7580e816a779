/*
 * Looks up one idiom over HTTP and parses the JSON body into ChengyuData with Gson. Any failure,
 * or a reply without a result, comes back as null.
 */
package com.dalribex.chuangguan.util;

import android.content.Context;

import com.dalribex.chuangguan.R;
import com.dalribex.chuangguan.bean.ChengyuData;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Description:网络请求
 */
public class Util {

    /**
     * 向成语词典服务查询 word，服务地址取自 R.string.chengyu_url。
     * 查不到或连不上时返回 null，须在子线程调用。
     */
    public static ChengyuData getRequest1(Context context, String word) {
        HttpURLConnection conn = null;
        try {
            // The word is URL-encoded as UTF-8 and appended straight to the base string, so the
            // resource string must end exactly where the query value begins.
            URL url = new URL(context.getString(R.string.chengyu_url) + URLEncoder.encode(word, "UTF-8"));
            conn = (HttpURLConnection) url.openConnection();
            // Five-second limits on connecting and on each read cap how long the calling
            // background thread can block.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            try (Reader reader = new InputStreamReader(conn.getInputStream(), "UTF-8")) {
                ChengyuData data = new Gson().fromJson(reader, ChengyuData.class);
                // A reply whose result is null counts as not found, so callers only need one null
                // check.
                return data != null && data.getResult() != null ? data : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                // Runs on every path, including the return from inside the inner try and the
                // catch.
                conn.disconnect();
            }
        }
    }
}
