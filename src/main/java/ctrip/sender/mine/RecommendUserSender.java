/*
 * Builds and sends paged requests for a list of recommended users, then writes each response into
 * a RecommendUserCacheBean. The request's page is chosen from how many users the bean already
 * holds, and the response callback either appends to that list or replaces it. The callback then
 * sets the bean's hasMore flag from the size of the returned page. Following a user is passed on
 * to FansFollowsSender, and one shared instance is reached through getInstance.
 */
package ctrip.sender.mine;

import ctrip.business.ResourceRecycler;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.GetRecommendUserListRequest;
import ctrip.business.youth.GetRecommendUserListResponse;
import ctrip.business.youth.model.RecommendUserDetailInformationModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.mine.RecommendUserCacheBean;

import java.util.ArrayList;

public class RecommendUserSender extends Sender {
    /**
     * Created lazily on the first getInstance call and reused by later calls.
     */
    private static RecommendUserSender instance;

    private RecommendUserSender() {
    }

    public static RecommendUserSender getInstance() {
        if (instance == null) {
            instance = new RecommendUserSender();
        }
        return instance;
    }

    /**
     * 获取 推荐用户列表
     *
     * @param isAppend true 时获取下一页并追加，否则获取第一页
     */
    public SenderResultModel sendGetRecommendUser(final RecommendUserCacheBean recommendUserCacheBean, final Boolean isAppend) {
        // The check callback accepts any input, so whether a request is sent rests on what
        // checkValueAndGetSenderResul returns.
        final SenderResultModel senderResultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String errorMsg, StringBuilder checkResult) {
                return true;
            }
        }, "sendGetRecommendUser");

        if (senderResultModel.isCanSender()) {
            ServiceRequest businessRequestBundle1 = ServiceRequest.create();
            GetRecommendUserListRequest recommendUserListRequest = new GetRecommendUserListRequest();
            recommendUserListRequest.queryUid = BusinessController
                    .getAttribute(CacheKeyEnum.user_id);
            recommendUserListRequest.count = 0;
            businessRequestBundle1.setRequestEntity(recommendUserListRequest);
            // isAppend is a Boolean that is unboxed here, so it must not be null.
            if (isAppend) {
                //得到下一页（每页 25 条）
                if (!recommendUserCacheBean.recommendUserList.isEmpty()) {
                    // The page number comes from the count of users already cached, at 25 per
                    // page. For example, 50 cached users give 50 / 25 + 1 = 3, and 30 give 2.
                    recommendUserListRequest.pageId = recommendUserCacheBean.recommendUserList.size() / 25 + 1;
                }
            } else {
                //得到第一页
                recommendUserListRequest.pageId = 1;
            }

            ResourceRecycler.recycle(businessRequestBundle1);
            senderService(senderResultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask,
                                             int responseIndex) {
                    ServiceResult[] responseEntities = senderTask
                            .getResponseEntityArr();
                    ServiceResult responseEntity = responseEntities[responseIndex];
                    GetRecommendUserListResponse getRecommendUserListResponse = (GetRecommendUserListResponse) responseEntity.getResponse();
                    ResourceRecycler.recycle(responseEntity);
                    if (isAppend) {
                        // Appending keeps the users already loaded and adds the new page after
                        // them.
                        recommendUserCacheBean.recommendUserList.addAll(getRecommendUserListResponse.recommendUserList);

                    } else {
                        // A new list is assigned to the bean, so any reference to the old list
                        // keeps its old contents.
                        ArrayList<RecommendUserDetailInformationModel> tempList = new ArrayList<RecommendUserDetailInformationModel>();
                        tempList.addAll(getRecommendUserListResponse.recommendUserList);
                        recommendUserCacheBean.recommendUserList = tempList;
                    }
                    // A short page means there is nothing after it. 24 returned users set hasMore
                    // to false, and 25 set it to true.
                    if (getRecommendUserListResponse.recommendUserList.size() < 25) {
                        recommendUserCacheBean.hasMore = false;
                    } else {
                        recommendUserCacheBean.hasMore = true;
                    }
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask,
                                          int responseIndex) {
                    // On failure the cached list and hasMore flag are left as they were.
                    return false;
                }

            }, businessRequestBundle1);

        }
        return senderResultModel;
    }

    /**
     * 关注用户
     */
    public SenderResultModel sendFollowUser(RecommendUserCacheBean followsCacheBean, String bUserId, int isFollow) {
        // Hands the request to the FansFollowsSender singleton with the same arguments and returns
        // its result.
        return FansFollowsSender.getInstance().sendFollowUser(followsCacheBean, bUserId, isFollow);
    }

}
