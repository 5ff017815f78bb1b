package ctrip.business.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.basicModel.BasicItemSettingModel;
import ctrip.business.handle.PriceType;
import ctrip.business.util.LogUtil;

import java.util.ArrayList;

/**
 * 会员用户资料
 * 
 */
public class UserInfoViewModel extends ViewModel {
	/** 常规地址 */
	public String address;
	/** 验证方式 */
	public String authentication;
	/** 账户余额（厅卡） */
	public PriceType cachAmount;
	/** 账户余额（厅卡） */
	public String strCachAmount;
	/** 优惠券可使用金额 */
	public PriceType couponAmount;
	/** 生日 */
	public String birthday;
	/** 电子邮件地址 */
	public String email;
	/** 经验值 */
	public int experience;
	/** 性别 */
	public int gender;
	/** 商户信用余额 */
	public PriceType merchantBalance;
	/** 商户信用余额 */
	public String strMerchantBalance;
	/** 绑定手机号码 */
	public String bindedMobilePhone;
	/** 邮政编码 */
	public String postCode;
	/** 个人签名 */
	public String signUpdate;
	/** 账户余额（旅游内容的币种） */
	public PriceType travelmoneyAmount;
	/** 账户余额（旅游内容的币种） */
	public String strTravelmoneyAmount;
	/** 用户编号 */
	public String userID;
	/** 头像 */
	public ArrayList<BasicItemSettingModel> userIconList;
	/** 会员名 */
	public String userName;
	/** VIP头衔 */
	public int vipGrade;
	/** VIP介绍 */
	public String vipGradeRemark;
	/** 手机 */
	public String mobilephone;
	/** 电话 */
	public String telephone;

	/**
	 * Text fields start empty and the icon list starts empty, so none of them is null on a new
	 * object.
	 */
	public UserInfoViewModel() {
		this.userID = "";
		this.userName = "";
		this.mobilephone = "";
		this.bindedMobilePhone = "";
		this.telephone = "";
		this.gender = 0;
		this.address = "";
		this.postCode = "";
		this.birthday = "";
		this.email = "";
		this.experience = 0;
		this.vipGrade = 0;
		this.vipGradeRemark = "";
		this.signUpdate = "";
		this.authentication = "";
		this.userIconList = new ArrayList<BasicItemSettingModel>();
		// Each PriceType amount starts at -1 while its string form starts at "0.00". The two are
		// separate fields, and nothing here keeps them in step.
		this.couponAmount = new PriceType(-1);
		this.cachAmount = new PriceType(-1);
		this.strCachAmount = "0.00";
		this.travelmoneyAmount = new PriceType(-1);
		this.strTravelmoneyAmount = "0.00";
		this.merchantBalance = new PriceType(-1);
		this.strMerchantBalance = "0.00";
	}

	/**
	 * No field, including userIconList or the PriceType amounts, is copied here beyond what
	 * super.clone() does. Returns null after logging if cloning is not supported.
	 */
	@Override
	public UserInfoViewModel clone() {
		UserInfoViewModel clodeObj = null;
		try {
			clodeObj = (UserInfoViewModel) super.clone();
		} catch (CloneNotSupportedException e) {
			LogUtil.d("Exception", e);
		}

		return clodeObj;
	}
}
