/*
 * Tests the home screen with Robolectric. The manifest's launcher must be MainActivity. Each of
 * five entries must start its own screen, and that screen must build from the captured intent
 * without finishing. One back press only warns with a toast, and a second exits. Launching also
 * confirms MyApplication has loaded the shared font.
 */
package com.dalribex.chuangguan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.dalribex.chuangguan.R;
import com.dalribex.chuangguan.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Checks that the launch intent names MainActivity before building it, so a launcher change in
     * the manifest fails here first.
     */
    private MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        MainActivity main = launch();
        assertNotNull(MyApplication.sTypeface);
        // ids and screens are parallel: tapping ids[i] must start screens[i].
        int[] ids = {R.id.jielong, R.id.tiankong, R.id.zidian, R.id.gushi, R.id.setting};
        Class<?>[] screens = {ChuangguanMenuActivity.class, TiankongContentActivity.class,
                ChengyuDictionaryActivity.class, ChengyuStoryActivity.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            View entry = main.findViewById(ids[i]);
            assertEquals(View.VISIBLE, entry.getVisibility());
            entry.performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Built from the captured intent, so each screen receives whatever extras the home
            // screen put in it.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get();
            assertFalse(screen.isFinishing());
        }
    }

    /**
     * The first back press returns true, shows the toast and keeps the screen open; the second
     * call finishes it.
     */
    @Test
    public void backTwiceExits() {
        MainActivity main = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
