package ctrip.base.logical.model.exchangeModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import ctrip.base.BaseCacheBean;

/**
 * Hands a page's cache bean to the next page: put under the extra/argument
 * {@code "CtripBaseExchangeModel"}, read back by the base activity and fragment as mViewData.
 */
public class CtripPageExchangeModel implements Parcelable {
    private BaseCacheBean cacheBean;
    private Object extraData;
    /** "page#cache bean class": lets the next page make its cache bean when none is handed on */
    public String cacheBeanName = "";

    public CtripPageExchangeModel() {
    }

    public BaseCacheBean getCacheBean() {
        return cacheBean;
    }

    public void setCacheBean(BaseCacheBean cacheBean) {
        this.cacheBean = cacheBean;
    }

    public Object getExtraData() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(cacheBean);
        dest.writeSerializable(extraData instanceof Serializable ? (Serializable) extraData : null);
        dest.writeString(cacheBeanName);
    }

    public static final Creator<CtripPageExchangeModel> CREATOR = new Creator<CtripPageExchangeModel>() {
        @Override
        public CtripPageExchangeModel createFromParcel(Parcel source) {
            CtripPageExchangeModel model = new CtripPageExchangeModel();
            model.cacheBean = (BaseCacheBean) source.readSerializable();
            model.extraData = source.readSerializable();
            model.cacheBeanName = source.readString();
            return model;
        }

        @Override
        public CtripPageExchangeModel[] newArray(int size) {
            return new CtripPageExchangeModel[size];
        }
    };
}
