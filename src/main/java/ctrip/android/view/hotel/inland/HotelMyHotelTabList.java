package ctrip.android.view.hotel.inland;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.hotel.inland.fragment.HotelMyHotelFavoriteListFragment;
import ctrip.android.youth.R;

/**
 * 我的酒店: hosts the my-hotel pages in two tabs, the favourite hotels and the stayed orders waiting
 * for a comment (with their count), handing them the page extras. It opens on the favourites, or
 * on the orders to comment when the comment page sends the user on to comment more ("hotelid").
 */
public class HotelMyHotelTabList extends CtripBaseActivityV2 {
    private static final String PAGE_FRAGMENT = "ctrip.android.view.hotel.inland.fragment.HotelMyHotelFavoriteListFragment";
    private static final String COMMENT_FRAGMENT = "ctrip.android.view.hotel.inland.fragment.HotelMyHotelWaitCommentFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_myhotel_tab_list);
        findViewById(R.id.myhotel_favorite_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(PAGE_FRAGMENT);
            }
        });
        findViewById(R.id.myhotel_waitcomment_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(COMMENT_FRAGMENT);
            }
        });
        if (savedInstanceState == null) {
            boolean toComment = getIntent().getExtras() != null && getIntent().getExtras().containsKey("hotelid");
            showTab(toComment ? COMMENT_FRAGMENT : PAGE_FRAGMENT);
        }
    }

    private void showTab(String page) {
        if (getSupportFragmentManager().findFragmentByTag(page) != null) {
            return;
        }
        // each list takes the page's cache bean under "myhotel"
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
