package ctrip.android.view.hotel.common.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import ctrip.base.logical.component.CtripBaseApplication;

/**
 * Gives a list section its header (and footer) views. The plain provider shows its title as a
 * text header, hidden when the title is empty; subclasses supply their own views.
 */
public class EmptyViewProvider {

    /** the views made for the section last */
    public static class Holder {
        public View contentView;
        public View footerView;
    }

    protected CharSequence title;

    public Holder holder = new Holder();

    /** the section whose header this provider gives */
    public AdapterSection section;

    public EmptyViewProvider(CharSequence title) {
        this.title = title;
    }

    public View createHeaderView() {
        TextView view = new TextView(CtripBaseApplication.getInstance());
        view.setText(title);
        view.setTag("header");
        view.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return view;
    }

    public View createFooterView() {
        return null;
    }

    /** fills the header views made last; the plain provider has nothing more to fill */
    public void bindEmptyView() {
    }
}
