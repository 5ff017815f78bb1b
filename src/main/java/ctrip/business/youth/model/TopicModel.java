/*
 * Holds one topic record: a name and id always returned, then descriptive text, a link, status and
 * counters, plus a list of ImageInformationModel entries. Each field carries a SerializeField
 * annotation with its index and SerializeType. The constructor sets realServiceCode and gives
 * every field an empty or zero value, so no String or list starts out null. clone() copies the
 * object through super.clone() and then swaps in a separate copy of imageList.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**话题
 */
public class TopicModel extends CtripBusinessBean implements Cloneable {

    public TopicModel(){
        realServiceCode = "80000310";
        this.name = "";
        this.topicID = 0;
        this.summary = "";
        this.linkText = "";
        this.linkUrl = "";
        this.status = 0;
        this.imageTotal = 0;
        this.feedTotal = 0;
        this.topicImage = "";
        this.topicUserCount = 0;
        // The list is created here so callers can add to imageList right after construction
        // without checking for null.
        imageList = new ArrayList<ImageInformationModel>();
    }

    @SerializeField(index = 0, type = SerializeType.Dynamic, format = "始终返回", require = true, length = 0, serverType = "")
    public String name;//话题名称

    @SerializeField(index = 1, type = SerializeType.Int10, format = "始终返回", require = true, length = 0, serverType = "")
    public int topicID;//话题ID

    /**
     * Per the format text, the fields from summary through topicUserCount are returned only when
     * the request had IDListOnly=0.
     */
    @SerializeField(index = 2, type = SerializeType.Dynamic, format = "仅当IDListOnly=0时返回", require = true, length = 0, serverType = "")
    public String summary;//话题描述

    @SerializeField(index = 3, type = SerializeType.Dynamic, format = "仅当IDListOnly=0时返回", require = true, length = 0, serverType = "")
    public String linkText;//话题链接文字

    @SerializeField(index = 4, type = SerializeType.Dynamic, format = "仅当IDListOnly=0时返回", require = true, length = 0, serverType = "")
    public String linkUrl;//话题链接地址

    @SerializeField(index = 5, type = SerializeType.Int4, format = "仅当IDListOnly=0时返回", require = true, length = 0, serverType = "")
    public int status;//状态

    @SerializeField(index = 6, type = SerializeType.Int10, format = "仅当IDListOnly=0时返回", require = true, length = 0, serverType = "")
    public int imageTotal;//该话题下总图片数量

    @SerializeField(index = 7, type = SerializeType.Int10, format = "仅当IDListOnly=0时返回", require = true, length = 0, serverType = "")
    public int feedTotal;//该话题下总帖子数量

    @SerializeField(index = 8, type = SerializeType.Dynamic, format = "仅当IDListOnly=0时返回", require = true, length = 0, serverType = "")
    public String topicImage;//话题图片

    @SerializeField(index = 9, type = SerializeType.Int10, format = "仅当IDListOnly=0时返回", require = true, length = 0, serverType = "")
    public int topicUserCount;//该话题下总用户数量

    /**
     * Index 12 follows 9, and indexes 10 and 11 are not used by this class. The format text says
     * three images by default, ordered by how popular the topic's posts are.
     */
    @SerializeField(index = 12, type = SerializeType.List, format = "默认3张，按该话题内帖子热度顺序", require = true, length = 0, serverType = "ImageInformation")
    public ArrayList<ImageInformationModel> imageList;//话题里的图片

    @Override
    public TopicModel clone(){

        TopicModel tmp = null;

        try{

            tmp = (TopicModel) super.clone();

            // super.clone() leaves both objects pointing at one list, so the clone gets whatever
            // ListCopier.copy returns instead. If that call throws, the catch below still returns
            // tmp with the shared list.
            tmp.imageList = ListCopier.copy(imageList);

        }catch(Exception e){
            ExceptionLogger.log("Exception", e);
        }

        return tmp;
    }
}
