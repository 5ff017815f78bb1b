/*
 * Incrementally synchronizes three stored city lists with the server: vacation, destination and
 * ticket. Each send method reads the stored data version and update status for its data type key
 * from AppConfigDb and validates them. It then sends an OtherCityDataSynchronizeRequest that
 * carries that version and a dataFor bitmask and is flagged as increment data. Its callback
 * normalizes each returned model, saves the whole list through CityDataStore, and stores in the
 * shared LoadCacheBean the number of models carrying a requested bit, or -1 when none do. The
 * methods differ only in key, mask, store call and count field.
 */
package ctrip.sender.system;

import ctrip.business.database.AppConfigDb;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.database.CityDataStore;
import ctrip.business.database.DataTypeKeys;
import ctrip.business.other.OtherCityDataSynchronizeRequest;
import ctrip.business.other.OtherCityDataSynchronizeResponse;
import ctrip.business.other.model.OtherCityDataSynchronizeModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.system.LoadCacheBean;

import java.util.ArrayList;

public class IncrementDataSender extends Sender {

    private static IncrementDataSender instance;

    private IncrementDataSender() {
    }

    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static IncrementDataSender getInstance() {
        if (IncrementDataSender.instance == null)
            IncrementDataSender.instance = new IncrementDataSender();

        return IncrementDataSender.instance;
    }

