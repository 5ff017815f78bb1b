/*
 * Builds share texts and targets for a travel journal and opens the share dialog. For a logged-in
 * member a uid key is requested twice: silently in the constructor, and again when the dialog is
 * asked for, behind a blocking progress view. Either response may rewrite mShareInfo.shareUrl into
 * a ShareRedirect link carrying allianceId and sid, and the share builders read that shared
 * ShareInfo when they run. Guests get the dialog at once with the URL unchanged. Titles and Weibo
 * text change when the journal model carries a label.
 */
package ctrip.android.view.destination.support.share;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import ctrip.android.view.destination.support.CityModelHelper;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.CtripBaseDialogFragmentV2;
import ctrip.android.view.destination.travels.cenum.IteLabel;
import ctrip.android.view.destination.travels.read.TravelJournalReadData;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.business.districtEx.DistrictJournalDetailSearchResponse;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.inter.ModuleManager;
import android.net.Uri;
import ctrip.business.districtEx.DistrictGetUidKeyResponse;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;

public class ItineraryShareHelper extends ShareDialogTemplate {
    /**
     * Shared with both callbacks, which may replace shareUrl in place.
     */
    ShareInfo mShareInfo;
    /**
     * Set by each showProcessView call so that removeProcessView can dismiss the latest progress
     * dialog.
     */
    private CtripBaseDialogFragmentV2 ctripProcessDialogFragment;

    /**
     * Filled in by the caller; model may be null, in which case the label-based title and text are
     * skipped.
     */
    public static class ShareInfo {

        public ShareInfo() {
        }

        public String imgUrl;
        public boolean isOld;
        public boolean isPublishShare;
        public DistrictJournalDetailSearchResponse model;
        public String nickName;
        public String shareUrl;
        public String title;
        public TravelJournalReadData viewModel;
    }

    public ItineraryShareHelper(ShareInfo shareInfo) {
        mShareInfo = shareInfo;
        // A member's uid key is requested up front, so shareUrl may already be wrapped when the
        // dialog opens. ShareUrlRedirectCallback ignores failure.
        if(ApplicationCache.getInstance().getLoginStatus()==ApplicationCache.LoginStatusEnum.MemberLogin){
        ModuleManager.getDistrictLinkedSender().sendDistrictGetUidKey(new ShareUrlRedirectCallback(this));
        }
    }

    @Override
    public void showShareDialog(FragmentActivity activity) {
        if(ApplicationCache.getInstance().getLoginStatus()==ApplicationCache.LoginStatusEnum.MemberLogin){
            // The progress view cannot be cancelled by back or by touching outside.
            // ShowShareDialogCallback removes it.
            showProcessView(activity, false, "0", false, false, "加载中", null,null);
            ModuleManager.getDistrictLinkedSender().sendDistrictGetUidKey(new ShowShareDialogCallback(this, activity));
        }else{
            // Guests skip the uid key request, so their share URL is never wrapped.
            showShareDialog(activity, createShareToList(), getMoreContent());
        }

    }

    @Override
    public Shareable getSinaShare() {
        // Old journals share the plain text with imgUrl; newer ones hand viewModel and model to
        // RouteShareForSinaWeibo, which renders an image.
        String content = createSinaWeiboContent(mShareInfo);
        return mShareInfo.isOld ? new ShareForSinaWeibo(content, mShareInfo.imgUrl)
                : new RouteShareForSinaWeibo(mShareInfo.viewModel, mShareInfo.model, content);
    }

    @Override
    public String getMoreContent() {
        // Other share targets get the same text as Sina Weibo.
        return createSinaWeiboContent(mShareInfo);
    }

    @Override
    public Shareable getWeixinToOneShare() {
        return new ShareForWeixin(createWeixinShareTitle(mShareInfo), "作者：" + mShareInfo.nickName, mShareInfo.shareUrl,
                mShareInfo.imgUrl, ShareForWeixin.ShareType.ToOne);
    }

    @Override
    public Shareable getWeixinToManyShare() {
        return new ShareForWeixin(createWeixinShareTitle(mShareInfo), "作者：" + mShareInfo.nickName, mShareInfo.shareUrl,
                mShareInfo.imgUrl, ShareForWeixin.ShareType.ToMany);
    }

    /**
     * With a model and label L, title T and city C, the result is "【L游记】T|C游记-行云旅行"; without a
     * model or label the plain title is used.
     */
    private static String createWeixinShareTitle(ShareInfo shareInfo) {
        String shareTitle = shareInfo.title;
        if (shareInfo.model != null && !StringUtil.isEmpty(getLable(shareInfo))) {
            String cityName = CityModelHelper.getCityName(shareInfo.model.districtId);
            shareTitle = "【" + getLable(shareInfo) + "游记】" + shareInfo.title + "|" + cityName + "游记-行云旅行";
        }
        return shareTitle;
    }

    /**
     * Cases are tried in order: a labelled model first, then old journals, then new journals split
     * by whether the user published or only found them.
     */
    private static String createSinaWeiboContent(ShareInfo shareInfo) {
        String content = "";
        if (shareInfo.model != null && !StringUtil.isEmpty(getLable(shareInfo))) {
            content = getSinaWeiboShareContent(shareInfo);
        } else if (shareInfo.isOld) {
            content = "我刚刚发现一篇@行云攻略社区 游记『" + shareInfo.title + "』很有用，仿佛跟着作者去旅行，请戳>>>" + shareInfo.shareUrl;
        } else {
            if (shareInfo.isPublishShare) {
                content = "#行云微游记#轻松记录旅行，马上完美呈现！我在@行云攻略社区 发表了一篇游记“" + shareInfo.title +"”，请戳>>" + shareInfo.shareUrl;
            } else {
                content = "#行云微游记#轻松记录旅行，马上完美呈现！我在@行云攻略社区 发现了一篇游记“" + shareInfo.title +"”，请戳>>" + shareInfo.shareUrl;
            }
        }
        return content;
    }

