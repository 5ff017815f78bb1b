/*
 * Adapts DropdownView to a list of arbitrary models: setDatas keeps the list and passes down one
 * label per item, and setSelected maps an item back to its row. After a click is reported, the
 * handler finds the FragmentActivity behind the context and dismisses the dialog fragment whose
 * view contains this picker.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewParent;

import ctrip.business.viewmodel.IDCardChildModel;

import java.util.List;

/**
 * A picker list for a dialog over a list of models: each row shows its item's name; a tap on a
 * row reports its position, and any tap (cancel too) closes the dialog that holds the picker.
 */
public class DegreeDropdown extends DropdownView {

    public interface OnDropdownItemClickListener {
        void onItemClick(int position);
    }

    private List<?> datas;

    public DegreeDropdown(Context context) {
        super(context);
    }

    public void setTitleText(int resId) {
        setTitleText(getContext().getString(resId));
    }

    public void setDatas(List<?> datas) {
        this.datas = datas;
        // A null list gives zero labels, so the picker is emptied and setSelected later finds
        // nothing.
        String[] labels = new String[datas == null ? 0 : datas.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = label(datas.get(i));
        }
        setDatas(labels);
    }

    /** marks the row of this item (or of an item with this name) as the current choice */
    public void setSelected(Object selected) {
        int index = -1;
        if (datas != null && selected != null) {
            for (int i = 0; i < datas.size() && index < 0; i++) {
                // Stops at the first item equal to selected or with the same label. No match, no
                // list or a null selected leaves -1.
                if (selected.equals(datas.get(i)) || label(selected).equals(label(datas.get(i)))) {
                    index = i;
                }
            }
        }
        setSelected(index);
    }

    public void setOnDropdownItemClickListener(final OnDropdownItemClickListener listener) {
        setOnDropdownItemClickListener(new DropdownView.OnDropdownItemClickListener() {
            @Override
            public void onItemClick(int index, View view) {
                // A negative index is not passed on, yet the dialog below still closes.
                if (index >= 0 && listener != null) {
                    listener.onItemClick(index);
                }
                Context context = getContext();
                // Unwraps context wrappers until a FragmentActivity is reached. If the chain ends
                // elsewhere, nothing is dismissed.
                while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context instanceof FragmentActivity) {
                    dismissHolder(((FragmentActivity) context).getSupportFragmentManager());
                }
            }
        });
    }

    private boolean dismissHolder(FragmentManager fm) {
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                // Walks up from this view. The dialog whose view is an ancestor of the picker is
                // its holder, and dismissAllowingStateLoss also works after state is saved.
                for (ViewParent parent = this; parent != null; parent = parent.getParent()) {
                    if (parent == fragment.getView()) {
                        ((DialogFragment) fragment).dismissAllowingStateLoss();
                        return true;
                    }
                }
            }
            // Searches child fragment managers depth first, and stops at the first dismissal.
            if (fragment.isAdded() && dismissHolder(fragment.getChildFragmentManager())) {
                return true;
            }
        }
        return false;
    }

    private static String label(Object item) {
        // ID card models show their idCardName. Any other item, null included, goes through
        // String.valueOf, so a null item reads as "null".
        if (item instanceof IDCardChildModel) {
            return ((IDCardChildModel) item).idCardName;
        }
        return String.valueOf(item);
    }
}
