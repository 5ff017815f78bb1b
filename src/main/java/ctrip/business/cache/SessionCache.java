/*
 * Per-login store held in one eager singleton: the user's profile, unread counts, addresses,
 * travellers and a few flags. Screens read the live objects through the getters.
 * updatePersonCacheList merges changes into the traveller list, and clear swaps every field back
 * to a fresh default at logout.
 */
package ctrip.business.cache;

import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.business.viewmodel.UnReadInfoViewModel;
import ctrip.business.viewmodel.UserInfoViewModel;

import java.util.ArrayList;

/**
 * What belongs to the logged-in user's session; {@link #clear()} at logout.
 */
public class SessionCache extends CacheBean {
    /**
     * Created when the class loads; getInstance simply returns it.
     */
    private static final SessionCache instance = new SessionCache();

    /** token for image uploads (service 80000802) */
    public String uploadImageToken = "";
    /**
     * Starts as an empty model, not null, both here and after clear.
     */
    private UserInfoViewModel userInfoViewModel = new UserInfoViewModel();
    private UnReadInfoViewModel unReadInfoViewModel = new UnReadInfoViewModel();
    private ArrayList<CustomerAddressItemModel> addressList = new ArrayList<CustomerAddressItemModel>();
    private ArrayList<PersonModel> personList = new ArrayList<PersonModel>();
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
        // Returns the live list, not a copy; after clear this reference no longer belongs to the
        // session.
        return addressList;
    }

    /** the user's frequent travellers */
    public ArrayList<PersonModel> getPersonList() {
        return personList;
    }

    /** Puts the changed travellers in the list: a saved one (same inforID) is replaced, a new one added. */
    public synchronized void updatePersonCacheList(ArrayList<PersonModel> changedList) {
        // A null change list leaves the cache untouched.
        if (changedList == null) {
            return;
        }
        for (PersonModel changed : changedList) {
            int i = 0;
            // Finds the first entry whose inforID equals the changed one's. An inforID of 0 never
            // matches, so such a traveller is always appended.
            while (i < personList.size() && (changed.inforID == 0 || personList.get(i).inforID != changed.inforID)) {
                i++;
            }
            // For example, with saved IDs [5, 7] and changes [7, 0, 9], index 1 is replaced and
            // two entries are appended, giving four.
            if (i < personList.size()) {
                personList.set(i, changed);
            } else {
                personList.add(changed);
            }
        }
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

    /**
     * Assigns new objects instead of emptying the old ones, so lists fetched before logout keep
     * their old contents.
     */
    public synchronized void clear() {
        uploadImageToken = "";
        userInfoViewModel = new UserInfoViewModel();
        unReadInfoViewModel = new UnReadInfoViewModel();
        addressList = new ArrayList<CustomerAddressItemModel>();
        personList = new ArrayList<PersonModel>();
        isUseridRegisted = false;
        // Resets the send time as well, so the next session starts from 0.
        lastUserActionSendTime = 0;
    }
}
