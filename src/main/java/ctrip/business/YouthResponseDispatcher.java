/*
 * Turns raw youth-service replies into ServiceResult objects for callers. dispatch reads the
 * request's real service code and picks one handler; each handler asks ResponseParser to decode
 * the reply into a typed response class. When parsing reports success ("0") but the decoded body
 * flags a failure, the handler rewrites the ServiceResult to result code "1" with error code 10001
 * and an error text. Handlers differ mainly in which text they use: formatMessage's marker filter,
 * the server text as is, or a fixed provider message. All calls go through the single instance
 * held in a static field, which getInstance must create before dispatch can use it.
 */
package ctrip.business;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.youth.BlockPMUserResponse;
import ctrip.business.youth.CommentResponse;
import ctrip.business.youth.DelFeedResponse;
import ctrip.business.youth.DeleteMessagesResponse;
import ctrip.business.youth.FollowUserResponse;
import ctrip.business.youth.GetCampusBusTourListResponse;
import ctrip.business.youth.GetCommentsListResponse;
import ctrip.business.youth.GetEncryptedTokenResponse;
import ctrip.business.youth.GetFansFollowsListResponse;
import ctrip.business.youth.GetFeedDetailResponse;
import ctrip.business.youth.GetFeedListResponse;
import ctrip.business.youth.GetInvitationActivityPrizeResponse;
import ctrip.business.youth.GetLikesListResponse;
import ctrip.business.youth.GetNotificationsResponse;
import ctrip.business.youth.GetPhoneContactFriendListResponse;
import ctrip.business.youth.GetPoiDetailResponse;
import ctrip.business.youth.GetRecommendUserListResponse;
import ctrip.business.youth.GetTopicDetailResponse;
import ctrip.business.youth.GetTopicListResponse;
import ctrip.business.youth.GetUserInfoResponse;
import ctrip.business.youth.GetUserProfileStatusResponse;
import ctrip.business.youth.GetWeiBoFriendListResponse;
import ctrip.business.youth.GetWeiBoUIDResponse;
import ctrip.business.youth.LikeFeedResponse;
import ctrip.business.youth.OperateMessageStatusResponse;
import ctrip.business.youth.OpsGetFeedListResponse;
import ctrip.business.youth.PostFeedResponse;
import ctrip.business.youth.PrivateMsgDetailResponse;
import ctrip.business.youth.QueryRewardInviteInfoResponse;
import ctrip.business.youth.ReadNewMsgResponse;
import ctrip.business.youth.ReportFeedResponse;
import ctrip.business.youth.SendPrivateMessageResponse;
import ctrip.business.youth.ShareFeedResponse;
import ctrip.business.youth.SuggestPoiListResponse;
import ctrip.business.youth.SuggestSchoolResponse;
import ctrip.business.youth.SummerActivityRankInfoResponse;
import ctrip.business.youth.UpdateLoginStatusResponse;
import ctrip.business.youth.UpdateUserPortraitResponse;
import ctrip.business.youth.UpdateUserProfileResponse;
import ctrip.business.youth.UpdateUserSpaceThemeResponse;
import ctrip.business.youth.YouthBindInviteCodeResponse;
import ctrip.business.youth.YouthGetInviteRelateInformationResponse;

/**
 * Holds no per-request state, so one shared object serves every request; each call builds and
 * returns its own ServiceResult.
 */
public class YouthResponseDispatcher {

	/**
	 * Set only by getInstance, because the constructor is private and getInstance is the only
	 * place that calls it; dispatch calls handlers through this field.
	 */
	private static YouthResponseDispatcher instance;

	private YouthResponseDispatcher() {
	}

	/**
	 * Creates the object on first call and returns the same one afterwards; the null check runs
	 * without any locking.
	 */
	public static YouthResponseDispatcher getInstance() {
		if (instance == null)
			instance = new YouthResponseDispatcher();
		return instance;
	}

