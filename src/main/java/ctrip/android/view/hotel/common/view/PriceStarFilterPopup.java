/*
 * Builds a full-screen popup whose bottom panel shows a single-choice price grid and a
 * multi-choice star grid, each backed by a FilterOptionAdapter seeded from the current filter
 * model. The constructor turns an unset price or star filter into a no-limit placeholder before
 * the adapters are made; callers then set the anchor view, callback, background or dismiss
 * listener and call show. Taps in either grid go through one shared listener to that grid's
 * adapter. Confirm writes the picks into the same model object and passes it to the callback;
 * confirm, a tap on the surrounding area and the back key each play the exit animation, then
 * dismiss.
 */
package ctrip.android.view.hotel.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.model.HotelSeniorFilterModel;

import java.util.ArrayList;

/**
 * 价格、星级筛选弹窗
 */
public class PriceStarFilterPopup {
	/**
	 * Created in the constructor, so setBackground, setOnDismissListener and show can be called
	 * any time after construction.
	 */
	PopupWindow popupWindow = null;
	/**
	 * Also read by FilterOptionAdapter to inflate its cells and look up colors.
	 */
	Context context;
	/**
	 * Must be set through setAnchorView before show, which takes the window token from it; it also
	 * anchors the overseas instruction popup.
	 */
	View anchorView;
	/**
	 * May stay null; confirm then closes the popup without writing to the model.
	 */
	PriceStarFilterCallback callback;
	/**
	 * The caller's object, changed in place by the constructor and by confirm.
	 */
	HotelSeniorFilterModel filterModel;
	FilterOptionAdapter priceAdapter;
	FilterOptionAdapter starAdapter;
	
    private boolean isOverseas;