    @Deprecated
    public SenderResultModel sendGetVacationCityData() {
        // The stored version string is converted with StringUtil.toInt; the flag is the stored
        // update status for the same vacation city key.
        final int dataVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.VACATION_CITY));
        final int dataFlag = AppConfigDb.getUpdateStatus(DataTypeKeys.VACATION_CITY);

        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {

            // Accepts only when the version is non-negative and the update status is nonzero. A
            // zero status returns false with no message, while a negative version appends a
            // message and also returns false.
            public boolean checkValue(String requestParameter, StringBuilder exceptionStringBuilder) {
                if(dataVersion < 0)
                    exceptionStringBuilder.append("dataVersion can't be 0!");
                else if(dataFlag != 0)
                    return true;

                return false;
            }
        }, "sendGetVacationCityData");

        if (resultModel.isCanSender()) {
            ServiceRequest vacationCityApiRequest = ServiceRequest.create();
            OtherCityDataSynchronizeRequest vacationCityRequestEntity = new OtherCityDataSynchronizeRequest();
            vacationCityRequestEntity.dataVersion = dataVersion;
            // 11360 is 8192 + 2048 + 1024 + 64 + 32, the same bits the response count tests below.
            vacationCityRequestEntity.dataFor = 11360;
            vacationCityApiRequest.setRequestEntity(vacationCityRequestEntity);
            // All three methods flag their request as increment data before sending.
            vacationCityApiRequest.setIncrementData(true);

            SenderCallBack callBack = new SenderCallBack() {

                public boolean senderSuccess(SenderTask senderTask, int responseIndex) {
                    ServiceResult apiResponse = senderTask
                            .getResponseEntityArr()[responseIndex];
                    OtherCityDataSynchronizeResponse responseEntity = (OtherCityDataSynchronizeResponse) apiResponse
                            .getResponse();
                    // A null list skips saving entirely and leaves travelCityCount at its previous
                    // value.
                    ArrayList<OtherCityDataSynchronizeModel> modelList = responseEntity.cityDataSyncList;
                    if (modelList != null) {
                        LoadCacheBean loadCache = LoadCacheBean.getInstance();
                        int cityCount = 0;
                        for (OtherCityDataSynchronizeModel model : modelList) {
                            // A districtId of -1 is rewritten to 0 before the list is saved.
                            if (model.districtId == -1)
                                model.districtId = 0;
                            // Counts a model if it carries any of the five requested bits. For
                            // example, dataFor 1056 (1024 + 32) counts once, and a model with none
                            // of these bits is still saved but not counted.
                            if ((model.dataFor & 1024) == 1024
                                    || (model.dataFor & 64) == 64
                                    || (model.dataFor & 2048) == 2048
                                    || (model.dataFor & 32) == 32
                                    || (model.dataFor & 8192) == 8192)
                                cityCount += 1;
                        }
                        // Every returned model is saved, whether or not it was counted.
                        CityDataStore.saveTravelCities(modelList);
                        // An empty list, or one with no matching bit, sets the count to -1 instead
                        // of 0.
                        if (cityCount != 0) {
                            loadCache.travelCityCount = cityCount;
                        } else {
                            loadCache.travelCityCount = -1;
                        }
                    }
                    // Reports success even when the response list was null.
                    return true;
                }

                public boolean senderFail(SenderTask senderTask, int responseIndex) {
                    return false;
                }
            };
            senderService(resultModel, callBack, vacationCityApiRequest);
        }
        return resultModel;
    }

    public SenderResultModel sendGetDestinaCityData() {
        // Same version and status lookup as above, keyed to destination cities.
        final int dataVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.DESTINATION_CITY));
        final int dataFlag = AppConfigDb.getUpdateStatus(DataTypeKeys.DESTINATION_CITY);

        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {

            // Same rule as the vacation check: a non-negative version and a nonzero update status
            // are both required.
            public boolean checkValue(String requestParameter, StringBuilder exceptionStringBuilder) {
                if(dataVersion < 0)
                    exceptionStringBuilder.append("dataVersion can't be 0!");
                else if(dataFlag != 0)
                    return true;

                return false;
            }
        }, "sendGetDestinaCityData");

        if (resultModel.isCanSender()) {
            ServiceRequest destinaCityApiRequest = ServiceRequest.create();
            OtherCityDataSynchronizeRequest destinaCityRequestEntity = new OtherCityDataSynchronizeRequest();
            destinaCityRequestEntity.dataVersion = dataVersion;
            // 528 is 512 + 16, that is 0x200 | 0x10, the two bits the response count tests below.
            destinaCityRequestEntity.dataFor = 528;
            destinaCityApiRequest.setRequestEntity(destinaCityRequestEntity);
            destinaCityApiRequest.setIncrementData(true);

            SenderCallBack callBack = new SenderCallBack() {

                public boolean senderSuccess(SenderTask senderTask, int responseIndex) {
                    ServiceResult apiResponse = senderTask
                            .getResponseEntityArr()[responseIndex];
                    OtherCityDataSynchronizeResponse responseEntity = (OtherCityDataSynchronizeResponse) apiResponse
                            .getResponse();
                    ArrayList<OtherCityDataSynchronizeModel> modelList = responseEntity.cityDataSyncList;
                    if (modelList != null) {
                        LoadCacheBean loadCache = LoadCacheBean.getInstance();
                        int cityCount = 0;
                        for (OtherCityDataSynchronizeModel model : modelList) {
                            if (model.districtId == -1)
                                model.districtId = 0;
                            // For example, a model with dataFor 16 or 528 counts once, while one
                            // with dataFor 8 does not.
                            if ((model.dataFor & 0x10) == 0x10
                                    || (model.dataFor & 0x200) == 0x200)
                                cityCount += 1;
                        }
                        // The full list goes to the destination store, including models that were
                        // not counted.
                        CityDataStore.saveDestinationCities(modelList);
                        // The result goes to destCityCount, with -1 when no model matched.
                        if (cityCount != 0) {
                            loadCache.destCityCount = cityCount;
                        } else {
                            loadCache.destCityCount = -1;
                        }
                    }
                    return true;
                }

                public boolean senderFail(SenderTask senderTask, int responseIndex) {
                    return false;
                }
            };

            senderService(resultModel, callBack, destinaCityApiRequest);
        }
        return resultModel;
    }

    public SenderResultModel sendGetTicketCityData() {
        // Same version and status lookup, keyed to ticket cities.
        final int dataVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.TICKET_CITY));
        final int dataFlag = AppConfigDb.getUpdateStatus(DataTypeKeys.TICKET_CITY);

        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {

            public boolean checkValue(String requestParameter, StringBuilder exceptionStringBuilder) {
                if(dataVersion < 0)
                    exceptionStringBuilder.append("dataVersion can't be 0!");
                else if(dataFlag != 0)
                    return true;

                return false;
            }
        }, "sendGetTicketCityData");

        if (resultModel.isCanSender()) {
            ServiceRequest ticketCityApiRequest = ServiceRequest.create();
            OtherCityDataSynchronizeRequest ticketCityRequestEntity = new OtherCityDataSynchronizeRequest();
            ticketCityRequestEntity.dataVersion = dataVersion;
            // 4096 is 0x1000, the single bit the response count tests below.
            ticketCityRequestEntity.dataFor = 4096;
            ticketCityApiRequest.setRequestEntity(ticketCityRequestEntity);
            ticketCityApiRequest.setIncrementData(true);

            SenderCallBack callBack = new SenderCallBack() {

                public boolean senderSuccess(SenderTask senderTask, int responseIndex) {
                    ServiceResult apiResponse = senderTask
                            .getResponseEntityArr()[responseIndex];
                    OtherCityDataSynchronizeResponse responseEntity = (OtherCityDataSynchronizeResponse) apiResponse
                            .getResponse();
                    ArrayList<OtherCityDataSynchronizeModel> modelList = responseEntity.cityDataSyncList;
                    if (modelList != null) {
                        LoadCacheBean loadCache = LoadCacheBean.getInstance();
                        int cityCount = 0;
                        for (OtherCityDataSynchronizeModel model : modelList) {
                            if (model.districtId == -1)
                                model.districtId = 0;
                            // For example, dataFor 4096 or 4097 counts, while 2048 does not.
                            if ((model.dataFor & 0x1000) == 0x1000)
                                cityCount += 1;
                        }

                        // The full list goes to the ticket store, including models without bit
                        // 0x1000.
                        CityDataStore.saveTicketCities(modelList);
                        if (cityCount != 0) {
                            // The ticket result is kept in vacationTicketCount, with -1 when no
                            // model matched.
                            loadCache.vacationTicketCount = cityCount;
                        } else {
                            loadCache.vacationTicketCount = -1;
                        }
                    }
                    return true;
                }

                public boolean senderFail(SenderTask senderTask, int responseIndex) {
                    return false;
                }
            };
            // Sends the single ticket city request, which the callback then handles.
            senderService(resultModel, callBack, ticketCityApiRequest);
        }
        return resultModel;
    }

}
