package ctrip.android.view.myctrip.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.youth.R;

/**
 * The help page shows the title it is given and loads the given help address in its web view.
 */
@RunWith(RobolectricTestRunner.class)
public class FAQListActivityTest {

    @Test
    public void loadsTheGivenHelpPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQListActivity.class);
        intent.putExtra("url", "http://help.example/html5/faq/1.html");
        intent.putExtra("title", "退改签说明");
        FAQListActivity activity = Robolectric.buildActivity(FAQListActivity.class, intent).setup().get();

        TextView title = (TextView) activity.findViewById(R.id.faq_titleview).findViewById(R.id.common_titleview_text);
        assertEquals("退改签说明", title.getText().toString());
        WebView webView = (WebView) activity.findViewById(R.id.faq_webview);
        assertEquals("http://help.example/html5/faq/1.html", shadowOf(webView).getLastLoadedUrl());
    }
}
