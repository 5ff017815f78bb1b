/*
 * Each option is only an index into the fixed TEXTS array, which gives both its label and its
 * trace code.
 */
package ctrip.android.view.destination.travels.filter.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 游记类型的选项: its place in the list (0: any) and its text.
 */
public class ItinerayTypeItem implements Serializable {

    private static final String[] TEXTS = {"不限", "精华游记", "图片游记", "攻略游记"};

    private final int index;

    private ItinerayTypeItem(int index) {
        this.index = index;
    }

    public static ItinerayTypeItem getDefaultItem() {
        return new ItinerayTypeItem(0);
    }

    public static List<ItinerayTypeItem> getDefaultList() {
        List<ItinerayTypeItem> list = new ArrayList<ItinerayTypeItem>();
        // One item per text, indexes 0 to 3 in list order.
        for (int i = 0; i < TEXTS.length; i++) {
            list.add(new ItinerayTypeItem(i));
        }
        return list;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Index 2 gives "c_type_2"; its label is 图片游记.
     */
    public String getTraceCode() {
        return "c_type_" + index;
    }

    @Override
    public String toString() {
        return TEXTS[index];
    }
}
