/*
 * Routes shared screen actions: opening the home or splash screen, exiting, the common options
 * menu, push-launch checks and server-time sync. One lazily created instance serves all callers.
 * The menu methods share item ids: createOptionsMenu adds five fixed items, addLoginMenu fills
 * order slot 2 with the orders or login item, removeLoginMenu drops both, and
 * onOptionsItemSelected acts on the same ids. The home activity class is fetched from the Bus each
 * time it is needed.
 */
package ctrip.android.busmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.android.view.h5.url.H5MyCtripURL;
import ctrip.android.view.push.PushReceiver;
import ctrip.android.youth.activity.CtripYouthSplashActivity;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.model.exchangeModel.H5JumpModel;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.ResourceIds;
import ctrip.business.bus.Bus;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.enumclass.LoginEntranceEnum;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.EncodeUtil;
import ctrip.sender.system.LoadSender;

public class BusinessNavigator{
	private static BusinessNavigator instance=null;
	private BusinessNavigator(){
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}
	
	/**
	 * Creates the instance on the first call; later calls return the same object.
	 */
	public static BusinessNavigator getInstance(){
		if(instance==null){
			instance=new BusinessNavigator();
		}
		return instance;
	}
	
	/**
	 * witch is sent as HOME_PAGE_INDEX only when home already exists; otherwise the splash
	 * activity starts with START_HOME and the index is not passed.
	 */
	public void goHome(final Context context, int witch){
		if(!CtripBaseApplication.getInstance().isHomeCreated){
			Intent intent = new Intent(context,CtripYouthSplashActivity.class);
			intent.putExtra("START_HOME", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(intent);
		}else{
			// The intent is built against the application instance but launched from the caller's
			// context; CLEAR_TOP finishes the activities stacked above an existing home activity.
			Intent intent=new Intent(CtripBaseApplication.getInstance(),((Class<?>)Bus.callData(null, "publicproduct/GET_HOME_CLASSNAME")));
			intent.putExtra("HOME_PAGE_INDEX", witch);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		}
	}

	public void exitApp(Context context){
		// SINGLE_TOP together with CLEAR_TOP lets a running splash instance receive EXIT_APP
		// instead of a new instance being created.
		Intent intent = new Intent(context,CtripYouthSplashActivity.class);
		intent.putExtra("EXIT_APP", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	/**
	 * 增加登陆菜单
	 */
	public boolean addLoginMenu(Menu menu){
		// 4103: order, 4099: login
		if(ApplicationCache.getInstance().getLoginStatus()==ApplicationCache.LoginStatusEnum.MemberLogin){
			// Only member login shows the orders entry; order 2 puts either item between Home (1)
			// and FAQ (3) from createOptionsMenu.
			menu.add(Menu.NONE, 4103, 2, ResourceIds.StringIds.menu_order)
			.setIcon(ResourceIds.Drawable.common_nenu_iconadministration);
		}else{
			menu.add(Menu.NONE, 4099, 2, ResourceIds.StringIds.menu_login)
			.setIcon(ResourceIds.Drawable.common_nenu_iconlogin);
		}
		return true;
	}

	/**
	 * 移除登陆菜单
	 */
	public void removeLoginMenu(Menu menu){
		try {
			// Both ids are removed without checking which one addLoginMenu added; any exception is
			// printed and swallowed.
			menu.removeItem(4103);
			menu.removeItem(4099);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建Menu
	 */
	public boolean createOptionsMenu(Menu menu){
		menu.add(Menu.NONE, 4097, 0, ResourceIds.StringIds.menu_call)
		.setIcon(ResourceIds.Drawable.common_nenu_iconphone);
		menu.add(Menu.NONE, 4098, 1, ResourceIds.StringIds.menu_home)
		.setIcon(ResourceIds.Drawable.common_nenu_iconindex);
		menu.add(Menu.NONE, 4100, 3, ResourceIds.StringIds.menu_faq)
		.setIcon(ResourceIds.Drawable.common_nenu_iconquestion);
		menu.add(Menu.NONE, 4101, 4, ResourceIds.StringIds.menu_feedback)
		.setIcon(ResourceIds.Drawable.common_nenu_iconopinion);
		menu.add(Menu.NONE, 4102, 5, ResourceIds.StringIds.menu_quit)
		.setIcon(ResourceIds.Drawable.common_nenu_iconquit);
		return true;
	}

	/**
	 * Menu相应
	 */
	public boolean onOptionsItemSelected(Context context, MenuItem item){
		// Each case logs an action code first; unknown ids do nothing and the method still returns
		// true.
		switch (item.getItemId()) {
		case 4097:{
			CtripActionLogUtil.logCode("c_menu_call");
			// From a context that is not a CtripBaseActivityV2, the tap is only logged.
			if (context instanceof CtripBaseActivityV2) {
				PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)context);
			}
		}
		break;
		case 4098:{
			CtripActionLogUtil.logCode("c_menu_home");
			goHome(context, 0);
		}
		break;
		case 4099:{
			CtripActionLogUtil.logCode("c_menu_login");
			// The login entrance is set before the login screen opens; this case and the order,
			// feedback and exit cases cast context to Activity.
			Bus.callData(CtripBaseApplication.getInstance(), "login/setLoginEntrance",LoginEntranceEnum.Login);
            CtripLoginModel.LoginModelBuilder loginModelBuilder = new CtripLoginModel.LoginModelBuilder(1);
            loginModelBuilder.setShowMemberOrNot(false);
            LoginHelper2.goLogin(loginModelBuilder.creat(), (Activity)context);
		}
		break;
		case 4103:{
			CtripActionLogUtil.logCode("c_menu_order");
			openOrderPage((Activity)context);
		}
		break;
		case 4100:{
			CtripActionLogUtil.logCode("c_menu_faq");
			Bus.callData(context,"myctrip/gotoFAQActivity");
		}
		break;
		case 4101:{
			CtripActionLogUtil.logCode("c_menu_feedback");
			H5JumpModel.H5JumpModelBuilder builder=new H5JumpModel.H5JumpModelBuilder();
	        // Feedback shares modelType 5 with openOrderPage and differs only in its action type
	        // and in setting type.
	        builder.type="myctrip";
	        builder.modelType=5;
	        builder.myCtripActionType=H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_FeedBack;
	        H5JumpModel model=builder.creator();
	        WebNavigator.openH5((Activity)context, model);
        }
        break;
        case 4102:{
        	CtripActionLogUtil.logCode("c_menu_exit");
			exitToHome((Activity)context);
        }
        break;
        }
        return true;
	}
	
	/**
	 * 打开订单列表页
	 */
	private void openOrderPage(Activity activity)
	{
		H5JumpModel.H5JumpModelBuilder builder=new H5JumpModel.H5JumpModelBuilder();
		builder.modelType=5;
		builder.myCtripActionType=H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_AllOrders;
		H5JumpModel model=builder.creator();
		WebNavigator.openH5(activity, model);
	}
	
	/**
	 * 退到主页面
	 * @param activity
	 */
	public void exitToHome(Activity activity) {
		// Unlike exitApp, this sends EXIT_APP to the home activity obtained from the Bus rather
		// than to the splash activity.
		Intent intent = new Intent(activity,((Class<?>)Bus.callData(null, "publicproduct/GET_HOME_CLASSNAME")));
		intent.putExtra("EXIT_APP", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
	}
	
	/**
	 * Returns the home-alive flag as read on entry. If home is not alive, a push-launched intent
	 * only marks home alive and created. A null intent, one without extras, or a non-push one
	 * calls goHome with index 0 instead. Example: with the flag false and FROMPUSHINTENT true,
	 * both flags are set but the method returns false.
	 */
	public Boolean checkGoHome(Context context, Intent intent) {
		Boolean isAlive = CtripBaseApplication.getInstance().isHomeAlive;
		if(!isAlive){
			if(intent==null||intent.getExtras()==null){
				goHome(context, 0);
			}else{
				if(!intent.getExtras().getBoolean(PushReceiver.FROMPUSHINTENT, false)){
					goHome(context, 0);
				}else{
					CtripBaseApplication.getInstance().isHomeAlive = true;
					CtripBaseApplication.getInstance().isHomeCreated = true;
				}
			}
		}
		return isAlive;
	}
	
	public void checkCurrentTime(){
		// Server time is requested until CtripTime reports it was fetched; the reply goes to the
		// application's handler.
		if(!CtripTime.isFetchTime()){
			LoadSender.getInstance().getServerTime(CtripBaseApplication.getInstance().getHandler());
		}
	}
	
	public void setCurrentActivity(Activity activity){
		CtripBaseApplication.getInstance().setCurrentActivity(activity);
	}
}
