/*
 * Debounces keyword auto-complete for comment search. scheduleSearch drops any pending run, then
 * posts this task on a Handler after a delay. When run, the task shows the progress bar and builds
 * a request for the fragment's lastKeyword. It passes the new token to cancelOtherSession under
 * the fragment's TAG, then sends the request with itself as the callback. Success hands
 * lastKeyword and the cached keyword list to the keyword adapter; success, failure and error each
 * hide the progress bar.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.os.Handler;
import android.view.View;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelCommentSearchSender;

class HotelCommentKeywordSearchTask implements ServerInterface, Runnable {

	final HotelCommentSearchFragment fragment;
	private Handler handler;

	HotelCommentKeywordSearchTask(final HotelCommentSearchFragment fragment) {
		this.fragment = fragment;
		// A Handler made without a Looper binds to the constructing thread's looper. Build this
		// task on the UI thread, because run touches views.
		handler = new Handler();
	}

	public void cancelSearch() {
		handler.removeCallbacks(this);
		fragment.cancelOtherSession(HotelCommentSearchFragment.TAG ,  null);
	}

	public void scheduleSearch(final long delayMillis) {
		// Cancelling first keeps at most one run pending. For example, scheduleSearch(300) at 0 ms
		// and again at 200 ms sends a single request at 500 ms.
		cancelSearch();
		handler.postDelayed(this, delayMillis);

	}
	
	@Override
	public void onStart(SenderResultModel senderResultModel) {
	}

	@Override
	public void onFail(String tag, ResponseModel viewModel, boolean isCache) {
		fragment.progressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onSuccess(String tag, ResponseModel viewModel, boolean flag) {
		fragment.progressBar.setVisibility(View.INVISIBLE);
		// lastKeyword is read when the reply arrives, not when the request was built.
		fragment.keywordAdapter.showSearchResults(fragment.lastKeyword,fragment.cacheBean.keywordList);
		
	}

	public void onError(String tag, ResponseModel viewModel, boolean flag) {
		fragment.progressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void run() {
		fragment.progressBar.setVisibility(View.VISIBLE);
		SenderResultModel senderResultModel = HotelCommentSearchSender.getInstance().sendGetKeywordAutoCompleteByInput(fragment.cacheBean, fragment.lastKeyword);
		fragment.cancelOtherSession(HotelCommentSearchFragment.TAG ,  senderResultModel.getToken());
		CtripBussinessExchangeModel bussinessSendModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel).setServerInterface(this).create();
		ExchangeSender.send(bussinessSendModel, fragment, (CtripBaseActivityV2) fragment.getActivity());
	}
}
