/*
 * Builds one tappable text row per recommended product and passes the tapped product to the
 * registered listener. The products come from the category stored in the arguments under
 * RECOMMEND_PRODUCT_KEY. The rows are rebuilt from the arguments each time onCreateView runs. The
 * listener field is read at tap time, so it can be set before or after the view exists.
 * HotelOrderResultForUseCarFragment reuses this layout unchanged by subclassing.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.viewcache.hotel.viewmodel.RecommendProductDetailViewModel;
import ctrip.viewcache.hotel.viewmodel.RecommendProductViewModel;

/**
 * A tab of products recommended after a hotel order (food, groupons, tickets...): one row a
 * product; a tap goes to the listener.
 */
public class HotelOrderResultFoodAndGroupFragment extends CtripBaseFragmentV2 {
    /**
     * The arguments must hold a serializable RecommendProductViewModel under this key. If there
     * are no arguments or no value under the key, the result is an empty layout.
     */
    public static final String RECOMMEND_PRODUCT_KEY = "recommend_product";

    private RecommendProductListener listener;

    public static HotelOrderResultFoodAndGroupFragment newInstance(Bundle bundle) {
        HotelOrderResultFoodAndGroupFragment fragment = new HotelOrderResultFoodAndGroupFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setRecommendProductListener(RecommendProductListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        RecommendProductViewModel category = getArguments() == null ? null
                : (RecommendProductViewModel) getArguments().getSerializable(RECOMMEND_PRODUCT_KEY);
        if (category != null) {
            // productList must be non-null whenever a category is present; an empty list gives a
            // layout with no rows.
            for (final RecommendProductDetailViewModel product : category.productList) {
                TextView row = new TextView(getActivity());
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // The padding is in raw pixels while the text size is in sp, so the padding does
                // not scale with screen density.
                row.setPadding(24, 16, 24, 16);
                row.setText(product.productName);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onProductSelected(product);
                        }
                    }
                });
                list.addView(row);
            }
        }
        return list;
    }
}
