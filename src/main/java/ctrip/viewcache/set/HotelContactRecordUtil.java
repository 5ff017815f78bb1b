/*
 * Keeps one shared, lazily created instance holding a hotel contact's name, mobile, email, country
 * code, foreign-phone flag and overseas mobile, stored as one JSON string under bean name
 * HotelContactCacheBean and key KEY_HOTEL_CONTACT. Construction and clean() reset every field and
 * reload them through UserRecordUtil, using the non-member store when the login status is
 * NonMemberLogin and the normal store otherwise; save() writes them back by the same rule. reset()
 * drops the instance so the next getInstance() reloads from storage.
 */
package ctrip.viewcache.set;

import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.viewcache.UserRecordUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存国内、海外酒店联系人客户端记录工具类
 */
public class HotelContactRecordUtil {

	private static HotelContactRecordUtil instance = null;
	public static final String KEY_HOTEL_CONTACT = "KEY_HOTEL_CONTACT";
	
	private HotelContactRecordUtil() {
		clean();
	}

	/**
	 * Produces the six keys fromJSONObject() expects; isForeginPhone goes in as a JSON boolean,
	 * not a string.
	 */
	public static String convertToJSON(String contactName,
			String contactMobile, String contactEMail, String countryCode,
			boolean isForeginPhone, String overseaContactMobile) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contactName", contactName);
		map.put("contactMobile", contactMobile);
		map.put("contactEMail", contactEMail);
		map.put("countryCode", countryCode);
		map.put("isForeginPhone", isForeginPhone);
		map.put("overseaContactMobile", overseaContactMobile);
		return new JSONObject(map).toString();
	}

	public static HotelContactRecordUtil getInstance() {
		if (instance == null) {
			instance = new HotelContactRecordUtil();
		}
		return instance;
	}

	/**
	 * Defaults are set before loading, so a missing or unreadable record leaves empty strings and
	 * false.
	 */
	public void clean() {
		contactName = "";
		contactMobile = "";
		contactEMail = "";
		overseaContactMobile = "";
		countryCode = "";
		isForeginPhone = false;
		String jsonString = null;
		// Non-member sessions read a separate store; any other login status uses the normal
		// selection record.
		if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.NonMemberLogin) {
			jsonString = UserRecordUtil.getInstance()
					.getNonMemeberSaveRecord("HotelContactCacheBean",
							KEY_HOTEL_CONTACT);
		} else {
			jsonString = UserRecordUtil.getInstance().getSelectRecord(
					"HotelContactCacheBean", KEY_HOTEL_CONTACT);
		}
		if (jsonString != null) {
			try {
				fromJSONObject(new JSONObject(jsonString));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Keys are read in order inside one try: if one is missing, the fields before it are already
	 * updated and the rest keep their values, e.g. a record without countryCode sets name, mobile
	 * and email, then stops.
	 */
	protected void fromJSONObject(JSONObject jsonObj) {
		final String CONTACTNAME = "contactName";
		final String CONTACTMOBILE = "contactMobile";
		final String CONTACTEMAIL = "contactEMail";
		final String COUNTRYCODE = "countryCode";
		final String ISFOREGNPHONE = "isForeginPhone";
		final String OVERSEACONTACTMOBILE = "overseaContactMobile";
		if (jsonObj != null) {
			try {
				this.contactName = jsonObj.getString(CONTACTNAME);
				this.contactMobile = jsonObj.getString(CONTACTMOBILE);
				this.contactEMail = jsonObj.getString(CONTACTEMAIL);
				this.countryCode = jsonObj.getString(COUNTRYCODE);
				// getBoolean also accepts the strings "true" and "false", so either stored form
				// loads.
				this.isForeginPhone = jsonObj.getBoolean(ISFOREGNPHONE);
				this.overseaContactMobile = jsonObj
						.getString(OVERSEACONTACTMOBILE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only the static reference is cleared; the next getInstance() constructs a new instance and
	 * reloads.
	 */
	public void reset() {
		instance = null;
	}

	/**
	 * Writes the whole current state under KEY_HOTEL_CONTACT; the key argument does not change
	 * where it goes.
	 */
	public void save(String key) {
		String _json = toJSONObject().toString();
		if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.NonMemberLogin) {
			UserRecordUtil.getInstance().nonMemeberSaveRecord(
					"HotelContactCacheBean", KEY_HOTEL_CONTACT, _json);
		} else {
			UserRecordUtil.getInstance().saveSelectRecord(
					"HotelContactCacheBean", KEY_HOTEL_CONTACT, _json);
		}
	}

	/**
	 * Must list the same six keys as fromJSONObject() for a save followed by clean() to restore
	 * every field.
	 */
	protected JSONObject toJSONObject() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contactName", this.contactName);
		map.put("contactMobile", this.contactMobile);
		map.put("contactEMail", this.contactEMail);
		map.put("countryCode", this.countryCode);
		map.put("isForeginPhone", this.isForeginPhone);
		map.put("overseaContactMobile", this.overseaContactMobile);
		return new JSONObject(map);
	}

	public String contactName = "";
	public String contactMobile = "";
	public String contactEMail = "";
	public String countryCode = "";
	public boolean isForeginPhone = false;
	public String overseaContactMobile = "";
}
