/*
 * Keeps one shared copy of the home page state: profile models, unread notification summaries,
 * theme data and a few screen indexes and counts. Callers reach it only through getInstance, since
 * the constructor is private. cleanCacheBean swaps the profile, notification and theme models for
 * new objects. cleanNoReadCount only zeroes counters inside the notification models already held.
 */
package ctrip.viewcache.mine;

import ctrip.business.youth.model.HomepageThemeInformationModel;
import ctrip.business.youth.model.NewNotificationSummaryModel;
import ctrip.business.youth.model.PersonalInformtionModel;
import ctrip.business.youth.model.PortraitInformationModel;
import ctrip.business.youth.model.UserBasicInformationModel;
import ctrip.business.youth.model.UserExtendInformtionModel;
import ctrip.base.BaseCacheBean;

public class MyHomeCacheBean extends BaseCacheBean{

	public Boolean isProfileComplete = false;
	public int userStatus = 0;
	public String userStatusName = "";
	public UserBasicInformationModel userBasicInfo = new UserBasicInformationModel();
	public PersonalInformtionModel personalInfo = new PersonalInformtionModel();
	public PortraitInformationModel portraitInfo = new PortraitInformationModel();
    public UserExtendInformtionModel userExtendInfo = new UserExtendInformtionModel();
    
	public NewNotificationSummaryModel noReadComment = new NewNotificationSummaryModel();
	public NewNotificationSummaryModel noReadPriase = new NewNotificationSummaryModel();
	public NewNotificationSummaryModel noReadPrivate = new NewNotificationSummaryModel();
	public NewNotificationSummaryModel noReadSystem = new NewNotificationSummaryModel();
	public NewNotificationSummaryModel addNewFans = new NewNotificationSummaryModel();
	
	public int squareType = 0;
	public int willPost = 0;
	public int tabIndex = 0;
	public int addnewfansCount = 0;
	
	public HomepageThemeInformationModel homepageThemeInfoModel = new HomepageThemeInformationModel();
	
	private static MyHomeCacheBean instance;
	
	private MyHomeCacheBean(){
		
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call, so
	 * all callers share every field.
	 */
	public static MyHomeCacheBean getInstance(){
		if(instance == null)
			instance = new MyHomeCacheBean();
		return instance;
	}
	
	/**
	 * Replaces models with new objects rather than clearing them, so references taken earlier
	 * still hold the old data; userStatusName, userExtendInfo and the integer indexes and counts
	 * keep their values.
	 */
	public void cleanCacheBean(){
		isProfileComplete = false;
		userStatus = 0;
		
		userBasicInfo = new UserBasicInformationModel();
		personalInfo = new PersonalInformtionModel();
		portraitInfo = new PortraitInformationModel();
		
		noReadComment = new NewNotificationSummaryModel();
		noReadPriase = new NewNotificationSummaryModel();
		noReadPrivate = new NewNotificationSummaryModel();
		noReadSystem = new NewNotificationSummaryModel();
		addNewFans = new NewNotificationSummaryModel();
		homepageThemeInfoModel = new HomepageThemeInformationModel();
	}
	
	/**
	 * Works in place on the current models; the private summary also gets its unreadCount zeroed,
	 * and squareType, willPost and tabIndex return to 0.
	 */
	public void cleanNoReadCount() {
		noReadComment.notificationCount = 0;
		noReadPriase.notificationCount = 0;
		noReadPrivate.notificationCount = 0;
		noReadPrivate.unreadCount = 0;
		noReadSystem.notificationCount = 0;
		addNewFans.notificationCount = 0;
		squareType = 0;
		willPost = 0;
		tabIndex = 0;
	}
	
}
