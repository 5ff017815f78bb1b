/*
 * Sends the feed-detail screen's network calls and writes their results into a
 * FeedDetailCacheBean: loading one feed, paging its comments, reporting it, adding and deleting
 * comments, and praising or deleting the feed through SquareHomeSender. Each method here validates
 * the feed id with a CheckValueInterface passed to checkValueAndGetSenderResul. Only when the
 * returned result allows sending does it build a request entity, wrap it in a ServiceRequest and
 * hand it to senderService with a SenderCallBack. The success callbacks change the shared bean:
 * sendGetFeedDetail installs a fresh bean.commentList, and paging, adding and deleting then grow
 * or shrink that same list and its commentCount.
 */
package ctrip.sender.square;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.CommentFeedRequest;
import ctrip.business.youth.CommentResponse;
import ctrip.business.youth.GetCommentsListRequest;
import ctrip.business.youth.GetCommentsListResponse;
import ctrip.business.youth.GetFeedDetailRequest;
import ctrip.business.youth.GetFeedDetailResponse;
import ctrip.business.youth.ReportFeedRequest;
import ctrip.business.youth.model.CommentDetailInfoModel;
import ctrip.business.youth.model.FeedDetailModel;
import ctrip.business.youth.model.FeedIdInformationModel;
import ctrip.business.youth.model.OperateCommentModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.square.FeedDetailCacheBean;

import java.util.ArrayList;

public class FeedDetailSender extends Sender {

    /**
     * Single shared instance, created lazily by getInstance on the first call and returned
     * unchanged on every later call.
     */
    private static FeedDetailSender instance;

    private FeedDetailSender() {
    }

    public static FeedDetailSender getInstance() {

        if (instance == null) {
            instance = new FeedDetailSender();
        }

        return instance;
    }

    /**
     * Loads one feed by id and, on success, copies the first returned FeedDetailModel field by
     * field into bean. A feedId of 0 fails the check, and no request is built.
     */
    public SenderResultModel sendGetFeedDetail(final FeedDetailCacheBean bean, final int feedId) {

        SenderResultModel senderResult = checkValueAndGetSenderResul(
                new CheckValueInterface() {

                    @Override
                    public boolean checkValue(String tagString,
                                              StringBuilder errorString) {

                        // Returning false with a message in errorString is the only way this check
                        // rejects a call; any non-zero id, negative included, passes.
                        if (feedId == 0) {
                            errorString.append("feedId can't be 0");
                            return false;
                        }

                        return true;
                    }
                }, "sendGetFeedDetail");

        if (senderResult.isCanSender()) {

            ServiceRequest feedDetailApi = ServiceRequest
                    .create();
            GetFeedDetailRequest request = new GetFeedDetailRequest();
            feedDetailApi.setRequestEntity(request);

            request.queryType = 0;

            FeedIdInformationModel feedIdInfo = new FeedIdInformationModel();
            feedIdInfo.feedId = feedId;

            // The API takes a list of ids, but this call always sends exactly one, and the
            // callback reads only the first detail in the response.
            ArrayList<FeedIdInformationModel> feedIdList = new ArrayList<FeedIdInformationModel>();
            feedIdList.add(feedIdInfo);
            request.feedIdList = feedIdList;

            SenderCallBack senderCallBack = new SenderCallBack() {

                @Override
                public boolean senderSuccess(SenderTask task, int index) {

                    // The response is taken from the task's result array at index and cast to
                    // GetFeedDetailResponse; the cast presumes this task carries only
                    // feedDetailApi.
                    ServiceResult response = task.getResponseEntityArr()[index];
                    GetFeedDetailResponse feedListResponse = (GetFeedDetailResponse) response
                            .getResponse();

                    // An empty detail list leaves every bean field as it was, yet the callback
                    // still returns true.
                    if (!feedListResponse.feedDetailList.isEmpty()) {

                        FeedDetailModel feed = feedListResponse.feedDetailList.get(0);

                        bean.feedID = feed.feedID;
                        bean.feedType = feed.feedType;
                        bean.uploadDateTime = feed.uploadDateTime;

                        bean.postUserInfo = feed.postUserInfoModel;
                        bean.imageList = feed.imageList;
                        bean.contentText = feed.content;
                        bean.MKTLink = feed.mKTLink;
                        bean.MKTText = feed.mKTText;

                        bean.praiseCount = feed.likes;
                        bean.praiseHeadList = feed.likeHeadList;
                        bean.isPraised = feed.isLike;

                        // Comments are copied into a new list owned by the bean. The later addAll
                        // in sendGetMoreComment and the insert and remove in sendCommentOpertion
                        // then change this list and not the response's commentsList.
                        ArrayList<CommentDetailInfoModel> commentList = new ArrayList<CommentDetailInfoModel>();
                        commentList.addAll(feed.commentsList);
                        bean.commentCount = feed.comments;
                        bean.commentList = commentList;
                        // feed.comments is the total count, while the list holds only the comments
                        // returned with the detail. For example, 10 returned out of 37 gives true,
                        // and 37 out of 37 gives false.
                        bean.hasMoreComment = (commentList.size() < feed.comments);

                        bean.isEssence = feed.isEssence;
                        bean.topicID = feed.topicID;
                        bean.topicName = feed.topicName;
                        bean.poiInfoModel = feed.poiInfoModel;

                    }

                    return true;
                }

                @Override
                public boolean senderFail(SenderTask task, int index) {

                    return false;
                }

            };

            senderService(senderResult, senderCallBack, feedDetailApi);


        }

        // The result is returned whether or not the check passed, so callers can read its state;
        // bean fields change only inside the success callback.
        return senderResult;
    }

