/*
 * Passes scores to scoreInfo: "4.5", "4.0" and "4.2" yield "景色4.5  趣味4.0  性价比4.2", and all "0"
 * yield "".
 */
package ctrip.android.view.destination.poi.viewmodel;

/**
 * A sight: scenery, interest and value scores.
 */
public class SightDetailModel extends BasePoiDetailModel {

    public String sceneScore = "";

    public String interestScore = "";

    public String priceScore = "";

    @Override
    public String getScoreInfo() {
        return scoreInfo("景色", sceneScore, "趣味", interestScore, "性价比", priceScore);
    }
}
