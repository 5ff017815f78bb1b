/*
 * Turns add, edit and delete calls into one passenger-operate request. Each public method picks an
 * operate type (1 add, 2 edit, 4 delete) and hands a PersonModel to sendOperate. sendOperate
 * copies the model's fields into a FlightPassengerOperateRequest and gives it to senderService
 * with a callback. On success the callback changes the person list held by SessionCache, so the
 * list follows what the server did; on failure the list is left as it is. Each call returns the
 * SenderResultModel made before the request is sent.
 */
package ctrip.sender.widget;

import ctrip.business.cache.SessionCache;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.flightCommon.FlightPassengerOperateRequest;
import ctrip.business.flightCommon.FlightPassengerOperateResponse;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.viewmodel.PersonModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;

/**
 * Adds, edits and deletes the user's frequent travellers (passenger operate, 13001401); on
 * success the session's person list follows.
 */
public class PersonSender extends Sender {
    private static PersonSender instance;

    /**
     * Synchronized so that threads racing on the first call still share one instance.
     */
    public static synchronized PersonSender getInstance() {
        if (instance == null) {
            instance = new PersonSender();
        }
        return instance;
    }

    public SenderResultModel sendAddPerson(PersonModel person) {
        return sendOperate(1, person, "sendAddPerson");
    }

    public SenderResultModel sendEditPerson(PersonModel person) {
        return sendOperate(2, person, "sendEditPerson");
    }

    public SenderResultModel sendDeletePerson(int inforID) {
        // A delete only needs the id; every other request field is copied from this fresh model.
        PersonModel person = new PersonModel();
        person.inforID = inforID;
        return sendOperate(4, person, "sendDeletePerson");
    }

    /**
     * person must not be null, since its fields are read at once. operateType and person are final
     * because the callback reads them after this method has built the request.
     */
    private SenderResultModel sendOperate(final int operateType, final PersonModel person, String token) {
        SenderResultModel result = checkValueAndGetSenderResul(null, token);
        FlightPassengerOperateRequest operate = new FlightPassengerOperateRequest();
        operate.operateType = operateType;
        operate.inforID = person.inforID;
        operate.nameCN = person.nameCN;
        operate.nameEN = person.nameEN;
        operate.nationality = person.nationality;
        operate.gender = person.gender;
        operate.birthday = person.birthday;
        // Without a document, the request's iDCardType and iDCardNo keep the values a new request
        // holds.
        if (person.idCardChildModel != null) {
            operate.iDCardType = person.idCardChildModel.iDCardType;
            operate.iDCardNo = person.idCardChildModel.iDCardNo;
        }
        ServiceRequest request = ServiceRequest.create();
        request.setRequestEntity(operate);
        senderService(result, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                FlightPassengerOperateResponse response = (FlightPassengerOperateResponse) task.getResponseEntityArr()[index].getResponse();
                ArrayList<PersonModel> persons = SessionCache.getInstance().getPersonList();
                if (operateType == 4) {
                    // Walks from the end so a removal does not shift the next entry out of the
                    // test; every entry with the id goes, duplicates included.
                    for (int i = persons.size() - 1; i >= 0; i--) {
                        if (persons.get(i).inforID == person.inforID) {
                            persons.remove(i);
                        }
                    }
                } else {
                    if (operateType == 1) {
                        // Only an add takes the id the server gives, and it writes that id into
                        // the caller's person before the clone below.
                        person.inforID = response.inforID;
                    }
                    ArrayList<PersonModel> changed = new ArrayList<PersonModel>();
                    // The cache is handed a clone rather than the caller's object.
                    changed.add(person.clone());
                    SessionCache.getInstance().updatePersonCacheList(changed);
                }
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, request);
        return result;
    }
}
