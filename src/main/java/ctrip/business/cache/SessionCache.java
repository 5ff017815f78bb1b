package ctrip.business.cache;

import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.business.viewmodel.UnReadInfoViewModel;
import ctrip.business.viewmodel.UserInfoViewModel;

import java.util.ArrayList;

/**
 * What belongs to the logged-in user's session; {@link #clear()} at logout.
 */
public class SessionCache extends CacheBean {
    private static final SessionCache instance = new SessionCache();

    /** token for image uploads (service 80000802) */
    public String uploadImageToken = "";
    private UserInfoViewModel userInfoViewModel = new UserInfoViewModel();
    private UnReadInfoViewModel unReadInfoViewModel = new UnReadInfoViewModel();
    private ArrayList<CustomerAddressItemModel> addressList = new ArrayList<CustomerAddressItemModel>();
    private boolean isUseridRegisted = false;
    private long lastUserActionSendTime = 0;

    public static SessionCache getInstance() {
        return instance;
    }

    public UserInfoViewModel getUserInfoViewModel() {
        return userInfoViewModel;
    }

    public UnReadInfoViewModel getUnReadInfoViewModel() {
        return unReadInfoViewModel;
    }

    /** the user's saved delivery addresses */
    public ArrayList<CustomerAddressItemModel> getAddressList() {
        return addressList;
    }

    public boolean getIsUseridRegisted() {
        return isUseridRegisted;
    }

    public void setIsUseridRegisted(boolean registed) {
        isUseridRegisted = registed;
    }

    public long getLastUserActionSendTime() {
        return lastUserActionSendTime;
    }

    public synchronized void clear() {
        uploadImageToken = "";
        userInfoViewModel = new UserInfoViewModel();
        unReadInfoViewModel = new UnReadInfoViewModel();
        addressList = new ArrayList<CustomerAddressItemModel>();
        isUseridRegisted = false;
        lastUserActionSendTime = 0;
    }
}
