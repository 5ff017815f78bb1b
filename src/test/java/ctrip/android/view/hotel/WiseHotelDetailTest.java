package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.view.hotel.inland.HotelInquireActivity;
import ctrip.android.view.hotel.inland.HotelListActivity;
import ctrip.android.view.hotel.inland.fragment.WiseHotelDetailTrafficFragment;
import ctrip.android.view.hotel.inland.list2.BaseViewHolder;
import ctrip.android.view.hotel.inland.list2.TileInfo;
import ctrip.android.view.hotel.wise.WiseHotelDetailActivity;
import ctrip.android.view.hotel.wise.WiseHotelListActivity;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

/**
 * The special-sale tile of a Shanghai search leads to the wise hotels; the one tapped opens on its
 * wise detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class WiseHotelDetailTest {
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("bargainhunter");
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
    }

    /** Home → 酒店 → the city → 查询 → the special-sale tile → the wise hotel (the first of its list) → its detail */
    private WiseHotelDetailActivity openWiseDetail(String city, String hotelName) throws Exception {
        HotelInquireActivity inquirePage = HotelDetailActivityTest.openInquire(city);
        inquirePage.findViewById(R.id.search_button).performClick();
        final HotelListActivity list = support.nextActivity(inquirePage, HotelListActivity.class);
        final ListView view = (ListView) list.findViewById(R.id.bottom_refresh_list);
        final int[] tileRow = {-1};
        YouthTestSupport.idleUntil(15000, () -> {
            ListAdapter adapter = view.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (adapter.getItem(i) instanceof TileInfo) {
                    tileRow[0] = i;
                }
            }
            return tileRow[0] >= 0;
        });
        BaseViewHolder<?> tiles = (BaseViewHolder<?>) view.getAdapter().getView(tileRow[0], null, view).getTag();
        Thread.sleep(600); // the pages take no second tap within half a second of the last
        tiles.firstView.performClick();
        WiseHotelListActivity wiseList = support.nextActivity(list, WiseHotelListActivity.class);

        final ListView wiseView = (ListView) wiseList.findViewById(R.id.bottom_refresh_list);
        YouthTestSupport.idleUntil(15000, () -> wiseView.getAdapter() != null && wiseView.getAdapter().getCount() > 0);
        WiseHotelInfoViewModel wise = (WiseHotelInfoViewModel) wiseView.getAdapter().getItem(0);
        assertEquals(hotelName, wise.hotelBasicInfo.hotelName);
        Thread.sleep(600);
        // the list's ticket header takes the first place: the first hotel is the second row
        wiseView.performItemClick(null, 1, 1);
        WiseHotelDetailActivity detail = support.nextActivity(wiseList, WiseHotelDetailActivity.class);
        assertEquals(hotelName, ((TextView) detail.findViewById(R.id.wise_detail_name)).getText().toString());
        return detail;
    }

    /** also: each room reads its original price struck through and its discount, a room without one no discount */
    @Test
    public void specialSaleTileLeadsToTheWiseHotelsDetail() throws Exception {
        WiseHotelDetailActivity detail = openWiseDetail("上海", "上海徐家汇商务酒店");
        assertTrue(((TextView) detail.findViewById(R.id.wise_detail_check_in_out_date)).getText().length() > 0);
        final ViewGroup rooms = (ViewGroup) detail.findViewById(R.id.wise_detail_room_list);
        YouthTestSupport.idleUntil(15000, () -> rooms.getChildCount() > 0);
        assertEquals("商务大床房", ((TextView) rooms.getChildAt(0).findViewById(R.id.room_item_name)).getText().toString());
        TextView costPrice = (TextView) rooms.getChildAt(0).findViewById(R.id.room_item_cost_price);
        assertEquals("￥654", costPrice.getText().toString());
        assertTrue((costPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        TextView discount = (TextView) rooms.getChildAt(0).findViewById(R.id.room_item_discount);
        assertTrue(discount.isShown() && "7.0折".equals(discount.getText().toString()));
        // the room's price reads with its currency
        List<String> row = HomeRun.texts(rooms.getChildAt(0));
        assertEquals(row.toString(), "￥", row.get(row.indexOf("458") - 1));

        // the hotel's introduction opens its traffic page with the whole text
        Thread.sleep(600);
        detail.findViewById(R.id.wise_detail_intro).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WiseHotelDetailTrafficFragment traffic = YouthTestSupport.fragmentOf(detail, WiseHotelDetailTrafficFragment.class);
        YouthTestSupport.idleUntil(5000, () -> ((TextView) traffic.getView().findViewById(R.id.hotel_introduce)).length() > 0);
        assertEquals("徐家汇商圈，交通便利", ((TextView) traffic.getView().findViewById(R.id.hotel_introduce)).getText().toString());

        // a Hangzhou special-sale hotel's room sold at its price: that price struck through, no discount
        WiseHotelDetailActivity other = openWiseDetail("杭州", "杭州西湖湖畔酒店");
        final ViewGroup otherRooms = (ViewGroup) other.findViewById(R.id.wise_detail_room_list);
        YouthTestSupport.idleUntil(15000, () -> otherRooms.getChildCount() > 0);
        assertEquals("湖景大床房", ((TextView) otherRooms.getChildAt(0).findViewById(R.id.room_item_name)).getText().toString());
        assertEquals("￥880", ((TextView) otherRooms.getChildAt(0).findViewById(R.id.room_item_cost_price)).getText().toString());
        assertEquals(View.GONE, otherRooms.getChildAt(0).findViewById(R.id.room_item_discount).getVisibility());
    }
}
