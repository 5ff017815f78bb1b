/*
 * Shows the frequent travellers kept in the session cache, refreshed once from the server when the
 * view is made, and opens the traveller editor over the list to add (新增) or edit one. While its
 * view lives, the list listens to its fragment manager's back stack, and any change redraws the
 * rows from the cache, so a saved or deleted traveller shows once the editor is gone. The editor's
 * target is this list, whose person callback is the single instance it holds, whatever tag is
 * asked for.
 */
package ctrip.base.logical.component.commonview.person;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.R;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.PersonModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.widget.PersonDownloader;

/**
 * My account's frequent travellers: the list the server holds, 新增 to add one and a row to edit it
 * in the traveller editor; the list is shown again when the editor closes.
 */
public class PersonListForUserInfo extends CtripServiceFragment implements FragmentManager.OnBackStackChangedListener {
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private TextView emptyView;
    private final PersonCallback personCallback = new PersonCallback();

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
        listView = (ListView) view.findViewById(R.id.common_info_list);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        emptyView = (TextView) view.findViewById(R.id.common_info_list_empty);
        emptyView.setText(R.string.tabs_person_empty);
        View addButton = view.findViewById(R.id.common_info_list_add);
        addButton.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                // "isAdd" without a "PersonModel" makes the editor start on a new person.
                args.putBoolean("isAdd", true);
                openEditor(args);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                Bundle args = new Bundle();
                // The rows are built from the cache in its order, so the row's position indexes
                // the same cache list.
                args.putSerializable("PersonModel", SessionCache.getInstance().getPersonList().get(position));
                openEditor(args);
            }
        });
        // The listener is registered here and removed in onDestroyView, so it lives exactly as
        // long as the view.
        getFragmentManager().addOnBackStackChangedListener(this);
        ExchangeSender.send(new BussinessSendModelBuilder(PersonDownloader.getInstance().sendGetPersonList())
                .setServerInterface(new ServerInterface() {
                    @Override
                    public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                        showPersons();
                    }
                }).setShowLoading(true).create(), this, getActivity());
        // The cached travellers show at once; the load's answer redraws them.
        showPersons();
        return view;
    }

    /** The traveller editor over the list; it saves through the list's person callback. */
    private void openEditor(Bundle args) {
        PersonEditViewForUserInfoV2 editor = PersonEditViewForUserInfoV2.newInstance(args);
        // The target lets the editor reach this list and its person callback.
        editor.setTargetFragment(this, 0);
        FragmentHelper.addFragment(getFragmentManager(), editor, "person_edit");
    }

    @Override
    public PersonCallback getPersonCallBackByTag(String tag) {
        return personCallback;
    }

    @Override
    public void onDestroyView() {
        getFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroyView();
    }

    /** An editor over the list closed: the travellers may have changed. */
    @Override
    public void onBackStackChanged() {
        // This runs on every push and pop, opening an editor included, so the list is redrawn then
        // as well.
        showPersons();
    }

    private void showPersons() {
        // The back stack may change before the view has been made; then there is nothing to
        // redraw.
        if (adapter == null) {
            return;
        }
        adapter.clear();
        // a load's answer fills the list on its worker under the cache's lock
        synchronized (SessionCache.getInstance()) {
            for (PersonModel person : SessionCache.getInstance().getPersonList()) {
                adapter.add(person.nameCN.length() > 0 ? person.nameCN : person.nameEN);
            }
        }
        // With no travellers, the list is hidden and the empty text is shown in its place.
        listView.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }
}
