/*
 * Turns a theme list search reply into SubjectItem objects for the caller. One of two lists in the
 * reply is read, chosen by isSpecialSubject, which also decides which count from the reply is
 * passed as the total. onSuccess casts the payload and converts it, and onFail forwards the error
 * model to onError.
 */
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
     * When true, only specialSubjectList and specialSubjectCount are read. When false, only
     * themeList and themeCount are read.
     */
    final boolean isSpecialSubject;
    final PoiListService.PoiSearchCallback callback;

    SubjectSearchCallback(PoiListService service, boolean isSpecialSubject, PoiListService.PoiSearchCallback poiSearchCallback) {
        owner = service;
        this.isSpecialSubject = isSpecialSubject;
        callback = poiSearchCallback;
    }

    public void onSubjectResponse(DistrictThemeListSearchResponse districtThemeListSearchResponse) {
        ArrayList arrayList = new ArrayList();
        Iterator iterator;
        if (isSpecialSubject) {
            for (iterator = districtThemeListSearchResponse.specialSubjectList.iterator(); iterator.hasNext(); ) {
                SpecialSubjectItemModel specialSubjectItemModel = (SpecialSubjectItemModel)iterator.next();
                SubjectItem subjectItem = new SubjectItem();
                subjectItem.id = specialSubjectItemModel.subjectId;
                subjectItem.title = specialSubjectItemModel.title;
                subjectItem.subtitle = specialSubjectItemModel.subtitle;
                subjectItem.coverImageUrl = specialSubjectItemModel.coverImageUrl;
                // Only special subjects set isSpecialSubject and carry a linkUrl. Theme items
                // leave both as SubjectItem's defaults.
                subjectItem.isSpecialSubject = true;
                subjectItem.linkUrl = specialSubjectItemModel.linkUrl;
                arrayList.add(subjectItem);
            }
        } else {
            for (iterator = districtThemeListSearchResponse.themeList.iterator(); iterator.hasNext(); ) {
                DistrictThemeItemModel districtThemeItemModel = (DistrictThemeItemModel)iterator.next();
                SubjectItem subjectItem = new SubjectItem();
                subjectItem.id = districtThemeItemModel.themeId;
                subjectItem.title = districtThemeItemModel.themeTitle;
                // The subtitle is travelCount with a fixed literal suffix joined on by string
                // concatenation. For example, travelCount 12 gives "12" immediately followed by
                // that suffix.
                subjectItem.subtitle = districtThemeItemModel.travelCount + "\u4e2a\u65c5\u884c\u5730";
                subjectItem.coverImageUrl = districtThemeItemModel.coverImageUrl;
                arrayList.add(subjectItem);
            }
        }
        // The total comes from the response rather than arrayList.size(), so it can exceed the
        // number of items in this page.
        int total;
        if (isSpecialSubject) {
            total = districtThemeListSearchResponse.specialSubjectCount;
        } else {
            total = districtThemeListSearchResponse.themeCount;
        }
        callback.onResult(arrayList, total);
    }

    @Override
    public void onFail(int errorCode, ResponseModel responseModel) {
        callback.onError(responseModel);
    }

    @Override
    public void onSuccess(Object data) {
        onSubjectResponse((DistrictThemeListSearchResponse)data);
    }
}
