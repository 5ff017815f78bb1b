/*
 * Static file helpers for a download cache: downloadFile fetches a URL over HTTP into a temporary
 * file and renames it into place when the response fits the free external storage, and getFilePath
 * names cache files by the hex MD5 of their URL. getAvailableStorage builds on
 * getExternalStoragePath, which returns null unless external storage is mounted and its root is
 * both readable and writable. copyFile, fileExists and bytesToHex are smaller helpers.
 */
package ctrip.android.youth.util;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

public class FileUtil2 {

    /**
     * Free bytes as block size times available blocks, for example 4096 × 1000 = 4,096,000; 0 when
     * no usable external storage path exists.
     */
    public static long getAvailableStorage() {
        long ret = 0;
        String path = getExternalStoragePath();
        if (path != null) {
            StatFs stat = new StatFs(path);
            long blocksize = stat.getBlockSize();
            long blocksum = stat.getAvailableBlocks();
            ret = blocksize * blocksum;
        }
        // Keeps the result at zero or above.
        if (ret < 0) {
            ret = 0;
        }
        return ret;
    }

    /**
     * Returns savePath when the file was fully written and renamed, or null for an empty URL, a
     * non-200 status, a zero or oversized length, a failed rename or any exception. savePath must
     * have a parent directory, since that parent is created.
     */
    public static String downloadFile(String url, String savePath) {

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        InputStream is = null;
        FileOutputStream fos = null;
        File fileName = null;
        File tempFileName = null;
        HttpClient client = null;
        String fileNamePath = null;
        LogUtil2.logDebug("requestNetFile::url " + url + " filePath:" + savePath);
        try {
            fileName = new File(savePath);
            tempFileName = new File(savePath+".temp");
            // the cache folder is missing until the first download
            fileName.getParentFile().mkdirs();
            client = new DefaultHttpClient();
            client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
            HttpResponse httpResponse;
            // Very long URLs are requested with POST instead of GET
            if (url.length() >= 1024) {
                HttpPost httpPost = new HttpPost(url);
                httpResponse = client.execute(httpPost);
            } else {
                HttpGet httpGet = new HttpGet(url);
                httpResponse = client.execute(httpGet);
            }
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                long length = httpResponse.getEntity().getContentLength();
                // A zero length is refused, and so is one above the free external space; with no
                // usable external storage the free space is 0, so every positive length is
                // refused, while an unknown length reported as -1 passes.
                if (length != 0 && length <= getAvailableStorage()) {
                    is = httpResponse.getEntity().getContent();
                    byte[] buf = new byte[8192];
                    // Writing to the .temp file first keeps a partial download from appearing
                    // under savePath.
                    fos = new FileOutputStream(tempFileName);
                    int ch = -1;
                    while ((ch = is.read(buf)) != -1) {
                        fos.write(buf, 0, ch);
                    }
                    fos.flush();
                    fos.close();
                    // Only a successful rename sets the result.
                    if (tempFileName.renameTo(fileName)) {
                        fileNamePath = savePath;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil2.logDebug("requestNetFile::e " +e);
        } finally {
            // After a successful rename the temp file no longer exists; otherwise any partial temp
            // file is removed here.
            if(tempFileName != null && tempFileName.exists()){
                tempFileName.delete();
            }
            if (client != null && client.getConnectionManager() != null) {
                client.getConnectionManager().shutdown();
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        return fileNamePath;
    }

    /**
     * Each byte becomes two lowercase hex digits: masking with 0xFF turns -1 into 255, written ff,
     * and 10 becomes a, padded to 0a, so 16 bytes give 32 characters.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hexString = Integer.toHexString(bytes[i] & 0xFF);
            if (hexString.length() == 1) {
                stringBuilder.append('0');
            }
            stringBuilder.append(hexString);
        }
        return stringBuilder.toString();
    }

    public static boolean fileExists(String savePath) {
        return TextUtils.isEmpty(savePath) ? false : new File(savePath).exists();
    }

    /**
     * newPath and fileName are joined with no separator, so newPath must end with one. Returns
     * true only when oldPath exists and the copy finished without an exception; a missing source
     * returns false without creating anything.
     */
    public static boolean copyFile(String oldPath, String newPath,
                                   String fileName) {
        boolean flag = false;
        try {
            String copyPath = newPath + fileName;
            LogUtil2.logDebug("newPath:" + copyPath);
            if (new File(oldPath).exists()) {
                InputStream is = new FileInputStream(oldPath);
                try {
                    FileOutputStream fos = new FileOutputStream(copyPath);
                    try {
                        byte[] buffer = new byte[1444];
                        int len;
                        int i = 0;
                        while ((len = is.read(buffer)) != -1) {
                            i += len;
                            System.out.println(i);
                            fos.write(buffer, 0, len);

                        }
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                } finally {
                    is.close();
                }
                flag = true;
            }
        } catch (Exception e) {
            LogUtil2.logError("复制单个文件操作出错");
            e.printStackTrace();
        }
        return flag;
    }

    public static String getExternalStoragePath() {
        String state = Environment.getExternalStorageState();
        String extPath = null;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File file = Environment.getExternalStorageDirectory();
            if (file != null && file.canWrite() && file.canRead()) {
                extPath = file.getPath();
            }
        }
        return extPath;
    }


    /**
     * An empty URL gives an empty string; otherwise the hash is appended directly to
     * StoragePaths.cacheDir, so the same URL always maps to the same path.
     */
    public static String getFilePath(String remoteUrl){
        if (TextUtils.isEmpty(remoteUrl)) {
            return "";
        }
        String filePath = StoragePaths.cacheDir+md5(remoteUrl);
        LogUtil2.logDebug("getFilePath::" + filePath);
        return filePath;
    }

    /**
     * Hex MD5 of the string's bytes in the platform's default charset, 32 characters long.
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes());
            hash = digest.digest();
            return bytesToHex(hash);
        } catch (NoSuchAlgorithmException e) {
        }
        // Reached only when MD5 is unavailable: the decimal String.hashCode, which may begin with
        // a minus sign.
        return String.valueOf(string.hashCode());
    }

}
