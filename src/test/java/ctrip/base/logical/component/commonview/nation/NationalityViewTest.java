package ctrip.base.logical.component.commonview.nation;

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
import org.robolectric.android.controller.ActivityController;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.youth.R;
import ctrip.business.controller.CtripConfig;
import ctrip.business.database.CantonDataQuery;
import ctrip.business.database.DataTypeKeys;
import ctrip.business.other.model.OtherNationDataSynchronizeModel;
import ctrip.stub.server.YouthStubServer;
import ctrip.base.logical.component.status.CantonSyncStatus;

/**
 * The nationality picker syncs the nations from the stand-in server (95001801), again after a
 * failed sync, lists them by letter, filters them by the search text and hands the tapped nation
 * to its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class NationalityViewTest {

    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        // the nation cache lives as long as the process: start it from this test's empty database
        NationDataManager.loadData(true);
        // so is its syncing flag, on while a sync is unanswered (a test may end before its answer)
        CantonSyncStatus.setNationSyncing(false);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
    }

    @Test
    public void picksTheTappedNation() throws Exception {
        CantonDataQuery.setValue(DataTypeKeys.NATION, "1");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        final OtherNationDataSynchronizeModel[] picked = new OtherNationDataSynchronizeModel[1];
        NationalityView view = new NationalityView("", 0);
        view.setOnNationSelectListener(new OnNationSelectListener() {
            @Override
            public void onNationSelected(OtherNationDataSynchronizeModel nation) {
                picked[0] = nation;
            }
        });
        // a list whose sync failed (no network) leaves the next list free to sync
        System.setProperty("ctrip.server", "127.0.0.1:1");
        CtripConfig.loadServerSetting();
        activity.getSupportFragmentManager().beginTransaction().add(new NationalityView("", 0), "offline").commitNow();
        for (long end = System.currentTimeMillis() + 15000; CantonSyncStatus.isNationSyncing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, view, "nation").commitNow();

        // the view's own sync callback reloads the nations on its thread; its next resume shows them
        long end = System.currentTimeMillis() + 15000;
        while (NationDataManager.getInstance().getNationList().size() < 10 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(server.getReceivedCodes().contains("95001801"));
        controller.pause().resume();

        ListView list = (ListView) view.getView().findViewById(R.id.list_view);
        // ten nations under their letters A C F G J K S U
        assertEquals(18, list.getAdapter().getCount());

        EditText search = (EditText) view.getView().findViewById(R.id.list_search);
        search.setText("jap");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("日本", picked[0].nationName);
        assertEquals("JP", picked[0].nationSCode);
    }
}
