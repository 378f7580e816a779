/*
 * Tests the dictionary screens with Robolectric against a local HTTP server: browsing from a
 * category to an idiom, searching, and the detail page's fields. Lookups run off the main thread
 * and post results back. Tests therefore alternate between idling the main looper and sleeping
 * until a started activity or a closed progress dialog shows the result.
 */
package com.dalribex.chuangguan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalribex.chuangguan.R;
import com.dalribex.chuangguan.bean.ChengyuData;
import com.dalribex.chuangguan.util.Util;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.Socket;

/** The dictionary pages, with stubs/Server.java answering (mvn test starts it). */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    /**
     * Tries to connect up to 100 times, 100 ms apart (about 10 s), and returns at the first
     * accepted connection. If the server never answers, the loop just ends and the tests fail
     * later on their own.
     */
    @BeforeClass
    public static void waitForServer() throws Exception {
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", 8765)) {
                return;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
    }

    /** Runs the main looper until the page starts another one, or 10 s pass. */
    private static Intent awaitStarted(ChengyuDictionaryActivity a) throws Exception {
        // Each round first idles the main looper so a result posted by the worker can start the
        // detail page, then sleeps so the worker can progress. After 100 rounds it gives up and
        // returns null.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(a).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(100);
        }
        return null;
    }

    /** The tile TextView at position i of a flow layout. */
    private static TextView tile(ChengyuDictionaryActivity a, int layout, int i) {
        // Each child of a flow layout is a group whose first child is the tile's TextView.
        return (TextView) ((ViewGroup) ((ViewGroup) a.findViewById(layout)).getChildAt(i)).getChildAt(0);
    }

    /**
     * The category grid and a category's idiom list take turns on screen: s_content visible with
     * s_content_2 gone means the category grid is showing.
     */
    private static boolean tilesShown(ChengyuDictionaryActivity a) {
        return a.findViewById(R.id.s_content).getVisibility() == View.VISIBLE
                && a.findViewById(R.id.s_content_2).getVisibility() == View.GONE;
    }

    private static void back(ChengyuDictionaryActivity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tapping category 0 swaps in its idiom list, titled with that category and holding four
     * idioms. Tapping an idiom fetches its entry and opens the detail page with the parsed data as
     * an extra. Leaving a category's list, by onClick or by back, returns to the grid. Only back
     * pressed on the grid finishes the screen.
     */
    @Test
    public void browseCategoryThenIdiom() throws Exception {
        ChengyuDictionaryActivity a = Robolectric.setupActivity(ChengyuDictionaryActivity.class);
        String[] titles = a.getResources().getStringArray(R.array.dic_title_array);
        assertEquals(titles.length, ((ViewGroup) a.findViewById(R.id.flow_layout)).getChildCount());
        tile(a, R.id.flow_layout, 0).performClick();
        assertFalse(tilesShown(a));
        assertEquals(titles[0], ((TextView) a.findViewById(R.id.text_title)).getText().toString());
        assertEquals(4, ((ViewGroup) a.findViewById(R.id.flow_layout_2)).getChildCount());
        TextView idiom = tile(a, R.id.flow_layout_2, 0);
        assertEquals("守株待兔", idiom.getText().toString());
        idiom.performClick();
        Intent intent = awaitStarted(a);
        assertEquals(ChengyuDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("守株待兔", intent.getStringExtra("title"));
        ChengyuData data = (ChengyuData) intent.getSerializableExtra("data");
        assertEquals("shǒu zhū dài tù", data.getResult().getPinyin());
        // Called directly with a null view to go back from the idiom list to the category grid.
        a.onClick(null);
        assertTrue(tilesShown(a));
        tile(a, R.id.flow_layout, 1).performClick();
        back(a);
        assertTrue(tilesShown(a));
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }

    /**
     * An empty query gives a toast and never shows a progress dialog. A known idiom shows the
     * dialog, opens the detail page and hides the dialog. An unknown one hides the dialog and
     * opens nothing.
     */
    @Test
    public void searchOpensTheEntryOrStays() throws Exception {
        ChengyuDictionaryActivity a = Robolectric.setupActivity(ChengyuDictionaryActivity.class);
        EditText edit = a.findViewById(R.id.edit);
        View search = a.findViewById(R.id.relative_search_text);
        search.performClick();
        assertEquals("您的输入有误！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        edit.setText("画蛇添足");
        search.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Intent intent = awaitStarted(a);
        assertEquals("画蛇添足", intent.getStringExtra("title"));
        assertFalse(progress.isShowing());

        edit.setText("无中生有之词");
        search.performClick();
        progress = ShadowDialog.getLatestDialog();
        // Polls for up to about 10 s until the lookup ends and the dialog is hidden.
        for (int i = 0; i < 100 && progress.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
        // Waits a little longer and idles again, so a late start would be caught before asserting
        // that nothing started.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private static String text(ChengyuDetailActivity d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Fetches real entries with Util.getRequest1 on the test thread and passes them in the intent.
     * List fields show one item per line, and an entry with no antonyms shows 无. Tapping the
     * pinyin's parent closes the page.
     */
    @Test
    public void detailShowsTheEntry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChengyuDetailActivity.class)
                .putExtra("title", "守株待兔")
                .putExtra("data", Util.getRequest1(RuntimeEnvironment.getApplication(), "守株待兔"));
        ChengyuDetailActivity d = Robolectric.buildActivity(ChengyuDetailActivity.class, intent).setup().get();
        assertEquals("守株待兔", text(d, R.id.title));
        assertEquals("shǒu zhū dài tù", text(d, R.id.pinyin));
        assertEquals("比喻死守经验，不知变通，或妄想不劳而获。", text(d, R.id.chengyujs));
        assertEquals("《韩非子·五蠹》", text(d, R.id.from_));
        assertEquals("做生意要主动找客户，不能守株待兔。", text(d, R.id.example));
        assertEquals("连动式；作谓语、宾语；含贬义", text(d, R.id.yufa));
        assertEquals("株：露出地面的树桩。", text(d, R.id.ciyujs));
        assertEquals("刻舟求剑\n墨守成规", text(d, R.id.tongyi));
        assertEquals("随机应变", text(d, R.id.fanyi));
        intent.putExtra("data", Util.getRequest1(RuntimeEnvironment.getApplication(), "亡羊补牢"));
        d = Robolectric.buildActivity(ChengyuDetailActivity.class, intent).setup().get();
        assertEquals("无", text(d, R.id.fanyi));
        ((View) d.findViewById(R.id.pinyin).getParent()).performClick();
        assertTrue(d.isFinishing());
    }
}
