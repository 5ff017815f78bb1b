/*
 * Builds, in code, a screen of extra services, one row per option across all categories. Each row
 * has a name and price label, a count, and minus and plus buttons. The buttons write selectedCount
 * straight into the option models passed to setOptionData, so those models change at once. Confirm
 * adds up every option's count, reports that total to the callback if one is set, and closes the
 * fragment.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.hotel.viewmodel.HotelOptionCatetoryViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelOptionInfViewModel;

/**
 * 附加服务: the extra services the room can be booked with, each taken up to its maximum; the
 * order page hears how many are taken in all.
 */
public class HotelOrderAttachServiceFragment extends CtripServiceFragment {

    /** told the services taken in all once the guest confirms */
    public interface OptionCallBack {
        /**
         * totalChildCount is the sum of selectedCount over every option in every category.
         */
        void onOptionChanged(int totalChildCount);
    }

    /**
     * Starts empty, so a view built without setOptionData shows only the confirm button.
     */
    private ArrayList<HotelOptionCatetoryViewModel> categories = new ArrayList<HotelOptionCatetoryViewModel>();
    private OptionCallBack callBack;

    public static HotelOrderAttachServiceFragment newInstance(Bundle bundle) {
        HotelOrderAttachServiceFragment fragment = new HotelOrderAttachServiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** the services offered, by kind, and how many the order took so far */
    public void setOptionData(ArrayList<HotelOptionCatetoryViewModel> categories, String count) {
        // The caller's list is kept by reference, so the counts set on this screen are visible in
        // the caller's models even before confirm.
        this.categories = categories;
    }

    public void setOptionCallback(OptionCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(getActivity());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(0xffffffff);
        // A clickable root takes the touches, so taps on empty space do not reach views beneath
        // this screen.
        view.setClickable(true);
        for (HotelOptionCatetoryViewModel category : categories) {
            for (final HotelOptionInfViewModel option : category.optionList) {
                LinearLayout row = new LinearLayout(getActivity());
                TextView name = new TextView(getActivity());
                name.setText(option.hotelOptionInformation.optionName + " " + StringUtil.getCurrencySymbol(option.mainPrice.currency)
                        + option.mainPrice.price.getPriceValueForDisplay());
                // Width 0 with weight 1 gives the name whatever space the three controls leave
                // over.
                row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                final TextView count = new TextView(getActivity());
                count.setText(String.valueOf(option.selectedCount));
                Button less = new Button(getActivity());
                less.setText("-");
                less.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count stops at 0: pressing minus at 0 leaves it at 0.
                        option.selectedCount = Math.max(0, option.selectedCount - 1);
                        count.setText(String.valueOf(option.selectedCount));
                    }
                });
                Button more = new Button(getActivity());
                more.setText("+");
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count stops at maxQuantity: with a maximum of 2, pressing plus at 2
                        // stays at 2, and a count of 5 would drop to 2.
                        option.selectedCount = Math.min(option.hotelOptionInformation.maxQuantity, option.selectedCount + 1);
                        count.setText(String.valueOf(option.selectedCount));
                    }
                });
                row.addView(less);
                row.addView(count);
                row.addView(more);
                view.addView(row);
            }
        }
        Button confirm = new Button(getActivity());
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The total is counted again from every option at confirm time; for example, two
                // options at 1 and 2 give 3.
                int total = 0;
                for (HotelOptionCatetoryViewModel category : categories) {
                    for (HotelOptionInfViewModel option : category.optionList) {
                        total += option.selectedCount;
                    }
                }
                // With no callback set, the total is not reported, but the fragment still closes.
                if (callBack != null) {
                    callBack.onOptionChanged(total);
                }
                dismissSelf();
            }
        });
        view.addView(confirm);
        return view;
    }
}