    private static String getSinaWeiboShareContent(ShareInfo shareInfo) {
        StringBuilder builder = new StringBuilder();
        builder.append("我刚刚发现一篇#行云精彩游记#『").append(shareInfo.title).
                append("』，").append("荣登@行云攻略社区").append(getLable(shareInfo)).
                append("游记，").append("仿佛跟着作者去旅行，一起来围观吧>>>").append(shareInfo.shareUrl);
        return builder.toString();
    }

    /**
     * Requires model to be non-null, which both callers check first. RECOMMAND and unknown label
     * types give an empty string, which the callers read as no label.
     */
    private static String getLable(ShareInfo shareInfo) {
        IteLabel iteLabel = IteLabel.getIteLabelByType(shareInfo.model.label);
        return iteLabel != null && iteLabel != IteLabel.RECOMMAND ? iteLabel.name : "";
    }


    /**
     * 移除进度条
     */
    public void removeProcessView() {
        // Does nothing when the dialog is missing or not visible; the field keeps its reference
        // either way.
        if (ctripProcessDialogFragment != null && ctripProcessDialogFragment.isVisible()) {
            ctripProcessDialogFragment.dismissSelf();
        }
    }

    /**
     * 显示进度条
     */
    public void showProcessView(FragmentActivity activity,boolean cancelable, String title,
                                boolean canceledOnTouchOutside, boolean isLoadingImage, String message,
                                View.OnClickListener cancelView, View.OnClickListener dismissLisener) {

        // The app's progress dialog: the message, with a cancel button (running cancelView) when
        // cancelable; the title is not shown.
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "CtripProcessDialog");
        // Back dismisses the dialog only when cancelable, and touching outside only when
        // canceledOnTouchOutside.
        builder.setBackable(cancelable).setSpaceable(canceledOnTouchOutside).setDialogContext(message);
        if (cancelable) {
            builder.setNegativeText("取消");
        }
        final View.OnClickListener cancelListener = cancelView;
        ctripProcessDialogFragment = DialogHelper2.showDialogFragment(activity.getSupportFragmentManager(), builder.creat(),
                new DialogHelper2.ButtonCaller(null, cancelListener == null ? null : new Runnable() {
                    @Override
                    public void run() {
                        cancelListener.onClick(null);
                    }
                }), null);
    }

    /**
     * Answers the constructor's request; success only updates shareUrl and opens nothing.
     */
    static class ShareUrlRedirectCallback implements DataEvent {

        ShareUrlRedirectCallback(ItineraryShareHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onFail(int errorCode, ResponseModel responseModel)
        {
        }

        @Override
        public void onSuccess(Object data)
        {
            onUidKeyReceived((DistrictGetUidKeyResponse)data);
        }

        public void onUidKeyReceived(DistrictGetUidKeyResponse response)
        {
            if(!helper.mShareInfo.shareUrl.contains("ShareRedirect") && !StringUtil.isEmpty(helper.mShareInfo.shareUrl) && !StringUtil.isEmpty(response.allianceId) && !StringUtil.isEmpty(response.sid))
                helper.mShareInfo.shareUrl = String.format("http://u.example/union/ShareRedirect.aspx?TypeID=2&Allianceid=%s&sid=%s&OUID=%s&jumpUrl=%s", new Object[] {
                    response.allianceId, response.sid, "0", Uri.encode(helper.mShareInfo.shareUrl, ":/")
                });
        }

        final ItineraryShareHelper helper;
    }

    /**
     * Answers the request made when the dialog is asked for; both outcomes remove the progress
     * view and then open the dialog.
     */
    static class ShowShareDialogCallback implements DataEvent {

        ShowShareDialogCallback(ItineraryShareHelper helper, FragmentActivity activity) {
            this.helper = helper;
            this.activity = activity;
        }

        @Override
        public void onFail(int errorCode, ResponseModel responseModel)
        {
            helper.removeProcessView();
            // On failure shareUrl keeps whatever it holds, including a link the constructor's
            // request may already have wrapped.
            helper.showShareDialog(activity, helper.createShareToList(), helper.getMoreContent());
        }

        @Override
        public void onSuccess(Object data)
        {
            onUidKeyReceived((DistrictGetUidKeyResponse)data);
        }

        public void onUidKeyReceived(DistrictGetUidKeyResponse response)
        {
            helper.removeProcessView();
            // If the constructor's request already wrapped the URL, the ShareRedirect check stops
            // a second wrap.
            if(!helper.mShareInfo.shareUrl.contains("ShareRedirect") && !StringUtil.isEmpty(helper.mShareInfo.shareUrl) && !StringUtil.isEmpty(response.allianceId) && !StringUtil.isEmpty(response.sid))
                helper.mShareInfo.shareUrl = String.format("http://u.example/union/ShareRedirect.aspx?TypeID=2&Allianceid=%s&sid=%s&OUID=%s&jumpUrl=%s", new Object[] {
                    response.allianceId, response.sid, "0", Uri.encode(helper.mShareInfo.shareUrl, ":/")
                });
            helper.showShareDialog(activity, helper.createShareToList(), helper.getMoreContent());
        }

        final ItineraryShareHelper helper;
        final FragmentActivity activity;
    }
}
