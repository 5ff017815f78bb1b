package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.view.hotel.inland.HotelInquireActivity;
import ctrip.android.view.hotel.inland.HotelListActivity;
import ctrip.android.youth.R;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.business.controller.CtripConfig;
import ctrip.business.viewmodel.CityModel;
import ctrip.stub.server.YouthStubServer;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean;

/**
 * The hotel home (the search form HotelRouter opens) searches a city: the list page opens for it.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelInquireActivityTest {

    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
    }

    @Test
    public void searchOpensTheList() throws Exception {
        assertEquals(HotelInquireActivity.class, HotelRouter.getHomeActivityClass());
        CityModel shanghai = new CityModel();
        shanghai.cityID = 2;
        shanghai.cityName = "上海";
        HotelInquireMainCacheBean inquire = new HotelInquireMainCacheBean();
        inquire.cityModelForCityList.cityModel = shanghai;
        inquire.checkInDate = "20270101";
        inquire.checkOutDate = "20270103";
        CtripPageExchangeModel page = new CtripPageExchangeModel();
        page.setCacheBean(inquire);
        Bundle extras = new Bundle();
        extras.putParcelable("KEY_Hotel_Inquire_Cachebean", page);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelRouter.getHomeActivityClass());
        intent.putExtras(extras);
        HotelInquireActivity activity = Robolectric.buildActivity(HotelInquireActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.search_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HotelListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("上海", ((CityModel) next.getSerializableExtra("city_model")).cityName);
    }
}
