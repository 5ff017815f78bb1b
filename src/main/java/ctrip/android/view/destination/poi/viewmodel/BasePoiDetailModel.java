package ctrip.android.view.destination.poi.viewmodel;

import ctrip.android.view.destination.poi.PoiType;
import ctrip.business.districtEx.model.CommentItemCountModel;
import ctrip.business.districtEx.model.PoiBrightItemModel;
import ctrip.business.districtEx.model.SightCommentItemModel;
import ctrip.business.districtEx.model.SightRateItemModel;
import ctrip.business.districtEx.model.UserImpressItemModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One place as the POI pages show it: its names, district, cover, comment score and counts. The
 * kinds add their sub-scores (getScoreInfo).
 */
public class BasePoiDetailModel implements Serializable {

    /** the place's resource id (the comments are written for it) */
    public int id;

    /** its id as a schedule item */
    public int poiId;

    public String name = "";

    public String eName = "";

    public int districtId;

    public String districtName = "";

    public boolean isInChina = true;

    public PoiType joyType = PoiType.SIGHT;

    public PoiType poiType = PoiType.SIGHT;

    public String address = "";

    public String latitude = "";

    public String longitude = "";

    /** rank in its district, 0 none */
    public int rank;

    public String imageCoverUrl;

    public int imageTotal;

    public String shareUrl = "";

    public boolean hasCollection;

    public int commentCount;

    /** e.g. "4.5" */
    public String commentScore = "0";

    /** percent of good comments, e.g. "92" */
    public String goodCommentRate = "0";

    /** average score in percent (0..100) */
    public int performance;

    public double overallScore;

    public SightRateItemModel sightRatingModel = new SightRateItemModel();

    public CommentItemCountModel rateItem = new CommentItemCountModel();

    public String telephone = "";

    public String ticketDes = "";

    public String ticketPriceDes = "";

    /** opening hours */
    public String shopTime = "";

    public String guide = "";

    public String specialTips = "";

    public String summary = "";

    public String officalWeb = "";

    public String traffic = "";

    public ArrayList<PoiBrightItemModel> brightList = new ArrayList<PoiBrightItemModel>();

    /** the latest comments */
    public ArrayList<SightCommentItemModel> itemList = new ArrayList<SightCommentItemModel>();

    public ArrayList<UserImpressItemModel> userImpressList = new ArrayList<UserImpressItemModel>();

    public int userImpressCount;

    public int journalCount;

    /** the sub-scores in a line, e.g. "景色4.5  趣味4.0  性价比4.2"; "" when the kind has none */
    public String getScoreInfo() {
        return "";
    }

    static String scoreInfo(String label1, String score1, String label2, String score2, String label3, String score3) {
        if (isEmptyScore(score1) && isEmptyScore(score2) && isEmptyScore(score3)) {
            return "";
        }
        return label1 + score1 + "  " + label2 + score2 + "  " + label3 + score3;
    }

    private static boolean isEmptyScore(String score) {
        return score == null || score.length() == 0 || score.equals("0");
    }
}
