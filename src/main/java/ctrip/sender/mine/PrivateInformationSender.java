/*
 * Loads and edits a user's profile and avatar by sending requests through the Sender base class
 * and writing the replies into a PrivateInformationCacheBean. A detail fetch copies the first
 * returned user's basic, personal and portrait models into the bean. A profile edit copies the
 * returned basic and personal models back into the bean and then asks MyHomeSender to reload user
 * details. An avatar update also triggers that reload, but it changes nothing in the bean itself.
 * The profile edit reads the user id from bean.userBasicInfo, so a detail fetch must have filled
 * it first.
 */
package ctrip.sender.mine;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.StringUtil;
import ctrip.business.youth.GetUserInfoRequest;
import ctrip.business.youth.GetUserInfoResponse;
import ctrip.business.youth.UpdateUserPortraitRequest;
import ctrip.business.youth.UpdateUserProfileRequest;
import ctrip.business.youth.UpdateUserProfileResponse;
import ctrip.business.youth.model.NewUserInforModel;
import ctrip.business.youth.model.UpdateUserInfoModel;
import ctrip.business.youth.model.UserDetailInforModel;
import ctrip.business.youth.model.UserInformationModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.mine.PrivateInformationCacheBean;

import java.util.ArrayList;

/**
 * 个人信息界面
 *
 */
public class PrivateInformationSender extends Sender {

    /**
     * Single shared sender, created lazily by getInstance.
     */
    private static PrivateInformationSender instance;

    private PrivateInformationSender() {
    }

    public static PrivateInformationSender getInstance() {
        if (instance == null) {
            instance = new PrivateInformationSender();
        }
        return instance;
    }


