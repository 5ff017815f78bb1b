/*
 * Describes one bus-tour product: two city id/name pairs, a cover, a product id, a title and
 * subtitle, a price, a pickup place, a day count, a linked topic with share and picture counts,
 * and a list of ImgInfoModel images. The constructor sets service code "80000803". Every field is
 * marked required with an empty format, and the indexes run 0 through 15 without gaps. clone()
 * takes the superclass copy and then replaces the image list with ListCopier's result.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * Every field starts as 0, an empty String or an empty list, so a new instance holds no nulls.
 * price and days are Strings, so they arrive and travel as text, not numbers.
 */
public class BusTourInfoModel extends CtripBusinessBean implements
        Cloneable {
    //出发地id
    @SerializeField(type = SerializeType.Int10, index = 0, require = true, format = "")
    public int saleCityId = 0;

    //出发地名称
    @SerializeField(type = SerializeType.Dynamic, index = 1, require = true, format = "")
    public String saleCityName = "";

    //目的地id
    @SerializeField(type = SerializeType.Int10, index = 2, require = true, format = "")
    public int departCityId = 0;

    //目的地名称
    @SerializeField(type = SerializeType.Dynamic, index = 3, require = true, format = "")
    public String departCityName = "";

    //产品封面
    @SerializeField(type = SerializeType.Dynamic, index = 4, require = true, format = "")
    public String cover = "";

    //产品id
    @SerializeField(type = SerializeType.Int10, index = 5, require = true, format = "")
    public int productID = 0;

    //产品标题
    @SerializeField(type = SerializeType.Dynamic, index = 6, require = true, format = "")
    public String productTitle = "";

    //产品副标题
    @SerializeField(type = SerializeType.Dynamic, index = 7, require = true, format = "")
    public String productSubTitle = "";

    //价格
    @SerializeField(type = SerializeType.Dynamic, index = 8, require = true, format = "")
    public String price = "";

    //接送地
    @SerializeField(type = SerializeType.Dynamic, index = 9, require = true, format = "")
    public String pickupAndDropPlace = "";

    //天数
    @SerializeField(type = SerializeType.Dynamic, index = 10, require = true, format = "")
    public String days = "";

    // 话题ID
    @SerializeField(type = SerializeType.Int10, index = 11, require = true, format = "")
    public int topicID = 0;

    // 话题名称
    @SerializeField(type = SerializeType.Dynamic, index = 12, require = true, format = "")
    public String topic = "";

    // 分享次数
    @SerializeField(type = SerializeType.Int10, index = 13, require = true, format = "")
    public int shareNumber = 0;

    // 晒照次数
    @SerializeField(type = SerializeType.Int10, index = 14, require = true, format = "")
    public int pictureNumber = 0;

    // 图片详情列表
    @SerializeField(type = SerializeType.List, index = 15, require = true, format = "", serverType = "ImgInfo")
    public ArrayList<ImgInfoModel> imageList = new ArrayList<ImgInfoModel>();

    /**
     * The service code is fixed for the class; callers do not pass it in.
     */
    public BusTourInfoModel() {
        realServiceCode = "80000803";
    }

    @Override
    public BusTourInfoModel clone() {
        BusTourInfoModel ret = null;
        try {
            ret = (BusTourInfoModel) super.clone();
            // imageList is the only field needing extra work, because the others are ints or
            // immutable Strings. If ListCopier throws, the already cloned ret is returned with the
            // list left as super.clone() set it.
            ret.imageList = ListCopier.copy(imageList);
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return ret;
    }
}
