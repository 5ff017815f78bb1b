/*
 * A dismissible tip bar that inflates its own layout into itself. Both the settings link (guarded
 * against fast double clicks) and the close button store INIT_STATE_DONE under the image-mode init
 * preference and hide the bar. The settings link also opens SettingActivity, while the close
 * button shows the home guide dialog instead.
 */
package ctrip.android.view.destination.gshome.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import ctrip.android.view.destination.base.GSBaseActivity;
import ctrip.android.view.destination.gshome.GSHomeGuideHelper;
import ctrip.android.view.destination.support.Checker;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.myctrip.SettingActivity;
import ctrip.android.youth.R;
import ctrip.sender.destination.help.PreferencesHelper;

/**
 * 消耗流量提醒
 */
public class FlowTipView extends FrameLayout {

    public FlowTipView(Context context) {
        super(context);
        initViews();
        this.context = context;
    }

    public FlowTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.gs_city_strategy_flow_tip_view, this);
        findViewById(R.id.tv_change_mode).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Checker.isFastDoubleClick()) {
                    ActionLogger.log("c_set");
                    openSettings();
                }
            }
        });

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ActionLogger.log("c_close");
                hide();
                PreferencesHelper.getInstance(getContext()).putInt("sp_dest_load_image_mode_init_state", PreferencesHelper.INIT_STATE_DONE);
                // getContext() must be a GSBaseActivity here, or the cast throws
                // ClassCastException.
                GSHomeGuideHelper.showGuideDialog((GSBaseActivity) getContext());
            }
        });
    }

    /**
     * Set by both constructors and used by openSettings to start SettingActivity.
     */
    Context context;
    final void openSettings() {
        PreferencesHelper.getInstance(getContext()).putInt("sp_dest_load_image_mode_init_state", PreferencesHelper.INIT_STATE_DONE);
        context.startActivity(new Intent(context, SettingActivity.class));
        hide();
    }

    /**
     * Synchronized and state-checked: hide acts only on VISIBLE and show only on GONE, so an
     * INVISIBLE bar is left unchanged by either.
     */
    public synchronized void hide() {
        if (this.getVisibility() == VISIBLE) {
            this.setVisibility(GONE);
        }
    }

    public synchronized void show() {
        if (this.getVisibility() == GONE) {
            this.setVisibility(VISIBLE);
        }
    }

}
