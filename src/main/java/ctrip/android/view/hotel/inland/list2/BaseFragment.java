/*
 * Base fragment that fetches its data through a server request and then has the subclass load it
 * into the page. requestData gets the subclass's sender model, gives its token to a ServerHandler
 * with one callback, and starts a DataReadThread. Each response ends in onServiceReturned, which
 * calls loadData. Progress and failure show in a CtripLoadingLayout when the view has one,
 * otherwise in dialog fragments tagged "start_fragment" and "fail_fragment". onAttach reads the
 * exchange models and cache bean from the activity's intent. onDestroy and onDetach cut pending
 * requests off from the fragment, and onResume logs the page view and by default reloads.
 */
package ctrip.android.view.hotel.inland.list2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.CtripSingleInfoDialogFragmentV2;
import ctrip.android.youth.R;
import ctrip.base.BaseCacheBean;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.handler.ServerHandler;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.cache.CacheBean;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.ThreadStateEnum;
import ctrip.business.util.DataReadThread;
import ctrip.business.util.LogUtil;
import ctrip.business.util.ThreadPool;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class BaseFragment extends Fragment {

	/**
	 * Comes from the page exchange model, or is built in onAttach from the class name after '#';
	 * stays null when neither gives one.
	 */
	protected CacheBean cacheBean;
	public CtripPageExchangeModel pageExchangeModel;
	public CtripBussinessExchangeModel bussinessExchangeModel;

	protected ServerHandler dataHandler;
	/**
	 * Latest token per key, used only by replaceToken to cancel the request it replaces.
	 */
	private HashMap<String, String> tokenMap = new HashMap<String, String>();
	/**
	 * Each token requestData has issued, never removed; onDestroy walks all of them.
	 */
	private ArrayList<String> tokens = new ArrayList<String>();
	/**
	 * Set true when a request starts, false on success, failure or a direct refresh.
	 */
	protected boolean requesting;
	/**
	 * Both dialogs are created on first use and then reused across requests.
	 */
	DialogFragment startFragment;
	DialogFragment failFragment;

	protected Bundle exchangeBundle;
	public String pageId;
	public String pageDescription;

	/**
	 * The single callback runs the whole request lifecycle, start dialog, then success or failure,
	 * and ends by reloading data unless a subclass takes the failure over.
	 */
	private ArrayList<ServerInterface> createCallbacks() {
		ArrayList<ServerInterface> callbacks = new ArrayList<ServerInterface>();
		callbacks.add(new ServerInterface() {

			@Override
			public void onStart(SenderResultModel info) {
				logDebug("bussinessStar>>>");
				// A subclass may return null from createStartFragment, in which case no start
				// dialog is shown.
				if (startFragment == null) {
					startFragment = createStartFragment();
				}
				if (startFragment != null) {
					FragmentManager fg = getFragmentManager();
					if (fg != null) {
						FragmentTransaction ft = fg.beginTransaction();
						// Adding only when the tag is absent keeps a repeated onStart from adding
						// the same dialog twice.
						if (fg.findFragmentByTag("start_fragment") == null) {
							ft.add(startFragment, "start_fragment");
						}
						ft.show(startFragment);
						ft.commit();
					}
				}
			}
			
			public void bussinessUpdate(String txt, ResponseModel model) {
			}

			@Override
			public void onSuccess(String acr, ResponseModel model, boolean shouldShowUpdate) {
				requesting = false;
				logInfo("bussinessSuccess<<<");
				// The page chooses its feedback style: inline loading layout, or removal of any
				// start and fail dialogs still attached.
				if (hasLoadingLayout()) {
					hideLoading();
				} else {
					FragmentManager fg = getFragmentManager();
					if (fg == null)
						return;
					FragmentTransaction ft = fg.beginTransaction();
					if (fg.findFragmentByTag("start_fragment") != null) {
						ft.remove(startFragment);
					}
					if (fg.findFragmentByTag("fail_fragment") != null) {
						ft.remove(failFragment);
					}
					ft.commit();
				}
				onServiceReturned();
			}

			@Override
			public void onFail(String acr, ResponseModel model, boolean shouldShowUpdate) {
				logError("bussinessFail<<<");
				requesting = false;
				// When the subclass handles the failure it returns here, so neither the error
				// display nor loadData runs.
				if (handleBusinessFailure(model))
					return;
				// The loading layout is shown first so its error state is visible.
				if (hasLoadingLayout()) {
					showLoading();
					showLoadingError(model);
				} else {

					FragmentManager fg = getFragmentManager();
					if (fg == null)
						return;
					FragmentTransaction ft = fg.beginTransaction();
					if (fg.findFragmentByTag("start_fragment") != null) {
						ft.remove(startFragment);
					}
					// The default is a single-button dialog with a network-error retry message.
					if (failFragment == null)
						failFragment = createNetworkErrorDialog();
					if (fg.findFragmentByTag("fail_fragment") == null) {
						ft.add(failFragment, "fail_fragment");
					}
					ft.show(failFragment);
					ft.commit();
				}
				// loadData runs after a failure too, so the subclass renders whatever data it
				// already has.
				onServiceReturned();
			}
		});
		return callbacks;
	}
	
	/**
	 * True only once the view exists and contains the loading layout, so before onCreateView the
	 * dialog path is used.
	 */
	private boolean hasLoadingLayout(){
		View view=getView();
		return view!=null&&view.findViewById(R.id.mCtripLoadingLayout)!=null;
	}
	

	private void onServiceReturned() {
		// Removing the start time means each stored value is logged for at most one response.
		Long start = (Long) DataCache.getInstance().remove("service_start");
		if (start != null) {
			logInfo("service back use : "
					+ (System.currentTimeMillis() - start));
		}
		loadData();
	}

	protected abstract void loadData();

	public void logDebug(Object info) {
		Log.d(getClass().getSimpleName(), String.valueOf(info));
	}

	/**
	 * Returns true when the subclass has handled the failure itself.
	 */
	protected boolean handleBusinessFailure(ResponseModel resultModel) {
		return false;
	}

	protected abstract SenderResultModel createSenderModel();

	public void showLoadingError(ResponseModel response) {
		View view = getView();
		if (view != null) {
			CtripLoadingLayout loadingLayout = (CtripLoadingLayout) view
					.findViewById(R.id.mCtripLoadingLayout);
			if (loadingLayout != null) {
				loadingLayout.showError(response);
			}
		}
	}

	public void logError(Object info) {
		Log.e(getClass().getSimpleName(), String.valueOf(info));
	}

	/**
	 * Cancels the request previously stored under the key and stores the new token.
	 */
	public void replaceToken(String key, String token) {
		// Example: after replaceToken("list", "t1"), calling replaceToken("list", "t2") cancels t1
		// in the thread pool and controller, then stores t2.
		String old = tokenMap.get(key);
		// Nothing is cancelled the first time a key is used.
		if (!StringUtil.isEmpty(old)) {
			ThreadPool.getInstance().cancleResponseModel(old);
			BusinessController.setThreadState(old, ThreadStateEnum.cancel);
		}
		tokenMap.put(key, token);
	}

	public void logInfo(Object info) {
		Log.i(getClass().getSimpleName(), String.valueOf(info));
	}

	public void showLoading() {
		View view = getView();
		if (view != null) {
			CtripLoadingLayout loadingLayout = (CtripLoadingLayout) view
					.findViewById(R.id.mCtripLoadingLayout);
			if (loadingLayout != null) {
				loadingLayout.showLoading();
			}
		}
	}
	
	public void hideLoading() {
		View view = getView();
		if (view != null) {
			CtripLoadingLayout loadingLayout = (CtripLoadingLayout) view
					.findViewById(R.id.mCtripLoadingLayout);
			if (loadingLayout != null) {
				loadingLayout.hideLoading();
			}
		}
	}

	public void showNetworkError() {
		View view = getView();
		if (view != null) {
			CtripLoadingLayout loadingLayout = (CtripLoadingLayout) view
					.findViewById(R.id.mCtripLoadingLayout);
			if (loadingLayout != null) {
				loadingLayout.showError();
			}
		}
	}

	/**
	 * The builder is passed to the dialog under the key "CtripHDBaseDialogFragment" in its
	 * arguments.
	 */
	protected DialogFragment createNetworkErrorDialog() {
		Bundle arguments = new Bundle();
		CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
				CtripDialogType.SINGLE, "");
		builder.setDialogContext("网络不给力 ，请重试");
		arguments.putSerializable("CtripHDBaseDialogFragment", builder);
		return CtripSingleInfoDialogFragmentV2.getInstance(arguments);
	}

	/**
	 * Default is an empty DialogFragment; override to show a custom progress dialog, or return
	 * null for none.
	 */
	protected DialogFragment createStartFragment() {
		return new DialogFragment();
	}

	/**
	 * Override to return false when the page must not reload in every onResume.
	 */
	protected boolean isRefreshOnResume() {
		return true;
	}

	public void requestData() {
		requesting = true;
		SenderResultModel sender = createSenderModel();
		// When the sender can't send asynchronously, the page loads at once from loadData; the
		// handler and read thread below are set up either way.
		if (sender.isCanSender() && sender.isUnSync()) {

		} else {
			logError("resfresh directly");
			requesting = false;
			showLoading();
			loadData();
		}
		// The field keeps only the newest handler, so onDetach clears callbacks of the most recent
		// request alone.
		dataHandler = new ServerHandler(sender.getToken());
		dataHandler.setServerInterfaces(createCallbacks());
		// Recorded so onDestroy can find this request's thread by token.
		tokens.add(sender.getToken());
		new DataReadThread(sender.getToken(), dataHandler,
				dataHandler.obtainMessage(), null).start();
	}

	/**
	 * Sends a back key-down to the host activity, as if the user pressed back; does nothing while
	 * detached.
	 */
	public void pressBack() {
		Activity activity = getActivity();
		if (activity != null)
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(
					KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * Reads the business exchange model (and its jump bundle) and the page exchange model from the
	 * host activity's intent extras; either may be missing.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Intent intent = activity.getIntent();
		if (intent != null) {
			Bundle data = intent.getExtras();
			if (data != null) {
				CtripBussinessExchangeModel.BussinessSendModelBuilder bussinessModelBuilder = data
						.getParcelable("CtripBussinessExchangeModel");
				if (bussinessModelBuilder != null) {
					bussinessExchangeModel = bussinessModelBuilder.create();
					exchangeBundle = bussinessExchangeModel.getJumpBundle();
				}
				// page exchange model
				if (data.getParcelable("CtripBaseExchangeModel") != null) {
					pageExchangeModel = (CtripPageExchangeModel) data
							.getParcelable("CtripBaseExchangeModel");
					LogUtil.e("HotelListFragment onCreate"
							+ pageExchangeModel.cacheBeanName
							+ pageExchangeModel.getCacheBean());

					cacheBean = pageExchangeModel.getCacheBean();
					if (cacheBean == null) {
						String className = pageExchangeModel.cacheBeanName;
						// Example: a name "a#b.C" becomes "b.C"; a name without '#' leaves
						// cacheBean null.
						if (!StringUtil.isEmpty(className)
								&& className.indexOf("#") >= 0) {
							// the cache class name follows the '#'
							className = className.substring(className
									.indexOf("#") + 1);
							Class cacheBeanClass = null;
							try {
								cacheBeanClass = Class.forName(className);
								// A BaseCacheBean subclass gets a new instance through its
								// no-argument constructor; a SessionCache class maps to the shared
								// singleton; any other class leaves cacheBean null.
								if (BaseCacheBean.class
										.isAssignableFrom(cacheBeanClass)) {
									cacheBean = (BaseCacheBean) cacheBeanClass
											.newInstance();
								} else if (SessionCache.class
										.isAssignableFrom(cacheBeanClass)) {
									cacheBean = SessionCache.getInstance();
								}
								// Only a BaseCacheBean is stored back on the model, so the next
								// read finds it without reflection.
								if (cacheBean instanceof BaseCacheBean) {
									pageExchangeModel.setCacheBean((BaseCacheBean) cacheBean);
								}
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
							} catch (java.lang.InstantiationException e) {
								e.printStackTrace();
							} catch (IllegalAccessException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		// The loop walks a copy of the token list, not the live list.
		ArrayList<String> copyTokens = new ArrayList<String>();
		copyTokens.addAll(tokens);
		try {
			Iterator<String> iterator = copyTokens.iterator();
			while (iterator.hasNext()) {
				String next = iterator.next();
				DataReadThread dataThread = ThreadPool.getInstance()
						.findDataThread(next);
				if (dataThread != null) {
					// Clearing the handler stops a late response from reaching this destroyed
					// fragment.
					dataThread.setHandler(null);
					dataThread.setWait(false);
				}
			}
		} catch (Exception e) {
			logError("error in destroy");
		}
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (dataHandler != null) {
			// An empty callback list means a response arriving after detach runs none of the
			// callbacks, which need the fragment's view and fragment manager.
			dataHandler.setServerInterfaces(new ArrayList<ServerInterface>());
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// A page view is logged each time the fragment becomes visible again.
		if (!hidden) {
			HashMap<String, Object> sumbitSuc = new HashMap<String, Object>();
			sumbitSuc.put("Description", pageDescription);
			CtripActionLogUtil.logPage(pageId, sumbitSuc);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Registers the host activity as the app's current one before logging and reloading.
		CtripBaseApplication.getInstance().setCurrentActivity(getActivity());
		logInfo("onResume");
		if (!isHidden()) {
			HashMap<String, Object> sumbitSuc = new HashMap<String, Object>();
			sumbitSuc.put("Description", pageDescription);
			CtripActionLogUtil.logPage(pageId, sumbitSuc);
		}
		// By default every resume calls loadData, even without a new request.
		if (isRefreshOnResume()) {
			loadData();
		}
	}
}
