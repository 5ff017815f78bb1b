/*
 * Shows a "分享到" list of the four LABELS: choosing one of the first three runs the matching
 * Shareable from the list, and the fourth starts the system chooser with plain text. The
 * one-argument showShareDialog asks the subclass for all four contents on every call, through
 * createShareToList and getMoreContent. The three-argument form lets a caller pass its own list
 * and text instead.
 */
package ctrip.android.view.destination.support.share;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The share sheet: Sina Weibo, WeChat friend, WeChat moments and "more" (the system's share with
 * the text of getMoreContent). Subclasses give the content of each.
 */
public abstract class ShareDialogTemplate {

    /**
     * A label's index is the "which" of the click: 0 to 2 line up with createShareToList's order,
     * and 3 falls through to the system share.
     */
    static final String[] LABELS = {"新浪微博", "微信好友", "微信朋友圈", "更多"};

    public abstract Shareable getSinaShare();

    public abstract Shareable getWeixinToOneShare();

    public abstract Shareable getWeixinToManyShare();

    public abstract String getMoreContent();

    /** Sina Weibo, WeChat friend, WeChat moments */
    public List<Shareable> createShareToList() {
        // The order here must match LABELS, because the index of a click picks the entry.
        List<Shareable> list = new ArrayList<Shareable>();
        list.add(getSinaShare());
        list.add(getWeixinToOneShare());
        list.add(getWeixinToManyShare());
        return list;
    }

    public void showShareDialog(FragmentActivity activity) {
        showShareDialog(activity, createShareToList(), getMoreContent());
    }

    public void showShareDialog(final FragmentActivity activity, final List<Shareable> shares, final String moreContent) {
        new AlertDialog.Builder(activity).setTitle("分享到").setItems(LABELS, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any index past the list goes to the system share: 3 with three shares, or also 2
                // if a caller passes a list of only two.
                if (which < shares.size()) {
                    shares.get(which).doShare(activity);
                } else {
                    // ACTION_SEND with text/plain and moreContent as EXTRA_TEXT, wrapped in a
                    // chooser so the user picks the app.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, moreContent);
                    activity.startActivity(Intent.createChooser(intent, "分享到"));
                }
            }
        }).setNegativeButton("取消", null).show();
    }
}
