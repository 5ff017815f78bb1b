package ctrip.android.view.flight.common.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.commonview.person.PersonCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.viewmodel.PersonModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.widget.PersonDownloader;

/**
 * What the booking forms' passenger lists share: the page (the list, 新增常用旅客 to open the
 * list's editor, 确定 to hand the chosen passengers on), the user's saved passengers asked again
 * and shown once more when an editor over the list closes, and the hand-over to the form's person
 * callback (its target's getPersonCallBackByTag), at most limitNum passengers.
 */
abstract class PersonListBaseFragment extends CtripServiceFragment implements FragmentManager.OnBackStackChangedListener {
    final ArrayList<PersonModel> persons = new ArrayList<PersonModel>();
    View emptyView;

    /** Sets the list's adapter and taps; showPersons may run from then on. */
    abstract void bindList(ListView listView);

    /** The saved passengers shown again. */
    abstract void showPersons();

    /** A new passenger in the list's editor. */
    abstract void openEditor();

    /** The chosen passengers handed to the form. */
    abstract void confirm();

    /** The form's callback, which the editor opened from here reports to as well. */
    @Override
    public PersonCallback getPersonCallBackByTag(String tag) {
        Fragment form = getTargetFragment();
        return form instanceof CtripBaseFragmentV2 ? ((CtripBaseFragmentV2) form).getPersonCallBackByTag(tag) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flight_person_list, null);
        bindList((ListView) view.findViewById(R.id.flight_person_list));
        emptyView = view.findViewById(R.id.flight_person_list_empty);
        view.findViewById(R.id.flight_person_list_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditor();
            }
        });
        view.findViewById(R.id.flight_person_list_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        getFragmentManager().addOnBackStackChangedListener(this);
        ExchangeSender.send(new BussinessSendModelBuilder(PersonDownloader.getInstance().sendGetPersonList())
                .setServerInterface(new ServerInterface() {
                    @Override
                    public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                        showPersons();
                    }
                }).setShowLoading(true).create(), this, getActivity());
        showPersons();
        return view;
    }

    @Override
    public void onDestroyView() {
        getFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroyView();
    }

    /** The editor over the list closed: the saved passengers may have changed. */
    @Override
    public void onBackStackChanged() {
        showPersons();
    }

    /** The form's callback when the count chosen is within limitNum (else told), or null. */
    PersonCallback callbackFor(int chosen) {
        int limit = getArguments() == null ? 9 : getArguments().getInt("limitNum", 9);
        if (chosen > limit) {
            ToastUtil.show(getString(R.string.flight_person_list_limit, limit));
            return null;
        }
        return getPersonCallBackByTag(getTagName());
    }

    /** Opens the editor over the list; it reports to the list. */
    void addEditor(CtripServiceFragment editor) {
        editor.setTargetFragment(this, 0);
        FragmentHelper.addFragment(getFragmentManager(), editor, editor.getClass().getName());
    }
}
