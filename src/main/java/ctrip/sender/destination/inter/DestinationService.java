/*
 * Adapts the shared send to the IDataEvent style. Each method fills one request bean and sends it
 * with an anonymous DataEvent. Success becomes onProcessFinish(0, json), using the response's json
 * field; failure becomes onProcessFinish(-1, null). The failure's error code and ResponseModel are
 * not passed on, and the methods return nothing, so the IDataEvent call is the caller's only
 * answer.
 */
package ctrip.sender.destination.inter;

import ctrip.business.districtEx.DistrictIDCardImageUploadRequest;
import ctrip.business.districtEx.DistrictIDCardImageUploadResponse;
import ctrip.business.districtEx.DistrictImageUploadRequest;
import ctrip.business.districtEx.DistrictJournalEditRequest;
import ctrip.business.districtEx.DistrictJournalEditResponse;
import ctrip.business.districtEx.DistrictImageUploadResponse;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.core.IDataEvent;

/**
 * The guide community's image and journal services: uploads one local picture (or a picture of a
 * certificate), or sends a journal (its JSON text), and answers the service's JSON (code 0) or a failure (-1) to the IDataEvent.
 */
public class DestinationService extends DestinationSender {

    /**
     * path names the local picture to upload; latitude and longitude travel as the caller's
     * strings.
     */
    public void uploadDistrictJournalImg(final IDataEvent callback, String channel, String type, String appKey,
            String token, String arg1, String arg2, String path, String arg3, String latitude, String longitude,
            String arg4) {
        DistrictImageUploadRequest request = new DistrictImageUploadRequest();
        request.channel = channel;
        request.type = type;
        request.appKey = appKey;
        request.token = token;
        request.path = path;
        request.latitude = latitude;
        request.longitude = longitude;
        send("uploadDistrictJournalImg", request, new DataEvent() {
            @Override
            public void onSuccess(Object response) {
                // The result is the service's JSON text, passed on unparsed.
                callback.onProcessFinish(0, ((DistrictImageUploadResponse) response).json);
            }

            @Override
            public void onFail(int failResult, ResponseModel responseModel) {
                // Each failure collapses to -1 with a null result, so a caller can tell the causes
                // of failure apart only through logs elsewhere, not through this code.
                callback.onProcessFinish(-1, null);
            }
        });
    }
    /**
     * Uploads the certificate picture at path, tagged with token and type, and answers in the same
     * 0/-1 way.
     */
    public void uploadIDCardImg(final IDataEvent callback, String token, String type, String path) {
        DistrictIDCardImageUploadRequest request = new DistrictIDCardImageUploadRequest();
        request.token = token;
        request.type = type;
        request.path = path;
        send("uploadIDCardImg", request, new DataEvent() {
            @Override
            public void onSuccess(Object response) {
                callback.onProcessFinish(0, ((DistrictIDCardImageUploadResponse) response).json);
            }

            @Override
            public void onFail(int failResult, ResponseModel responseModel) {
                callback.onProcessFinish(-1, null);
            }
        });
    }

    /**
     * body is the journal's JSON text, sent unchanged; the service's JSON answer comes back with
     * code 0.
     */
    public void editDistrictJournal(final IDataEvent callback, String body) {
        DistrictJournalEditRequest request = new DistrictJournalEditRequest();
        request.body = body;
        send("editDistrictJournal", request, new DataEvent() {
            @Override
            public void onSuccess(Object response) {
                // The edit response's json field is handed over as the result object.
                callback.onProcessFinish(0, ((DistrictJournalEditResponse) response).json);
            }

            @Override
            public void onFail(int failResult, ResponseModel responseModel) {
                callback.onProcessFinish(-1, null);
            }
        });
    }
}
