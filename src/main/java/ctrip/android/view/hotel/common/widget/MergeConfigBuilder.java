/*
 * Fills one MergeConfig for a MergeAdapter part through chained setters.
 */
package ctrip.android.view.hotel.common.widget;

import android.view.View;
import android.widget.ListAdapter;

public class MergeConfigBuilder {
    private final MergeConfig config = new MergeConfig();

    public MergeConfigBuilder setHasHeader(boolean hasHeader) {
        config.hasHeader = hasHeader;
        return this;
    }

    public MergeConfigBuilder setHeaderView(View headerView) {
        config.headerView = headerView;
        return this;
    }

    public MergeConfigBuilder setAdapter(ListAdapter adapter) {
        config.adapter = adapter;
        return this;
    }

    /**
     * Returns the same config every time, so setters called afterwards still change a config
     * already added.
     */
    public MergeConfig build() {
        return config;
    }
}
