/*
 * Opens the address typed into a single-line field in the web container through WebNavigator. The
 * page itself is built in code, with a field and an open button stacked vertically.
 */
package ctrip.android.view.h5.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.WebNavigator;

/**
 * The hybrid panel's test page: opens the address typed in the web container.
 */
public class H5Setting extends CtripBaseActivityV2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText urlEdit = new EditText(this);
        urlEdit.setHint("http://");
        urlEdit.setSingleLine(true);
        Button open = new Button(this);
        open.setText("打开");
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed before the address is opened, and the third
                // argument is passed as an empty string.
                WebNavigator.openUrl(H5Setting.this, urlEdit.getText().toString().trim(), "");
            }
        });
        root.addView(urlEdit);
        root.addView(open);
        setContentView(root);
    }
}
