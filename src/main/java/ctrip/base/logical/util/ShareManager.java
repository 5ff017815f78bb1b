package ctrip.base.logical.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import ctrip.android.view.view.ShareItemListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.weibo.sdk.android.WeiboException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.share.DialogError;
import ctrip.base.logical.component.share.LoginAuthListener;

/**
 * Sharing to WeChat, Weibo and SMS, and signing in with Weibo. Shares go to the platform's app
 * through the system's send intent; a platform whose app is not installed is told to the user.
 */
public class ShareManager {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String WECHAT_FRIEND = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String WECHAT_TIMELINE = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static ShareManager instance;
    private final Context context;
    private boolean fromSso = true;
    /** the sign-in waiting for its answer (clearSsoHandler forgets it) */
    private LoginAuthListener pendingAuth;

    private ShareManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShareManager(context);
        }
        return instance;
    }

    private boolean isInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** whether WeChat is on the device */
    public boolean isWeixinInstalled() {
        return isInstalled(WECHAT_PACKAGE);
    }

    /** opens WeChat, for the user to send a message there */
    public void openWeixin() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent == null) {
            ToastUtil.show("未安装微信");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void sendTo(String packageName, String appName, String text, File image) {
        sendTo(packageName, null, appName, text, image);
    }

    /** to the app's activity className when given, else to any of its activities that take a send */
    private void sendTo(String packageName, String className, String appName, String text, File image) {
        if (!isInstalled(packageName)) {
            ToastUtil.show("未安装" + appName);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (className != null) {
            intent.setClassName(packageName, className);
        } else {
            intent.setPackage(packageName);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (image != null && image.exists()) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
        } else {
            intent.setType("text/plain");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * WeChat: to a friend, or to the moments when timeline is true, with the thumb as its picture
     * (written to the app's cache).
     */
    public void shareWebpageOrImage(Bitmap thumb, String url, String title, String description, boolean timeline) {
        File image = null;
        if (thumb != null) {
            image = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "wechat_share.png");
            try {
                FileOutputStream out = new FileOutputStream(image);
                thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (IOException e) {
                image = null;
            }
        }
        sendTo(WECHAT_PACKAGE, timeline ? WECHAT_TIMELINE : WECHAT_FRIEND, "微信", title + "\n" + description + "\n" + url, image);
    }

    /** Weibo, text only (the app icon stands for the picture) */
    public void shareResourceIcon(int resId, String text) {
        sendTo(WEIBO_PACKAGE, "新浪微博", text, null);
    }

    /** Weibo, with the picture at path */
    public void shareImageFile(String path, String text, boolean deleteAfter) {
        sendTo(WEIBO_PACKAGE, "新浪微博", text, path == null ? null : new File(path));
    }

    /** WeChat, the page at url with its picture: to a friend, or to the moments when timeline is true */
    public void shareCachedWebpage(String picUrl, String url, String title, String description, boolean timeline) {
        shareWebpageOrImage(null, url, title, description, timeline);
    }

    /** Weibo, text with the picture at imageUrl */
    public void shareLocalImage(String imageUrl, String text) {
        sendTo(WEIBO_PACKAGE, "新浪微博", text + " " + imageUrl, null);
    }

    /** a mail holding the text, written in the user's mail app */
    public void shareTextByMail(String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtil.show("未安装邮件应用");
        }
    }

    /** the share channels, in the order of the index the listener is told */
    private static final String[] SHARE_CHANNELS = {"微信好友", "微信朋友圈", "新浪微博", "短信", "邮件", "复制"};

    /** Lists the share channels over the listener's page; the pick goes to the listener by index. */
    public void showShareList(final ShareItemListener listener, String text) {
        android.app.Activity activity = listener instanceof android.support.v4.app.Fragment
                ? ((android.support.v4.app.Fragment) listener).getActivity()
                : ctrip.base.logical.component.CtripBaseApplication.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        new android.app.AlertDialog.Builder(activity).setItems(SHARE_CHANNELS, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                listener.handleDialogClick(which);
            }
        }).show();
    }

    public boolean isSmsAvailable() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public void sendSms(String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Whether a Weibo share follows the sign-in on its own. Shares here go to the Weibo app, which
     * needs no sign-in of this app, so none ever follows one.
     */
    public void setAutoShare(boolean autoShare) {
    }

    /** whether the sign-in goes through the Weibo app (single sign-on), else through a web page */
    public void setFromSso(boolean fromSso) {
        this.fromSso = fromSso;
    }

    /**
     * Signs in with Weibo. Without the Weibo app the listener is told at once. With it, no sign-in
     * service can be reached from here: the answer comes after this call, as a Weibo error (single
     * sign-on) or a dialog error (the web page), unless clearSsoHandler forgets it first.
     */
    public void authorize(LoginAuthListener listener) {
        if (!isInstalled(WEIBO_PACKAGE)) {
            pendingAuth = null;
            listener.onWeiboError(new WeiboException("未安装新浪微博客户端"));
            return;
        }
        pendingAuth = listener;
        final boolean sso = fromSso;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LoginAuthListener waiting = pendingAuth;
                pendingAuth = null;
                if (waiting == null) {
                    return;
                } else if (sso) {
                    waiting.onWeiboError(new WeiboException("新浪微博客户端授权失败"));
                } else {
                    waiting.onDialogError(new DialogError("新浪微博网页授权失败"));
                }
            }
        });
    }

    public void authorizeWeibo(LoginAuthListener listener) {
        authorize(listener);
    }

    public void initWeiboAndAuthorize(LoginAuthListener listener) {
        authorize(listener);
    }

    /** forgets a sign-in still waiting for its answer */
    public void clearSsoHandler() {
        pendingAuth = null;
    }

    /** A page for a WebView around an HTML fragment: UTF-8, scaled to the device width. */
    public static String wrapHtml(String content) {
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>"
                + (content == null ? "" : content) + "</body></html>";
    }
}
