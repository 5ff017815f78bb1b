/*
 * Static bitmap helpers that decode images, resize and save them, and read or write their EXIF
 * data. File decoding reads the EXIF orientation and rotates the result. Resource and network
 * images are blurred, fitted to the screen height by stretching a middle strip, and written as
 * PNG. Camera images are scaled to fit 1080×1080, recompressed as JPEG until they are about 256
 * KiB or quality runs out, and tagged with GPS EXIF. No state is kept between calls.
 */
package ctrip.android.youth.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;

import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处理图片的公共工具方法类
 */
public class ImageUtils {

    /**
     * 获取设备的屏幕宽度
     *
     * @param activity 上下文
     * @return 屏幕宽度(像素为单位)
     */
    public static int getScreenWidth(Activity activity) {
        // Fills the metrics of the activity's default display and returns its width in pixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * 对图片进行旋转
     * 
     * @param orientationDegree 旋转角度
     * @param originalImage 要旋转的图片
     * @return 返回旋转后图片
     */
    public static Bitmap rotateBitmap(final int orientationDegree,final Bitmap originalImage) {
        Bitmap rotateBitmap = null;
        Matrix matrix = new Matrix();
        // The rotation is applied about the origin, and createBitmap with a matrix repositions the
        // rotated content so the output is not clipped.
        matrix.postRotate(orientationDegree);
        rotateBitmap = Bitmap.createBitmap(originalImage, 0, 0,
                originalImage.getWidth(), originalImage.getHeight(), matrix,
                true);
        // createBitmap can return the source object itself, so the source is recycled only when a
        // distinct bitmap came back. After this call callers must use only the returned bitmap.
        if (originalImage != null && !originalImage.isRecycled() && rotateBitmap != originalImage) {
            originalImage.recycle();
        }
        return rotateBitmap;
    }

    /**
     * 方法描述：从给定的文件中加载指定大小的图片避免OOM，如果加载不成功则返回null
     * 
     * @param context 上下文
     * @param path 文件路径
     * @return 图片
     */
    public static Bitmap decodeSampledBitmap(Context context, String path) {
        Bitmap bitmap = null;
        // An empty path, or a path that does not exist, returns null without touching the decoder.
        if (StringUtil.isEmpty(path)) {
            LogUtil2.logDebug("safeDecodeBitmap::inputStream == null");
            bitmap = null;
        } else {
            File file = new File(path);
            long file_size = 0;
            if (file != null && file.exists()) {
                if (file.isFile()) {
                    // The size is in whole KiB from integer division, and a directory keeps 0. The
                    // 160 KiB threshold below compares against this value.
                    file_size = file.length() / 1024;
                }
                Options opts = new Options();
                opts.inPurgeable = true;
                opts.inInputShareable = true;
                // RGB_565 uses two bytes per pixel, half of ARGB_8888, at the cost of alpha and
                // some color depth.
                opts.inPreferredConfig = Config.RGB_565;
                // Returns -1 unless the image is large enough for a power-of-two reduction. For
                // example, a 4320×3240 file gives 2.
                int sampledSize = calculateSampleSize(context, path);
                LogUtil2.logDebug("filesize:" + file_size);
                LogUtil2.logDebug("Original Image sample size: " + sampledSize);
                if (sampledSize != -1) {
                    // Files of 160 KiB or more get the sample doubled, so 2 becomes 4. Without a
                    // computed sample they still decode at 2, and small files decode at full size.
                    if (file_size >= 160) {
                        opts.inSampleSize = sampledSize * 2;
                    } else {
                        opts.inSampleSize = sampledSize;
                    }
                    bitmap = BitmapFactory.decodeFile(path, opts);
                } else {
                    if (file_size >= 160) {
                        opts.inSampleSize = 2;
                    }
                    bitmap = BitmapFactory.decodeFile(path, opts);
                }

                // Rotation happens after decoding, and rotateBitmap recycles the unrotated bitmap
                // it replaces.
                int rotateddegree = readExifRotation(path);
                if (rotateddegree != 0) {
                    bitmap = rotateBitmap(rotateddegree, bitmap);
                }
            }
        }
        return bitmap;
    }

    /**
     * 方法描述：调整图片的大小以适应屏幕
     * 
     * @param currentBitmap 原始图片
     * @param uiContext 界面上下文
     * @param ImageViewHeight 目标高度
     * @return 调整后的图片
     */
    private static Bitmap fitBitmapToScreen(Bitmap currentBitmap,
            Activity uiContext, int ImageViewHeight) {
        Bitmap bm = null;
        DisplayMetrics dm = new DisplayMetrics();
        uiContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int ImageViewOriginalWidth = 0;
        // Target width: a bitmap more than half the screen width is scaled to 1600 px on screens
        // denser than 2, otherwise to 1280 px. Any other bitmap is scaled to the screen width.
        if (currentBitmap.getWidth() * 2 > dm.widthPixels) {
            if (dm.density > 2) {
                ImageViewOriginalWidth = 1600;
            } else {
                ImageViewOriginalWidth = 1280;
            }
        } else {
            ImageViewOriginalWidth = dm.widthPixels;
        }
        // When the target is more than twice the bitmap height, the image is lengthened without
        // distorting its ends: the top and bottom parts are kept, and a 6-row strip from the
        // middle is stretched between them. The result is ImageViewHeight/2 tall and is then
        // scaled to the final size.
        if (ImageViewHeight > currentBitmap.getHeight() * 2) {
            bm = Bitmap.createBitmap(currentBitmap.getWidth(),
                    ImageViewHeight / 2, Bitmap.Config.RGB_565);

            Canvas canvas = new Canvas(bm);
            Bitmap originImageTop = Bitmap.createBitmap(currentBitmap, 0, 0,
                    currentBitmap.getWidth(), currentBitmap.getHeight() / 2 - 3);

            Bitmap curImage = Bitmap.createBitmap(currentBitmap, 0,
                    originImageTop.getHeight(), currentBitmap.getWidth(), 6);
            // Stretched height = half the target minus both kept parts. With height 400 and target
            // 1200, the parts are 197 rows each and the strip becomes 600 − 394 = 206 rows, for
            // 600 in total.
            curImage = Bitmap.createScaledBitmap(curImage,
                    currentBitmap.getWidth(),
                    ImageViewHeight / 2-(currentBitmap.getHeight()/2-3)*2,
                    true);

            // The bottom part starts just below the 6 source rows that were stretched, so no
            // source row is drawn twice.
            Bitmap originImageBottom = Bitmap.createBitmap(currentBitmap, 0,
                    originImageTop.getHeight() + 6, currentBitmap.getWidth(),currentBitmap.getHeight() / 2 - 3);

            canvas.drawBitmap(originImageTop, 0, 0, null);
            canvas.drawBitmap(curImage, 0, originImageTop.getHeight(), null);
            canvas.drawBitmap(originImageBottom, 0, originImageTop.getHeight()
                    + curImage.getHeight(), null);
            canvas.save();

            bm = Bitmap.createScaledBitmap(bm, ImageViewOriginalWidth,
                    ImageViewHeight, true);

        } else if (ImageViewHeight < currentBitmap.getHeight() * 2) {
            // When the target is less than twice the height, only the top ImageViewHeight/2 rows
            // are kept and scaled up. That crop never exceeds the bitmap height under this
            // condition.
            Bitmap bm1 = Bitmap.createBitmap(currentBitmap, 0, 0,
                    currentBitmap.getWidth(), ImageViewHeight / 2);
            bm = Bitmap.createScaledBitmap(bm1, ImageViewOriginalWidth,
                    ImageViewHeight, true);
        } else {
            // Exactly twice the height returns the input unchanged, without the width scaling
            // applied in the other branches.
            bm = currentBitmap;
        }

        return bm;
    }

    /**
     * 方法描述：从网络加载图片，如果不成功则返回null
     * 
     * @param url 网络地址
     * @return 图片
     */
    public static Bitmap decodeNetworkBitmap(String url) {
        // openUrlStream returns null on any failure, so a bad URL or connection returns null here.
        // A stream that cannot be decoded also returns null.
        InputStream is = openUrlStream(url);
        Bitmap image = null;
        if (is != null) {
            try {
                image = BitmapFactory.decodeStream(is);
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return image;
    }

    public static String buildYouthImageName() {
        // The name is the prefix plus the current time in DateUtil's format 1, with a .jpg
        // extension.
        String dateStr = DateUtil.formatCalendar(DateUtil.getCurrentCalendar(), 1);
        return "YOUTH_IMG_" + dateStr + ".jpg";
    }

    /**
     * 方法描述：将资源图片及其模糊处理后的图片调整大小后保存成png文件
     * 
     * @param uiContext 界面上下文
     * @param resId 图片资源id
     * @param pngFile 模糊图片保存的文件
     * @param jpgFile 原图保存的文件
     */
    public static void saveResourceBitmaps(Activity uiContext, int resId,
            File pngFile, File jpgFile) {
        DisplayMetrics dm = new DisplayMetrics();
        uiContext.getWindowManager().getDefaultDisplay().getMetrics(dm);

        Options options = new Options();
        // The resource is decoded at half its width and height before blurring, which keeps memory
        // and blur cost down.
        options.inSampleSize =2;
        Bitmap currentBitmap = BitmapFactory.decodeResource(
                uiContext.getResources(), resId, options);
        // The blur strength 18 is passed as is to BlurHelper. The unblurred bitmap is kept and
        // fitted separately below.
        Bitmap skinBitmap = BlurHelper.blur(uiContext, currentBitmap, 18);
        // Target height is the screen height minus 55 dp. On a 1920 px screen at density 3 this is
        // 1920 − 165 = 1755.
        int ImageViewHeight = dm.heightPixels
                - (int) (55 * dm.density);
     // 图片的原始宽度与ImageView宽度的比例，如果比2大，则用1600大小
        int ImageViewOriginalWidth = 0;
        if (currentBitmap.getWidth() * 2 > dm.widthPixels) {
            if (dm.density > 2) {
                ImageViewOriginalWidth = 1600;
            } else {
                ImageViewOriginalWidth = 1280;
            }
        } else {
            ImageViewOriginalWidth = dm.widthPixels;
        }
        skinBitmap = fitBitmapToScreen(skinBitmap, uiContext,
                ImageViewHeight);
        
        //save to file
		saveAsPng(skinBitmap, pngFile);
		
		// The unblurred image goes through the same fitting. Because it is written through
		// saveAsPng, jpgFile holds PNG data whatever its name.
		skinBitmap = fitBitmapToScreen(currentBitmap, uiContext,
                ImageViewHeight);
		saveAsPng(skinBitmap, jpgFile);
    }

    /**
     * 方法描述：保存图片作为png格式文件
     */
    public static void saveAsPng(Bitmap bmp, File pictureFile) {
        // A null file only logs. Write errors are logged and not rethrown, so callers cannot tell
        // that saving failed.
        if (pictureFile == null) {
            Log.d("ImageUtils",
                    "Error creating media file, check storage permissions: ");
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d("ImageUtils", "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d("ImageUtils", "Error accessing file: " + e.getMessage());
        }
    }

    /**
     * 方法描述：将图片转换为固定分辨率后的Jpg格式文件
     * 
     * @param currentBitmap 需要保存的图片
     * @param mCurrentPhotoFile 图片保存的文件
     * @param saveFileWidth 保存的文件宽度
     * @param saveFileHeight 保存的文件高度
     * @param needResize 是否需要调整大小
     * @throws IOException
     */
    public static void storeImageScaled(Bitmap currentBitmap,
            File mCurrentPhotoFile, int saveFileWidth, int saveFileHeight,
            boolean needResize) throws IOException {
        // Any existing file is deleted first, even when the bitmap turns out to be null. Such a
        // call leaves no file behind.
        if (mCurrentPhotoFile != null && mCurrentPhotoFile.exists()) {
            mCurrentPhotoFile.delete();
        }
        if (currentBitmap == null || mCurrentPhotoFile == null) {
            LogUtil2.logError("Error creating media file, check storage permissions: ");
            return;
        }
        if (needResize) {
            // 计算图片大小
            int w = currentBitmap.getWidth();
            int h = currentBitmap.getHeight();
            // 打印日志
            LogUtil2.logDebug("storeImage2::width " + w + " height:" + h);
            LogUtil2.logDebug("storeImage2::svae_file_with " + saveFileWidth
                            + " save_file_height:" + saveFileHeight);
            Matrix m = new Matrix();
            RectF drawRect = new RectF(0, 0, w, h);
            RectF viewRect = new RectF(0, 0, saveFileWidth, saveFileHeight);
            // using the matrix.Set Rect to Rect method,with specified unit to
            // scale the drawRect to viewRect
            m.setRectToRect(drawRect, viewRect, Matrix.ScaleToFit.CENTER);
            float[] matrixValues = new float[9];
            m.getValues(matrixValues);
            currentBitmap = Bitmap.createScaledBitmap(currentBitmap,
                    (int) (w * matrixValues[Matrix.MSCALE_X]),
                    (int) (h * matrixValues[Matrix.MSCALE_Y]), true);
            if (null == currentBitmap) {
                LogUtil2.logError("Error creating media file, check storage permissions: ");
                return;
            }
        }
        // The output file is opened before compression, so it exists, possibly empty, even if the
        // later steps fail.
        FileOutputStream fos = new FileOutputStream(mCurrentPhotoFile);
        ByteArrayOutputStream bab = new ByteArrayOutputStream();
        currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100,bab); // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到bab中

        int options = 100;
        try {
            // The first pass recompresses at 100, and later passes step down by 8 through 92, 84
            // and so on to 4. After 4, options becomes −4 and the loop ends. The last result is
            // written even if it is still over 256 KiB.
            while (bab.toByteArray().length / 1024 > 256
                    && options >= 0 && options <= 100) { // 当压缩后的图片大于256kb，继续压缩
                bab.reset();
                currentBitmap.compress(Bitmap.CompressFormat.JPEG, options, bab);
                options -= 8;
            }
            bab.writeTo(fos);
        } catch (Exception e) {
            // On failure the partial file is removed and the cause is rethrown wrapped in an
            // IOException. The finally block still closes both streams.
            mCurrentPhotoFile.delete();
            throw new IOException(e);
        } finally {
            if (bab != null) {
                bab.flush();
                bab.close();
            }
            if (fos != null) {
                fos.flush();
                fos.close();
            }
        }

    }

    /**
     * 将bitmap保存为文件，并在保存时附带地理位置信息
     * 
     * @param currentBitmap 需要保存的图片
     * @param mCurrentPhotoFile 图片保存的文件
     * @param location 图片拍摄的地点信息
     * @throws IOException 图片保存失败
     */
    public static void saveImageWithLocation(Bitmap currentBitmap,
            File mCurrentPhotoFile, Location location) throws IOException {
        // The longer side is always scaled to exactly 1080, shrinking or enlarging as needed. For
        // example, 540×540 becomes 1080×1080 and 4000×3000 becomes 1080×810.
        int saveFileWidth = 1080;
        int saveFileHeight = 1080;

        if (currentBitmap == null || mCurrentPhotoFile == null) {
            LogUtil2.logError("Error creating media file, check storage permissions: ");
            return;
        }
        // 计算图片大小
        int w = currentBitmap.getWidth();
        int h = currentBitmap.getHeight();
        Matrix m = new Matrix();
        RectF drawRect = new RectF(0, 0, w, h);
        RectF viewRect = new RectF(0, 0, saveFileWidth, saveFileHeight);
        // 这部计算是将当前的图片的长或宽的其中之一的像素压缩到给定的值，另一条边按比例压缩
        m.setRectToRect(drawRect, viewRect, Matrix.ScaleToFit.CENTER);
        float[] matrixValues = new float[9];
        m.getValues(matrixValues);
        currentBitmap = Bitmap.createScaledBitmap(currentBitmap,
                (int) (w * matrixValues[Matrix.MSCALE_X]), (int) (h * matrixValues[Matrix.MSCALE_Y]),true);
        if (null == currentBitmap) {
            LogUtil2.logError("Error creating media file, check storage permissions: ");
            return;
        }

        // Unlike storeImageScaled, the existing file is not deleted first. Opening the stream
        // truncates it instead.
        FileOutputStream fos = new FileOutputStream(mCurrentPhotoFile);
        ByteArrayOutputStream bab = new ByteArrayOutputStream();
        currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bab); // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到bab中

        // Same quality loop as storeImageScaled: at most 13 recompressions, from 100 down to 4 in
        // steps of 8.
        int options = 100;
        try {
            while (bab.toByteArray().length / 1024 > 256 && options >= 0 && options <= 100) { // 当压缩后的图片大于256kb，继续压缩
                bab.reset();
                currentBitmap.compress(Bitmap.CompressFormat.JPEG, options, bab);
                options -= 8;
            }
            bab.writeTo(fos);
        } catch (Exception e) {
            mCurrentPhotoFile.delete();
            throw new IOException(e);
        } finally {
            if (bab != null) {
                bab.flush();
                bab.close();
            }
            if (fos != null) {
                fos.flush();
                fos.close();
            }

        }
        // The EXIF data is written only after both streams are closed, because ExifInterface
        // reopens and rewrites the finished file. A null location is only logged.
        writeLocationExif(mCurrentPhotoFile.getAbsolutePath(), location);

    }

    /**
     * 功能描述：将输入流中的内存写入到文件中
     * 
     * @param is 输入流
     * @param destinationFile 文件名
     */
    public static void copyStreamToFile(InputStream is, File destinationFile) {
        // The 8 KiB buffer copies until end of stream. Both streams are closed, a partly written
        // file is removed when an exception occurs, and exceptions are printed, not rethrown.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(destinationFile);
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf, 0, buf.length)) != -1) {
                fos.write(buf, 0, n);
            }
            fos.close();
            // Clearing fos here means an exception from is.close() does not delete a file that was
            // already fully written.
            fos = null;
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
                destinationFile.delete();
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 方法描述：设置图片Exif信息中的地理位置信息
     * 
     * @param path 图片的存储路径
     * @param location 地理位置信息
     */
    public static void writeLocationExif(String path, Location location) {
        if (StringUtil.isEmpty(path) || location == null) {
            LogUtil2.logDebug("setImageLocInfo::写入地理位置失败");
        } else {
            ExifInterface exif;
            // The coordinates are written as absolute degree, minute and second rationals, with
            // the sign carried by the N/S and E/W tags. A value of exactly 0 is tagged S or W.
            double lat = location.getLatitude();
            double lon = location.getLongitude();
            Bundle bundle = location.getExtras();
            try {
                exif = new ExifInterface(path);
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE,
                        formatGpsCoordinate(lat));
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, lat > 0 ? "N" : "S");
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, formatGpsCoordinate(lon));
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF,
                        lon > 0 ? "E" : "W");
                if (bundle != null) {
                    // The camera model is read from the extras key "model", the same key
                    // readExifLocation stores it under.
                    exif.setAttribute(ExifInterface.TAG_MODEL,bundle.getString("model"));
                }
                // saveAttributes rewrites the file in place. Only IOException is caught, and it
                // ends the method after logging.
                exif.saveAttributes();
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil2.logDebug("setImageLocInfo::写入地理位置失败");
                return;
            }
            LogUtil2.logDebug("setImageLocInfo::写入地理位置成功");
        }
    }

    /**
     * 方法描述：将url对应的图片下载下来并转存储为本地文件
     * 
     * @param imgURL
     * @param destPath
     */
    public static void downloadImage(String imgURL, String destPath) {
        InputStream fis = ImageUtils.openUrlStream(imgURL);
        File destinationFile = new File(destPath);
        // When openUrlStream fails, fis is null. copyStreamToFile then hits an exception on the
        // first read, closes the newly created file and deletes it, so no file remains.
        copyStreamToFile(fis, destinationFile);
    }

    /**
     * 方法描述：从给定的url读取图片，生成模糊图和原图并调整大小后保存为两个文件，调用需要在子线程中
     * 
     * @param uiContext 界面上下文
     * @param urlString 图片地址
     * @param pngFile 模糊图片保存的文件
     * @param saveFile 原图保存的文件
     * @return 图片宽度的两倍是否大于屏幕宽度
     * @throws IOException
     */
    public static boolean downloadAndSaveImages(Activity uiContext,String urlString, File pngFile,File saveFile) throws IOException {
        // The network call and decode block, so this must run off the UI thread. Connection errors
        // propagate as IOException.
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.connect();
        InputStream is = conn.getInputStream();

        DisplayMetrics dm = new DisplayMetrics();
        uiContext.getWindowManager().getDefaultDisplay().getMetrics(dm);

        Options decodingOptions = new Options();
        // The image is decoded at half size, so the width test below compares half the source
        // width, doubled, against the screen width.
        decodingOptions.inSampleSize =2;
        Bitmap oldSourceBitmap;
        try {
            oldSourceBitmap = BitmapFactory.decodeStream(is, null, decodingOptions);
        } finally {
            is.close();
            conn.disconnect();
        }
        
        
        // 加载处理后的背景图图片
        Bitmap bitmap = BlurHelper.blur(uiContext, oldSourceBitmap, 18);

        // 图片的原始宽度与ImageView宽度的比例，如果比2大，则用1600大小
        boolean imageIsHigh = false;
        int ImageViewOriginalWidth = 0;
        // Returns true when the decoded width × 2 exceeds the screen width. For example, a 720 px
        // source decodes to 360, and 720 is not above 1080, so the result is false.
        if (oldSourceBitmap.getWidth() * 2 > dm.widthPixels) {
            imageIsHigh = true;
            if (dm.density > 2) {
                ImageViewOriginalWidth = 1600;
            } else {
                ImageViewOriginalWidth = 1280;
            }
        } else {
            ImageViewOriginalWidth = dm.widthPixels;
        }
        int ImageViewHeight =dm.heightPixels-  (int) (55 * dm.density);
        
        
        Bitmap showInterestedBg = fitBitmapToScreen(bitmap, uiContext,
                ImageViewHeight);
        Bitmap saveFile_currentBitmap = showInterestedBg;
        
        // The blurred, fitted image goes to pngFile and the unblurred one to saveFile, both as
        // PNG.
        saveAsPng(saveFile_currentBitmap, pngFile);
        
        Bitmap ScreenFitImage = fitBitmapToScreen(oldSourceBitmap, uiContext,
                ImageViewHeight);
        Bitmap defaultPhotoFile_currentBitmap = ScreenFitImage;
        
        saveAsPng(defaultPhotoFile_currentBitmap, saveFile);
        
        return imageIsHigh;
    }
    
    /**
     * 方法描述：保存图片作为jpg格式文件
     */
    public static boolean saveAsJpeg(Bitmap bmp, File pictureFile,int quality) {
    	boolean successed = false;
        if (pictureFile == null) {
            Log.d("ImageUtils",
                    "Error creating media file, check storage permissions: ");
            return successed;
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            // The method returns true whenever the stream opened and closed without an exception.
            // The boolean result of compress is not checked.
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.close();
            successed = true;
        } catch (FileNotFoundException e) {
            Log.d("ImageUtils", "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d("ImageUtils", "Error accessing file: " + e.getMessage());
        }
        return successed;
    }

    /**
     * 方法描述：计算原始图片的采样大小
     * 
     * @param context 上下文
     * @param path 文件路径
     * @return 图片采样大小
     */
    private static int calculateSampleSize(Context context, String path) {
        final int target_width = 1080;// 控制显示和存储大小

        int sampleSize = -1;

        if (!StringUtil.isEmpty(path)) {
            // 只解码图片边界，以获取图片尺寸信息
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Only the dimensions are read, with no pixel memory allocated. If decoding fails,
            // outWidth and outHeight are −1, the ratios are negative, and −1 is returned.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.Options opt = bounds;
            BitmapFactory.decodeFile(path, opt);

            float ratioWidth = opt.outWidth / (float) target_width;
            float ratioHeight = opt.outHeight / (float) target_width;

            // A sample is chosen only when either side exceeds 2160 px. It is then based on the
            // smaller ratio. For example, 2500×2000 gives ratios 2.31 and 1.85, floor(1.85) is 1,
            // and the result stays −1.
            if (ratioWidth > 2 || ratioHeight > 2) {
                float ratio = ratioWidth > ratioHeight ? ratioHeight : ratioWidth;
                int maximum = (int) Math.floor(ratio);
                int current = 2;
                // 取不大于maximum的最大的2的幂
                while (current <= maximum) {
                    sampleSize = current;
                    current = current * 2;
                }
            }
            LogUtil2.logDebug("Original Image Size: " + opt.outWidth + " x "
                            + opt.outHeight);
        }
        return sampleSize;
    }

    /**
     * 功能描述：将url转换为输入流，如果成功则返回InputStream否则返回null
     * 
     * @param imgURL
     * @return
     */
    public static InputStream openUrlStream(String imgURL) {
        InputStream is = null;
        try {
            /**
             * 获取中文名字的资源
             */
            int nameStart = imgURL.lastIndexOf("/") + 1;
            int nameEnd = imgURL.lastIndexOf(".");
            // When the last dot comes before the start of the name, the name runs to the end of
            // the URL.
            String imageName = imgURL.substring(nameStart, nameEnd >= nameStart ? nameEnd : imgURL.length());
            // The range U+4E00–U+9FA5 covers common CJK ideographs. Names containing one are
            // URL-encoded as UTF-8, where spaces become "+".
            Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
            Matcher m = pattern.matcher(imageName);
            URL reqURL = null;
            if (m.find()) {
                String replaceUrlName = URLEncoder.encode(imageName, "UTF-8");
                // String.replace swaps every occurrence of the name in the URL, not only the last
                // segment.
                String replaceUrl = imgURL.replace(imageName, replaceUrlName);
                reqURL = new URL(replaceUrl);
            } else {
                reqURL = new URL(imgURL);
            }
            // A URL whose last segment has no dot uses the whole segment as the name.
            HttpURLConnection conn = (HttpURLConnection) reqURL.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();

            is = conn.getInputStream();
        } catch (Exception e) {
            // Any exception, including a malformed URL or a failed connection, is printed and null
            // is returned. On success the caller owns the returned stream and must close it.
            e.printStackTrace();
        }
        return is;
    }


    /**
     * 判断网页是否存在
     * 
     * @param urlStr
     */
    public static boolean isUrlReachable(String urlStr) {
        try {
            /**
             * 获取中文名字的资源
             */
            String imageName = urlStr.substring(urlStr.lastIndexOf("/") + 1,urlStr.lastIndexOf("."));
            Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
            Matcher m = pattern.matcher(imageName);
            URL url = null;
            if (m.find()) {
                String replaceUrlName = URLEncoder.encode(imageName, "UTF-8");
                String replaceUrl = urlStr.replace(imageName, replaceUrlName);
                url = new URL(replaceUrl);
            } else {
                url = new URL(urlStr);
            }
            LogUtil2.logDebug("url : " + url);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // One-second connect and read timeouts keep the check short. Only status 200 counts as
            // reachable, and any exception counts as unreachable.
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(1000);
            int code = connection.getResponseCode();
            if (code == 200)
                return true;
            else
                return false;
        } catch (Exception e) {
            LogUtil2.logError("Exception : " + e);
            return false;
        }
    }
    /**
     * 方法描述：从图片文件中读取地理位置信息
     * 
     * @param path 文件路径
     * @return 地理位置信息
     */
    public static Location readExifLocation(String path) {
        if (StringUtil.isEmpty(path)) {
            return null;
        }

        ExifInterface exif;
        double lat;
        double lon;
        String model;
        String latitude_ref;
        String longitude_ref;
        String latitude;
        String longitude;
        try {
            // A missing tag comes back as null. parseExifCoordinate turns that into 999, and the
            // checks below then return null.
            exif = new ExifInterface(path);
            latitude = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            longitude = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            latitude_ref = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            longitude_ref = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            model = exif.getAttribute(ExifInterface.TAG_MODEL);

        } catch (IOException e) {
            return null;
        }

        lat = parseExifCoordinate(latitude);
        // Values above 180 mark unparsable input, because parseExifCoordinate starts from 999. The
        // same bound is used for both latitude and longitude.
        if(lat > 180){
        	return null;
        }
        lon = parseExifCoordinate(longitude);
        
        if(lon > 180){
        	return null;
        }

        // The reference tags set the sign, mirroring how writeLocationExif stores absolute values
        // plus N/S and E/W.
        if (latitude_ref.contains("S")) {
            lat = -1 * lat;
        }

        if (longitude_ref.contains("W")) {
            lon = -1 * lon;
        }
        // The provider name is "exif", and the extras carry the camera model under "model", the
        // key writeLocationExif reads.
        Location ex_location = new Location("exif");
        ex_location.setLatitude(lat);
        ex_location.setLongitude(lon);
        Bundle bundle = new Bundle();
        bundle.putString("model", model);
        ex_location.setExtras(bundle);
        return ex_location;
    }

    /**
     * 获取图片文件角度信息
     * 
     * @param path 文件路径
     * @return 图片角度
     */
    public static int readExifRotation(String path) {

        int rotationDegrees = 0;
        ExifInterface exifreader;
        try {
            exifreader = new ExifInterface(path);
            int value = exifreader.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are mapped. Normal, mirrored and transposed
            // orientations give 0, as does an IOException.
            switch (value) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationDegrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationDegrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationDegrees = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        return rotationDegrees;
    }

    /**
     * 从给定的文件中读取图片，如果读取不到则返回null
     * 
     * @param path 文件路径
     * @return 图片
     */
    public static Bitmap decodeBitmapFile(String path) {
        // The file is decoded at full resolution with no sampling. A missing file returns null,
        // and the stream is closed after decoding.
        Bitmap bitmap = null;
        BufferedInputStream inputstream = null;
        try {
            inputstream = new BufferedInputStream(
                    new FileInputStream(new File(path)));
        } catch (FileNotFoundException e) {

        }
        if (inputstream != null) {
            Options opts = new Options();
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            opts.inPreferredConfig = Config.RGB_565;
            bitmap = BitmapFactory.decodeStream(inputstream, null, opts);
            try {
                inputstream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    /**
     * 方法描述：解析Exif中的地理位置坐标信息
     * 
     * @param rawCoord 原始的地理位置坐标信息
     * @return 地理位置坐标数据
     */
    private static double parseExifCoordinate(String rawCoord) {
        double result = 999;
        try {
            // The input has the form "a/b,c/d,e/f" as degrees, minutes and seconds rationals. For
            // example, "31/1,14/1,2/1" gives 31 + 14/60 + 2/3600 ≈ 31.2339.
            String[] parts = rawCoord.split(",", 3);
            String[] sec = (parts[0].split("/", 2));
            result = (new Double(sec[0]) / new Double(sec[1]));
            String[] min = (parts[1].split("/", 2));
            result += (new Double(min[0]) / new Double(min[1]) / 60);
            String[] subSec = parts[2].split("/", 2);
            result += (new Double(subSec[0]) / new Double(subSec[1]) / 3600);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 方法描述：地理位置转换为String格式
     * 
     * @param coordinate 坐标
     * @return 格式化后字符串信息
     */
    private static String formatGpsCoordinate(double coordinate) {
        coordinate = Math.abs(coordinate);
        // FORMAT_SECONDS yields "DDD:MM:SS.SSSSS". For example, 31.2339 gives "31:14:2.04", and
        // the output becomes "31/1,14/1,2/1".
        String dms = Location.convert(coordinate, Location.FORMAT_SECONDS);
        String[] splits = dms.split(":");
        // The fractional seconds are cut off, splitting on a dot or a comma because the decimal
        // separator depends on the locale. Precision is limited to whole seconds.
        String[] secnds = (splits[2].split("[.,]"));
        String seconds;
        if (secnds.length == 0) {
            seconds = splits[2];
        } else {
            seconds = secnds[0];
        }
        return (splits[0] + "/1," + splits[1] + "/1," + seconds + "/1");

    }

    /**
     * 方法描述：Uri转换成真实路径
     * 
     * @param uri Uri图片路径
     * @param resolver 会话解析器，用于解析真实路径
     * @return 图片文件路径
     */
    public static String uriToFilePath(Uri uri, ContentResolver resolver) {
        String res = "";
        String str = uri.toString();
        LogUtil2.logDebug("Uri2FilePath: " + str);
        // A file URI only has its scheme stripped, and percent-escapes are not decoded.
        if (str.startsWith("file://")) {
            res = str.replaceFirst("file://", "");
        } else if (str.startsWith("content://")) {
            // A content URI is resolved through the MediaStore DATA column of its first row. Other
            // schemes, a null cursor or a missing row give "".
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = resolver.query(uri, proj, null, null, null);
            if (cursor != null) {
                try {
                    int index = cursor.getColumnIndex(proj[0]);
                    if (index != -1 && cursor.moveToFirst()) {
                        res = cursor.getString(index);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return res;
    }
}
