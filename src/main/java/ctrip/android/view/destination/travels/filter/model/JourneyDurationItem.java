/*
 * Each option is only an index into the fixed TEXTS array, which gives both its label and its
 * trace code.
 */
package ctrip.android.view.destination.travels.filter.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 行程天数的选项: its place in the list (0: any) and its text.
 */
public class JourneyDurationItem implements Serializable {

    private static final String[] TEXTS = {"不限", "1-3天", "4-7天", "8-15天", "15天以上"};

    private final int index;

    private JourneyDurationItem(int index) {
        this.index = index;
    }

    public static JourneyDurationItem getDefaultJourneyDurationItem() {
        return new JourneyDurationItem(0);
    }

    public static List<JourneyDurationItem> getJourneyDurationItemList() {
        List<JourneyDurationItem> list = new ArrayList<JourneyDurationItem>();
        // One item per text, indexes 0 to 4 in list order.
        for (int i = 0; i < TEXTS.length; i++) {
            list.add(new JourneyDurationItem(i));
        }
        return list;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Index 4 gives "c_day_4"; its label is 15天以上.
     */
    public String getTraceCode() {
        return "c_day_" + index;
    }

    @Override
    public String toString() {
        return TEXTS[index];
    }
}
