/*
 * Receives intents that open the app from outside (deep-link URIs and push actions) and passes
 * each one on to the matching screen. A background thread first waits until the application
 * reports that launch is complete. If the home screen already exists, it routes the request
 * directly: to the URI handler, the flight or hotel home, the low-price page, the H5 container,
 * the hotel comment screen or login. Otherwise it sends the URI, the action and the extras on to
 * the splash activity. Forwards made with startActivity go through the override below, which moves
 * the launch to the UI thread and finishes this activity.
 */
package ctrip.android.view.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.view.flight.FlightRouter;
import ctrip.android.view.h5.activity.H5Container;
import ctrip.android.view.hotel.HotelRouter;
import ctrip.android.view.hotel.inland.HotelOrderCommentActivity;
import ctrip.android.view.hotel.receiver.HotelMessagePushReceiver;
import ctrip.android.view.myctrip.CtripLowPriceTransitActivity;
import ctrip.android.view.push.PushReceiver;
import ctrip.android.view.urihandle.IntentUriHandlerActivity;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.android.youth.activity.CtripYouthSplashActivity;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.LogParamUtil;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.TravelCardLocationViewModel;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.myctrip.MyTravelListCacheBean;

/**
 * 外部可以打开主页
 */
public class CtripBootActivity extends Activity {
    /**
     * 根据应用状态选择启动页或首页
     */
    private void launchHomeOrSplash() {
        // A cold app gets the splash screen with START_HOME set; a running one gets the home
        // activity at tab index 0. This method also calls finish() after the overridden
        // startActivity has queued its own finish().
        if (!CtripBaseApplication.getInstance().isHomeCreated) {
            Intent intent = new Intent(this, CtripYouthSplashActivity.class);
            intent.putExtra("START_HOME", true);
            // CLEAR_TOP together with SINGLE_TOP reuses a splash instance that is already on the
            // back stack instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(CtripBaseApplication.getInstance(),  CtripYouthHomeActivity.class);
            intent.putExtra("HOME_PAGE_INDEX", 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

	@Override
	public void startActivity(final Intent intent) {
		// Callers in onCreate run on a worker thread, so the launch is posted to the UI thread.
		// The request code passed is the value of the Activity.RESULT_OK constant, and this
		// activity finishes right after launching.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startActivityForResult(intent, Activity.RESULT_OK);
				finish();
			}
		});
	}
	
