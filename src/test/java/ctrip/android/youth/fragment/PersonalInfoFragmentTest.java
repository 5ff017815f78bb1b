package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ctrip.android.youth.YouthTestSupport;
import ctrip.android.youth.activity.PersonalInfoActivity;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.sender.mine.PrivateInformationSender;
import ctrip.viewcache.mine.PrivateInformationCacheBean;

/** The edit-profile page shows the profile the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoFragmentTest {
    private final YouthTestSupport t = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        t.start("10001");
    }

    @After
    public void tearDown() throws Exception {
        t.stop();
    }

    @Test
    public void personalInfoShowsProfile() throws Exception {
        assertTrue(t.send(PrivateInformationSender.getInstance().sendEditPrivateInformation(new PrivateInformationCacheBean(),
                "alice", 1001, "北京大学", "20000101000000", 2, 2018, 1, "hi")));
        YouthNavigator.openPersonalInfo(t.host, t.fragment, "10001", true);
        PersonalInfoActivity page = t.nextActivity(t.host, PersonalInfoActivity.class);
        PersonalInfoFragment info = YouthTestSupport.fragmentOf(page, PersonalInfoFragment.class);
        YouthTestSupport.idleUntil(5000, () -> info.nickNameText != null && "alice".equals(info.nickNameText.getText().toString()));
        assertEquals("alice", info.nickNameText.getText().toString());
    }
}
