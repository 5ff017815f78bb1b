package ctrip.android.view.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.destination.poi.detail.PoiContentFragment;
import ctrip.android.youth.R;

/**
 * A place's text page (PoiContentFragment): its title, the place's name and the whole text.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiContentTest {

    @Test
    public void showsTitleAndText() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PoiContentFragment page = PoiContentFragment.newInstance("开放时间", "故宫博物院", "8:30-17:00，周一闭馆");
        FragmentHelper.addFragment(activity.getSupportFragmentManager(), page, page.getTagName());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("开放时间", ((TextView) page.getView().findViewById(R.id.title)).getText().toString());
        assertEquals("故宫博物院", ((TextView) page.getView().findViewById(R.id.subtitle)).getText().toString());
        String text = ((TextView) page.getView().findViewById(R.id.tv_poi_content)).getText().toString().replace("\u200B", "");
        assertTrue(text, text.equals("8:30-17:00，周一闭馆"));
    }
}
