/*
 * View model with no logic that carries several share text variants, a URL and an optional bitmap
 * or drawable image.
 */
package ctrip.viewcache.schedule.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import ctrip.business.ViewModel;

public class ScheduleShareViewModel extends ViewModel {
	public String title;
	public String content;
	public String url;
	public String shareContent;
	public String emailShareContent;
	public Bitmap bitmap;
	public Drawable drawable;
}
