package ctrip.android.view.destination.poi.list.service;

import ctrip.android.view.destination.dest.subject.SubjectItem;
import ctrip.business.districtEx.DistrictThemeListSearchResponse;
import ctrip.business.districtEx.model.DistrictThemeItemModel;
import ctrip.business.districtEx.model.SpecialSubjectItemModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;

import java.util.ArrayList;
import java.util.Iterator;

// Referenced classes of package ctrip.android.view.destination.poi.list.service:
//            PoiListService

class SubjectSearchCallback
    implements DataEvent {

    final PoiListService owner;
    /**
     * Decides which list of the response is read (specialSubjectList or themeList) and which total
     * is reported with it.
     */
    final boolean isSpecialSubject;
    final PoiListService.PoiSearchCallback callback;

    SubjectSearchCallback(PoiListService service, boolean flag, PoiListService.PoiSearchCallback poiSearchCallback) {
        owner = service;
        isSpecialSubject = flag;
        callback = poiSearchCallback;
    }

    /**
     * Maps one page of subjects into SubjectItems. The count passed on is the server total for the
     * chosen kind, not the number of items built here.
     */
    public void onSubjectResponse(DistrictThemeListSearchResponse districtthemelistsearchresponse) {
        ArrayList arraylist = new ArrayList();
        Iterator iterator;
        if (isSpecialSubject) {
            for (iterator = districtthemelistsearchresponse.specialSubjectList.iterator(); iterator.hasNext(); ) {
                SpecialSubjectItemModel specialsubjectitemmodel = (SpecialSubjectItemModel)iterator.next();
                SubjectItem subjectitem = new SubjectItem();
                subjectitem.id = specialsubjectitemmodel.subjectId;
                subjectitem.title = specialsubjectitemmodel.title;
                subjectitem.subtitle = specialsubjectitemmodel.subtitle;
                subjectitem.coverImageUrl = specialsubjectitemmodel.coverImageUrl;
                // Only special-subject items get isSpecialSubject and linkUrl. Theme items leave
                // both at SubjectItem's defaults.
                subjectitem.isSpecialSubject = true;
                subjectitem.linkUrl = specialsubjectitemmodel.linkUrl;
                arraylist.add(subjectitem);
            }
        } else {
            for (iterator = districtthemelistsearchresponse.themeList.iterator(); iterator.hasNext(); ) {
                DistrictThemeItemModel districtthemeitemmodel = (DistrictThemeItemModel)iterator.next();
                SubjectItem subjectitem = new SubjectItem();
                subjectitem.id = districtthemeitemmodel.themeId;
                subjectitem.title = districtthemeitemmodel.themeTitle;
                // The subtitle is travelCount followed by a fixed suffix. A travelCount of 12
                // gives "12" and then that suffix.
                subjectitem.subtitle = districtthemeitemmodel.travelCount + "\u4e2a\u65c5\u884c\u5730";
                subjectitem.coverImageUrl = districtthemeitemmodel.coverImageUrl;
                arraylist.add(subjectitem);
            }
        }
        // The total comes from the response rather than arraylist.size(), so it can exceed the
        // number of items in this page.
        int i;
        if (isSpecialSubject) {
            i = districtthemelistsearchresponse.specialSubjectCount;
        } else {
            i = districtthemelistsearchresponse.themeCount;
        }
        callback.onResult(arraylist, i);
    }

    @Override
    public void onFail(int errorCode, ResponseModel responsemodel) {
        callback.onError(responsemodel);
    }

    @Override
    public void onSuccess(Object obj) {
        onSubjectResponse((DistrictThemeListSearchResponse)obj);
    }
}
