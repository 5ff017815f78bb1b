/*
 * Shows the journal web list with search, filter and sort buttons in its title bar. start opens it
 * with the base list address, or with a keyword, place or district appended from a Bundle. The
 * filter button passes the current filterModel and district to the filter page and gets its result
 * through ActivityStarter. The sort button opens a SortPopup. Either result replaces the
 * fragment's own filterModel or sortType and calls reload, which loads the stored address again
 * with days, month, with, type and sort appended from that state.
 */
package ctrip.android.view.destination.travels;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.common.GSWebFragment;
import ctrip.android.view.destination.external.ExternalActions;
import ctrip.android.view.destination.support.ActivityStarter;
import ctrip.android.view.destination.travels.filter.ItineraryFilterFragment;
import ctrip.android.view.destination.travels.filter.model.ItineraryFilterModel;
import ctrip.android.view.destination.travels.search.ItinerarySearchFragment;
import ctrip.android.youth.R;

/**
 * 游记: the journal list, with its search (ItinerarySearchFragment) and its advanced filter
 * (ItineraryFilterFragment) and its order (SortPopup): the filter's choices and the order go to
 * the list page's address (days, month, with, type, sort).
 */
public class ItineraryListFragment extends GSWebFragment {

    static final String LIST_URL = ExternalActions.H5_PAGE_BASE + "you/travels/index.html";

    /**
     * The request code the filter page is started with, handed to ActivityStarter along with the
     * result callback.
     */
    static final int FILTER_REQUEST = 0x2103;

    /** The journal list's orders, and how each goes to the list page (sort). */
    public enum SortType {
        /**
         * reload sends the constant's name in lowercase, so TIME goes out as sort=time, and
         * renaming a constant changes the address; label holds the display text.
         */
        HOT("热度"), TIME("发表时间"), LIKE("点赞数");

        final String label;

        SortType(String label) {
            this.label = label;
        }
    }

    /**
     * Starts with ItineraryFilterModel's defaults and is replaced by whatever the filter page
     * returns; reload reads its four indexes.
     */
    private ItineraryFilterModel filterModel = new ItineraryFilterModel();

    /**
     * HOT until the user picks another order in SortPopup.
     */
    private SortType sortType = SortType.HOT;

    public static void start(FragmentActivity activity) {
        GSGenericFragmentActivity.start(activity, ItineraryListFragment.class, arguments(LIST_URL, "游记"));
    }

    /**
     * The journals found by args: SEARCH_KEYWORD (a keyword), POIID (those about a place),
     * KEY_DISTRICT_ID (those of a destination).
     */
    public static void start(FragmentActivity activity, Bundle args) {
        Uri.Builder url = Uri.parse(LIST_URL).buildUpon();
        // Only keys present with a non-null value are appended, each as its string form; for
        // example, POIID 123 adds POIID=123 to the query.
        for (String key : new String[]{"SEARCH_KEYWORD", "POIID", "KEY_DISTRICT_ID"}) {
            if (args != null && args.get(key) != null) {
                url.appendQueryParameter(key, String.valueOf(args.get(key)));
            }
        }
        Bundle arguments = arguments(url.build().toString(), "游记");
        // The district is also kept as an int argument, -1 when args lacks it, so the filter
        // button can pass it on.
        if (args != null) {
            arguments.putInt("KEY_DISTRICT_ID", args.getInt("KEY_DISTRICT_ID", -1));
        }
        GSGenericFragmentActivity.start(activity, ItineraryListFragment.class, arguments);
    }

    @Override
    public View createContentView(View root, ViewGroup container, Bundle savedInstanceState) {
        // The buttons below are looked up in the view that super builds, so that view must contain
        // the title bar and the web view.
        final View view = super.createContentView(root, container, savedInstanceState);
        View searchButton = view.findViewById(R.id.common_titleview_btn_right1);
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search page opens with no arguments.
                GSGenericFragmentActivity.start(getActivity(), ItinerarySearchFragment.class, null);
            }
        });
        final TextView filterButton = (TextView) view.findViewById(R.id.common_titleview_btn_right2);
        filterButton.setVisibility(View.VISIBLE);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putSerializable("KEY_FILE_MODEL", filterModel);
                // -1 when the page was opened without a district, including through the
                // one-argument start.
                args.putInt("KEY_DISTRICT_ID", getArguments().getInt("KEY_DISTRICT_ID", -1));
                ActivityStarter.startForResult(getActivity(),
                        GSGenericFragmentActivity.createIntent(getActivity(), ItineraryFilterFragment.class, args), FILTER_REQUEST,
                        new ActivityStarter.OnActivityResultCallback() {
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                // A cancel, a missing result or a view that is already gone ends
                                // here, since filterButton and reload both need the view.
                                if (resultCode != Activity.RESULT_OK || data == null || getView() == null) {
                                    return;
                                }
                                filterModel = (ItineraryFilterModel) data.getSerializableExtra("KEY_FILE_MODEL");
                                String count = data.getStringExtra("TOTAL_SELECT_NUM");
                                // A count of "0" shows the plain label; a count of "2" shows the
                                // label followed by (2).
                                filterButton.setText("0".equals(count) ? getString(R.string.gs_guide_filter)
                                        : getString(R.string.gs_guide_filter) + "(" + count + ")");
                                // The list reloads with the new filter and the order already
                                // chosen.
                                reload(view);
                            }
                        });
            }
        });
        view.findViewById(R.id.tv_sort).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap makes a new popup, marked with the current order.
                new SortPopup(sortType).show(v, new SortPopup.OnSortListener() {
                    @Override
                    public void onSort(SortType chosen) {
                        // Stored before reload so the address carries the new order.
                        sortType = chosen;
                        reload(view);
                    }
                });
            }
        });
        return view;
    }

    /** The list page again, in the order and with the filter chosen. */
    private void reload(View view) {
        ((WebView) view.findViewById(R.id.gs_web_view)).loadUrl(Uri.parse(getArguments().getString(KEY_URL))
                .buildUpon().appendQueryParameter("days", String.valueOf(filterModel.mDuration.getIndex()))
                .appendQueryParameter("month", String.valueOf(filterModel.mMonth.getIndex()))
                .appendQueryParameter("with", String.valueOf(filterModel.mFriend.getIndex()))
                .appendQueryParameter("type", String.valueOf(filterModel.mType.getIndex()))
                .appendQueryParameter("sort", sortType.name().toLowerCase(java.util.Locale.US))
                .build().toString());
    }
}
