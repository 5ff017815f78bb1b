package ctrip.android.view.hotel.inland;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.hotel.inland.fragment.HotelMyHotelFavoriteListFragment;
import ctrip.android.youth.R;

/**
 * 我的酒店: hosts the my-hotel pages in four tabs (the favourite hotels, the hotels browsed, the
 * searches made, the stayed orders waiting for a comment with their count), handing each the page
 * extras. It opens on the favourites, or on the orders to comment when the comment page sends the
 * user on to comment more ("hotelid").
 */
public class HotelMyHotelTabList extends CtripBaseActivityV2 implements View.OnClickListener {
    private static final String PAGE_FRAGMENT = "ctrip.android.view.hotel.inland.fragment.HotelMyHotelFavoriteListFragment";
    private static final String BROWSE_FRAGMENT = "ctrip.android.view.hotel.inland.fragment.HotelMyHotelBrowseListFragment";
    private static final String QUERY_FRAGMENT = "ctrip.android.view.hotel.inland.fragment.HotelSearchHistoryListFragment";
    private static final String COMMENT_FRAGMENT = "ctrip.android.view.hotel.inland.fragment.HotelMyHotelWaitCommentFragment";
    private static final int[] TABS = {R.id.myhotel_tab_favorite, R.id.myhotel_tab_browse, R.id.myhotel_tab_query, R.id.myhotel_waitcomment_tab};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_myhotel_tab_list);
        for (int tab : TABS) {
            findViewById(tab).setOnClickListener(this);
        }
        if (savedInstanceState == null) {
            boolean toComment = getIntent().getExtras() != null && getIntent().getExtras().containsKey("hotelid");
            showTab(toComment ? R.id.myhotel_waitcomment_tab : R.id.myhotel_tab_favorite);
        }
    }

    @Override
    public void onClick(View v) {
        showTab(v.getId());
    }

    /** the tab's page in place of the one shown; the favourite and browse lists take the page's cache bean under "myhotel" */
    private void showTab(int tab) {
        String page = tab == R.id.myhotel_tab_browse ? BROWSE_FRAGMENT : tab == R.id.myhotel_tab_query ? QUERY_FRAGMENT
                : tab == R.id.myhotel_waitcomment_tab ? COMMENT_FRAGMENT : PAGE_FRAGMENT;
        for (int id : TABS) {
            View tabView = findViewById(id);
            TextView label = (TextView) (tabView instanceof TextView ? tabView : ((android.view.ViewGroup) tabView).getChildAt(0));
            label.setTextColor(id == tab ? Color.parseColor("#1491c5") : Color.parseColor("#333333"));
        }
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        extras.putParcelable("myhotel", extras.getParcelable(KEY_EXCHANGE_MODEL));
        Fragment fragment = Fragment.instantiate(this, page, extras);
        FragmentHelper.replaceFragment(getSupportFragmentManager(), fragment, R.id.myhotel_tab_content, page);
    }

    /** The city picked among the favourites' cities (request 115) goes to the favourite list. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PAGE_FRAGMENT);
        if (requestCode == 115 && resultCode == RESULT_OK && fragment instanceof HotelMyHotelFavoriteListFragment) {
            ((HotelMyHotelFavoriteListFragment) fragment).onCityFilterResult(data);
        }
    }
}
