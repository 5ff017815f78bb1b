/*
 * Shows sort options in a full-screen popup whose bottom panel holds a list and slides in while it
 * is built. The list is backed by the caller's sortItems, and bindSortItem draws one row, marking
 * the row whose sortType equals the type given to the constructor. Choosing a row hands the item
 * to selectListener and plays the out animation; tapping outside or pressing back plays the same
 * animation. Its end listener posts the dismiss, so the window closes only after the animation
 * finishes.
 */
package ctrip.android.view.hotel.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店排序弹出框
 */
public class SortPopupWindow {

	private Context context;

	private SortListAdapter sortAdapter;

	private ListView sortListView;

	private HotelInquireMainCacheBean.SortTypeOfHotel currentSortType;

	/**
	 * The constructor replaces this with the caller's list, kept by reference, and
	 * SortItemClickListener2 uses the row position as an index into it.
	 */
	List<SortItem> sortItems = new ArrayList<SortItem>();
	
	/**pop顶级view*/
	View popupLayout;
	
	/** 选择排序方式回调函数*/
	SortItemSelectListener selectListener;
	
	PopupWindow popupWindow;

	public SortPopupWindow(Context activityContext, List<SortItem> sortItems,
			boolean reviseItem, HotelInquireMainCacheBean.SortTypeOfHotel sortType) {
		this.context = activityContext;
		this.sortItems = sortItems;
		this.currentSortType = sortType;

		View contentView = createContentView();
		//创建popupwindow,宽高都占满
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,  LayoutParams.MATCH_PARENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// Fills the screen area around the panel with a translucent dark color.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#b0000000")));

	}
	/**创建popup内容view*/
	private View createContentView() {

		//创建外层布局,里面添加此popupwindow内层layout
		FrameLayout outLayout = new FrameLayout(context);
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		frameParams.gravity = Gravity.BOTTOM;

		// 获取之前的view
		popupLayout = (LayoutInflater.from(CtripBaseApplication.getInstance())).inflate(R.layout.hotel_sort_pop_list, null);
		sortListView = (ListView) popupLayout.findViewById(R.id.poplist);
		popupLayout.setFocusable(true);
		popupLayout.setFocusableInTouchMode(true); 

		sortAdapter = new SortListAdapter(this);
		sortListView.setAdapter(sortAdapter);
		// Row taps go to SortItemClickListener2, which notifies selectListener and starts the out
		// animation.
		sortListView.setOnItemClickListener(new SortItemClickListener2(this));

		playAnimation(popupLayout, R.anim.hotel_popwindow_in, false);
		
		//点击外界消失此popupwindow
		outLayout.setOnClickListener(new PopupDismissClickListener(this));
		//监听后退键消失此popupwindow
		popupLayout.setOnKeyListener(new PopupBackKeyListener(this));
		
		// The panel is added at the bottom with wrap-content height, so taps above it land on
		// outLayout and reach PopupDismissClickListener.
		outLayout.addView(popupLayout, frameParams);

		return outLayout;
	}

	/** 播放动画 isAddListener是否添加listener */
	final void playAnimation(View listView, int id, boolean isAddListener) {
		// Logs every call at error level together with the listener flag.
		Log.e("EndAnimationListener", "loadAnimation:isSetListener"+isAddListener);

		Animation mLoadAnimation = AnimationUtils.loadAnimation(context, id);
		// fillAfter keeps the last frame, so after the out animation the panel stays hidden until
		// the posted dismiss runs.
		mLoadAnimation.setFillAfter(true);
		listView.startAnimation(mLoadAnimation);
		if (isAddListener) {
			// Only calls that mean closing pass true, so the in animation at build time never
			// dismisses the window.
			mLoadAnimation.setAnimationListener(new DismissSortPopupAnimationListener(this));
		}

	}
	/**绑定view*/
	final void bindSortItem(SortItem item, SortItemViewHolder holder) {
		// The current sort type is matched by identity. Both branches set the text color and the
		// icon, so a row view drawn again for another item drops any earlier highlight.
		holder.labelText.setText(item.label);
		
		if(currentSortType == item.sortType){
			holder.labelText.setTextColor(CtripBaseApplication.getInstance().getResources().getColor(R.color.text_sort_pressed));
			holder.selectedIcon.setVisibility(View.VISIBLE);
		}else{
			holder.selectedIcon.setVisibility(View.GONE);
			holder.labelText.setTextColor(CtripBaseApplication.getInstance().getResources().getColor(R.color.share_button_text_color));
		}
	}
	
	/** 显示pop*/
	public void show(View anchorView){
		// 宽、高都占满
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		// anchorView only selects the window to show in; the popup fills it and is placed at the
		// bottom with no offset.
		popupWindow.setHeight(LayoutParams.MATCH_PARENT);
		//popupwindo占满父控件
		popupWindow.setWindowLayoutMode(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		//popupwindow显示在anchor view的下面
		popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		popupWindow.setFocusable(false);
	}
	/**设置选择sort类型的回调函数*/
	public void setSelectListener(SortItemSelectListener li){
		// When no listener is set, a row tap dismisses the window at once, with no callback and no
		// animation.
		this.selectListener = li;
	}

}
