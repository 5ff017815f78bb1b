/*
 * Holds the invite-reward reply: a result code, a message, the active invite campaign type and
 * three detail models. Which of the detail models apply depends on that type. It shares its
 * service code with QueryRewardInviteInfoRequest. clone copies the bean and then clones each
 * detail model that is non-null.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.youth.model.InviteCommonInformationModel;
import ctrip.business.youth.model.InviteRelateInformationModel;
import ctrip.business.youth.model.RewardInviteRelateInformationModel;

public class QueryRewardInviteInfoResponse extends CtripBusinessBean
		implements Cloneable {

	/**
	 * 0 success, 1 failure. The default here is 1, so an unfilled reply reads as a failure, unlike
	 * the other responses, which default to 0.
	 */
	@SerializeField(format = "0 = 成功;1 = 失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 1;
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
	public String resultMessage = "";
	/**
	 * 0 no special campaign, 1 invite-to-register lucky bag, 2 invite-code gift card. This value
	 * selects which detail model below carries data.
	 */
	@SerializeField(format = "0：无特殊活动;1：邀请注册送福袋;2：邀请码注册送礼品卡", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int inviteActivityType = 0;
	/**
	 * Filled for type 1, for example when inviteActivityType is 1.
	 */
	@SerializeField(format = "对应type=1", index = 3, length = 0, require = false, serverType = "RewardInviteRelateInformation", type = SerializeType.NullableClass)
	public RewardInviteRelateInformationModel rewardInviteRelateInfoModel = new RewardInviteRelateInformationModel();
	/**
	 * Required and returned whatever the type is.
	 */
	@SerializeField(format = "无论type等于几都返回", index = 4, length = 0, require = true, serverType = "InviteCommonInformation", type = SerializeType.NullableClass)
	public InviteCommonInformationModel inviteCommonInfoModel = new InviteCommonInformationModel();
	/**
	 * Filled for type 2, when inviteActivityType is 2.
	 */
	@SerializeField(format = "对应type=2", index = 5, length = 0, require = false, serverType = "InviteRelateInformation", type = SerializeType.NullableClass)
	public InviteRelateInformationModel inviteRelateInfoModel = new InviteRelateInformationModel();

	public QueryRewardInviteInfoResponse() {
		super();
		realServiceCode = "80000107";
	}

	/**
	 * Each of the three models is cloned only when it is non-null, and a null model stays as
	 * super.clone left it. If super.clone throws, the error is logged and null is returned.
	 */
	@Override
	public QueryRewardInviteInfoResponse clone() {
		QueryRewardInviteInfoResponse response = null;
		try {
			response = (QueryRewardInviteInfoResponse) super.clone();
			if (rewardInviteRelateInfoModel != null) {
				response.rewardInviteRelateInfoModel = rewardInviteRelateInfoModel
						.clone();
			}
			if (inviteCommonInfoModel != null) {
				response.inviteCommonInfoModel = inviteCommonInfoModel.clone();
			}
			if (inviteRelateInfoModel != null) {
				response.inviteRelateInfoModel = inviteRelateInfoModel.clone();
			}
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return response;
	}

}
