package ctrip.base.logical.component.commonview.person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.youth.R;

/**
 * My account's frequent travellers.
 */
public class PersonListForUserInfo extends CtripServiceFragment {

    public static PersonListForUserInfo newInstance(Bundle bundle) {
        PersonListForUserInfo fragment = new PersonListForUserInfo();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The tag the common info page removes before it opens another list. */
    @Override
    public String getTagName() {
        return "common_info_list";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tabs_common_info_list, null);
        ((TextView) view.findViewById(R.id.common_info_list_title)).setText(R.string.tabs_person_list);
        ((ListView) view.findViewById(R.id.common_info_list)).setVisibility(View.GONE);
        TextView emptyView = (TextView) view.findViewById(R.id.common_info_list_empty);
        emptyView.setText(R.string.tabs_person_empty);
        emptyView.setVisibility(View.VISIBLE);
        return view;
    }
}
