/*
 * Drives the title bar of a place detail page: back, favorite toggle and share. The constructor
 * wires only the back button; the favorite and share buttons get listeners in onDetailLoaded,
 * which also stores the model that both actions read and change. Favoriting requires a member
 * login, running the login flow first if needed, and sends an add or remove request according to
 * hasCollection. The collectPending flag decides whether a response still updates the UI. Sharing
 * for a logged-in member first fetches alliance parameters to wrap the share URL.
 */
package ctrip.android.view.destination.poi.detail.header;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.external.FavoriteNotifier;
import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.poi.detail.DetailDataCallback;
import ctrip.android.view.destination.poi.viewmodel.BasePoiDetailModel;
import ctrip.android.view.destination.support.ActivityStarter;
import ctrip.android.view.destination.support.Checker;
import ctrip.android.view.destination.support.LoginHelper;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.util.ActivityStyleHelper;
import ctrip.android.youth.R;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.districtEx.DistrictCollectionAddResponse;
import ctrip.business.districtEx.DistrictCollectionDeleteResponse;
import ctrip.business.districtEx.DistrictGetUidKeyResponse;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.inter.ModuleManager;

public class PoiTitleBarView implements DetailDataCallback {

    ImageView collectButton, shareButton;
    BasePoiDetailModel poiDetail;
    GSBaseFragment fragment;
    TextView titleText;
    /**
     * Set true when a favorite request starts; the loading view's cancel action sets it false, so
     * a response that arrives afterwards changes nothing.
     */
    boolean collectPending = false;

