/*
 * Watches a content URI for changes and turns each new screenshot into a ScreenshotDialog.
 * onChange queries the changed URI sorted by DATE_ADDED, takes the newest row, and keeps it only
 * if the file exists, its size is above zero and its path contains "Screenshot" or "截屏". The
 * observer is built with no handler, so onChange runs off the main thread, and the dialog work is
 * posted to the handler created in the constructor. showDialog skips work while a previous dialog
 * is still showing, and tags the new dialog with a page id from the analytics agent or from the
 * current activity and fragment.
 */
package ctrip.android.view.feedback;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore.Images;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.ctrip.ubt.mobile.UBTMobileAgent;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.view.h5.view.H5Fragment;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 监听系统截屏。
 */
public class ScreenshotObserver extends ContentObserver {
    
    /**
     * Bound to the looper of the thread that constructs the observer, so that thread must have
     * one.
     */
    private Handler handler;
    /**
     * Supplies the resolver and the dialog's window, and serves as the activity for the page-id
     * fallback.
     */
    private Context context;
    /**
     * The last dialog shown; it is checked so that a second screenshot does not stack another
     * dialog.
     */
    private ScreenshotDialog screenshotDialog;
    
    public ScreenshotObserver(Context context) {
        super(null);
        this.context = context;
        handler = new Handler();
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }
    
    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        Log.d("shot_resolver", "selfChange = " + selfChange + "  uri = " + uri.toString());

        final ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // Ascending order puts the newest row last, which is the one moveToLast picks.
            cursor = resolver.query(uri, null, null, null, Images.ImageColumns.DATE_ADDED + " ASC");
            if (cursor != null && cursor.getCount() > 0) {
                String[] columns = { 
                        Images.ImageColumns.DATA, 
                        Images.ImageColumns.SIZE, 
                        Images.ImageColumns.TITLE, 
                        Images.ImageColumns.DISPLAY_NAME 
                };
                
                String data = "";
                long size = 0;
                String title = "";
                String name = "";
                if (cursor.moveToLast()) {
                    String[] cNames = cursor.getColumnNames();
                    
                    data = cursor.getString(cursor.getColumnIndex(columns[0]));
                    size = cursor.getInt(cursor.getColumnIndex(columns[1]));
                    title = cursor.getString(cursor.getColumnIndex(columns[2]));
                    name = cursor.getString(cursor.getColumnIndex(columns[3]));
                    
                    File f = new File(data);
                    Log.d("shot_resolver","data = " + data + " title = "+ title + "  displayName = " + name + "  " + f.exists());
                    // Example: a row whose path contains "Screenshot" with size 20480 passes; a
                    // camera photo's path fails and returns, and the cursor is closed in finally.
                    if (f != null && f.exists()) {
                        // 判断是否是截屏
                        if ((data.contains("Screenshot") || data.contains("截屏")) && size > 0 ) {
                        } else {
                            return ;
                        }
                    } else {
                        return ;
                    }
                }
                
                // Closed before posting since nothing more is read from it.
                if (cursor != null) {
                    cursor.close();
                }
                // data stays empty when moveToLast fails, so nothing is posted.
                if (!StringUtil.isEmpty(data)) {
                    final String filePath = data;
                    // Moves the dialog work to the handler's thread, with filePath copied into a
                    // final local for the Runnable.
                    handler.post(new Runnable() {
                        {
                            if (EncodeUtil.classVerify) {
                                System.out.println(ClassLoadVerifyPatch.class);
                            }
                        }
                        
                        @Override
                        public void run() {
                            showDialog(resolver, filePath);
                        }
                    });
                }
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }  
        }
    }

    private void showDialog(final ContentResolver resolver, final String filePath) {
        try {    
            if (screenshotDialog == null || !screenshotDialog.isShowing()) {
                // Decoded at full size here and scaled down by setThumbnail; an OutOfMemoryError
                // is caught below, in which case no dialog appears.
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                Log.d("shot_resolver","show dialog");
                // 获取当前页面id
                String pid = getCurrentPageId();
                screenshotDialog = new ScreenshotDialog(context,filePath,pid);
                // Must come before show, because show triggers onCreate, which places the
                // thumbnail.
                screenshotDialog.setThumbnail(bitmap);
                screenshotDialog.show();
                
                CtripActionLogUtil.logCode("C_Feedback_shot_alert");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            
        }
    }
    
    /**
     * 获取当前页面ID。
     */
    private String getCurrentPageId() {
        // Prefers the analytics agent's current "page" value. Example: when that value is "0" and
        // the top fragment is an H5Fragment, the id becomes that fragment's load URL; otherwise it
        // is the activity's canonical class name.
        String pid = "";
        Map<String, String > map = UBTMobileAgent.getInstance().getCurrentPage();
        if  ( map != null && map.get("page") != null) {
            pid = map.get("page");
        }
        if  (( StringUtil.isEmpty(pid) || pid.equals("0") )&&  context instanceof CtripBaseActivityV2) {
            CtripBaseActivityV2 baseActivity = (CtripBaseActivityV2)context;
            pid = baseActivity.getClass().getCanonicalName();
            FragmentManager fm = baseActivity.getSupportFragmentManager();
            List<Fragment> list = fm.getFragments();
            if ( list != null && list.size() > 0) {
                // The last entry of getFragments is taken as the top fragment; a
                // CtripBaseFragmentV2 leaves the activity class name in place.
                Fragment f = list.get(list.size() -1);
                if ( f instanceof H5Fragment) {
                    pid = ((H5Fragment)f).getLoadURL();    
                } else if ( f instanceof CtripBaseFragmentV2) {
                    pid = baseActivity.getClass().getCanonicalName();
                }
            }
        }
        
        return pid;
    }
}
