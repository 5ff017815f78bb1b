package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.view.hotel.inland.HotelDetailActivity;
import ctrip.android.view.hotel.inland.fragment.HotelDetailFragment;
import ctrip.android.view.hotel.inland.fragment.HotelDetailImageFragment;
import ctrip.android.view.hotel.inland.list2.BaseViewHolder;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;

/**
 * The detail page's cover opens the hotel's pictures: a button a group, the group's pictures in a
 * grid, and a tapped picture large with its place among them.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailImageFragmentTest {
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("picturefan");
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
    }

    @Test
    public void coverOpensTheHotelsPicturesGroupByGroup() throws Exception {
        HotelDetailActivity detail = HotelDetailActivityTest.openDetail(support, "上海人民广场快捷酒店");
        Thread.sleep(600); // the page takes no second tap within half a second of the last
        detail.findViewById(R.id.hotel_detail_cover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HotelDetailImageFragment pictures = YouthTestSupport.fragmentOf(detail, HotelDetailImageFragment.class);
        assertEquals(pictures, YouthTestSupport.fragmentOf(detail, HotelDetailFragment.class).getImageFragment());
        View root = pictures.getView();
        ViewGroup groups = (ViewGroup) root.findViewById(R.id.hotel_detail_group_list);
        assertEquals(2, groups.getChildCount());
        assertEquals("外观", ((TextView) groups.getChildAt(0).findViewById(R.id.groupon_product_name)).getText().toString());
        assertEquals("共2张", title(pictures));

        groups.getChildAt(1).performClick();
        assertEquals("共3张", title(pictures));
        // the grid shows two a row: the second row's first picture is the third
        ListView grid = (ListView) root.findViewById(R.id.mImageListView);
        View row = grid.getAdapter().getView(1, null, grid);
        ((BaseViewHolder) row.getTag()).firstView.performClick();
        assertEquals(View.VISIBLE, ((View) YouthTestSupport.field(pictures, "imageScrollView")).getVisibility());
        assertEquals("3/3", title(pictures));
    }

    private static String title(HotelDetailImageFragment pictures) throws Exception {
        return ((TextView) YouthTestSupport.field(YouthTestSupport.field(pictures, "titleView"), "titleText")).getText().toString();
    }
}
