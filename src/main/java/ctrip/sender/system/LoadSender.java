/*
 * Runs the app's start-time requests. Each send method builds a request entity and wraps it in a
 * ServiceRequest. It then passes that request and a callback to the inherited senderService, under
 * a handle from checkValueAndGetSenderResul, and returns the handle. The nation, canton, flight
 * city and airport strategy syncs go through sync(), which marks the request incremental and
 * carries the version AppConfigDb keeps for that data type. The single-request syncs write a
 * non-null answer to the local database through a Saving callback. getServerTime instead hooks
 * onto the task of MoreSender's update check, and sendDeviceExtInfoByHttpPipe only writes a log
 * trace.
 */
package ctrip.sender.system;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import ctrip.business.CtripBusinessBean;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.comm.CommConfig;
import ctrip.business.comm.CommLogUtil;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.database.AppConfigDb;
import ctrip.business.database.DataTypeKeys;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.SqliteException;
import ctrip.business.other.OtherPushMessageClearRequest;
import ctrip.business.other.OtherAirportCityDataSynchronizeRequest;
import ctrip.business.other.OtherAirportCityDataSynchronizeResponse;
import ctrip.business.other.OtherCantonDataSynchronizeRequest;
import ctrip.business.other.OtherCantonDataSynchronizeResponse;
import ctrip.business.other.OtherIntlCityDataSynchronizeRequest;
import ctrip.business.other.OtherIntlCityDataSynchronizeResponse;
import ctrip.business.other.OtherNationDataSynchronizeRequest;
import ctrip.business.other.OtherNationDataSynchronizeResponse;
import ctrip.business.other.OtherSyncBaseDataSearchRequest;
import ctrip.business.other.OtherSyncBaseDataSearchResponse;
import ctrip.business.other.OtherSyncADDataSearchRequest;
import ctrip.business.other.OtherSyncADDataSearchResponse;
import ctrip.business.util.LogUtil;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.more.MoreSender;
import ctrip.sender.SenderResultModel;

import java.util.HashMap;

/**
 * The start-time sender (server time, base data syncs, device info).
 */
public class LoadSender extends Sender {

    private static LoadSender instance;

    /**
     * Synchronized, so two threads calling at once cannot both see null and each build an
     * instance.
     */
    public static synchronized LoadSender getInstance() {
        if (instance == null) {
            instance = new LoadSender();
        }
        return instance;
    }

