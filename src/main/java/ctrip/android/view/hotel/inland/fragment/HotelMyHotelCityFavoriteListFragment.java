/*
 * Shows the cities the user follows in My Hotel and lets the user pick one. onCreate builds the
 * shared cache bean and the adapter. onCreateView then inflates the layout, binds listeners and
 * sends the first fetch. The cache bean is passed to MyHotelSender, and on success the fragment
 * reads its favorCityList into the adapter. Tapping a row returns that city to the calling
 * activity as its result and finishes it. On failure, the loading layout's retry button sends a
 * refresh request instead.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.hotel.inland.HotelMyHotelTabList;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripBottomRefreshListView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.hotel.model.HotelStatInformationModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.MyHotelSender;
import ctrip.viewcache.hotel.MyHotelCacheBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的酒店中关注城市的页面
 */
public class HotelMyHotelCityFavoriteListFragment extends CtripServiceFragment implements DialogButtonListener2, DialogButtonListener3
{
	
	/**
	 * Passed to every MyHotelSender request; onFavorCityListLoaded later reads favorCityList from
	 * it.
	 */
	MyHotelCacheBean cacheBean; // 我的酒店缓存实体
	/**
	 * Set once when the instance is created and passed as the tag of the error dialog.
	 */
	final String tagName = getTagName();
	/**
	 * Starts as an empty list, then is replaced by the cache bean's list reference on each
	 * successful load.
	 */
	List<HotelStatInformationModel> cityList;  // 城市关注列表数据
	private CtripBottomRefreshListView listView;
	CtripLoadingLayout loadingLayout;

