/*
 * Keeps one shared, lazily created instance holding a common contact's name and mobile, and moves
 * them to and from a JSON string stored per user under bean name ContactCacheBean and key
 * KEY_COMMON_CONTACT. Construction and clean() reset both fields to empty and reload them through
 * UserRecordUtil, using the non-member store when the login status is NonMemberLogin and the
 * normal store otherwise; save() writes them back by the same rule. getContactPhone() and
 * saveContactPhone() read and write AppConfigDb directly, with a fixed user id for non-members and
 * the cached user_id otherwise. reset() drops the instance so the next getInstance() reloads.
 */
package ctrip.viewcache.set;

import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.database.AppConfigDb;
import ctrip.business.viewmodel.UserSelectRecord;
import ctrip.viewcache.UserRecordUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常用联系人客户端记录工具类
 */
public class ContactRecordUtil {

	/**
	 * Created on the first getInstance() call and cleared by reset().
	 */
	private static ContactRecordUtil instance;
	public static final String KEY_COMMON_CONTACT = "KEY_COMMON_CONTACT";
	/**
	 * Stored by saveContactPhone() in place of a null or empty phone number, so a record written
	 * there holds a non-empty mobile value.
	 */
	public static final String EMPTY_CONTACTMOBILE = "empty_contactmobile";

	/**
	 * Private so instances come only from getInstance(); loading from storage happens here through
	 * clean().
	 */
	private ContactRecordUtil() {
		clean();
	}

	/**
	 * Builds the same two-key shape that fromJSONObject() reads, e.g. ("A", "123") gives
	 * contactName "A" and contactMobile "123"; key order in the string follows the HashMap, not
	 * the put order.
	 */
	public static String convertToJSON(String contactName,
			String contactMobile) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contactName", contactName);
		map.put("contactMobile", contactMobile);

		return new JSONObject(map).toString();
	}

	public static ContactRecordUtil getInstance() {
		if (instance == null) {
			instance = new ContactRecordUtil();
		}
		return instance;
	}

	/**
	 * Both fields are emptied first, so when no record exists or parsing fails they end up empty
	 * instead of keeping earlier values.
	 */
	public void clean() {
		contactName = "";
		contactMobile = "";

		String jsonString = null;
		// Non-member sessions read a separate store; any other login status uses the normal
		// per-user selection record.
		if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.NonMemberLogin) {
			jsonString = UserRecordUtil.getInstance().getNonMemeberSaveRecord(
					"ContactCacheBean", KEY_COMMON_CONTACT);
		} else {
			jsonString = UserRecordUtil.getInstance().getSelectRecord(
					"ContactCacheBean", KEY_COMMON_CONTACT);
		}
		if (jsonString != null) {
			try {
				// A malformed string is logged and ignored, leaving the empty values set above.
				fromJSONObject(new JSONObject(jsonString));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Both keys are read in one try, so if contactMobile is missing the name is already updated
	 * while the mobile keeps its previous value; null input changes nothing.
	 */
	protected void fromJSONObject(JSONObject jsonObj) {
		final String CONTACTNAME = "contactName";
		final String CONTACTMOBILE = "contactMobile";

		if (jsonObj != null) {
			try {
				this.contactName = jsonObj.getString(CONTACTNAME);
				this.contactMobile = jsonObj.getString(CONTACTMOBILE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 读取本地保存的联系人手机号码，同时更新联系人姓名
	 */
	public String getContactPhone() {
		// Starts empty so a missing record, a missing key or bad JSON makes the method return an
		// empty string.
		String contactMobile = "";
		// Same user id choice as saveContactPhone(), so the two read and write the same
		// AppConfigDb entry.
		String uid = ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.NonMemberLogin?
				"Ctrip&NonMember%Record" : BusinessController.getAttribute(CacheKeyEnum.user_id);
		UserSelectRecord aRecord = AppConfigDb.getItem(uid,
				"ContactCacheBean", KEY_COMMON_CONTACT);
		String jsonString = null;
		if(aRecord!=null){
			jsonString = aRecord.getItem_value();
		}
		if (jsonString!=null) {
			try {
				JSONObject aJsonObject = new JSONObject(jsonString);
				// Updates the instance's contactName as a side effect; the contactMobile field is
				// untouched because the local variable shadows it.
				contactName = aJsonObject.getString("contactName");
				contactMobile = aJsonObject.getString("contactMobile");
			} catch (JSONException e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		// If saveContactPhone() stored EMPTY_CONTACTMOBILE, that marker comes back unchanged
		// rather than as an empty string.
		return contactMobile;
	}

	/**
	 * Clears only the static reference; this object keeps its fields, and the next getInstance()
	 * builds a new one that reloads from storage.
	 */
	public void reset() {
		instance = null;
	}

	/**
	 * Writes the current fields under KEY_COMMON_CONTACT whatever key is passed, choosing the
	 * store by login status as clean() does.
	 */
	public void save(String key) {
		String _json = toJSONObject().toString();
		if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.NonMemberLogin) {
			UserRecordUtil.getInstance().nonMemeberSaveRecord("ContactCacheBean",
					KEY_COMMON_CONTACT, _json);
		} else {
			UserRecordUtil.getInstance().saveSelectRecord("ContactCacheBean",
					KEY_COMMON_CONTACT, _json);
		}
	}

	/**
	 * 保存手机号到客户端
	 * 
	 * @param phoneNumber
	 */
	public void saveContactPhone(String phoneNumber) {

		// Pairs the current contactName with the new number; the contactMobile field itself is not
		// changed here.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contactName", this.contactName);
		map.put("contactMobile",
				phoneNumber == null || "".equals(phoneNumber) ? EMPTY_CONTACTMOBILE
						: phoneNumber);
		String jsonValue = new JSONObject(map).toString();
		UserSelectRecord record = new UserSelectRecord();
		record.setCacheBeanName("ContactCacheBean");
		record.setItem_key(KEY_COMMON_CONTACT);
		record.setItem_value(jsonValue);
		if(ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.NonMemberLogin){
			record.setUserid("Ctrip&NonMember%Record");
		}else{
			record.setUserid(BusinessController.getAttribute(CacheKeyEnum.user_id));
		}
		// This writes the record directly, not through UserRecordUtil as save() does.
		AppConfigDb.setItem(record.getUserid(), record.getCacheBeanName(), record.getItem_key(), record.getItem_value());
	}

	/**
	 * Must use the same keys as fromJSONObject() so that save() followed by clean() restores both
	 * fields.
	 */
	protected JSONObject toJSONObject() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contactName", this.contactName);
		map.put("contactMobile", this.contactMobile);
		return new JSONObject(map);
	}

	/**
	 * Public and read by callers; both start empty and are replaced by clean() and
	 * fromJSONObject().
	 */
	public String contactName = "";
	public String contactMobile = "";
}
