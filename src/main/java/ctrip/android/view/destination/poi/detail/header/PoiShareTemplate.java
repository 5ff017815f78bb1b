/*
 * Produces the share texts and share payloads for a place detail from the BasePoiDetailModel
 * passed to the constructor. The long text, used for the more-options content and the Sina share,
 * and the short Weixin summary both depend on PoiType. Restaurant and shopping texts include
 * address and price, sight and entertainment texts include the comment count, and any other type
 * gets an empty text. Each getter rebuilds its text when called, so it reflects the model's
 * current fields, including a rewritten shareUrl.
 */
package ctrip.android.view.destination.poi.detail.header;

import android.text.SpannableStringBuilder;

import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.poi.viewmodel.BasePoiDetailModel;
import ctrip.android.view.destination.poi.viewmodel.RestaurantDetailModel;
import ctrip.android.view.destination.support.share.ShareDialogTemplate;
import ctrip.android.view.destination.support.share.ShareForSinaWeibo;
import ctrip.android.view.destination.support.share.ShareForWeixin;
import ctrip.android.view.destination.support.share.Shareable;
import ctrip.foundation.util.StringUtil;

public class PoiShareTemplate extends ShareDialogTemplate {
    private BasePoiDetailModel poiDetail;

    public PoiShareTemplate(BasePoiDetailModel poiDetailModel){
        this.poiDetail = poiDetailModel;
    }

    /**
     * Example for a restaurant scored 4.5 with price 80: intro, name, "，", "4.5/5分，", address,
     * "，", "￥80元，", the tap prompt and the share URL. Empty score or price pieces drop out
     * entirely, because each piece carries its own trailing comma.
     */
    private String buildShareText(){
        String shareText = "";
        if(poiDetail.joyType == PoiType.RESTAURANT || poiDetail.joyType == PoiType.SHOPPING){
            /**美食/购物分享文案：
             开场白、名称、评分、地址、价格、查看链接*/
            shareText = buildIntro(poiDetail.joyType) + poiDetail.name + "，" + buildScoreText() +
                    poiDetail.address + "，" + buildPriceText() + "点击这里查看：" + poiDetail.shareUrl;
        }else if(poiDetail.joyType == PoiType.SIGHT || poiDetail.joyType == PoiType.FUNNY){
            /**景点/娱乐分享文案：
             开场白、名称、评分、点评人数、查看链接*/
            shareText = buildIntro(poiDetail.joyType) + poiDetail.name + "，" + buildScoreText() +
                        buildCommentCountLong() + "点击这里查看：" + poiDetail.shareUrl;
        }
        return shareText;
    }

    /**
     * Shopping and restaurant have their own openings; every other type, not only sights, gets the
     * sight opening.
     */
    private String buildIntro(PoiType joyType){
        String intro = "";
        if(joyType == PoiType.SHOPPING){
            intro = "我在悠游购物找到一家店，分享给你：";
        }else if(joyType == PoiType.RESTAURANT){
            intro = "我在悠游美食找到一家店，分享给你：";
        }else{
            intro = "我在悠游攻略社区找到一个景点，分享给你：";
        }
        return intro;
    }

    /**
     * Short summary without intro, name or URL; the Weixin payloads carry the name and URL as
     * separate fields.
     */
    private String buildWeixinText(){
        String summary = "";
        if(poiDetail.joyType == PoiType.RESTAURANT || poiDetail.joyType == PoiType.SHOPPING){
            /**美食/购物文案：评分、价格、地址*/
            summary = "" + buildScoreText() + buildPriceText() + poiDetail.address;
        }else if(poiDetail.joyType == PoiType.SIGHT || poiDetail.joyType == PoiType.FUNNY){
            /**景点/娱乐文案：评分、点评人数*/
            summary = buildScoreText() + buildCommentCountShort();
        }
        return summary;
    }

    /**
     * Returns an empty builder when the score does not parse or is not above 0. The trailing comma
     * is part of the piece, so callers concatenate it without adding a separator.
     */
    private SpannableStringBuilder buildScoreText(){
        SpannableStringBuilder scoreText = new SpannableStringBuilder();
        float scoreNumber = 0;
        try {
            scoreNumber = Float.parseFloat(poiDetail.commentScore);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if(scoreNumber > 0) {
            scoreText.append(poiDetail.commentScore).append("/5分，");
        }
        return scoreText;
    }

    /**
     * An empty string for a zero count; this form ends with a comma because more text follows it
     * in the long share text.
     */
    private String buildCommentCountLong(){
        String countText = "";
        if(poiDetail.commentCount != 0){
            countText = "有" + String.valueOf(poiDetail.commentCount) + "人点评过，";
        }
        return countText;
    }

    /**
     * Same as the long form but without the comma, since it is the last piece of the Weixin
     * summary.
     */
    private String buildCommentCountShort(){
        String countText = "";
        if(poiDetail.commentCount != 0){
            countText = "有" + String.valueOf(poiDetail.commentCount) + "人点评过";
        }
        return countText;
    }

    /**
     * Only restaurant models carry a price, so shopping places always get an empty piece here.
     */
    private SpannableStringBuilder buildPriceText(){
        SpannableStringBuilder priceText = new SpannableStringBuilder();
        if(poiDetail instanceof RestaurantDetailModel && !StringUtil.isEmpty(((RestaurantDetailModel)poiDetail).price)) {
            priceText.append("￥").append(((RestaurantDetailModel)poiDetail).price).append("元").append("，");
        }
        return priceText;
    }

    @Override
    public String getMoreContent() {
        return buildShareText();
    }

    @Override
    public Shareable getSinaShare() {
        // The Sina payload pairs the long text with the cover image URL.
        String sinaText = buildShareText();
        return new ShareForSinaWeibo(sinaText, poiDetail.imageCoverUrl);
    }

    @Override
    public Shareable getWeixinToManyShare() {
        String weixinText = buildWeixinText();
        return new ShareForWeixin(poiDetail.name, weixinText, poiDetail.shareUrl, poiDetail.imageCoverUrl, ShareForWeixin.ShareType.ToMany);
    }

    /**
     * The two Weixin payloads differ only in their ShareType.
     */
    @Override
    public Shareable getWeixinToOneShare() {
        String weixinText = buildWeixinText();
        return new ShareForWeixin(poiDetail.name, weixinText, poiDetail.shareUrl, poiDetail.imageCoverUrl, ShareForWeixin.ShareType.ToOne);
    }
}
