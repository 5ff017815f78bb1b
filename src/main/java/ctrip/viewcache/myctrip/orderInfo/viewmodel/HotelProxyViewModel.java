package ctrip.viewcache.myctrip.orderInfo.viewmodel;

import ctrip.business.ViewModel;

/**
 * The supplier notice of an order detail: whether it shows, its title and remark.
 */
public class HotelProxyViewModel extends ViewModel {
    public boolean isShowProxyInfo = false;
    public String proxyTitle = "";
    public String proxyRemark = "";
}
