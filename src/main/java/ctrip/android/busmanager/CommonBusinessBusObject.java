/*
 * Answers the synchronous "common/" Bus calls by matching the business name case-insensitively and
 * forwarding to CtripBusiness.dispatch, BusinessNavigator, CtripActionLogUtil or further Bus
 * calls. Only the first of the params is used, and each branch casts it to the type its target
 * needs. The async and URL entry points do no work, so only doDataJob produces results.
 */
package ctrip.android.busmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.android.view.h5.plugin.H5CommonBusinessJob;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.CtripBusiness;
import ctrip.business.bus.Bus;
import ctrip.business.controller.ServiceRequest;
import ctrip.foundation.util.EncodeUtil;

public class CommonBusinessBusObject extends ctrip.business.bus.BusObject{

	public CommonBusinessBusObject(String objName){
		super(objName);
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}
	
	@Override
	public void doAsyncDataJob(final Context context, final String businessName,
			final AsyncCallResultListener callback, final Object... params) {
	}

	@Override
	public Object doDataJob(final Context context, final String businessName, final Object... params) {
		Object responseBean = null;
		// A null or empty params array gives a null param; branches such as base_quit ignore the
		// param.
		Object param = (params != null && params.length > 0) ? params[0] : null;
		// Both exec-command names run the same dispatch; the caller must pass a ServiceRequest as
		// the first param.
		if ("common/systemExecCommand".equalsIgnoreCase(businessName)) {
			responseBean = CtripBusiness.dispatch((ServiceRequest)param);
			
		} else if ("common/otherExecCommand".equalsIgnoreCase(businessName)) {
			responseBean = CtripBusiness.dispatch((ServiceRequest)param);
			
		} else  if("common/base_goHome".equalsIgnoreCase(businessName)){
			// The param must be an Integer home page index, which is unboxed for goHome.
			ctrip.android.busmanager.BusinessNavigator.getInstance().goHome(context,(Integer)param);
			
		} else if("common/base_quit".equalsIgnoreCase(businessName)){
			BusinessNavigator.getInstance().exitApp(context);
			
		} else if("common/base_onPrepareOptionsMenu".equalsIgnoreCase(businessName)){
			// The menu branches return BusinessNavigator's Boolean result, while
			// base_onOptionsMenuClosed and the other action-only branches leave the response null.
			responseBean = BusinessNavigator.getInstance().addLoginMenu((Menu)param);
			
		} else if("common/base_onOptionsMenuClosed".equalsIgnoreCase(businessName)){
			BusinessNavigator.getInstance().removeLoginMenu((Menu)param);
			
		} else if("common/base_onCreateOptionsMenu".equalsIgnoreCase(businessName)){
			responseBean = BusinessNavigator.getInstance().createOptionsMenu((Menu)param);
			
		} else if("common/base_onOptionsItemSelected".equalsIgnoreCase(businessName)){
			responseBean = BusinessNavigator.getInstance().onOptionsItemSelected(context,(MenuItem)param);
			
		} else if("common/base_checkGoHome".equalsIgnoreCase(businessName)){
			// Returns whether home was alive before the check; see BusinessNavigator.checkGoHome
			// for the push-launch case.
			responseBean = BusinessNavigator.getInstance().checkGoHome(context, (Intent)param);
			
		} else if("common/base_checkCurrentTimeRight".equalsIgnoreCase(businessName)){
			BusinessNavigator.getInstance().checkCurrentTime();
			
		} else if("common/base_setCurrentActivity".equalsIgnoreCase(businessName)){
			BusinessNavigator.getInstance().setCurrentActivity((Activity)param);
			
		} else if("common/base_CtripHomeActivityClassName".equalsIgnoreCase(businessName)){
			// Resolves the home activity class through another Bus call and returns its canonical
			// name as a String.
			responseBean = ((Class<?>)Bus.callData(null, "publicproduct/GET_HOME_CLASSNAME")).getCanonicalName();
			
		}else if("common/CtripActionLogUtil_initAppEnvironment".equalsIgnoreCase(businessName)){
			CtripActionLogUtil.initAppEnvironment(context);
			
		}else if("common/getNoMemberMobileToken".equalsIgnoreCase(businessName)){
			responseBean = H5CommonBusinessJob.getMobileToken();
			
		}
		else if ("common/getCustomServiceAB".equalsIgnoreCase(businessName)) {
			// Forwards to a publicproduct Bus call and returns its result unchanged.
			responseBean = Bus.callData(null, "publicproduct/GET_HOME_INDEX_SERVICEABRESULT");
		}
		// Unmatched business names return null, the same as the action-only branches.
		return responseBean;
	}

	@Override
	public Object doURLJob(final Context context, final String businessName) {
		return null;
	}

	@Override
	public void doAsyncURLJob(final Context context, final String businessName,
			final AsyncCallResultListener callback) {
	}
}
