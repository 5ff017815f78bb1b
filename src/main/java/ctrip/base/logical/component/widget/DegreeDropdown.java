package ctrip.base.logical.component.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * A picker shown as a dialog's body: a title over one row per item (its text is the item's
 * toString), the selected item marked. A tap tells the listener the item's position and closes
 * the dialog that holds the picker.
 */
public class DegreeDropdown extends LinearLayout {

    public interface OnDropdownItemClickListener {
        void onItemClick(int position);
    }

    private final TextView titleView;
    private final LinearLayout rows;
    private List<?> datas;
    private String selected;
    private OnDropdownItemClickListener listener;

    public DegreeDropdown(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xffffffff);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xff333333);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, dp(12), 0, dp(12));
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ScrollView scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        scroll.addView(rows);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setDatas(List<?> datas) {
        this.datas = datas;
        fillRows();
    }

    /** marks the item whose text is that of the given one */
    public void setSelected(Object item) {
        selected = item == null ? null : item.toString();
        fillRows();
    }

    public void setOnDropdownItemClickListener(OnDropdownItemClickListener listener) {
        this.listener = listener;
    }

    private void fillRows() {
        rows.removeAllViews();
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            final int position = i;
            String text = String.valueOf(datas.get(i));
            TextView row = new TextView(getContext());
            row.setText(text);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            boolean marked = text.equals(selected);
            row.setTextColor(marked ? 0xffffffff : 0xff333333);
            row.setBackgroundColor(marked ? 0xff2e7dd6 : 0xffffffff);
            row.setPadding(dp(16), dp(12), dp(16), dp(12));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                    dismissDialog();
                }
            });
            rows.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void dismissDialog() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof FragmentActivity) {
            dismissIn(((FragmentActivity) context).getSupportFragmentManager());
        }
    }

    private boolean dismissIn(FragmentManager fm) {
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null && holds(fragment.getView())) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
                return true;
            }
            if (fragment.isAdded() && dismissIn(fragment.getChildFragmentManager())) {
                return true;
            }
        }
        return false;
    }

    private boolean holds(View root) {
        for (ViewParent parent = this; parent != null; parent = parent.getParent()) {
            if (parent == root) {
                return true;
            }
        }
        return false;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
