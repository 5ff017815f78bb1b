/*
 * Lists journals fetched through the itinerary action. Each entry of the fetched map is filtered
 * by login state and wrapped in an ItineraryJournalModel, and the results are shown in a
 * bottom-refresh list with an empty view. Tapping a row opens that journal by id. A long press
 * asks for confirmation and then deletes the journal through removeDistrictJournal, reloading the
 * list on success. refresh(false) rebuilds the list from the cached map, while refresh(true), or
 * having no map yet, fetches the map again.
 */
package ctrip.android.view.destination.travels.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.support.DialogHelper;
import ctrip.android.view.destination.travels.journal.ItineraryLauncher;
import ctrip.android.view.destination.travels.model.ItineraryJournalModel;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.widget.FrameLayout4Loading;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripBottomRefreshListView;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.districtEx.DistrictJournalDetailSearchResponse;
import ctrip.sender.destination.core.IDataEvent;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.ArrayList;
import java.util.Map;

public class ItineraryMyLocalListFragment extends GSBaseFragment implements Refreshable {

	private CtripBottomRefreshListView listView;
	private FrameLayout4Loading loadingView;
	
	/**
	 * Created lazily by the first updateList call, and then reused for later updates.
	 */
	ItineraryListAdapter adapter;
	/**
	 * Null until the first non-null load. Its keys feed ItineraryJournalModel.create alongside the
	 * responses.
	 */
	Map<String, DistrictJournalDetailSearchResponse> journalMap;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.gs_ite_mylist_layout, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		loadingView = (FrameLayout4Loading)view.findViewById(R.id.loading_view);
		
		listView = (CtripBottomRefreshListView)view.findViewById(R.id.my_travel_list);		
		listView.setPromptText("没有更多结果了");
		listView.setLoadingText("加载中...");
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ItineraryJournalModel journal = adapter.getJournal(position);	
				ItineraryLauncher.openItinerary(getActivity(), journal.journalId);
			}
		});
		
		View emptytView = view.findViewById(R.id.no_data_layout);
		listView.setEmptyView(emptytView); 
		
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
					long id) {
				final ItineraryJournalModel journal = adapter.getJournal(position);
				DialogHelper.showDialog(getActivity(), "删除游记\n您确定要删除这篇游记吗？", "确定", "取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ActionLogger.log("c_travelnotes_delete");
								deleteJournal(journal);
							}
						},null);
				// Returning true consumes the long press, so the tap listener does not also open
				// the journal.
				return true;
			}
		});
		
		
		refresh(true);		
	}
	private void deleteJournal(final ItineraryJournalModel journal) {
		// The blocking overlay stays up until onDeleteFinished calls hideLoading.
		showLoading(false, "", false, false, "正在删除...", null);
		ModuleManager.getItineraryAction(CtripBaseApplication.getInstance()).removeDistrictJournal(new IDataEvent() {
			@Override
			public void onProcessFinish(int requestCode, Object object) {
				onDeleteFinished(requestCode,(Boolean) object);
			}
			public void onDeleteFinished(int requestCode, Boolean result) {
				hideLoading();
				// The result is unboxed here, so the callback must deliver a non-null Boolean.
				if (!result) {
					Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
					// A successful delete forces a new fetch, so the removed journal drops out of
					// the map.
					refresh(true);
				}
			}
		}, journal.journalId);
	}
	
	/**
	 * The first call attaches a new adapter; later calls hand the list to updateData with true.
	 */
	private void updateList(ArrayList<ItineraryJournalModel> journalModelList) {
		if (adapter == null) {
			adapter = new ItineraryListAdapter(getActivity(),  journalModelList, false);
			listView.setAdapter(adapter);
			
		}else {
			adapter.updateData(journalModelList,true);
		}
	}
	
	private boolean isOthersJournal(DistrictJournalDetailSearchResponse v) {
		String userId = BusinessController.getAttribute(CacheKeyEnum.user_id);
		// True only for a positive journalId with an author whose uid differs, ignoring case, from
		// the cached user_id. For example, journalId 0 always gives false, so that entry is kept.
		return (v.journalId > 0 && v.authorModel != null && !userId.equalsIgnoreCase(v.authorModel.ctripUid));
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void refresh(boolean forceRetrieval) {
		
		// The cached path needs both an existing map and no forced retrieval.
		if(journalMap != null && !forceRetrieval) {
			refreshList();
			
		} else {
			loadingView.showLoading();
			ModuleManager.getItineraryAction(CtripBaseApplication.getInstance()).getAllDistrictJournal(new IDataEvent() {
				@Override
				public void onProcessFinish(int reqeustCode, Object object) {
					onJournalsLoaded(reqeustCode,(Map<String, DistrictJournalDetailSearchResponse>) object);
					
				}
				public void onJournalsLoaded(int requestCode, Map<String, DistrictJournalDetailSearchResponse> journalMap) {
					// A null result keeps the earlier map and skips refreshList.
					if (journalMap != null) {
						ItineraryMyLocalListFragment.this.journalMap = journalMap;
						refreshList();
					}
							
				}
			});
		}
		
	}
	
	/**
	 * Requires journalMap to be non-null, which holds on both paths of refresh that reach it.
	 */
	final void refreshList() {
		
		ArrayList<ItineraryJournalModel> journalModelList = new ArrayList<ItineraryJournalModel>();			
		// Without a member login, journalId 5 is skipped and journalId 0 is kept. With one,
		// journalId 5 by author "A" is kept for user "a".
		for (Map.Entry<String, DistrictJournalDetailSearchResponse> entry : journalMap.entrySet()) {
			// Without a member login published journals are skipped; with one, journals of other authors are.
			if (ApplicationCache.getInstance().getLoginStatus()!=ApplicationCache.LoginStatusEnum.MemberLogin ?				
				entry.getValue().journalId > 0 				
				: isOthersJournal(entry.getValue()) ){
				continue;
			} else {				
				journalModelList.add(ItineraryJournalModel.create(entry.getKey(), entry.getValue()));
			}
		}
		updateList(journalModelList);
		// Both indicators end here: the list's load-more footer and the full loading view shown by
		// refresh.
		listView.finishLoadMore();
		loadingView.hideLoading();
	}


}
