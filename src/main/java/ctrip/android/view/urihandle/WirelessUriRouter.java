package ctrip.android.view.urihandle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import android.support.v4.app.FragmentActivity;

import java.util.HashMap;

import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.view.h5.activity.H5Container;
import ctrip.android.view.h5.url.H5UrlConfig;
import ctrip.android.view.hotel.inland.HotelOrderDetailActivity;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.myctrip.orderInfo.HotelOrderDetailSender;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;

/**
 * Routes ctrip://wireless/... and ctripyouth://wireless/... links by their first path segment:
 * "h5" opens the page given by the "url" parameter, or the "page" of the module site "path" names,
 * in the web container, when it is a page of the app's own sites; "hotel_inland_orderdetail"
 * loads the hotel order of the "orderId" parameter and then opens its detail.
 */
public class WirelessUriRouter {
    public static void route(Activity activity, Intent intent) {
        Uri uri = intent.getData();
        if (uri == null || uri.getPathSegments().isEmpty()) {
            return;
        }
        String page = uri.getPathSegments().get(0);
        if ("h5".equals(page)) {
            // a '#' in a parameter (page=index.html#index) belongs to it, not to the link
            Uri params = Uri.parse(uri.toString().replace("#", "%23"));
            String url = params.getQueryParameter("url");
            if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(params.getQueryParameter("path"))) {
                url = H5UrlConfig.getModuleUrl(params.getQueryParameter("path")) + params.getQueryParameter("page");
            }
            if (!TextUtils.isEmpty(url) && (url.startsWith(H5UrlConfig.getBaseUrl())
                    || URLUtil.isNetworkUrl(url) && StringUtil.isCtripURL(url))) {
                Intent webIntent = new Intent(activity, H5Container.class);
                webIntent.putExtra("load url", url);
                activity.startActivity(webIntent);
            }
        } else if ("hotel_inland_orderdetail".equals(page) && activity instanceof FragmentActivity) {
            HashMap<String, String> params = new HashMap<String, String>();
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
            HotelOrderDetailCacheBean detailCacheBean = new HotelOrderDetailCacheBean();
            SenderResultModel result = HotelOrderDetailSender.getInstance().sendGetOrderDetailByUrl(detailCacheBean, params);
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(result);
            builder.setJumpOnSuccess(true).setJumpUrl(ActivityRouter.getInstance().getUrl(HotelOrderDetailActivity.class)).setCacheBean(detailCacheBean)
                    .setShowLoading(true).setShowErrorInfo(true).setProcessText("查询中...");
            ExchangeSender.send(builder.create(), null, (FragmentActivity) activity);
        }
    }
}
