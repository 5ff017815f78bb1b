package ctrip.android.youth.fragment;

/**
 * Told when the send screen has posted a feed.
 */
public interface SendFeedsListener {
	void onFeedsSent();
}