	/**
	 * 构造方法 
	 * @param context
	 * @param filterModel
	 * @param priceList
	 * @param starList
	 * @param isOverseas
	 */
	public PriceStarFilterPopup(Context context, HotelSeniorFilterModel filterModel,ArrayList<FilterSimpleDataModel> priceList,
			ArrayList<FilterSimpleDataModel> starList,boolean isOverseas) {
		this.context = context;
		this.filterModel = filterModel;
		this.isOverseas = isOverseas;
		// FilterOptionAdapter matches by dataName only, so this placeholder marks whichever option
		// has the same name; its dataID is not compared there.
		FilterSimpleDataModel singleModels = new FilterSimpleDataModel();
		singleModels.dataName = "不限";
		singleModels.dataID = "-1";
		
		ArrayList<FilterSimpleDataModel> tempPrice = new ArrayList<>();
		if(!filterModel.isSetPrice){
			tempPrice.add(singleModels);
		}else{
			tempPrice.add(filterModel.selectPrice);
		}
		// Unlike the price, an unset star filter is rewritten in the caller's model itself, so
		// selectStar holds the placeholder even if the popup closes without confirming.
		if(!filterModel.isSetStar){
			filterModel.selectStar.clear();
			filterModel.selectStar.add(singleModels);
		}
		
		View contentView = createContentView(priceList, tempPrice, starList, filterModel.selectStar);
		// Full-screen and focusable, so the surrounding container receives taps outside the panel
		// and the panel can receive the back key.
		popupWindow = new PopupWindow(contentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
	}

	/**
	 * 创建主view
	 * 
	 * @param priceList
	 * @param selectPrice
	 * @param starList
	 * @param selectStar
	 * @return
	 */
	private View createContentView(ArrayList<FilterSimpleDataModel> priceList, 
			ArrayList<FilterSimpleDataModel> selectPrice,ArrayList<FilterSimpleDataModel> starList, ArrayList<FilterSimpleDataModel> selectStar){
		// The container fills the window and holds the panel pinned to the bottom at its own
		// height; taps that reach the container close the popup.
		FrameLayout container = new FrameLayout(context);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.BOTTOM;
		View topView = LayoutInflater.from(context).inflate(R.layout.price_star, null);	
		topView.setFocusable(true);
		topView.setFocusableInTouchMode(true);
		// The enter animation is started while the panel is built, before the window is shown.
		animateView(topView, R.anim.hotel_popwindow_in, false);
		topView.setFocusable(true);
		//获取单选 多选的GridView
		GridView priceGridView = (GridView) topView.findViewById(R.id.filter_price_grid);
		GridView starGridView = (GridView) topView.findViewById(R.id.filter_star_grid);
		// Price uses single choice; star uses multi choice with position 0 as no limit.
		priceAdapter = new FilterOptionAdapter(this, priceList, selectPrice,false);
		priceGridView.setAdapter(priceAdapter);
		starAdapter = new FilterOptionAdapter(this, starList, selectStar,true);
		starGridView.setAdapter(starAdapter);
		// itemClickListener is a field whose initializer runs before any constructor body, so it
		// is already set when the constructor reaches this method.
		priceGridView.setOnItemClickListener(itemClickListener);
		starGridView.setOnItemClickListener(itemClickListener);
		
		if(isOverseas){
			TextView starTitle = (TextView) topView.findViewById(R.id.filter_star);
			starTitle.setText(context.getResources().getString(R.string.hotel_filter_star));
			View ov_hotel_instruction_tv = topView.findViewById(R.id.oversea_hotel_instruction_tv);
			ov_hotel_instruction_tv.setVisibility(View.VISIBLE);
			ov_hotel_instruction_tv.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Opens a second popup over the same anchor, so anchorView must be set by the
					// time this is tapped.
					BottomPopupWindow instructions = new BottomPopupWindow(context, R.layout.hotel_show_text_page_layout);
					instructions.setAnchorView(anchorView);
					instructions.setBackground(new ColorDrawable(Color.parseColor("#cc000000")));
					instructions.show();
				}
			});
		}
		Button okButton = (Button) topView.findViewById(R.id.filter_select_ok_button);
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(callback != null){
					// Example: with only position 0 picked in the star grid, isSetStar becomes
					// false and selectStar becomes a one-item list holding that option.
					filterModel.isSetPrice = !priceAdapter.isAllSelected();
					filterModel.isSetStar = !starAdapter.isAllSelected();
					ArrayList<FilterSimpleDataModel> temp = priceAdapter.getSelectedItems();
					// selectStar gets a new list object rather than having the old one refilled.
					filterModel.selectStar = starAdapter.getSelectedItems();
					// With no price picked, for instance when no option matched the initial price,
					// selectPrice keeps its old value.
					if(!temp.isEmpty()){
						filterModel.selectPrice = temp.get(0);
					}
					callback.onConfirm(filterModel);
				}
				// Closes whether or not a callback was set.
				animateView(topView, R.anim.hotel_popwindow_out, true);
			}
		});

		container.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) { 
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
	final void animateView(final View view, int animResId, final boolean needDismiss) {
		Animation hotelPopwindowOut = AnimationUtils.loadAnimation( context, animResId);
		// Keeps the last frame, so after the exit animation the panel stays in its end state until
		// the window is dismissed.
		hotelPopwindowOut.setFillAfter(true);
		view.startAnimation( hotelPopwindowOut );
		// The listener is attached after startAnimation and still gets onAnimationEnd, since the
		// animation advances only as the view is drawn.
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
	public void setOnDismissListener(PopupWindow.OnDismissListener listener){
		popupWindow.setOnDismissListener(listener);
	}

	public void setAnchorView(View v){
		anchorView = v;
	}
	/**
	 * 设置响应回调
	 * @param callback
	 */
	public void setCallback(PriceStarFilterCallback callback){
		this.callback = callback;
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Logs the same action code for taps in either grid before the selection changes.
			CtripActionLogUtil.logCode("c_item");
			Adapter adapter = parent.getAdapter();
			// Both grids share this listener, so the tapped grid's own adapter decides which
			// selection changes.
			if(adapter instanceof FilterOptionAdapter){
				FilterOptionAdapter mAdapter = (FilterOptionAdapter) adapter;
				mAdapter.selectItem(position);
			}
		}
	};
}
