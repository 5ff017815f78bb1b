/*
 * Shows the merchant's three certification statuses and lets an uncertified one be submitted.
 * loadCertifications fetches the statuses and bindItems rebuilds the list with a fixed order of
 * company, guide and driver. Clicking a row with status 0 opens IdentificationSubmitFragment. Its
 * result updates the row at the type's code minus one and refreshes the adapter.
 */
package ctrip.android.view.destination.merchant.acquirer.quality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.support.ActivityStarter;
import ctrip.android.view.destination.support.Checker;
import ctrip.android.view.destination.widget.FrameLayout4Loading;
import ctrip.android.youth.R;
import ctrip.business.districtEx.DistrictLocalMerchantsQualificationAddResponse;
import ctrip.business.districtEx.DistrictMyLocalMerchantsQualificationSearchResponse;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.ArrayList;

public class QualityCertificationFragment extends GSBaseFragment {	
	
	/**
	 * Merchant id from KEY_ID, used both for the search request and for submissions.
	 */
	int entityId;
	
	FrameLayout4Loading loadingView;
	private ListView listView;
	
	/**
	 * Always filled in QualityType order, so index = code - 1 finds a type's row.
	 */
	ArrayList<CertificationItem> items;
	
	CertificationAdapter adapter;
	
	public static void start(FragmentActivity activity, int entityId){
		Bundle bundle = new Bundle();
		bundle.putInt("KEY_ID", entityId);
		
		GSGenericFragmentActivity.start(activity, QualityCertificationFragment.class, bundle);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if(args != null){
			entityId = args.getInt("KEY_ID");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gs_merchant_quality_certification_layout, null);
	}
	
	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		items = new ArrayList<CertificationItem>();
		
		loadingView = (FrameLayout4Loading)view.findViewById(R.id.data_loading);
		// The retry action on the error view reruns the same request.
		loadingView.setRefreashClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				loadCertifications();
			}});
		
		listView = (ListView)view.findViewById(R.id.gs_merchant_quality_listview);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent,
					View itemView, int position, long id) {
				if(Checker.isFastDoubleClick()) return;
				CertificationItem item = (CertificationItem) parent.getItemAtPosition(position);
				// Only rows with status 0 (uncertified) open the submit screen; rows under review
				// or certified ignore clicks.
				if(item.status == 0){
					IdentificationSubmitFragment.start(getActivity(), entityId, item.type, item.title, new ActivityStarter.OnActivityResultCallback() {
						@Override
						public void onActivityResult(int requestCode, int resultCode, Intent data) {
							if(resultCode == Activity.RESULT_OK){
								Bundle args = data.getExtras();
								DistrictLocalMerchantsQualificationAddResponse response = 
										(DistrictLocalMerchantsQualificationAddResponse) args.getSerializable("KEY_VALUE");
								// For example, GUIDE has code 2, giving index 1, the second row
								// added in bindItems.
								int index = ((QualityType)args.getSerializable("KEY_TYPE")).code - 1;
								// A resultStatus other than 1 or 2 keeps the old text, but the
								// status is still overwritten below.
								if(response.resultStatus == 1){
									items.get(index).statusText = "审核中";
								} else if(response.resultStatus == 2){
									items.get(index).statusText = "已认证";
								}
								items.get(index).status = response.resultStatus;
								adapter.notifyDataSetChanged();
							}
						}});
				}
			}
		});
		loadCertifications();
	}
	
	/**
	 * Clears and rebuilds the rows on each load and attaches a new adapter to the list.
	 */
	private void bindItems(DistrictMyLocalMerchantsQualificationSearchResponse response){
		items.clear();
		items.add(new CertificationItem(this, "企业认证", QualityType.COMPANY, response.enterpriseStatus));
		items.add(new CertificationItem(this, "导游证认证", QualityType.GUIDE, response.guideStatus));
		items.add(new CertificationItem(this, "驾驶证认证", QualityType.DRIVER, response.driverStatus));
		adapter = new CertificationAdapter(this);
		listView.setAdapter(adapter);
	}
	
	final void loadCertifications(){
		loadingView.showLoading();
		DataEvent event = new DataEvent(){
			@Override
			public void onSuccess(Object resultData) {
				onSearchResponse((DistrictMyLocalMerchantsQualificationSearchResponse)resultData);
			}

			public void onSearchResponse(DistrictMyLocalMerchantsQualificationSearchResponse t) {
				// A null response returns without hiding the loading view.
				if(Checker.needBreak(QualityCertificationFragment.this) || null == t) return;
				bindItems(t);
				loadingView.hideLoading();
			}
			@Override
			public void onFail(int errCode, ResponseModel errMsg) {
				// Shows the error view, whose refresh listener calls loadCertifications again.
				loadingView.showErrorView(errMsg);
			}
		};
		
		ModuleManager.getMerchantsSender().getDistrictMyLocalMerchantsQualificationSearch(event, entityId);
	}
}
