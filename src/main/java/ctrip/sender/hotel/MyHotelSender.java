/*
 * Serves the my-hotel screens from one shared MyHotelCacheBean: favourites with their city counts,
 * browse and search history, orders waiting for a comment, deletion from those lists, and the
 * detail of a chosen hotel. Every send first passes check, which rejects a null bean, then builds
 * its request and fills the bean's lists in the success callback. Paged lists keep their page
 * index on the bean. A first-page load clears the list, and a more-load asks for the stored index
 * plus one; the has-more flags compare the list size with the server total.
 */
package ctrip.sender.hotel;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.hotel.HotelFavorListSearchV2Request;
import ctrip.business.hotel.HotelFavorListSearchV2Response;
import ctrip.business.hotel.HotelFavorOperateRequest;
import ctrip.business.hotel.HotelHistoryDeleteRequest;
import ctrip.business.hotel.HotelHistorySearchRequest;
import ctrip.business.hotel.HotelHistorySearchResponse;
import ctrip.business.hotel.HotelFavoriteStatSearchRequest;
import ctrip.business.hotel.HotelFavoriteStatSearchResponse;
import ctrip.business.hotel.HotelOrderListSearchRequest;
import ctrip.business.hotel.HotelOrderListSearchResponse;
import ctrip.business.hotel.model.HotelOrderListItemModel;
import ctrip.business.ViewModel;
import ctrip.business.hotel.model.HotelModel;
import ctrip.business.hotel.model.HotelQueryHistoryModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.MyHotelCacheBean;
import ctrip.viewcache.hotel.viewmodel.BrowseSingleViewModel;
import ctrip.viewcache.hotel.viewmodel.SingleQueryViewModel;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.viewcache.myctrip.orderInfo.viewmodel.HotelOrderListViewModel;

import java.util.ArrayList;

/**
 * Sender of the my-hotel pages: the member's favourite hotels by city and page (HotelFavorListSearchV2
 * 15004701) with the cities they are in (HotelFavoriteStatSearch 15004601), a favourite taken off
 * (HotelFavorOperate 15002802), the hotels browsed and the searches made (HotelHistorySearch 15006001)
 * with one taken off (HotelHistoryDelete 15006101), the detail of a hotel of the list, and the
 * stayed orders waiting for a comment (HotelOrderListSearch 15101301).
 */
public class MyHotelSender extends Sender {
    /**
     * Created once by getInstance. The private constructor keeps other classes from making more.
     */
    private static MyHotelSender instance;
    /** favourites a page */
    private static final int PAGE_SIZE = 15;

    /** the my-hotel lists */
    public enum MyHotelTabEnum {
        /**
         * hotelFavorType has no branch of its own in sendGetMyHotelData. It falls through to the
         * favourites load, as does any tab not matched there.
         */
        hotelFavorType, browseHistoryType, queryHistoryType, commentHotelType
    }

    /** the order kind of the orders waiting for a comment */
    private static final int ORDER_TYPE_WAIT_COMMENT = 1;

    /** HotelHistorySearch's kinds */
    private static final int HISTORY_BROWSE = 1;
    /**
     * The same constants serve both HotelHistorySearch and HotelHistoryDelete, so the two requests
     * agree on the kind.
     */
    private static final int HISTORY_QUERY = 2;

    private MyHotelSender() {
    }

    public static MyHotelSender getInstance() {
        if (instance == null) {
            instance = new MyHotelSender();
        }
        return instance;
    }

    /**
     * The list of the tab: the first page of the favourites (of the city chosen) with the cities of the
     * favourites, the hotels browsed, or the searches made.
     */
    public SenderResultModel sendGetMyHotelData(MyHotelCacheBean cacheBean, MyHotelTabEnum tab) {
        if (tab == MyHotelTabEnum.browseHistoryType) {
            return sendHistory(cacheBean, HISTORY_BROWSE, "sendGetMyHotelData");
        } else if (tab == MyHotelTabEnum.queryHistoryType) {
            return sendHistory(cacheBean, HISTORY_QUERY, "sendGetMyHotelData");
        } else if (tab == MyHotelTabEnum.commentHotelType) {
            // The comment tab always reloads from page 1.
            return sendCommentOrders(cacheBean, true, "sendGetMyHotelData");
        }
        // Favourites are loaded from page 1 together with their city list.
        return sendFavorites(cacheBean, true, true, "sendGetMyHotelData");
    }

