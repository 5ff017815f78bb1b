package ctrip.base.logical.component.commonview.listchoice;

import android.content.Intent;
import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.business.viewmodel.BasicLocationDataModel;

/**
 * The airport chooser of the flight hub's airport guide tab: the airports that have a guide, the
 * one of the extra "BasicLocationDataModel" marked; the airport picked comes back under the same
 * extra.
 */
public class ListChoiceActivityForAirportStrategy extends CtripBaseActivityV2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListChoiceForAirportStrategy fragment = (ListChoiceForAirportStrategy) getSupportFragmentManager()
                .findFragmentByTag(ListChoiceForAirportStrategy.class.getName());
        if (fragment == null) {
            fragment = new ListChoiceForAirportStrategy(
                    (BasicLocationDataModel) getIntent().getSerializableExtra("BasicLocationDataModel"));
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
        fragment.setOnListChoiceListener(new OnListChoiceListener<BasicLocationDataModel>() {
            @Override
            public void onListItemSelected(BasicLocationDataModel item) {
                setResult(RESULT_OK, new Intent().putExtra("BasicLocationDataModel", item));
                finish();
            }
        });
    }
}
