package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.view.hotel.overseas.OverseaDetailIframeCommentActivity;
import ctrip.android.youth.R;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.viewcache.hotel.HotelCommentListCacheBean;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean.HotelDataType;

/**
 * The overseas comment page shows the hotel's comment web page under the given title.
 */
@RunWith(RobolectricTestRunner.class)
public class OverseaDetailIframeCommentActivityTest {

    @Test
    public void showsCommentPage() {
        HotelCommentListCacheBean cache = new HotelCommentListCacheBean();
        cache.hotelID = 431003;
        cache.hotelDataType = HotelDataType.OverseasHotel;
        CtripPageExchangeModel page = new CtripPageExchangeModel();
        page.setCacheBean(cache);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverseaDetailIframeCommentActivity.class);
        intent.putExtra(CtripBaseActivityV2.KEY_EXCHANGE_MODEL, page);
        intent.putExtra("commentUrl", "http://localhost/hotel/431003/comments");
        intent.putExtra("title", "酒店点评");
        OverseaDetailIframeCommentActivity activity = Robolectric.buildActivity(OverseaDetailIframeCommentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = (WebView) activity.findViewById(R.id.comment_iframe);
        assertEquals("http://localhost/hotel/431003/comments", shadowOf(web).getLastLoadedUrl());
        assertEquals("酒店点评", ((TextView) activity.findViewById(R.id.common_titleview_text)).getText().toString());
    }
}
