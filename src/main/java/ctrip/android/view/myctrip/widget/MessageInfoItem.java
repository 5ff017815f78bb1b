package ctrip.android.view.myctrip.widget;

/**
 * An entry of the account home that shows a badge: -1 none, 0 a dot, more the number.
 */
public interface MessageInfoItem {
    void setMessageCount(int count);
}
