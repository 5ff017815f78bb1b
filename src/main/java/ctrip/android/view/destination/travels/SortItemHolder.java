/*
 * Keeps the views of one row in the sort popup and restyles them on each bind. The row is
 * highlighted only when its sort type is the owner's current selection.
 */
package ctrip.android.view.destination.travels;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;

/**
 * Sort选项卡里每一个排序项的表示<br/>
 */
class SortItemHolder {

    TextView title;

    ImageView checkIcon;

    View root;

    /**
     * The popup that owns this row. Its selectedSort field is compared by reference with the bound
     * type to decide the row's style.
     */
    final SortPopup owner ;
    SortItemHolder(SortPopup owner) {
        this.owner = owner;
    }

    /**
     * Sets the label to 按 + label + 排序. The selected type gets the pressed text colour and a white
     * background. Every other type gets the share-button text colour and the state-list gray
     * background. The check icon is set to GONE in both branches.
     */
    public void bind(ItineraryListFragment.SortType sortType) {
        title.setText("按" + sortType.label + "排序");
        if (owner.selectedSort == sortType) {
            title.setTextColor(CtripBaseApplication
                    .getInstance().getResources().getColor(R.color.text_sort_pressed));
            root.setBackgroundColor(Color.WHITE);
            checkIcon.setVisibility(View.GONE);
        } else {
            checkIcon.setVisibility(View.GONE);
            title.setTextColor(CtripBaseApplication
                    .getInstance().getResources().getColor(R.color.share_button_text_color));
            root.setBackgroundResource(R.drawable.gs_itelist_light_gray_bg_state);

        }
    }
}