	// Only messages marked with "#SHOWMSG#" are shown; otherwise a generic error text is used
	private String formatMessage(String resultMessages) {
		// Takes the shown branch only when the text starts with the marker. For example,
		// "#SHOWMSG#Try later" becomes "Try later". String.replace removes every occurrence of the
		// marker, not only the leading one.
		if ((resultMessages.length() > 0)
				&& (resultMessages.startsWith("#SHOWMSG#"))) {
			return resultMessages.replace("#SHOWMSG#", "");
		}
		// Used for an empty string and for any text without the leading marker, so server wording
		// that is not marked never reaches the caller.
		return ErrorMessageProvider.getMessage(90004);
	}

	/**
	 * Template shared by almost every handler below. ResponseParser.parse decodes the request's
	 * reply into the given class and returns a ServiceResult. The handler then casts getResponse()
	 * to that class. If parsing succeeded but the body's int result is nonzero, it marks the call
	 * as failed with code 10001.
	 */
	public ServiceResult handleWeiBoUid(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, GetWeiBoUIDResponse.class);

		// The cast matches the class passed to parse on the line above; changing one without the
		// other would throw ClassCastException here.
		GetWeiBoUIDResponse getWeiBoUIDResponse = (GetWeiBoUIDResponse) serviceResult.getResponse();

