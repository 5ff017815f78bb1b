package ctrip.android.view.destination.poi.list.service;

import ctrip.android.view.destination.dest.subject.PoiItem;
import ctrip.android.view.destination.poi.PoiType;
import ctrip.business.districtEx.DistrictPoiListSearchResponse;
import ctrip.business.districtEx.model.DistrictPoiItemModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;

import java.util.ArrayList;
import java.util.Iterator;

// Referenced classes of package ctrip.android.view.destination.poi.list.service:
//            PoiListService

class PoiListSearchCallback
    implements DataEvent {

    final PoiListService owner;
    final PoiListService.PoiSearchCallback callback;

    PoiListSearchCallback(PoiListService service, PoiListService.PoiSearchCallback poiSearchCallback) {
        owner = service;
        callback = poiSearchCallback;
    }

    public void onPoiListResponse(DistrictPoiListSearchResponse districtpoilistsearchresponse) {
        ArrayList arraylist = new ArrayList();
        PoiItem poiitem;
        // The add sits in the loop's update clause, so each item is appended only after the body
        // has filled in its fields.
        for (Iterator iterator = districtpoilistsearchresponse.poiList.iterator(); iterator.hasNext(); arraylist.add(poiitem)) {
            DistrictPoiItemModel districtpoiitemmodel = (DistrictPoiItemModel)iterator.next();
            poiitem = new PoiItem();
            poiitem.id = districtpoiitemmodel.poiId;
            poiitem.name = districtpoiitemmodel.poiName;
            poiitem.coverImage = districtpoiitemmodel.coverImg;
            poiitem.description = districtpoiitemmodel.poiDesc;
            // star must be numeric text. A null throws NullPointerException and non-numeric text
            // throws NumberFormatException, which ends the whole response before onResult.
            poiitem.star = Float.parseFloat(districtpoiitemmodel.star);
            poiitem.poiType = PoiType.getBySuggestResourceType(districtpoiitemmodel.poiType);
        }

        // totalCount is the server's total and may be larger than the items in this page.
        callback.onResult(arraylist, districtpoilistsearchresponse.totalCount);
    }

    @Override
    public void onFail(int errorCode, ResponseModel responsemodel) {
        callback.onError(responsemodel);
    }

    @Override
    public void onSuccess(Object obj) {
        onPoiListResponse((DistrictPoiListSearchResponse)obj);
    }
}
