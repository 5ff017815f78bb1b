/*
 * Holds the data of one impressions-list row as plain fields behind getters and setters. Nothing
 * is computed here, so whoever fills a row chooses whether it shows a title (showTitle) or an
 * impression.
 */
package ctrip.android.view.destination.poi.viewmodel;

import ctrip.android.view.destination.common.pic.viewer.ImageInfo;

import java.util.ArrayList;

/**
 * One row of a place's impressions list: a group title, or an impression (text, author, date and
 * pictures, which are group imageGroupIndex of the page's picture groups).
 */
public class ImpressViewModel {

    private String title = "";

    private boolean showTitle;

    /**
     * A CharSequence, so styled text can be set as well as a plain String.
     */
    private CharSequence content = "";

    private String nickName = "";

    private String time = "";

    /**
     * Starts empty rather than null, and getImages hands out this same list, so changing that list
     * changes the row.
     */
    private ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();

    /**
     * Stays -1 until setImageGroupIndex assigns the row's group among the page's picture groups.
     */
    private int imageGroupIndex = -1;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public CharSequence getContent() {
        return content;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ArrayList<ImageInfo> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageInfo> images) {
        this.images = images;
    }

    public int getImageGroupIndex() {
        return imageGroupIndex;
    }

    public void setImageGroupIndex(int imageGroupIndex) {
        this.imageGroupIndex = imageGroupIndex;
    }
}
