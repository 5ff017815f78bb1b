/*
 * Lists the room types from the comment filter model as a single-choice list and closes as soon as
 * one is picked. The model comes from the arguments under "key_filterModel". A click stores the
 * picked item as selectRoom and passes the model to applyFilter when the target fragment is a
 * HotelCommentListFragment.
 */
package ctrip.android.view.hotel.inland;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripSingleChoiceListView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.hotel.model.HotelBasicItemSettingModel;
import ctrip.viewcache.hotel.viewmodel.HotelCommentFilterViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选房型全型
 *
 */
public class HotelCommentRoomFilter extends CtripBaseFragmentV2 {
	HotelCommentFilterViewModel filterModel = new HotelCommentFilterViewModel();

	/**
	 * instantiate a new instance for this fragment
	 */
	public static HotelCommentRoomFilter newInstance(Bundle args) {
		HotelCommentRoomFilter fragment = new HotelCommentRoomFilter();
		fragment.setArguments(args);
		return fragment;
	}

        /**
         * Positions index roomInfoList directly. This holds because the rows are built from that
         * list in the same order.
         */
        private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                long id) {
        	CtripActionLogUtil.logCode("c_item");

        	dismissSelf();
  			filterModel.selectRoom =filterModel.roomInfoList.get(position);

  			Fragment fragment = getTargetFragment();

  			if (fragment != null && fragment instanceof HotelCommentListFragment) {

  				((HotelCommentListFragment) fragment).applyFilter(filterModel);
  			}

	        }
	     };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PageCode = "hotel_roomtype_shift";

		Bundle bundle = getArguments();
        // The arguments must carry a HotelCommentFilterViewModel under this key, since
        // onCreateView and the click handler both read this field.
        filterModel = (HotelCommentFilterViewModel)bundle.getSerializable("key_filterModel");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.base_list_view_for_scenic, null);

		CtripTitleView filterTitle = (CtripTitleView) view.findViewById(R.id.title_public_list_view);
		filterTitle.setTitleText("房型");


		CtripLoadingLayout partLayout = (CtripLoadingLayout) view.findViewById(R.id.senior_partlayout);
		// The data is already in the model and nothing is fetched, so the loading indicator is
		// hidden at once.
		partLayout.hideLoading();

		CtripSingleChoiceListView listView=(CtripSingleChoiceListView)view.findViewById(R.id.list_view_public);
		listView.setOnlyShowCube(false);
		listView.setOnItemClickListener(itemClickListener);

		List<String> roomInfoNameList = new ArrayList<String>();
		// Each row shows a room's itemName, in list order.
		for (HotelBasicItemSettingModel model : filterModel.roomInfoList)
		{
			roomInfoNameList.add(model.itemName);
		}

		listView.setListData(roomInfoNameList);
		// Defaults to the first row. A stored selectRoom moves the check to the first row whose
		// name equals its name; for example, names [Standard, Deluxe] with selectRoom named Deluxe
		// check index 1. An unmatched name leaves index 0.
		int checkPosition = 0;
		if(filterModel.isSelectRoom()){

			for(int i = 0;i< roomInfoNameList.size();i++){
				if(roomInfoNameList.get(i).equals(filterModel.selectRoom.itemName))
				{
					checkPosition = i;
					break;
				}
			}
		}
		listView.setListSelectedIndex(checkPosition);
             if(!listView.isStackFromBottom())
             {
                   listView.setStackFromBottom(true);
             }
             listView.setStackFromBottom(false);
		return view;
	}

}
