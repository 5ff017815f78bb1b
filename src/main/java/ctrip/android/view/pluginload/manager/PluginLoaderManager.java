/*
 * Coordinates plugin downloads through a lazily created singleton. It looks up a plugin's package
 * model and keeps one PluginDownloadTask per plugin name. Progress records are stored in
 * DownloadInfoStore, keyed by package URL. A download either runs on a shared nine-thread pool or
 * opens PluginLoaderActivity. Each call overwrites currentPackage and currentTask, so later calls
 * act on the most recent plugin. getPluginDir returns a path only after getInstance has run once.
 */
package ctrip.android.view.pluginload.manager;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.android.view.h5.pkg.H5PackageUtil;
import ctrip.android.view.h5.service.H5PackageModel;
import ctrip.android.view.pluginload.activitys.PluginLoaderActivity;
import ctrip.android.view.pluginload.beans.DownloadInfo;
import ctrip.android.view.pluginload.store.DownloadInfoStore;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.EncodeUtil;
import ctrip.business.util.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PluginLoaderManager {
    private H5PackageModel currentPackage;
    private PluginDownloadTask currentTask;
    private long lastUpdateTime;
    private static String currentPluginName;
    /**
     * Tasks keyed by plugin name; a mode-0 call removes its entry once it has tried to start the
     * task.
     */
    private HashMap<String, PluginDownloadTask> downloadTasks = new HashMap<String, PluginDownloadTask>();
    
    private static String pluginDir;
    public static PluginLoaderManager instance;
    /**
     * Shared by all downloads, so at most nine tasks run at once and any further ones wait in the
     * pool's queue.
     */
    public static final Executor EXECUTOR = Executors.newFixedThreadPool(9);
    
    private PluginLoaderManager(){
        // Built from the application files directory plus a "plugins" folder and a trailing
        // separator, so callers can append a file name directly.
        pluginDir = FoundationContextHolder.context.getFilesDir() + File.separator + "plugins" + File.separator;
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }
    
    public static PluginLoaderManager getInstance(){
        if (instance == null) {
            instance = new PluginLoaderManager();
        }
        return instance;
    }
    
    public void openLoaderActivity(Context context, String pluginName){
        currentPackage = H5PackageUtil.getPackageModel(pluginName);
        // Looks up the stored record by package URL, the key that downloadPlugin saves under. A
        // partly downloaded plugin opens with its saved byte count; an unknown plugin opens with
        // 0.
        DownloadInfo downloadInfo = DownloadInfoStore.getInstance(context.getApplicationContext()).getDownloadInfo(currentPackage.pkgURL);
        long downloadSize = 0;
        if (downloadInfo != null) {
            downloadSize = downloadInfo.getDownloadSize();
        }
        
        Intent intent = new Intent(context, PluginLoaderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("PARAM_PLUGIN_URL", currentPackage.pkgURL);
        intent.putExtra("PARAM_PLUGIN_NAME", pluginName);
        intent.putExtra("PARAM_PLUGIN_NAME_CN", currentPackage.productNameCN);
        intent.putExtra("PARAM_PLUGIN_TOTAL_SIZE", currentPackage.pkgSize);
        intent.putExtra("PARAM_PLUGIN_CUR_SIZE", downloadSize);
        context.startActivity(intent);
    }
    
    /**
     * @param mode 0:直接下载（页面状态按原来逻辑）；1:默认打开页面（状态同上）
     */
    public void downloadPlugin(Context context, String pluginName, int mode, LoadCallback callback){
        currentPluginName = pluginName;
        
        currentPackage = H5PackageUtil.getPackageModel(pluginName);
        if (currentPackage == null) {
            return;
        }
        
        // An existing task for this plugin is reused with the new callback instead of creating a
        // second task.
        if (downloadTasks.get(pluginName) != null) {
            currentTask = downloadTasks.get(pluginName);
            
            currentTask.setCallback(callback);
        }else{
            currentTask = new PluginDownloadTask(context, this, callback);
            downloadTasks.put(pluginName, currentTask);
        }
        
        // A mode other than 0 or 1 only registers the task and does nothing else.
        if (mode == 0) {
            DownloadInfo downloadInfo = DownloadInfoStore.getInstance(context).getDownloadInfo(currentPackage.pkgURL);
            
            LogUtil.v("PluginLoaderManager", "downLoadPlugin() downloadInfo = " + downloadInfo);
            
            if (downloadInfo != null) {
                downloadInfo.setDownloadSize(downloadInfo.getDownloadSize());
            } else {
                downloadInfo = new DownloadInfo(pluginName, currentPackage.pkgURL);
                downloadInfo.setDownloadSize(0);
                downloadInfo.setStatus(DownloadInfo.Status.DOWNLOADING);
            }
            
            try{
                DownloadInfoStore.getInstance(context).saveDownloadInfo(downloadInfo);
                
                // The product name is the task's single argument. An AsyncTask can be executed
                // only once, so executing the same task a second time would throw and be caught
                // below.
                currentTask.executeOnExecutor(EXECUTOR, currentPackage.productName);
            }catch(Exception e){
                e.printStackTrace();
            } finally {
                // Runs whether or not execute succeeded, so the next mode-0 call for this plugin
                // builds a fresh task.
                downloadTasks.remove(pluginName);
            }
        }else if (mode == 1) {
            //启动Activity
            openLoaderActivity(context, pluginName);
        }
    }
    
    public void cancelDownload(){
        if (currentTask != null) {
            if (currentTask.getStatus() == AsyncTask.Status.RUNNING || !currentTask.isCancelled()) {
                LogUtil.v("PluginLoaderManager", "cancalDownloadPlugin()");
                currentTask.cancel(true);
            }
        }
    }
    
    protected synchronized void resetLastUpdate() {
        lastUpdateTime = 0;
    }
    
    public boolean hasPackage(String pluginName){
        // Besides answering, this replaces currentPackage with the looked-up model, which may be
        // null.
        currentPackage = H5PackageUtil.getPackageModel(pluginName);
        
        return currentPackage != null;
    }

    public static String getPluginDir() {
        return pluginDir;
    }
}
