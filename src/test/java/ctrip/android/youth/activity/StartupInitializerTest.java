package ctrip.android.youth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.util.StartupInitializer;
import ctrip.business.database.CantonDataQuery;

@RunWith(RobolectricTestRunner.class)
public class StartupInitializerTest {
    @Test
    public void initBringsUpLocalData() {
        CtripBaseApplication app = (CtripBaseApplication) RuntimeEnvironment.getApplication();
        CantonDataQuery.setValue("FunctionGuideVersion", "");
        StartupInitializer.init(app);
        assertTrue(app.dataReady);
        assertTrue(app.initFinished);
        assertEquals("T", CantonDataQuery.getValue(CantonDataQuery.SHOW_START_TIP));
        assertEquals("T", CantonDataQuery.getValue(CantonDataQuery.SHOW_FUNCTION_GUIDE));
        StartupInitializer.init(app);
        assertEquals("F", CantonDataQuery.getValue(CantonDataQuery.SHOW_FUNCTION_GUIDE));
    }
}
