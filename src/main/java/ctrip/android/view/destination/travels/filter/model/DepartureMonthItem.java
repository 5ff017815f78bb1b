/*
 * Each option is only an index into the fixed TEXTS array, which gives both its label and its
 * trace code.
 */
package ctrip.android.view.destination.travels.filter.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 出发时间的选项: its place in the list (0: any) and its text.
 */
public class DepartureMonthItem implements Serializable {

    private static final String[] TEXTS = {"不限", "1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};

    private final int index;

    private DepartureMonthItem(int index) {
        this.index = index;
    }

    public static DepartureMonthItem getDefaultDepartureMonthItem() {
        return new DepartureMonthItem(0);
    }

    public static List<DepartureMonthItem> getDepartureMonthItemList() {
        List<DepartureMonthItem> list = new ArrayList<DepartureMonthItem>();
        // One item per text, indexes 0 to 12 in list order.
        for (int i = 0; i < TEXTS.length; i++) {
            list.add(new DepartureMonthItem(i));
        }
        return list;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Index 3 gives "c_time_3"; its label is 3月.
     */
    public String getTraceCode() {
        return "c_time_" + index;
    }

    @Override
    public String toString() {
        return TEXTS[index];
    }
}
