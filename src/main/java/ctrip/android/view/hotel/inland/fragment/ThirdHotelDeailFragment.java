package ctrip.android.view.hotel.inland.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripTitleView;

/**
 * A vendor's page of a hotel, opened from the price comparison: the vendor's name in the title,
 * the hotel's name, and the page the host activity's intent names ("third_hotel_url").
 */
public class ThirdHotelDeailFragment extends CtripBaseFragmentV2 {

    public static ThirdHotelDeailFragment newInstance(Bundle bundle) {
        ThirdHotelDeailFragment fragment = new ThirdHotelDeailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_third_detail_fragment, container, false);
        Intent intent = getActivity().getIntent();
        ((CtripTitleView) view.findViewById(R.id.third_hotel_title)).setTitleText(intent.getStringExtra("title"));
        ((TextView) view.findViewById(R.id.third_hotel_name)).setText(intent.getStringExtra("third_hotel_name"));
        WebView web = (WebView) view.findViewById(R.id.third_hotel_web);
        // the vendor's links stay in this page
        web.setWebViewClient(new WebViewClient());
        web.getSettings().setJavaScriptEnabled(true);
        web.loadUrl(intent.getStringExtra("third_hotel_url"));
        return view;
    }
}