	/**
	 * Opens the hotel comment screen with the hotel id as "hid" and the order id as "oid". It goes
	 * through the overridden startActivity, so this activity closes afterwards.
	 */
	final void openOrderComment(int mHotelId, int orderID){
		Intent intent = new Intent(this, HotelOrderCommentActivity.class);
		intent.putExtra("hid", mHotelId);
		intent.putExtra("oid", orderID);
		startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With no result data, or with any tag other than "TAG_BEFORE_COMMENT", the flow falls
		// back to launchHomeOrSplash.
		if (data != null) {
			Bundle bundle = data.getExtras();
			// Starts as an empty string so that a missing bundle takes the fallback branch.
			// getString can still return null, which is why the null check comes next.
			String fragTag = "";
			if (bundle != null)
			fragTag = bundle.getString("login fragment tag");
			if(null != fragTag && fragTag.equals("TAG_BEFORE_COMMENT")){
				HotelMessagePushReceiver hotel = HotelMessagePushReceiver.getInstance(this);
				// The ids are read back from the same HotelMessagePushReceiver instance that the
				// hotel push branch filled through parsePushExt before sending the user to log in.
				openOrderComment(hotel.getHotelId(), hotel.getOrderId());
				finish();
			}else
				launchHomeOrSplash();
		} else {
			launchHomeOrSplash();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The splash layout stays visible while the worker thread waits for launch to finish.
		setContentView(R.layout.activity_splash);
		final Intent intent = getIntent();
		if (intent == null) {
			this.finish();
			return;
		}
		
		// The polling below would block the UI thread, so routing runs on a separate thread.
		new Thread(new Runnable() {
            
            @Override
            public void run() {
                // 等待应用启动完成
                while (!CtripBaseApplication.getInstance().isLaunchCompleted) {
                    try {
                        // Polls every 50 ms with no timeout. An interrupt is swallowed and the
                        // loop keeps waiting.
                        Thread.sleep(50);
                    } catch (Exception e) {
                    	
                    }
                }
        		Uri uri = intent.getData();
        		String action = intent.getAction();
        		// The home screen already exists, so the request is routed straight to its target.
        		if (CtripBaseApplication.getInstance().isHomeCreated) {
        			if (uri != null) {
        			    Intent appIntent = null;
        				// A URI that arrives with the "load url" action goes to the URI handler.
        				// The trace is logged only when the FROM_MARKETING_AD extra is true.
        				if (!StringUtil.isEmpty(action) && "load url".equals(action)) {
        					appIntent = new Intent(getApplicationContext(), IntentUriHandlerActivity.class);
        					HashMap<String, Object> logMap = LogParamUtil.newLogMap();
                            logMap.put("url", uri);
                            if (intent.getBooleanExtra(PushReceiver.FROM_MARKETING_AD, false))
                                CtripActionLogUtil.logTrace("o_push_notification_jump", logMap);
        				} else {
        				    String scheme = uri.getScheme();
        					String host = uri.getHost();
        					// A URI without a scheme or a host cannot be matched, so the activity
        					// simply closes.
        					if(host == null || scheme == null) {
        						finish();
        						return;
        					}
        					boolean isCtrip = (scheme.equals("ctrip") || scheme.equals("ctripyouth")) && 
        							host.equals("wireless");
        					if (isCtrip) {
        						appIntent = new Intent(getApplicationContext(), IntentUriHandlerActivity.class);
        					} else {
        						if((scheme.equals("ctrip") || scheme.equals("ctripyouth")) && host.equals("flightSearch")){
        							appIntent = new Intent(getApplicationContext(), FlightRouter.getInstance().getHomeActivityClass());
        						}else if((scheme.equals("ctrip") || scheme.equals("ctripyouth")) && host.equals("hotelSearch")){
        							appIntent = new Intent(getApplicationContext(), HotelRouter.getHomeActivityClass());
        						}else if((scheme.equals("ctrip") || scheme.equals("ctripyouth")) && host.equals("trainSearch")){
        						}else if(scheme.equals("aladdin") && host.equals("flight")){
    								appIntent = new Intent(getApplicationContext(), FlightRouter.getInstance().getHomeActivityClass());
						        }
        					}
        				}
        				if(appIntent != null){
			                // The original URI is copied onto the forwarded intent so the target
			                // screen can read it.
			                appIntent.setData(uri);
							startActivity(appIntent);
        				} else {
        					finish();
        				}
        			} else if (action != null) {
        				if (action.equals("FOCUS_FLIGHT_TAG")) {
        					Intent appIntent = new Intent(getApplicationContext(), FlightRouter.getInstance().getHomeActivityClass());
        					appIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        					appIntent.setAction("FOCUS_FLIGHT_TAG");
        					// FROMPUSHINTENT defaults to true when the incoming intent does not
        					// carry it. The same default is used in every branch below.
        					appIntent.putExtra(PushReceiver.FROMPUSHINTENT, intent.getBooleanExtra(PushReceiver.FROMPUSHINTENT, true));
        					// ADDITION is copied only when it is non-empty, so the target never
        					// receives an empty value.
        					if (!StringUtil.isEmpty(intent.getStringExtra(PushReceiver.ADDITION)))
        						appIntent.putExtra(PushReceiver.ADDITION,intent.getStringExtra(PushReceiver.ADDITION));
        					startActivity(appIntent);
        				} else if (action.equals("LOW_PRICE_TAG")) {
							Intent appIntent = new Intent(getApplicationContext(), CtripLowPriceTransitActivity.class);
        					appIntent.setAction("LOW_PRICE_TAG");
        					appIntent.putExtra(PushReceiver.FROMPUSHINTENT, intent.getBooleanExtra(PushReceiver.FROMPUSHINTENT, true));
        					if (!StringUtil.isEmpty(intent.getStringExtra(PushReceiver.ADDITION)))
        						appIntent.putExtra(PushReceiver.ADDITION,intent.getStringExtra(PushReceiver.ADDITION));
        					startActivity(appIntent);
        				} else if (action.equals("FLIGHT_SEAT_SELECT_UPDATE")) {
        					Intent appIntent = new Intent(getApplicationContext(), FlightRouter.getInstance().getHomeActivityClass());
        					appIntent.setAction("FLIGHT_SEAT_SELECT_UPDATE");
        					appIntent.putExtra(PushReceiver.FROMPUSHINTENT, intent.getBooleanExtra(PushReceiver.FROMPUSHINTENT, true));
        					if (!StringUtil.isEmpty(intent.getStringExtra(PushReceiver.ADDITION)))
        						appIntent.putExtra(PushReceiver.ADDITION,intent.getStringExtra(PushReceiver.ADDITION));
        					startActivity(appIntent);
        				} else if (action.equals("UNKOWN_MESSAGE")) {
        					Intent appIntent = new Intent(getApplicationContext(), CtripYouthHomeActivity.class);
        					appIntent.setAction("UNKOWN_MESSAGE");
        					appIntent.putExtra(PushReceiver.FROMPUSHINTENT, intent.getBooleanExtra(PushReceiver.FROMPUSHINTENT, true));
        					if (!StringUtil.isEmpty(intent.getStringExtra(PushReceiver.ADDITION)))
        						appIntent.putExtra(PushReceiver.ADDITION,intent.getStringExtra(PushReceiver.ADDITION));
        					// Both the PushReceiver.MESSAGE key and the literal "message" key are
        					// copied, each only when non-empty.
        					if (!StringUtil.isEmpty(intent.getStringExtra(PushReceiver.MESSAGE)))
        						appIntent.putExtra(PushReceiver.MESSAGE,intent.getStringExtra(PushReceiver.MESSAGE));
        					if (!StringUtil.isEmpty(intent.getStringExtra("message")))
        						appIntent.putExtra("message",intent.getStringExtra("message"));
        					startActivity(appIntent);
                        } else if (action.equals("load url")) {
        					// A "load url" action without a URI opens the H5 container, which
        					// receives the address in the "load url" string extra.
        					Intent webIntent = new Intent(getApplicationContext(), H5Container.class);
        					webIntent.putExtra(PushReceiver.FROMPUSHINTENT, intent.getBooleanExtra(PushReceiver.FROMPUSHINTENT, true));
        					if (!StringUtil.isEmpty(intent.getStringExtra("load url")))
        						webIntent.putExtra("load url", intent.getStringExtra("load url"));
        					if (!StringUtil.isEmpty(intent.getStringExtra(PushReceiver.ADDITION)))
        						webIntent.putExtra(PushReceiver.ADDITION,intent.getStringExtra(PushReceiver.ADDITION));
        					startActivity(webIntent);
						} else if (action.equals("hotel_message_push_action")) {
							String mPushExt = intent.getStringExtra("PARAM_PUSH_MSG_EXT");
							HotelMessagePushReceiver hotel = HotelMessagePushReceiver.getInstance(CtripBootActivity.this);
							// Parsing stores the hotel and order ids on the shared receiver
							// instance, and the next line reads them back from it.
							hotel.parsePushExt(mPushExt);
							int mHotelId = hotel.getHotelId(),orderID = hotel.getOrderId();
							// A logged-in member goes straight to the comment screen. Anyone else
							// is sent to login tagged "TAG_BEFORE_COMMENT", and onActivityResult
							// checks that tag to reopen the comment screen afterwards.
							if(ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin){
								openOrderComment(mHotelId,orderID);
							}else{
								LoginModelBuilder builder = new CtripLoginModel.LoginModelBuilder(2, "TAG_BEFORE_COMMENT");
								LoginHelper2.goLogin(builder.creat(), CtripBootActivity.this);
							}
						} else if (action.equals("TRAVEL_SCHEDULE_CARD_LOCATING")) {		//行程提醒卡片直接定位到目的页
							Intent appIntent = new Intent(getApplicationContext(), CtripYouthHomeActivity.class);
        					appIntent.setAction("TRAVEL_SCHEDULE_CARD_LOCATING");
        					appIntent.putExtra(PushReceiver.FROMPUSHINTENT, intent.getBooleanExtra(PushReceiver.FROMPUSHINTENT, true));
        					// The location target is written into the shared cache object rather
        					// than into the intent extras.
        					TravelCardLocationViewModel travelCard = MyTravelListCacheBean.getInstance().travelCardLocation;
        					String pushContent = intent.getStringExtra(PushReceiver.ADDITION);
							JSONObject contentJsonObject = null;
							try {
								// ADDITION must be JSON with an int "biz", a string "oid" and a
								// string "key". Any failure, including a missing or malformed
								// ADDITION, is printed and home still opens. Fields set before the
								// failure keep their new values: {"biz":1,"oid":"A"} updates
								// orderType and orderID but leaves keyword unchanged.
								contentJsonObject = new JSONObject(pushContent);
								travelCard.orderType = contentJsonObject.getInt("biz");
								travelCard.orderID = contentJsonObject.getString("oid");
								travelCard.keyword = contentJsonObject.getString("key");
							} catch (Exception e) {
								e.printStackTrace();
							}
        					startActivity(appIntent);
						}
        			}
        		} else {
					// The home screen does not exist yet, so the splash activity receives the URI
					// or the action and the data it needs.
					LogUtil.d("jacky,CtripBootActivity isHomeCreated = false");
					LogUtil.d("jacky,CtripBootActivity uri = " + uri);
					LogUtil.d("jacky,CtripBootActivity action = " + action);
					if (uri != null) {
						Intent appIntent = new Intent(getApplicationContext(), CtripYouthSplashActivity.class);
						appIntent.setData(uri);
		                HashMap<String, Object> logMap = LogParamUtil.newLogMap();
						logMap.put("url", uri);
						if (intent.getBooleanExtra(PushReceiver.FROM_MARKETING_AD, false))
							CtripActionLogUtil.logTrace("o_push_notification_jump", logMap);
						// The action is copied alongside the URI so it is not lost on the way
						// through the splash screen.
						if (action != null)
							appIntent.setAction(action);
						startActivity(appIntent);
					} else if (action != null) {
						Intent appIntent = new Intent(getApplicationContext(), CtripYouthSplashActivity.class);
						// PushFromURL is set to true only on this action path, not on the URI path
						// above.
						appIntent.putExtra("PushFromURL", true);
						appIntent.setAction(action);
						appIntent.putExtra(PushReceiver.FROMPUSHINTENT, intent.getBooleanExtra(PushReceiver.FROMPUSHINTENT, true));
						if (!StringUtil.isEmpty(intent.getStringExtra(PushReceiver.ADDITION)))
							appIntent.putExtra(PushReceiver.ADDITION,intent.getStringExtra(PushReceiver.ADDITION));
						if (!StringUtil.isEmpty(intent.getStringExtra(PushReceiver.MESSAGE)))
							appIntent.putExtra(PushReceiver.MESSAGE,intent.getStringExtra(PushReceiver.MESSAGE));
						if (!StringUtil.isEmpty(intent.getStringExtra("message")))
							appIntent.putExtra("message",intent.getStringExtra("message"));
						// Unlike the home-created path, this one copies every known extra
						// (ADDITION, both message keys and "load url"), whatever the action is.
						if (!StringUtil.isEmpty(intent.getStringExtra("load url")))
							appIntent.putExtra("load url", intent.getStringExtra("load url"));
						startActivity(appIntent);
					}
				}
            }
        }).start();
	}
}
