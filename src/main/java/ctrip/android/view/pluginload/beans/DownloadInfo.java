/*
 * Holds one download's name, URL, byte count and Status, so it can be passed between Android
 * components as a Parcelable or stored through Java serialization. A new instance starts at 0
 * bytes in PENDING. writeToParcel and CREATOR move the same four fields in the same order. Status
 * carries an int code with a reverse lookup that accepts any code.
 */
package ctrip.android.view.pluginload.beans;

import android.os.Parcel;
import android.os.Parcelable;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.foundation.util.EncodeUtil;

import java.io.Serializable;

public class DownloadInfo implements Parcelable, Serializable {
    private String name;
    private String url;
    private long downloadSize = 0;
    private Status status = Status.PENDING;

    public DownloadInfo(String name, String url){
        this.name = name;
        this.url = url;
        // The flag only decides whether the ClassLoadVerifyPatch class literal is printed; the
        // same guard appears in every constructor and initializer in this file.
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }
    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Returns only the name, so string concatenation such as the log line in
     * PluginLoaderManager.downloadPlugin shows the plugin name rather than the URL or state.
     */
    @Override
    public String toString() {
        return name;
    }
    
    public static enum Status {
        PENDING(1), WAITING(2), DOWNLOADING(3), PAUSED(4), FINISHED(5);
        private int value = 0;

        Status(int value) {
            this.value = value;
            if (EncodeUtil.classVerify) {
                System.out.println(ClassLoadVerifyPatch.class);
            }
        }
        
        public int getValue() {
            return this.value;
        }

        /**
         * Any code outside 1..5 maps to PENDING instead of failing, so both getByValue(0) and
         * getByValue(9) yield PENDING.
         */
        public static Status getByValue(int value){
            switch (value) {
            case 1: return PENDING;
            case 2: return WAITING;
            case 3: return DOWNLOADING;
            case 4: return PAUSED;
            case 5: return FINISHED;
            default:
                return PENDING;
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as name, url, downloadSize, status, and fromParcel reads them back in
        // exactly this order; reordering either side corrupts every field after the change.
        dest.writeString(name);
        dest.writeString(url);
        dest.writeLong(downloadSize);
        // writeValue stores the enum through its Serializable form, so reading it back needs a
        // class loader that can find Status.
        dest.writeValue(status);
    }
    
    public static final Parcelable.Creator<DownloadInfo> CREATOR = new Parcelable.Creator() {
           {
             if (EncodeUtil.classVerify) {
               System.out.println(ClassLoadVerifyPatch.class);
             }
           }

           public DownloadInfo createFromParcel(Parcel p1) {
             return fromParcel(p1);
           }

           @Override
           public Object[] newArray(int p1) {
             return newDownloadInfoArray(p1);
           }
          
           private DownloadInfo fromParcel(Parcel p1) {
            String name = p1.readString();
            String url = p1.readString();
            long downloadSize = p1.readLong();
            // The ClassLoader is given the loader of Status as its parent for this
            // lookup.
            Status status = (Status)p1.readValue(new ClassLoader(Status.class.getClassLoader()){
                {
                    if (EncodeUtil.classVerify) {
                        System.out.println(ClassLoadVerifyPatch.class);
                    }
                }
            });
            
            DownloadInfo downloadInfo = new DownloadInfo(name, url);
            downloadInfo.setDownloadSize(downloadSize);
            downloadInfo.setStatus(status);
            
            return downloadInfo;
           }
           
           private DownloadInfo[] newDownloadInfoArray(int p1) {
             return new DownloadInfo[p1];
           }
         };
    
}
