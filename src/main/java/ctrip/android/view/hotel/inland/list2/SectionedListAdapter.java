/*
 * Shows several sections, each with an optional header row and its own item adapter, as one flat
 * ListView list. notifyDataSetChanged recomputes each section's start and end position and the
 * total count. getItem, getItemId, getItemViewType and getView then map a flat position to its
 * section, and to an index in that section's adapter, treating the first row of a section that has
 * a header as the header. addSection and removeSection change the list, but positions move only on
 * the next notifyDataSetChanged.
 */
package ctrip.android.view.hotel.inland.list2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ctrip.android.view.hotel.common.widget.AdapterSection;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表单ListView中多个Section合一显示
 */
public class SectionedListAdapter extends BaseAdapter {
    public static final String TAG = SectionedListAdapter.class.getSimpleName();
    private List<AdapterSection> sections = new ArrayList<AdapterSection>();

    private int itemCount;

    private void updateOffsets() {
        // Each section starts where the previous one ended, counts one header row when hasHeader
        // is true, and counts its items only when expanded. For example, a section with a header
        // and 3 items spans 0..3, and a following headerless section with 2 items spans 4..5, for
        // 6 rows. A section with no rows gets endPosition = startPosition - 1, so findSection
        // never matches it.
        int counter = 0;
        for (AdapterSection section : sections) {
            section.startPosition = counter;
            if (hasHeader(section))
                counter++;
            if (section.expanded) {
                counter += section.adapter.getCount();
            }
            section.endPosition = counter - 1;
        }
        itemCount = counter;
    }

    private boolean hasHeader(AdapterSection section) {
        // A header shows only when enabled, and for an empty section only if showEmptyHeader
        // allows it.
        return section.showHeader
                && (section.adapter.getCount() > 0 || section.showEmptyHeader);
    }

    public int indexOfItem(Object item) {
        // Matches by identity rather than equals and returns -1 if no section holds the item; the
        // offset adds one whenever showHeader is set.
        for (AdapterSection section : sections) {
            for (int i = 0; i < section.adapter.getCount(); i++) {
                if (section.adapter.getItem(i) == item)
                    return section.showHeader ? section.startPosition + i + 1:
                    section.startPosition + i ;
            }
        }
        return -1;
    }

    /**
     * 列表单ListView中指定显示的数量
     *
     * @param all =true 指定所有数量，=false 指定可见的数量
     * @return Item总数
     */
    public int countItems(boolean all) {
        // Counts adapter items only; header rows are never included.
        int count = 0;
        for (AdapterSection section : sections) {
            if (section.expanded || all)
                count += section.adapter.getCount();
        }
        return count;
    }

    public AdapterSection findSection(int position) {
        // Returns null for a position outside every section's range.
        for (AdapterSection section : sections) {
            if (section.startPosition <= position
                    && position <= section.endPosition)
                return section;
        }
        return null;
    }

    public void clearSections() {
        sections.clear();
    }

    public void addSection(AdapterSection section) {
        sections.add(section);
        // Back-reference to this adapter; offsets are not updated until notifyDataSetChanged.
        section.ownerAdapter = this;
    }

    public void removeSection(AdapterSection section) {
        sections.remove(section);
        section.ownerAdapter = null;
    }

    /**
     * The count of the last notifyDataSetChanged, as findSection's offsets are: the sections'
     * lists may grow (filled by a sender) before the list is told.
     */
    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public Object getItem(int position) {
        AdapterSection section = findSection(position);
        int sectionIndex = position - section.startPosition;
        boolean hasHeader = hasHeader(section);

        // The first row of a section with a header is the header and has no item; later rows shift
        // down by one.
        if (sectionIndex == 0 && hasHeader)
            return null;

        int itemIndex = hasHeader ? sectionIndex - 1 : sectionIndex;
        return section.adapter.getItem(itemIndex);
    }

    @Override
    public long getItemId(int position) {
        AdapterSection section = findSection(position);
        int sectionIndex = position - section.startPosition;
        boolean hasHeader = hasHeader(section);

        // Header rows get id -1.
        if (sectionIndex == 0 && hasHeader)
            return -1;

        int itemIndex = hasHeader ? sectionIndex - 1 : sectionIndex;
        return section.adapter.getItemId(itemIndex);
    }

    @Override
    public int getItemViewType(int position) {
        AdapterSection section = findSection(position);
        int sectionIndex = position - section.startPosition;
        boolean hasHeader = hasHeader(section);

        // Header rows report view type -1.
        if (sectionIndex == 0 && hasHeader)
            return -1;
        int itemIndex = hasHeader ? sectionIndex - 1 : sectionIndex;
        return section.adapter.getItemViewType(itemIndex);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterSection section = findSection(position);
        int sectionIndex = position - section.startPosition;

        // A header row gets fresh header and footer views on each call, which are bound and the
        // header returned.
        if (sectionIndex == 0 && hasHeader(section)) {
            section.headerView = section.createHeader();
            section.footerView = section.createFooter();
            section.bindHeader();
            return section.headerView;
        } else {
            View itemView = convertView;
            // A recycled view tagged "header" is not handed to the section adapter, which receives
            // null instead.
            if (itemView != null
                    && "header".equals(itemView.getTag()))
                itemView = null;

            int itemIndex = hasHeader(section) ? sectionIndex - 1 : sectionIndex;
            return section.adapter.getView(itemIndex,
                    itemView, parent);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Offsets must be recomputed before the superclass notifies the list, which then reads
        // getCount and the positions.
        updateOffsets();
        super.notifyDataSetChanged();
    }
}