    /**
     * Refresh and reload send the same browse-history request. They differ only in the method name
     * passed on to the result.
     */
    public SenderResultModel sendRefreshBrowseHistoryList(MyHotelCacheBean cacheBean) {
        return sendHistory(cacheBean, HISTORY_BROWSE, "sendRefreshBrowseHistoryList");
    }

    public SenderResultModel sendReloadBrowseHistoryList(MyHotelCacheBean cacheBean) {
        return sendHistory(cacheBean, HISTORY_BROWSE, "sendReloadBrowseHistoryList");
    }

    /**
     * History has no paging: each success replaces the whole list of its kind with a new one.
     */
    private SenderResultModel sendHistory(final MyHotelCacheBean cacheBean, int historyType, String methodName) {
        SenderResultModel resultModel = check(cacheBean, methodName);
        if (resultModel.isCanSender()) {
            // The request is final so the callback can read historyType from the request it sent.
            final HotelHistorySearchRequest request = new HotelHistorySearchRequest();
            request.historyType = historyType;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    HotelHistorySearchResponse response = (HotelHistorySearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    // Browse results are read from hotelList and search results from queryList.
                    // The other list in the reply is not read.
                    if (request.historyType == HISTORY_BROWSE) {
                        ArrayList<BrowseSingleViewModel> hotels = new ArrayList<BrowseSingleViewModel>();
                        for (HotelModel hotel : response.hotelList) {
                            hotels.add(BrowseSingleViewModel.fromBrowsedHotel(hotel));
                        }
                        cacheBean.browseHistoryList = hotels;
                    } else {
                        ArrayList<SingleQueryViewModel> queries = new ArrayList<SingleQueryViewModel>();
                        for (HotelQueryHistoryModel query : response.queryList) {
                            SingleQueryViewModel model = new SingleQueryViewModel();
                            model.queryID = query.queryID;
                            model.cityID = query.cityID;
                            model.cityName = query.cityName;
                            model.checkInDate = query.checkInDate;
                            model.checkOutDate = query.checkOutDate;
                            model.queryKeyValue = query.keyword;
                            // A search with no keyword is a city search, and any keyword makes it
                            // an address search.
                            model.dataType = StringUtil.isEmpty(query.keyword) ? SingleQueryViewModel.QueryValueEnum.cityQueryType
                                    : SingleQueryViewModel.QueryValueEnum.addressQueryType;
                            queries.add(model);
                        }
                        cacheBean.queryHistoryList = queries;
                    }
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }

    /** the orders waiting for a comment again from the first page */
    public SenderResultModel sendRefreshCommentList(MyHotelCacheBean cacheBean) {
        return sendCommentOrders(cacheBean, true, "sendRefreshCommentList");
    }

    public SenderResultModel sendSearchCommentListMore(MyHotelCacheBean cacheBean) {
        return sendCommentOrders(cacheBean, false, "sendSearchCommentListMore");
    }

    /**
     * firstPage true asks for page 1. false asks for commentPageIndex plus one, the index stored
     * by the last success.
     */
    private SenderResultModel sendCommentOrders(final MyHotelCacheBean cacheBean, boolean firstPage, String methodName) {
        SenderResultModel resultModel = check(cacheBean, methodName);
        if (resultModel.isCanSender()) {
            final HotelOrderListSearchRequest request = new HotelOrderListSearchRequest();
            request.orderType = ORDER_TYPE_WAIT_COMMENT;
            request.pageIndex = firstPage ? 1 : cacheBean.commentPageIndex + 1;
            request.pageSize = PAGE_SIZE;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    HotelOrderListSearchResponse list = (HotelOrderListSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    // Page 1 or lower replaces the list, and later pages append to it. A more-load
                    // while commentPageIndex is still 0 therefore also starts a fresh list.
                    if (request.pageIndex <= 1) {
                        cacheBean.commentList.clear();
                    }
                    for (HotelOrderListItemModel order : list.orderList) {
                        cacheBean.commentList.add(HotelOrderListViewModel.fromOrder(order));
                    }
                    // With 40 orders and pages of 15, the list grows to 15, 30 and then 40.
                    // hasMoreComment turns false only after the third page, when the size reaches
                    // the total.
                    cacheBean.commentPageIndex = request.pageIndex;
                    cacheBean.commentTotal = list.totalCount;
                    cacheBean.hasMoreComment = cacheBean.commentList.size() < list.totalCount;
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }

    /**
     * Refresh and reload send the same request, and both also reload the city list.
     */
    public SenderResultModel sendRefreshFavorList(MyHotelCacheBean cacheBean) {
        return sendFavorites(cacheBean, true, true, "sendRefreshFavorList");
    }

    /** the favourites again from the first page, after one was taken off */
    public SenderResultModel sendReloadFavorList(MyHotelCacheBean cacheBean) {
        return sendFavorites(cacheBean, true, true, "sendReloadFavorList");
    }

    /**
     * Asks only for the next favourites page, without the city list, and appends it to the current
     * list.
     */
    public SenderResultModel sendSearchMoreFavorList(MyHotelCacheBean cacheBean) {
        return sendFavorites(cacheBean, false, false, "sendSearchMoreFavorList");
    }

    /** the cities of the favourites, each with its count */
    public SenderResultModel sendGetFavorCityList(MyHotelCacheBean cacheBean) {
        return sendCities(cacheBean, "sendGetFavorCityList");
    }

    public SenderResultModel sendRefreshFavorCityList(MyHotelCacheBean cacheBean) {
        return sendCities(cacheBean, "sendRefreshFavorCityList");
    }

    /**
     * This is the shared precondition of every send: a null bean is reported with this error text
     * under the caller's method name.
     */
    private SenderResultModel check(final MyHotelCacheBean cacheBean, String methodName) {
        return checkValueAndGetSenderResul(cacheBean == null, "cacheBean can't be null", methodName);
    }

    private SenderResultModel sendFavorites(final MyHotelCacheBean cacheBean, boolean firstPage, final boolean withCities,
            String methodName) {
        SenderResultModel resultModel = check(cacheBean, methodName);
        if (resultModel.isCanSender()) {
            final HotelFavorListSearchV2Request request = new HotelFavorListSearchV2Request();
            // With no city chosen the city ID is 0. Otherwise the chosen item's ID is parsed to an
            // int.
            request.cityID = cacheBean.selectedFavorCity == null ? 0 : StringUtil.toInt(cacheBean.selectedFavorCity.itemId);
            request.pageIndex = firstPage ? 1 : cacheBean.favPageIndex + 1;
            request.pageSize = PAGE_SIZE;
            ServiceRequest listRequest = ServiceRequest.create();
            listRequest.setRequestEntity(request);
            ServiceRequest cityRequest = ServiceRequest.create();
            // The city request takes no parameters. It is built even when withCities is false, but
            // is sent only when withCities is true.
            cityRequest.setRequestEntity(new HotelFavoriteStatSearchRequest());
            SenderCallBack callBack = new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    // One callback serves both requests. The reply's runtime type, not the index,
                    // decides whether it fills favorCityList or the hotel list.
                    Object response = senderTask.getResponseEntityArr()[index].getResponse();
                    if (response instanceof HotelFavoriteStatSearchResponse) {
                        cacheBean.favorCityList = ((HotelFavoriteStatSearchResponse) response).cityStatList;
                    } else {
                        HotelFavorListSearchV2Response list = (HotelFavorListSearchV2Response) response;
                        // Page 1 clears the list before appending. The stored page index and the
                        // has-more flag follow the same rule as the comment list, here using
                        // hotelTotalCount.
                        if (request.pageIndex <= 1) {
                            cacheBean.favHotelItemList.clear();
                        }
                        for (HotelModel hotel : list.hotelList) {
                            cacheBean.favHotelItemList.add(WiseHotelInfoViewModel.fromHotelModel(hotel));
                        }
                        cacheBean.favPageIndex = request.pageIndex;
                        cacheBean.hasMoreFav = cacheBean.favHotelItemList.size() < list.hotelTotalCount;
                    }
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            };
            // With cities, the city request is placed before the list request in the same send.
            if (withCities) {
                senderService(resultModel, callBack, cityRequest, listRequest);
            } else {
                senderService(resultModel, callBack, listRequest);
            }
        }
        return resultModel;
    }

    /**
     * Only favorCityList is replaced. The favourite hotel list is left untouched.
     */
    private SenderResultModel sendCities(final MyHotelCacheBean cacheBean, String methodName) {
        SenderResultModel resultModel = check(cacheBean, methodName);
        if (resultModel.isCanSender()) {
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(new HotelFavoriteStatSearchRequest());
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    cacheBean.favorCityList = ((HotelFavoriteStatSearchResponse) senderTask.getResponseEntityArr()[index].getResponse()).cityStatList;
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }

    /**
     * Takes the hotel off the member's favourites, or the hotel browsed or the search made off the
     * history; on success it leaves its list.
     */
    public SenderResultModel sendDeleteMyHotelData(final MyHotelCacheBean cacheBean, MyHotelTabEnum tab, final ViewModel item) {
        SenderResultModel resultModel = check(cacheBean, "sendDeleteMyHotelData");
        if (resultModel.isCanSender()) {
            ServiceRequest apiRequest = ServiceRequest.create();
            // The favourites tab casts the item to WiseHotelInfoViewModel, and its request carries
            // the hotel and city IDs with operateType 2. Any other tab goes through the history
            // delete.
            if (tab == MyHotelTabEnum.hotelFavorType) {
                WiseHotelInfoViewModel hotel = (WiseHotelInfoViewModel) item;
                HotelFavorOperateRequest request = new HotelFavorOperateRequest();
                request.hotelID = hotel.hotelBasicInfo.hotelID;
                request.cityID = hotel.hotelBasicInfo.cityID;
                request.operateType = 2;
                apiRequest.setRequestEntity(request);
            } else {
                HotelHistoryDeleteRequest request = new HotelHistoryDeleteRequest();
                // For history, the item's class decides the kind, not the tab. A browsed hotel is
                // deleted by its parsed hotel ID; anything else is cast to a search and deleted by
                // its queryID.
                if (item instanceof BrowseSingleViewModel) {
                    request.historyType = HISTORY_BROWSE;
                    request.hotelID = StringUtil.toInt(((BrowseSingleViewModel) item).hotelID);
                } else {
                    request.historyType = HISTORY_QUERY;
                    request.queryID = ((SingleQueryViewModel) item).queryID;
                }
                apiRequest.setRequestEntity(request);
            }
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    // The item is removed by equality from all three lists, so the caller need not
                    // say which list holds it. Lists that do not hold it stay as they are.
                    cacheBean.favHotelItemList.remove(item);
                    cacheBean.browseHistoryList.remove(item);
                    cacheBean.queryHistoryList.remove(item);
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }

    /** The detail of the hotel handed to the detail bean, for a stay from today to tomorrow. */
    public SenderResultModel sendGetInlandHotelDetail(HotelDetailCacheBean detailCache) {
        // The check-in date is today's date formatted by DateUtil, and check-out is one step after
        // it. hotelBasicInfoModel must already be set on the bean, since its hotelID is read.
        String today = DateUtil.formatCalendar(DateUtil.getCurrentCalendar(), 6);
        return HotelListSender.getInstance().sendGetHotelDetail(detailCache, detailCache.hotelBasicInfoModel.hotelID, today,
                DateUtil.getDateByStep(today, 1));
    }
}
