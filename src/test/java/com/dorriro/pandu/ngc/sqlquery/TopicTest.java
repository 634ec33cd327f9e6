/*
 * Checks the topic list read from the listitems-sql.json asset and how Page1Activity shows the
 * topic chosen by its "pos" extra, including image and fonts. It also covers the IOException from
 * AppUtil.readFileData and the rounding in AppUtil.getViewTime.
 */
package com.dorriro.pandu.ngc.sqlquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    private final AssetManager am = RuntimeEnvironment.getApplication().getAssets();

    @Test
    public void readsTopicsFromTheJsonAsset() {
        ArrayList<MainItemList> items = MainItemList.getItemsFromFile("listitems-sql.json", am);

        // The asset holds three topics; index 1 is WHERE.
        assertEquals(3, items.size());
        assertEquals("WHERE", items.get(1).title);
        assertEquals("Keep only the rows that match", items.get(1).description);
        assertEquals("images/where.png", items.get(1).imageUrl);
        assertEquals("pages/where.html", items.get(1).pageUrl);
    }

    @Test
    public void pageShowsTheTopicAtPos() {
        // pos 2 picks the third topic, JOIN.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Page1Activity.class).putExtra("pos", 2);
        Page1Activity page = Robolectric.buildActivity(Page1Activity.class, intent).setup().get();

        TextView title = page.findViewById(R.id.itemtitle);
        TextView desc = page.findViewById(R.id.itemdesc);
        assertEquals("JOIN", title.getText().toString());
        assertTrue(desc.getText().toString().contains("JOIN puts together the rows of two tables"));
        assertNotNull(((ImageView) page.findViewById(R.id.itemimage)).getDrawable());
        // The family name in the font description is the asset path the typeface was loaded from.
        assertEquals("fonts/JosefinSans-Bold.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
        assertEquals("fonts/JosefinSans-SemiBoldItalic.ttf",
                shadowOf(desc.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void pageWithoutPosShowsTheFirstTopic() {
        // With no "pos" extra, index 0 is shown.
        Page1Activity page = Robolectric.buildActivity(Page1Activity.class).setup().get();

        assertEquals("SELECT", ((TextView) page.findViewById(R.id.itemtitle)).getText().toString());
    }

    @Test
    public void pageFileThatCannotBeReadThrows() {
        // Page1Activity catches this and leaves the description empty.
        assertThrows(java.io.IOException.class, () -> AppUtil.readFileData("pages/none.html", am));
    }

    @Test
    public void viewTimeIsWholeSecondsSinceTheAdWasAskedFor() {
        // 3500 ms ago gives 3500 / 1000 = 3 by integer division, which drops the half second; the
        // few milliseconds of running time cannot reach 4000.
        assertEquals(3, AppUtil.getViewTime(System.currentTimeMillis() - 3500));
    }
}
