/*
 * Lists letters page by page and opens a letter's detail activity, with its id as "LETTER_ID",
 * when its row is tapped. loadData and the refresh button both call loadLetters(1), which shows
 * the loading state and clears the list and total. The load-more listener requests pageNo + 1
 * while the adapter holds fewer rows than totalCount. showLetters takes the total from each
 * response and appends new items. The letters list backs both the adapter and item clicks, and
 * pageNo tracks the last page requested.
 */
package ctrip.android.view.destination.gshome.mygs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.widget.FrameLayout4Loading;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.widget.CtripBottomRefreshListView;
import ctrip.base.logical.component.widget.LoadMoreListener;
import ctrip.business.districtEx.DistrictMyLetterListSearchResponse;
import ctrip.business.districtEx.model.DistrictMyLetterItemModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.ArrayList;

public class MyCommunityLettersFragment extends GSBaseFragment implements View.OnClickListener {

	CtripBottomRefreshListView listView;

	private View emptyView;

  	FrameLayout4Loading loadingView;

	ArrayList<DistrictMyLetterItemModel> letters = new ArrayList<DistrictMyLetterItemModel>();

	int pageNo = 1;

	int totalCount = 0;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    DistrictMyLetterItemModel item = letters.get(position);
		    Intent intent = new Intent(getActivity(), MyCommunityLetterDetailActivity.class);
		    intent.putExtra("LETTER_ID", item.letterId);
		    startActivity(intent);
	    }
    };

    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
	    @Override
	    public void onLoadMore() {
		    // With 20 loaded and totalCount 35 this requests the next page. With 35 loaded it only
		    // shows "no more".
		    int count = adapter.getCount();
		    if (count < totalCount) {
			    loadLetters(pageNo + 1);
		    } else {
			    listView.showNoMore();
		    }
	    }
    };

	BaseAdapter adapter = new BaseAdapter() {

	    @Override
	    public int getCount() {
		    return letters.size();
	    }

	    @Override
	    public Object getItem(int position) {
		    return letters.get(position);
	    }

	    @Override
	    public long getItemId(int position) {
		    return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
		    if (convertView == null) {
			    // Rows reuse convertView, so every field is set again on each call.
			    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_mycommunity_letter_item, null);
		    }
		    DistrictMyLetterItemModel letter = letters.get(position);
		    TextView letterTitle = (TextView) convertView.findViewById(R.id.letter_title);
		    TextView letterUser = (TextView) convertView.findViewById(R.id.username);
		    TextView letterTime = (TextView) convertView.findViewById(R.id.letter_date);
		    ((ImageView) convertView.findViewById(R.id.new_sign)).setVisibility(letter.isReading ? View.INVISIBLE : View.VISIBLE);
		    letterTitle.setText(letter.letterTitle);
		    letterUser.setText(letter.letterUser);
		    letterTime.setText(DateUtil.formatDate(letter.publishTime, 4));
		    return convertView;
	    }
    };




    private void loadLetters(final int pageNumber) {
        // Page 1 starts over: the loading view is shown and the total and letters are cleared
        // before the request.
        if (pageNumber == 1) {
            loadingView.showLoading();
            totalCount = 0;
            letters.clear();
        }
        // Recorded before the request is sent, and stepped back when the request fails.
        this.pageNo = pageNumber;
	    ModuleManager.getDestinationActivitySender().searchDistrictMyLetterList(new DataEvent() {
		    @Override
		    public void onSuccess(Object data) {
			    handleResponse((DistrictMyLetterListSearchResponse) data);
		    }

		    void handleResponse(DistrictMyLetterListSearchResponse response) {
			    loadingView.hideLoading();
			    showLetters(response);
		    }

		    @Override
		    public void onFail(int errCode, ResponseModel result) {
			    // On failure the footer goes back to its load-more state so the user can scroll to
			    // try again; a failed page 1 shows the loading view's error state and refresh button.
			    pageNo = pageNumber - 1;
			    listView.resetLoadMore();
			    listView.finishLoadMore();
			    if (pageNumber == 1) {
				    loadingView.showErrorView(result);
			    }
		    }
	    }, pageNumber);
    }

	private void showLetters(DistrictMyLetterListSearchResponse response) {

		// Each response overwrites the total, so the load-more check follows the server's latest
		// count.
		totalCount = response.totalCount;
		// A zero total shows the empty view and leaves the list hidden.
		if (totalCount == 0) {
			listView.finishLoadMore();
			emptyView.setVisibility(View.VISIBLE);
		} else if (letters.size() >= totalCount) {
			listView.setVisibility(View.VISIBLE);
			listView.showNoMore();
		} else  {
			listView.setVisibility(View.VISIBLE);
			letters.addAll(response.itemList);
			adapter.notifyDataSetChanged();
			listView.resetLoadMore();
			listView.finishLoadMore();
		}

	}

	@Override
	public View createContentView(View view, ViewGroup container, Bundle bundle) {
		// Sets PageCode before the layout is built.
		this.PageCode = "myctrip_privatemessage";
		view =  getInflater().inflate(R.layout.gs_mycommunity_letters_layout, null);

		loadingView = (FrameLayout4Loading) view.findViewById(R.id.loading_view);
		listView = (CtripBottomRefreshListView) view.findViewById(R.id.myletter_lv);
		listView.setPromptText("没有更多结果了");
		listView.setLoadingText("加载中...");
		listView.setVisibility(View.GONE);
		// The adapter and both listeners are attached once here, and later loads only change the
		// letters list.
		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(loadMoreListener);
        listView.setOnItemClickListener(itemClickListener);

		emptyView = view.findViewById(R.id.no_content_view);
        TextView emptyTextView = (TextView) emptyView.findViewById(R.id.empty_msg_tv);
        emptyTextView.setText("暂无私信");

        this.loadingView.setRefreashClickListener(this);

		return view;
	}

	@Override
	public void loadData() {
		loadLetters(1);
	}

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.load_layout_refreash_btn:
                loadLetters(1);
                break;
        }
    }
}
