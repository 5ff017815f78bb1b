/*
 * Opens the image viewer when a thumbnail in a PoiImageAdapter photo row is tapped.
 */
package ctrip.android.view.destination.poi.detail;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import ctrip.android.view.destination.common.pic.viewer.ImageListFragment;
import ctrip.android.view.destination.poi.viewmodel.ImpressViewModel;

class PoiImageItemClickListener implements AdapterView.OnItemClickListener{
	
	final ImpressViewModel viewModel;
	final PoiImageAdapter adapter;
	
	PoiImageItemClickListener(PoiImageAdapter adapter,
			ImpressViewModel viewModel) {
		this.adapter = adapter;
		this.viewModel = viewModel;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Starts at this row's group index in the adapter's photoGroups, at the tapped thumbnail.
		// The cast requires the adapter's context to be a FragmentActivity.
		ImageListFragment.show(
				(FragmentActivity)adapter.context,
				viewModel.getImageGroupIndex(),
				position,
				adapter.photoGroups);
		
	}

}
