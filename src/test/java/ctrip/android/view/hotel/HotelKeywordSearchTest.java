package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.hotel.common.view.CtripHotelSearchFragment;
import ctrip.android.view.hotel.common.view.ValueCallback;
import ctrip.android.youth.R;
import ctrip.business.controller.CtripConfig;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.stub.server.YouthStubServer;

/**
 * Typing on the hotel keyword search page lists the stand-in server's suggestions for the city;
 * tapping one hands it back.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelKeywordSearchTest {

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
    public void suggestionsOfTheCity() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CityModel shanghai = new CityModel();
        shanghai.cityID = 2;
        CtripHotelSearchFragment fragment = new CtripHotelSearchFragment(new HotelSeniorFilterModel(), new FilterSimpleDataModel(),
                "", shanghai, "");
        final FilterSimpleDataModel[] picked = new FilterSimpleDataModel[1];
        fragment.setResultCallback(new ValueCallback() {
            @Override
            public <E> void onValue(E obj) {
                picked[0] = (FilterSimpleDataModel) obj;
            }
        });
        FragmentHelper.addFragment(activity.getSupportFragmentManager(), fragment, fragment.getTagName());
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) fragment.getView().findViewById(R.id.auto_fix_text)).setText("外滩");
        ListView list = (ListView) fragment.getView().findViewById(R.id.auto_fix_result_list);
        long end = System.currentTimeMillis() + 15000;
        while (!(list.getAdapter().getCount() > 0 && "外滩".equals(((FilterSimpleDataModel) list.getAdapter().getItem(0)).dataName))
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(server.getReceivedCodes().contains("15102001"));
        assertEquals("外滩", ((FilterSimpleDataModel) list.getAdapter().getItem(0)).dataName);

        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("外滩", picked[0].dataName);
        assertEquals(2, picked[0].cityId);
    }
}
