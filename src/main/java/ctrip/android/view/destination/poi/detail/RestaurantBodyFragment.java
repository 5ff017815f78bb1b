/*
 * Fills a restaurant's detail body from a BasePoiDetailModel that may arrive before or after the
 * view exists. onDetailLoaded always stores the model but fills views only once createContentView
 * has made rootView. createContentView replays any stored model, so either order ends with a
 * filled view. setRow hides rows with empty text; the telephone row dials the first number, and
 * the comment block shows the first comment and opens the full list.
 */
package ctrip.android.view.destination.poi.detail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.poi.viewmodel.BasePoiDetailModel;
import ctrip.android.view.destination.support.RatingBarHelper;
import ctrip.android.view.destination.widget.FrameLayout4Loading;
import ctrip.android.youth.R;
import ctrip.business.districtEx.model.SightCommentItemModel;
import ctrip.foundation.util.StringUtil;

/**
 * A restaurant's body on its detail page: address, telephone (tap calls), opening hours, its
 * introduction and the latest comment (tap opens the comment list).
 */
public class RestaurantBodyFragment extends GSBaseFragment implements DetailDataCallback {

    private FrameLayout4Loading loadingView;

    private View rootView;

    /**
     * The last model given, kept so that createContentView can replay it and the click listeners
     * can read it.
     */
    private BasePoiDetailModel detailModel;

    @Override
    public View createContentView(View root, ViewGroup container, Bundle savedInstanceState) {
        rootView = getInflater().inflate(R.layout.gs_poi_detail_restaurant_fragment, null);
        loadingView = (FrameLayout4Loading) rootView.findViewById(R.id.restaurant_all_loading);
        // Loading shows first; replaying a stored model just below hides it again at once.
        loadingView.showLoading();
        if (detailModel != null) {
            onDetailLoaded(detailModel);
        }
        return rootView;
    }

    private void setRow(int layoutId, int textId, String text) {
        // Hides the whole row, not just its text, so an empty value leaves no labelled gap.
        if (StringUtil.isEmpty(text)) {
            rootView.findViewById(layoutId).setVisibility(View.GONE);
        } else {
            ((TextView) rootView.findViewById(textId)).setText(text);
        }
    }

    @Override
    public void onDetailLoaded(BasePoiDetailModel model) {
        detailModel = model;
        // Before the view is built only the model is kept; createContentView calls back in later.
        if (rootView == null) {
            return;
        }
        loadingView.hideLoading();
        ((TextView) rootView.findViewById(R.id.tv_address)).setText(
                StringUtil.isEmpty(model.address) ? "暂无地址信息" : model.address);
        setRow(R.id.telephone_lt, R.id.tv_telephone, model.telephone);
        setRow(R.id.opent_time_lt, R.id.tv_open_time, model.shopTime);
        setRow(R.id.rt_summary, R.id.tv_sumary, model.summary);
        rootView.findViewById(R.id.telephone_lt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the first number and strips dashes and spaces: "021-1234 5678;021-8765"
                // becomes "02112345678". It reads detailModel at tap time.
                String phone = detailModel.telephone.split("[,;；、/|]")[0].replace("-", "").replace(" ", "");
                PhoneCallHelper.callPhone(phone, true, getActivity());
            }
        });
        View commentLayout = rootView.findViewById(R.id.lt_poi_detail_comment);
        // With no comments the whole block is hidden and gets no click listener.
        if (model.itemList.isEmpty()) {
            commentLayout.setVisibility(View.GONE);
        } else {
            SightCommentItemModel comment = model.itemList.get(0);
            ((TextView) rootView.findViewById(R.id.gs_comment_title)).setText("点评 (" + model.commentCount + "条)");
            ((TextView) rootView.findViewById(R.id.gs_comment_username)).setText(comment.commentUserName);
            ((TextView) rootView.findViewById(R.id.gs_comment_time)).setText(comment.time);
            ((TextView) rootView.findViewById(R.id.gs_comment_content)).setText(comment.commentContent);
            ((RatingBar) rootView.findViewById(R.id.gs_rb_comment_star)).setRating(
                    RatingBarHelper.getRatingStar(String.valueOf(comment.star)));
            commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes detailModel.id, which toModel fills from the response's resourceId
                    // rather than poiId, together with joyType.
                    PoiCmtListFragment.start(getActivity(), detailModel.id, detailModel.joyType, 0);
                }
            });
        }
    }
}
