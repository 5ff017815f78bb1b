package ctrip.viewcache.myctrip;

import ctrip.base.BaseCacheBean;
import ctrip.business.youth.model.PhoneUserInfoModel;
import ctrip.business.youth.model.PhoneUserSRInformationModel;

import java.util.ArrayList;

/**
 * Finding friends among the phone's contacts: the user, the page, the contacts sent and the
 * matches found so far.
 */
public class PhoneContactListCacheBean extends BaseCacheBean {
    public String uid = "";
    public int pageId = 0;
    public ArrayList<PhoneUserInfoModel> phoneContactList = new ArrayList<PhoneUserInfoModel>();
    public ArrayList<PhoneUserSRInformationModel> phoneUserSearchResultList = new ArrayList<PhoneUserSRInformationModel>();
}
