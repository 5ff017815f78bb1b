/*
 * Loads a topic's feed list and, on a fresh load, the topic's details, and writes both into a
 * caller-supplied TopicDetailCacheBean. sendGetTopicFeedList builds the requests and hands them to
 * the inherited senderService along with one callback. That callback updates the cache bean's feed
 * list, hasMore flag and topic content as each response arrives. It tells the two responses apart
 * by index, which follows the order in which the requests were passed.
 */
package ctrip.sender.square;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.GetFeedListRequest;
import ctrip.business.youth.GetFeedListResponse;
import ctrip.business.youth.GetTopicDetailRequest;
import ctrip.business.youth.GetTopicDetailResponse;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.square.TopicDetailCacheBean;

import java.util.ArrayList;

public class TopicDetailSender extends Sender {

    private static TopicDetailSender instance;

    private TopicDetailSender() {
    }

    /**
     * Creates the single instance on the first call and returns that same instance on every later
     * call.
     */
    public static TopicDetailSender getInstance() {
        if (TopicDetailSender.instance == null)
            TopicDetailSender.instance = new TopicDetailSender();

        return TopicDetailSender.instance;
    }

    /**
     * isAppendTopicFeedList must be non-null because it is unboxed. True pages on from the cached
     * list; false reloads from the start and also refetches the topic details.
     */
    public SenderResultModel sendGetTopicFeedList(final TopicDetailCacheBean cacheBean, final int topicID,
                                                  final Boolean isAppendTopicFeedList) {
        // No parameter check is done for this request, because checkValue accepts unconditionally.
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {

            public boolean checkValue(String requestParameter, StringBuilder exceptionStringBuilder) {
                return true;
            }
        }, "sendGetTopicFeedList");

        if (resultModel.isCanSender()) {
            ServiceRequest feedListApiRequest = ServiceRequest.create();
            GetFeedListRequest feedListRequestEntity = new GetFeedListRequest();
            feedListApiRequest.setRequestEntity(feedListRequestEntity);
            feedListRequestEntity.queryType = 0;
            feedListRequestEntity.squareType = 4;
            feedListRequestEntity.squareTypeId = topicID;
            // When appending to an empty cached list, lastGetId is not set here and keeps the
            // request entity's own initial value.
            if (isAppendTopicFeedList.booleanValue()) {
                // continue after the last feed already loaded
                if (!cacheBean.feedListModel.feedList.isEmpty()) {
                    feedListRequestEntity.lastGetId = cacheBean.feedListModel.feedList
                            .get(cacheBean.feedListModel.feedList.size() - 1).feedID;
                }
            } else {
                feedListRequestEntity.lastGetId = 0;
            }

            // The topic detail request is built on every call but sent only on a fresh load.
            ServiceRequest topicDetailApiRequest = ServiceRequest.create();
            GetTopicDetailRequest topicDetailRequest = new GetTopicDetailRequest();
            topicDetailApiRequest.setRequestEntity(topicDetailRequest);
            topicDetailRequest.topicID = topicID;

            SenderCallBack callBack = new SenderCallBack() {

                // Index 0 is the feed list response because that request is passed first. Any
                // other index is the topic detail response, which arrives only on a fresh load.
                public boolean senderSuccess(SenderTask senderTask, int responseIndex) {
                    ServiceResult apiResponse = senderTask.getResponseEntityArr()[responseIndex];
                    if (responseIndex == 0) {
                        GetFeedListResponse responseEntity = (GetFeedListResponse) apiResponse
                                .getResponse();
                        if (isAppendTopicFeedList
                                .booleanValue()) {
                            cacheBean.feedListModel.feedList
                                    .addAll(responseEntity.feedInformationList);
                        } else {
                            // A fresh load swaps in a new ArrayList of the returned feeds instead
                            // of clearing the old list in place.
                            ArrayList<FeedInformationModel> currentFeedArray = new ArrayList<FeedInformationModel>();
                            currentFeedArray
                                    .addAll(responseEntity.feedInformationList);
                            cacheBean.feedListModel.feedList = currentFeedArray;
                        }
                        // hasMore compares the loaded count with the server's total. For example,
                        // 20 cached feeds plus 20 appended against a total of 45 gives 40 < 45, so
                        // hasMore is true.
                        cacheBean.feedListModel.hasMore = cacheBean.feedListModel.feedList
                                .size() < responseEntity.total;
                    } else {
                        GetTopicDetailResponse responseEntity = (GetTopicDetailResponse) apiResponse
                                .getResponse();
                        // A null topic model leaves the previously cached topic content untouched.
                        if (responseEntity.topicInformationModel != null) {
                            cacheBean.topicContent = responseEntity.topicInformationModel;
                        }
                    }
                    return true;
                }

                public boolean senderFail(SenderTask senderTask, int responseIndex) {
                    return false;
                }
            };
            // Appending sends only the feed list request, so the callback then sees only index 0.
            if (isAppendTopicFeedList.booleanValue()) {
                senderService(resultModel, callBack, feedListApiRequest);
            } else {
                senderService(resultModel, callBack, feedListApiRequest, topicDetailApiRequest);
            }
        }
        return resultModel;
    }

    public SenderResultModel sendGetTopicFeedListFromUrl(TopicDetailCacheBean cacheBean, String topicID) {
        // Always performs a fresh load. Integer.valueOf throws NumberFormatException if topicID is
        // not a decimal integer.
        return sendGetTopicFeedList(cacheBean, Integer.valueOf(topicID), Boolean.valueOf(false));
    }
}
