/*
 * String constants for file locations under the external storage root: the app's /Youth/ folder,
 * its cache subfolder, fixed photo file names, and the camera's DCIM folder. The values are
 * computed once, when the interface is first initialized.
 */
package ctrip.android.youth.util;

import android.os.Environment;

/**
 * 本地存储的各种路径
 */
public interface StoragePaths {

    /**
     * 本地存储的根目录
     * 可以通过interface的方式来进行定义如下的根目录，但是java不推荐这种方式。
     */
    public static final String baseDir = Environment
            .getExternalStorageDirectory().getPath() + "/Youth/";
    
    public static final String cacheDir = Environment
            .getExternalStorageDirectory().getPath() + "/Youth/cache/";

    // 图片文件所在目录
    public static final String photoDir = baseDir;

    // 默认的拍照图片的文件路径
    public static final String defaultPhotoPath =  photoDir
            + "default_youth_photo.jpg";

    // 摄像头目录
    public static final String cameraDir = Environment
            .getExternalStorageDirectory() + "/DCIM/Camera/";

    // 默认的人人头像图片路径
    public static final String defaultRenrenPhotoPath = photoDir
            + "default_youth_renren_photo.jpg";

    // 调用剪切图片的界面进行图片裁剪之后，图片存储的地址
    public static final String tempCropPath = photoDir
            + "temp_crop_pic.jpg";

}
