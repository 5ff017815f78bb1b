package ctrip.android.view.myctrip;

/**
 * An item of the account home's lists: the id of the action it stands for.
 */
public interface ICommonInfoItem {
    int getItemId();
}
