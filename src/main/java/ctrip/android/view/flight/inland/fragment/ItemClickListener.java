/*
 * Handles a tap on one flight-list row by its position. It logs the click and looks up the item
 * through the adapter. It then either opens an H5 page built from the search's cities, departure
 * date and session values, or passes the item to the fragment's detail flow and stores its flight
 * number.
 */
package ctrip.android.view.flight.inland.fragment;

import android.content.Intent;
import android.view.View;

import ctrip.android.view.flight.common.util.FirstOrderUtil;
import ctrip.android.view.flight.common.util.FlightUrlBuilder;
import ctrip.android.view.h5.activity.H5Container;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.BusinessCommonParameter;
import ctrip.business.flight.model.FlightInlandInforItemModel;
import ctrip.business.util.LogUtil;
import ctrip.foundation.util.DateUtil;

class ItemClickListener
    implements View.OnClickListener
{
    final int position;
    final FlightListAdapter adapter;

    ItemClickListener(FlightListAdapter flightlistadapter, int i)
    {
        adapter = flightlistadapter;
        position = i;
    }

    public void onClick(View view)
    {
        CtripActionLogUtil.logCode("c_item");
        LogUtil.d("----ListItem onClick ---position ==" + position);
        // A null item makes the tap do nothing beyond the logging.
        final FlightInlandInforItemModel itemModel = adapter.getItemAt(position);
        if (itemModel != null)
        {
            // items flagged with 0x10 open an H5 page instead of the flight detail
            if ((itemModel.flag & 0x10) == 16)
            {
                // The query joins the city codes and names, the departure date from DateUtil, the
                // session values from BusinessController and the app parameters. isfirst is 1
                // while FirstOrderUtil reports no first order done, and 0 otherwise.
                String query = new StringBuilder().append("dcitycode=").append(adapter.fragment.cacheBean.departCity.cityCode).append("&acitycode=").append(adapter.fragment.cacheBean.arriveCity.cityCode).append("&dcityname=").append(adapter.fragment.cacheBean.departCity.cityName).append("&acityname=").append(adapter.fragment.cacheBean.arriveCity.cityName).append("&ddate=").append(DateUtil.formatCalendar(DateUtil.parseCalendar(itemModel.departTime), 7)).append("&authToken=").append(BusinessController.getAttribute(CacheKeyEnum.user_id)).append("&clientID=").append(BusinessController.getAttribute(CacheKeyEnum.client_id)).append("&clientToken=").append(BusinessController.getAttribute(CacheKeyEnum.client_id_createByClient)).append("&clientVersion=").append(BusinessCommonParameter.VERSION).append("&systemCode=").append(BusinessCommonParameter.SYSTEMCODE).append("&isfirst=").append(!FirstOrderUtil.isFirstOrderDone() ? 1 : 0).toString();

                Intent intent = new Intent(adapter.fragment.getActivity(), H5Container.class);
                // The query starts with a bare key, so the page URL from FlightUrlBuilder must
                // supply the separator before it.
                intent.putExtra("load url", FlightUrlBuilder.getPageUrl(2) + query);
                intent.putExtra("from ad extra", true);
                adapter.fragment.startActivity(intent);
            } else
            {
                // pendingRequestId is set only after onFlightItemClick returns, so that call still
                // sees the previous value.
                adapter.fragment.onFlightItemClick(itemModel, false);
                adapter.fragment.pendingRequestId = itemModel.flightNo;
            }
        }
    }
}
