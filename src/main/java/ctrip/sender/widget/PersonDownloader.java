package ctrip.sender.widget;

import ctrip.business.database.AppConfigDb;
import ctrip.business.CtripBusiness;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.database.AppConfigDb;
import ctrip.business.flightCommon.FlightPassengerSearchRequest;
import ctrip.business.flightCommon.FlightPassengerSearchResponse;
import ctrip.business.flightCommon.model.FlightPassengerInformationModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.viewmodel.IDCardChildModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;

/**
 * Loads the user's frequent travellers (passenger search, 13001301) into
 * SessionCache.getPersonList() and keeps how far that load is: the forms ask
 * getLoadingState(Read, ..) before they use the list, and a logout sets it back (Update, init).
 */
public class PersonDownloader extends Sender {

    public enum OperateStateEnum {
        Read, Update
    }

    public enum DownloaderStateEnum {
        init, isLoading, isLoadingSuccess, isLoadingFail
    }

    private static PersonDownloader instance;
    private DownloaderStateEnum loadingState = DownloaderStateEnum.init;

    public static synchronized PersonDownloader getInstance() {
        if (instance == null) {
            instance = new PersonDownloader();
        }
        return instance;
    }

    /** Read: the state (the argument is ignored); Update: sets it. */
    public synchronized DownloaderStateEnum getLoadingState(OperateStateEnum operate, DownloaderStateEnum state) {
        if (operate == OperateStateEnum.Update) {
            loadingState = state;
        }
        return loadingState;
    }

    public SenderResultModel sendGetPersonList() {
        SenderResultModel result = checkValueAndGetSenderResul(null, "sendGetPersonList");
        ServiceRequest request = ServiceRequest.create();
        request.setRequestEntity(new FlightPassengerSearchRequest());
        getLoadingState(OperateStateEnum.Update, DownloaderStateEnum.isLoading);
        final ArrayList<PersonModel> asked = new ArrayList<PersonModel>(SessionCache.getInstance().getPersonList());
        senderService(result, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                savePersons((FlightPassengerSearchResponse) task.getResponseEntityArr()[index].getResponse(), asked);
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                getLoadingState(OperateStateEnum.Update, DownloaderStateEnum.isLoadingFail);
                return false;
            }
        }, request);
        return result;
    }

    /** Loads the travellers within another sender's task, on its worker thread. */
    public void sendGetPersonAsMainServer(SenderTask task, int index) {
        ServiceRequest request = ServiceRequest.create();
        request.setRequestEntity(new FlightPassengerSearchRequest());
        getLoadingState(OperateStateEnum.Update, DownloaderStateEnum.isLoading);
        ArrayList<PersonModel> asked = new ArrayList<PersonModel>(SessionCache.getInstance().getPersonList());
        ServiceResult result = CtripBusiness.dispatch(request);
        if ("0".equals(result.getResultCode()) && result.getResponse() instanceof FlightPassengerSearchResponse) {
            savePersons((FlightPassengerSearchResponse) result.getResponse(), asked);
        } else {
            getLoadingState(OperateStateEnum.Update, DownloaderStateEnum.isLoadingFail);
        }
    }

    /**
     * The answer replaces the list in one step (the screens read it meanwhile), unless the list
     * changed since it was asked: a save answered since then is newer than the answer.
     */
    private void savePersons(FlightPassengerSearchResponse response, ArrayList<PersonModel> asked) {
        ArrayList<PersonModel> loaded = new ArrayList<PersonModel>();
        for (FlightPassengerInformationModel passenger : response.passengerList) {
            PersonModel person = new PersonModel();
            person.inforID = passenger.inforID;
            person.nameCN = passenger.nameCN;
            person.nameEN = passenger.nameEN;
            // the English name travels as "Last/First"
            String[] english = passenger.nameEN.split("/", 2);
            person.lastName = english[0];
            person.firstName = english.length > 1 ? english[1] : "";
            person.nationality = passenger.nationality;
            person.gender = passenger.gender;
            person.birthday = passenger.birthday;
            // the card as the document types name it (its name and the bookings it may serve)
            IDCardChildModel card = AppConfigDb.getIdCardByType(String.valueOf(passenger.iDCardType));
            if (card != null) {
                person.idCardChildModel = card;
            }
            person.idCardChildModel.iDCardType = passenger.iDCardType;
            person.idCardChildModel.iDCardNo = passenger.iDCardNo;
            // the document's name, and whether it may buy tickets, are its type's
            IDCardChildModel type = AppConfigDb.getIdCardByType(String.valueOf(passenger.iDCardType));
            if (type != null) {
                person.idCardChildModel.idCardName = type.idCardName;
                person.idCardChildModel.flag = type.flag;
            }
            person.iDCardOperateItemList.add(person.idCardChildModel.clone());
            loaded.add(person);
        }
        synchronized (SessionCache.getInstance()) {
            ArrayList<PersonModel> persons = SessionCache.getInstance().getPersonList();
            if (persons.equals(asked)) {
                persons.clear();
                persons.addAll(loaded);
            }
        }
        getLoadingState(OperateStateEnum.Update, DownloaderStateEnum.isLoadingSuccess);
    }
}
