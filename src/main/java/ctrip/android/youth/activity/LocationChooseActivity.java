package ctrip.android.youth.activity;

import android.content.Intent;
import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.fragment.LocationChooseFrament;
import ctrip.android.youth.fragment.ResultCallback;
import ctrip.business.youth.model.SuggestResultModel;

public class LocationChooseActivity extends CtripBaseActivityV2 {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The "data" extra is passed on unchanged; without the extra the fragment receives null.
		LocationChooseFrament lf = new LocationChooseFrament(intent.getStringExtra("data"));
		lf.setSelectCallback(resultListener);
		if(getSupportFragmentManager()!=null){
			FragmentHelper.addFragment(getSupportFragmentManager(), lf, lf.getTagName());
		}
	}

	private ResultCallback resultListener = new ResultCallback() {
		@Override
		public <E> void onResult(E model) {
			// Only a SuggestResultModel closes the screen; null or any other type is ignored.
			if (model != null && model instanceof SuggestResultModel) {
				returnResult((SuggestResultModel) model);
			}
		}
	};

	/**
	 * Callers read the model back under the key "POI_SUGGEST_MODEL" of a RESULT_OK result.
	 */
	final void returnResult(SuggestResultModel model) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("POI_SUGGEST_MODEL", model);
		Intent intent = new Intent();
		intent.putExtras(bundle);

		setResult(RESULT_OK, intent);
		finish();
	}
}
