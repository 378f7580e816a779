package com.dalribex.chuangguan.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Description:所有界面的基类
 */
public class MyBaseActivity extends AppCompatActivity {
}
