/*
 * Holds the fields of a place being added, each a private field behind a plain getter and setter
 * with no checks or conversion. Strings and lists start as null, and the point starts at -360,-360
 * until a point is set.
 */
package ctrip.android.view.destination.merchant.gsenum;

import java.util.ArrayList;

import ctrip.business.districtEx.model.DistrictPictrueItemModel;
import ctrip.business.districtEx.model.SecondTagItemModel;

/**
 * A place being added (GSMerchantAddFragment's form); its point is -360,-360 until one is chosen.
 */
public class MerchantModel {

    private int poiType;

    private String nameCn;

    private String nameEn;

    private String address;

    /**
     * -360 lies outside both the latitude range (-90 to 90) and the longitude range (-180 to 180),
     * so it can mark a point not yet chosen; code reading the point has to treat it as unset
     * rather than as a place.
     */
    private double latitude = -360;

    private double longitude = -360;

    private String openTime;

    private String description;

    private String website;

    private String weibo;

    private String weixin;

    private String ticket;

    private String traffic;

    private String other;

    private String telephone;

    /**
     * Null until setPictures; the getter returns the same list object the setter stored, so a
     * change made through either reference is seen by both.
     */
    private ArrayList<DistrictPictrueItemModel> pictures;

    private ArrayList<SecondTagItemModel> tags;

    public int getPoiType() {
        return poiType;
    }

    public void setPoiType(int poiType) {
        this.poiType = poiType;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * setLatitude and setLongitude accept any double with no range check, so -360 can be set again
     * to mark the point unset.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getTraffic() {
        return traffic;
    }

    public void setTraffic(String traffic) {
        this.traffic = traffic;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public ArrayList<DistrictPictrueItemModel> getPictures() {
        return pictures;
    }

    public void setPictures(ArrayList<DistrictPictrueItemModel> pictures) {
        this.pictures = pictures;
    }

    public void setTags(ArrayList<SecondTagItemModel> tags) {
        this.tags = tags;
    }
}
