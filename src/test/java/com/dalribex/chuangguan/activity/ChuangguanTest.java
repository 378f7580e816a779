/*
 * Tests the chain game with Robolectric: the menu's lock rule and intent extras, then the content
 * screen's two stages, wrong and invalid entries, the answer dialog and the last-level dialog. The
 * helpers set "recordLevel", open the real menu, tap a row and pass the captured intent to the
 * content screen, so both screens run end to end. Expected answers are never hard-coded. They are
 * read from the character shown under whichever input box is visible, so the tests keep working
 * when groups change.
 */
package com.dalribex.chuangguan.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalribex.chuangguan.R;
import com.dalribex.chuangguan.bean.LevelData;
import com.dalribex.chuangguan.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChuangguanTest {
    /**
     * EDITS and LOWER are parallel: the character shown in LOWER[i] is the correct entry for box
     * EDITS[i].
     */
    private static final int[] EDITS = {R.id.edit2, R.id.edit3, R.id.edit4};
    private static final int[] LOWER = {R.id.s2, R.id.s3, R.id.s4};

    private final Context app = RuntimeEnvironment.getApplication();

    /** Taps level n in the menu and returns the intent it starts, or null. */
    private Intent tapLevel(ChuangguanMenuActivity menu, int n) {
        ((ViewGroup) menu.findViewById(R.id.level_layout)).getChildAt(n - 1).performClick();
        // Returns null when the menu refused the tap; menuOpensReachedLevelsOnly relies on this to
        // detect a locked level.
        return shadowOf(menu).getNextStartedActivity();
    }

    /**
     * Sets the record to exactly this level so its row is unlocked. It then builds the content
     * screen from the intent the menu itself produced, not a hand-made one.
     */
    private ChuangguanContentActivity play(int level) {
        PreferencesUtils.putInt(app, "recordLevel", level);
        ChuangguanMenuActivity menu = Robolectric.setupActivity(ChuangguanMenuActivity.class);
        return Robolectric.buildActivity(ChuangguanContentActivity.class, tapLevel(menu, level)).setup().get();
    }

    /**
     * Only one box is expected to be visible at a time; the first visible one in EDITS order is
     * returned.
     */
    private EditText box(ChuangguanContentActivity a) {
        for (int id : EDITS) {
            if (a.findViewById(id).getVisibility() == View.VISIBLE) return a.findViewById(id);
        }
        throw new AssertionError("no box shown");
    }

    /** The character under the shown box. */
    private String answer(ChuangguanContentActivity a) {
        for (int i = 0; i < EDITS.length; i++) {
            if (a.findViewById(EDITS[i]).getVisibility() == View.VISIBLE) {
                return ((TextView) a.findViewById(LOWER[i])).getText().toString();
            }
        }
        throw new AssertionError("no box shown");
    }

    private boolean shown(ChuangguanContentActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String text(ChuangguanContentActivity a, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) sb.append(((TextView) a.findViewById(id)).getText());
        return sb.toString();
    }

    /**
     * Searches a view tree depth-first for a TextView whose text equals the given string. It is
     * package-private so TiankongContentActivityTest can reuse it on its answer dialog.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Answers stage one and checks that the next-question control appeared, then advances. The
     * second answer is read after advancing because the visible box and its character change.
     */
    private void passBothStages(ChuangguanContentActivity a) {
        box(a).setText(answer(a));
        assertTrue(shown(a, R.id.nextQuestion));
        a.findViewById(R.id.nextQuestion).performClick();
        box(a).setText(answer(a));
    }

    /**
     * With a record of 2, level 2 opens and level 3 starts nothing. After the stored record rises
     * to 3, a pause and resume rebuilds the rows, and the same menu instance then opens level 3.
     */
    @Test
    public void menuOpensReachedLevelsOnly() {
        PreferencesUtils.putInt(app, "recordLevel", 2);
        ActivityController<ChuangguanMenuActivity> controller = Robolectric.buildActivity(ChuangguanMenuActivity.class).setup();
        ChuangguanMenuActivity menu = controller.get();
        Intent intent = tapLevel(menu, 2);
        assertEquals(LevelData.title2, intent.getStringExtra("title"));
        assertEquals(2, intent.getIntExtra("level", 0));
        // Level 2's content has four rows, so four extras keyed "0" to "3" are compared with the
        // source arrays.
        assertEquals(4, intent.getIntExtra("length", 0));
        for (int i = 0; i < 4; i++) assertArrayEquals(LevelData.content2[i], intent.getStringArrayExtra(String.valueOf(i)));
        assertNull(tapLevel(menu, 3));
        // 回到选关页时按新的记录刷新
        PreferencesUtils.putInt(app, "recordLevel", 3);
        // onResume rebuilds the list, which is why a pause and resume is enough without recreating
        // the activity.
        controller.pause().resume();
        assertEquals(3, tapLevel(menu, 3).getIntExtra("level", 0));
    }

    /**
     * Plays level 1 through and uses change-group in both stages, so the expected answer must
     * follow the new group. Success shows a toast. The next-level control then loads level 2 in
     * place and raises the stored record to 2.
     */
    @Test
    public void rightAnswersPassTheLevel() {
        ChuangguanContentActivity a = play(1);
        assertEquals(LevelData.title1, text(a, R.id.t1, R.id.t2, R.id.t3, R.id.t4));
        // 两个阶段都先换一组，答案随之更新
        a.findViewById(R.id.tv_huanyizu).performClick();
        box(a).setText(answer(a));
        a.findViewById(R.id.nextQuestion).performClick();
        a.findViewById(R.id.tv_huanyizu_2).performClick();
        box(a).setText(answer(a));
        assertEquals("恭喜闯关成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(a, R.id.nextLevel));
        a.findViewById(R.id.nextLevel).performClick();
        assertEquals("第二关", text(a, R.id.textLevel));
        assertEquals(LevelData.title2, text(a, R.id.t1, R.id.t2, R.id.t3, R.id.t4));
        assertEquals(2, PreferencesUtils.getInt(app, "recordLevel", 1));
        // Calls the handler directly with a null view. It must start MainActivity and finish this
        // screen.
        a.onClick2(null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongAndInvalidEntries() {
        // Entry "a" is rejected with a toast and the box is cleared. A wrong character turns the
        // text red and offers look-answer and change-group. Dismissing the answer dialog clears
        // the box.
        ChuangguanContentActivity a = play(1);
        String answer = answer(a);
        box(a).setText("a");
        assertEquals("输入不合法！", ShadowToast.getTextOfLatestToast());
        assertEquals("", box(a).getText().toString());
        // Enters whichever of 错 and 对 is not the answer, so the entry is wrong whatever the answer
        // happens to be.
        box(a).setText(answer.equals("错") ? "对" : "错");
        assertEquals(Color.parseColor("#e94e60"), box(a).getCurrentTextColor());
        assertTrue(shown(a, R.id.lookAnswer) && shown(a, R.id.changeGroup2));
        a.findViewById(R.id.lookAnswer).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), answer));
        dialog.dismiss();
        // Idles the main looper so the dismiss callback has run before the box is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", box(a).getText().toString());
        // 第二阶段答错后，换一组仍接上面的成语
        box(a).setText(answer(a));
        a.findViewById(R.id.nextQuestion).performClick();
        box(a).setText(answer(a).equals("错") ? "对" : "错");
        // In stage two a wrong answer offers changeGroup3 instead of changeGroup2. The new lower
        // idiom must still start with the last character of the upper idiom, t4.
        assertTrue(shown(a, R.id.changeGroup3) && !shown(a, R.id.changeGroup2));
        a.findViewById(R.id.changeGroup3).performClick();
        assertEquals(text(a, R.id.t4), text(a, R.id.s1));
    }

    /**
     * Level 10 is the last, so passing it shows a dialog instead of a next-level control, and
     * dismissing that dialog finishes the screen.
     */
    @Test
    public void lastLevelDialogClosesTheScreen() {
        ChuangguanContentActivity a = play(10);
        passBothStages(a);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
