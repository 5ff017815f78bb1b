package ctrip.android.view.destination.poi.viewmodel;

/**
 * A place to have fun: scenery, interest and value scores.
 */
public class DisportingDetailModel extends BasePoiDetailModel {

    public String sceneScore = "";

    public String interestScore = "";

    public String priceScore = "";

    @Override
    public String getScoreInfo() {
        return scoreInfo("景色", sceneScore, "趣味", interestScore, "性价比", priceScore);
    }
}
