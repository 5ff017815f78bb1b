package ctrip.android.view.destination;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.travels.edit.EditActivity;
import ctrip.android.view.destination.travels.edit.TitleFragment;
import ctrip.android.view.destination.travels.my.ItineraryMyListTabFragment;
import ctrip.android.view.destination.travels.my.ItineraryMyLocalListFragment;
import ctrip.android.view.destination.travels.my.ItineraryMyRemoteListFragment;
import ctrip.android.youth.R;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.business.districtEx.DistrictJournalDetailSearchResponse;
import ctrip.sender.destination.core.IDataEvent;
import ctrip.sender.destination.inter.ModuleManager;
import ctrip.stub.server.YouthStubServer;

/**
 * My journals: a journal titled and written in the editor (a text, who it was with) is kept as a
 * draft and shows in the drafts tab; the published
 * tab lists the user's journals the stand-in server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class MyJournalsTest {

    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        BusinessController.setAttribute(CacheKeyEnum.user_id, "20001");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        CtripConfig.loadServerSetting();
    }

    @Test
    public void journalWrittenInEditorShowsInMyJournals() throws Exception {
        server.getDestinationStore().addJournal("20001", "杭州三日", 3, 12);
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        Activity title = Robolectric.buildActivity(GSGenericFragmentActivity.class,
                GSGenericFragmentActivity.createIntent(from, TitleFragment.class, null)).setup().get();
        ((EditText) title.findViewById(R.id.et_title)).setText("西湖漫步");
        title.findViewById(R.id.tv_next).performClick();
        idle();
        Intent edit = shadowOf(title).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());

        Activity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        idle();
        ((EditText) editor.findViewById(R.id.et_node_text)).setText("断桥边的早晨");
        editor.findViewById(R.id.btn_add_text).performClick();
        idle();
        assertEquals(2, ((android.view.ViewGroup) editor.findViewById(R.id.node_container)).getChildCount());
        editor.findViewById(R.id.lt_with_friend).performClick();
        idle();
        DialogFragment with = (DialogFragment) ((FragmentActivity) editor).getSupportFragmentManager().findFragmentByTag("lt_with_friend");
        ListView withList = (ListView) with.getView().findViewById(R.id.poplist);
        withList.performItemClick(withList.getAdapter().getView(2, null, withList), 2, 2);
        idle();
        assertEquals("和朋友", ((TextView) editor.findViewById(R.id.tv_with_friend)).getText().toString());
        final DistrictJournalDetailSearchResponse[] saved = new DistrictJournalDetailSearchResponse[1];
        ModuleManager.getItineraryAction().getDistrictJournalById(new IDataEvent() {
            @Override
            public void onProcessFinish(int code, Object result) {
                saved[0] = (DistrictJournalDetailSearchResponse) result;
            }
        }, edit.getStringExtra("itinerary_local_id"));
        idle();
        assertEquals("和朋友", saved[0].travelFriend);
        assertEquals("断桥边的早晨", saved[0].nodeList.get(1).textElement);

        FragmentActivity mine = Robolectric.buildActivity(GSGenericFragmentActivity.class,
                GSGenericFragmentActivity.createIntent(from, ItineraryMyListTabFragment.class, null)).setup().get();
        ListView drafts = null;
        ListView published = null;
        for (int i = 0; i < 100 && (count(drafts) == 0 || count(published) == 0); i++) {
            idle();
            Fragment tabs = mine.getSupportFragmentManager().findFragmentByTag(ItineraryMyListTabFragment.class.getName());
            for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
                if (page instanceof ItineraryMyLocalListFragment) {
                    drafts = (ListView) page.getView().findViewById(R.id.my_travel_list);
                } else if (page instanceof ItineraryMyRemoteListFragment) {
                    published = (ListView) page.getView().findViewById(R.id.my_travel_list);
                }
            }
        }
        assertEquals(1, count(drafts));
        View row = drafts.getAdapter().getView(0, null, drafts);
        assertEquals("西湖漫步", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1天 0图", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
        assertEquals(1, count(published));
        row = published.getAdapter().getView(0, null, published);
        assertEquals("杭州三日", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
    }

    private static int count(ListView list) {
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }
}
