/*
 * Passes the shop's goods, environment and service scores to scoreInfo, which gives "" when all
 * three are empty or "0".
 */
package ctrip.android.view.destination.poi.viewmodel;

/**
 * A shop: goods, environment and service scores.
 */
public class ShoppingDetailModel extends BasePoiDetailModel {

    public String goodsScore = "";

    public String environmentScore = "";

    public String serviceScore = "";

    @Override
    public String getScoreInfo() {
        return scoreInfo("商品", goodsScore, "环境", environmentScore, "服务", serviceScore);
    }
}
