// Stand-in for the remote business backend's guide-community services (21xxxxxx, the districtEx beans): each request is answered from DestinationStore, which the requests fill.
package ctrip.stub.server;

import ctrip.business.CtripBusinessBean;
import ctrip.business.district.DistrictSearchTypeSearchRequest;
import ctrip.business.districtEx.DistrictAirportListSearchRequest;
import ctrip.business.districtEx.DistrictDisportingListSearchRequest;
import ctrip.business.districtEx.DistrictFineFoodDetailSearchRequest;
import ctrip.business.districtEx.DistrictFineFoodListSearchRequest;
import ctrip.business.districtEx.DistrictNewShoppingListSearchRequest;
import ctrip.business.districtEx.DistrictRestaurantListSearchRequest;
import ctrip.business.districtEx.DistrictSearchResultCountSearchRequest;
import ctrip.business.districtEx.DistrictSightTicketListSearchRequest;
import ctrip.business.districtEx.DistrictThemeListSearchRequest;
import ctrip.business.districtEx.DistrictCityListSearchRequest;
import ctrip.business.districtEx.DistrictCityListSearchResponse;
import ctrip.business.districtEx.DistrictCollectionAddRequest;
import ctrip.business.districtEx.DistrictCollectionAddResponse;
import ctrip.business.districtEx.DistrictCollectionDeleteRequest;
import ctrip.business.districtEx.DistrictCollectionDeleteResponse;
import ctrip.business.districtEx.DistrictCommentUserfulAddRequest;
import ctrip.business.districtEx.DistrictCommentUserfulAddResponse;
import ctrip.business.districtEx.DistrictCommentValidRequest;
import ctrip.business.districtEx.DistrictCommentValidResponse;
import ctrip.business.districtEx.DistrictGetUidKeyRequest;
import ctrip.business.districtEx.DistrictGetUidKeyResponse;
import ctrip.business.districtEx.DistrictIDCardImageUploadRequest;
import ctrip.business.districtEx.DistrictIDCardImageUploadResponse;
import ctrip.business.districtEx.DistrictImageUploadRequest;
import ctrip.business.districtEx.DistrictLocalMerchantsQualificationAddRequest;
import ctrip.business.districtEx.DistrictMerchantsAddRequest;
import ctrip.business.district.DistrictNoteDetailSearchRequest;
import ctrip.business.district.DistrictNoteDetailSearchResponse;
import ctrip.business.districtEx.DistrictFavoriteAddRequest;
import ctrip.business.districtEx.DistrictFavoriteAddResponse;
import ctrip.business.districtEx.DistrictClaimMerchantsValidRequest;
import ctrip.business.districtEx.DistrictClaimMerchantsValidResponse;
import ctrip.business.districtEx.DistrictMerchantsClaimRequest;
import ctrip.business.districtEx.DistrictMerchantsClaimResponse;
import ctrip.business.districtEx.DistrictMerchantsAddResponse;
import ctrip.business.districtEx.DistrictMerchantsTagListSearchRequest;
import ctrip.business.districtEx.DistrictMerchantsTagListSearchResponse;
import ctrip.business.districtEx.model.SecondTagItemModel;
import ctrip.business.districtEx.DistrictLocalMerchantsQualificationAddResponse;
import ctrip.business.districtEx.DistrictMyLocalMerchantsQualificationSearchRequest;
import ctrip.business.districtEx.DistrictMyLocalMerchantsQualificationSearchResponse;
import ctrip.business.districtEx.DistrictJournalEditRequest;
import ctrip.business.districtEx.DistrictJournalEditResponse;
import ctrip.business.districtEx.DistrictHasCarSearchRequest;
import ctrip.business.districtEx.DistrictImpressListSearchRequest;
import ctrip.business.districtEx.DistrictPoiSearchForMapRequest;
import ctrip.business.districtEx.DistrictPoiSearchForMapResponse;
import ctrip.business.districtEx.model.DistrictPoiMapItemModel;
import ctrip.business.districtEx.model.DistrictPoiSearchForMapResultModel;
import ctrip.business.districtEx.DistrictImageUploadResponse;
import ctrip.business.districtEx.DistrictPoiCommentAddRequest;
import ctrip.business.districtEx.DistrictPoiCommentAddResponse;
import ctrip.business.districtEx.DistrictPoiDetailSearchRequest;
import ctrip.business.districtEx.DistrictScheduleAddRequest;
import ctrip.business.districtEx.DistrictScheduleAddResponse;
import ctrip.business.districtEx.DistrictPoiDetailSearchResponse;
import ctrip.business.districtEx.DistrictHomeDistrictSearchRequest;
import ctrip.business.districtEx.DistrictMainSearchRequest;
import ctrip.business.districtEx.DistrictMainSearchResponse;
import ctrip.business.districtEx.DistrictMyActivityListSearchRequest;
import ctrip.business.districtEx.DistrictMyActivityListSearchResponse;
import ctrip.business.districtEx.DistrictMyCommunityNumberSearchRequest;
import ctrip.business.districtEx.DistrictMyCommunityNumberSearchResponse;
import ctrip.business.districtEx.DistrictMyInfoListSearchRequest;
import ctrip.business.districtEx.DistrictMyInfoListSearchResponse;
import ctrip.business.districtEx.DistrictMyLetterDetailSearchRequest;
import ctrip.business.districtEx.DistrictMyLetterDetailSearchResponse;
import ctrip.business.districtEx.DistrictMyLetterListSearchRequest;
import ctrip.business.districtEx.DistrictMyJournalListSearchRequest;
import ctrip.business.districtEx.DistrictMyJournalListSearchResponse;
import ctrip.business.districtEx.DistrictMyLetterListSearchResponse;
import ctrip.business.districtEx.DistrictNearCitySearchRequest;
import ctrip.business.districtEx.DistrictNearCitySearchResponse;
import ctrip.business.districtEx.DistrictSightCommentListSearchRequest;
import ctrip.business.districtEx.DistrictSightCommentListSearchResponse;
import ctrip.business.districtEx.DistrictSuggestSearchRequest;
import ctrip.business.districtEx.DistrictTagListSearchRequest;
import ctrip.business.districtEx.DistrictTagListSearchResponse;
import ctrip.business.districtEx.DistrictSuggestSearchResponse;
import ctrip.business.districtEx.model.BaseDistrictInfoModel;
import ctrip.business.districtEx.model.DistrictBannerItemModel;
import ctrip.business.districtEx.model.DistrictJournalItemModel;
import ctrip.business.districtEx.model.DistrictPictrueItemModel;
import ctrip.business.districtEx.model.DistrictMyInfoItemModel;
import ctrip.business.districtEx.model.DistrictMyLetterItemModel;
import ctrip.business.districtEx.model.DistrictSuggestSearchItemModel;
import ctrip.business.districtEx.model.HotThemeItemModel;
import ctrip.business.districtEx.model.JournalTagModel;
import ctrip.business.districtEx.model.SightCommentItemModel;
import ctrip.business.districtEx.model.SimpleActivityItemModel;
import ctrip.business.districtEx.model.SpecialSubjectItemModel;
import ctrip.business.districtEx.model.TolistItemModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DestinationServices {

    private static final int PAGE = 20;

    private static final Class<?>[] REQUESTS = {
            DistrictMainSearchRequest.class, DistrictNearCitySearchRequest.class, DistrictHomeDistrictSearchRequest.class,
            DistrictMyCommunityNumberSearchRequest.class, DistrictCityListSearchRequest.class,
            DistrictMyLetterListSearchRequest.class, DistrictMyLetterDetailSearchRequest.class, DistrictMyInfoListSearchRequest.class,
            DistrictSuggestSearchRequest.class, DistrictMyJournalListSearchRequest.class, DistrictMyActivityListSearchRequest.class,
            DistrictSightCommentListSearchRequest.class, DistrictTagListSearchRequest.class,
            DistrictCollectionAddRequest.class, DistrictCollectionDeleteRequest.class, DistrictCommentUserfulAddRequest.class,
            DistrictCommentValidRequest.class, DistrictPoiCommentAddRequest.class, DistrictImageUploadRequest.class,
            DistrictPoiDetailSearchRequest.class, DistrictGetUidKeyRequest.class, DistrictImpressListSearchRequest.class, DistrictScheduleAddRequest.class,
            DistrictPoiSearchForMapRequest.class, DistrictHasCarSearchRequest.class,
            DistrictFineFoodDetailSearchRequest.class, DistrictFineFoodListSearchRequest.class, DistrictRestaurantListSearchRequest.class,
            DistrictNewShoppingListSearchRequest.class, DistrictDisportingListSearchRequest.class, DistrictSightTicketListSearchRequest.class,
            DistrictAirportListSearchRequest.class, DistrictSearchResultCountSearchRequest.class, DistrictThemeListSearchRequest.class,
            DistrictSearchTypeSearchRequest.class, DistrictJournalEditRequest.class,
            DistrictMyLocalMerchantsQualificationSearchRequest.class, DistrictLocalMerchantsQualificationAddRequest.class,
            DistrictIDCardImageUploadRequest.class, DistrictMerchantsTagListSearchRequest.class, DistrictMerchantsAddRequest.class,
            DistrictClaimMerchantsValidRequest.class, DistrictMerchantsClaimRequest.class,
            DistrictNoteDetailSearchRequest.class, DistrictFavoriteAddRequest.class
    };

    final DestinationStore store;

    private final Map<String, Class<? extends CtripBusinessBean>> requestClasses = new HashMap<String, Class<? extends CtripBusinessBean>>();

    @SuppressWarnings("unchecked")
    DestinationServices(DestinationStore store) {
        this.store = store;
        YouthStubServer.byServiceCode(requestClasses, REQUESTS);
    }

    Class<? extends CtripBusinessBean> requestClass(String serviceCode) {
        return requestClasses.get(serviceCode);
    }

    void handle(YouthStubServer.Head head, CtripBusinessBean request, CtripBusinessBean response) {
        synchronized (store) {
            String me = head.userId == null ? "" : head.userId;
            if (PlaceLists.handle(store, request, response)) {
                return;
            }
            if (request instanceof DistrictMainSearchRequest) {
                main(me, (DistrictMainSearchRequest) request, (DistrictMainSearchResponse) response);
            } else if (request instanceof DistrictNearCitySearchRequest) {
                nearCities((DistrictNearCitySearchRequest) request, (DistrictNearCitySearchResponse) response);
            } else if (request instanceof DistrictHomeDistrictSearchRequest) {
                int id = ((DistrictHomeDistrictSearchRequest) request).districtInfoModel.districtId;
                if (store.district(id) == null) {
                    throw new YouthServices.Failure("目的地不存在");
                }
                store.homeDistricts.put(me, id);
            } else if (request instanceof DistrictCityListSearchRequest) {
                boolean oversea = ((DistrictCityListSearchRequest) request).isOversea;
                for (DestinationStore.District district : store.districts) {
                    if (district.inChina != oversea) {
                        ((DistrictCityListSearchResponse) response).cityList.add(city(district));
                    }
                }
            } else if (request instanceof DistrictMyLetterListSearchRequest) {
                DistrictMyLetterListSearchResponse letters = (DistrictMyLetterListSearchResponse) response;
                List<DestinationStore.Message> all = store.messages(me, "letter");
                letters.totalCount = all.size();
                for (DestinationStore.Message message : page(all, ((DistrictMyLetterListSearchRequest) request).pageIndex)) {
                    DistrictMyLetterItemModel item = new DistrictMyLetterItemModel();
                    item.letterId = message.id;
                    item.letterTitle = message.title;
                    item.letterUser = message.fromUser;
                    item.publishTime = message.time;
                    item.isReading = message.read;
                    letters.itemList.add(item);
                }
            } else if (request instanceof DistrictMyLetterDetailSearchRequest) {
                DestinationStore.Message letter = null;
                for (DestinationStore.Message message : store.messages(me, "letter")) {
                    if (message.id == ((DistrictMyLetterDetailSearchRequest) request).letterId) {
                        letter = message;
                    }
                }
                if (letter == null) {
                    throw new YouthServices.Failure("私信不存在");
                }
                letter.read = true;
                DistrictMyLetterDetailSearchResponse detail = (DistrictMyLetterDetailSearchResponse) response;
                detail.letterTitle = letter.title;
                detail.letterContent = letter.content;
                detail.publishTime = letter.time;
            } else if (request instanceof DistrictMyInfoListSearchRequest) {
                DistrictMyInfoListSearchResponse infos = (DistrictMyInfoListSearchResponse) response;
                List<DestinationStore.Message> all = store.messages(me, "info");
                infos.totalCount = all.size();
                for (DestinationStore.Message message : page(all, ((DistrictMyInfoListSearchRequest) request).pageIndex)) {
                    DistrictMyInfoItemModel item = new DistrictMyInfoItemModel();
                    item.content = message.title;
                    item.publishTime = message.time;
                    item.isReading = message.read;
                    infos.itemList.add(item);
                    message.read = true;
                }
            } else if (request instanceof DistrictMyJournalListSearchRequest) {
                DistrictMyJournalListSearchRequest journalRequest = (DistrictMyJournalListSearchRequest) request;
                String uid = journalRequest.clientAuth == null || journalRequest.clientAuth.length() == 0 ? me : journalRequest.clientAuth;
                DistrictMyJournalListSearchResponse list = (DistrictMyJournalListSearchResponse) response;
                List<DestinationStore.Journal> all = store.journals(uid);
                list.totalCount = all.size();
                for (DestinationStore.Journal journal : page(all, journalRequest.pageIndex)) {
                    DistrictJournalItemModel item = new DistrictJournalItemModel();
                    item.journalId = journal.id;
                    item.journalTitle = journal.title;
                    item.coverImg = journal.coverImg;
                    item.publishTime = journal.publishTime;
                    item.daysCount = journal.days;
                    item.picCount = journal.pics;
                    list.itemList.add(item);
                }
            } else if (request instanceof DistrictMyActivityListSearchRequest) {
                DistrictMyActivityListSearchResponse list = (DistrictMyActivityListSearchResponse) response;
                List<DestinationStore.Activity> all = store.activities(me);
                list.totalCount = all.size();
                for (DestinationStore.Activity activity : page(all, ((DistrictMyActivityListSearchRequest) request).pageIndex)) {
                    SimpleActivityItemModel item = new SimpleActivityItemModel();
                    item.activityId = activity.id;
                    item.title = activity.title;
                    item.state = activity.state;
                    item.linkUrl = activity.linkUrl;
                    list.itemList.add(item);
                }
            } else if (request instanceof DistrictSightCommentListSearchRequest) {
                DistrictSightCommentListSearchRequest commentRequest = (DistrictSightCommentListSearchRequest) request;
                String uid = null;
                if (commentRequest.queryType == 1) {
                    uid = commentRequest.clientAuth == null || commentRequest.clientAuth.length() == 0 ? me : commentRequest.clientAuth;
                }
                DistrictSightCommentListSearchResponse list = (DistrictSightCommentListSearchResponse) response;
                List<DestinationStore.Comment> all = store.comments(uid, commentRequest.resourceId);
                if (uid == null) {
                    placeSummary(me, commentRequest.resourceId, all, list);
                    List<DestinationStore.Comment> others = new ArrayList<DestinationStore.Comment>();
                    for (DestinationStore.Comment comment : all) {
                        if (comment.uid.equals(me)) {
                            list.myCommentList.add(commentItem(me, comment));
                        } else if (commentRequest.star == 0 || comment.star == commentRequest.star) {
                            others.add(comment);
                        }
                    }
                    all = others;
                    if (commentRequest.sortType == 3) {
                        Collections.sort(all, new Comparator<DestinationStore.Comment>() {
                            public int compare(DestinationStore.Comment a, DestinationStore.Comment b) {
                                return b.useful.size() - a.useful.size();
                            }
                        });
                    }
                }
                list.totalCount = all.size();
                for (DestinationStore.Comment comment : page(all, commentRequest.pageIndex)) {
                    list.itemList.add(commentItem(me, comment));
                }
            } else if (request instanceof DistrictCollectionAddRequest) {
                DistrictCollectionAddRequest add = (DistrictCollectionAddRequest) request;
                DistrictCollectionAddResponse result = (DistrictCollectionAddResponse) response;
                if (me.length() == 0) {
                    result.code = 1;
                    result.msg = "请先登录";
                } else if (!store.favorites(me).add(add.favType + ":" + add.id)) {
                    result.code = 2;
                    result.msg = "已收藏";
                }
            } else if (request instanceof DistrictCollectionDeleteRequest) {
                DistrictCollectionDeleteRequest delete = (DistrictCollectionDeleteRequest) request;
                DistrictCollectionDeleteResponse result = (DistrictCollectionDeleteResponse) response;
                if (!store.favorites(me).remove(delete.favType + ":" + delete.id)) {
                    result.code = 1;
                    result.msg = "未收藏";
                }
            } else if (request instanceof DistrictCommentUserfulAddRequest) {
                DestinationStore.Comment comment = store.comment(((DistrictCommentUserfulAddRequest) request).commentId);
                if (comment == null) {
                    throw new YouthServices.Failure("点评不存在");
                }
                comment.useful.add(me);
                ((DistrictCommentUserfulAddResponse) response).usefulCount = comment.useful.size();
            } else if (request instanceof DistrictCommentValidRequest) {
                DistrictCommentValidResponse valid = (DistrictCommentValidResponse) response;
                DestinationStore.Poi poi = store.poi(((DistrictCommentValidRequest) request).resourceId);
                if (me.length() == 0) {
                    valid.resultMessage = "请先登录";
                } else if (poi == null) {
                    valid.resultMessage = "该地点暂不能点评";
                } else {
                    valid.result = true;
                    valid.resourceId = poi.id;
                    valid.resourceName = poi.name;
                    DestinationStore.District district = store.district(poi.districtId);
                    valid.address = district == null ? "" : district.name;
                }
            } else if (request instanceof DistrictPoiCommentAddRequest) {
                DistrictPoiCommentAddRequest add = (DistrictPoiCommentAddRequest) request;
                DistrictPoiCommentAddResponse result = (DistrictPoiCommentAddResponse) response;
                result.result = false;
                DestinationStore.Poi poi = store.poi(add.resourceId);
                if (me.length() == 0) {
                    result.resultMessage = "请先登录";
                } else if (poi == null) {
                    result.resultMessage = "该地点暂不能点评";
                } else if (add.star < 1 || add.star > 5 || add.content.length() < 20) {
                    result.resultMessage = "请填写所有必填信息以完成点评";
                } else {
                    DestinationStore.Comment comment = store.addComment(me, poi.id, poi.name, add.resourceType, add.star, add.content);
                    comment.playTime = add.playDate;
                    comment.subScores = new int[]{add.subScore1, add.subScore2, add.subScore3};
                    try {
                        comment.averagePrice = (int) Double.parseDouble(add.averagePrice);
                    } catch (NumberFormatException e) {
                        comment.averagePrice = 0;
                    }
                    for (DistrictPictrueItemModel picture : add.pictureList) {
                        comment.pictures.add(picture.pictrueUrl);
                    }
                    result.result = true;
                    result.publishState = 0;
                }
            } else if (request instanceof DistrictPoiDetailSearchRequest) {
                DistrictPoiDetailSearchRequest detailRequest = (DistrictPoiDetailSearchRequest) request;
                DestinationStore.Poi poi = store.poi(detailRequest.resourceId);
                if (poi == null) {
                    throw new YouthServices.Failure("地点不存在");
                }
                DistrictPoiDetailSearchResponse detail = (DistrictPoiDetailSearchResponse) response;
                detail.resourceId = poi.id;
                detail.poiId = poi.id;
                detail.name = poi.name;
                DestinationStore.District district = store.district(poi.districtId);
                if (district != null) {
                    detail.districtId = district.id;
                    detail.districtName = district.name;
                    detail.isInChina = district.inChina;
                    detail.address = district.name;
                    detail.latitude = String.valueOf(district.latitude);
                    detail.longitude = String.valueOf(district.longitude);
                }
                detail.shareUrl = "http://m.gs.example/poi/" + poi.id;
                detail.hasCollection = store.favorites(me).contains(poiFavType(detailRequest.resourceType) + ":" + poi.id);
                List<DestinationStore.Comment> comments = store.comments(null, poi.id);
                DistrictSightCommentListSearchResponse summary = new DistrictSightCommentListSearchResponse();
                placeSummary(me, poi.id, comments, summary);
                detail.commentCount = comments.size();
                detail.commentScore = summary.commentScore;
                detail.goodCommentRate = summary.goodCommentRate;
                detail.subScoreModel = summary.subScoreModel;
                detail.averagePrice = summary.averagePrice;
                detail.rateItemModel = summary.rateItemModel;
                detail.commentItemCountModel = summary.commentItemCountModel;
                for (DestinationStore.Comment comment : comments) {
                    detail.imageCount += comment.pictures.size();
                    if (detail.coverImageUrl.length() == 0 && !comment.pictures.isEmpty()) {
                        detail.coverImageUrl = comment.pictures.get(0);
                    }
                    if (detail.commentList.size() < 3) {
                        detail.commentList.add(commentItem(me, comment));
                    }
                }
            } else if (request instanceof DistrictImpressListSearchRequest) {
                if (store.poi(((DistrictImpressListSearchRequest) request).resourceId) == null) {
                    throw new YouthServices.Failure("地点不存在");
                }
                // the store keeps no impressions: the place has none (totalCount 0)
            } else if (request instanceof DistrictScheduleAddRequest) {
                DistrictScheduleAddRequest add = (DistrictScheduleAddRequest) request;
                DistrictScheduleAddResponse result = (DistrictScheduleAddResponse) response;
                result.result = false;
                if (me.length() == 0) {
                    result.resultMessage = "请先登录";
                } else if (store.poi(add.poiId) == null || add.playDate.length() < 8) {
                    result.resultMessage = "添加失败";
                } else if (!store.schedule(me).add(add.playDate.substring(0, 8) + ":" + add.poiId)) {
                    // the place is on the user's schedule for that day already
                    result.resultMessage = "已在当天的行程中";
                } else {
                    result.result = true;
                }
            } else if (request instanceof DistrictPoiSearchForMapRequest) {
                DistrictPoiSearchForMapRequest search = (DistrictPoiSearchForMapRequest) request;
                double lat = Double.parseDouble(search.latitude);
                double lon = Double.parseDouble(search.longitude);
                double radius = Double.parseDouble(search.radius);
                // the kinds' bits (sight 1, shopping 2, fun 4, restaurant 8) and result codes (0..3)
                int[] bits = {1, 2, 4, 8};
                String[] kinds = {"sight", "shop", "fun", "restaurant"};
                DistrictPoiSearchForMapResponse map = (DistrictPoiSearchForMapResponse) response;
                for (int k = 0; k < bits.length; k++) {
                    if ((search.searchType & bits[k]) == 0) {
                        continue;
                    }
                    DistrictPoiSearchForMapResultModel result = new DistrictPoiSearchForMapResultModel();
                    result.poiType = k;
                    for (DestinationStore.Poi poi : store.pois) {
                        DestinationStore.District district = store.district(poi.districtId);
                        if (!poi.extension.equals(kinds[k]) || district == null) {
                            continue;
                        }
                        // the place lies at its district's point; km by the equirectangular rule
                        double dy = (district.latitude - lat) * 111.0;
                        double dx = (district.longitude - lon) * 111.0 * Math.cos(Math.toRadians(lat));
                        if (Math.sqrt(dx * dx + dy * dy) <= radius) {
                            DistrictPoiMapItemModel item = new DistrictPoiMapItemModel();
                            item.itemId = poi.id;
                            item.itemName = poi.name;
                            item.latitude = String.valueOf(district.latitude);
                            item.longitude = String.valueOf(district.longitude);
                            item.isInChina = district.inChina;
                            item.hasCollection = store.favorites(me).contains(poiFavType(k) + ":" + poi.id);
                            result.itemList.add(item);
                        }
                    }
                    if (!result.itemList.isEmpty()) {
                        map.resultList.add(result);
                        map.totalCount += result.itemList.size();
                    }
                }
            } else if (request instanceof DistrictHasCarSearchRequest) {
                // no car service is offered through this backend (hasCar false)
            } else if (request instanceof DistrictGetUidKeyRequest) {
                if (me.length() == 0) {
                    throw new YouthServices.Failure("请先登录");
                }
                ((DistrictGetUidKeyResponse) response).allianceId = "1";
                ((DistrictGetUidKeyResponse) response).sid = me;
            } else if (request instanceof DistrictImageUploadRequest) {
                ((DistrictImageUploadResponse) response).json = uploaded(((DistrictImageUploadRequest) request).path);
            } else if (request instanceof DistrictIDCardImageUploadRequest) {
                ((DistrictIDCardImageUploadResponse) response).json = uploaded(((DistrictIDCardImageUploadRequest) request).path);
            } else if (request instanceof DistrictMerchantsTagListSearchRequest) {
                for (DestinationStore.Item item : store.items("mtag")) {
                    if (item.poiType == ((DistrictMerchantsTagListSearchRequest) request).poiType) {
                        SecondTagItemModel tag = new SecondTagItemModel();
                        tag.tagId = item.id;
                        tag.tagName = item.title;
                        tag.firstTagName = item.desc;
                        ((DistrictMerchantsTagListSearchResponse) response).tagList.add(tag);
                    }
                }
            } else if (request instanceof DistrictMerchantsAddRequest) {
                // a place with its district, name, address and description waits to be checked
                DistrictMerchantsAddRequest add = (DistrictMerchantsAddRequest) request;
                DistrictMerchantsAddResponse result = (DistrictMerchantsAddResponse) response;
                if (me.length() == 0) {
                    result.resultMessage = "请先登录";
                } else if (add.districtId == 0 || add.nameCn.length() == 0 || add.address.length() == 0 || add.description.length() == 0) {
                    result.resultMessage = "请填写完整的商户信息";
                } else {
                    store.addedMerchants.add(me + "|" + add.poiType + "|" + add.nameCn + "|" + add.districtId + "|" + add.address);
                    result.resultStatus = 1;
                }
            } else if (request instanceof DistrictNoteDetailSearchRequest) {
                // a published journal read as its page: the texts are its content
                int id = ((DistrictNoteDetailSearchRequest) request).journalId;
                DistrictNoteDetailSearchResponse note = (DistrictNoteDetailSearchResponse) response;
                DestinationStore.Journal journal = store.journal(id);
                if (journal == null) {
                    throw new YouthServices.Failure("游记不存在");
                }
                note.districtNoteTitle = journal.title;
                note.districtNoteAuthor = "游友" + journal.authorUid;
                note.districtNoteContent = String.join("\n", journal.texts);
                note.coverImg = journal.coverImg;
                note.url = "http://m.gs.example/journal/" + journal.id;
                note.hasCollection = store.favorites(me).contains("2:" + journal.id);
                note.isLoved = store.loves(me).contains("7:" + journal.id);
            } else if (request instanceof DistrictFavoriteAddRequest) {
                // a like, once a user
                DistrictFavoriteAddRequest like = (DistrictFavoriteAddRequest) request;
                DistrictFavoriteAddResponse result = (DistrictFavoriteAddResponse) response;
                if (me.length() == 0) {
                    result.code = 1;
                    result.msg = "请先登录";
                } else if (!store.loves(me).add(like.favType + ":" + like.id)) {
                    result.code = 2;
                    result.msg = "已经喜欢过了";
                }
            } else if (request instanceof DistrictClaimMerchantsValidRequest) {
                // a local merchant's nickname is free unless a claim already took it (resultStatus 1)
                String name = ((DistrictClaimMerchantsValidRequest) request).merchantsName;
                ((DistrictClaimMerchantsValidResponse) response).resultStatus = store.claimedName(name) ? 1 : 0;
            } else if (request instanceof DistrictMerchantsClaimRequest) {
                // a claim with its uploaded pictures waits for review: a place's needs the ID card and
                // licence, a local merchant's the ID card, a free nickname and its cover
                DistrictMerchantsClaimRequest claim = (DistrictMerchantsClaimRequest) request;
                boolean local = claim.claimType == 1 || claim.claimType == 3;
                String name = local ? claim.localMerchantsMessageItemModel.merchantsName : claim.merchantsMessageItemModel.poiName;
                boolean complete = me.length() > 0 && claim.messageItemModel.cardPicId > 0 && claim.messageItemModel.telephone.length() > 0
                        && (local ? claim.localMerchantsMessageItemModel.coverImgId > 0 && !store.claimedName(name)
                        : claim.messageItemModel.licensePicId > 0 && claim.merchantsMessageItemModel.poiId > 0);
                if (complete) {
                    store.claims.add(me + "|" + claim.claimType + "|" + claim.merchantsMessageItemModel.poiId + "|" + name);
                    ((DistrictMerchantsClaimResponse) response).resultStatus = 1;
                }
            } else if (request instanceof DistrictMyLocalMerchantsQualificationSearchRequest) {
                int merchant = ((DistrictMyLocalMerchantsQualificationSearchRequest) request).merchantId;
                DistrictMyLocalMerchantsQualificationSearchResponse states = (DistrictMyLocalMerchantsQualificationSearchResponse) response;
                states.enterpriseStatus = store.qualification(merchant, 1);
                states.guideStatus = store.qualification(merchant, 2);
                states.driverStatus = store.qualification(merchant, 3);
            } else if (request instanceof DistrictLocalMerchantsQualificationAddRequest) {
                // a certification with its number and pictures (a company's: two, and its name) waits for review
                DistrictLocalMerchantsQualificationAddRequest add = (DistrictLocalMerchantsQualificationAddRequest) request;
                boolean complete = me.length() > 0 && add.loginNumber.length() > 0 && add.firstImageId > 0
                        && (add.typeCode != 1 || (add.secondImageId > 0 && add.companyName.length() > 0));
                if (complete && add.typeCode >= 1 && add.typeCode <= 3) {
                    store.qualifications.put(add.merchantId + ":" + add.typeCode, 1);
                    ((DistrictLocalMerchantsQualificationAddResponse) response).resultStatus = 1;
                }
            } else if (request instanceof DistrictJournalEditRequest) {
                ((DistrictJournalEditResponse) response).json = editJournal(me, ((DistrictJournalEditRequest) request).body);
            } else if (request instanceof DistrictTagListSearchRequest) {
                for (DestinationStore.Item item : store.items("tag")) {
                    JournalTagModel tag = new JournalTagModel();
                    tag.tagId = item.id;
                    tag.tagName = item.title;
                    ((DistrictTagListSearchResponse) response).journalTagList.add(tag);
                }
            } else if (request instanceof DistrictSuggestSearchRequest) {
                suggest((DistrictSuggestSearchRequest) request, (DistrictSuggestSearchResponse) response);
            } else if (request instanceof DistrictMyCommunityNumberSearchRequest) {
                DistrictMyCommunityNumberSearchResponse numbers = (DistrictMyCommunityNumberSearchResponse) response;
                for (DestinationStore.Message message : store.messages) {
                    if (message.read || !message.toUid.equals(me)) {
                        continue;
                    }
                    if (message.kind.equals("letter")) {
                        numbers.letterCount++;
                    } else if (message.kind.equals("info")) {
                        numbers.infoCount++;
                    } else if (message.kind.equals("activity")) {
                        numbers.activityCount++;
                    } else if (message.kind.equals("journal")) {
                        numbers.journalCount++;
                    }
                }
            }
        }
    }

    /** Keeps an uploaded picture (its address): the service's JSON with the picture's new id. */
    private String uploaded(String path) {
        if (path == null || path.length() == 0) {
            throw new YouthServices.Failure("图片不存在");
        }
        String url = path.contains("://") ? path : "file://" + path;
        int id = ++store.uploads;
        return "{\"success\":true,\"data\":[{\"data\":\"" + id + "\",\"fullUrl\":\"" + url
                + "\",\"thumbUrl\":\"" + url + "\",\"fileUrl\":\"" + url + "\",\"shootTime\":\"" + YouthStore.now() + "\"}]}";
    }

    /**
     * Publishes (Id 0) or updates the user's journal from the JSON the app sends: its title, days
     * (the nodes' dates), pictures (sent media) and texts; answers the JSON the app reads (TravelStatus 2:
     * the journal to update is gone).
     */
    private String editJournal(String me, String body) {
        try {
            org.json.JSONObject answer = new org.json.JSONObject();
            org.json.JSONObject status = new org.json.JSONObject();
            answer.put("ResponseStatus", status);
            if (me.length() == 0) {
                status.put("Ack", "Failure");
                return answer.toString();
            }
            org.json.JSONObject journalJson = new org.json.JSONObject(body);
            int id = journalJson.optInt("Id");
            DestinationStore.Journal journal = null;
            for (DestinationStore.Journal mine : store.journals(me)) {
                if (mine.id == id) {
                    journal = mine;
                }
            }
            org.json.JSONObject model = new org.json.JSONObject();
            String now = YouthStore.now();
            if (id > 0 && journal == null) {
                model.put("TravelStatus", 2);
            } else {
                if (journal == null) {
                    journal = store.addJournal(me, "", 0, 0);
                }
                journal.title = journalJson.optString("Title");
                journal.pics = 0;
                journal.texts.clear();
                java.util.Set<String> days = new java.util.HashSet<String>();
                org.json.JSONArray nodes = journalJson.optJSONArray("Nodes");
                for (int i = 0; nodes != null && i < nodes.length(); i++) {
                    org.json.JSONObject node = nodes.getJSONObject(i);
                    days.add(node.optString("Date").split(" ")[0]);
                    if (node.getJSONObject("Media").optInt("PhsId") > 0) {
                        journal.pics++;
                    } else if (node.optString("Text").length() > 0) {
                        journal.texts.add(node.optString("Text"));
                    }
                }
                journal.days = days.size();
                journal.version++;
                journal.publishTime = now;
                model.put("TravelStatus", 0);
            }
            model.put("Id", journal == null ? id : journal.id);
            model.put("Url", "http://m.gs.example/journal/" + model.getInt("Id"));
            model.put("Nickname", "游友" + me);
            model.put("UpdateTime", now);
            model.put("Version", journal == null ? 0 : journal.version);
            answer.put("Model", model);
            status.put("Ack", "Success");
            status.put("Extension", new org.json.JSONArray().put(new org.json.JSONObject().put("Key", "LastUpdateTime").put("Value", now)));
            return answer.toString();
        } catch (org.json.JSONException e) {
            throw new YouthServices.Failure("游记内容有误");
        }
    }

    private void main(String me, DistrictMainSearchRequest request, DistrictMainSearchResponse response) {
        for (DestinationStore.Item item : store.items("banner")) {
            response.bannerList.add(banner(item));
        }
        List<DestinationStore.Item> weekly = store.items("weekly");
        response.bannerItemModel = weekly.isEmpty() ? null : banner(weekly.get(0));
        for (DestinationStore.Item item : store.items("theme")) {
            if (item.flag == request.isDomestic) {
                HotThemeItemModel theme = new HotThemeItemModel();
                theme.title = item.title;
                theme.coverImgUrl = item.imageUrl;
                theme.linkUrl = item.linkUrl;
                response.hotThemeItemList.add(theme);
            }
        }
        for (DestinationStore.Item item : store.items("subject")) {
            SpecialSubjectItemModel subject = new SpecialSubjectItemModel();
            subject.subjectId = item.id;
            subject.title = item.title;
            subject.subtitle = item.desc;
            subject.coverImageUrl = item.imageUrl;
            subject.linkUrl = item.linkUrl;
            response.specialSubjectList.add(subject);
            if (item.flag) {
                response.newSpecialSubjectCount++;
            }
        }
        response.specialSubjectCount = response.specialSubjectList.size();
        for (DestinationStore.Item item : store.items("tolist")) {
            TolistItemModel list = new TolistItemModel();
            list.title = item.title;
            list.coverImgUrl = item.imageUrl;
            response.tolistList.add(list);
        }
        response.tolistCount = response.tolistList.size();
        List<DestinationStore.Item> tolistUrl = store.items("tolistUrl");
        response.tolistUrl = tolistUrl.isEmpty() ? "" : tolistUrl.get(0).linkUrl;
        // want: the destinations (favType 3) the user keeps in favourites; been: the districts of the places the user commented
        Set<Integer> been = new HashSet<Integer>();
        for (DestinationStore.Comment comment : store.comments(me, 0)) {
            DestinationStore.Poi poi = store.poi(comment.poiId);
            if (poi != null) {
                been.add(poi.districtId);
            }
        }
        int want = 0;
        for (String favorite : store.favorites(me)) {
            if (favorite.startsWith("3:")) {
                want++;
            }
        }
        response.wantCount = want;
        response.wendCount = been.size();
    }

    private static DistrictBannerItemModel banner(DestinationStore.Item item) {
        DistrictBannerItemModel banner = new DistrictBannerItemModel();
        banner.name = item.title;
        banner.desc = item.desc;
        banner.imgUrl = item.imageUrl;
        banner.linkUrl = item.linkUrl;
        return banner;
    }

    /** The districts by distance from the point, nearest first; distance in km limits them when above 0. */
    private void nearCities(DistrictNearCitySearchRequest request, DistrictNearCitySearchResponse response) {
        final double latitude = parse(request.latitude);
        final double longitude = parse(request.longitude);
        if (latitude == 0 && longitude == 0) {
            return;
        }
        double limit = parse(request.distance);
        List<DestinationStore.District> districts = new ArrayList<DestinationStore.District>(store.districts);
        Collections.sort(districts, new Comparator<DestinationStore.District>() {
            public int compare(DestinationStore.District a, DestinationStore.District b) {
                return Double.compare(km(a, latitude, longitude), km(b, latitude, longitude));
            }
        });
        int from = Math.max(request.pageIndex, 0) * Math.max(request.pageSize, 1);
        for (int i = from; i < districts.size() && response.citysList.size() < Math.max(request.pageSize, 1); i++) {
            DestinationStore.District district = districts.get(i);
            if (limit > 0 && km(district, latitude, longitude) > limit) {
                break;
            }
            response.citysList.add(city(district));
        }
    }

    /** The districts (resource type 3), then the places (their own type), whose names hold the keyword. */
    private void suggest(DistrictSuggestSearchRequest request, DistrictSuggestSearchResponse response) {
        List<DistrictSuggestSearchItemModel> found = new ArrayList<DistrictSuggestSearchItemModel>();
        String keyword = request.keyword == null ? "" : request.keyword.trim();
        if (keyword.length() > 0) {
            for (DestinationStore.District district : store.districts) {
                if (district.name.contains(keyword)) {
                    DistrictSuggestSearchItemModel item = new DistrictSuggestSearchItemModel();
                    item.resourceId = district.id;
                    item.name = district.name;
                    item.resourceType = 3;
                    item.extension = "district";
                    item.districtId = district.id;
                    item.isInChina = district.inChina;
                    found.add(item);
                }
            }
            for (DestinationStore.Poi poi : store.pois) {
                if (poi.name.contains(keyword)) {
                    DestinationStore.District district = store.district(poi.districtId);
                    DistrictSuggestSearchItemModel item = new DistrictSuggestSearchItemModel();
                    item.resourceId = poi.id;
                    item.name = poi.name;
                    item.resourceType = poi.resourceType;
                    item.extension = poi.extension;
                    item.districtId = poi.districtId;
                    item.districtName = district == null ? "" : district.name;
                    item.isInChina = district == null || district.inChina;
                    found.add(item);
                }
            }
        }
        response.totalCount = found.size();
        int size = request.pageSize > 0 ? request.pageSize : found.size();
        int from = Math.max(request.pageIndex, 0) * size;
        for (int i = from; i < found.size() && i < from + size; i++) {
            response.itemList.add(found.get(i));
        }
    }

    private static BaseDistrictInfoModel city(DestinationStore.District district) {
        BaseDistrictInfoModel city = new BaseDistrictInfoModel();
        city.districtId = district.id;
        city.districtName = district.name;
        city.isInChina = district.inChina;
        return city;
    }

    /** Page pageIndex (from 1) of the list. */
    /** the favourite kind (PoiType.favType, its suggestion code) of a comment resource type */
    private static int poiFavType(int cmtType) {
        int[] suggest = {1, 5, 8, 0, 10, 13, 14, 15};
        return cmtType >= 0 && cmtType < suggest.length ? suggest[cmtType] : -1;
    }

    private static SightCommentItemModel commentItem(String me, DestinationStore.Comment comment) {
        SightCommentItemModel item = new SightCommentItemModel();
        item.commentId = comment.id;
        item.poiId = comment.poiId;
        item.poiName = comment.poiName;
        item.resourceType = comment.resourceType;
        item.star = comment.star;
        item.commentContent = comment.content;
        item.commentTime = comment.time;
        item.time = comment.time.length() >= 8
                ? comment.time.substring(0, 4) + "-" + comment.time.substring(4, 6) + "-" + comment.time.substring(6, 8) : comment.time;
        item.averagePrice = comment.averagePrice;
        item.playTime = comment.playTime;
        item.clientAuth = comment.uid;
        item.commentUserName = "游友" + comment.uid;
        item.taste = comment.subScores[0];
        item.environment = comment.subScores[1];
        item.service = comment.subScores[2];
        item.validCount = comment.useful.size();
        item.userIsValid = comment.useful.contains(me);
        for (String url : comment.pictures) {
            DistrictPictrueItemModel picture = new DistrictPictrueItemModel();
            picture.pictrueUrl = url;
            picture.tinyPictrueUrl = url;
            item.commentPictruesList.add(picture);
        }
        return item;
    }

    /** The place's name, score, good rate, sub-scores, average price and star spread over its comments. */
    private void placeSummary(String me, int poiId, List<DestinationStore.Comment> all, DistrictSightCommentListSearchResponse list) {
        DestinationStore.Poi poi = store.poi(poiId);
        list.resourceName = poi == null ? "" : poi.name;
        int[] stars = new int[6];
        int[] subs = new int[3];
        int starSum = 0;
        int priceSum = 0;
        int priced = 0;
        for (DestinationStore.Comment comment : all) {
            stars[comment.star]++;
            starSum += comment.star;
            for (int i = 0; i < 3; i++) {
                subs[i] += comment.subScores[i];
            }
            if (comment.averagePrice > 0) {
                priceSum += comment.averagePrice;
                priced++;
            }
        }
        int n = all.size();
        list.commentScore = n == 0 ? "0" : String.format(java.util.Locale.US, "%.1f", starSum / (double) n);
        list.goodCommentRate = n == 0 ? "0" : String.valueOf((stars[4] + stars[5]) * 100 / n);
        list.averagePrice = String.valueOf(priced == 0 ? 0 : priceSum / priced);
        list.subScoreModel.score1 = n == 0 ? "0" : String.format(java.util.Locale.US, "%.1f", subs[0] / (double) n);
        list.subScoreModel.score2 = n == 0 ? "0" : String.format(java.util.Locale.US, "%.1f", subs[1] / (double) n);
        list.subScoreModel.score3 = n == 0 ? "0" : String.format(java.util.Locale.US, "%.1f", subs[2] / (double) n);
        list.commentItemCountModel.fiveStarCount = stars[5];
        list.commentItemCountModel.fourStarCount = stars[4];
        list.commentItemCountModel.threeStarCount = stars[3];
        list.commentItemCountModel.twoStarCount = stars[2];
        list.commentItemCountModel.oneStarCount = stars[1];
        list.rateItemModel.excellent = String.valueOf(n == 0 ? 0 : stars[5] * 100 / n);
        list.rateItemModel.veryGood = String.valueOf(n == 0 ? 0 : stars[4] * 100 / n);
        list.rateItemModel.average = String.valueOf(n == 0 ? 0 : stars[3] * 100 / n);
        list.rateItemModel.poor = String.valueOf(n == 0 ? 0 : stars[2] * 100 / n);
        list.rateItemModel.terrible = String.valueOf(n == 0 ? 0 : stars[1] * 100 / n);
    }

    private static <T> List<T> page(List<T> all, int pageIndex) {
        int from = Math.max(pageIndex - 1, 0) * PAGE;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(from + PAGE, all.size()));
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    static double km(DestinationStore.District d, double latitude, double longitude) {
        double dLat = Math.toRadians(d.latitude - latitude);
        double dLon = Math.toRadians(d.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(d.latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