    /**
     * Fetches the next page of comments for feedID and appends it to bean.commentList. That list
     * must be non-null, because its size is read before sending.
     */
    public SenderResultModel sendGetMoreComment(final FeedDetailCacheBean bean, final int feedID) {

        SenderResultModel senderResult = checkValueAndGetSenderResul(
                new CheckValueInterface() {

                    @Override
                    public boolean checkValue(String tagString,
                                              StringBuilder errorString) {

                        if (feedID == 0) {
                            errorString.append("feedId can't be 0");
                            return false;
                        }

                        return true;
                    }
                }, "sendGetMoreComment");

        if (senderResult.isCanSender()) {

            ServiceRequest feedDetailApi = ServiceRequest
                    .create();
            GetCommentsListRequest feedRequest = new GetCommentsListRequest();
            feedDetailApi.setRequestEntity(feedRequest);

            feedRequest.feedID = feedID;
            // Page size of 25. The callback uses the same 25 to set hasMoreComment, so the two
            // numbers must change together.
            feedRequest.count = 25;

            // Paging resumes after the commentID of the last comment held, and an empty list sends
            // 0. Comments added through sendCommentOpertion are inserted at index 0, so the cursor
            // stays on the tail of the paged list unless the list held nothing else.
            if (bean.commentList.size() > 0) {
                feedRequest.lastGetId = bean.commentList.get(bean.commentList.size() - 1).commentID;
            } else {
                feedRequest.lastGetId = 0;
            }

            SenderCallBack senderCallBack = new SenderCallBack() {

                @Override
                public boolean senderSuccess(SenderTask task, int index) {

                    ServiceResult response = task.getResponseEntityArr()[index];
                    GetCommentsListResponse commentsListResponse = (GetCommentsListResponse) response.getResponse();

                    if (!commentsListResponse.commentsList.isEmpty()) {
                        bean.commentList.addAll(commentsListResponse.commentsList);
                    }
                    // A short page ends paging: 12 comments gives false. Exactly 25 gives true
                    // even when none remain, so one more request is needed to find the end.
                    if (commentsListResponse.commentsList.size() < 25) {
                        bean.hasMoreComment = false;
                    } else {
                        bean.hasMoreComment = true;
                    }

                    return true;
                }

                @Override
                public boolean senderFail(SenderTask task, int index) {

                    return false;
                }

            };

            senderService(senderResult, senderCallBack, feedDetailApi);

        }

        return senderResult;
    }

    /**
     * Reports feedID on behalf of the current user, whose id is read from BusinessController under
     * CacheKeyEnum.user_id. The zero check uses its own error text.
     */
    public SenderResultModel sendReportFeed(final FeedDetailCacheBean bean, final int feedID) {

        SenderResultModel sendResult = checkValueAndGetSenderResul(
                new CheckValueInterface() {

                    @Override
                    public boolean checkValue(String tagString,
                                              StringBuilder errorString) {

                        if (feedID == 0) {
                            errorString.append("reportFeedId can't be 0");
                            return false;
                        }

                        return true;
                    }
                }, "sendReportFeed");

        if (sendResult.isCanSender()) {
            ServiceRequest praiseFeedApi = ServiceRequest
                    .create();
            ReportFeedRequest praiserequest = new ReportFeedRequest();
            praiseFeedApi.setRequestEntity(praiserequest);

            praiserequest.feedID = feedID;
            // doReport is always true here, so this method only files reports and never withdraws
            // one.
            praiserequest.doReport = true;
            praiserequest.uID = BusinessController.getAttribute(CacheKeyEnum.user_id);

            senderService(sendResult, new SenderCallBack() {

                @Override
                public boolean senderSuccess(SenderTask task, int index) {

                    ServiceResult response = task.getResponseEntityArr()[index];

                    // TODO : 举报Feed 回调

                    return true;
                }

                @Override
                public boolean senderFail(SenderTask task, int index) {

                    return false;
                }

            }, praiseFeedApi);
        }

        return sendResult;
    }