    /** Reports this device (model, OS, device id) for the current client id. */
    public static void sendDeviceExtInfoByHttpPipe() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("model", Build.MODEL);
        data.put("os", Build.VERSION.RELEASE);
        // model and os are always put in the map. clientID and deviceID are added only when a comm
        // config source is set, so a trace sent before that carries just the two build fields.
        CommConfig.ICommConfigSource source = CommConfig.getInstance().getCommConfigSource();
        if (source != null) {
            data.put("clientID", source.getClientID());
            data.put("deviceID", source.getDeviceID());
        }
        // The map goes out as the trace o_device_ext_info through CommLogUtil rather than
        // senderService, which is why this method makes no result handle.
        CommLogUtil.logTrace("o_device_ext_info", data);
    }

    /** Syncs the nations changed since the stored version (95001801) into the local database. */
    public SenderResultModel sendNationDataSynchronize() {
        // No check interface is given; the method name is passed along with it, and the same
        // pattern repeats in every send method below.
        SenderResultModel result = checkValueAndGetSenderResul(null, "sendNationDataSynchronize");
        OtherNationDataSynchronizeRequest request = new OtherNationDataSynchronizeRequest();
        // The version is read per data type key, so each sync keeps its own stored version.
        // StringUtil.toInt turns the stored string into the int the request carries.
        request.dataVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.NATION_DATA));
        senderService(result, new Saving<OtherNationDataSynchronizeResponse>() {
            @Override
            void save(OtherNationDataSynchronizeResponse response) {
                // Reached only with a non-null answer, because Saving returns false for null
                // before calling save.
                AppConfigDb.saveNationData(response.nationDataList);
            }
        }, sync(request));
        return result;
    }

    /**
     * Syncs the provinces, cities and cantons changed since the stored version (95001601), down to
     * dataLevel (3: cantons), into the local database; the handle's sendKey is GET_CANTON_DATA.
     */
    public SenderResultModel sendGetCantonData(int dataLevel) {
        SenderResultModel result = checkValueAndGetSenderResul(null, "sendGetCantonData");
        // Set after the handle is made, overwriting any sendKey the handle had.
        result.sendKey = "GET_CANTON_DATA";
        OtherCantonDataSynchronizeRequest request = new OtherCantonDataSynchronizeRequest();
        request.dataVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.CANTON_DATA));
        // dataLevel is passed through as given; no range is checked here.
        request.dataLevel = dataLevel;
        senderService(result, new Saving<OtherCantonDataSynchronizeResponse>() {
            @Override
            void save(OtherCantonDataSynchronizeResponse response) {
                AppConfigDb.saveCantonData(response.cantonDataList);
            }
        }, sync(request));
        return result;
    }

    /** Syncs the ads (95100401): home banners and launcher pictures go to the local ad tables. */
    public SenderResultModel sendGetADActivityData() {
        SenderResultModel result = checkValueAndGetSenderResul(null, "sendGetADActivityData");
        OtherSyncADDataSearchRequest request = new OtherSyncADDataSearchRequest();
        request.dataVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.AD_ACTIVITY));
        // Built by hand rather than through sync(), so this request is not marked incremental even
        // though it carries the stored version.
        ServiceRequest serviceRequest = ServiceRequest.create();
        serviceRequest.setRequestEntity(request);
        senderService(result, new Saving<OtherSyncADDataSearchResponse>() {
            @Override
            void save(final OtherSyncADDataSearchResponse response) {
                AppConfigDb.saveAdData(response.adDataList);
                // The broadcast is sent after saveAdData, so a receiver reading the ad tables
                // finds the new rows. LocalBroadcastManager keeps it inside the app.
                LocalBroadcastManager.getInstance(BusinessController.getApplication()).sendBroadcast(new Intent("YOUTH_CTRIP_AD_UPDATE"));
                try {
                    // The version is written in its own transaction after the ads. If that throws,
                    // the error is only logged and the ads stay saved while the old version
                    // remains, so the next sync sends the old version again.
                    DbManage.getInstance(DbManage.DBType.ctripBusiness).doTransaction(new DbTransaction() {
                        @Override
                        public void execute(SQLiteDatabase db) throws SqliteException {
                            // The response version is written as a string into both version
                            // fields; for example, 12 gives "12" and "12", followed by "0".
                            AppConfigDb.saveDataVersion(db, DataTypeKeys.AD_ACTIVITY, "" + response.dataVersion, "" + response.dataVersion, "0");
                        }
                    });
                } catch (SqliteException e) {
                    LogUtil.e("LoadSender", e);
                }
            }
        }, serviceRequest);
        return result;
    }

    /** Syncs the domestic (95001401) and the international (95001701) flight cities in one send. */
    public SenderResultModel sendGetAllFlightCityData() {
        SenderResultModel result = checkValueAndGetSenderResul(null, "sendGetAllFlightCityData");
        OtherAirportCityDataSynchronizeRequest domestic = new OtherAirportCityDataSynchronizeRequest();
        domestic.dataVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.FLIGHT_DOMESTIC_CITY));
        OtherIntlCityDataSynchronizeRequest intl = new OtherIntlCityDataSynchronizeRequest();
        intl.dataVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.FLIGHT_INTERNATIONAL_CITY));
        // One callback serves both requests. index picks the answer, and the answer's class, not
        // its position, decides which flight table it goes to.
        senderService(result, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                Object response = task.getResponseEntityArr()[index].getResponse();
                if (response instanceof OtherAirportCityDataSynchronizeResponse) {
                    FlightDBUtils.saveFlightCityData(((OtherAirportCityDataSynchronizeResponse) response).airportCityDataList);
                } else if (response instanceof OtherIntlCityDataSynchronizeResponse) {
                    FlightDBUtils.saveIntlFlightCityData(((OtherIntlCityDataSynchronizeResponse) response).intlCityDataList);
                } else {
                    // Any other type, including a null response (instanceof is false for null),
                    // returns false and stores nothing.
                    return false;
                }
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, sync(domestic), sync(intl));
        return result;
    }

    /** Syncs the airport strategies (base data set AirportStrategy, 95100303) into the local flight data. */
    public SenderResultModel sendGetAirportStrategtData() {
        SenderResultModel result = checkValueAndGetSenderResul(null, "sendGetAirportStrategtData");
        OtherSyncBaseDataSearchRequest request = new OtherSyncBaseDataSearchRequest();
        // The same key both chooses the base data set the generic sync returns and picks the
        // stored version on the next line.
        request.dataType = DataTypeKeys.AIRPORT_STRATEGY;
        request.dataVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.AIRPORT_STRATEGY));
        senderService(result, new Saving<OtherSyncBaseDataSearchResponse>() {
            @Override
            void save(OtherSyncBaseDataSearchResponse response) {
                FlightDBUtils.saveAirportStrategyData(response.baseDataList);
            }
        }, sync(request));
        return result;
    }

    /** Tells the server the user has seen the push messages of a business and kind (OtherPushMessageClear, 95002101). */
    public SenderResultModel sendPushMessageClear(int businessType, int messageType, String key, int pageType) {
        SenderResultModel result = checkValueAndGetSenderResul(null, "sendPushMessageClear");
        OtherPushMessageClearRequest request = new OtherPushMessageClearRequest();
        request.businessType = businessType;
        request.messageType = messageType;
        // A null key is sent as an empty string, so the request never carries null in this field.
        request.key = key == null ? "" : key;
        request.pageType = pageType;
        ServiceRequest serviceRequest = ServiceRequest.create();
        serviceRequest.setRequestEntity(request);
        // Nothing from the answer is stored; the shared DONE callback handles it.
        senderService(result, DONE, serviceRequest);
        return result;
    }

    /**
     * Asks the server for its clock: the release check (95002001) answers with the server's local
     * and UTC times, kept in the boot service model. The time counts as fetched once it has come;
     * the outcome is posted to the handler's thread.
     */
    public void getServerTime(final Handler handler) {
        // If the update check's handle has no task, the method returns and the handler is never
        // posted to.
        final SenderTask task = MoreSender.getInstance().sendUpdateCheck(1, null).getSenderTask();
        if (task == null) {
            return;
        }
        // The finish hook does not set the flag itself. It posts to the handler, so CtripTime is
        // updated on the handler's thread.
        task.setOnFinished(new Runnable() {
            @Override
            public void run() {
                // A failed check posts nothing, so CtripTime's fetch flag stays as it was.
                if (task.getResponseModel().isSuccess()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.d("server time " + ApplicationCache.getInstance().getBootServiceDataModel().localDateTime);
                            CtripTime.setFetchTime(true);
                        }
                    });
                }
            }
        });
    }

    /** Asks which banks' debit cards may pay (31000801), in the background of the pay page. */
    public SenderResultModel sendGetDebitCardData() {
        SenderResultModel result = checkValueAndGetSenderResul(null, "sendGetDebitCardData");
        ServiceRequest serviceRequest = ServiceRequest.create();
        // The request goes out with no fields set, and the class is named in full since it is not
        // imported.
        serviceRequest.setRequestEntity(new ctrip.business.payment.DebitCardDataSearchRequest());
        senderService(result, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                // The answer is not stored here; success means only that a non-null answer came
                // back.
                return task.getResponseEntityArr()[index].getResponse() != null;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, serviceRequest);
        return result;
    }

    /** a sync's request: the changes since the stored version */
    private static ServiceRequest sync(CtripBusinessBean request) {
        ServiceRequest serviceRequest = ServiceRequest.create();
        serviceRequest.setRequestEntity(request);
        // This flag is the only difference from a plain request; every caller also fills
        // dataVersion before sending.
        serviceRequest.setIncrementData(true);
        return serviceRequest;
    }

    /** What a sync does with its answer: stores it; a failed or empty answer stores nothing. */
    private abstract static class Saving<T extends CtripBusinessBean> extends SenderCallBack {
        abstract void save(T response);

        @Override
        @SuppressWarnings("unchecked")
        public boolean senderSuccess(SenderTask task, int index) {
            // The cast is erased to CtripBusinessBean, so a T that does not match the response
            // class shows up only as a ClassCastException when the subclass's save receives it.
            T response = (T) task.getResponseEntityArr()[index].getResponse();
            if (response == null) {
                return false;
            }
            // save runs before true is returned, so the data is already stored when success is
            // reported.
            save(response);
            return true;
        }

        @Override
        public boolean senderFail(SenderTask task, int index) {
            // A failed send stores nothing.
            return false;
        }
    }
}
