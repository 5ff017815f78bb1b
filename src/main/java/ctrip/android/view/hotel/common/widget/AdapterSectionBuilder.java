/*
 * Fills one AdapterSection through chained setters and returns it from build, after linking its
 * header provider back to it. build hands back the same instance on every call, so setters called
 * after build still change the section already returned.
 */
package ctrip.android.view.hotel.common.widget;

import android.widget.BaseAdapter;

/**
 * Builds an {@link AdapterSection}.
 */
public class AdapterSectionBuilder {
    private AdapterSection section = new AdapterSection();

    public AdapterSectionBuilder setAdapter(BaseAdapter adapter) {
        section.adapter = adapter;
        return this;
    }

    public AdapterSectionBuilder setHeaderEnabled(boolean enabled) {
        section.showHeader = enabled;
        return this;
    }

    /**
     * "Visible" here sets the section's expanded flag.
     */
    public AdapterSectionBuilder setVisible(boolean visible) {
        section.expanded = visible;
        return this;
    }

    public AdapterSectionBuilder setShowEmpty(boolean showEmpty) {
        section.showEmptyHeader = showEmpty;
        return this;
    }

    public AdapterSectionBuilder setHeaderProvider(EmptyViewProvider provider) {
        section.headerProvider = provider;
        return this;
    }

    public AdapterSection build() {
        // A section without a provider is allowed; only a present provider gets its section link.
        if (section.headerProvider != null) {
            section.headerProvider.section = section;
        }
        return section;
    }
}
