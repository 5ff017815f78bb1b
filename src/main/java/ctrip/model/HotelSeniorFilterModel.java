package ctrip.model;

import ctrip.business.ViewModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;

import java.util.ArrayList;

/**
 * The advanced filter of a hotel search.
 */
public class HotelSeniorFilterModel extends ViewModel {
    /** the distance limit, when isSetDistance */
    public FilterSimpleDataModel selectDistance = new FilterSimpleDataModel();
    public boolean isSetDistance = false;
    /** the keyword searched for, when isSetKeyword */
    public FilterSimpleDataModel selectKeywordModel = new FilterSimpleDataModel();
    public boolean isSetKeyword = false;
    /** the brands chosen, when isSetBrand */
    public ArrayList<FilterSimpleDataModel> selectBrandList = new ArrayList<FilterSimpleDataModel>();
    public boolean isSetBrand = false;
    /** the price range chosen, when isSetPrice */
    public FilterSimpleDataModel selectPrice = new FilterSimpleDataModel();
    public boolean isSetPrice = false;
    /** the star levels chosen, when isSetStar */
    public ArrayList<FilterSimpleDataModel> selectStar = new ArrayList<FilterSimpleDataModel>();
    public boolean isSetStar = false;
}
