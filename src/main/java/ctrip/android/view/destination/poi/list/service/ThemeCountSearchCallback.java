/*
 * Turns a theme list search reply into the list of subject types that have any entries, and passes
 * that list and its size to the caller. Failures are forwarded to onError.
 */
package ctrip.android.view.destination.poi.list.service;

import ctrip.android.view.destination.dest.subject.SubjectType;
import ctrip.business.districtEx.DistrictThemeListSearchResponse;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;

import java.util.ArrayList;

// Referenced classes of package ctrip.android.view.destination.poi.list.service:
//            PoiListService

class ThemeCountSearchCallback
    implements DataEvent {

    final PoiListService owner;
    final PoiListService.PoiSearchCallback callback;

    ThemeCountSearchCallback(PoiListService service, PoiListService.PoiSearchCallback poiSearchCallback) {
        owner = service;
        callback = poiSearchCallback;
    }

    public void onThemeCountResponse(DistrictThemeListSearchResponse districtThemeListSearchResponse) {
        ArrayList arrayList = new ArrayList();
        // The order is fixed, with Cyj before Original. For example, specialSubjectCount 0 and
        // themeCount 4 gives [Original].
        if (districtThemeListSearchResponse.specialSubjectCount > 0)
            arrayList.add(SubjectType.Cyj);
        if (districtThemeListSearchResponse.themeCount > 0)
            arrayList.add(SubjectType.Original);
        // The count is the list size, so it is always 0, 1 or 2.
        callback.onResult(arrayList, arrayList.size());
    }

    @Override
    public void onFail(int errorCode, ResponseModel responseModel) {
        callback.onError(responseModel);
    }

    @Override
    public void onSuccess(Object data) {
        onThemeCountResponse((DistrictThemeListSearchResponse)data);
    }
}
