/*
 * Walks the app's route from Home through the hotel search to a hotel's detail and then its
 * comment list. It checks that the list's third-party comment link opens the comment web page with
 * the hotel's comment URL and title. HotelRoute supplies the navigation and the server's
 * lifecycle. Before each page is built, the test waits for the previous page to start it.
 */
package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.view.hotel.inland.HotelCommentListActivity;
import ctrip.android.view.hotel.inland.HotelDetailActivity;
import ctrip.android.view.hotel.inland.HotelInquireActivity;
import ctrip.android.view.hotel.overseas.OverseaDetailIframeCommentActivity;
import ctrip.android.youth.R;

/**
 * Home → 酒店 → 上海 → 查询 → a hotel a vendor shows on its own page → its comments: the list ends
 * with the link to the guests' comments on the vendor's site, which opens them in the comment web
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class OverseaDetailIframeCommentActivityTest {
    /**
     * One route per test; it owns the server that start creates and stop shuts down.
     */
    private final HotelRoute route = new HotelRoute();

    @Before
    public void setUp() throws Exception {
        // Sets the ctrip.server property before the app loads its server setting, so it has to run
        // before any page is built.
        route.start();
    }

    @After
    public void tearDown() throws Exception {
        route.stop();
    }

    @Test
    public void vendorsCommentsOpenFromTheCommentList() throws Exception {
        HotelInquireActivity form = route.openSearchForm();
        HotelRoute.chooseCity(form, "上海");
        HotelDetailActivity detail = HotelRoute.openHotel(route.searchList(form), "上海人民广场快捷酒店");
        // Tapping the score block starts the comment list, and the start can come after the tap's
        // own idle, hence the wait.
        HotelRoute.tap(detail.findViewById(R.id.hotel_detatil_score_content));
        HotelRoute.idleUntil(15000, () -> shadowOf(detail).peekNextStartedActivity() != null);
        HotelCommentListActivity comments = HotelRoute.next(detail, HotelCommentListActivity.class);

        final TextView link = (TextView) comments.findViewById(R.id.m_third_comment);
        // The link is waited on until visible before its text is read.
        HotelRoute.idleUntil(15000, () -> link.getVisibility() == View.VISIBLE);
        assertEquals("查看途家旅行上的住客点评", link.getText().toString());
        HotelRoute.tap(link);
        OverseaDetailIframeCommentActivity page = HotelRoute.next(comments, OverseaDetailIframeCommentActivity.class);
        WebView web = (WebView) page.findViewById(R.id.comment_iframe);
        // The shadow WebView records the last URL loaded into the iframe view.
        assertEquals("http://vendor.example/tujia/hotel/431002/comments", shadowOf(web).getLastLoadedUrl());
        assertEquals("酒店点评", ((TextView) page.findViewById(R.id.common_titleview_text)).getText().toString());
    }
}
