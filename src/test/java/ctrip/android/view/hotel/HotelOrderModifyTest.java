package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ctrip.android.view.hotel.inland.HotelOrderDetailActivity;
import ctrip.android.view.hotel.inland.HotelOrderModifyActivity;
import ctrip.android.view.urihandle.IntentUriHandlerActivity;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotelOrderModifyTest {
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("hotelmodifier");
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
    }

    @Test
    public void orderOpensInModifyPage() throws Exception {
        long orderId = HotelOrderDetailActivityTest.bookTonight(support);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ctrip://wireless/hotel_inland_orderdetail?orderId=" + orderId));
        link.setClass(RuntimeEnvironment.getApplication(), IntentUriHandlerActivity.class);
        IntentUriHandlerActivity handler = Robolectric.buildActivity(IntentUriHandlerActivity.class, link).setup().get();
        final HotelOrderDetailActivity detail = support.nextActivity(handler, HotelOrderDetailActivity.class);
        View modify = detail.findViewById(R.id.hotel_order_detail_modify_btn);
        assertEquals(View.VISIBLE, modify.getVisibility());
        Thread.sleep(600); // the page takes no second tap within half a second of the last
        modify.performClick();
        final HotelOrderModifyActivity page = support.nextActivity(detail, HotelOrderModifyActivity.class);
        assertEquals("上海人民广场快捷酒店", text(page, R.id.name));
        assertEquals("经济大床房", text(page, R.id.roomtype_name));
        assertTrue(text(page, R.id.date).endsWith("1晚"));
        if (System.getProperty("hmodify.shot") != null) {
            dump(page.getWindow().getDecorView(), "");
            shot(page.getWindow().getDecorView(), "target/modify.png");
        }
    }

    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static void dump(View v, String in) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) System.out.println(in + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? RuntimeEnvironment.getApplication().getResources().getResourceEntryName(v.getId()) : "") + " [" + ((TextView) v).getText() + "]");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), in + " ");
    }

    static void shot(View root, String path) throws Exception {
        Bitmap b = Bitmap.createBitmap(root.getWidth(), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(path)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
}
