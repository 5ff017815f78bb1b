package ctrip.android.view.destination.support;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import ctrip.android.view.destination.widget.dialog.GSDialogWithOneBtn;
import ctrip.android.view.destination.widget.dialog.GSDialogWithTitle;
import ctrip.android.view.destination.widget.dialog.GSDialogWithTwoBtn;

/**
 * The guide community's dialogs.
 */
public class DialogHelper {

    /** A message with two buttons; each button dismisses it and then runs its listener (may be null). */
    public static void showDialog(FragmentActivity activity, String message, String firstText, String secondText,
            View.OnClickListener firstListener, View.OnClickListener secondListener) {
        showDialog(activity, message, firstText, secondText, firstListener, secondListener, true);
    }

    public static void showDialog(FragmentActivity activity, String message, String firstText, String secondText,
            View.OnClickListener firstListener, View.OnClickListener secondListener, boolean cancelable) {
        if (Checker.needBreak(activity)) {
            return;
        }
        GSDialogWithTwoBtn dialog = GSDialogWithTwoBtn.newInstance(message, firstText, secondText, firstListener, secondListener);
        dialog.setCancelable(cancelable);
        dialog.show(activity, "GSDialogWithTwoBtn");
    }

    /** "No network" with one button, which dismisses it and then runs listener (may be null). */
    public static void showNoNetwork(FragmentActivity activity, View.OnClickListener listener) {
        if (Checker.needBreak(activity)) {
            return;
        }
        GSDialogWithOneBtn.newInstance("网络不可用，请检查网络设置", "知道了", listener).show(activity, "GSDialogWithOneBtn");
    }

    /** A message with one button, which dismisses it and then runs listener. */
    public static void showInfo(FragmentActivity activity, String message, String buttonText, View.OnClickListener listener) {
        if (Checker.needBreak(activity)) {
            return;
        }
        GSDialogWithOneBtn.newInstance(message, buttonText, listener).show(activity, "GSDialogWithOneBtn");
    }

    /** A message with one button, which dismisses it and then runs listener; cancelable: back closes it too. */
    public static void showInfo(FragmentActivity activity, String message, String buttonText, View.OnClickListener listener,
            boolean cancelable) {
        if (Checker.needBreak(activity)) {
            return;
        }
        GSDialogWithOneBtn dialog = GSDialogWithOneBtn.newInstance(message, buttonText, listener);
        dialog.setCancelable(cancelable);
        dialog.show(activity, "GSDialogWithOneBtn");
    }

    /** A message with one "知道了" button. */
    public static void showInfo(FragmentActivity activity, String message) {
        if (Checker.needBreak(activity)) {
            return;
        }
        GSDialogWithOneBtn.newInstance(message, "知道了", null).show(activity, "GSDialogWithOneBtn");
    }

    /** A titled text with one "知道了" button, which dismisses it and then runs listener (may be null). */
    public static void showTitleInfo(FragmentActivity activity, String title, String text, View.OnClickListener listener) {
        if (Checker.needBreak(activity)) {
            return;
        }
        GSDialogWithTitle.newInstance(title, text, listener).show(activity, "GSDialogWithTitle");
    }
}
