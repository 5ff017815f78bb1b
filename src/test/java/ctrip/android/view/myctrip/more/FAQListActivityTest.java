/*
 * Reaches the help page the way a user does. The test opens Home, taps the me tab and settings,
 * then the common-questions entry. Each next page is built from the Intent the previous one
 * recorded with Robolectric. The test checks the page's title text and the URL last loaded into
 * its WebView.
 */
package ctrip.android.view.myctrip.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.youth.R;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.android.youth.activity.YouthSettingsActivity;

/**
 * The help page as the app opens it (me tab, settings, common questions): with no title or address
 * given it shows the common-questions title and loads the app's help page.
 */
@RunWith(RobolectricTestRunner.class)
public class FAQListActivityTest {

    @Test
    public void settingsOpenTheHelpPage() {
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        // Idled so work the tab switch posts to the main looper runs before the settings button is
        // looked up.
        home.findViewById(R.id.me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.btn_settings).performClick();
        // Robolectric only records started activities, so each next page is built by hand from the
        // recorded intent.
        Intent settingsIntent = shadowOf(home).getNextStartedActivity();
        YouthSettingsActivity settings = Robolectric.buildActivity(YouthSettingsActivity.class, settingsIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.setting_faq).performClick();
        Intent faqIntent = shadowOf(settings).getNextStartedActivity();
        FAQListActivity activity = Robolectric.buildActivity(FAQListActivity.class, faqIntent).setup().get();

        // The title text is looked up inside the FAQ title view, since common_titleview_text can
        // occur in more than one title view.
        TextView title = (TextView) activity.findViewById(R.id.faq_titleview).findViewById(R.id.common_titleview_text);
        assertEquals(activity.getString(R.string.myctrip_common_question), title.getText().toString());
        WebView webView = (WebView) activity.findViewById(R.id.faq_webview);
        // The URL the WebView shadow last recorded as loaded.
        assertEquals("http://help.example/html5/market/help.html", shadowOf(webView).getLastLoadedUrl());
    }
}
