package ctrip.android.view.flight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.view.flight.checkin.CheckInCommonActivity;
import ctrip.android.youth.R;

/**
 * The check-in text page shows the title and text it is opened with.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInCommonActivityTest {

    @Test
    public void showsTitleAndText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckInCommonActivity.class);
        intent.putExtra("key_title", "值机须知");
        intent.putExtra("key_content", "请于航班起飞前45分钟完成值机。");
        CheckInCommonActivity activity = Robolectric.buildActivity(CheckInCommonActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("值机须知", ((TextView) activity.findViewById(R.id.flight_checkin_common_title)).getText().toString());
        assertEquals("请于航班起飞前45分钟完成值机。", ((TextView) activity.findViewById(R.id.flight_checkin_common_content)).getText().toString());
    }
}
