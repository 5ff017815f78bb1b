/*
 * Builds a full-screen popup whose bottom panel shows three option grids for bed type, breakfast
 * and other room features, each backed by a FilterPriceStarAdapter. The constructor turns each
 * filter the model reports as unselected into a one-item list holding a no-limit placeholder,
 * takes the option lists from the model and builds the panel; callers then set the anchor view,
 * callback and background before calling show. Confirm clears the model's three selection lists,
 * refills them from the adapters and hands the same model to the callback. Confirm, a tap on the
 * surrounding area and the back key each play an exit animation and dismiss the window when it
 * ends.
 */
package ctrip.android.view.hotel.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.model.HotelDetailRoomFilterModel;

import java.util.ArrayList;

public class RoomFilterPopup {

	/**
	 * Must be set through setAnchorView before show, which takes the window token from it.
	 */
	private View anchorView;
	PopupWindow popupWindow = null;
	Context context;
	/**
	 * May stay null; confirm then closes the popup without touching the model.
	 */
	RoomFilterCallback callback;
	HotelDetailRoomFilterModel filterModel;
	/**
	 * The three grids use this adapter type; this class calls only selectItem, isAllSelected and
	 * getSelectedItems on it.
	 */
	FilterPriceStarAdapter bedAdapter;
	FilterPriceStarAdapter breakfastAdapter;
	FilterPriceStarAdapter otherAdapter;
	/** 床型 */
	private ArrayList<FilterSimpleDataModel> bedTypeOptions = new ArrayList();
	/** 早餐 */
	private ArrayList<FilterSimpleDataModel> breakfastOptions = new ArrayList();
	/** 其他 */
	private ArrayList<FilterSimpleDataModel> otherOptions = new ArrayList();
	
	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param filterModel
	 */
	public RoomFilterPopup(Context context,HotelDetailRoomFilterModel filterModel) {
		this.context = context;
		this.filterModel = filterModel;

		// One placeholder object is shared by every list below that needs it, with the same "-1"
		// in both id and value.
		FilterSimpleDataModel singleModels = new FilterSimpleDataModel();
		singleModels.dataName = "不限";
		singleModels.dataID = "-1";
		singleModels.dataValue = "-1";
		
		// A selected bed filter is copied into a new list, so the model's selection list, which
		// confirm later clears, is not the one handed to the adapter.
		ArrayList<FilterSimpleDataModel> tempBed = new ArrayList<>();
		if(!filterModel.isBedTypeSelected()){
			tempBed.add(singleModels);
		}else{
			tempBed.addAll(filterModel.selectBedTypeList);
		}
		
		ArrayList<FilterSimpleDataModel> tempBreakfast = new ArrayList<>();
		if(!filterModel.isBreakfastSelected()){
			tempBreakfast.add(singleModels);
		}else{
			tempBreakfast.addAll(filterModel.selectBreakfastList);
		}
		
		ArrayList<FilterSimpleDataModel> tempOther = new ArrayList<>();
		if(!filterModel.isOtherSelected()){
			tempOther.add(singleModels);
		}else{
			tempOther.addAll(filterModel.selectOtherList);
		}
		
		// These must be assigned before createContentView, which hands them to the adapters; they
		// replace the empty lists from the field initializers with the model's own list objects.
		bedTypeOptions = filterModel.bedTypeList;
		breakfastOptions = filterModel.breakfastList;
		otherOptions = filterModel.otherList;
		View contentView = createContentView(tempBed, tempBreakfast, tempOther);
		// Full-screen and focusable, so the surrounding container receives taps outside the panel
		// and the panel can receive the back key.
		popupWindow = new PopupWindow(contentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
	}

	/**
	 * 创建主view
	 * 
	 * @param selectBedTypes
	 * @param selectBreakfast
	 * @param selectOther
	 * @return
	 */
	private View createContentView(ArrayList<FilterSimpleDataModel> selectBedTypes, ArrayList<FilterSimpleDataModel> selectBreakfast,ArrayList<FilterSimpleDataModel> selectOther) {
		// The container fills the window and holds the panel pinned to the bottom at its own
		// height; taps that reach it close the popup.
		FrameLayout container = new FrameLayout(context);

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.BOTTOM;
		View topView = LayoutInflater.from(context).inflate(R.layout.hotel_room_filter, null);
		topView.setFocusable(true);
		topView.setFocusableInTouchMode(true);
		// The enter animation starts while the panel is built, before the window is shown.
		animateView(topView, R.anim.hotel_popwindow_in, false);
		topView.setFocusable(true);
		
		//获取单选 多选的GridView
		GridView breakfastGridView = (GridView) topView.findViewById(R.id.hotel_filter_breakfast_grid);
		GridView bedTypeGridView = (GridView) topView.findViewById(R.id.hotel_filter_bed_grid);
		GridView otherGridView = (GridView) topView.findViewById(R.id.hotel_filter_other_grid);
		// The last argument is false only for breakfast, whose confirm step keeps just the first
		// returned item.
		breakfastAdapter = new FilterPriceStarAdapter(this, breakfastOptions, selectBreakfast,false);
		breakfastGridView.setAdapter(breakfastAdapter);
		bedAdapter = new FilterPriceStarAdapter(this, bedTypeOptions, selectBedTypes,true);
		bedTypeGridView.setAdapter(bedAdapter);
		otherAdapter = new FilterPriceStarAdapter(this, otherOptions, selectOther,true);
		otherGridView.setAdapter(otherAdapter);
		// itemClickListener is assigned by its field initializer before the constructor body runs,
		// so it is set by the time this method is reached.
		bedTypeGridView.setOnItemClickListener(itemClickListener);
		breakfastGridView.setOnItemClickListener(itemClickListener);
		otherGridView.setOnItemClickListener(itemClickListener);
	
		Button okButton = (Button) topView.findViewById(R.id.detail_filter_select_ok_button);
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(callback != null){
					// The model's lists are cleared in place, so any other holder of these list
					// objects sees the new picks too.
					filterModel.selectBedTypeList.clear();
					filterModel.selectBreakfastList.clear();
					filterModel.selectOtherList.clear();
					// When the adapter reports all selected, this list is left empty after the
					// clear.
					if(!bedAdapter.isAllSelected()){
						ArrayList<FilterSimpleDataModel> temp = bedAdapter.getSelectedItems();
						filterModel.selectBedTypeList.addAll(temp);
					}
					
					if(!breakfastAdapter.isAllSelected()){
						ArrayList<FilterSimpleDataModel> temp = breakfastAdapter.getSelectedItems();
						// Only the first item returned is stored, and nothing when the adapter
						// returns none.
						if(!temp.isEmpty()){
							filterModel.selectBreakfastList.add(temp.get(0));
						}
					}
					if(!otherAdapter.isAllSelected()){
						ArrayList<FilterSimpleDataModel> temp = otherAdapter.getSelectedItems();
						filterModel.selectOtherList.addAll(temp);
					}
					callback.onConfirm(filterModel);
				}
				// Runs whether or not a callback was set, so the popup closes either way.
				animateView(topView, R.anim.hotel_popwindow_out, true);
			}
		});

		container.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) { 
				// Closes without writing any picks to the model.
				animateView(topView, R.anim.hotel_popwindow_out, true);
			}
		});
		
		//返回键关闭弹窗
        topView.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Runs only while the panel holds focus; both the down and up events of the back
				// key return true, and the isShowing check in animateView keeps a repeated exit
				// from dismissing twice.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					animateView(topView, R.anim.hotel_popwindow_out, true);
					return true;
				}
				return false;
			}
		});
		
		
		container.addView(topView, lp);
		
		return container;
	}
	
    /**
     * 播放进入或退出动画，needDismiss 为 true 时动画结束后关闭弹窗
	 * @param view
	 * @param animResId
	 * @param needDismiss
	 */
	private void animateView(final View view, int animResId, final boolean needDismiss) {
		// Loads the animation with the application instance as context, not with the popup's
		// context field.
		Animation hotelPopwindowOut = AnimationUtils.loadAnimation( CtripBaseApplication.getInstance(), animResId);
		// Keeps the last frame, so after the exit animation the panel stays in its end state until
		// the window is dismissed.
		hotelPopwindowOut.setFillAfter(true);
		view.startAnimation( hotelPopwindowOut );
		if (needDismiss){
			hotelPopwindowOut.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {}
				@Override
				public void onAnimationRepeat(Animation animation) {}
				@Override
				public void onAnimationEnd(Animation animation) { 
					// The dismiss is posted to the current thread's queue rather than run inside
					// the animation callback, which is called during drawing.
					new Handler().post(new Runnable() {
						
						@Override
						public void run() { 
							if( popupWindow != null && popupWindow.isShowing() ){
								//动画结束后，隐藏popupwindows
								popupWindow.dismiss();
							}
						}
					});
				}
			});
		}
	}
	/**
	 * 显示整个popup
	 */
	public void show() {
		// The popup covers the whole window.
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The window token comes from anchorView, so show fails if setAnchorView was not called.
		popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		// Changing focusability of a showing PopupWindow only applies on a later update or show,
		// so the window opened here stays focusable.
		popupWindow.setFocusable(false);
	}


	
	/**
	 * 设置背景
	 * @param bg
	 */
	public void setBackground(Drawable bg){
		popupWindow.setBackgroundDrawable(bg);
	}
	
	/**
	 * 设置anchorView
	 * @param v
	 */
	public void setAnchorView(View v){
		anchorView = v;
	}
	
	/**
	 * 设置响应回调
	 * @param callback
	 */
	public void setCallback(RoomFilterCallback callback){
		this.callback = callback;
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Logs the same action code for taps in any of the three grids before the selection
			// changes.
			CtripActionLogUtil.logCode("c_item");
			Adapter adapter = parent.getAdapter();
			// All three grids share this listener, so the tapped grid's adapter decides which
			// selection changes; any other adapter type is ignored.
			if(adapter instanceof FilterPriceStarAdapter){
				FilterPriceStarAdapter mAdapter = (FilterPriceStarAdapter) adapter;
				mAdapter.selectItem(position);
			}
		}
	};
}
