package ctrip.base.logical.component.commonview.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.business.viewmodel.PersonModel;
import ctrip.sender.widget.PersonDownloader;
import ctrip.stub.server.YouthStubServer;

/**
 * A new frequent traveller typed into the my-account editor is saved: the stand-in server gives
 * it an id, the session's traveller list holds it, the editor closes, and the next load of the
 * user's travellers brings it back.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonEditViewForUserInfoTest {
    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        BusinessController.setAttribute(CacheKeyEnum.user_id, "10001");
        SessionCache.getInstance().clear();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
    }

    @Test
    public void savesTheNewTraveller() throws Exception {
        CtripBaseActivityV2 activity = Robolectric.buildActivity(CtripBaseActivityV2.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAdd", true);
        PersonEditViewForUserInfo editor = new PersonEditViewForUserInfo();
        editor.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, editor, "person_edit").commitNow();

        ((CtripEditableInfoBar) editor.getView().findViewById(R.id.person_edit_name)).setEditorText("张三丰");
        editor.getView().findViewById(R.id.common_titleview_btn_right1).performClick();
        long end = System.currentTimeMillis() + 15000;
        while (SessionCache.getInstance().getPersonList().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, SessionCache.getInstance().getPersonList().size());
        PersonModel saved = SessionCache.getInstance().getPersonList().get(0);
        assertEquals("张三丰", saved.nameCN);
        assertEquals("CN", saved.nationality);
        assertTrue(saved.inforID > 0);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("person_edit") == null);

        SessionCache.getInstance().clear();
        PersonDownloader.getInstance().sendGetPersonList();
        end = System.currentTimeMillis() + 15000;
        while (PersonDownloader.getInstance().getLoadingState(PersonDownloader.OperateStateEnum.Read, null)
                != PersonDownloader.DownloaderStateEnum.isLoadingSuccess && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, SessionCache.getInstance().getPersonList().size());
        assertEquals(saved.inforID, SessionCache.getInstance().getPersonList().get(0).inforID);
        assertEquals("张三丰", SessionCache.getInstance().getPersonList().get(0).nameCN);
    }
}