    /**
     * Praise, unpraise and delete are handled by the SquareHomeSender singleton, which receives
     * this detail bean directly. Their validation and cache updates are whatever that sender
     * applies.
     */
    public SenderResultModel sendAddPraise(FeedDetailCacheBean bean, int feedId) {
        return SquareHomeSender.getInstance().sendAddPraise(bean, feedId);
    }

    public SenderResultModel sendCancelPraise(FeedDetailCacheBean bean, int feedId) {
        return SquareHomeSender.getInstance().sendCancelPraise(bean, feedId);
    }

    public SenderResultModel sendDeleteFeed(FeedDetailCacheBean bean, int feedId) {
        return SquareHomeSender.getInstance().sendDeleteFeed(bean, feedId);
    }


    /**
     * Adds a comment to feedId, passing commentID through unchanged into the operation model
     * alongside the text.
     */
    public SenderResultModel sendAddComment(FeedDetailCacheBean bean, int feedId, int commentID, String commentText) {
        return sendCommentOpertion("sendAddComment", bean, feedId, commentID, commentText, true);
    }

    /**
     * Deletion reuses the same request type with empty text. Only feedId is validated, so a
     * commentID that matches nothing is still sent.
     */
    public SenderResultModel sendDeleteComment(FeedDetailCacheBean bean, int feedId, int commentID) {
        return sendCommentOpertion("sendDeleteComment", bean, feedId, commentID, "", false);
    }

    // 评论 -----------------------------------------------------------------------------------
    private SenderResultModel sendCommentOpertion(String operation,
                                                  final FeedDetailCacheBean bean, final int feedId, final int commentID, String commentText,
                                                  final Boolean addFlag) {

        // Shared body of add and delete. It builds one OperateCommentModel whose operateType is 0
        // for add and 1 for delete, sends it in a CommentFeedRequest and patches bean on success.
        // addFlag is a Boolean unboxed in two places, so it must not be null; both wrappers pass
        // literal values.
        SenderResultModel senderResult = checkValueAndGetSenderResul(
                new CheckValueInterface() {

                    @Override
                    public boolean checkValue(String tagString,
                                              StringBuilder errorString) {

                        if (feedId == 0) {
                            errorString.append("feedId can't be 0");
                            return false;
                        }

                        return true;
                    }
                }, operation);

        if (senderResult.isCanSender()) {

            ServiceRequest commentFeedApi = ServiceRequest
                    .create();
            CommentFeedRequest praiserequest = new CommentFeedRequest();
            commentFeedApi.setRequestEntity(praiserequest);

            OperateCommentModel operateCommentModel = new OperateCommentModel();
            operateCommentModel.feedId = feedId;
            operateCommentModel.commentID = commentID;
            operateCommentModel.operateType = (addFlag) ? 0 : 1;
            operateCommentModel.comment = commentText;
            // The request carries a list, but one operation is sent per call, and the add callback
            // reads only the first returned comment.
            ArrayList<OperateCommentModel> operateCommentList = new ArrayList<OperateCommentModel>();
            operateCommentList.add(operateCommentModel);

            praiserequest.operateCommentList = operateCommentList;

            senderService(senderResult, new SenderCallBack() {

                @Override
                public boolean senderSuccess(SenderTask task, int index) {

                    ServiceResult response = task.getResponseEntityArr()[index];
                    CommentResponse praiseResponse = (CommentResponse) response.getResponse();

                    if (addFlag) {
                        // 添加评论的回调处理
                        if (!praiseResponse.commentsList.isEmpty()) {
                            // The server's copy of the new comment, not the local text, is
                            // inserted at index 0 and the total is incremented; an empty response
                            // list changes neither.
                            CommentDetailInfoModel comment = praiseResponse.commentsList.get(0);
                            bean.commentList.add(0, comment);
                            bean.commentCount++;
                        }

                    } else {
                        // 删除评论的回调处理
                        for (CommentDetailInfoModel obj : bean.commentList) {
                            // Only the first comment with a matching id is removed. The break is
                            // required because continuing a for-each loop after removing from the
                            // list being iterated throws ConcurrentModificationException on an
                            // ArrayList such as the one sendGetFeedDetail installs.
                            if (obj.commentID == commentID) {
                                bean.commentList.remove(obj);
                                // commentCount drops only when a match is found, so deleting a
                                // comment that is not in the loaded pages leaves the count
                                // unchanged.
                                bean.commentCount--;
                                break;
                            }
                        }
                    }

                    return true;
                }

                @Override
                public boolean senderFail(SenderTask task, int index) {

                    return false;
                }

            }, commentFeedApi);
        }

        return senderResult;
    }
}
