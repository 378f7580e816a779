/*
 * Launches the app under Robolectric and prints what the first screen shows. It resolves the
 * launcher activity's class by name from the manifest's launch intent, drives it through setup(),
 * then walks its decor view depth-first printing every visible, non-empty text.
 */
package com.dalribex.chuangguan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 在 Robolectric（本项目的宿主）里启动应用：取清单里的启动 Intent，打开那个界面，打印屏幕上看得见的文字。
 * 运行：mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws at once if the launcher named in the manifest is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start, resume and becoming visible, so the
        // views already hold their content when printed.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println("== " + cls.getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden or gone view ends the walk for its whole subtree, so text inside hidden
        // containers is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Tested separately from the ViewGroup branch, so a view that is both prints its own text
        // and then its children's.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
