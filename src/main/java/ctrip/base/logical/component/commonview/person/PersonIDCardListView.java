package ctrip.base.logical.component.commonview.person;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.business.viewmodel.IDCardChildModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.sender.widget.PersonUtil;

import java.util.ArrayList;

/**
 * The document types a person editor offers (arguments: cantIdCardList, the types not offered;
 * PersonModel, the person edited; businessType; key_is_tibet, a Tibet flight, which takes the ID
 * card only). A pick hands the person's own card of that type (or a new empty one) to the target
 * fragment (or else the parent) if it listens, and closes the list; shown as a dialog or added to
 * a page.
 */
public class PersonIDCardListView extends DialogFragment {

    /** Told the document type picked. */
    public interface OnIDCardSelectedListener {
        void onIDCardSelected(IDCardChildModel card);
    }

    public static PersonIDCardListView newInstance(Bundle bundle) {
        PersonIDCardListView fragment = new PersonIDCardListView();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The types offered: those of the business, less those excluded; the ID card alone for Tibet. */
    ArrayList<IDCardChildModel> getOfferedTypes() {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        @SuppressWarnings("unchecked")
        ArrayList<IDCardChildModel> excluded = (ArrayList<IDCardChildModel>) args.getSerializable("cantIdCardList");
        boolean tibet = args.getBoolean("key_is_tibet", false);
        ArrayList<IDCardChildModel> offered = new ArrayList<IDCardChildModel>();
        for (IDCardChildModel type : PersonUtil.getInstance().getIdCardTypeList(args.getInt("businessType", 0))) {
            boolean out = tibet && type.iDCardType != 1;
            if (excluded != null) {
                for (IDCardChildModel not : excluded) {
                    out |= not != null && not.iDCardType == type.iDCardType;
                }
            }
            if (!out) {
                offered.add(type);
            }
        }
        return offered;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int rowHeight = (int) (44 * getResources().getDisplayMetrics().density);
        TextView title = new TextView(getActivity());
        title.setText("选择证件类型");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        list.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
        for (final IDCardChildModel type : getOfferedTypes()) {
            TextView row = new TextView(getActivity());
            row.setText(type.idCardName);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(rowHeight / 3, 0, rowHeight / 3, 0);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTypePicked(type);
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
        }
        return list;
    }

    /** The person's own card of the type, or a new one without a number. */
    final void onTypePicked(IDCardChildModel type) {
        PersonModel person = getArguments() == null ? null : (PersonModel) getArguments().getSerializable("PersonModel");
        IDCardChildModel card = null;
        if (person != null && person.iDCardOperateItemList != null) {
            for (IDCardChildModel own : person.iDCardOperateItemList) {
                if (own.iDCardType == type.iDCardType) {
                    card = own.clone();
                }
            }
        }
        if (card == null) {
            card = new IDCardChildModel();
            card.iDCardType = type.iDCardType;
            card.idCardName = type.idCardName;
            card.flag = type.flag;
        }
        Fragment owner = getTargetFragment() != null ? getTargetFragment() : getParentFragment();
        if (owner instanceof OnIDCardSelectedListener) {
            ((OnIDCardSelectedListener) owner).onIDCardSelected(card);
        }
        if (getShowsDialog()) {
            dismissAllowingStateLoss();
        } else if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }
}
