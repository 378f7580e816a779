/*
 * Tests the fill-in-the-blank screen with Robolectric. "leaveLevelIndex" in preferences picks the
 * starting idiom by index. One of four character slots is hidden as the blank but still holds its
 * character, and a grid of cells offers candidate picks. A right pick saves the next index at
 * once, a wrong pick offers look-answer, and next on the last idiom wraps to index 0.
 */
package com.dalribex.chuangguan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalribex.chuangguan.R;
import com.dalribex.chuangguan.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TiankongContentActivityTest {
    private static final int[] SLOTS = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4};

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The index is written before setup so that onCreate reads it.
     */
    private TiankongContentActivity start(int savedIndex) {
        PreferencesUtils.putInt(app, "leaveLevelIndex", savedIndex);
        return Robolectric.setupActivity(TiankongContentActivity.class);
    }

    /**
     * Hidden slots still hold their text, so joining all four gives the full idiom even while one
     * slot is blank.
     */
    private String idiom(TiankongContentActivity a) {
        StringBuilder sb = new StringBuilder();
        for (int id : SLOTS) sb.append(((TextView) a.findViewById(id)).getText());
        return sb.toString();
    }

    /**
     * The blank is the first slot that is not visible, and its text is the expected answer.
     */
    private TextView blank(TiankongContentActivity a) {
        for (int id : SLOTS) {
            if (a.findViewById(id).getVisibility() != View.VISIBLE) return a.findViewById(id);
        }
        throw new AssertionError("no blank");
    }

    /** The first grid cell whose character is (or is not) the answer. */
    private View cell(TiankongContentActivity a, String answer, boolean right) {
        // Scans rows, then cells. When right is false it returns the first cell whose text differs
        // from the answer, which makes a wrong pick.
        ViewGroup table = a.findViewById(R.id.tableLayout01);
        for (int i = 0; i < table.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) table.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                TextView tv = (TextView) row.getChildAt(j);
                if (tv.getText().toString().equals(answer) == right) return tv;
            }
        }
        throw new AssertionError("no such cell");
    }

    private boolean shown(TiankongContentActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * A right pick shows the result panel and next button, hides look-answer and saves index 1 at
     * once. Next then shows idiom 1, leaves the saved index at 1, brings the grid back and hides
     * the result panel.
     */
    @Test
    public void rightPickSavesProgressAndNextShowsTheFollowingIdiom() {
        TiankongContentActivity a = start(0);
        assertEquals("水到渠成", idiom(a));
        // The grid has three rows of candidate cells.
        assertEquals(3, ((ViewGroup) a.findViewById(R.id.tableLayout01)).getChildCount());
        cell(a, blank(a).getText().toString(), true).performClick();
        assertTrue(shown(a, R.id.linear_dadui) && shown(a, R.id.nextQuestion2));
        assertEquals(View.GONE, a.findViewById(R.id.lookAnswer).getVisibility());
        assertEquals(1, PreferencesUtils.getInt(app, "leaveLevelIndex", 0));
        a.findViewById(R.id.nextQuestion2).performClick();
        assertEquals("顺理成章", idiom(a));
        assertEquals(1, PreferencesUtils.getInt(app, "leaveLevelIndex", 0));
        assertTrue(shown(a, R.id.tableLayout01) && !shown(a, R.id.linear_dadui));
    }

    /**
     * A wrong pick keeps the saved index at 0. Look-answer shows the answer in a dialog. After the
     * dialog is dismissed, the blank slot becomes visible holding that character.
     */
    @Test
    public void wrongPickThenLookAnswerFillsTheBlank() {
        TiankongContentActivity a = start(0);
        TextView blank = blank(a);
        String answer = blank.getText().toString();
        cell(a, answer, false).performClick();
        assertTrue(shown(a, R.id.linear_dadui) && shown(a, R.id.lookAnswer));
        assertEquals(0, PreferencesUtils.getInt(app, "leaveLevelIndex", 0));
        a.findViewById(R.id.lookAnswer).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(ChuangguanTest.shows(dialog.getWindow().getDecorView(), answer));
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, blank.getVisibility());
        assertEquals(answer, blank.getText().toString());
    }

    @Test
    public void nextOnTheLastIdiomShowsTheFirst() {
        // The test treats index 26 as the last idiom. Reading with a default of -1 means a missing
        // key fails the check instead of passing by default.
        TiankongContentActivity a = start(26);
        assertEquals("良莠不齐", idiom(a));
        // Uses nextQuestion, not nextQuestion2, which can be tapped before any pick is made.
        a.findViewById(R.id.nextQuestion).performClick();
        assertEquals("水到渠成", idiom(a));
        assertEquals(0, PreferencesUtils.getInt(app, "leaveLevelIndex", -1));
    }
}
