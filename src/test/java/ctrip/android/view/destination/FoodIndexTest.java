package ctrip.android.view.destination;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.h5.activity.H5Container;
import ctrip.android.view.urihandle.IntentUriHandlerActivity;
import ctrip.android.youth.R;

/**
 * The food and shopping hub, opened by its guide link: its four entries, the food guide as a web page, the shopping guide
 * as a guide link.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodIndexTest {

    @Test
    public void entriesOpenTheirPages() throws Exception {
        Activity router = Robolectric.buildActivity(IntentUriHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ctrip://wireless/destination/toFoodHome"))).setup().get();
        Activity hub = Robolectric.buildActivity(GSGenericFragmentActivity.class, shadowOf(router).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) hub.findViewById(R.id.list_food);
        assertEquals(4, list.getAdapter().getCount());

        View guide = list.getAdapter().getView(1, null, list);
        assertEquals("美食指南", ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        guide.performClick();
        Intent web = shadowOf(hub).getNextStartedActivity();
        assertEquals(H5Container.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.app.example/webapp/food/index.html#foods/home", web.getStringExtra("load url"));

        View shopping = list.getAdapter().getView(3, null, list);
        assertEquals("购物指南", ((TextView) shopping.findViewById(R.id.tv_title)).getText().toString());
        Thread.sleep(600);
        shopping.performClick();
        Intent link = shadowOf(hub).getNextStartedActivity();
        assertEquals(IntentUriHandlerActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("ctrip://wireless/destination/toShoppingGuide?districtId=0&cityName=null&isGlobal=0", link.getData().toString());
    }
}
