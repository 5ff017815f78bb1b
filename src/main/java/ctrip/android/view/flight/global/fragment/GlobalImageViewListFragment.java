/*
 * Shows a swipeable pager of aircraft images, with the image list, craft model, flight number and
 * airline name all taken from the fragment's arguments. onCreateView reads the arguments first,
 * then builds a craft description string and an airline logo id from them. Only after that does it
 * attach a CraftImagePagerAdapter that receives this fragment and the image list. Tapping anywhere
 * on the root view closes the fragment.
 */
package ctrip.android.view.flight.global.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.view.flight.common.util.FlightCommonHelper;
import ctrip.android.youth.R;
import ctrip.base.core.image.loader.AsyncImageLoaderFactory;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.common.model.FlightCraftViewModel;
import ctrip.sender.flight.global.model.CraftImageViewModel;
import ctrip.viewcache.util.AirlineLogo;

import java.util.ArrayList;

public class GlobalImageViewListFragment extends CtripBaseFragmentV2 {

	/**
	 * Starts as an empty list, so the adapter still gets a non-null list when no arguments bundle
	 * is set.
	 */
	ArrayList<CraftImageViewModel> craftImages = new ArrayList<CraftImageViewModel>();
	View rootView;
	ViewPager viewPager;
	FlightCommonHelper commonHelper;
	ImageLoader imageLoader = ImageLoader.getInstance();


	public static GlobalImageViewListFragment newInstance(Bundle bundle){
	    GlobalImageViewListFragment fragment = new GlobalImageViewListFragment();
        fragment.setArguments(bundle);
        return fragment;
	}
	/**
	 * Key under which the flight number is read from the arguments.
	 */
	String logTag = "GlobalImageViewListFragment";

	String flightNoKey = "flightNo";
	String flightNo = "";
	String airlineName = "";
	FlightCraftViewModel craftModel = null;

	String craftDescription = "";

	/**
	 * Filled from getAirLogoId() once the arguments are read; it stays 0 when there is no usable
	 * flight number.
	 */
	int airLogoId = 0;

	/**
	 * 获取航班对应的航司图标ID
	 * */
	public int getAirLogoId() {
		// The first two characters of the flight number are taken as the airline code, so the
		// number needs at least two characters; for example, "XY123" looks up "XY". A null, empty
		// or one-character number gives 0.
		if (!StringUtil.isEmpty(flightNo) && flightNo.length() > 1) {
			String airCode = flightNo.substring(0, 2);
			return AirlineLogo.getGlobalAirLogoIdByAirCode(airCode);
		}
		return 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.global_image_fragment, null);

		Bundle bundle = getArguments();
		if (bundle != null){
		    // The argument keys read here are the contract with whoever builds the bundle for
		    // newInstance. Any key that is absent leaves its field null.
		    craftImages = (ArrayList<CraftImageViewModel>) bundle.getSerializable("flightCraftImageList");
		    craftModel = (FlightCraftViewModel)  bundle.getSerializable("flightCraftmodel");
		    flightNo = bundle.getString(flightNoKey);
		    airlineName = bundle.getString("airlineName4Display");

		    if (craftModel != null){
		    	StringBuffer craftSb = new StringBuffer();
		    	// Joins the craft name, the width text and the seat range; minimum 100 and maximum
		    	// 200 end in "/最少座位100/最多座位200".
		    	craftSb.append(craftModel.craftName).append(craftModel.widthLv4Display)
		    	.append("/最少座位").append(craftModel.minSeatCount).append("/最多座位").append(craftModel.maxSeatCount);

		    	craftDescription = craftSb.toString();
		    }
		    // Must run after flightNo is assigned above, because the lookup reads that field.
		    airLogoId = getAirLogoId();
		}

		commonHelper = new FlightCommonHelper(CtripBaseApplication.getInstance());
		viewPager = (ViewPager) rootView.findViewById(R.id.global_gallery_pager);
		mAsyncImageLoader = AsyncImageLoaderFactory.getInstance();

		// The adapter is created after the arguments are parsed, so it gets the list read from the
		// bundle and not the initial empty one.
		CraftImagePagerAdapter imageAdapter = new CraftImagePagerAdapter(this, craftImages);
		viewPager.setAdapter(imageAdapter);

		viewPager.setCurrentItem(0);

		// A tap on the background dismisses the whole fragment.
		rootView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissSelf();
			}
		});

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
