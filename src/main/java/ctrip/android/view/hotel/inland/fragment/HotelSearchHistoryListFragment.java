/*
 * Shows the user's saved hotel queries in a list and lets them reuse or delete one. onCreate
 * builds an empty MyHotelCacheBean, an empty list and the SearchHistoryAdapter. onCreateView wires
 * the list and its context menu, then calls loadHistory. Both loadHistory and deleteQuery pass
 * cacheBean to MyHotelSender, and on success call refreshHistory, which pushes
 * cacheBean.queryHistoryList into the adapter and toggles the empty tip. selectQuery either hands
 * a query back to the calling activity as a result or opens HotelInquireActivity, then finishes
 * the host activity.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.hotel.inland.HotelInquireActivity;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.MyHotelSender;
import ctrip.sender.hotel.MyHotelSender.MyHotelTabEnum;
import ctrip.viewcache.hotel.MyHotelCacheBean;
import ctrip.viewcache.hotel.viewmodel.SingleQueryViewModel;

import java.util.ArrayList;

public class HotelSearchHistoryListFragment extends CtripServiceFragment implements View.OnClickListener,
		View.OnCreateContextMenuListener, AbsListView.OnScrollListener, DialogButtonListener2,
		DialogButtonListener3{
 
	/**
	 * Set to the application context in onCreateView; it is only used there to check that
	 * resources are available.
	 */
	Context context;
	/**
	 * Created in onCreate so it exists before onCreateView attaches it to the list; refreshHistory
	 * later replaces its data.
	 */
	SearchHistoryAdapter adapter;
	/**
	 * Inline progress and error area; it exists only after onCreateView, and the request callbacks
	 * of both load and delete use it.
	 */
	CtripLoadingLayout loadingLayout;
	private MyHotelCacheBean cacheBean;
	private ListView historyList;
	private TextView emptyTip;
	/**
	 * Starts as an empty list for the adapter; refreshHistory then replaces it with the cache
	 * bean's list.
	 */
	private ArrayList<SingleQueryViewModel> queryHistory;
 
	public static HotelSearchHistoryListFragment newInstance(
			Bundle extras) {
		HotelSearchHistoryListFragment fragment = new HotelSearchHistoryListFragment();
		fragment.setArguments(extras);
		return fragment;
	}
	
	/**
	 * Shows progress in the inline loadingLayout rather than a blocking dialog (setShowLoading
	 * false); errors are shown, there is no retry and the user cannot cancel. The cast at the end
	 * requires the host to be a CtripBaseActivityV2.
	 */
	private void loadHistory() {
		SenderResultModel resultModel = MyHotelSender.getInstance().sendGetMyHotelData(cacheBean, MyHotelTabEnum.queryHistoryType);
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(resultModel);
		builder.setShowLoading(false).setShowErrorInfo(true).setNeedRetry(false).setProcessText("").setCancelable(false);
		builder.setServerInterface(new ServerInterface() {

			@Override
			public void onStart(SenderResultModel resultModel) {
				loadingLayout.showLoading();					
			}

			@Override
			public void onCancel(String serviceCode, ResponseModel rm) {
				loadingLayout.hideLoading();
			}

			@Override
			public void onSuccess(String serviceCode, ResponseModel rm, boolean isRetry) {	
				loadingLayout.hideLoading();				
				// Reads the list from cacheBean, the same object the sender was given.
				refreshHistory();				
			}

			@Override
			public void onFail(String serviceCode, ResponseModel rm, boolean bool) {
				loadingLayout.hideLoading();
				// The error stays visible inside the list area instead of a dialog.
				loadingLayout.showError(rm);		
			}
		});
		ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
	}
	
	/**
	 * When the extras hold "hotel_search_home" under the key "hotel_search_home", the query goes
	 * back to the caller as a result. Otherwise, or with no extras, a query page is started. In
	 * both cases the host activity then finishes.
	 */
	void selectQuery(SingleQueryViewModel vm) { 
		if(getActivity() != null){
			if(mExtraData != null){
				String from =mExtraData.getString("hotel_search_home");
				if("hotel_search_home".equals(from)){
					returnQuery(vm);
				}else{
					startInquire(vm);
				}
			}else{
				//跳转到主查询页面
				startInquire(vm);
			}			
		}
		getActivity().finish();
	}

	/**
	 * Empty tip is shown only when the list has zero entries; for example, deleting the last entry
	 * makes it visible again.
	 */
	final void refreshHistory() {
		queryHistory = cacheBean.queryHistoryList;
		adapter.setQueryList(queryHistory);
		adapter.refresh();
		if(queryHistory.size() > 0){
			emptyTip.setVisibility(View.GONE);
		}else{
			emptyTip.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * With CLEAR_TOP, an existing HotelInquireActivity in the task is brought forward and every
	 * activity above it is removed; the query travels under "myhotelquery".
	 */
	private void startInquire(SingleQueryViewModel vm) {
		Intent intent = new Intent(getActivity(), HotelInquireActivity.class);
		intent.putExtra("myhotelquery", vm);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //保证不会再打开一个查询页面
		getActivity().startActivity(intent);
	}
	
	/**
	 * Only sets the result; the caller gets the query under "myhotelquery" once selectQuery
	 * finishes the activity.
	 */
	private void returnQuery(SingleQueryViewModel vm) {
		Intent intent = new Intent(getActivity(), HotelInquireActivity.class);
		intent.putExtra("myhotelquery", vm);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //保证不会再打开一个查询页面
		getActivity().setResult(Activity.RESULT_OK, intent);
	}

	/**
	 * Unlike loadHistory, this uses a covering, cancelable dialog with its own text. For that
	 * reason the inline loadingLayout is kept hidden before the send and in every callback.
	 */
	private void deleteQuery(SingleQueryViewModel vm) { 
		SenderResultModel resultModel = MyHotelSender.getInstance().sendDeleteMyHotelData(cacheBean, MyHotelTabEnum.queryHistoryType, vm);
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(resultModel);
		builder.setShowLoading(true).setShowErrorInfo(true).setNeedRetry(false).setProcessText("正在删除...").setCancelable(true).setShowCover(true);
		loadingLayout.hideLoading();
		builder.setServerInterface(new ServerInterface() {

			@Override
			public void onStart(SenderResultModel resultModel) {
				loadingLayout.hideLoading();				
			}

			@Override
			public void onCancel(String serviceCode, ResponseModel rm) {
				loadingLayout.hideLoading();
			}

			@Override
			public void onSuccess(String serviceCode, ResponseModel rm, boolean isRetry) {	
				loadingLayout.hideLoading();				
				refreshHistory();				
			}

			@Override
			public void onFail(String serviceCode, ResponseModel rm, boolean bool) {
				loadingLayout.hideLoading();
				loadingLayout.showError(rm);		
			}
		});
		ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
 
	@Override
	public void onClick(View v) {
		v.getId();
	}
 
	/**
	 * Item id 1 is the delete entry added in onCreateContextMenu, and the menu info position
	 * indexes the adapter. The super result is returned for every item.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			CtripActionLogUtil.logCode("c_myhotel_searchhistory_delete");
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			int position = info.position;
			SingleQueryViewModel vm = (SingleQueryViewModel) adapter.getItem(position);
			deleteQuery(vm);
			break;
		default:
			break;
		}	
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must exist before onCreateView, because loadHistory passes it to the sender.
		cacheBean = new MyHotelCacheBean();
		queryHistory = new ArrayList<SingleQueryViewModel>();
		adapter = new SearchHistoryAdapter(this, getActivity(), queryHistory);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = CtripBaseApplication.getInstance();
		// With no resources, no view is built and no load is started.
		if (null == context.getResources()) {
			return null;
		}
		View view = inflater.inflate(R.layout.hotel_inquire_myhotel_searchhistory_fragment, null);
		historyList = (ListView) view.findViewById(R.id.myhotel_searchhistory_list);
		loadingLayout = (CtripLoadingLayout) view.findViewById(R.id.normal_list_loading_content);
		emptyTip = (TextView) view.findViewById(R.id.nodata_tip);
		// Hidden until the first refreshHistory decides from the real list size.
		emptyTip.setVisibility(View.GONE);
		historyList.setAdapter(adapter);
		historyList.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
			
			@Override
			public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
				menu.setHeaderTitle(getActivity().getResources().getString(R.string.myhotel_option_choose));
				menu.setHeaderIcon(R.drawable.top_rectangle_shape_background);//设置上下文菜单图标
				// Id 1 must stay in step with the case in onContextItemSelected.
				MenuItem delete = menu.add(Menu.NONE, 1, Menu.NONE, getActivity().getResources().getString(R.string.myhotel_option_delete));
				delete.setIcon(R.drawable.all_oval_angle_shape_normal);//设置菜单项图标
			}
		});
		historyList.setOnItemClickListener(new SearchHistoryItemClickListener(this));
		// Runs on every view creation, so the history is refetched whenever the view is rebuilt.
		loadHistory();
		return view;
	}
 
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
 
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * The dialog and scroll callbacks required by the implemented interfaces have no behavior
	 * here.
	 */
	@Override
	public void onNegtiveBtnClick(String tag) {
	}
 
	@Override
	public void onPositiveBtnClick(String tag) {

	}

	@Override
	public void onSingleBtnClick(String tag) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
 
 
}
