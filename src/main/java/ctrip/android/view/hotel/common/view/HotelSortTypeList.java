/*
 * Builds the list of hotel sort options for a screen type. Each call creates six options, each
 * pairing a display label with a SortTypeOfHotel value, and the type picks which of them appear
 * and in what order. Type 1 gives five options starting with CTRIP. Type 2 drops CTRIP. Type 3
 * inserts DISCOUNT_UP after SCORE_DOWN, for six. Type 4 is type 3 without CTRIP.
 */
package ctrip.android.view.hotel.common.view;

import ctrip.viewcache.hotel.HotelInquireMainCacheBean.SortTypeOfHotel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelSortTypeList implements Serializable{
    /**
     * generateSortListByType appends to this list without clearing it and returns this same list
     * object, so items from earlier calls remain.
     */
    private List<SortItem>  sortItems = new ArrayList<SortItem>();
    private final int firstType = 1;
    private final int secondType = 2;
    private final int thirdType = 3;
    private final int fourthType = 4;
    private int sortType;
    
    public HotelSortTypeList(int sortType) {
        this.sortType = sortType;
    }
    /**
     * The argument, not the sortType field, decides the result. Any value other than 1 to 4 adds
     * nothing, so a first call with such a value returns an empty list. Example: type 3 yields
     * CTRIP, SCORE_DOWN, DISCOUNT_UP, PRICE_UP, PRICE_DOWN, Distance_UP.
     */
    public List<SortItem> generateSortListByType(int sortType){
        SortItem first = new SortItem();
        first.setLabel("欢迎度排序");
        first.setSortType(SortTypeOfHotel.CTRIP);
        
        SortItem second = new SortItem();
        second.setLabel("评分   高→低");
        second.setSortType(SortTypeOfHotel.SCORE_DOWN);
        
        SortItem third = new SortItem();
        third.setLabel("价格  低→高");
        third.setSortType(SortTypeOfHotel.PRICE_UP);
        
        SortItem fourth = new SortItem();
        fourth.setLabel("价格  高→低");
        fourth.setSortType(SortTypeOfHotel.PRICE_DOWN);
        
        SortItem fifth = new SortItem();
        fifth.setLabel("距离  近→远");
        fifth.setSortType(SortTypeOfHotel.Distance_UP);
        
        SortItem sixth = new SortItem();
        sixth.setLabel("折扣  高→低");
        sixth.setSortType(SortTypeOfHotel.DISCOUNT_UP);
        
        if (sortType == firstType) {
            sortItems.add(first);
            sortItems.add(second);
            sortItems.add(third);
            sortItems.add(fourth);
            sortItems.add(fifth);
        } else if (sortType == secondType) {
            sortItems.add(second);
            sortItems.add(third);
            sortItems.add(fourth);
            sortItems.add(fifth);
        } else if (sortType == thirdType) {
            sortItems.add(first);
            sortItems.add(second);
            sortItems.add(sixth);
            sortItems.add(third);
            sortItems.add(fourth);
            sortItems.add(fifth);
        } else if (sortType == fourthType) {
            sortItems.add(second);
            sortItems.add(sixth);
            sortItems.add(third);
            sortItems.add(fourth);
            sortItems.add(fifth);
        }
        
        return sortItems;
    }
    
    
}
