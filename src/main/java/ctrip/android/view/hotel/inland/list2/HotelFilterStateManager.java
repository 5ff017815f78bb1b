/*
 * Adjusts a hotel filter model after the user changes it. saveModel keeps a clone of the filter as
 * it was, and applyFilterRules compares the new model against that clone and against the cached
 * current position. From these it decides whether to drop the keyword, set or clear the distance
 * choice, and flag a map reset. saveModel must run before applyFilterRules, since the map check
 * reads the saved clone. When a brand is set, the keyword type on the cached position is both read
 * and rewritten here.
 */
package ctrip.android.view.hotel.inland.list2;

import ctrip.business.hotel.model.CurrentPosotionEntityModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.foundation.util.StringUtil;
import ctrip.model.HotelSeniorFilterModel;

/**
 * Manages hotel filter state (location, keywords, distance)
 */
public class HotelFilterStateManager {

    /**
     * Clone taken by saveModel; the baseline that applyFilterRules compares the new location
     * against.
     */
    private HotelSeniorFilterModel savedFilterModel;

    private HotelFilterStateManager() {
    }

    public static HotelFilterStateManager create() {
        return new HotelFilterStateManager();
    }

    /**
     * Location type codes "6", "4" and "3" form one group, and "7", "8" and "-15" form the other;
     * a model with isSetLocation false belongs to neither.
     */
    private boolean isDistrictLocation(HotelSeniorFilterModel filterModel) {
        return filterModel.isSetLocation &&
                ("6".equals(filterModel.locationType) || "4".equals(filterModel.locationType) || "3".equals(filterModel.locationType));
    }

    private boolean isDistanceLocation(HotelSeniorFilterModel filterModel) {
        return filterModel.isSetLocation &&
                ("7".equals(filterModel.locationType) || "8".equals(filterModel.locationType) || "-15".equals(filterModel.locationType));
    }

    public void saveModel(HotelSeniorFilterModel model) {
        // Stores a clone rather than the caller's instance, so edits made to the model afterward
        // are compared against this state.
        savedFilterModel = model.clone();
    }

    public void applyFilterRules(HotelSeniorFilterModel model, boolean hasDistance) {
        // All decisions are collected as flags first and applied together at the end; a preset
        // distance takes priority over clearing the distance.
        boolean shouldClearKeyword = false;
        boolean shouldResetDistance = false;
        boolean needRefreshMap = false;
        boolean needRefreshDistance = false;

        CurrentPosotionEntityModel position = (CurrentPosotionEntityModel) DataCache.getInstance().get("position");
        if (position != null) {
            // A brand choice drops a keyword of type 2 and resets the cached type to 0, so the
            // checks below then see type 0.
            shouldClearKeyword = model.isSetBrand && position.keywordType == 2;

            if (shouldClearKeyword) {
                position.keywordType = 0;
            }

            // For a set location outside the 6/4/3 group, types "7" and "8" without a chosen
            // distance, and any "-15", ask for the preset distance. That preset is applied only
            // when hasDistance is true.
            if (model.isSetLocation && !"6".equals(model.locationType) && !"4".equals(model.locationType) && !"3".equals(model.locationType)) {
                shouldClearKeyword |= position.keywordType == 0;

                if ("7".equals(model.locationType) && !model.isSetDistance) {
                    needRefreshDistance = true;
                }
                if ("8".equals(model.locationType) && !model.isSetDistance) {
                    needRefreshDistance = true;
                }
                if ("-15".equals(model.locationType)) {
                    needRefreshDistance = true;
                }
                shouldResetDistance |= needRefreshDistance && hasDistance;
            }

            // A keyword with data type "-1" and a non-empty value is also dropped when the cached
            // keyword type is positive but not 2.
            if (model.isSetLocation && model.isSetKeyword && model.selectKeywordModel != null
                    && model.selectKeywordModel.dataType.equals("-1")
                    && position.keywordType > 0 && position.keywordType != 2 && !StringUtil.isEmpty(model.selectKeywordModel.dataValue)) {
                shouldClearKeyword |= true;
            }
        } else {
            if (model.isSetLocation && !"6".equals(model.locationType) && !"4".equals(model.locationType) && !"3".equals(model.locationType)) {
                if ("7".equals(model.locationType) && !model.isSetDistance) {
                    needRefreshDistance = false | true;
                }
                if ("8".equals(model.locationType) && !model.isSetDistance) {
                    needRefreshDistance = false | true;
                }
                if ("-15".equals(model.locationType)) {
                    needRefreshDistance = false | true;
                }
                shouldResetDistance |= needRefreshDistance && hasDistance;
            }
        }

        // Independently of the position, a set location drops any keyword whose data type is "1",
        // "5", "7" or "8".
        shouldClearKeyword = (model.isSetLocation &&
                (model.selectKeywordModel.dataType.equals("1") || model.selectKeywordModel.dataType.equals("5")
                        || model.selectKeywordModel.dataType.equals("7") || model.selectKeywordModel.dataType.equals("8"))) |
                shouldClearKeyword;

        // Because | binds tighter than &&, this is true only when the saved model had a 6/4/3
        // location and the new one does not; that raises the reset_latlng cache flag at the end.
        needRefreshMap = isDistrictLocation(savedFilterModel) && !isDistrictLocation(model) | needRefreshMap;

        // Clears the distance when hasDistance is true and the new location is outside the 7/8/-15
        // group, unless the preset branch below runs first.
        boolean shouldClearDistance = hasDistance && !isDistanceLocation(model);
        if (shouldClearKeyword) {
            model.isSetKeyword = false;
            model.selectKeywordModel = new FilterSimpleDataModel();
        }
        // Example: a new type "7" location with no distance and hasDistance true gets ID and value
        // "4" with type "-16", and the clear branch is skipped.
        if (shouldResetDistance) {
            model.isSetDistance = true;
            model.selectDistance = new FilterSimpleDataModel();
            model.selectDistance.dataName = "4公里内";
            model.selectDistance.dataID = "4";
            model.selectDistance.dataValue = "4";
            model.selectDistance.dataType = "-16";
        } else if (shouldClearDistance) {
            model.isSetDistance = false;
            model.selectDistance = new FilterSimpleDataModel();
            model.selectDistance.dataName = "不限";
            model.selectDistance.dataID = "-1";
            model.selectDistance.dataValue = "50";
        }
        if (needRefreshMap) {
            DataCache.getInstance().put("reset_latlng", true);
        }
    }
}
