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

    /**
     * Cyj is listed before Original when both counts are above zero. If both are zero, an empty
     * list with count 0 is reported.
     */
    public void onThemeCountResponse(DistrictThemeListSearchResponse districtthemelistsearchresponse) {
        ArrayList arraylist = new ArrayList();
        if (districtthemelistsearchresponse.specialSubjectCount > 0)
            arraylist.add(SubjectType.Cyj);
        if (districtthemelistsearchresponse.themeCount > 0)
            arraylist.add(SubjectType.Original);
        callback.onResult(arraylist, arraylist.size());
    }

    @Override
    public void onFail(int i, ResponseModel responsemodel) {
        callback.onError(responsemodel);
    }

    @Override
    public void onSuccess(Object obj) {
        onThemeCountResponse((DistrictThemeListSearchResponse)obj);
    }
}
