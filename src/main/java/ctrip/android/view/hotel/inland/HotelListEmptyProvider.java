/*
 * Fills the empty-result view of a hotel list page from the state of its HotelListFragment2.
 * createHeaderView inflates a clickable header tagged "header". bindEmptyView fills the holder's
 * content view (holder is inherited from EmptyViewProvider) with a message that depends on the
 * distance filter, the current filter conditions and a favourite title. It reads the fragment's
 * inquireCache and listCache, so both must be populated before binding, and it hides the list's
 * default footer while the empty view shows.
 */
package ctrip.android.view.hotel.inland;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.view.hotel.common.widget.EmptyViewProvider;
import ctrip.android.youth.R;

class HotelListEmptyProvider extends EmptyViewProvider implements View.OnClickListener {
    /**
     * Owning list fragment; its caches supply every filter and list value read during binding.
     */
    final HotelListFragment2 fragment;

    public HotelListEmptyProvider(HotelListFragment2 hotelListFragment2, CharSequence charSequence) {
        super(charSequence);
        this.fragment = hotelListFragment2;
    }

    @Override // ctrip.android.view.hotel.common.widget.EmptyViewProvider
    public void bindEmptyView() {
        String canonicalName;
        View layout = this.holder.contentView;
        ViewGroup viewGroup = (ViewGroup) layout.findViewById(R.id.filterlayout);
        TextView noItemTitle = (TextView) layout.findViewById(R.id.hotel_list_empty_info);

        // With no distance set, a fixed message is shown; otherwise the selected distance's
        // dataName is formatted into the message.
        if (!this.fragment.inquireCache.filterModel.isSetDistance) {
            noItemTitle.setText(R.string.hotel_list_no_item_with_unlimited_distance_text);
        } else {
            canonicalName = this.fragment.inquireCache.filterModel.selectDistance.dataName;
            // When the name ends with that one character, the character is dropped, so only the
            // shortened name reaches the format string.
            if (canonicalName.endsWith("\u5185")) {
                canonicalName = canonicalName.substring(0, canonicalName.length() - 1);
            }
            noItemTitle.setText(this.fragment.getActivity().getString(R.string.hotel_list_no_item_with_n_distance_text, new Object[]{canonicalName}));
        }

        // The fragment renders its current filter conditions into filterlayout, so the user sees
        // which filters produced no results.
        this.fragment.showFilterConditions(viewGroup);
        // The title is shown when interested hotels exist, or when nearby hotels exist while
        // nothing is displayed. Otherwise it is hidden.
        layout.findViewById(R.id.no_list_favorite_title).setVisibility(((!this.fragment.listCache.isInterestedHotel || this.fragment.listCache.hotelList.size() <= 0) && (this.fragment.listCache.nearbyHotelsList.size() <= 0 || this.fragment.listCache.hotelList.size() != 0)) ? View.GONE : View.VISIBLE);
        this.fragment.listView.setDefFooterViewVisible(View.GONE);
    }

    @Override // ctrip.android.view.hotel.common.widget.EmptyViewProvider
    public View createFooterView() {
        // The empty view has no footer.
        return null;
    }

    @Override // ctrip.android.view.hotel.common.widget.EmptyViewProvider
    public View createHeaderView() {
        View inflate = View.inflate(this.fragment.getActivity(), R.layout.hotel_list_normal_empty_layout, null);
        inflate.setTag("header");
        inflate.setOnClickListener(this);
        return inflate;
    }

    /** a click on the header; does nothing unless a page overrides it */
    @Override
    public void onClick(View v) {
    }
}
