/*
 * Posts one new feed built from text, images, a mktId and a POI, and stores the feed the server
 * returns in a SendFeedCacheBean. sendSubmitFeed wraps a single FeedPostModel in a PostFeedRequest
 * and sends it through senderService. The success callback writes the first returned feed to
 * bean.FeedModel.
 */
package ctrip.sender.square;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.PostFeedRequest;
import ctrip.business.youth.PostFeedResponse;
import ctrip.business.youth.model.FeedPostModel;
import ctrip.business.youth.model.PostImageModel;
import ctrip.business.youth.model.poiInformationModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.square.SendFeedCacheBean;

import java.util.ArrayList;

public class SendFeedSender extends Sender {

    private static SendFeedSender instance;

    private SendFeedSender() {
    }

    public static SendFeedSender getInstance() {

        if (instance == null) {
            instance = new SendFeedSender();
        }

        return instance;
    }

    public SenderResultModel sendSubmitFeed(final SendFeedCacheBean bean, ArrayList<PostImageModel> postImageList,
                                            String contentString, int mktId, poiInformationModel poiInformationModel) {

        // No field is validated here, so every call goes on to the isCanSender test.
        SenderResultModel senderResult = checkValueAndGetSenderResul(
                new CheckValueInterface() {

                    @Override
                    public boolean checkValue(String tagString,
                                              StringBuilder errorString) {

                        return true;
                    }
                }, "sendSubmitFeed");

        if (senderResult.isCanSender()) {

            ServiceRequest praiseFeedApi = ServiceRequest
                    .create();
            PostFeedRequest praiserequest = new PostFeedRequest();
            praiseFeedApi.setRequestEntity(praiserequest);

            FeedPostModel feedPostModel = new FeedPostModel();
            feedPostModel.content = contentString;
            feedPostModel.postImageList = postImageList;
            // A mktId of -1 selects postType 0, and any other value selects postType 1. postTypeID
            // is set to mktId in both cases, so -1 is still sent; for example, mktId 12 gives
            // postType 1 with postTypeID 12.
            feedPostModel.postType = (mktId == -1) ? 0 : 1;
            feedPostModel.postTypeID = mktId;
            feedPostModel.poiInfoModel = poiInformationModel;

            ArrayList<FeedPostModel> modelList = new ArrayList<FeedPostModel>();
            modelList.add(feedPostModel);

            praiserequest.feedPostList = modelList;

            senderService(senderResult, new SenderCallBack() {

                @Override
                public boolean senderSuccess(SenderTask task, int index) {

                    ServiceResult response = task.getResponseEntityArr()[index];
                    PostFeedResponse praiseResponse = (PostFeedResponse) response
                            .getResponse();

                    // An empty feed list leaves bean.FeedModel unchanged while the callback still
                    // returns true, so callers should not assume FeedModel was refreshed.
                    if (!praiseResponse.feedImformationList.isEmpty()) {

                        bean.FeedModel = praiseResponse.feedImformationList.get(0);
                    }

                    return true;
                }

                @Override
                public boolean senderFail(SenderTask task, int index) {
                    return false;
                }

            }, praiseFeedApi);
        }

        return senderResult;
    }

}