		// Because && short-circuits, the body's result field is read only when parsing already
		// reported "0". A parse failure is returned untouched, and its own error code is kept.
		if ((serviceResult.getResultCode().equals("0")) && (getWeiBoUIDResponse.result != 0)) {
			// Result code "1" together with error code 10001 separates a business-level failure in
			// the body from a failure reported by the parser itself.
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(getWeiBoUIDResponse.resultMessages));
		}
		return serviceResult;
	}

	/**
	 * Same parse-then-check flow as handleWeiBoUid, applied to the topic detail reply; a nonzero
	 * result maps to 10001 with the marker-filtered message.
	 */
	public ServiceResult handleTopicDetail(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, GetTopicDetailResponse.class);

		GetTopicDetailResponse getTopicDetailResponse = (GetTopicDetailResponse) serviceResult.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (getTopicDetailResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(getTopicDetailResponse.resultMessages));
		}
		return serviceResult;
	}

	/**
	 * Same flow for the block-user reply; only the decoded class differs.
	 */
	public ServiceResult handleBlockPmUser(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, BlockPMUserResponse.class);

		BlockPMUserResponse blockPMUserResponse = (BlockPMUserResponse) serviceResult.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (blockPMUserResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(blockPMUserResponse.resultMessages));
		}
		return serviceResult;
	}

	/**
	 * Same flow for the campus bus tour list reply.
	 */
	public ServiceResult handleCampusBusTourList(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, GetCampusBusTourListResponse.class);

		GetCampusBusTourListResponse getCampusBusTourListResponse = (GetCampusBusTourListResponse) serviceResult
				.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (getCampusBusTourListResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(getCampusBusTourListResponse.resultMessages));
		}
		return serviceResult;
	}

	/**
	 * Same flow for the share-feed reply; a nonzero result yields error 10001.
	 */
	public ServiceResult handleShareFeed(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, ShareFeedResponse.class);

		ShareFeedResponse shareFeedResponse = (ShareFeedResponse) serviceResult.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (shareFeedResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(shareFeedResponse.resultMessages));
		}
		return serviceResult;
	}

	/**
	 * Follows the template, but this response class exposes its text as resultMessage (singular),
	 * so that field is what formatMessage receives.
	 */
	public ServiceResult handleQueryRewardInviteInfo(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, QueryRewardInviteInfoResponse.class);

		QueryRewardInviteInfoResponse queryRewardInviteInfoResponse = (QueryRewardInviteInfoResponse) serviceResult
				.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (queryRewardInviteInfoResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(queryRewardInviteInfoResponse.resultMessage));
		}
		return serviceResult;
	}

	/**
	 * Same flow for the ops feed list reply.
	 */
	public ServiceResult handleOpsGetFeedList(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, OpsGetFeedListResponse.class);

		OpsGetFeedListResponse opsGetFeedListResponse = (OpsGetFeedListResponse) serviceResult.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (opsGetFeedListResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(opsGetFeedListResponse.resultMessages));
		}
		return serviceResult;
	}

	/**
	 * The local variable carries the same name as its type; Java resolves
	 * GetPoiDetailResponse.result below to the variable, so the instance field is read.
	 */
	public ServiceResult handlePoiDetail(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, GetPoiDetailResponse.class);

		GetPoiDetailResponse GetPoiDetailResponse = (GetPoiDetailResponse) serviceResult.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (GetPoiDetailResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(GetPoiDetailResponse.resultMessages));
		}
		return serviceResult;
	}

	/**
	 * Same flow for the private message detail reply.
	 */
	public ServiceResult handlePrivateMsgDetail(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, PrivateMsgDetailResponse.class);

		PrivateMsgDetailResponse privateMsgDetailResponse = (PrivateMsgDetailResponse) serviceResult.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (privateMsgDetailResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(privateMsgDetailResponse.resultMessages));
		}
		return serviceResult;
	}

	/**
	 * Same flow for the send-private-message reply.
	 */
	public ServiceResult handleSendPrivateMessage(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, SendPrivateMessageResponse.class);

		SendPrivateMessageResponse getSendPrivateMessageResponse = (SendPrivateMessageResponse) serviceResult
				.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (getSendPrivateMessageResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(getSendPrivateMessageResponse.resultMessages));
		}
		return serviceResult;
	}

	/**
	 * As in handlePoiDetail, the local variable shares its type's name, and field accesses below
	 * go through the variable.
	 */
	public ServiceResult handleInvitationActivityPrize(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, GetInvitationActivityPrizeResponse.class);

		GetInvitationActivityPrizeResponse GetInvitationActivityPrizeResponse = (GetInvitationActivityPrizeResponse) serviceResult
				.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (GetInvitationActivityPrizeResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(GetInvitationActivityPrizeResponse.resultMessages));
		}
		return serviceResult;
	}

	/**
	 * Same flow for the POI suggestion list reply.
	 */
	public ServiceResult handleSuggestPoiList(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, SuggestPoiListResponse.class);

		SuggestPoiListResponse getSuggestPoiListResponse = (SuggestPoiListResponse) serviceResult.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (getSuggestPoiListResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(getSuggestPoiListResponse.resultMessages));
		}
		return serviceResult;
	}

	/**
	 * Follows the template except for the error text, which is copied straight from the body.
	 */
	public ServiceResult handleRecommendUserList(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, GetRecommendUserListResponse.class);

		GetRecommendUserListResponse getRecommendUserListResponse = (GetRecommendUserListResponse) serviceResult
				.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (getRecommendUserListResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			// formatMessage is not applied here, so the text reaches the caller exactly as sent,
			// including any marker and including empty text.
			serviceResult.setErrorMessage(getRecommendUserListResponse.resultMessages);
		}
		return serviceResult;
	}

	/**
	 * Like handleRecommendUserList: on a nonzero result, the body's text is used verbatim as the
	 * error message.
	 */
	public ServiceResult handleUpdateUserSpaceTheme(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, UpdateUserSpaceThemeResponse.class);

		UpdateUserSpaceThemeResponse updateUserSpaceThemeResponse = (UpdateUserSpaceThemeResponse) serviceResult
				.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (updateUserSpaceThemeResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(updateUserSpaceThemeResponse.resultMessages);
		}
		return serviceResult;
	}

	/**
	 * Same verbatim-text variant, applied to the login status update reply.
	 */
	public ServiceResult handleUpdateLoginStatus(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, UpdateLoginStatusResponse.class);

		UpdateLoginStatusResponse updateLoginStatusResponse = (UpdateLoginStatusResponse) serviceResult.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (updateLoginStatusResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(updateLoginStatusResponse.resultMessages);
		}
		return serviceResult;
	}

	/**
	 * Same verbatim-text variant for the likes list reply.
	 */
	public ServiceResult handleLikesList(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, GetLikesListResponse.class);

		GetLikesListResponse getLikesListResponse = (GetLikesListResponse) serviceResult.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (getLikesListResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(getLikesListResponse.resultMessages);
		}
		return serviceResult;
	}

	/**
	 * Same verbatim-text variant for the phone contact friend list reply.
	 */
	public ServiceResult handlePhoneContactFriendList(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest,
				GetPhoneContactFriendListResponse.class);

		GetPhoneContactFriendListResponse getPhoneContactFriendListResponse = (GetPhoneContactFriendListResponse) serviceResult
				.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (getPhoneContactFriendListResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(getPhoneContactFriendListResponse.resultMessages);
		}
		return serviceResult;
	}

	/**
	 * Routes one request to its handler by service code and returns that handler's result. Each
	 * handler is called through the static instance field, which getInstance sets before any
	 * object exists to call dispatch on.
	 */
	public ServiceResult dispatch(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = null;

		// The code arrives as a string and is parsed to int here. A non-numeric string makes
		// Integer.parseInt throw NumberFormatException, so no handler runs and no ServiceResult is
		// returned.
		switch (Integer.parseInt(serviceRequest.getRequestEntity().getRealServiceCode())) {
		// Cases are not in numeric order; each code appears once, and every case ends in break so
		// only one handler runs.
		case 80000101:
			serviceResult = instance.handleInviteRelateInformation(serviceRequest);
			break;
		case 80000201:
			serviceResult = instance.handleBindInviteCode(serviceRequest);
			break;
		case 80000301:
			serviceResult = instance.handleFeedList(serviceRequest);
			break;
		case 80000302:
			serviceResult = instance.handleFeedDetail(serviceRequest);
			break;
		case 80000303:
			serviceResult = instance.handlePostFeed(serviceRequest);
			break;
		case 80000304:
			serviceResult = instance.handleDelFeed(serviceRequest);
			break;
		case 80000305:
			serviceResult = instance.handleOpsGetFeedList(serviceRequest);
			break;
		case 80000317:
			serviceResult = instance.handleTopicDetail(serviceRequest);
			break;
		case 80000310:
			serviceResult = instance.handleTopicList(serviceRequest);
			break;
		case 80000312:
			serviceResult = instance.handleReportFeed(serviceRequest);
			break;
		case 80000318:
			serviceResult = instance.handlePoiDetail(serviceRequest);
			break;
		case 80000306:
			serviceResult = instance.handleShareFeed(serviceRequest);
			break;
		case 80000401:
			serviceResult = instance.handleUserInfo(serviceRequest);
			break;
		case 80000404:
			serviceResult = instance.handleUpdateUserProfile(serviceRequest);
			break;
		case 80000405:
			serviceResult = instance.handleUserProfileStatus(serviceRequest);
			break;
		case 80000709:
			serviceResult = instance.handleSummerActivityRankInfo(serviceRequest);
			break;
		case 80000801:
			serviceResult = instance.handleSuggestSchool(serviceRequest);
			break;
		case 80000501:
			serviceResult = instance.handleLikeFeed(serviceRequest);
			break;
		case 80000502:
			serviceResult = instance.handleComment(serviceRequest);
			break;
		case 80000504:
			serviceResult = instance.handleCommentsList(serviceRequest);
			break;
		case 80000601:
			serviceResult = instance.handleNotifications(serviceRequest);
			break;
		case 80000402:
			serviceResult = instance.handleFollowUser(serviceRequest);
			break;
		case 80000603:
			serviceResult = instance.handleReadNewMsg(serviceRequest);
			break;
		case 80000409:
			serviceResult = instance.handleFansFollowsList(serviceRequest);
			break;
		case 80000407:
			serviceResult = instance.handleUpdateUserPortrait(serviceRequest);
			break;
		case 80000605:
			serviceResult = instance.handlePrivateMsgDetail(serviceRequest);
			break;
		case 80000606:
			serviceResult = instance.handleSendPrivateMessage(serviceRequest);
			break;
		case 80000607:
			serviceResult = instance.handleDeleteMessages(serviceRequest);
			break;
		case 80000802:
			serviceResult = instance.handleEncryptedToken(serviceRequest);
			break;
		case 80000609:
			serviceResult = instance.handleOperateMessageStatus(serviceRequest);
			break;
		case 80000107:
			serviceResult = instance.handleQueryRewardInviteInfo(serviceRequest);
			break;
		case 80000410:
			serviceResult = instance.handleBlockPmUser(serviceRequest);
			break;
		case 80000412:
			serviceResult = instance.handleWeiBoFriendList(serviceRequest);
			break;
		case 80000415:
			serviceResult = instance.handleWeiBoUid(serviceRequest);
			break;
		case 80000803:
			serviceResult = instance.handleCampusBusTourList(serviceRequest);
			break;
		case 80000804:
			serviceResult = instance.handleSuggestPoiList(serviceRequest);
			break;
		case 80000416:
			serviceResult = instance.handleRecommendUserList(serviceRequest);
			break;
		case 80000202:
			serviceResult = instance.handleUpdateLoginStatus(serviceRequest);
			break;
		case 80000417:
			serviceResult = instance.handlePhoneContactFriendList(serviceRequest);
			break;
		case 80000717:
			serviceResult = instance.handleInvitationActivityPrize(serviceRequest);
			break;
		case 80000509:
			serviceResult = instance.handleLikesList(serviceRequest);
			break;
		case 80000418:
			serviceResult = instance.handleUpdateUserSpaceTheme(serviceRequest);
			break;
		// Any code without a case gets a freshly created result instead of a parsed one: result
		// code "1" and error 91002 with its provider text. No reply data is decoded for it.
		default:
			serviceResult = ServiceResult.create();
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(91002);
			serviceResult.setErrorMessage(ErrorMessageProvider.getMessage(91002));
		}

		return serviceResult;
	}

	// 获取好友关系
	public ServiceResult handleInviteRelateInformation(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest,
				YouthGetInviteRelateInformationResponse.class);

		YouthGetInviteRelateInformationResponse youthInviteRelateInformationResponse = (YouthGetInviteRelateInformationResponse) serviceResult
				.getResponse();

		// Failure here means result is false. The parse-success check still comes first, so the
		// flag is read only after a "0" parse.
		if ((serviceResult.getResultCode().equals("0")) && (!youthInviteRelateInformationResponse.result)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			// Reads the singular resultMessage field of this response class and passes it through
			// the marker filter.
			serviceResult.setErrorMessage(formatMessage(youthInviteRelateInformationResponse.resultMessage));
		}
		return serviceResult;
	}

	// 执行绑定操作
	public ServiceResult handleBindInviteCode(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest,
				YouthBindInviteCodeResponse.class);

		YouthBindInviteCodeResponse youthBindInviteCodeResponse = (YouthBindInviteCodeResponse) serviceResult
				.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (!youthBindInviteCodeResponse.result)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(youthBindInviteCodeResponse.resultMessage));
		}
		return serviceResult;
	}

	// 获取feed 列表
	public ServiceResult handleFeedList(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest,
				GetFeedListResponse.class);

		GetFeedListResponse getFeedListResponse = (GetFeedListResponse) serviceResult
				.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (getFeedListResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(getFeedListResponse.resultMessages));
		}
		return serviceResult;
	}

	// 获取feed详情
	public ServiceResult handleFeedDetail(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest,
				GetFeedDetailResponse.class);

		GetFeedDetailResponse getFeedDetailResponse = (GetFeedDetailResponse) serviceResult
				.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (getFeedDetailResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(getFeedDetailResponse.resultMessages));

		}
		return serviceResult;
	}

	// 发布Feed
	public ServiceResult handlePostFeed(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest,
				PostFeedResponse.class);

		PostFeedResponse postFeedResponse = (PostFeedResponse) serviceResult
				.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (postFeedResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(postFeedResponse.resultMessages));
		}
		return serviceResult;
	}

	// 删除Feed
	public ServiceResult handleDelFeed(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, DelFeedResponse.class);

		DelFeedResponse delFeedResponse = (DelFeedResponse) serviceResult.getResponse();

		if ((serviceResult.getResultCode().equals("0"))
				&& (delFeedResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(delFeedResponse.resultMessages));
		}
		return serviceResult;
	}

	// 点赞Feed
	public ServiceResult handleLikeFeed(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, LikeFeedResponse.class);

		LikeFeedResponse likeFeedResponse = (LikeFeedResponse) serviceResult.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (likeFeedResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(likeFeedResponse.resultMessages));
		}
		return serviceResult;
	}

	// 回复Feed
	public ServiceResult handleComment(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, CommentResponse.class);

		CommentResponse commentResponse = (CommentResponse) serviceResult
				.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (commentResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(commentResponse.resultMessages));
		}
		return serviceResult;
	}

	// 获取评论信息列表
	public ServiceResult handleCommentsList(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, GetCommentsListResponse.class);

		GetCommentsListResponse getCommentsListResponse = (GetCommentsListResponse) serviceResult
				.getResponse();

		if ((serviceResult.getResultCode().equals("0"))
				&& (getCommentsListResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(getCommentsListResponse.resultMessages));
		}
		return serviceResult;
	}

	// 清零新消息标记
	public ServiceResult handleReadNewMsg(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, ReadNewMsgResponse.class);

		ReadNewMsgResponse readNewMsgResponse = (ReadNewMsgResponse) serviceResult.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (readNewMsgResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(readNewMsgResponse.resultMessages));
		}
		return serviceResult;
	}

	// 获取用户信息
	public ServiceResult handleUserInfo(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, GetUserInfoResponse.class);

		GetUserInfoResponse GetUserInfoResponse = (GetUserInfoResponse) serviceResult.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (GetUserInfoResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(GetUserInfoResponse.resultMessages));
		}
		return serviceResult;
	}

	// 更新用户资料
	public ServiceResult handleUpdateUserProfile(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, UpdateUserProfileResponse.class);

		UpdateUserProfileResponse updateUserProfileResponse = (UpdateUserProfileResponse) serviceResult
				.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (updateUserProfileResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(updateUserProfileResponse.resultMessages));
		}
		return serviceResult;
	}

	// 获取用户资料状态
	public ServiceResult handleUserProfileStatus(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest,
				GetUserProfileStatusResponse.class);

		GetUserProfileStatusResponse getUserProfileStatusResponse = (GetUserProfileStatusResponse) serviceResult
				.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (getUserProfileStatusResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(getUserProfileStatusResponse.resultMessages));
		}
		return serviceResult;
	}

	/**
	 * Only decodes the reply. The parser's result code and error fields are returned as set, with
	 * no check of the body, and the decoded object stays available through getResponse().
	 */
	public ServiceResult handleSummerActivityRankInfo(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest,
				SummerActivityRankInfoResponse.class);

		return serviceResult;
	}

	// 推荐学校
	public ServiceResult handleSuggestSchool(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, SuggestSchoolResponse.class);

		SuggestSchoolResponse suggestSchoolResponse = (SuggestSchoolResponse) serviceResult.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (suggestSchoolResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(suggestSchoolResponse.resultMessages));

		}
		return serviceResult;
	}

	// 和我相关的
	public ServiceResult handleNotifications(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, GetNotificationsResponse.class);

		GetNotificationsResponse getNotificationsResponse = (GetNotificationsResponse) serviceResult
				.getResponse();

		if ((serviceResult.getResultCode().equals("0"))
				&& (getNotificationsResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(getNotificationsResponse.resultMessages));
		}
		return serviceResult;
	}

	// 更新用户头像
	public ServiceResult handleUpdateUserPortrait(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, UpdateUserPortraitResponse.class);

		UpdateUserPortraitResponse updateUserPortraitResponse = (UpdateUserPortraitResponse) serviceResult
				.getResponse();

		if ((serviceResult.getResultCode().equals("0"))
				&& (updateUserPortraitResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(updateUserPortraitResponse.resultMessages));
		}
		return serviceResult;
	}

	// 删除消息列表
	public ServiceResult handleDeleteMessages(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, DeleteMessagesResponse.class);

		DeleteMessagesResponse deleteMsgResponse = (DeleteMessagesResponse) serviceResult.getResponse();

		if ((serviceResult.getResultCode().equals("0"))
				&& (deleteMsgResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			// Always uses the provider's generic 90004 text, the same one formatMessage falls back
			// to, so even marker-tagged server text is not shown.
			serviceResult.setErrorMessage(ErrorMessageProvider.getMessage(90004));
		}
		return serviceResult;
	}

	// 获取Token加密
	public ServiceResult handleEncryptedToken(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, GetEncryptedTokenResponse.class);

		GetEncryptedTokenResponse getEncryptedTokenResponse = (GetEncryptedTokenResponse) serviceResult
				.getResponse();

		if ((serviceResult.getResultCode().equals("0"))
				&& (getEncryptedTokenResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(getEncryptedTokenResponse.resultMessages));
		}
		return serviceResult;
	}

	// 操作用户信息与通知
	public ServiceResult handleOperateMessageStatus(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, OperateMessageStatusResponse.class);

		OperateMessageStatusResponse operateMessageStatusResponse = (OperateMessageStatusResponse) serviceResult
				.getResponse();

		if ((serviceResult.getResultCode().equals("0"))
				&& (operateMessageStatusResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(operateMessageStatusResponse.resultMessages));
		}
		return serviceResult;
	}

	// 获取话题列表
	public ServiceResult handleTopicList(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, GetTopicListResponse.class);

		GetTopicListResponse getTopicResponse = (GetTopicListResponse) serviceResult
				.getResponse();

		if ((serviceResult.getResultCode().equals("0"))
				&& (getTopicResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(getTopicResponse.resultMessages));
		}
		return serviceResult;
	}

	// 举报Feed
	public ServiceResult handleReportFeed(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest, ReportFeedResponse.class);

		ReportFeedResponse reportFeedResponse = (ReportFeedResponse) serviceResult.getResponse();

		if ((serviceResult.getResultCode().equals("0"))
				&& (reportFeedResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(reportFeedResponse.resultMessages));
		}
		return serviceResult;
	}

	// 获取微博好友列表
	public ServiceResult handleWeiBoFriendList(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest,
				GetWeiBoFriendListResponse.class);

		GetWeiBoFriendListResponse getWeiBoFriendListResponse = (GetWeiBoFriendListResponse) serviceResult
				.getResponse();

		if ((serviceResult.getResultCode().equals("0"))
				&& (getWeiBoFriendListResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(getWeiBoFriendListResponse.resultMessages));
		}
		return serviceResult;
	}

	// 关注用户
	public ServiceResult handleFollowUser(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest,
				FollowUserResponse.class);

		FollowUserResponse followUserResponse = (FollowUserResponse) serviceResult
				.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (followUserResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(followUserResponse.resultMessages));
		}
		return serviceResult;
	}

	// 获取粉丝或关注列表
	public ServiceResult handleFansFollowsList(ServiceRequest serviceRequest) {
		ServiceResult serviceResult = ResponseParser.parse(serviceRequest,
				GetFansFollowsListResponse.class);

		GetFansFollowsListResponse getFansFollowsListResponse = (GetFansFollowsListResponse) serviceResult
				.getResponse();

		if ((serviceResult.getResultCode().equals("0")) && (getFansFollowsListResponse.result != 0)) {
			serviceResult.setResultCode("1");
			serviceResult.setErrorCode(10001);
			serviceResult.setErrorMessage(formatMessage(getFansFollowsListResponse.resultMessages));
		}
		return serviceResult;
	}
}
