/*
 * Lets the user search for a place by typing, shows matching suggestions and returns the chosen
 * one through selectCallback before closing itself. Each edit goes through the TextWatcher, which
 * trims and caps the text, cancels any running request and schedules message 3 on searchHandler
 * after a short delay. sendSearchRequest then sends the query with poiCacheBean as its cache, and
 * searchCallback moves the results into suggestList for the adapter. keyword, lastLength and
 * searchToken hold the search state shared by the watcher, resetSearch and the request path.
 */
package ctrip.android.youth.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.youth.R;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.LogUtil2;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.ThreadStateEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.youth.model.SuggestResultModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.square.LocationMarkPoiCacheBean;

import java.util.ArrayList;

public class LocationChooseFrament extends YouthBaseFragment implements
		View.OnClickListener,AdapterView.OnItemClickListener {
	LayoutInflater layoutInflater;
	Button closeButton;
	EditText searchEditText;
	ImageView cleanSearchIcon;
	ListView locationListView;
	ProgressBar progressBar;
	ArrayList<SuggestResultModel> suggestList;
	LocationPoiAdapter suggestAdapter;
	ResultCallback selectCallback;
	String initialText;
	/**
	 * Set to true on the first afterTextChanged call and never reset in this class.
	 */
	boolean userEdited = false;

	/**
	 * Creates the cache bean, list, adapter and handler before any view exists, so onCreateView
	 * can attach the adapter and initSearch can post to the handler straight away.
	 */
	public LocationChooseFrament(String text) {
		super();
		this.initialText = text;
		poiCacheBean = new LocationMarkPoiCacheBean();
		this.suggestList = new ArrayList<SuggestResultModel>();
		this.suggestAdapter = new LocationPoiAdapter(this);
		searchHandler = new LocationSearchHandler(this);
	}

	////////// search
	String keyword = "";
	int lastLength = 0;
	LocationSearchHandler searchHandler;
	LocationMarkPoiCacheBean poiCacheBean;
	String searchToken = "";
	/**
	 * Clears the text and search state, drops any pending message 3, cancels the running request
	 * by its token and empties the suggestions. Because initSearch attaches the watcher first,
	 * this setText runs afterTextChanged once; with keyword already empty, that call starts no
	 * search.
	 */
	private void resetSearch() {
		keyword = "";
		lastLength = 0;
		searchEditText.setText(keyword);
		searchHandler.removeMessages(3);
		BusinessController.setThreadState(searchToken,ThreadStateEnum.cancel);
		searchToken = "";
		setLoadingState(false);
		if(suggestList != null){
			suggestList.clear();
		}
		if(suggestAdapter != null){
			suggestAdapter.notifyDataSetChanged();
		}
	}

	private void initSearch(){
		searchEditText.addTextChangedListener(textWatcher);
		locationListView.setOnScrollListener(scrollListener);
		resetSearch();
		closeButton.setOnClickListener(this);
		cleanSearchIcon.setOnClickListener(this);
		// Posts message 2 to searchHandler after the listeners are attached and the state is
		// reset.
		searchHandler.sendEmptyMessage(2);
	}
	
	public void setSelectCallback(ResultCallback selectCallback){
		this.selectCallback = selectCallback;
	}
	
	/**
	 * A null model is ignored, and with no network only a toast is shown. Otherwise the token is
	 * stored so later edits or a reset can cancel this request, and other sessions under the
	 * "startLocationMarkPoiSearch" key are cancelled. The response is written into poiCacheBean
	 * and reported to searchCallback.
	 */
	public void sendSearchRequest(SenderResultModel resultModel) {
		if (resultModel != null) {
			if(!YouthNavigator.isNetworkAvailable(getActivity())){
				ToastUtil.show("当前未连接到网络");
				return;
			}
			searchToken = resultModel.getToken();
			LogUtil2.logDebug("token:" + searchToken);
			setLoadingState(true);
			cancelOtherSession("startLocationMarkPoiSearch",searchToken);
			BussinessSendModelBuilder sendModelBuilder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
			sendModelBuilder.setShowLoading(false).setCacheBean(poiCacheBean);
			CtripBussinessExchangeModel exchangeModel = sendModelBuilder.create();
			exchangeModel.setServerInterface(searchCallback);
			ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
		}
	}

	/**
	 * Shows either the progress bar or the list, never both at once.
	 */
	public void setLoadingState(boolean isLoading) {
		if (isLoading) {
			progressBar.setVisibility(View.VISIBLE);
			locationListView.setVisibility(View.GONE);
		} else {
			progressBar.setVisibility(View.GONE);
			locationListView.setVisibility(View.VISIBLE);
		}
	}

	////////////////////////// listener

	public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// 在有滚动的情况下关闭键盘
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
					|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
				if (searchEditText != null) {
					KeyboardHelper.hideKeyboard(searchEditText);
				}
			}
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			
		}
	};
	
	protected TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Logs the action and checks the network on every edit, before the text is compared
			// with the last keyword.
			ActionLogUtil.logAction("c_upload__poi_search");
			if(!userEdited){
				userEdited = true;
			}
			if(!YouthNavigator.isNetworkAvailable(getActivity())){
				ToastUtil.show("当前未连接到网络");
				return;
			}
			// Only the trimmed, capped copy becomes the keyword; the field keeps what was typed.
			// For example, 18 characters give a 15-character keyword and a toast on each edit
			// while the text stays that long.
			String afterEditText = searchEditText.getText().toString().trim();
			if(afterEditText.length() > 15){
				afterEditText = afterEditText.substring(0,15);
				ToastUtil.show("输入的字数不能超过15个");
			}
			
			if (StringUtil.isEmpty(afterEditText)) {
				// The equality check makes edits that trim to the same text, such as adding a
				// trailing space to "abc", do nothing.
				if (!keyword.equals(afterEditText)) {
					cleanSearchIcon.setVisibility(View.INVISIBLE);
					keyword = afterEditText;
					lastLength = 0;
					searchHandler.removeMessages(3);
					BusinessController.setThreadState(searchToken,ThreadStateEnum.cancel);
					searchToken = "";
					setLoadingState(false);
					if (suggestList != null) {
						suggestList.clear();
					}
					if (suggestAdapter != null) {
						suggestAdapter.notifyDataSetChanged();
					}
				}
			} else {
				cleanSearchIcon.setVisibility(View.VISIBLE);
				if (!keyword.equals(afterEditText)) {
					keyword = afterEditText;
					BusinessController.setThreadState(searchToken,ThreadStateEnum.cancel);
					searchToken = "";
					searchHandler.removeMessages(3);
					// search sooner while the user is typing than while deleting
					if (keyword.length() > lastLength) {
						searchHandler.sendEmptyMessageDelayed(3, 300);
					} else {
						searchHandler.sendEmptyMessageDelayed(3, 500);
					}
					lastLength = keyword.length();
				}
			}
		}
	};

	/**
	 * Reports back for requests sent by sendSearchRequest; the results are read from poiCacheBean,
	 * not from responseModel.
	 */
	private ServerInterface searchCallback = new ServerInterface() {
		
		@Override
		public void onSuccess(String requestType, ResponseModel responseModel, boolean cacheValided) {
			if(poiCacheBean != null){
				setLoadingState(false);
				// suggestList is pointed at the cache bean's list rather than copied, so
				// onItemClick indexes the same list the results arrived in.
				suggestList = (ArrayList<SuggestResultModel>) poiCacheBean.suggestPOISeachList;
				String keyText = null;
				if(searchEditText != null){
					keyText = searchEditText.getText().toString();
				}
				if(suggestList != null && !suggestList.isEmpty() && StringUtil.isEmpty(keyText)){
					ActionLogUtil.logAction("c_upload__poi_navi");
				}
				// When a search for non-empty text finds nothing, the untrimmed field text is
				// offered as a single "CUSTOM" entry so the user can still pick it.
				if(suggestList != null && suggestList.isEmpty() && !StringUtil.isEmpty(keyText)){
					SuggestResultModel result = new SuggestResultModel();
					result.name = keyText;
					result.type = "CUSTOM";
					result.subType = "CUSTOM";
					suggestList.add(result);
				}
				suggestAdapter.notifyDataSetChanged();
				
			}
		}
		
		@Override
		public void onStart(SenderResultModel senderResultModel) {
			
		}
		
		@Override
		public void onCancel(String arg0, ResponseModel arg1) {
			
		}
		
		@Override
		public void onFail(String arg0, ResponseModel responseModel, boolean hasHistoryData) {
			setLoadingState(false);
			ToastUtil.show("搜索失败，请稍候再试");
		}
	};
	
	@Override
	public void onClick(View v) {
		// Taps that ClickUtil counts as a fast double click are dropped.
		if(ClickUtil.isFastDoubleClick()){
			return;
		}
		switch(v.getId()){
		case R.id.close_btn:
			goBack();
			break;
		case R.id.clean_search_text:
			resetSearch();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops any pending search message so no search runs after the fragment is destroyed.
		searchHandler.removeMessages(3);
	}
	
	

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (searchEditText != null) {
			KeyboardHelper.hideKeyboard(searchEditText);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.layoutInflater = inflater;
		View layout = inflater.inflate(R.layout.youth_location_choose_layout, null);
		closeButton = (Button) layout.findViewById(R.id.close_btn);
		searchEditText = (EditText) layout.findViewById(R.id.search_location_et);
		locationListView = (ListView) layout.findViewById(R.id.loaction_list);
		locationListView.setAdapter(suggestAdapter);
		locationListView.setOnItemClickListener(this);
		progressBar = (ProgressBar) layout.findViewById(R.id.loading_progress);
		cleanSearchIcon = (ImageView) layout.findViewById(R.id.clean_search_text);
		initSearch();
		return layout;
	}

	/**
	 * Position indexes suggestList directly, since no header views are added to this list.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SuggestResultModel selectPoi = suggestList.get(position);
		if(selectPoi != null){
			if("DISTRICT".equals(selectPoi.type)){
				ActionLogUtil.logAction("c_upload__poi_search_reasult_chosen");
			}else if("CUSTOM".equals(selectPoi.type)){
				ActionLogUtil.logAction("c_upload__poi_addnew");
			}
			String poiName = selectPoi.name;
			if(StringUtil.isEmpty(poiName)){
				poiName = "";
			}
			LogUtil2.logDebug("onItemClick::poiName="+poiName);
			// Setting the text also runs the TextWatcher; the cursor is then moved to the end of
			// the new text.
			searchEditText.setText(poiName);
			searchEditText.setSelection(searchEditText.getText().length());

			dismissSelf();
			if(selectCallback != null){
				// The callback gets a clone of the chosen entry rather than the element held in
				// suggestList.
				selectCallback.onResult(selectPoi.clone());
			}
		}
	}
}
