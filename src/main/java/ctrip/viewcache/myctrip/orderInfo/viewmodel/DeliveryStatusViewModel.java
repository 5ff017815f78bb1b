package ctrip.viewcache.myctrip.orderInfo.viewmodel;

/** One step of the tickets' delivery, as the order detail shows the latest: what happened. */
public class DeliveryStatusViewModel {
    public String statusDetail = "";
}
