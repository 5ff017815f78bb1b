/*
 * Routes a place link that has a poiId and poiName but no poiType, and checks the intent the
 * router starts.
 */
package ctrip.android.view.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.view.destination.poi.detail.PoiDetailActivity;
import ctrip.android.view.urihandle.IntentUriHandlerActivity;

/**
 * A place's guide link from a web page that names no type (poiType) still opens the place's page.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideLinkTest {

    @Test
    public void placeLinkWithoutTypeOpensThePlace() {
        Activity router = Robolectric.buildActivity(IntentUriHandlerActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("ctrip://wireless/destination/toPoiDetail?poiId=5001&poiName=故宫博物院"))).setup().get();
        // The router's started intent is read without building the place page.
        Intent place = shadowOf(router).getNextStartedActivity();
        assertEquals(PoiDetailActivity.class.getName(), place.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing or unparsed poiId fails against 5001.
        assertEquals(5001, place.getIntExtra("KEY_ID", 0));
        // The router must not invent a type when the link gives none.
        assertFalse(place.hasExtra("KEY_TYPE"));
    }
}
