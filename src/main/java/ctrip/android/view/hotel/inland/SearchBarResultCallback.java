/*
 * Applies the item picked on the search page to the search bar's controller. A result is first
 * checked against the current city. A result from that city, or a keyword flagged as coming from
 * the service, may switch the controller to the item's matched city and save that city as recent;
 * any other result is downgraded to type -1. The item's dataType then decides which part of the
 * shared filterModel it fills, and refreshList pushes the new state to the bar and the list. A
 * null result changes nothing.
 */
package ctrip.android.view.hotel.inland;

import ctrip.business.database.AppConfigDb;
import ctrip.business.database.HotelDBUtils;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.android.view.hotel.common.view.ValueCallback;
import ctrip.foundation.util.StringUtil;

class SearchBarResultCallback implements ValueCallback {
    final HotelSearchBarController controller;

    SearchBarResultCallback(HotelSearchBarController hotelSearchBarController) {
        this.controller = hotelSearchBarController;
    }

    @Override // ctrip.android.view.hotel.common.view.ValueCallback
    public <FilterSimpleDataModel> void onValue(FilterSimpleDataModel result) {
        if (result != null) {
            // Throws ClassCastException if the search page delivers any other type.
            ctrip.business.viewmodel.FilterSimpleDataModel linkedBean = (ctrip.business.viewmodel.FilterSimpleDataModel) result;
            String selectKeyWord = linkedBean.dataName;
            if (linkedBean.cityId == this.controller.cityModel.cityID || linkedBean.keywordFromService) {
                // The looked-up city is read without a null check, so the lookup must return a
                // model for this match info.
                this.controller.selectedCity = HotelDBUtils.getCityModelByMatchInfo(linkedBean.matchCityInfo);
                // A cityID of 0, or the current city's ID, leaves selectedCity null, so
                // refreshList passes null; any other ID becomes the controller's city.
                if (this.controller.selectedCity.cityID == 0 || this.controller.selectedCity.cityID == this.controller.cityModel.cityID) {
                    this.controller.selectedCity = null;
                } else {
                    this.controller.cityModel = this.controller.selectedCity;
                    CityModelForCityList cityModelForCityList = new CityModelForCityList();
                    cityModelForCityList.cityModel = this.controller.cityModel;
                    // Cities of the Global country kind and all other cities are saved under the
                    // two different codes passed as the first argument.
                    if (cityModelForCityList.cityModel.countryEnum == CityModel.CountryEnum.Global) {
                        AppConfigDb.saveRecentCity(4151, cityModelForCityList);
                    } else {
                        AppConfigDb.saveRecentCity(4128, cityModelForCityList);
                    }
                }
            } else {
                // A result from another city that did not come from the service is handled as type
                // -1, so at most its name is kept as a keyword.
                linkedBean.dataType = "-1";
            }
            // Every branch, including default, calls cleanAll and cleanPriceStar before setting
            // anything, so the item is applied to a freshly cleared filter; for example, dataType
            // "3" sets isSetLocation, sets locationType "3" and appends the item to
            // selectLocationList.
            switch (StringUtil.toInt(linkedBean.dataType)) {
                // Type -15 becomes a location selection with locationType "-15".
                case -15:
                    this.controller.filterModel.cleanAll();
                    this.controller.filterModel.cleanPriceStar();
                    this.controller.filterModel.isSetLocation = true;
                    this.controller.filterModel.locationType = "-15";
                    this.controller.filterModel.selectLocationList.add(linkedBean);
                    break;
                // Type -14 fills the selected-act slot with this item instead of a location list.
                case -14:
                    this.controller.filterModel.cleanAll();
                    this.controller.filterModel.cleanPriceStar();
                    this.controller.filterModel.isSetSelectedAct = true;
                    this.controller.filterModel.selectSelectedAct = linkedBean;
                    break;
                // With a non-empty name, the item becomes the keyword selection; with an empty
                // name, the filter is only cleared.
                case -1:
                    if (!StringUtil.isEmpty(selectKeyWord)) {
                        this.controller.filterModel.cleanAll();
                        this.controller.filterModel.cleanPriceStar();
                        this.controller.filterModel.selectKeywordModel = linkedBean;
                        this.controller.filterModel.isSetKeyword = true;
                        break;
                    } else {
                        this.controller.filterModel.cleanAll();
                        this.controller.filterModel.cleanPriceStar();
                        break;
                    }
                case 1:
                    this.controller.filterModel.cleanAll();
                    this.controller.filterModel.cleanPriceStar();
                    this.controller.filterModel.isSetKeyword = true;
                    this.controller.filterModel.selectKeywordModel = linkedBean;
                    break;
                // Types 2 and 9 are handled alike: brand type "5" is appended and the item is
                // added to the selected brands.
                case 2:
                case 9:
                    this.controller.filterModel.cleanAll();
                    this.controller.filterModel.cleanPriceStar();
                    this.controller.filterModel.isSetBrand = true;
                    this.controller.filterModel.brandTypeList.add("5");
                    this.controller.filterModel.selectBrandList.add(linkedBean);
                    break;
                case 3:
                    this.controller.filterModel.cleanAll();
                    this.controller.filterModel.cleanPriceStar();
                    this.controller.filterModel.isSetLocation = true;
                    this.controller.filterModel.locationType = "3";
                    this.controller.filterModel.selectLocationList.add(linkedBean);
                    break;
                case 4:
                    this.controller.filterModel.cleanAll();
                    this.controller.filterModel.cleanPriceStar();
                    this.controller.filterModel.isSetLocation = true;
                    this.controller.filterModel.locationType = "4";
                    this.controller.filterModel.selectLocationList.add(linkedBean);
                    break;
                // Type 5 is stored as a keyword, yet it also sets locationType to "5".
                case 5:
                    this.controller.filterModel.cleanAll();
                    this.controller.filterModel.cleanPriceStar();
                    this.controller.filterModel.isSetKeyword = true;
                    this.controller.filterModel.locationType = "5";
                    this.controller.filterModel.selectKeywordModel = linkedBean;
                    break;
                // Type 6 keeps the item as the metro line and adds a landmark built from the
                // database by the item's city id, landmark id and landmark name.
                case 6:
                    this.controller.filterModel.cleanAll();
                    this.controller.filterModel.cleanPriceStar();
                    this.controller.filterModel.isSetLocation = true;
                    this.controller.filterModel.selectMetroLine = linkedBean;
                    this.controller.filterModel.locationType = "6";
                    this.controller.filterModel.selectLocationList.add(HotelDBUtils.getLandmarkModel(linkedBean.cityId, linkedBean.landmarkId, linkedBean.landmarkName));
                    break;
                case 7:
                    this.controller.filterModel.cleanAll();
                    this.controller.filterModel.cleanPriceStar();
                    this.controller.filterModel.isSetLocation = true;
                    this.controller.filterModel.locationType = "7";
                    this.controller.filterModel.selectLocationList.add(linkedBean);
                    break;
                case 8:
                    this.controller.filterModel.cleanAll();
                    this.controller.filterModel.cleanPriceStar();
                    this.controller.filterModel.isSetLocation = true;
                    this.controller.filterModel.locationType = "8";
                    this.controller.filterModel.selectLocationList.add(linkedBean);
                    break;
                // Unrecognised types only clear the filter.
                default:
                    this.controller.filterModel.cleanAll();
                    this.controller.filterModel.cleanPriceStar();
                    break;
            }
            // Runs after every non-null result, so the bar and list always reflect the filter just
            // applied.
            this.controller.refreshList();
        }
    }
}
