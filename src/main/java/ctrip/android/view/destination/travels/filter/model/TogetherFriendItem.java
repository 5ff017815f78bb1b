/*
 * Each option is only an index into the fixed TEXTS array, which gives both its label and its
 * trace code.
 */
package ctrip.android.view.destination.travels.filter.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 和谁出行的选项: its place in the list (0: any) and its text.
 */
public class TogetherFriendItem implements Serializable {

    private static final String[] TEXTS = {"不限", "独自一人", "情侣夫妻", "和朋友", "家庭亲子", "和同事"};

    private final int index;

    private TogetherFriendItem(int index) {
        this.index = index;
    }

    public static TogetherFriendItem getDefaultTogetherFriendItem() {
        return new TogetherFriendItem(0);
    }

    public static List<TogetherFriendItem> getTogetherFriendItemList() {
        List<TogetherFriendItem> list = new ArrayList<TogetherFriendItem>();
        // One item per text, indexes 0 to 5 in list order.
        for (int i = 0; i < TEXTS.length; i++) {
            list.add(new TogetherFriendItem(i));
        }
        return list;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Index 1 gives "c_who_1"; its label is 独自一人.
     */
    public String getTraceCode() {
        return "c_who_" + index;
    }

    @Override
    public String toString() {
        return TEXTS[index];
    }
}
