// Stand-in for the remote business backend's youth services (80xxxxxx): each request is answered from YouthStore, which the requests fill.
package ctrip.stub.server;

import ctrip.business.CtripBusinessBean;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.youth.*;
import ctrip.business.youth.model.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YouthServices {

    /** A business failure: the response goes back with result "failed" and this text. */
    static class Failure extends RuntimeException {
        /** when not 0, the answer is an error frame of this code (for services whose answer carries no result) */
        final int errorCode;

        Failure(String message) {
            this(0, message);
        }

        Failure(int errorCode, String message) {
            super(message);
            this.errorCode = errorCode;
        }
    }

    private static final Class<?>[] REQUESTS = {
            YouthGetInviteRelateInformationRequest.class, QueryRewardInviteInfoRequest.class, YouthBindInviteCodeRequest.class,
            UpdateLoginStatusRequest.class, GetFeedListRequest.class, GetFeedDetailRequest.class, PostFeedRequest.class,
            DelFeedRequest.class, OpsGetFeedListRequest.class, ShareFeedRequest.class, GetTopicListRequest.class,
            ReportFeedRequest.class, GetTopicDetailRequest.class, GetPoiDetailRequest.class, GetUserInfoRequest.class,
            FollowUserRequest.class, UpdateUserProfileRequest.class, GetUserProfileStatusRequest.class,
            UpdateUserPortraitRequest.class, GetFansFollowsListRequest.class, BlockPMUserRequest.class,
            GetFriendListRequest.class, GetWeiBoFriendListRequest.class, GetWeiBoUIDRequest.class,
            GetRecommendUserListRequest.class, GetPhoneContactFriendListRequest.class, UpdateUserSpaceThemeRequest.class,
            LikeFeedRequest.class, CommentFeedRequest.class, GetCommentsListRequest.class, GetLikesListRequest.class,
            GetNotificationsRequest.class, ReadNewMsgRequest.class, PrivateMsgDetailRequest.class,
            SendPrivateMessageRequest.class, DeleteMessagesRequest.class, OperateMessageStatusRequest.class,
            SummerActivityRankInfoRequest.class, GetInvitationActivityPrizeRequest.class, SuggestSchoolRequest.class,
            GetEncryptedTokenRequest.class, GetCampusBusTourListRequest.class, SuggestPoiListRequest.class
    };

    private static final int PAGE = 25;

    final YouthStore store;

    private final Map<String, Class<? extends CtripBusinessBean>> requestClasses = new HashMap<String, Class<? extends CtripBusinessBean>>();

    @SuppressWarnings("unchecked")
    YouthServices(YouthStore store) {
        this.store = store;
        YouthStubServer.byServiceCode(requestClasses, REQUESTS);
    }

    Class<? extends CtripBusinessBean> requestClass(String serviceCode) {
        return requestClasses.get(serviceCode);
    }

    /** XRequest -> XResponse by name; the comment service answers with CommentResponse. */
    @SuppressWarnings("unchecked")
    Class<? extends CtripBusinessBean> responseClass(Class<?> requestClass) throws ClassNotFoundException {
        if (requestClass == CommentFeedRequest.class) {
            return CommentResponse.class;
        }
        String name = requestClass.getName();
        return (Class<? extends CtripBusinessBean>) Class.forName(name.substring(0, name.lastIndexOf("Request")) + "Response");
    }

    void handle(YouthStubServer.Head head, CtripBusinessBean request, CtripBusinessBean response) {
        synchronized (store) {
            String me = head.userId == null ? "" : head.userId;
            if (request instanceof GetFeedListRequest) {
                feedList(me, (GetFeedListRequest) request, (GetFeedListResponse) response);
            } else if (request instanceof GetFeedDetailRequest) {
                for (FeedIdInformationModel id : ((GetFeedDetailRequest) request).feedIdList) {
                    ((GetFeedDetailResponse) response).feedDetailList.add(feedDetail(feed(id.feedId), me));
                }
            } else if (request instanceof PostFeedRequest) {
                postFeed(login(me), (PostFeedRequest) request, (PostFeedResponse) response);
            } else if (request instanceof DelFeedRequest) {
                for (FeedIdInformationModel id : ((DelFeedRequest) request).feedIdList) {
                    ResultInformationModel result = new ResultInformationModel();
                    result.feedId = id.feedId;
                    YouthStore.Feed feed = store.feeds.get(id.feedId);
                    result.status = feed != null && feed.posterUid.equals(me) ? 0 : 1;
                    if (result.status == 0) {
                        deleteFeed(feed);
                    }
                    ((DelFeedResponse) response).resultList.add(result);
                }
            } else if (request instanceof OpsGetFeedListRequest) {
                opsFeedList((OpsGetFeedListRequest) request, (OpsGetFeedListResponse) response);
            } else if (request instanceof ShareFeedRequest) {
                feed(((ShareFeedRequest) request).feedId).shares++;
            } else if (request instanceof GetTopicListRequest) {
                topicList((GetTopicListRequest) request, (GetTopicListResponse) response);
            } else if (request instanceof ReportFeedRequest) {
                ReportFeedRequest report = (ReportFeedRequest) request;
                YouthStore.Feed feed = feed(report.feedID);
                String uid = empty(report.uID) ? login(me) : report.uID;
                if (report.doReport) {
                    feed.reporters.add(uid);
                } else {
                    feed.reporters.remove(uid);
                }
            } else if (request instanceof GetTopicDetailRequest) {
                ReferenceData.Row topic = store.reference.find("topic", ((GetTopicDetailRequest) request).topicID);
                if (topic == null) {
                    throw new Failure("话题不存在");
                }
                ((GetTopicDetailResponse) response).topicInformationModel = topicModel(topic, false);
            } else if (request instanceof GetPoiDetailRequest) {
                poiDetail((GetPoiDetailRequest) request, (GetPoiDetailResponse) response);
            } else if (request instanceof GetUserInfoRequest) {
                for (UserInformationModel user : ((GetUserInfoRequest) request).userList) {
                    ((GetUserInfoResponse) response).userInfoList.add(userDetail(store.user(user.uID), me));
                }
            } else if (request instanceof FollowUserRequest) {
                for (FollowUserInfoModel follow : ((FollowUserRequest) request).followUserList) {
                    follow(empty(follow.userId) ? login(me) : follow.userId, follow.toUserId, follow.follow == 0);
                }
            } else if (request instanceof UpdateUserProfileRequest) {
                for (UpdateUserInfoModel update : ((UpdateUserProfileRequest) request).updateUserInfoList) {
                    YouthStore.User user = updateProfile(empty(update.uID) ? login(me) : update.uID, update);
                    NewUserInforModel brief = new NewUserInforModel();
                    brief.basicInfoModel = basic(user);
                    brief.personalInfoModel = personal(user);
                    ((UpdateUserProfileResponse) response).userBriefInforList.add(brief);
                }
            } else if (request instanceof GetUserProfileStatusRequest) {
                profileStatus(me, (GetUserProfileStatusRequest) request, (GetUserProfileStatusResponse) response);
            } else if (request instanceof UpdateUserPortraitRequest) {
                UpdateUserPortraitRequest portrait = (UpdateUserPortraitRequest) request;
                YouthStore.User user = store.user(empty(portrait.userId) ? login(me) : portrait.userId);
                user.portraitUrl = portrait.imageUrl;
                user.portraitId = store.newId();
            } else if (request instanceof GetFansFollowsListRequest) {
                fansFollows((GetFansFollowsListRequest) request, (GetFansFollowsListResponse) response);
            } else if (request instanceof BlockPMUserRequest) {
                for (BlockPMUserInfoModel block : ((BlockPMUserRequest) request).blockPMUserList) {
                    String key = (empty(block.userId) ? login(me) : block.userId) + ">" + block.toUserId;
                    if (block.isBlock == 0) {
                        store.blocks.add(key);
                    } else {
                        store.blocks.remove(key);
                    }
                }
            } else if (request instanceof GetFriendListRequest) {
                friendList(me, (GetFriendListRequest) request, (GetFriendListResponse) response);
            } else if (request instanceof GetWeiBoFriendListRequest) {
                weiboFriends(me, (GetWeiBoFriendListRequest) request, (GetWeiBoFriendListResponse) response);
            } else if (request instanceof GetWeiBoUIDRequest) {
                String uid = ((GetWeiBoUIDRequest) request).uID;
                ((GetWeiBoUIDResponse) response).weiBoUID = store.user(empty(uid) ? login(me) : uid).weiboUid;
            } else if (request instanceof GetRecommendUserListRequest) {
                recommendUsers(me, (GetRecommendUserListRequest) request, (GetRecommendUserListResponse) response);
            } else if (request instanceof GetPhoneContactFriendListRequest) {
                phoneContacts(me, (GetPhoneContactFriendListRequest) request, (GetPhoneContactFriendListResponse) response);
            } else if (request instanceof UpdateUserSpaceThemeRequest) {
                UpdateUserSpaceThemeRequest theme = (UpdateUserSpaceThemeRequest) request;
                store.user(empty(theme.userId) ? login(me) : theme.userId).spaceTheme = theme.bgImgUrl;
            } else if (request instanceof LikeFeedRequest) {
                for (FeedLikeInformationModel like : ((LikeFeedRequest) request).feedLikeList) {
                    like(login(me), feed(like.feedId), like.like == 0);
                }
            } else if (request instanceof CommentFeedRequest) {
                for (OperateCommentModel operation : ((CommentFeedRequest) request).operateCommentList) {
                    CommentDetailInfoModel comment = comment(login(me), operation);
                    if (comment != null) {
                        ((CommentResponse) response).commentsList.add(comment);
                    }
                }
            } else if (request instanceof GetCommentsListRequest) {
                commentsList((GetCommentsListRequest) request, (GetCommentsListResponse) response);
            } else if (request instanceof GetLikesListRequest) {
                likesList(me, (GetLikesListRequest) request, (GetLikesListResponse) response);
            } else if (request instanceof GetNotificationsRequest) {
                notifications(login(me), ((GetNotificationsRequest) request).notificationType, (GetNotificationsResponse) response);
            } else if (request instanceof ReadNewMsgRequest) {
                readMessages(me, (ReadNewMsgRequest) request, (ReadNewMsgResponse) response);
            } else if (request instanceof PrivateMsgDetailRequest) {
                privateMessages((PrivateMsgDetailRequest) request, ((PrivateMsgDetailResponse) response).pMDetailList);
            } else if (request instanceof SendPrivateMessageRequest) {
                sendPrivateMessage((SendPrivateMessageRequest) request, ((SendPrivateMessageResponse) response).pMDetailList);
            } else if (request instanceof DeleteMessagesRequest) {
                deleteMessages(login(me), (DeleteMessagesRequest) request, (DeleteMessagesResponse) response);
            } else if (request instanceof OperateMessageStatusRequest) {
                messageStatus((OperateMessageStatusRequest) request);
            } else if (request instanceof SummerActivityRankInfoRequest) {
                rank((SummerActivityRankInfoResponse) response);
            } else if (request instanceof YouthGetInviteRelateInformationRequest) {
                YouthGetInviteRelateInformationRequest invite = (YouthGetInviteRelateInformationRequest) request;
                YouthInviteRelateInformationModel model = new YouthInviteRelateInformationModel();
                model.inviteTitle = "邀请好友";
                model.inviteContent = "我的邀请码：" + inviteCode(device(head, invite.deviceToken));
                ((YouthGetInviteRelateInformationResponse) response).inviteRelateInfoModel = model;
            } else if (request instanceof QueryRewardInviteInfoRequest) {
                QueryRewardInviteInfoResponse reward = (QueryRewardInviteInfoResponse) response;
                String code = inviteCode(device(head, ((QueryRewardInviteInfoRequest) request).deviceToken));
                reward.inviteCommonInfoModel.inviteCode = code;
                reward.inviteCommonInfoModel.normalInviteContent = "用邀请码 " + code + " 注册，一起去旅行";
                reward.inviteRelateInfoModel.inviteTitle = "邀请好友";
                reward.inviteRelateInfoModel.inviteContent = reward.inviteCommonInfoModel.normalInviteContent;
            } else if (request instanceof YouthBindInviteCodeRequest) {
                YouthBindInviteCodeRequest bind = (YouthBindInviteCodeRequest) request;
                String device = device(head, bind.deviceToken);
                if (!store.inviteCodeByDevice.containsValue(bind.inviteCode) || bind.inviteCode.equals(store.inviteCodeByDevice.get(device))) {
                    throw new Failure("邀请码无效");
                }
                store.boundCodeByDevice.put(device, bind.inviteCode);
                ((YouthBindInviteCodeResponse) response).result = true;
            } else if (request instanceof GetInvitationActivityPrizeRequest) {
                // the reward goes once to a device that bound a friend's code: 4010 none bound yet, 4007 already taken
                String device = device(head, ((GetInvitationActivityPrizeRequest) request).deviceToken);
                GetInvitationActivityPrizeResponse prize = (GetInvitationActivityPrizeResponse) response;
                if (!store.boundCodeByDevice.containsKey(device)) {
                    prize.errorCode = 4010;
                } else if (!store.prizeTakenByDevice.add(device)) {
                    prize.errorCode = 4007;
                } else {
                    prize.showMsg = "领取成功";
                }
            } else if (request instanceof UpdateLoginStatusRequest) {
                UpdateLoginStatusRequest status = (UpdateLoginStatusRequest) request;
                store.user(empty(status.userId) ? login(me) : status.userId).loginStatus = status.loginStatus;
            } else if (request instanceof SuggestSchoolRequest) {
                String keyword = ((SuggestSchoolRequest) request).keyword;
                for (ReferenceData.Row row : store.reference.of("school")) {
                    if (empty(keyword) || row.fields[1].contains(keyword)) {
                        sugSchoolModel school = new sugSchoolModel();
                        school.schoolId = row.intAt(0);
                        school.schoolName = row.fields[1];
                        ((SuggestSchoolResponse) response).suggestSchoolList.add(school);
                    }
                }
            } else if (request instanceof GetEncryptedTokenRequest) {
                GetEncryptedTokenRequest token = (GetEncryptedTokenRequest) request;
                GetEncryptedTokenResponse tokenResponse = (GetEncryptedTokenResponse) response;
                tokenResponse.encryptedToken = Integer.toHexString((login(me) + ":" + token.bizType + ":" + token.authToken).hashCode())
                        + Long.toHexString(System.nanoTime());
                store.uploadTokens.put(tokenResponse.encryptedToken, me);
                tokenResponse.resultCode = "0";
            } else if (request instanceof GetCampusBusTourListRequest) {
                busTours((GetCampusBusTourListRequest) request, (GetCampusBusTourListResponse) response);
            } else if (request instanceof SuggestPoiListRequest) {
                suggestPois((SuggestPoiListRequest) request, (SuggestPoiListResponse) response);
            }
        }
    }

    // ---- helpers

    private static boolean empty(String s) {
        return s == null || s.length() == 0;
    }

    private String login(String me) {
        if (empty(me)) {
            throw new Failure("请先登录");
        }
        store.user(me);
        return me;
    }

    private static String device(YouthStubServer.Head head, String deviceToken) {
        return empty(deviceToken) ? head.deviceId : deviceToken;
    }

    private String inviteCode(String device) {
        String code = store.inviteCodeByDevice.get(device);
        if (code == null) {
            code = String.valueOf(100000 + store.newId());
            store.inviteCodeByDevice.put(device, code);
        }
        return code;
    }

    private YouthStore.Feed feed(int feedId) {
        YouthStore.Feed feed = store.feeds.get(feedId);
        if (feed == null) {
            throw new Failure("该动态已删除");
        }
        return feed;
    }

    private static <T> List<T> page(List<T> list, int start, int count) {
        int from = Math.min(Math.max(start, 0), list.size());
        int to = count <= 0 ? list.size() : Math.min(list.size(), from + count);
        return new ArrayList<T>(list.subList(from, to));
    }

    private static int count(int count) {
        return count <= 0 ? PAGE : count;
    }

    // ---- users

    private UserInfoModel userInfo(YouthStore.User user) {
        UserInfoModel model = new UserInfoModel();
        model.uID = user.uid;
        model.nickName = user.nickName;
        model.userName = user.trueName;
        model.phoneNumber = user.phone;
        model.portraitID = user.portraitId;
        model.portraitURL = user.portraitUrl;
        model.schoolID = user.schoolId;
        model.schoolName = user.schoolName;
        model.cityID = user.cityId;
        model.cityName = user.cityName;
        return model;
    }

    private UserSummaryInfoModel summary(YouthStore.User user) {
        UserSummaryInfoModel model = new UserSummaryInfoModel();
        model.uid = user.uid;
        model.nickName = user.nickName;
        model.headSmallImgID = user.portraitId;
        model.headSmallImgURL = user.portraitUrl;
        model.headBigImgID = user.portraitId;
        model.headBigImgURL = user.portraitUrl;
        return model;
    }

    private PortraitInformationModel portrait(YouthStore.User user) {
        PortraitInformationModel model = new PortraitInformationModel();
        model.portraitStatus = empty(user.portraitUrl) ? 0 : 1;
        model.imageID = user.portraitId;
        model.imageURL = user.portraitUrl;
        model.smallPortraitID = user.portraitId;
        model.smallPortraitURL = user.portraitUrl;
        return model;
    }

    private UserBasicInformationModel basic(YouthStore.User user) {
        UserBasicInformationModel model = new UserBasicInformationModel();
        model.uID = user.uid;
        model.trueName = user.trueName;
        model.userName = user.trueName;
        model.registerDateTime = user.registerTime;
        model.nickName = user.nickName;
        model.gender = user.gender;
        model.phoneNumber = user.phone;
        model.schoolID = user.schoolId;
        model.schoolName = user.schoolName;
        model.cityID = user.cityId;
        model.cityName = user.cityName;
        return model;
    }

    private PersonalInformtionModel personal(YouthStore.User user) {
        PersonalInformtionModel model = new PersonalInformtionModel();
        model.birth = user.birth;
        if (user.birth != null && user.birth.length() >= 4) {
            model.age = Integer.parseInt(YouthStore.now().substring(0, 4)) - Integer.parseInt(user.birth.substring(0, 4));
        }
        if (user.birth != null && user.birth.length() >= 8) {
            model.starName = ctrip.android.youth.util.YouthDateFormatter.formatMonthDay(Integer.parseInt(user.birth.substring(4, 6)),
                    Integer.parseInt(user.birth.substring(6, 8)));
        }
        model.yearOfEnroll = user.yearOfEnroll;
        model.degree = user.degree;
        // the degree's name as the profile page offers it (1 大专 … 4 博士)
        model.degreeName = user.degree >= 1 && user.degree <= 4 ? new String[] { "大专", "本科", "硕士", "博士" }[user.degree - 1] : "";
        model.signiture = user.signiture;
        return model;
    }

    private UserExtendInformtionModel extend(YouthStore.User user) {
        UserExtendInformtionModel model = new UserExtendInformtionModel();
        model.feeds = store.feedCountOf(user.uid);
        model.gotLikes = store.likesGotBy(user.uid);
        model.follows = store.followsOf(user.uid).size();
        model.fans = store.fansOf(user.uid).size();
        return model;
    }

    private UserDetailInforModel userDetail(YouthStore.User user, String me) {
        UserDetailInforModel model = new UserDetailInforModel();
        model.userBasicInfoModel = basic(user);
        model.portraitInfoModel = portrait(user);
        model.personalInfoModel = personal(user);
        model.userExtendInfoModel = extend(user);
        model.newFans = unread(user.uid, 5);
        model.isFollow = store.isFollowing(me, user.uid);
        model.isBlockPM = store.blocks.contains(me + ">" + user.uid);
        model.homepageThemeInfoModel.backgroundImg = user.spaceTheme;
        return model;
    }

    private YouthStore.User updateProfile(String uid, UpdateUserInfoModel update) {
        YouthStore.User user = store.user(uid);
        if (!empty(update.nickName) && !update.nickName.equals(user.nickName)) {
            for (YouthStore.User other : store.users.values()) {
                if (other != user && update.nickName.equals(other.nickName)) {
                    throw new Failure("该昵称已被使用");
                }
            }
            user.nickName = update.nickName;
        }
        if (!empty(update.birth)) {
            user.birth = update.birth;
        }
        if (update.schoolID > 0) {
            user.schoolId = update.schoolID;
            ReferenceData.Row school = store.reference.find("school", update.schoolID);
            user.schoolName = school != null ? school.fields[1] : update.schoolName;
            if (school != null) {
                user.cityId = school.intAt(2);
                user.cityName = school.fields[3];
            }
        }
        if (update.gender > 0) {
            user.gender = update.gender;
        }
        if (update.yearOfEnroll > 0) {
            user.yearOfEnroll = update.yearOfEnroll;
        }
        if (update.degree > 0) {
            user.degree = update.degree;
        }
        if (update.signiture != null) {
            user.signiture = update.signiture;
        }
        return user;
    }

    private void profileStatus(String me, GetUserProfileStatusRequest request, GetUserProfileStatusResponse response) {
        YouthStore.User user = store.user(empty(request.queryUID) ? login(me) : request.queryUID);
        int types = request.infoType == 0 ? 7 : request.infoType;
        if ((types & 1) != 0) {
            response.userBasicInfoModel = basic(user);
        }
        if ((types & 2) != 0) {
            response.personalInfoModel = personal(user);
        }
        if ((types & 4) != 0) {
            response.portraitInfoModel = portrait(user);
        }
        if ((types & 8) != 0) {
            response.homepageThemeInfoModel.backgroundImg = user.spaceTheme;
        }
        response.userExtendInfoModel = extend(user);
        response.isProfileComplete = !empty(user.nickName) && user.schoolId > 0;
        response.status = 0;
    }

    private void follow(String uid, String toUid, boolean follow) {
        if (uid.equals(toUid)) {
            throw new Failure("不能关注自己");
        }
        store.user(toUid);
        java.util.LinkedHashMap<String, String> followed = store.follows.get(uid);
        if (followed == null) {
            followed = new java.util.LinkedHashMap<String, String>();
            store.follows.put(uid, followed);
        }
        if (follow) {
            if (!followed.containsKey(toUid)) {
                followed.put(toUid, YouthStore.now());
                store.notice(5, toUid, uid, 0, "关注了你");
            }
        } else {
            followed.remove(toUid);
        }
    }

    private void fansFollows(GetFansFollowsListRequest request, GetFansFollowsListResponse response) {
        List<String> uids = request.queryType == 0 ? store.fansOf(request.targetUserId) : store.followsOf(request.targetUserId);
        Collections.reverse(uids);
        int start = empty(request.lastUid) ? 0 : uids.indexOf(request.lastUid) + 1;
        for (String uid : page(uids, start, PAGE)) {
            YouthStore.User user = store.user(uid);
            FansFollowInfoModel model = new FansFollowInfoModel();
            model.type = request.queryType;
            model.uID = uid;
            model.nickName = user.nickName;
            model.schoolID = user.schoolId;
            model.schoolName = user.schoolName;
            model.portraitInfoModel = portrait(user);
            model.isFollow = store.isFollowing(request.queryUserId, uid);
            response.fansFollowsList.add(model);
        }
    }

    private void friendList(String me, GetFriendListRequest request, GetFriendListResponse response) {
        String uid = empty(request.userID) ? login(me) : request.userID;
        List<UserSimpleInfoModel> friends = new ArrayList<UserSimpleInfoModel>();
        for (String other : store.followsOf(uid)) {
            YouthStore.User user = store.user(other);
            if (store.isFollowing(other, uid) && (empty(request.keyword) || user.nickName.contains(request.keyword))) {
                UserSimpleInfoModel model = new UserSimpleInfoModel();
                model.userID = other;
                model.nickName = user.nickName;
                model.isStudent = user.schoolId > 0 ? 1 : 0;
                friends.add(model);
            }
        }
        response.userSimpleInfoList.addAll(page(friends, (request.pageIndex > 0 ? request.pageIndex - 1 : 0) * count(request.count), count(request.count)));
    }

    private void weiboFriends(String me, GetWeiBoFriendListRequest request, GetWeiBoFriendListResponse response) {
        String uid = empty(request.uID) ? login(me) : request.uID;
        if (!empty(request.weiboUID)) {
            // the Weibo account the app signed in with belongs to this user from now on
            store.user(uid).weiboUid = request.weiboUID;
        }
        for (YouthStore.User user : store.users.values()) {
            if (!user.uid.equals(uid) && !empty(user.weiboUid)) {
                CtripWeiboUserInfoModel model = new CtripWeiboUserInfoModel();
                model.uID = user.uid;
                model.nickName = user.nickName;
                model.weiboUserInfoModel.weiboUID = user.weiboUid;
                model.weiboUserInfoModel.screenName = user.nickName;
                model.weiboUserInfoModel.avatarUrl = user.portraitUrl;
                response.ctripUserList.add(model);
            }
        }
        response.total = response.ctripUserList.size();
        response.hasWeiboFriends = response.total > 0;
    }

    private void recommendUsers(String me, GetRecommendUserListRequest request, GetRecommendUserListResponse response) {
        String uid = empty(request.queryUid) ? me : request.queryUid;
        List<YouthStore.User> users = new ArrayList<YouthStore.User>();
        for (YouthStore.User user : store.users.values()) {
            if (!user.uid.equals(uid) && !store.isFollowing(uid, user.uid)) {
                users.add(user);
            }
        }
        Collections.sort(users, new Comparator<YouthStore.User>() {
            public int compare(YouthStore.User a, YouthStore.User b) {
                return store.fansOf(b.uid).size() - store.fansOf(a.uid).size();
            }
        });
        int pageId = request.pageId <= 0 ? 1 : request.pageId;
        for (YouthStore.User user : page(users, (pageId - 1) * count(request.count), count(request.count))) {
            RecommendUserDetailInformationModel model = new RecommendUserDetailInformationModel();
            model.uID = user.uid;
            model.nickName = user.nickName;
            model.schoolName = user.schoolName;
            model.portraitURL = user.portraitUrl;
            model.isFollow = store.isFollowing(me, user.uid);
            response.recommendUserList.add(model);
        }
    }

    private void phoneContacts(String me, GetPhoneContactFriendListRequest request, GetPhoneContactFriendListResponse response) {
        for (PhoneUserInfoModel contact : request.phoneContactList) {
            for (YouthStore.User user : store.users.values()) {
                if (!user.uid.equals(me) && !empty(contact.contactName)
                        && (contact.contactName.equals(user.trueName) || contact.contactName.equals(user.nickName))) {
                    PhoneUserSRInformationModel model = new PhoneUserSRInformationModel();
                    model.uID = user.uid;
                    model.nickName = user.nickName;
                    model.phoneUserInfoModel = contact;
                    model.portraitInfoModel = portrait(user);
                    response.phoneUserSearchResultList.add(model);
                }
            }
        }
    }

    // ---- feeds

    private poiInformationModel poi(YouthStore.Feed feed) {
        poiInformationModel model = new poiInformationModel();
        model.id = feed.poiId;
        model.type = feed.poiType;
        model.subType = feed.poiSubType;
        model.name = feed.poiName;
        return model;
    }

    private ArrayList<LikeHeadModel> likeHeads(YouthStore.Feed feed) {
        ArrayList<LikeHeadModel> heads = new ArrayList<LikeHeadModel>();
        for (Map.Entry<String, Integer> like : feed.likes.entrySet()) {
            LikeHeadModel head = new LikeHeadModel();
            head.uID = like.getKey();
            head.likeDateTime = feed.likeTimes.get(like.getValue());
            head.imageURL = store.user(like.getKey()).portraitUrl;
            heads.add(0, head);
        }
        return heads;
    }

    private ArrayList<ImageInformationModel> images(YouthStore.Feed feed) {
        ArrayList<ImageInformationModel> images = new ArrayList<ImageInformationModel>();
        for (String url : feed.images) {
            ImageInformationModel image = new ImageInformationModel();
            image.imageID = feed.id * 10 + images.size() + 1;
            image.imageURL = url;
            images.add(image);
        }
        return images;
    }

    private String topicName(int topicId) {
        ReferenceData.Row topic = store.reference.find("topic", topicId);
        return topic == null ? "" : topic.fields[1];
    }

    private FeedInformationModel feedInfo(YouthStore.Feed feed, String me) {
        FeedInformationModel model = new FeedInformationModel();
        model.feedID = feed.id;
        model.feedType = 2;
        model.uploadDateTime = feed.time;
        model.postUserInfoModel = userInfo(store.user(feed.posterUid));
        model.imageList = images(feed);
        model.content = feed.content;
        model.comments = store.commentsOf(feed.id).size();
        model.likes = feed.likes.size();
        model.likeHeadList = likeHeads(feed);
        model.isLike = feed.likes.containsKey(me);
        model.poiInfoModel = poi(feed);
        model.topicID = feed.topicId;
        model.topicName = topicName(feed.topicId);
        // 0 no follow control (own feed, or a guest), 1 followed, 2 not followed
        model.followType = empty(me) || me.equals(feed.posterUid) ? 0 : store.isFollowing(me, feed.posterUid) ? 1 : 2;
        for (YouthStore.Comment comment : store.commentsOf(feed.id)) {
            if (model.briefCommentsList.size() < 2) {
                CommentDetailInfoModel info = commentInfo(comment);
                BriefCommentModel brief = new BriefCommentModel();
                brief.commentID = info.commentID;
                brief.commentDateTime = info.commentDateTime;
                brief.commentUid = info.commentUid;
                brief.commentBy = info.commentBy;
                brief.replyToName = info.replyToName;
                brief.comment = info.comment;
                model.briefCommentsList.add(brief);
            }
        }
        return model;
    }

    private FeedDetailModel feedDetail(YouthStore.Feed feed, String me) {
        FeedDetailModel model = new FeedDetailModel();
        model.feedID = feed.id;
        model.feedType = 2;
        model.uploadDateTime = feed.time;
        model.postUserInfoModel = userInfo(store.user(feed.posterUid));
        model.imageList = images(feed);
        model.content = feed.content;
        List<YouthStore.Comment> comments = store.commentsOf(feed.id);
        model.comments = comments.size();
        for (YouthStore.Comment comment : comments) {
            model.commentsList.add(commentInfo(comment));
        }
        model.likes = feed.likes.size();
        model.likeHeadList = likeHeads(feed);
        model.isLike = feed.likes.containsKey(me);
        model.poiInfoModel = poi(feed);
        model.topicID = feed.topicId;
        model.topicName = topicName(feed.topicId);
        return model;
    }

    private boolean matches(YouthStore.Feed feed, GetFeedListRequest request, String me) {
        YouthStore.User poster = store.user(feed.posterUid);
        if (request.queryType == 1) {
            return feed.posterUid.equals(request.postUID);
        }
        if (request.queryType == 2) {
            return feed.id == request.squareTypeId;
        }
        switch (request.squareType) {
            case 2:
                int school = request.squareTypeId > 0 ? request.squareTypeId : store.user(me).schoolId;
                return school > 0 && poster.schoolId == school;
            case 3:
                return !empty(request.cityName) && request.cityName.equals(poster.cityName);
            case 4:
                return feed.topicId == request.squareTypeId;
            case 5:
                // the people followed, and the user's own posts
                return feed.posterUid.equals(me) || store.isFollowing(me, feed.posterUid);
            case 7:
                return feed.poiId == request.squareTypeId && (empty(request.poiType) || request.poiType.equalsIgnoreCase(feed.poiType));
            default:
                return true;
        }
    }

    private void feedList(String me, GetFeedListRequest request, GetFeedListResponse response) {
        List<YouthStore.Feed> feeds = new ArrayList<YouthStore.Feed>();
        Set<String> posters = new HashSet<String>();
        for (YouthStore.Feed feed : store.feeds.values()) {
            if (matches(feed, request, me)) {
                feeds.add(0, feed);
                posters.add(feed.posterUid);
                response.imageTotal += feed.images.size();
            }
        }
        response.total = feeds.size();
        response.userTotal = posters.size();
        if (request.squareType == 1 || request.sortBy == 4 || request.sortBy == 5) {
            Collections.sort(feeds, new Comparator<YouthStore.Feed>() {
                public int compare(YouthStore.Feed a, YouthStore.Feed b) {
                    return heat(b) - heat(a);
                }
            });
        } else if (request.sortBy == 3) {
            Collections.sort(feeds, new Comparator<YouthStore.Feed>() {
                public int compare(YouthStore.Feed a, YouthStore.Feed b) {
                    return store.commentsOf(b.id).size() - store.commentsOf(a.id).size();
                }
            });
        }
        if (request.lastGetId > 0) {
            for (Iterator<YouthStore.Feed> it = feeds.iterator(); it.hasNext(); ) {
                if (it.next().id >= request.lastGetId) {
                    it.remove();
                }
            }
        }
        for (YouthStore.Feed feed : page(feeds, 0, count(request.count))) {
            response.feedInformationList.add(feedInfo(feed, me));
        }
    }

    private int heat(YouthStore.Feed feed) {
        return feed.likes.size() + store.commentsOf(feed.id).size() + feed.shares;
    }

    private void postFeed(String me, PostFeedRequest request, PostFeedResponse response) {
        for (FeedPostModel post : request.feedPostList) {
            if (empty(post.content) && post.postImageList.isEmpty()) {
                throw new Failure("说点什么吧");
            }
            YouthStore.Feed feed = new YouthStore.Feed();
            feed.id = store.newId();
            feed.posterUid = me;
            feed.time = YouthStore.now();
            feed.content = post.content == null ? "" : post.content;
            feed.postType = post.postType;
            feed.postTypeId = post.postTypeID;
            if (store.reference.find("topic", post.postTypeID) != null) {
                feed.topicId = post.postTypeID;
            }
            for (PostImageModel image : post.postImageList) {
                feed.images.add(image.imageURL);
            }
            if (post.poiInfoModel != null) {
                feed.poiId = post.poiInfoModel.id;
                feed.poiType = post.poiInfoModel.type;
                feed.poiSubType = post.poiInfoModel.subType;
                feed.poiName = post.poiInfoModel.name;
            }
            store.feeds.put(feed.id, feed);
            response.feedImformationList.add(feedInfo(feed, me));
        }
    }

    private void deleteFeed(YouthStore.Feed feed) {
        store.feeds.remove(feed.id);
        for (YouthStore.Comment comment : store.commentsOf(feed.id)) {
            store.comments.remove(comment.id);
        }
        for (Iterator<YouthStore.Notice> it = store.notices.iterator(); it.hasNext(); ) {
            if (it.next().feedId == feed.id) {
                it.remove();
            }
        }
    }

    private void opsFeedList(OpsGetFeedListRequest request, OpsGetFeedListResponse response) {
        Set<Integer> ids = new HashSet<Integer>();
        for (FeedIdInformationModel id : request.feedIdList) {
            ids.add(id.feedId);
        }
        List<YouthStore.Feed> feeds = new ArrayList<YouthStore.Feed>();
        for (YouthStore.Feed feed : store.feeds.values()) {
            if (ids.isEmpty() || ids.contains(feed.id)) {
                feeds.add(0, feed);
                if (!feed.reporters.isEmpty()) {
                    response.reportCount++;
                }
            }
        }
        response.total = feeds.size();
        int pageIndex = request.pageIndex <= 0 ? 1 : request.pageIndex;
        for (YouthStore.Feed feed : page(feeds, (pageIndex - 1) * count(request.count), count(request.count))) {
            YouthStore.User poster = store.user(feed.posterUid);
            OPSFeedInformationModel model = new OPSFeedInformationModel();
            model.feedID = feed.id;
            model.uploadDateTime = feed.time;
            model.postUserInfoModel.uID = poster.uid;
            model.postUserInfoModel.nickName = poster.nickName;
            model.postUserInfoModel.schoolID = poster.schoolId;
            model.postUserInfoModel.schoolName = poster.schoolName;
            model.imageList = images(feed);
            model.content = feed.content;
            model.comments = store.commentsOf(feed.id).size();
            model.likes = feed.likes.size();
            model.poiInfoModel = poi(feed);
            model.isReported = !feed.reporters.isEmpty();
            response.oPSFeedList.add(model);
        }
    }

    private void like(String me, YouthStore.Feed feed, boolean like) {
        if (like) {
            if (!feed.likes.containsKey(me)) {
                int id = store.newId();
                feed.likes.put(me, id);
                feed.likeTimes.put(id, YouthStore.now());
                store.notice(4, feed.posterUid, me, feed.id, "赞了你的动态");
            }
        } else {
            Integer id = feed.likes.remove(me);
            if (id != null) {
                feed.likeTimes.remove(id);
            }
        }
    }

    private void likesList(String me, GetLikesListRequest request, GetLikesListResponse response) {
        YouthStore.Feed feed = feed(request.feedID);
        List<Integer> ids = new ArrayList<Integer>(feed.likes.values());
        Collections.reverse(ids);
        response.totalLikes = ids.size();
        int start = request.lastGetId > 0 ? ids.indexOf(request.lastGetId) + 1 : 0;
        for (Integer id : page(ids, start, PAGE)) {
            LikesDetailInfoModel model = new LikesDetailInfoModel();
            model.likeID = id;
            for (Map.Entry<String, Integer> like : feed.likes.entrySet()) {
                if (like.getValue().equals(id)) {
                    YouthStore.User user = store.user(like.getKey());
                    model.uID = user.uid;
                    model.nickName = user.nickName;
                    model.schoolName = user.schoolName;
                    model.portraitURL = user.portraitUrl;
                    model.isFollow = store.isFollowing(me, user.uid);
                }
            }
            response.likesList.add(model);
        }
    }

    // ---- comments

    private CommentDetailInfoModel commentInfo(YouthStore.Comment comment) {
        CommentDetailInfoModel model = new CommentDetailInfoModel();
        YouthStore.User user = store.user(comment.uid);
        model.commentID = comment.id;
        model.commentDateTime = comment.time;
        model.commentUid = comment.uid;
        model.commentBy = user.nickName;
        model.replyToCommentID = comment.replyToId;
        model.replyToUId = comment.replyToUid;
        model.replyToName = empty(comment.replyToUid) ? "" : store.user(comment.replyToUid).nickName;
        model.comment = comment.text;
        model.imageID = user.portraitId;
        model.imageURL = user.portraitUrl;
        return model;
    }

    private CommentDetailInfoModel comment(String me, OperateCommentModel operation) {
        YouthStore.Feed feed = feed(operation.feedId);
        if (operation.operateType == 1) {
            YouthStore.Comment comment = store.comments.get(operation.commentID);
            if (comment == null || !(comment.uid.equals(me) || feed.posterUid.equals(me))) {
                throw new Failure("无法删除该评论");
            }
            store.comments.remove(comment.id);
            return null;
        }
        if (empty(operation.comment)) {
            throw new Failure("评论不能为空");
        }
        YouthStore.Comment comment = new YouthStore.Comment();
        comment.id = store.newId();
        comment.feedId = feed.id;
        comment.uid = me;
        comment.time = YouthStore.now();
        comment.text = operation.comment;
        YouthStore.Comment replied = store.comments.get(operation.commentID);
        if (replied != null) {
            comment.replyToId = replied.id;
            comment.replyToUid = replied.uid;
            store.notice(1, replied.uid, me, feed.id, comment.text);
        }
        store.comments.put(comment.id, comment);
        if (replied == null || !replied.uid.equals(feed.posterUid)) {
            store.notice(1, feed.posterUid, me, feed.id, comment.text);
        }
        return commentInfo(comment);
    }

    private void commentsList(GetCommentsListRequest request, GetCommentsListResponse response) {
        feed(request.feedID);
        List<YouthStore.Comment> comments = store.commentsOf(request.feedID);
        if (request.sortType == 0) {
            Collections.reverse(comments);
        }
        response.feedID = request.feedID;
        for (YouthStore.Comment comment : comments) {
            boolean after = request.sortType == 0 ? comment.id < request.lastGetId : comment.id > request.lastGetId;
            if ((request.lastGetId <= 0 || after) && response.commentsList.size() < count(request.count)) {
                response.commentsList.add(commentInfo(comment));
            }
        }
    }

    // ---- notices and private messages

    private int unread(String uid, int type) {
        int count = 0;
        for (YouthStore.Notice notice : store.notices) {
            if (notice.toUid.equals(uid) && notice.type == type && !notice.read) {
                count++;
            }
        }
        return count;
    }

    private void notifications(String me, int mask, GetNotificationsResponse response) {
        int[][] types = {{1, 1}, {2, 2}, {4, 3}, {8, 4}, {16, 5}};
        for (int[] type : types) {
            if (mask != 0 && (mask & type[0]) == 0) {
                continue;
            }
            NewNotificationSummaryModel summary = new NewNotificationSummaryModel();
            summary.notificationType = type[1];
            summary.queryDateTime = YouthStore.now();
            String lastFrom = null;
            if (type[1] == 2) {
                for (YouthStore.PrivateMessage message : store.messages) {
                    if (message.toUid.equals(me) && !message.deletedBy.contains(me)) {
                        summary.notificationCount++;
                        summary.unreadCount += message.read ? 0 : 1;
                        summary.lastNotificationTime = message.time;
                        summary.lastNotiID = message.id;
                        lastFrom = message.fromUid;
                    }
                }
            } else {
                for (YouthStore.Notice notice : store.notices) {
                    if (notice.toUid.equals(me) && notice.type == type[1]) {
                        summary.notificationCount++;
                        summary.unreadCount += notice.read ? 0 : 1;
                        summary.lastNotificationTime = notice.time;
                        summary.lastNotiID = notice.id;
                        lastFrom = notice.fromUid;
                    }
                }
            }
            if (lastFrom != null && type[1] != 5 && !empty(lastFrom)) {
                YouthStore.User from = store.user(lastFrom);
                summary.headImageID = from.portraitId;
                summary.headImageURL = from.portraitUrl;
            }
            String viewed = store.lastViewed.get(me + ":" + type[1]);
            summary.lastViewDateTime = viewed == null ? "" : viewed;
            response.notificationSummaryList.add(summary);
        }
    }

    private NewNotificationInforModel noticeInfo(YouthStore.Notice notice) {
        NewNotificationInforModel model = new NewNotificationInforModel();
        model.notificationType = notice.type == 5 ? 3 : notice.type;
        model.sysNotificationType = notice.type == 3 || notice.type == 5 ? 0 : 1;
        model.iD = notice.id;
        model.isRead = notice.read;
        model.isNew = !notice.read;
        model.title = notice.type == 5 ? store.user(notice.fromUid).nickName : notice.title;
        model.content = notice.content;
        model.postDateTime = notice.time;
        if (!empty(notice.fromUid)) {
            YouthStore.User from = store.user(notice.fromUid);
            model.sender = from.uid;
            model.nickName = from.nickName;
            model.headImageID = from.portraitId;
            model.headImageURL = from.portraitUrl;
        }
        YouthStore.Feed feed = store.feeds.get(notice.feedId);
        if (feed != null) {
            model.feedID = feed.id;
            model.feedText = feed.content;
            model.feedImageURL = feed.images.isEmpty() ? "" : feed.images.get(0);
        }
        return model;
    }

    private void readMessages(String me, ReadNewMsgRequest request, ReadNewMsgResponse response) {
        String uid = empty(request.queryUID) ? login(me) : request.queryUID;
        List<NewNotificationInforModel> list = new ArrayList<NewNotificationInforModel>();
        List<Object> read = new ArrayList<Object>();
        if (request.notificationType == 2) {
            Map<String, NewNotificationInforModel> byPartner = new java.util.LinkedHashMap<String, NewNotificationInforModel>();
            for (YouthStore.PrivateMessage message : store.messages) {
                boolean mine = message.toUid.equals(uid) || message.fromUid.equals(uid);
                if (!mine || message.deletedBy.contains(uid) || !readFilter(request.isRead, message.read || !message.toUid.equals(uid))) {
                    continue;
                }
                String partner = message.toUid.equals(uid) ? message.fromUid : message.toUid;
                YouthStore.User user = store.user(partner);
                NewNotificationInforModel model = byPartner.remove(partner);
                int unreads = model == null ? 0 : model.unreads;
                model = new NewNotificationInforModel();
                model.notificationType = 2;
                model.sysNotificationType = 1;
                model.iD = message.id;
                model.sender = partner;
                model.nickName = user.nickName;
                model.headImageID = user.portraitId;
                model.headImageURL = user.portraitUrl;
                model.content = message.content;
                model.postDateTime = message.time;
                model.unreads = unreads + (message.toUid.equals(uid) && !message.read ? 1 : 0);
                model.isRead = model.unreads == 0;
                byPartner.put(partner, model);
            }
            list.addAll(byPartner.values());
        } else {
            for (YouthStore.Notice notice : store.notices) {
                boolean wanted = request.notificationType == 1 ? notice.type == 1 || notice.type == 4 : notice.type == 3 || notice.type == 5;
                if (notice.toUid.equals(uid) && wanted && readFilter(request.isRead, notice.read)) {
                    list.add(noticeInfo(notice));
                    read.add(notice);
                }
            }
        }
        Collections.reverse(list);
        for (NewNotificationInforModel model : list) {
            if ((request.lastGetId <= 0 || model.iD < request.lastGetId) && response.notificationList.size() < count(request.count)) {
                response.notificationList.add(model);
            }
        }
        for (Object notice : read) {
            ((YouthStore.Notice) notice).read = true;
        }
        store.lastViewed.put(uid + ":" + request.notificationType, YouthStore.now());
    }

    private static boolean readFilter(int isRead, boolean read) {
        return isRead == 3 || isRead == 0 || (isRead == 1 && !read) || (isRead == 2 && read);
    }

    private PMDetailModel messageInfo(YouthStore.PrivateMessage message) {
        PMDetailModel model = new PMDetailModel();
        model.privateMsgDetailModel.iD = message.id;
        model.privateMsgDetailModel.postDateTime = message.time;
        model.privateMsgDetailModel.content = message.content;
        model.privateMsgDetailModel.postUid = message.fromUid;
        model.privateMsgDetailModel.recieveUid = message.toUid;
        model.privateMsgDetailModel.receiveDateTime = message.time;
        model.postUserInfoModel = summary(store.user(message.fromUid));
        model.recieveUserInfoModel = summary(store.user(message.toUid));
        return model;
    }

    private void privateMessages(PrivateMsgDetailRequest request, ArrayList<PMDetailModel> list) {
        List<YouthStore.PrivateMessage> messages = new ArrayList<YouthStore.PrivateMessage>();
        for (YouthStore.PrivateMessage message : store.messages) {
            boolean between = (message.fromUid.equals(request.postUid) && message.toUid.equals(request.recieveUid))
                    || (message.fromUid.equals(request.recieveUid) && message.toUid.equals(request.postUid));
            boolean wanted = request.lastGetId <= 0 || (request.queryType == 0 ? message.id > request.lastGetId : message.id < request.lastGetId);
            if (between && wanted && !message.deletedBy.contains(request.postUid)) {
                messages.add(message);
                if (message.toUid.equals(request.postUid)) {
                    message.read = true;
                }
            }
        }
        int count = count(request.count);
        for (YouthStore.PrivateMessage message : messages.subList(Math.max(0, messages.size() - count), messages.size())) {
            list.add(messageInfo(message));
        }
    }

    private void sendPrivateMessage(SendPrivateMessageRequest request, ArrayList<PMDetailModel> list) {
        login(request.postUid);
        if (empty(request.content)) {
            throw new Failure("私信内容不能为空");
        }
        if (store.blocks.contains(request.recieveUid + ">" + request.postUid)) {
            throw new Failure("对方已屏蔽你的私信");
        }
        YouthStore.PrivateMessage message = new YouthStore.PrivateMessage();
        message.id = store.newId();
        message.fromUid = request.postUid;
        message.toUid = request.recieveUid;
        message.content = request.content;
        message.time = YouthStore.now();
        store.user(request.recieveUid);
        store.messages.add(message);
        list.add(messageInfo(message));
    }

    private void deleteMessages(String me, DeleteMessagesRequest request, DeleteMessagesResponse response) {
        for (MsgIdInfoModel id : request.messageIdList) {
            DelMsgResultInfoModel result = new DelMsgResultInfoModel();
            result.msgType = id.msgType;
            result.msgId = id.msgId;
            result.status = 1;
            if (id.msgType == 2) {
                for (YouthStore.PrivateMessage message : store.messages) {
                    if (message.id == id.msgId && (message.toUid.equals(me) || message.fromUid.equals(me))) {
                        message.deletedBy.add(me);
                        result.status = 0;
                    }
                }
            } else {
                for (Iterator<YouthStore.Notice> it = store.notices.iterator(); it.hasNext(); ) {
                    YouthStore.Notice notice = it.next();
                    if (notice.id == id.msgId && notice.toUid.equals(me)) {
                        it.remove();
                        result.status = 0;
                    }
                }
            }
            if (result.status != 0) {
                result.resultMessages = "消息不存在";
            }
            response.delMsgResultList.add(result);
        }
    }

    private void messageStatus(OperateMessageStatusRequest request) {
        boolean read = request.messageStatus == 2;
        for (YouthStore.Notice notice : store.notices) {
            if (notice.id == request.messageID) {
                notice.read = read;
                return;
            }
        }
        for (YouthStore.PrivateMessage message : store.messages) {
            if (message.id == request.messageID) {
                message.read = read;
                return;
            }
        }
        throw new Failure("消息不存在");
    }

    private void rank(SummerActivityRankInfoResponse response) {
        List<YouthStore.User> users = new ArrayList<YouthStore.User>(store.users.values());
        Collections.sort(users, new Comparator<YouthStore.User>() {
            public int compare(YouthStore.User a, YouthStore.User b) {
                return store.likesGotBy(b.uid) - store.likesGotBy(a.uid);
            }
        });
        SummerActivityInfoModel activity = new SummerActivityInfoModel();
        activity.activityType = 2;
        activity.title = "人气达人榜";
        activity.serverTime = YouthStore.now();
        for (YouthStore.User user : page(users, 0, 10)) {
            RankInfoModel rank = new RankInfoModel();
            rank.rankType = 1;
            rank.ranking = activity.rankInfoList.size() + 1;
            rank.number = store.likesGotBy(user.uid);
            rank.postUserInfoModel = summary(user);
            activity.rankInfoList.add(rank);
        }
        response.summerActivityInfoList.add(activity);
    }

    // ---- reference data

    private TopicModel topicModel(ReferenceData.Row topic, boolean idOnly) {
        TopicModel model = new TopicModel();
        model.topicID = topic.intAt(0);
        model.name = topic.fields[1];
        if (idOnly) {
            return model;
        }
        model.summary = topic.fields[2];
        model.status = topic.intAt(3);
        Set<String> posters = new HashSet<String>();
        for (YouthStore.Feed feed : store.feeds.values()) {
            if (feed.topicId == model.topicID) {
                model.feedTotal++;
                model.imageTotal += feed.images.size();
                posters.add(feed.posterUid);
                for (String url : feed.images) {
                    if (model.imageList.size() < 3) {
                        ImageInformationModel image = new ImageInformationModel();
                        image.imageURL = url;
                        model.imageList.add(image);
                    }
                }
            }
        }
        model.topicUserCount = posters.size();
        return model;
    }

    private void topicList(GetTopicListRequest request, GetTopicListResponse response) {
        List<TopicModel> topics = new ArrayList<TopicModel>();
        for (ReferenceData.Row row : store.reference.of("topic")) {
            response.maxTopicId = Math.max(response.maxTopicId, row.intAt(0));
            boolean keyword = empty(request.keyword) || row.fields[1].contains(request.keyword);
            boolean status = request.status == 1 || row.intAt(3) == request.status;
            if (keyword && status && (request.lastGetId <= 0 || row.intAt(0) > request.lastGetId)) {
                topics.add(topicModel(row, request.iDListOnly == 1));
            }
        }
        if (request.sortBy == 2) {
            Collections.sort(topics, new Comparator<TopicModel>() {
                public int compare(TopicModel a, TopicModel b) {
                    return b.feedTotal - a.feedTotal;
                }
            });
        }
        response.total = topics.size();
        int pageIndex = request.pageIndex <= 0 ? 1 : request.pageIndex;
        response.topicList.addAll(request.count <= 0 ? topics : page(topics, (pageIndex - 1) * request.count, request.count));
    }

    private void poiDetail(GetPoiDetailRequest request, GetPoiDetailResponse response) {
        ReferenceData.Row poi = store.reference.find("poi", request.poiID);
        if (poi == null || (!empty(request.poiType) && !request.poiType.equalsIgnoreCase(poi.fields[1]))) {
            throw new Failure("地点不存在");
        }
        response.poiDetailInfoModel.poiInfoModel.id = request.poiID;
        response.poiDetailInfoModel.poiInfoModel.type = poi.fields[1];
        response.poiDetailInfoModel.poiInfoModel.subType = poi.fields[2];
        response.poiDetailInfoModel.poiInfoModel.name = poi.fields[3];
        for (YouthStore.Feed feed : store.feeds.values()) {
            if (feed.poiId == request.poiID) {
                response.poiDetailInfoModel.poiExtInfoModel.comment++;
                if (empty(response.poiDetailInfoModel.poiExtInfoModel.coverImgUrl) && !feed.images.isEmpty()) {
                    response.poiDetailInfoModel.poiExtInfoModel.coverImgUrl = feed.images.get(0);
                }
            }
        }
        for (ReferenceData.Row tour : store.reference.of("tour")) {
            if (tour.fields[3].equals(poi.fields[4])) {
                response.poiBusTourInfoModel.busTourId = tour.intAt(0);
                response.poiBusTourInfoModel.busTourName = tour.fields[5];
            }
        }
    }

    private void busTours(GetCampusBusTourListRequest request, GetCampusBusTourListResponse response) {
        for (ReferenceData.Row tour : store.reference.of("tour")) {
            if ((request.saleCityId <= 0 || tour.intAt(1) == request.saleCityId)
                    && (request.departCityId <= 0 || tour.intAt(3) == request.departCityId)) {
                BusTourInfoModel model = new BusTourInfoModel();
                model.productID = tour.intAt(0);
                model.saleCityId = tour.intAt(1);
                model.saleCityName = tour.fields[2];
                model.departCityId = tour.intAt(3);
                model.departCityName = tour.fields[4];
                model.productTitle = tour.fields[5];
                model.productSubTitle = tour.fields[6];
                model.price = tour.fields[7];
                model.pickupAndDropPlace = tour.fields[8];
                model.days = tour.fields[9];
                response.campusBusTourList.add(model);
            }
        }
        response.resultCode = "0";
    }

    private void suggestPois(SuggestPoiListRequest request, SuggestPoiListResponse response) {
        List<SuggestResultModel> results = new ArrayList<SuggestResultModel>();
        BasicCoordinateModel here = request.locationInfoModel;
        for (ReferenceData.Row poi : store.reference.of("poi")) {
            if (!empty(request.keyword) && !poi.fields[3].contains(request.keyword)) {
                continue;
            }
            SuggestResultModel model = new SuggestResultModel();
            model.iD = Long.parseLong(poi.fields[0]);
            model.type = poi.fields[1];
            model.name = poi.fields[3];
            model.parentDistrictId = poi.intAt(4);
            model.parentDistrictName = poi.fields[5];
            model.parentDistrictType = "CITY";
            model.cityId = poi.intAt(4);
            model.locationInfoModel.longitude = poi.fields[6];
            model.locationInfoModel.latitude = poi.fields[7];
            if (here != null && !empty(here.latitude) && !empty(here.longitude)) {
                double dx = Double.parseDouble(here.longitude) - Double.parseDouble(poi.fields[6]);
                double dy = Double.parseDouble(here.latitude) - Double.parseDouble(poi.fields[7]);
                model.distance = String.valueOf(Math.round(Math.sqrt(dx * dx + dy * dy) * 111000));
                if (!empty(request.distance) && Double.parseDouble(model.distance) > Double.parseDouble(request.distance)) {
                    continue;
                }
            }
            results.add(model);
        }
        response.suggestResultsList.addAll(page(results, request.start, request.count));
        response.resultCode = "0";
    }
}
