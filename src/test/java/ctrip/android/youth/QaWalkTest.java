package ctrip.android.youth;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import ctrip.android.view.hotel.inland.HotelDetailActivity;
import ctrip.android.view.hotel.HotelDetailActivityTest;
import ctrip.android.view.hotel.inland.fragment.HotelDetailFragment;
import ctrip.android.youth.activity.YouthSettingsActivity;
import ctrip.base.logical.component.widget.CtripImageViewFlow;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QaWalkTest {
    public static void shoot(View v, String name) {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            View root = v.getRootView();
            if (root.getWidth() == 0) { System.out.println("QA no size " + name); return; }
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            try (java.io.FileOutputStream o = new java.io.FileOutputStream("/tmp/qa/" + name + ".png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("QA shot " + name + " texts " + HomeRun.texts(root));
        } catch (Exception e) {
            System.out.println("QA shot failed " + name + " " + e);
        }
    }

    @Test
    public void carousel() throws Exception {
        YouthTestSupport support = new YouthTestSupport();
        support.start("qa");
        try {
            HotelDetailActivity detail = HotelDetailActivityTest.openDetail(support, "上海人民广场快捷酒店");
            shoot(detail.getWindow().getDecorView(), "hotel-detail");
            LinearLayout rooms = (LinearLayout) detail.findViewById(R.id.hotel_detail_room_content);
            Thread.sleep(600);
            rooms.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            HotelDetailFragment page = YouthTestSupport.fragmentOf(detail, HotelDetailFragment.class);
            View dialog = (View) YouthTestSupport.field(page, "otherDialog");
            shoot(dialog, "room-carousel-0");
            CtripImageViewFlow flow = (CtripImageViewFlow) dialog.findViewById(R.id.viewflow);
            flow.setSelection(1);
            shoot(dialog, "room-carousel-1");
        } finally {
            support.stop();
        }
    }

    @Test
    public void updateCheck() throws Exception {
        FromHome app = new FromHome().start();
        try {
            FromHome.tap(app.home, R.id.btn_settings);
            YouthSettingsActivity settings = FromHome.next(app.home, YouthSettingsActivity.class);
            shoot(settings.getWindow().getDecorView(), "settings");
            FromHome.tap(settings, R.id.setting_upgrade_version);
            FromHome.idleUntil(10000, () -> ShadowToast.getTextOfLatestToast() != null);
            System.out.println("QA toast " + ShadowToast.getTextOfLatestToast() + " codes " + app.server.getReceivedCodes());
            FromHome.idle(3000);
            for (android.support.v4.app.Fragment f : settings.getSupportFragmentManager().getFragments()) {
                System.out.println("QA fragment " + f + " " + f.getTag());
                if (f instanceof android.support.v4.app.DialogFragment && ((android.support.v4.app.DialogFragment) f).getDialog() != null) {
                    shoot(((android.support.v4.app.DialogFragment) f).getDialog().getWindow().getDecorView(), "update-dialog");
                }
            }
        } finally {
            app.stop();
        }
    }

    @Test
    public void hotelStayCalendar() throws Exception {
        YouthTestSupport support = new YouthTestSupport();
        support.start("qa");
        try {
            HotelDetailActivity detail = HotelDetailActivityTest.openDetail(support, "上海外滩青年酒店");
            HotelDetailFragment page = YouthTestSupport.fragmentOf(detail, HotelDetailFragment.class);
            Thread.sleep(600);
            detail.findViewById(R.id.hotel_detail_check_in_out_date_bar_old).performClick();
            View popup = (View) YouthTestSupport.field(YouthTestSupport.field(page, "calendarDialog"), "popupLayout");
            shoot(popup, "hotel-date-popup");
            Thread.sleep(600);
            popup.findViewById(R.id.modify_date_infobar).performClick();
            android.content.Intent next = shadowOf(detail).getNextStartedActivity();
            System.out.println("QA started " + next);
            ctrip.android.activity.helper.CtripCalendarActivity cal = org.robolectric.Robolectric.buildActivity(ctrip.android.activity.helper.CtripCalendarActivity.class, next).setup().get();
            shoot(cal.getWindow().getDecorView(), "hotel-stay-calendar");
            System.out.println("QA calendar view " + cal.getSupportFragmentManager().findFragmentById(android.R.id.content));
        } finally {
            support.stop();
        }
    }
}
