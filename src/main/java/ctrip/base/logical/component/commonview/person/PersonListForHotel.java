/*
 * Lists the saved persons from the session cache as a multiple-choice list, shows them at once and
 * again when a fresh load from the server answers, and on 确定 turns the checked rows into the hotel
 * order's guests. The order page is reached as the target fragment. Its person callback for this
 * tag checks each pick and may keep the list open, and its order cache bean receives the picks.
 * persons and the adapter are filled together, so a row's position is its index in persons.
 */
package ctrip.base.logical.component.commonview.person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.cache.SessionCache;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.viewmodel.PersonModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.widget.PersonDownloader;
import ctrip.sender.widget.DataVeryResult;
import ctrip.viewcache.hotel.BaseHotelOrderCacheBean;

/**
 * The member's saved persons to stay at a hotel: as many as the order has rooms ("limitNum") are
 * picked, each checked by the order page (its PersonCallback), and become the order's guests.
 */
public class PersonListForHotel extends CtripServiceFragment {
    private final ArrayList<PersonModel> persons = new ArrayList<PersonModel>();
    private ListView listView;

    public static PersonListForHotel newInstance(Bundle bundle) {
        PersonListForHotel fragment = new PersonListForHotel();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getTagName() {
        return "PersonListForHotel";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(getActivity());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(0xfff4f4f4);
        view.setClickable(true);
        listView = new ListView(getActivity());
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_multiple_choice);
        listView.setAdapter(adapter);
        showPersons(adapter);
        // The list shows the cached persons first; the load refreshes the list only when it
        // succeeds.
        ExchangeSender.send(new BussinessSendModelBuilder(PersonDownloader.getInstance().sendGetPersonList())
                .setServerInterface(new ServerInterface() {
                    @Override
                    public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                        showPersons(adapter);
                    }
                }).setShowLoading(true).create(), this, getActivity());
        view.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button confirm = new Button(getActivity());
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        view.addView(confirm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Both lists are cleared and refilled from the cache in the same order, which keeps row i and
     * persons.get(i) the same person.
     */
    private void showPersons(ArrayAdapter<String> adapter) {
        persons.clear();
        adapter.clear();
        persons.addAll(SessionCache.getInstance().getPersonList());
        for (PersonModel person : persons) {
            adapter.add(person.nameCN.length() > 0 ? person.nameCN : person.nameEN);
        }
    }

    private void confirm() {
        // Without "limitNum", one guest is allowed.
        int limit = mExtraData.getInt("limitNum", 1);
        ArrayList<PersonModel> picked = new ArrayList<PersonModel>();
        // Without a target page of that type, no check is made and each pick passes with a default
        // DataVeryResult.
        PersonCallback check = getTargetFragment() instanceof CtripBaseFragmentV2
                ? ((CtripBaseFragmentV2) getTargetFragment()).getPersonCallBackByTag(getTagName()) : null;
        for (int i = 0; i < persons.size(); i++) {
            if (!listView.isItemChecked(i)) {
                continue;
            }
            DataVeryResult result = check == null ? new DataVeryResult() : check.verifyPerson(getTagName(), persons.get(i));
            // The first failed check that carries a message id stops the whole confirm and shows
            // that message; nothing is saved.
            if (!result.isVarifyPass() && result.getErrorInfo() > 0) {
                ToastUtil.show(getString(result.getErrorInfo()));
                return;
            }
            picked.add(persons.get(i).clone());
        }
        // The count is taken after the checks: with limitNum 2 and three rows checked, the toast
        // shows and the list stays open.
        if (picked.size() > limit) {
            ToastUtil.show("每间房填写1位入住人，最多" + limit + "位");
            return;
        }
        // The guests are written into the order before the callback is asked, so a false answer
        // keeps the list open with the order already holding the picks.
        if (getTargetFragment() instanceof CtripBaseFragmentV2
                && ((CtripBaseFragmentV2) getTargetFragment()).mViewData instanceof BaseHotelOrderCacheBean) {
            ((BaseHotelOrderCacheBean) ((CtripBaseFragmentV2) getTargetFragment()).mViewData).passengesNameList = picked;
        }
        if (check != null && !check.onPassengersSelected(getTagName(), picked)) {
            return;
        }
        dismissSelf();
    }
}
