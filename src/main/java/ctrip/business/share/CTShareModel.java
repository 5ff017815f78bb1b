package ctrip.business.share;

import android.graphics.Bitmap;

/**
 * What one share sends: title, text, the page's address and a picture (each may be empty).
 */
public class CTShareModel {
    public final String title;
    public final String text;
    public final String webpageUrl;
    public final Bitmap image;

    public CTShareModel(String title, String text, String webpageUrl, Bitmap image) {
        this.title = title;
        this.text = text;
        this.webpageUrl = webpageUrl;
        this.image = image;
    }
}
