/*
 * Tests the story and settings screens with Robolectric. The story test parses the asset file into
 * a title-to-text map on its own and checks that every shown title matches its body. It also
 * checks that select1 moves forward, select2 moves back, and both stop at the ends. The settings
 * test checks the text's asset font and that a tap closes the screen.
 */
package com.dalribex.chuangguan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dalribex.chuangguan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StoryAndSettingTest {

    private static String text(ChengyuStoryActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void storiesComeFromAssetsAndStopAtTheEnds() throws Exception {
        ChengyuStoryActivity a = Robolectric.setupActivity(ChengyuStoryActivity.class);
        Map<String, String> stories = new HashMap<>();
        try (InputStream in = a.getAssets().open("story.txt")) {
            // Stories are separated by '@'. In each one the first line is the title and the rest
            // is the body. Example: "A\nx@B\ny" gives A to x and B to y. Repeated titles would
            // collapse into one key.
            for (String s : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("@")) {
                String[] parts = s.trim().split("\n", 2);
                stories.put(parts[0], parts[1]);
            }
        }
        assertEquals(stories.get(text(a, R.id.text_title)), text(a, R.id.text_content));
        TextView next = a.findViewById(R.id.select1), previous = a.findViewById(R.id.select2);
        // Pressing previous once per story reaches the first story from any starting point,
        // provided previous stops there.
        for (int i = 0; i < stories.size(); i++) previous.performClick();
        List<String> seen = new ArrayList<>();
        // Records each title while moving forward. The final next press goes past the end and must
        // leave the last title showing, and the set comparison checks that every story was
        // reached.
        for (int i = 0; i < stories.size(); i++) {
            seen.add(text(a, R.id.text_title));
            assertEquals(stories.get(seen.get(i)), text(a, R.id.text_content));
            next.performClick();
        }
        assertEquals(stories.keySet(), new java.util.HashSet<>(seen));
        assertEquals(seen.get(seen.size() - 1), text(a, R.id.text_title));
        // Going back the same number of times must land on the first title, which shows that
        // previous also stops at the end.
        for (int i = 0; i < stories.size(); i++) previous.performClick();
        assertEquals(seen.get(0), text(a, R.id.text_title));
        a.findViewById(R.id.tv_gohome).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void settingTextUsesTheAssetFontAndATapCloses() {
        SettingActivity a = Robolectric.setupActivity(SettingActivity.class);
        TextView settingText = a.findViewById(R.id.setting_text);
        // The Robolectric shadow records the asset path the typeface was built from, so this shows
        // the font came from that asset file.
        assertEquals("fonts/myfont2.ttf", shadowOf(settingText.getTypeface()).getFontDescription().getFamilyName());
        ((android.view.View) settingText.getParent()).performClick();
        assertTrue(a.isFinishing());
    }
}
