package ctrip.android.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.activity.CtripServerActivity;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogHelper2Test {

    /** an app activity that hears the dialog's buttons */
    public static class ListeningActivity extends CtripServerActivity implements DialogButtonListener2, DialogButtonListener3 {
        String clicked;

        @Override
        public void onPositiveBtnClick(String tag) {
            clicked = "positive:" + tag;
        }

        @Override
        public void onNegtiveBtnClick(String tag) {
            clicked = "negative:" + tag;
        }

        @Override
        public void onSingleBtnClick(String tag) {
            clicked = "single:" + tag;
        }
    }

    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private CtripBaseDialogFragmentV2 show(ListeningActivity activity, CtripDialogExchangeModelBuilder builder) {
        CtripBaseDialogFragmentV2 dialog = DialogHelper2.showDialogFragment(activity.getSupportFragmentManager(),
                builder.creat(), null, activity);
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void buttonsCallBackTheirListenerWithTheDialogTag() {
        ListeningActivity activity = Robolectric.buildActivity(ListeningActivity.class).setup().get();

        CtripBaseDialogFragmentV2 dialog = show(activity, new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "ask")
                .setDialogTitle("Title").setDialogContext("Go on?").setPostiveText("Yes").setNegativeText("No"));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ask"));
        Button yes = findButton(dialog.getView(), "Yes");
        assertNotNull(yes);
        yes.performClick();
        assertEquals("positive:ask", activity.clicked);

        dialog = show(activity, new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "info")
                .setDialogContext("Done").setSingleText("OK"));
        findButton(dialog.getView(), "OK").performClick();
        assertEquals("single:info", activity.clicked);
    }
}
