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
import android.widget.EditText;
import ctrip.android.youth.R;
import ctrip.business.youth.model.sugSchoolModel;

/** Typing part of a school's name lists the matching schools the stand-in knows. */
@RunWith(RobolectricTestRunner.class)
public class SchoolSearchFragmentTest {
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
    public void typingFindsSchools() throws Exception {
        SchoolSearchFragment search = new SchoolSearchFragment();
        t.host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, search).commitNow();
        ((EditText) search.getView().findViewById(R.id.list_search)).setText("复旦");
        List<?> schools = YouthTestSupport.listOf(search, "schoolList");
        assertEquals(1, schools.size());
        assertEquals("复旦大学", ((sugSchoolModel) schools.get(0)).schoolName);
    }
}
