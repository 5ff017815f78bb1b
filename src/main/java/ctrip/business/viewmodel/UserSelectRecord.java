package ctrip.business.viewmodel;

/**
 * 用户选择Model
 * 
 */
public class UserSelectRecord {
	private String userid = "";
	private String cacheBeanName = "";
	private String item_key = "";
	private String item_value = "";

	/**
	 * Records are equal when cacheBeanName and item_key match; userid and item_value are ignored.
	 * This record's cacheBeanName and item_key must not be null.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean isEqual = false;
		if (obj instanceof UserSelectRecord) {
			UserSelectRecord item = (UserSelectRecord) obj;
			if ((this.cacheBeanName.equals(item.getCacheBeanName())) && (this.item_key.equals(item.getItem_key()))) {
				isEqual = true;
			}
		}

		return isEqual;
	}

	public String getCacheBeanName() {
		return this.cacheBeanName;
	}

	public String getItem_key() {
		return this.item_key;
	}

	public String getItem_value() {
		return this.item_value;
	}

	public String getUserid() {
		return this.userid;
	}

	public void setCacheBeanName(String cacheBeanName) {
		this.cacheBeanName = cacheBeanName;
	}

	public void setItem_key(String item_key) {
		this.item_key = item_key;
	}

	public void setItem_value(String item_value) {
		this.item_value = item_value;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
