// Stand-in for the remote business backend's hotel services (15xxxxxx, 17xxxxxx): hotels, rooms and vendors' offers come from ReferenceData, favourites, orders, comments and the users' browse and search histories from the store these requests fill.
package ctrip.stub.server;

import ctrip.business.CtripBusinessBean;
import ctrip.business.hotel.*;
import ctrip.business.hotel.model.*;
import ctrip.business.handle.PriceType;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.basicModel.BasicMessageInformationModel;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.business.enumclass.HotelStarTypeEnum;
import ctrip.business.enumclass.BasicCurrencyTypeEnum;
import ctrip.business.enumclass.HotelPayTypeEnum;
import ctrip.business.hotel.HotelBookCheckResponse;
import ctrip.business.hotel.model.HotelCustomeRemarkModel;
import ctrip.business.hotel.model.HotelInvoiceDeliveryModeInformationModel;
import ctrip.business.hotel.model.HotelInvoiceTypeModel;
import ctrip.business.hotel.model.HotelRoomDailyPriceModel;
import ctrip.business.hotel.model.HotelRoomGuaranteeModel;
import ctrip.business.hotel.model.HotelTinyPriceModel;
import ctrip.business.overseas.HotelRoomPriceListSearchRequest;
import ctrip.business.overseas.HotelRoomPriceListSearchResponse;
import ctrip.business.overseas.model.HotelRoomImageModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class HotelServices {

    private static final Class<?>[] REQUESTS = {
            HotelListSearchV2Request.class, HotelDetailSearchV2Request.class, GetMyWaitCommentHotelOrderCountRequest.class,
            HotelFavorOperateRequest.class, HotelCityDataSynchronizeRequest.class, HotelHotDataSynchronizeRequest.class,
            HotelHotMetroDataSynchronizeRequest.class, HotelBussinessDataSearchRequest.class, HotelZoneMetroSearchRequest.class,
            HotelConditionSearchRequest.class, HotelEventQueryRequest.class, HotelHotLandmarkRequest.class,
            HotelKeywordAutoCompleteRequest.class, HotelClassificationSearchRequest.class, HotelOrderCommentRuleSearchRequest.class,
            HotelCommentSubmitRequest.class, TimeZoneSearchRequest.class, HotelCommentKeywordSearchRequest.class,
            HotelCommentSearchRequest.class, HotelFavorListSearchV2Request.class, DetailPageTagServiceSearchRequest.class,
            HotelRecommendListSearchRequest.class, HotelBookCheckRequest.class, HotelCommentUsefulSubmitRequest.class,
            NearbyFacilitySearchV2Request.class, HotelFavoriteStatSearchRequest.class, HotelHistorySearchRequest.class,
            HotelHistoryDeleteRequest.class, VendorComparativeInfoSearchRequest.class,
            HotelRoomPriceListSearchRequest.class
    };

    /** HotelListV2FlagEnum bits the list sets */
    private static final int FLAG_FULL_ROOM = 1;
    private static final int FLAG_FAVORITE = 4096;
    /** FlagOfHotelRoomModelEnum bits the detail sets */
    private static final int ROOM_CAN_BOOK = 1;
    private static final int ROOM_FULL = 256;
    /** HotelRoomPriceListSearchRequest.flag bit: the rooms are for changing the order originalOrderID */
    private static final int FLAG_MODIFY_ORDER = 0x800;
    /** the booking check's error for a room that has not the quantity left (its senders mark the room full on it) */
    private static final int ERROR_FULL_ROOM = 10001;
    /** the courier's fee for an invoice (fen), paid with the order */
    static final long COURIER_FEE = 1000;
    /** the version of the hotel city rows; a client at this version gets none */
    private static final int CITY_DATA_VERSION = 1;

    /** what the requests leave behind */
    static class Store {
        /** user id -> favourite hotel ids */
        final Map<String, Set<Integer>> favorites = new HashMap<String, Set<Integer>>();
        /** the hotel orders made */
        final List<Order> orders = new ArrayList<Order>();
        /** the comments written */
        final List<Comment> comments = new ArrayList<Comment>();
        /** user id -> the hotels whose detail the user opened, and the hotel searches the user made, the latest first */
        final Map<String, List<Integer>> browsed = new HashMap<String, List<Integer>>();
        final Map<String, List<HotelQueryHistoryModel>> queries = new HashMap<String, List<HotelQueryHistoryModel>>();
        int lastId = 1000;
        /** the pay services, which answer whether an order's charge was paid */
        PaymentServices payments;

        /** a prepaid or guaranteed order is unpaid until the pay services answered its charge (or the charge of the order it replaces) paid */
        boolean unpaid(Order order) {
            return order.payable && !order.paidBefore && (payments == null || !payments.isPaid(order.orderId));
        }
    }

    /** a hotel order of a member */
    static class Order {
        long orderId;
        String uid;
        int hotelId;
        boolean stayed;
        boolean commented;
        /** the room booked, how many, the stay (yyyyMMdd), who stays, when they arrive, the contact */
        int roomId;
        int quantity;
        String checkInDate, checkOutDate;
        String passengerList, arrivalTime;
        String contactPhone, contactEmail, remark;
        String orderDate;
        boolean cancelled;
        /** paid when booked (a prepaid room, or one ordered prepaid) or guaranteed (arriving after 18:00 at a pay-at-hotel room) */
        boolean payable;
        /** paid when booked: a prepaid room, or a pay-at-hotel room ordered prepaid (改为预付) */
        boolean prepaid;
        /** the order it replaces (修改订单, which has no pay step) was paid: its payment goes on to this one */
        boolean paidBefore;
        /** the room-nights of the stay not booked: an extension's nights for the rooms it left out */
        long roomNightsLeftOut;
        /** the invoice the order carried: its title, kind, where and how it is mailed */
        InvoiceInformationModel invoice;
        /** the invoice's delivery fee (fen) paid with the order: the courier's */
        long deliveryFee;
    }

    /** a comment on a hotel */
    static class Comment {
        int commentId;
        int hotelId;
        long orderId;
        String uid;
        String content;
        String ratPoint, raAtPoint, servPoint, faclPoint;
        int imageCount;
        /** the pictures sent with it */
        final List<HotelCommentUploadImageInformationModel> images = new ArrayList<HotelCommentUploadImageInformationModel>();
        /** the identity the writer travelled as, when it was written (yyyyMMddHHmmss, as the wire carries dates), and the users who found it useful */
        int travelType;
        String date;
        final Set<String> usefulBy = new HashSet<String>();

        /** the comment's score: the mean of its four points */
        double score() {
            return (number(ratPoint) + number(raAtPoint) + number(servPoint) + number(faclPoint)) / 4;
        }
    }

    final Store store = new Store();

    private final ReferenceData reference;

    private final HotelOrderServices orderServices;

    private final Map<String, Class<? extends CtripBusinessBean>> requestClasses = new HashMap<String, Class<? extends CtripBusinessBean>>();

    @SuppressWarnings("unchecked")
    HotelServices(ReferenceData reference) {
        this.reference = reference;
        this.orderServices = new HotelOrderServices(store, reference);
        YouthStubServer.byServiceCode(requestClasses, REQUESTS);
        YouthStubServer.byServiceCode(requestClasses, HotelOrderServices.REQUESTS);
    }

    Class<? extends CtripBusinessBean> requestClass(String serviceCode) {
        return requestClasses.get(serviceCode);
    }

    /** XRequest -> XResponse by name */
    @SuppressWarnings("unchecked")
    Class<? extends CtripBusinessBean> responseClass(Class<?> requestClass) throws ClassNotFoundException {
        String name = requestClass.getName();
        return (Class<? extends CtripBusinessBean>) Class.forName(name.substring(0, name.lastIndexOf("Request")) + "Response");
    }

    void handle(YouthStubServer.Head head, CtripBusinessBean request, CtripBusinessBean response) {
        synchronized (store) {
            String me = head.userId == null ? "" : head.userId;
            if (orderServices.handle(me, request, response)) {
                return;
            }
            if (request instanceof HotelListSearchV2Request) {
                hotelList(me, (HotelListSearchV2Request) request, (HotelListSearchV2Response) response);
                rememberQuery(me, (HotelListSearchV2Request) request);
            } else if (request instanceof HotelFavoriteStatSearchRequest) {
                favorCities(me, (HotelFavoriteStatSearchResponse) response);
            } else if (request instanceof NearbyFacilitySearchV2Request) {
                nearbyPlaces((NearbyFacilitySearchV2Request) request, (NearbyFacilitySearchV2Response) response);
            } else if (request instanceof HotelRoomPriceListSearchRequest) {
                roomPriceList(me, (HotelRoomPriceListSearchRequest) request,
                        (HotelRoomPriceListSearchResponse) response);
            } else if (request instanceof HotelBookCheckRequest) {
                bookCheck((HotelBookCheckRequest) request, (HotelBookCheckResponse) response);
            } else if (request instanceof HotelDetailSearchV2Request) {
                hotelDetail((HotelDetailSearchV2Request) request, (HotelDetailSearchV2Response) response);
                List<Integer> browsed = listOf(store.browsed, me);
                browsed.remove(Integer.valueOf(((HotelDetailSearchV2Request) request).hotelID));
                browsed.add(0, ((HotelDetailSearchV2Request) request).hotelID);
            } else if (request instanceof VendorComparativeInfoSearchRequest) {
                compare((VendorComparativeInfoSearchRequest) request, (VendorComparativeInfoSearchResponse) response);
            } else if (request instanceof DetailPageTagServiceSearchRequest) {
                if (!vendorOffers(((DetailPageTagServiceSearchRequest) request).hotelID, 0).isEmpty()) {
                    DetailTagExtendServiceBasicInfoModel tag = new DetailTagExtendServiceBasicInfoModel();
                    tag.serviceDisplayName = "比价";
                    tag.serviceMap = 4;
                    ((DetailPageTagServiceSearchResponse) response).serviceList.add(tag);
                }
            } else if (request instanceof HotelHistorySearchRequest) {
                history(me, (HotelHistorySearchRequest) request, (HotelHistorySearchResponse) response);
            } else if (request instanceof HotelHistoryDeleteRequest) {
                HotelHistoryDeleteRequest delete = (HotelHistoryDeleteRequest) request;
                if (delete.historyType == 1) {
                    listOf(store.browsed, me).remove(Integer.valueOf(delete.hotelID));
                }
                for (java.util.Iterator<HotelQueryHistoryModel> it = listOf(store.queries, me).iterator(); delete.historyType == 2 && it.hasNext(); ) {
                    if (it.next().queryID == delete.queryID) {
                        it.remove();
                    }
                }
            } else if (request instanceof GetMyWaitCommentHotelOrderCountRequest) {
                ((GetMyWaitCommentHotelOrderCountResponse) response).totalCount = ordersToComment(me, 0).size();
            } else if (request instanceof HotelOrderCommentRuleSearchRequest) {
                if (empty(me)) {
                    throw new YouthServices.Failure("请先登录");
                }
                HotelOrderCommentRuleSearchResponse rule = (HotelOrderCommentRuleSearchResponse) response;
                rule.isCanComment = !ordersToComment(me, ((HotelOrderCommentRuleSearchRequest) request).hotelID).isEmpty();
                rule.displayMessage = rule.isCanComment ? "" : "您还没有入住过该酒店，暂时不能点评";
            } else if (request instanceof TimeZoneSearchRequest) {
                // every city of the reference data keeps Beijing time
                ((TimeZoneSearchResponse) response).timeZone = 0;
            } else if (request instanceof HotelCommentKeywordSearchRequest) {
                commentKeywords((HotelCommentKeywordSearchRequest) request, (HotelCommentKeywordSearchResponse) response);
            } else if (request instanceof HotelCommentSearchRequest) {
                searchComments((HotelCommentSearchRequest) request, (HotelCommentSearchResponse) response);
            } else if (request instanceof HotelCommentUsefulSubmitRequest) {
                commentUseful(me, (HotelCommentUsefulSubmitRequest) request);
            } else if (request instanceof HotelCommentSubmitRequest) {
                submitComment(me, (HotelCommentSubmitRequest) request, (HotelCommentSubmitResponse) response);
            } else if (request instanceof HotelFavorOperateRequest) {
                favorOperate(me, (HotelFavorOperateRequest) request);
            } else if (request instanceof HotelFavorListSearchV2Request) {
                favorList(me, (HotelFavorListSearchV2Request) request, (HotelFavorListSearchV2Response) response);
            } else if (request instanceof HotelCityDataSynchronizeRequest) {
                if (((HotelCityDataSynchronizeRequest) request).dataVersion < CITY_DATA_VERSION) {
                    ((HotelCityDataSynchronizeResponse) response).cityDataSyncList.addAll(cities());
                }
            } else if (request instanceof HotelZoneMetroSearchRequest) {
                zones((HotelZoneMetroSearchRequest) request, (HotelZoneMetroSearchResponse) response);
            } else if (request instanceof HotelConditionSearchRequest) {
                brands((HotelConditionSearchResponse) response);
            } else if (request instanceof HotelEventQueryRequest) {
                events((HotelEventQueryRequest) request, (HotelEventQueryResponse) response);
            } else if (request instanceof HotelHotLandmarkRequest) {
                landmarks((HotelHotLandmarkRequest) request, (HotelHotLandmarkResponse) response);
            } else if (request instanceof HotelKeywordAutoCompleteRequest) {
                keywords((HotelKeywordAutoCompleteRequest) request, (HotelKeywordAutoCompleteResponse) response);
            }
            // the hot data, metro and business data syncs, the hotel types, the detail page's other service tags and
            // the recommended hotels have no rows in the reference data: they answer empty lists
        }
    }

    private static <T> List<T> listOf(Map<String, List<T>> lists, String me) {
        if (!lists.containsKey(me)) {
            lists.put(me, new ArrayList<T>());
        }
        return lists.get(me);
    }

    /** a first page of a city's hotels searched goes to the top of the user's searches, once */
    private void rememberQuery(String me, HotelListSearchV2Request request) {
        HotelSearchSettingModel setting = request.htlBasicFilterParamsModel;
        if (request.pageIndex > 1 || setting.cityID <= 0) {
            return;
        }
        List<HotelQueryHistoryModel> queries = listOf(store.queries, me);
        for (java.util.Iterator<HotelQueryHistoryModel> it = queries.iterator(); it.hasNext(); ) {
            HotelQueryHistoryModel q = it.next();
            if (q.cityID == setting.cityID && q.checkInDate.equals(setting.checkInDate) && q.checkOutDate.equals(setting.checkOutDate)
                    && q.keyword.equals(request.keyword)) {
                it.remove();
            }
        }
        HotelQueryHistoryModel query = new HotelQueryHistoryModel();
        query.queryID = ++store.lastId;
        query.cityID = setting.cityID;
        for (ReferenceData.Row poi : reference.of("poi")) {
            if (poi.intAt(4) == setting.cityID) {
                query.cityName = poi.fields[5];
            }
        }
        query.checkInDate = setting.checkInDate;
        query.checkOutDate = setting.checkOutDate;
        query.keyword = request.keyword;
        queries.add(0, query);
    }

    /** the vendors' offers for the hotel's room (0: any room) */
    private List<ReferenceData.Row> vendorOffers(int hotelId, int roomId) {
        List<ReferenceData.Row> offers = new ArrayList<ReferenceData.Row>();
        for (ReferenceData.Row offer : reference.of("vendorroom")) {
            if (offer.intAt(0) == hotelId && (roomId == 0 || offer.intAt(1) == roomId)) {
                offers.add(offer);
            }
        }
        return offers;
    }

    /**
     * The hotel's rooms that vendors offer too, each with the hotel's own offer first and then the
     * vendors', a night's price each; a vendor's page carries the stay asked for.
     */
    private void compare(VendorComparativeInfoSearchRequest request, VendorComparativeInfoSearchResponse response) {
        ReferenceData.Row hotel = reference.find("hotel", request.hotelID);
        if (hotel == null) {
            throw new YouthServices.Failure("酒店不存在");
        }
        response.hotelName = hotel.fields[2];
        response.openUrlType = 1;
        Set<String> vendors = new HashSet<String>();
        for (ReferenceData.Row room : reference.of("room")) {
            List<ReferenceData.Row> offers = vendorOffers(request.hotelID, room.intAt(1));
            if (room.intAt(0) != request.hotelID || offers.isEmpty()) {
                continue;
            }
            VendorCompareBaseRoomModel base = new VendorCompareBaseRoomModel();
            base.baseRoomID = room.intAt(1);
            base.baseRoomName = room.fields[2];
            base.currency = "RMB";
            base.price = new PriceType(room.intAt(5) * 100L);
            base.roomList.add(offer("易游", 1, room, room.intAt(5), room.intAt(6), ""));
            for (ReferenceData.Row o : offers) {
                vendors.add(o.fields[2]);
                String page = o.intAt(3) == 3 ? o.fields[6] + "?checkIn=" + request.checkInDate + "&checkOut=" + request.checkOutDate
                        + "&rooms=" + request.roomQuantity : "";
                base.roomList.add(offer(o.fields[2], o.intAt(3), room, o.intAt(4), o.intAt(5), page));
            }
            response.baseRoomList.add(base);
        }
        response.compareRemark = vendors.isEmpty() ? "" : "已为您比较" + vendors.size() + "家供应商的价格（每间每晚）";
    }

    private static VendorCompareRoomModel offer(String vendor, int kind, ReferenceData.Row room, int price, int left, String page) {
        VendorCompareRoomModel offer = new VendorCompareRoomModel();
        offer.vendorName = vendor;
        offer.roomType = kind;
        offer.roomID = room.intAt(1);
        offer.bedName = room.fields[3];
        offer.breakfast = room.fields[4];
        offer.currency = "RMB";
        offer.price = new PriceType(price * 100L);
        offer.remainCount = left;
        offer.targetUrl = page;
        return offer;
    }

    /** the user's hotels browsed (1) or searches made (2), the latest first */
    private void history(String me, HotelHistorySearchRequest request, HotelHistorySearchResponse response) {
        if (request.historyType == 2) {
            response.queryList.addAll(listOf(store.queries, me));
            return;
        }
        for (int hotelId : listOf(store.browsed, me)) {
            Found f = new Found();
            f.row = reference.find("hotel", hotelId);
            f.minPrice = minPrice(hotelId);
            response.hotelList.add(hotelModel(f, store.favorites.get(me), 1));
        }
    }

    /** the hotel's comments written, the latest first */
    private List<Comment> commentsOf(int hotelId) {
        List<Comment> list = new ArrayList<Comment>();
        for (int i = store.comments.size() - 1; i >= 0; i--) {
            if (store.comments.get(i).hotelId == hotelId) {
                list.add(store.comments.get(i));
            }
        }
        return list;
    }

    private HotelCommentInformationModel commentModel(Comment c) {
        HotelCommentInformationModel model = new HotelCommentInformationModel();
        model.commentID = c.commentId;
        model.nickName = empty(c.uid) ? "匿名用户" : c.uid;
        model.custPoint = String.format(Locale.US, "%.1f", c.score());
        model.createDate = c.date;
        model.content = c.content;
        model.imageCount = c.imageCount;
        model.imageList = commentImages(c);
        model.usefulCount = c.usefulBy.size();
        ReferenceData.Row type = reference.find("traveltype", c.travelType);
        model.travelType = type == null ? "" : type.fields[1];
        return model;
    }

    /** a comment's pictures, each at its uploaded id on the picture host, as a thumbnail and full size */
    private static ArrayList<HotelCommentImageInformationModel> commentImages(Comment c) {
        ArrayList<HotelCommentImageInformationModel> list = new ArrayList<HotelCommentImageInformationModel>();
        for (HotelCommentUploadImageInformationModel upload : c.images) {
            HotelCommentImageInformationModel image = new HotelCommentImageInformationModel();
            image.smallImageUrl = "http://pic.example/comment/" + upload.imageId + "_s.jpg";
            image.largeImageUrl = "http://pic.example/comment/" + upload.imageId + ".jpg";
            image.imageTitle = upload.imageTitle;
            list.add(image);
        }
        return list;
    }

    /** the comment keywords holding the typed text, with how many of the hotel's comments hold each */
    private void commentKeywords(HotelCommentKeywordSearchRequest request, HotelCommentKeywordSearchResponse response) {
        List<Comment> comments = commentsOf(request.hotelID);
        for (ReferenceData.Row word : reference.of("commentword")) {
            String keyword = word.fields[0];
            if (empty(request.keyword) || !keyword.contains(request.keyword) && !request.keyword.contains(keyword)) {
                continue;
            }
            int count = 0;
            for (Comment comment : comments) {
                if (comment.content.contains(keyword)) {
                    count++;
                }
            }
            if (count > 0) {
                HotelCommentKeywordInformationModel model = new HotelCommentKeywordInformationModel();
                model.keyword = keyword;
                model.count = count;
                response.keywordList.add(model);
            }
        }
    }

    /**
     * The hotel's comments holding the keyword, on the tab (1 recommended: a score of 4 or more, 2 not
     * recommended, 3 with pictures) and with the travel type, guest impression and room asked for, the
     * most useful or the newest first (a comment keeps no room: none is of a room), a page of them; with the counts, mean points and filter choices.
     */
    private void searchComments(HotelCommentSearchRequest request, HotelCommentSearchResponse response) {
        List<Comment> all = new ArrayList<Comment>();
        for (Comment comment : commentsOf(request.hotelID)) {
            if (empty(request.keyword) || comment.content.contains(request.keyword)) {
                all.add(comment);
            }
        }
        List<ReferenceData.Row> words = reference.of("commentword");
        String impression = request.impression > 0 && request.impression <= words.size() ? words.get(request.impression - 1).fields[0] : null;
        List<Comment> found = new ArrayList<Comment>();
        double[] sums = new double[4];
        for (Comment comment : all) {
            boolean recommended = comment.score() >= 4;
            response.recommendTotal += recommended ? 1 : 0;
            response.notRecommendTotal += recommended ? 0 : 1;
            response.hasImageTotal += comment.imageCount > 0 ? 1 : 0;
            sums[0] += number(comment.ratPoint);
            sums[1] += number(comment.servPoint);
            sums[2] += number(comment.raAtPoint);
            sums[3] += number(comment.faclPoint);
            if ((request.filterType == 1 && !recommended) || (request.filterType == 2 && recommended)
                    || (request.filterType == 3 && comment.imageCount == 0)
                    || (request.travelType > 0 && comment.travelType != request.travelType)
                    || (impression != null && !comment.content.contains(impression))
                    || request.roomID > 0) {
                // a comment keeps no room, so none is of the room asked for
                continue;
            }
            found.add(comment);
        }
        if (request.orderType == 0) {
            Collections.sort(found, new Comparator<Comment>() {
                @Override
                public int compare(Comment a, Comment b) {
                    return b.usefulBy.size() - a.usefulBy.size();
                }
            });
        }
        int pageSize = request.pageSize > 0 ? request.pageSize : 20;
        int from = (Math.max(1, request.pageIndex) - 1) * pageSize;
        for (int i = from; i < found.size() && i < from + pageSize; i++) {
            response.commentList.add(commentModel(found.get(i)));
        }
        response.commentTotal = all.size();
        response.filterTotal = found.size();
        ReferenceData.Row hotel = reference.find("hotel", request.hotelID);
        // a vendor that shows the hotel on its own page has the guests' comments there too
        for (ReferenceData.Row offer : vendorOffers(request.hotelID, 0)) {
            if (offer.intAt(3) == 3) {
                response.thirdPartyCommentText = "查看" + offer.fields[2] + "上的住客点评";
                response.thirdPartyCommentUrl = offer.fields[6] + "/comments";
            }
        }
        response.commentAvgPoint.custPoint = hotel == null ? "" : hotel.fields[10];
        if (!all.isEmpty()) {
            response.commentAvgPoint.ratPoint = String.format(Locale.US, "%.1f", sums[0] / all.size());
            response.commentAvgPoint.servicePoint = String.format(Locale.US, "%.1f", sums[1] / all.size());
            response.commentAvgPoint.raAtPoint = String.format(Locale.US, "%.1f", sums[2] / all.size());
            response.commentAvgPoint.faclPoint = String.format(Locale.US, "%.1f", sums[3] / all.size());
        }
        response.travelTypeList.add(choice(0, "不限"));
        for (ReferenceData.Row type : reference.of("traveltype")) {
            response.travelTypeList.add(choice(type.intAt(0), type.fields[1]));
        }
        response.guestImpressionList.add(choice(0, "不限"));
        for (int i = 0; i < words.size(); i++) {
            response.guestImpressionList.add(choice(i + 1, words.get(i).fields[0]));
        }
        response.roomInfoList.add(choice(0, "全部房型"));
        for (ReferenceData.Row r : reference.of("room")) {
            if (r.intAt(0) == request.hotelID) {
                response.roomInfoList.add(choice(r.intAt(1), r.fields[2]));
            }
        }
    }

    private static HotelBasicItemSettingModel choice(int id, String name) {
        HotelBasicItemSettingModel model = new HotelBasicItemSettingModel();
        model.itemID = id;
        model.itemName = name;
        return model;
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** a user finds a comment useful, once */
    private void commentUseful(String me, HotelCommentUsefulSubmitRequest request) {
        for (Comment comment : store.comments) {
            if (comment.commentId == request.commentID) {
                comment.usefulBy.add(empty(me) ? "" : me);
                return;
            }
        }
        throw new YouthServices.Failure("点评不存在");
    }

    /** A comment needs the member's stayed order at the hotel, unless it goes without one (control bit 1). */
    private void submitComment(String me, HotelCommentSubmitRequest request, HotelCommentSubmitResponse response) {
        ReferenceData.Row hotel = reference.find("hotel", request.hotelId);
        if (hotel == null) {
            throw new YouthServices.Failure("酒店不存在");
        }
        if (empty(request.content)) {
            throw new YouthServices.Failure("请填写点评内容");
        }
        Order order = null;
        if ((request.controlBitMap & 1) == 0) {
            for (Order o : ordersToComment(me, request.hotelId)) {
                if (o.orderId == request.orderId) {
                    order = o;
                }
            }
            if (order == null) {
                throw new YouthServices.Failure("没有可点评的订单");
            }
            order.commented = true;
        }
        Comment comment = new Comment();
        comment.commentId = ++store.lastId;
        comment.hotelId = request.hotelId;
        comment.orderId = request.orderId;
        comment.uid = request.isAnonymous ? "" : me;
        comment.content = request.content;
        comment.ratPoint = request.ratPoint;
        comment.raAtPoint = request.raAtPoint;
        comment.servPoint = request.servPoint;
        comment.faclPoint = request.faclPoint;
        comment.imageCount = request.imageInfoList == null ? 0 : request.imageInfoList.size();
        if (request.imageInfoList != null) {
            comment.images.addAll(request.imageInfoList);
        }
        comment.travelType = request.userIdentity;
        comment.date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new java.util.Date());
        store.comments.add(comment);
        response.commentId = comment.commentId;
        response.hotelId = comment.hotelId;
        response.cityID = hotel.intAt(1);
        response.hotelDataType = 1;
        response.resultMessage = "点评提交成功";
    }

    /** the member's stayed orders (at the hotel, or at any when 0) not yet commented */
    private List<Order> ordersToComment(String me, int hotelId) {
        List<Order> list = new ArrayList<Order>();
        for (Order order : store.orders) {
            if (order.uid.equals(me) && order.stayed && !order.commented && !store.unpaid(order) && (hotelId == 0 || order.hotelId == hotelId)) {
                list.add(order);
            }
        }
        return list;
    }

    /** the zones of the city (and district), one group per kind; metro stations go under their line */
    private void zones(HotelZoneMetroSearchRequest request, HotelZoneMetroSearchResponse response) {
        Map<Integer, HotelZoneMetroInformationModel> kinds = new HashMap<Integer, HotelZoneMetroInformationModel>();
        Map<Integer, HotelZoneMetroItemModel> lines = new HashMap<Integer, HotelZoneMetroItemModel>();
        for (ReferenceData.Row zone : reference.of("zone")) {
            if (zone.intAt(1) != request.cityId || (request.districtID > 0 && zone.intAt(4) != request.districtID && zone.intAt(2) != 4)) {
                continue;
            }
            HotelZoneMetroItemModel item = new HotelZoneMetroItemModel();
            item.zoneInforId = zone.intAt(0);
            item.zoneName = zone.fields[3];
            item.remark = zone.fields[3];
            item.districtId = zone.intAt(4);
            item.latitude = zone.fields[5];
            item.longitude = zone.fields[6];
            int line = zone.intAt(7);
            if (line > 0) {
                if (lines.containsKey(line)) {
                    lines.get(line).subItemList.add(item);
                }
                continue;
            }
            HotelZoneMetroInformationModel kind = kinds.get(zone.intAt(2));
            if (kind == null) {
                kind = new HotelZoneMetroInformationModel();
                kind.dataFor = zone.intAt(2);
                kinds.put(kind.dataFor, kind);
                response.hotelZoneMetroInforList.add(kind);
            }
            kind.hotelZoneMetroItemList.add(item);
            if (kind.dataFor == 4) {
                lines.put(item.zoneInforId, item);
            }
        }
    }

    /** the brand tabs and the brands under them */
    private void brands(HotelConditionSearchResponse response) {
        for (ReferenceData.Row brand : reference.of("brand")) {
            CategoryItemModel item = new CategoryItemModel();
            item.iD = brand.intAt(0);
            item.parentID = brand.intAt(1);
            item.name = brand.fields[2];
            item.type = brand.intAt(3);
            item.hotelDescription = item.parentID == -1 ? "-1" : "";
            response.categoryList.add(item);
        }
    }

    /** the hot landmark tabs and features of the city */
    private void events(HotelEventQueryRequest request, HotelEventQueryResponse response) {
        Map<Integer, HotelEventCategoryModel> kinds = new HashMap<Integer, HotelEventCategoryModel>();
        for (ReferenceData.Row event : reference.of("event")) {
            int type = event.intAt(2);
            if (event.intAt(1) != request.cityID || (request.eventType & type) == 0) {
                continue;
            }
            HotelEventCategoryModel kind = kinds.get(type);
            if (kind == null) {
                kind = new HotelEventCategoryModel();
                kind.eventType = type;
                kinds.put(type, kind);
                response.allEventsList.add(kind);
            }
            CategoryItemModel item = new CategoryItemModel();
            item.iD = event.intAt(0);
            item.name = event.fields[3];
            kind.eventList.add(item);
        }
    }

    /** the landmarks of a hot landmark tab, in AMap (GD) coordinates */
    private void landmarks(HotelHotLandmarkRequest request, HotelHotLandmarkResponse response) {
        for (ReferenceData.Row landmark : reference.of("landmark")) {
            if (!landmark.fields[0].equals(request.eventID) || landmark.intAt(1) != request.cityID) {
                continue;
            }
            EventLandMarkModel model = new EventLandMarkModel();
            model.landMarkName = landmark.fields[2];
            BasicCoordinateModel coordinate = new BasicCoordinateModel();
            coordinate.coordinateEType = BasicCoordinateTypeEnum.GD;
            coordinate.latitude = landmark.fields[3];
            coordinate.longitude = landmark.fields[4];
            model.coordinateItemList.add(coordinate);
            response.landMarksList.add(model);
        }
    }

    /** zones (1, a position "lon,lat"), brands (2) and landmarks (6) whose names hold the text */
    private void keywords(HotelKeywordAutoCompleteRequest request, HotelKeywordAutoCompleteResponse response) {
        if (empty(request.keyword)) {
            return;
        }
        for (ReferenceData.Row zone : reference.of("zone")) {
            if (zone.intAt(1) == request.cityID && zone.fields[3].contains(request.keyword) && zone.intAt(2) != 4) {
                response.keywordList.add(keyword(1, zone.fields[3], zone.intAt(0), zone.fields[6] + "," + zone.fields[5], request.cityID));
            }
        }
        for (ReferenceData.Row brand : reference.of("brand")) {
            if (brand.intAt(1) != -1 && brand.fields[2].contains(request.keyword)) {
                response.keywordList.add(keyword(2, brand.fields[2], brand.intAt(0), brand.fields[0], request.cityID));
            }
        }
        int index = 0;
        for (ReferenceData.Row landmark : reference.of("landmark")) {
            index++;
            if (landmark.intAt(1) == request.cityID && landmark.fields[2].contains(request.keyword)) {
                response.keywordList.add(keyword(6, landmark.fields[2], index, String.valueOf(index), request.cityID));
            }
        }
    }

    private static AutoCompleteKeywordModel keyword(int type, String name, int id, String value, int cityID) {
        AutoCompleteKeywordModel model = new AutoCompleteKeywordModel();
        model.keywordType = type;
        model.keyword = name;
        model.keywordID = id;
        model.keywordPrimaryKey = type + "_" + id;
        model.keyvalue = value;
        model.matchCityInfoModel = new MatchCityInfoModel();
        model.matchCityInfoModel.cityID = cityID;
        return model;
    }

    private static class Found {
        ReferenceData.Row row;
        double distance = -1;
        int minPrice;
    }

    private void hotelList(String me, HotelListSearchV2Request request, HotelListSearchV2Response response) {
        int cityId = request.htlBasicFilterParamsModel.cityID;
        boolean byPosition = !empty(request.latitude) && !empty(request.longitude);
        if (cityId <= 0 && !byPosition) {
            throw new YouthServices.Failure("请选择城市");
        }
        int nights = nights(request.htlBasicFilterParamsModel.checkInDate, request.htlBasicFilterParamsModel.checkOutDate);
        // a city's search measures its distance from the city's centre (its CITY place row, "lon|lat")
        ReferenceData.Row centre = byPosition ? null : cityCentre(cityId);
        List<Found> found = new ArrayList<Found>();
        for (ReferenceData.Row hotel : reference.of("hotel")) {
            if (cityId > 0 && hotel.intAt(1) != cityId) {
                continue;
            }
            if (!empty(request.keyword) && !(hotel.fields[2] + hotel.fields[3] + hotel.fields[4] + hotel.fields[5]).contains(request.keyword)) {
                continue;
            }
            if (!meetsConditions(hotel, request.conditionList)) {
                continue;
            }
            Found f = new Found();
            f.row = hotel;
            if (byPosition) {
                f.distance = distance(Double.parseDouble(request.latitude), Double.parseDouble(request.longitude),
                        Double.parseDouble(hotel.fields[6]), Double.parseDouble(hotel.fields[7]));
                int radius = request.radius > 0 ? request.radius : cityId > 0 ? 0 : 50000;
                if (radius > 0 && f.distance > radius) {
                    continue;
                }
            } else if (centre != null && request.radius > 0 && distance(Double.parseDouble(centre.fields[7]), Double.parseDouble(centre.fields[6]),
                    Double.parseDouble(hotel.fields[6]), Double.parseDouble(hotel.fields[7])) > request.radius) {
                continue;
            }
            f.minPrice = minPrice(hotel.intAt(0));
            found.add(f);
        }
        sort(found, request.sortType);
        int pageSize = request.pageSize > 0 ? request.pageSize : 25;
        int from = Math.max(0, (Math.max(1, request.pageIndex) - 1) * pageSize);
        Set<Integer> favorites = store.favorites.get(me);
        for (int i = from; i < found.size() && i < from + pageSize; i++) {
            response.hotelList.add(hotelModel(found.get(i), favorites, nights));
        }
        response.hotelTotalCount = found.size();
        specialSale(found, response);
    }

    private ReferenceData.Row cityCentre(int cityId) {
        for (ReferenceData.Row poi : reference.of("poi")) {
            if ("CITY".equals(poi.fields[2]) && poi.intAt(4) == cityId) {
                return poi;
            }
        }
        return null;
    }

    /**
     * Whether the hotel meets the conditions ("dataType|dataID|dataValue"): any of the stars, brands, features or areas of
     * a kind chosen, all the facilities, the price range (its cheapest room), the lowest score and the way to pay (a room
     * paid when booked for online, another for at the hotel); kinds the catalogue rows do not hold are not applied.
     */
    private boolean meetsConditions(ReferenceData.Row hotel, List<String> conditions) {
        Map<String, Boolean> met = new HashMap<String, Boolean>();
        for (String condition : conditions) {
            String[] c = condition.split("\\|");
            boolean ok;
            if ("star".equals(c[0])) {
                ok = hotel.intAt(8) == Integer.parseInt(c[1]) || "2".equals(c[1]) && hotel.intAt(8) < 2;
            } else if ("price".equals(c[0])) {
                int price = minPrice(hotel.intAt(0));
                ok = price >= Integer.parseInt(c[2]) && ("0".equals(c[3]) || price <= Integer.parseInt(c[3]));
            } else if ("2".equals(c[0])) {
                ok = false;
                for (ReferenceData.Row brand : reference.of("brand")) {
                    ok |= (brand.fields[0].equals(c[1]) || brand.fields[1].equals(c[1])) && holds(brand, 4, hotel.fields[0]);
                }
            } else if ("-20".equals(c[0])) {
                ok = holds(reference.find("event", Long.parseLong(c[1])), 4, hotel.fields[0]);
            } else if ("-17".equals(c[0])) {
                ok = Double.parseDouble(hotel.fields[10]) >= Double.parseDouble(c[2]);
            } else if ("-18".equals(c[0])) {
                ok = (hotel.intAt(11) & Integer.parseInt(c[2])) != 0;
            } else if ("-19".equals(c[0])) {
                ok = false;
                for (ReferenceData.Row room : reference.of("room")) {
                    ok |= room.fields[0].equals(hotel.fields[0]) && (room.fields.length > 7 && "PP".equals(room.fields[7])) == "2".equals(c[2]);
                }
            } else if ("3".equals(c[0]) || "4".equals(c[0])) {
                ReferenceData.Row zone = reference.find("zone", Long.parseLong(c[1]));
                ok = zone != null && zone.fields[3].equals(hotel.fields["3".equals(c[0]) ? 3 : 4]);
            } else {
                continue;
            }
            Boolean before = met.get(c[0]);
            met.put(c[0], before == null ? ok : "-18".equals(c[0]) ? before && ok : before || ok);
        }
        return !met.containsValue(Boolean.FALSE);
    }

    /** whether the row's list of hotel ids at the index holds the hotel */
    private static boolean holds(ReferenceData.Row row, int index, String hotelId) {
        return row != null && row.fields.length > index && java.util.Arrays.asList(row.fields[index].split(",")).contains(hotelId);
    }

    /** the special-sale (wise) hotels among those found: the tile that leads to them tells how many */
    private void specialSale(List<Found> found, HotelListSearchV2Response response) {
        int count = 0;
        for (Found f : found) {
            count += isWise(f.row.intAt(0)) ? 1 : 0;
        }
        response.hasSaleSpecialHotel = count > 0;
        response.specialTitle = count > 0 ? "特价酒店" : "";
        response.specialSubTitle = count > 0 ? count + "家酒店特价中" : "";
    }

    /** whether the catalogue sells the hotel at its special (wise) price */
    private boolean isWise(int hotelId) {
        return reference.find("wisehotel", hotelId) != null;
    }

    /** a hotel abroad (its data type 2) */
    boolean isOverseas(int hotelId) {
        return reference.find("overseashotel", hotelId) != null;
    }

    /** the SortTypeOfHotel ordinals: CTRIP, PRICE_UP, PRICE_DOWN, SCORE_UP, SCORE_DOWN, DISCOUNT_UP, Distance_UP, Distance_DOWN */
    private static void sort(List<Found> found, final int sortType) {
        Collections.sort(found, new Comparator<Found>() {
            public int compare(Found a, Found b) {
                switch (sortType) {
                    case 1:
                        return a.minPrice - b.minPrice;
                    case 2:
                        return b.minPrice - a.minPrice;
                    case 3:
                        return Double.compare(score(a), score(b));
                    case 4:
                        return Double.compare(score(b), score(a));
                    case 6:
                        return Double.compare(a.distance, b.distance);
                    case 7:
                        return Double.compare(b.distance, a.distance);
                    default:
                        return 0;
                }
            }
        });
    }

    private static double score(Found f) {
        return Double.parseDouble(f.row.fields[10]);
    }

    private HotelModel hotelModel(Found f, Set<Integer> favorites, int nights) {
        String[] h = f.row.fields;
        HotelModel model = new HotelModel();
        model.hotelID = f.row.intAt(0);
        model.cityID = f.row.intAt(1);
        model.hotelName = h[2];
        model.zoneName = h[3];
        model.locationName = h[4];
        model.hotelAddress = h[5];
        model.latitude = h[6];
        model.longitude = h[7];
        model.star = f.row.intAt(8);
        model.isLicenseStar = "1".equals(h[9]);
        model.customerPoint = h[10];
        model.facilityBitMap = f.row.intAt(11);
        model.hotelURL = h[12];
        model.currency = "RMB";
        model.lowestPrice = String.valueOf(f.minPrice);
        model.hotelDataType = isOverseas(model.hotelID) ? 2 : 1;
        if (f.distance >= 0) {
            model.distanceRemark = f.distance < 1000 ? Math.round(f.distance) + "米" : String.format(Locale.US, "%.1f公里", f.distance / 1000);
        }
        if (roomsLeft(model.hotelID) == 0) {
            model.flag |= FLAG_FULL_ROOM;
        }
        if (favorites != null && favorites.contains(model.hotelID)) {
            model.flag |= FLAG_FAVORITE;
        }
        if (nights > 1) {
            model.specialPriceRemark = nights + "晚";
        }
        model.hotelPriceType = isWise(model.hotelID) ? 1 : 0;
        return model;
    }

    private void hotelDetail(HotelDetailSearchV2Request request, HotelDetailSearchV2Response response) {
        ReferenceData.Row hotel = reference.find("hotel", request.hotelID);
        if (hotel == null) {
            throw new YouthServices.Failure("酒店不存在");
        }
        String[] h = hotel.fields;
        HotelBasicInformationModel basic = new HotelBasicInformationModel();
        basic.hotelID = hotel.intAt(0);
        basic.cityID = hotel.intAt(1);
        basic.hotelName = h[2];
        basic.hotelShortName = h[2];
        basic.zoneName = h[3];
        basic.locationName = h[4];
        basic.hotelAddress = h[5];
        basic.hotelURL = h[12];
        basic.hotelDataType = isOverseas(basic.hotelID) ? 2 : 1;
        response.hotelBasicInfoModel = basic;
        HotelActiveInformationModel active = new HotelActiveInformationModel();
        active.starEType = HotelStarTypeEnum.values()[hotel.intAt(8)];
        active.isLicenseStar = "1".equals(h[9]);
        active.facilityBitMap = hotel.intAt(11);
        BasicCoordinateModel position = new BasicCoordinateModel();
        position.coordinateEType = BasicCoordinateTypeEnum.GD;
        position.latitude = h[6];
        position.longitude = h[7];
        active.coordinateItemList.add(position);
        active.openYear = h[15];
        active.fitmentYear = h[16];
        response.hotelActiveInfoModel = active;
        response.customerPoint = h[10];
        response.latitude = h[6];
        response.longitude = h[7];
        response.telephone = h[13];
        response.hotelDescription = h[14];
        if (request.isNeedRoomInfo) {
            response.roomList.addAll(rooms(request.hotelID, request.roomQuantity));
        }
        response.roomCount = response.roomList.size();
        response.hotelImageList = hotelImages(request.hotelID);
    }

    /** the hotel's rooms with their nightly price and way to pay; a room can be booked when it has the quantity left */
    private List<HotelRoomInformationModel> rooms(int hotelId, int roomQuantity) {
        List<HotelRoomInformationModel> rooms = new ArrayList<HotelRoomInformationModel>();
        int quantity = Math.max(1, roomQuantity);
        for (ReferenceData.Row room : reference.of("room")) {
            if (room.intAt(0) != hotelId) {
                continue;
            }
            HotelRoomInformationModel model = new HotelRoomInformationModel();
            model.roomID = room.intAt(1);
            model.roomName = room.fields[2];
            model.bedName = room.fields[3];
            model.breakfast = room.fields[4];
            model.currency = "RMB";
            model.price = new PriceType(room.intAt(5) * 100L);
            model.remainCount = room.intAt(6);
            model.flag = model.remainCount >= quantity ? ROOM_CAN_BOOK : ROOM_FULL;
            model.roomImageList = roomImages(model.roomID, hotelId);
            model.payEType = room.fields.length > 7 && "PP".equals(room.fields[7]) ? HotelPayTypeEnum.PP : HotelPayTypeEnum.FG;
            // a room sold below its original price answers that price and the discount (6.9: 69% of it); one without, its price and 0
            model.costPrice = new PriceType((room.fields.length > 8 ? room.intAt(8) : room.intAt(5)) * 100L);
            model.discountRate = model.costPrice.priceValue > model.price.priceValue
                    ? String.valueOf(Math.round(model.price.priceValue * 100.0 / model.costPrice.priceValue) / 10.0) : "0";
            rooms.add(model);
        }
        return rooms;
    }

    /**
     * The hotel's rooms for another stay (the order modify pages): the stay must be of whole nights
     * from today on, and a change of an order is asked for by the user who made it, for its hotel.
     */
    private void roomPriceList(String me, HotelRoomPriceListSearchRequest request,
            HotelRoomPriceListSearchResponse response) {
        List<String> nights = stayNights(request.checkInDate, request.checkOutDate);
        if (nights.get(0).compareTo(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new java.util.Date())) < 0) {
            throw new YouthServices.Failure("入住日期不能早于今天");
        }
        Order order = ownOrder(me, request.originalOrderID, request.hotelId);
        if ((request.flag & FLAG_MODIFY_ORDER) != 0 && order == null) {
            throw new YouthServices.Failure("订单不存在");
        }
        if (reference.find("hotel", request.hotelId) == null) {
            throw new YouthServices.Failure("酒店不存在");
        }
        response.result = 1;
        response.roomList.addAll(rooms(request.hotelId, request.quantity));
        for (HotelRoomInformationModel room : response.roomList) {
            // the order's room is paid as the order is: a pay-at-hotel room ordered prepaid (改为预付) is prepaid for it
            if (order != null && order.prepaid && room.roomID == order.roomId) {
                room.payEType = HotelPayTypeEnum.PP;
            }
        }
    }

    private Order ownOrder(String me, String orderId, int hotelId) {
        for (Order order : store.orders) {
            if (String.valueOf(order.orderId).equals(orderId) && order.uid.equals(me) && order.hotelId == hotelId && !order.cancelled) {
                return order;
            }
        }
        return null;
    }

    /** the hotel's pictures, from the catalogue; the thumbnail is the picture's small size on the picture host */
    private ArrayList<HotelImageInformationModel> hotelImages(int hotelId) {
        ArrayList<HotelImageInformationModel> images = new ArrayList<HotelImageInformationModel>();
        for (ReferenceData.Row row : reference.of("hotelimage")) {
            if (row.intAt(0) == hotelId) {
                HotelImageInformationModel image = new HotelImageInformationModel();
                image.groupName = row.fields[1];
                image.imageTitle = row.fields[2];
                image.largeUrl = row.fields[3];
                image.smallUrl = row.fields[3].replace(".jpg", "_s.jpg");
                images.add(image);
            }
        }
        return images;
    }

    /** the room's pictures, from the catalogue */
    private ArrayList<HotelRoomImageModel> roomImages(int roomId, int hotelId) {
        ArrayList<HotelRoomImageModel> images = new ArrayList<HotelRoomImageModel>();
        for (ReferenceData.Row row : reference.of("roomimage")) {
            if (row.intAt(0) == hotelId && row.intAt(1) == roomId) {
                HotelRoomImageModel image = new HotelRoomImageModel();
                image.imageUrl = row.fields[2];
                images.add(image);
            }
        }
        return images;
    }

    /** metres round a hotel within which its map shows the places near it */
    private static final int PLACE_RADIUS = 5000;
    /** AroundSearchTypeEnum.POI_TYPE_TOURIST: the reference data's places are sights */
    private static final int PLACE_SIGHT = 16;

    /** the sights within reach of the hotel's position, the nearest first */
    private void nearbyPlaces(NearbyFacilitySearchV2Request request, NearbyFacilitySearchV2Response response) {
        double lat = number(request.latitude);
        double lon = number(request.longitude);
        List<NearbyFacilityInformationModel> found = new ArrayList<NearbyFacilityInformationModel>();
        for (ReferenceData.Row poi : reference.of("poi")) {
            if (!"SIGHT".equals(poi.fields[2])) {
                continue;
            }
            int metres = (int) distance(lat, lon, number(poi.fields[7]), number(poi.fields[6]));
            if (metres <= PLACE_RADIUS) {
                NearbyFacilityInformationModel place = new NearbyFacilityInformationModel();
                place.name = poi.fields[3];
                place.address = poi.fields[5];
                place.latitude = poi.fields[7];
                place.longitude = poi.fields[6];
                place.distance = metres;
                place.flag = PLACE_SIGHT;
                found.add(place);
            }
        }
        Collections.sort(found, new Comparator<NearbyFacilityInformationModel>() {
            @Override
            public int compare(NearbyFacilityInformationModel a, NearbyFacilityInformationModel b) {
                return a.distance - b.distance;
            }
        });
        response.facilityList.addAll(found);
    }

    /** a room can be booked while the hotel has as many of it left as asked for */
    /**
     * The room, as many as asked, for the stay: what each night costs a room and the stay costs (RMB, paid when
     * booked for a prepaid room, else at the hotel), how many may be booked, the arrival times
     * (on the check-in day, yyyyMMddHHmmss as the order keeps them and its detail answers them; at
     * the hotel, arriving after 18:00 is guaranteed by the first night, or the room is offered as
     * prepaid and, asked for so, priced prepaid) and the requests the hotel takes; a prepaid room's
     * order may have an invoice.
     */
    private void bookCheck(HotelBookCheckRequest request, HotelBookCheckResponse response) {
        for (ReferenceData.Row room : reference.of("room")) {
            if (room.intAt(0) == request.hotelID && room.intAt(1) == request.roomID) {
                int quantity = Math.max(1, Math.max(request.quantity, request.roomCount));
                if (room.intAt(6) < quantity) {
                    // the check's answer carries no result: a full room is an error (10001) of the call
                    throw new YouthServices.Failure(ERROR_FULL_ROOM, "该房型已订完");
                }
                List<String> nights = stayNights(request.checkInDate, request.checkOutDate);
                long night = room.intAt(5) * 100L * quantity;
                response.result = 1;
                // a hotel abroad is told by the status's bit 0x01
                response.status = isOverseas(request.hotelID) ? 0x01 : 0;
                // a pay-at-hotel room asked for as prepaid (改为预付) is priced as a prepaid one
                boolean prepaid = room.fields.length > 7 && "PP".equals(room.fields[7]) || request.payEType == HotelPayTypeEnum.PP;
                response.payEType = prepaid ? HotelPayTypeEnum.PP : HotelPayTypeEnum.FG;
                response.roomCount = quantity;
                response.holdRoomQuantity = room.intAt(6);
                response.minQuantityPerOrder = 1;
                response.maxQuantityPerOrder = Math.min(5, room.intAt(6));
                response.maxGuestCounts = 2;
                response.roomDailyPriceList.addAll(dailyPrices(room, nights));
                response.roomPriceList.add(rmb(night * nights.size()));
                response.totalFeeList.add(rmb(0));
                response.roomGuranteeList.add(arrival(nights.get(0) + "180000", "18:00前", false, 0));
                response.roomGuranteeList.add(arrival(nights.get(0) + "235900", "23:59前", !prepaid, night));
                if (prepaid) {
                    response.invoiceTypeList.add(invoiceType(1, "住宿费"));
                    response.invoiceTypeList.add(invoiceType(2, "会务费"));
                    response.invoiceDeliveryModeList.add(delivery(1, "平邮", 0, 0, "免费，离店后7个工作日内寄出"));
                    response.invoiceDeliveryModeList.add(delivery(2, "快递", 1, COURIER_FEE, "离店后3个工作日内寄出"));
                }
                if (!prepaid) {
                    // a pay-at-hotel room, guaranteed when arriving late, may be paid now instead: status bit 0x04 and its remark (key 7)
                    response.status |= 0x04;
                    BasicMessageInformationModel toPrepay = new BasicMessageInformationModel();
                    toPrepay.moduleType = 1;
                    toPrepay.key = 7;
                    toPrepay.message = "在线预付房费，无需担保";
                    response.rCkRoomRefInfoList.add(toPrepay);
                }
                if (isOverseas(request.hotelID)) {
                    // a stay abroad may be insured against its cancelling: a tenth of the stay's price
                    HotelInsurancesInformationListItemModel insurance = new HotelInsurancesInformationListItemModel();
                    insurance.insurancesID = 1;
                    insurance.insurancesType = 1;
                    insurance.insurancesName = "取消险";
                    insurance.costList.add(rmb(night * nights.size() / 10));
                    response.insurancesList.add(insurance);
                }
                response.lastArrivalTime = nights.get(0) + "180000";
                response.isCanUserRemark = true;
                response.remarkList.add(remark("1", "无烟房"));
                response.remarkList.add(remark("2", "高楼层"));
                return;
            }
        }
        throw new YouthServices.Failure("房型不存在");
    }

    private static HotelTinyPriceModel rmb(long fen) {
        HotelTinyPriceModel price = new HotelTinyPriceModel();
        price.currency = "RMB";
        price.priceType = BasicCurrencyTypeEnum.RMB;
        price.price = new PriceType(fen);
        return price;
    }

    private static HotelRoomGuaranteeModel arrival(String time, String text, boolean guarantee, long fen) {
        HotelRoomGuaranteeModel model = new HotelRoomGuaranteeModel();
        model.arrivalTime = time;
        model.arrivalTimeText = text;
        model.needGuarantee = guarantee;
        if (guarantee) {
            model.guaranteeFeeList.add(rmb(fen));
        }
        return model;
    }

    /** a way the invoice is mailed: the post is free, the courier is paid with the order (postPayType 1) */
    private static HotelInvoiceDeliveryModeInformationModel delivery(int id, String name, int postPayType, long fen, String remark) {
        HotelInvoiceDeliveryModeInformationModel mode = new HotelInvoiceDeliveryModeInformationModel();
        mode.iD = id;
        mode.name = name;
        mode.postType = 1;
        mode.postPayType = postPayType;
        mode.value = new PriceType(fen);
        mode.hotelDescription = remark;
        return mode;
    }

    private static HotelInvoiceTypeModel invoiceType(int id, String name) {
        HotelInvoiceTypeModel type = new HotelInvoiceTypeModel();
        type.invoiceTypeID = id;
        type.invoiceBody = id;
        type.invoiceTypeName = name;
        type.invoiceRemark = name;
        return type;
    }

    private static HotelCustomeRemarkModel remark(String id, String title) {
        HotelCustomeRemarkModel model = new HotelCustomeRemarkModel();
        model.remarkId = id;
        model.key = id;
        model.title = title;
        model.hotelDescription = title;
        return model;
    }

    /** each night's price of a room, its breakfast with it: a price detail's nights */
    static ArrayList<HotelRoomDailyPriceModel> dailyPrices(ReferenceData.Row room, List<String> nights) {
        ArrayList<HotelRoomDailyPriceModel> prices = new ArrayList<HotelRoomDailyPriceModel>();
        for (String night : nights) {
            HotelRoomDailyPriceModel daily = new HotelRoomDailyPriceModel();
            daily.effectDate = night;
            daily.priceList.add(rmb(room.intAt(5) * 100L));
            daily.breakfast = room.fields[4];
            prices.add(daily);
        }
        return prices;
    }

    /** the nights of a stay (yyyyMMdd or yyyy-MM-dd), each as yyyyMMdd */
    static List<String> stayNights(String checkIn, String checkOut) {
        List<String> days = new ArrayList<String>();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        try {
            java.util.Calendar day = java.util.Calendar.getInstance();
            day.setTime(format.parse(checkIn.replace("-", "").substring(0, 8)));
            String end = checkOut.replace("-", "").substring(0, 8);
            while (format.format(day.getTime()).compareTo(end) < 0 && days.size() < 30) {
                days.add(format.format(day.getTime()));
                day.add(java.util.Calendar.DATE, 1);
            }
        } catch (ParseException | RuntimeException e) {
            throw new YouthServices.Failure("入住日期有误");
        }
        if (days.isEmpty()) {
            throw new YouthServices.Failure("入住日期有误");
        }
        return days;
    }

    private void favorOperate(String me, HotelFavorOperateRequest request) {
        if (empty(me)) {
            throw new YouthServices.Failure("请先登录");
        }
        if (reference.find("hotel", request.hotelID) == null) {
            throw new YouthServices.Failure("酒店不存在");
        }
        Set<Integer> favorites = store.favorites.get(me);
        if (favorites == null) {
            favorites = new HashSet<Integer>();
            store.favorites.put(me, favorites);
        }
        if (request.operateType == 2) {
            favorites.remove(request.hotelID);
        } else {
            favorites.add(request.hotelID);
        }
    }

    /** the cities of the member's favourite hotels, each with how many, in city order */
    private void favorCities(String me, HotelFavoriteStatSearchResponse response) {
        if (empty(me)) {
            throw new YouthServices.Failure("请先登录");
        }
        Set<Integer> favorites = store.favorites.get(me);
        Map<Integer, HotelStatInformationModel> cities = new java.util.TreeMap<Integer, HotelStatInformationModel>();
        for (ReferenceData.Row hotel : reference.of("hotel")) {
            if (favorites == null || !favorites.contains(hotel.intAt(0))) {
                continue;
            }
            HotelStatInformationModel city = cities.get(hotel.intAt(1));
            if (city == null) {
                city = new HotelStatInformationModel();
                city.itemId = String.valueOf(hotel.intAt(1));
                city.itemName = city.itemId;
                for (ReferenceData.Row poi : reference.of("poi")) {
                    if (poi.intAt(4) == hotel.intAt(1)) {
                        city.itemName = poi.fields[5];
                    }
                }
                cities.put(hotel.intAt(1), city);
            }
            city.count++;
        }
        response.cityStatList.addAll(cities.values());
    }

    /** the member's favourite hotels (of the city, or all), a page, in hotel order */
    private void favorList(String me, HotelFavorListSearchV2Request request, HotelFavorListSearchV2Response response) {
        if (empty(me)) {
            throw new YouthServices.Failure("请先登录");
        }
        Set<Integer> favorites = store.favorites.get(me);
        List<Found> found = new ArrayList<Found>();
        for (ReferenceData.Row hotel : reference.of("hotel")) {
            if (favorites == null || !favorites.contains(hotel.intAt(0)) || (request.cityID > 0 && hotel.intAt(1) != request.cityID)) {
                continue;
            }
            Found f = new Found();
            f.row = hotel;
            f.minPrice = minPrice(hotel.intAt(0));
            found.add(f);
        }
        int pageSize = request.pageSize > 0 ? request.pageSize : 25;
        int from = Math.max(0, (Math.max(1, request.pageIndex) - 1) * pageSize);
        for (int i = from; i < found.size() && i < from + pageSize; i++) {
            response.hotelList.add(hotelModel(found.get(i), favorites, 1));
        }
        response.hotelTotalCount = found.size();
    }

    /** the catalogue's cities (their CITY place rows, with the English name and pinyin), as the hotel city sync rows (dataFor 4: a Ctrip hotel city) */
    private List<HotelCityDataSynchronizeModel> cities() {
        List<HotelCityDataSynchronizeModel> list = new ArrayList<HotelCityDataSynchronizeModel>();
        Set<Integer> seen = new HashSet<Integer>();
        for (ReferenceData.Row poi : reference.of("poi")) {
            if (!"CITY".equals(poi.fields[2]) || seen.contains(poi.intAt(4))) {
                continue;
            }
            seen.add(poi.intAt(4));
            HotelCityDataSynchronizeModel city = new HotelCityDataSynchronizeModel();
            city.cityId = poi.intAt(4);
            city.cityName = poi.fields[5];
            city.cityEName = poi.fields[8];
            city.cityPinyin = poi.fields[9];
            city.dataFor = 4;
            city.dataVersion = CITY_DATA_VERSION;
            city.operateType = 1;
            list.add(city);
        }
        return list;
    }

    private int minPrice(int hotelId) {
        int min = 0;
        for (ReferenceData.Row room : reference.of("room")) {
            if (room.intAt(0) == hotelId && (min == 0 || room.intAt(5) < min)) {
                min = room.intAt(5);
            }
        }
        return min;
    }

    private int roomsLeft(int hotelId) {
        int left = 0;
        for (ReferenceData.Row room : reference.of("room")) {
            if (room.intAt(0) == hotelId) {
                left += room.intAt(6);
            }
        }
        return left;
    }

    /** nights between two yyyyMMdd dates, at least 1 */
    private static int nights(String checkIn, String checkOut) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        try {
            long days = (format.parse(checkOut.substring(0, 8)).getTime() - format.parse(checkIn.substring(0, 8)).getTime()) / 86400000L;
            return (int) Math.max(1, days);
        } catch (ParseException e) {
            return 1;
        } catch (RuntimeException e) {
            return 1;
        }
    }

    /** metres between two positions */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean empty(String s) {
        return s == null || s.length() == 0;
    }
}
