package ctrip.android.view.myctrip;

/**
 * Hears a tap on an item of the account home's lists.
 */
public interface ListItemClickListener {
    void onItemClicked(int index, ICommonInfoItem infoItem);
}
