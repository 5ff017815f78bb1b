package ctrip.base.logical.component.widget;

import android.content.Context;
import android.view.View;

import ctrip.business.viewmodel.IDCardChildModel;

import java.util.List;

/**
 * A picker list for a dialog over a list of models: each row shows its item's name; a tap on a
 * row reports its position.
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
                if (index >= 0 && listener != null) {
                    listener.onItemClick(index);
                }
            }
        });
    }

    private static String label(Object item) {
        if (item instanceof IDCardChildModel) {
            return ((IDCardChildModel) item).idCardName;
        }
        return String.valueOf(item);
    }
}
