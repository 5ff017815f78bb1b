package ctrip.sender.myctrip;

import ctrip.viewcache.myctrip.MyTravelListCacheBean;

/**
 * My trips list: told when a trip item was added elsewhere (e.g. a place put on the schedule).
 */
public class MyTravelListSender {

    private static MyTravelListSender instance;

    public static synchronized MyTravelListSender getInstance() {
        if (instance == null) {
            instance = new MyTravelListSender();
        }
        return instance;
    }

    /** A trip item was added: the list is requested anew the next time it shows. */
    public void addAnOrder() {
        MyTravelListCacheBean.getInstance().lastUserActionListSendTime = 0;
    }
}