    public PoiTitleBarView(final GSBaseFragment fragment, View rootView) {
        this.fragment = fragment;

        View titlebar = rootView.findViewById(R.id.tv_poi_detail);
        collectButton = (ImageView) titlebar.findViewById(R.id.common_titleview_btn_right1);
        collectButton.setImageResource(R.drawable.icon_title_favorite_selector);
        shareButton = (ImageView) titlebar.findViewById(R.id.common_titleview_btn_right2);
        shareButton.setImageResource(R.drawable.icon_title_share_selector);
        titleText = (TextView) titlebar.findViewById(R.id.common_titleview_text);

        View backLayout = titlebar.findViewById(R.id.common_titleview_btn_left);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionLogger.logAction("c_back");
                ActivityStyleHelper.goBack(fragment);
            }
        });
    }

    /**
     * Non-members get the dialog at once. Members see a loading view while the alliance parameters
     * are fetched; if that fails, the dialog opens with the unchanged URL.
     */
    final void share() {
        if (ApplicationCache.getInstance().getLoginStatus()
                == ApplicationCache.LoginStatusEnum.MemberLogin) {
            // 会员登录：先获取联盟参数，再弹出分享框
            fragment.showLoading(false, "0", false, false, "加载中", null);
            ModuleManager.getDistrictLinkedSender().sendDistrictGetUidKey(new DataEvent() {
                @Override
                public void onFail(int errorCode, ResponseModel responseModel) {
                    fragment.hideLoading();
                    new PoiShareTemplate(poiDetail).showShareDialog(fragment.getActivity());
                }

                @Override
                public void onSuccess(Object object) {
                    onUidKeyLoaded((DistrictGetUidKeyResponse) object);
                }

                public void onUidKeyLoaded(DistrictGetUidKeyResponse response) {
                    fragment.hideLoading();
                    // The URL is wrapped at most once: after the rewrite it contains the redirect
                    // page name, so later shares from the same model skip this step. An empty
                    // alliance id or sid also leaves it unchanged.
                    if (!StringUtil.isEmpty(poiDetail.shareUrl) && !poiDetail.shareUrl.contains("VoyagoRedirect")) {
                        if (!StringUtil.isEmpty(response.allianceId) &&
                                !StringUtil.isEmpty(response.sid)) {
                            // Rewrites the model's shareUrl in place with the alliance id, the
                            // sid, a fixed OUID of "0" and the original URL percent-encoded except
                            // for ':' and '/'.
                            poiDetail.shareUrl = String.format("http://u.voyago.example/union/VoyagoRedirect" +
                                            ".aspx?TypeID=2&Allianceid=%s&sid=%s&OUID=%s&jumpUrl=%s",
                                    response.allianceId, response.sid, "0", Uri.encode(poiDetail.shareUrl, ":/"));
                        }
                    }
                    // The dialog opens whether or not the URL was rewritten.
                    new PoiShareTemplate(poiDetail).showShareDialog(fragment.getActivity());

                }
            });
        } else {
            new PoiShareTemplate(poiDetail).showShareDialog(fragment.getActivity());
        }
    }

    public void setTitle(PoiType poiType, String poiName) {
        // Shopping places get a different title suffix from every other type.
        String title = (poiType == PoiType.SHOPPING) ? (poiName + "地详情") : (poiName + "详情");
        titleText.setText(title);
    }

    /**
     * Its cancel action clears collectPending as well as hiding the loading view, which makes the
     * pending request's callbacks skip all UI changes.
     */
    private void showLoading(String hint) {
        fragment.showLoading(false, "0", true, false, hint, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectPending = false;
                fragment.hideLoading();
            }
        });
    }

    /**
     * collectPending must be set before either request is sent, or the callbacks would ignore the
     * response. Remove or add is chosen from the model's current hasCollection flag.
     */
    final void toggleCollection() {
        collectPending = true;
        if (poiDetail.hasCollection) {
            cancelCollection();
        } else {
            addCollection();
        }
    }

    private void cancelCollection() {
        showLoading("正在取消收藏...");
        ActionLogger.logAction("c_collect_cancel");
        ModuleManager.getDistrictLinkedSender().uncollectDistrict(new DataEvent() {
            @Override
            public void onFail(int errorCode, ResponseModel responseModel) {
                if (collectPending) {
                    fragment.hideLoading();
                    Toast.makeText(fragment.getActivity(), "取消收藏失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Object object) {
                onUncollectResponse((DistrictCollectionDeleteResponse) object);
            }

            // hasCollection, the favorite icon and the favorites notification change only on a
            // response with code 0; a null response or any other code only shows the failure
            // toast.
            public void onUncollectResponse(DistrictCollectionDeleteResponse response) {
                if (collectPending) {
                    fragment.hideLoading();
                    if (response != null && response.code == 0) {
                        poiDetail.hasCollection = false;
                        FavoriteNotifier.notifyFavoriteChanged(fragment.getActivity(), poiDetail.joyType);
                        collectButton.setImageResource(R.drawable.icon_title_favorite_selector);
                        Toast.makeText(fragment.getActivity(), "已取消收藏", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(fragment.getActivity(), "取消收藏失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, poiDetail.districtId, poiDetail.id, poiDetail.joyType.favType, BusinessController.getAttribute(CacheKeyEnum.user_id));
    }

    /**
     * Counterpart of cancelCollection that adds the favorite: it sends the same district id, place
     * id, favorite type and cached user id, and on code 0 sets hasCollection and the filled icon.
     */
    private void addCollection() {
        showLoading("正在收藏...");
        ModuleManager.getDistrictLinkedSender().collectDistrict(new DataEvent() {
            @Override
            public void onFail(int errorCode, ResponseModel responseModel) {
                if (collectPending) {
                    fragment.hideLoading();
                    Toast.makeText(fragment.getActivity(), "收藏失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Object object) {
                onCollectResponse((DistrictCollectionAddResponse) object);
            }

            public void onCollectResponse(DistrictCollectionAddResponse response) {
                if (collectPending) {
                    fragment.hideLoading();
                    if (response != null && response.code == 0) {
                        poiDetail.hasCollection = true;
                        FavoriteNotifier.notifyFavoriteChanged(fragment.getActivity(), poiDetail.joyType);
                        collectButton.setImageResource(R.drawable.icon_title_favorite_done_selector);
                        Toast.makeText(fragment.getActivity(), "收藏成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(fragment.getActivity(), "收藏失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, poiDetail.districtId, poiDetail.id, poiDetail.joyType.favType,
                BusinessController.getAttribute(CacheKeyEnum.user_id));
    }

    @Override
    public void onDetailLoaded(BasePoiDetailModel detailModel) {
        // Only the collected state changes the icon here; the unfilled icon was already set in the
        // constructor.
        poiDetail = detailModel;
        if (poiDetail.hasCollection) {
            collectButton.setImageResource(R.drawable.icon_title_favorite_done_selector);
        }

        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速连击
                if (!Checker.isFastDoubleClick()) {
                    ActionLogger.logAction("c_collect");
                    // Without a member login the login flow runs first, and the toggle follows
                    // only when it returns RESULT_OK; a cancelled login does nothing.
                    if (ApplicationCache.getInstance().getLoginStatus()
                            == ApplicationCache.LoginStatusEnum.MemberLogin) {
                        toggleCollection();
                    } else {
                        LoginHelper.startLogin(fragment.getActivity(),
                                new ActivityStarter.OnActivityResultCallback() {
                                    @Override
                                    public void onActivityResult(int requestCode, int resultCode,
                                                                 Intent data) {
                                        if (resultCode == Activity.RESULT_OK) {
                                            toggleCollection();
                                        }
                                    }
                                });
                    }
                }
            }
        });

        // Share taps are throttled the same way as favorite taps before share runs.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速连击
                if (!Checker.isFastDoubleClick()) {
                    ActionLogger.logAction("c_share");
                    share();
                }
            }
        });
    }
}
