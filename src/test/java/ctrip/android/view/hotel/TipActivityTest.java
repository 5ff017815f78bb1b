/*
 * The tests build the activities straight from an Intent with Robolectric, act on their views,
 * then read the outcome from the shadow activity. For the picker that outcome is the result code
 * and result extras. For the text page it is whether the page is finishing.
 */
package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ctrip.android.view.hotel.common.view.HotelShowTextPage;
import ctrip.android.view.hotel.inland.TipActivity;
import ctrip.android.youth.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The option picker (ACTION_PICK, type ctrip.android.data/option) lists the options and returns
 * the one tapped; the hotel text page closes by its title bar's back button.
 */
@RunWith(RobolectricTestRunner.class)
public class TipActivityTest {

    @Test
    public void pickReturnsTappedOption() {
        // The options go in as an ArrayList of strings, and current_index 0 marks the first one as
        // chosen on entry.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("ctrip.android.data/option");
        intent.putExtra("title", "出游类型");
        intent.putExtra("options", new ArrayList<String>(Arrays.asList("商务出差", "朋友出游", "家庭亲子")));
        intent.putExtra("current_index", 0);
        TipActivity activity = Robolectric.buildActivity(TipActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("出游类型", ((TextView) activity.findViewById(R.id.mTitleView)).getText().toString());
        ListView list = (ListView) activity.findViewById(R.id.mListView);
        assertEquals(3, list.getAdapter().getCount());
        // Position 1 is the second option, "朋友出游". The result must carry both that text and index
        // 1, while the id argument 0 is not checked.
        list.performItemClick(null, 1, 0);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("朋友出游", shadow.getResultIntent().getStringExtra("option"));
        assertEquals(1, shadow.getResultIntent().getIntExtra("current_index", -1));
    }

    @Test
    public void textPageBackButtonClosesIt() {
        // The page is built with the extra HotelShowTextPage set to 0 and no other data.
        Intent intent = new Intent().putExtra("HotelShowTextPage", 0);
        HotelShowTextPage page = Robolectric.buildActivity(HotelShowTextPage.class, intent).setup().get();
        // The left button is looked up inside this page's title bar, so a button with the same id
        // in another title view cannot be the one tapped.
        page.findViewById(R.id.hotel_detail_text_tip_titlebar).findViewById(R.id.common_titleview_btn_left).performClick();
        assertTrue(page.isFinishing());
    }
}