    /**
     * 发送获取个人详细信息
     *
     * @param bean
     * @param userID 用户id
     * @return
     */
    public SenderResultModel sendGetPrivateDetailInfo(final PrivateInformationCacheBean bean, String userID) {
        SenderResultModel checkvalueResult = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String source, StringBuilder message) {
                return true;
            }
        }, "sendGetPrivateDetailInfo");
        if (checkvalueResult.isCanSender()) {
            ServiceRequest request = ServiceRequest.create();
            GetUserInfoRequest getUserInfoRequest = new GetUserInfoRequest();
            request.setRequestEntity(getUserInfoRequest);
            UserInformationModel userInformationModel = new UserInformationModel();
            // A null or empty userID falls back to the logged-in user's id; the request carries a
            // one-element user list.
            userInformationModel.uID = StringUtil.isEmpty(userID) ? BusinessController.getAttribute(CacheKeyEnum.user_id) : userID;
            ArrayList<UserInformationModel> userList = new ArrayList<>();
            userList.add(userInformationModel);
            getUserInfoRequest.userList = userList;
            senderService(checkvalueResult, new SenderCallBack() {
                @Override
                public boolean senderFail(SenderTask srcModel, int index) {
                    return false;
                }

                @Override
                public boolean senderSuccess(SenderTask srcModel, int index) {
                    GetUserInfoResponse responseModel = (GetUserInfoResponse) srcModel.getResponseEntityArr()[index].getResponse();
                    // An empty reply list leaves the bean unchanged; when entries are returned,
                    // only the first one is used.
                    if (!responseModel.userInfoList.isEmpty()) {
                        UserDetailInforModel userDetailInforModel = responseModel.userInfoList.get(0);
                        bean.userBasicInfo = userDetailInforModel.userBasicInfoModel;
                        bean.personalInfo = userDetailInforModel.personalInfoModel;
                        bean.portraitInfo = userDetailInforModel.portraitInfoModel;
                    }
                    return true;
                }
            }, request);
        }
        return checkvalueResult;
    }

    /**
     * 发送编辑个人信息
     *
     * @param bean
     * @param NickName   昵称
     * @param SchoolID   学校ID
     * @param SchoolName 学校名称
     * @param Birth      出生年月
     * @param Gender     性别
     * @param YearOfEnroll 入学时间
     * @param Degree     学历
     * @param Signiture  描述
     * @return
     */
    public SenderResultModel sendEditPrivateInformation(final PrivateInformationCacheBean bean,
                                                        String NickName,
                                                        int SchoolID,
                                                        String SchoolName,
                                                        String Birth,
                                                        int Gender,
                                                        int YearOfEnroll,
                                                        int Degree,
                                                        String Signiture) {
        SenderResultModel checkvalueResult = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String source, StringBuilder message) {
                return true;
            }
        }, "sendEditPrivateInformation");
        ServiceRequest request = ServiceRequest.create();
        UpdateUserProfileRequest updateUserProfileRequest = new UpdateUserProfileRequest();
        request.setRequestEntity(updateUserProfileRequest);
        UpdateUserInfoModel updateUserInfoModel = new UpdateUserInfoModel();
        // The uID comes from the cached profile, so bean.userBasicInfo must already be set
        // (normally by sendGetPrivateDetailInfo), or this line throws.
        updateUserInfoModel.uID = bean.userBasicInfo.uID;
        // Every argument is copied as given with no checks, and the request sends this single
        // model as a one-element list.
        updateUserInfoModel.nickName = NickName;
        updateUserInfoModel.schoolID = SchoolID;
        updateUserInfoModel.schoolName = SchoolName;
        updateUserInfoModel.birth = Birth;
        updateUserInfoModel.gender = Gender;
        updateUserInfoModel.yearOfEnroll = YearOfEnroll;
        updateUserInfoModel.degree = Degree;
        updateUserInfoModel.signiture = Signiture;
        ArrayList<UpdateUserInfoModel> updateUserInfoModelList = new ArrayList<>();
        updateUserInfoModelList.add(updateUserInfoModel);
        updateUserProfileRequest.updateUserInfoList = updateUserInfoModelList;
        senderService(checkvalueResult, new SenderCallBack() {
            @Override
            public boolean senderFail(SenderTask srcModel, int index) {
                return false;
            }

            @Override
            public boolean senderSuccess(SenderTask srcModel, int index) {
                UpdateUserProfileResponse responseModel = (UpdateUserProfileResponse) srcModel.getResponseEntityArr()[index].getResponse();
                // Only the basic and personal models are replaced; the cached portrait model is
                // kept.
                if (!responseModel.userBriefInforList.isEmpty()) {
                    NewUserInforModel newUserInforModel = responseModel.userBriefInforList.get(0);
                    bean.userBasicInfo = newUserInforModel.basicInfoModel;
                    bean.personalInfo = newUserInforModel.personalInfoModel;
                }
                // The home-page details are reloaded after every successful edit, even when the
                // reply list was empty.
                MyHomeSender.getInstance().sendGetUserDetailInformation();
                return true;
            }
        }, request);
        return checkvalueResult;
    }

    /**
     * 发送更新用户头像
     *
     * @param bean
     * @param img      新头像地址
     * @param userId   用户id
     * @return
     */
    public SenderResultModel sendUpdateUserPortrait(final PrivateInformationCacheBean bean, String img, final String userId) {
        SenderResultModel checkvalueResult = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String source, StringBuilder message) {
                // Checks each value against the name at the same index in checkNameArray, so
                // adding a field means extending both arrays. A null or empty userId appends
                // "operatonUid can't be null " to message and fails the check, and then no request
                // is sent.
                boolean check = true;
                String[] checkArray = {userId};
                String[] checkNameArray = {"operatonUid"};
                for (int i = 0; i < checkArray.length; i++) {
                    if ((checkArray[i] == null) || (checkArray[i].length() == 0)) {
                        message.append(checkNameArray[i] + " can't be null ");
                        check = false;
                    }
                }
                return check;
            }
        }, "sendUpdateUserPortrait");
        if (checkvalueResult.isCanSender()) {
            ServiceRequest request = ServiceRequest.create();
            UpdateUserPortraitRequest updateUserPortraitRequest = new UpdateUserPortraitRequest();
            request.setRequestEntity(updateUserPortraitRequest);
            updateUserPortraitRequest.userId = userId;
            // The image address is passed through as given; only userId is checked.
            updateUserPortraitRequest.imageUrl = img;
            senderService(checkvalueResult, new SenderCallBack() {
                @Override
                public boolean senderFail(SenderTask srcModel, int index) {
                    return false;
                }

                @Override
                public boolean senderSuccess(SenderTask srcModel, int index) {
                    ServiceResult response = srcModel.getResponseEntityArr()[index];
                    // The bean's portrait is not changed here; new data arrives only through the
                    // MyHomeSender reload.
                    MyHomeSender.getInstance().sendGetUserDetailInformation();
                    return true;
                }
            }, request);
        }

        return checkvalueResult;
    }


}