	private HotelCityFavoriteAdapter adapter; // 城市关注列表适配器
	/**
	 * Only attaches the given bundle; initData reads the hosting activity's intent, not these
	 * arguments.
	 */
	public static HotelMyHotelCityFavoriteListFragment newInstance(Bundle arguments)
	{
		HotelMyHotelCityFavoriteListFragment fragment = new HotelMyHotelCityFavoriteListFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * Runs in onCreate, so cacheBean and adapter exist before initView attaches the adapter and
	 * the first request is sent.
	 */
	private void initData()
	{
		// 传递基本数据
		Intent intent = getActivity().getIntent();
		if (intent != null){
			Bundle data = intent.getExtras();
			if (data != null)
			{
				// The "myhotel" extra is read as a page exchange model; its cache bean is reused
				// when present, otherwise a fresh one is created.
				mBaseExchangeModel = (CtripPageExchangeModel) data.get("myhotel");
				if (mBaseExchangeModel.getCacheBean() != null) // 不为空
					cacheBean = (MyHotelCacheBean) mBaseExchangeModel.getCacheBean();
				else
					// 空，再new一个
					cacheBean = new MyHotelCacheBean();
			}
		}else{
			// 空，再new一个
			cacheBean = new MyHotelCacheBean();
		}
		cityList = new ArrayList<>();
		adapter = new HotelCityFavoriteAdapter(this);
	}
	
	/**
	 * The footer and loading views start hidden; each request's onStart shows the loading view
	 * again.
	 */
	private void initView(View mainView1)
	{
		listView = (CtripBottomRefreshListView) mainView1.findViewById(R.id.hotel_city_favorite_listview);
		listView.setDefFooterViewVisible(View.GONE);
		loadingLayout = (CtripLoadingLayout) mainView1.findViewById(R.id.normal_list_loading_content);
		loadingLayout.hideLoading();
		listView.setLoadingText("");
		listView.setAdapter(adapter);
	}
	
	/**
	 * Reads the row's model from the parent's own adapter, so the item matches what is displayed.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			final HotelStatInformationModel model = (HotelStatInformationModel) parent.getAdapter().getItem(position);
			finishWithCity(model);
		}
	};
	/**
	 * Returns the chosen city as "city_data" with RESULT_OK, then finishes the hosting activity.
	 */
	private void finishWithCity(HotelStatInformationModel model) 
	{
		Intent intent = new Intent(getActivity(), HotelMyHotelTabList.class);
		intent.putExtra("city_data", model);
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

	/**
	 * One listener serves both buttons of the error view and branches on the clicked view's id.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			switch (view.getId())
			{
				case R.id.load_layout_refreash_btn:
					// 加载失败的情况， 点击重试
					refreshFavorCityList();
					break;
				case R.id.load_layout_dail_btn:
					// 加载失败的情况， 点击联系客服
					PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)HotelMyHotelCityFavoriteListFragment.this.getActivity());
					break;
			}
		}
	};

	/**
	 * Must run after initView, because it uses listView and loadingLayout, which are set there.
	 */
	private void bindListeners()
	{
		loadingLayout.setRefreashClickListener(clickListener);
		loadingLayout.setDailClickListener(clickListener);
		listView.setOnItemClickListener(itemClickListener);
	}
	
	/**
	 * 发送请求，获取关注城市列表
	 */
	private void requestFavorCityList()
	{
		// Uses sendGetFavorCityList, while the retry path uses sendRefreshFavorCityList; both fill
		// the same cache bean.
		SenderResultModel senderResultModel = MyHotelSender.getInstance().sendGetFavorCityList(cacheBean);
		// No cover or process text, because progress is shown by loadingLayout rather than by a
		// blocking overlay.
		CtripBussinessExchangeModel bModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				senderResultModel).setShowCover(false).setCancelable(true).setJumpFirst(false)
				.setProcessText("").create();
		// Every outcome hides the loading view first, so it never stays visible after a response
		// or cancel.
		bModel.setServerInterface(new ServerInterface()
		{
			@Override
			public void onStart(SenderResultModel senderResultModel)
			{
				loadingLayout.showLoading(); // 请求开始时显示加载条
			}

			@Override
			public void onCancel(String tango, ResponseModel responseModel)
			{
				loadingLayout.hideLoading();

			}

			@Override
			public void onSuccess(String tango, ResponseModel responseModel, boolean inCache)
			{
				loadingLayout.hideLoading();
				onFavorCityListLoaded();
			}

			@Override
			public void onFail(String tango, ResponseModel responseModel, boolean inCache)
			{
				// Shows the error view with its retry and dial buttons, and also an error dialog.
				// This fragment is the dialog listener, but its button callbacks do nothing.
				loadingLayout.hideLoading();
				// 加载失败，显示界面
				loadingLayout.showError(responseModel);
				DialogHelper2.showErrorDialog(responseModel, HotelMyHotelCityFavoriteListFragment.this, (CtripBaseActivityV2) getActivity(), false, tagName);
			}
		});
		ExchangeSender.send(bModel, this, (CtripBaseActivityV2)getActivity());
	}
	
	/**
	 * 用来刷新，关注城市列表
	 */
	final void refreshFavorCityList()
	{
		// Same flow as the first fetch except for the sender call; it is reached only from the
		// retry button.
		SenderResultModel senderResultModel = MyHotelSender.getInstance().sendRefreshFavorCityList(cacheBean);
		CtripBussinessExchangeModel bModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				senderResultModel).setShowCover(false).setCancelable(true).setJumpFirst(false)
				.setProcessText("").create();
		bModel.setServerInterface(new ServerInterface()
		{
			@Override
			public void onStart(SenderResultModel senderResultModel)
			{
				loadingLayout.showLoading(); // 请求开始时显示加载条
			}

			@Override
			public void onCancel(String tango, ResponseModel responseModel)
			{
				loadingLayout.hideLoading();

			}

			@Override
			public void onSuccess(String tango, ResponseModel responseModel, boolean inCache)
			{
				loadingLayout.hideLoading();
				onFavorCityListLoaded();
			}

			@Override
			public void onFail(String tango, ResponseModel responseModel, boolean inCache)
			{
				loadingLayout.hideLoading();
				// 加载失败，显示界面
				loadingLayout.showError(responseModel);
				DialogHelper2.showErrorDialog(responseModel, HotelMyHotelCityFavoriteListFragment.this, (CtripBaseActivityV2) getActivity(), false, tagName);
			}
		});
		ExchangeSender.send(bModel, this, (CtripBaseActivityV2)getActivity());
	}
	
	/**
	 * Shared success path for both requests; it takes the list the sender stored in the cache
	 * bean.
	 */
	final void onFavorCityListLoaded()
	{
		// 刷新数据入口
		cityList = cacheBean.favorCityList;
		// The adapter gets the new reference and must be notified, or the ListView keeps showing
		// the old rows.
		adapter.setData(cityList);
		adapter.notifyDataSetChanged();
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState)
	{
		// Inflating with a null parent means the root's layout parameters from XML are not
		// applied.
		LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
		View mainView1 = layoutInflater.inflate(R.layout.hotel_myhotel_city_favorite_list_fragment, null);
		initView(mainView1);
		bindListeners();
		// A fetch is sent each time the view is created, for example when the fragment returns
		// from the back stack.
		requestFavorCityList();
		return mainView1;
	}

	/**
	 * These three dialog callbacks are intentionally empty, so closing the error dialog has no
	 * further effect.
	 */
	@Override
	public void onSingleBtnClick(String tango) {

	}

	@Override
	public void onNegtiveBtnClick(String tango) {

	}

	@Override
	public void onPositiveBtnClick(String tango) {

	}
}
