/*
 * Builds a settings screen in code, with no layout file: a title and one check box for data-saving
 * mode. The box's state is read from and written to the integer preference under
 * KEY_LOAD_IMAGE_MODE through PreferencesHelper, 1 for on and 0 for off, so any code reading that
 * key sees the choice as soon as it is toggled.
 */
package ctrip.android.view.myctrip;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.foundation.util.DensityUtil;
import ctrip.sender.destination.help.PreferencesHelper;

/**
 * 设置: the data-saving mode (large images only on Wi-Fi).
 */
public class SettingActivity extends CtripBaseActivityV2 {

    /** 1: data-saving mode on */
    public static final String KEY_LOAD_IMAGE_MODE = "sp_dest_load_image_mode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageCode = "setting";
        int padding = DensityUtil.dipToPixel(16);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText("设置");
        title.setTextSize(18);
        layout.addView(title);
        CheckBox saveMode = new CheckBox(this);
        saveMode.setText("省流量模式（非Wi-Fi下不加载大图）");
        // A missing preference reads as 0, so the box starts unchecked until the user turns the
        // mode on; any stored value other than 1 also shows as off.
        saveMode.setChecked(PreferencesHelper.getInstance(this).getInt(KEY_LOAD_IMAGE_MODE, 0) == 1);
        saveMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesHelper.getInstance(SettingActivity.this).putInt(KEY_LOAD_IMAGE_MODE, isChecked ? 1 : 0);
            }
        });
        layout.addView(saveMode);
        setContentView(layout);
    }
}
