/*
 * Manages the home screen's banner area. The constructor sizes the banner container from the
 * screen width and finds the loading and no-network views. The caller then shows loading, and
 * later either the banners or the no-network image. showBanners passes the list to a
 * GsHomeImageFragment added into the banner container, and a banner click logs its 1-based
 * position and opens the model's link. The nested fragment packs the list into its arguments and
 * builds one page per model, with a title and an image.
 */
package ctrip.android.view.destination.gshome.view;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.view.destination.base.GSBaseActivity;
import ctrip.android.view.destination.common.slide.AbsSlideFragment;
import ctrip.android.view.destination.common.slide.SlideClickListener;
import ctrip.android.view.destination.common.slide.SlidePagerAdapter;
import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.view.destination.support.imageload.ImageLoaderHelper;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.widget.FrameLayout4Loading;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripImageViewFill;
import ctrip.business.districtEx.model.DistrictBannerItemModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GSHomeBarnerView {

    FrameLayout4Loading loadingView;
    private CtripImageViewFill noNetworkImage;
    private View banner;
    GSBaseActivity activity;

    public GSHomeBarnerView(GSBaseActivity activity, View rootView) {
        this.activity = activity;
        banner = rootView.findViewById(R.id.banner);
        ViewGroup.LayoutParams params = banner.getLayoutParams();

        // Height scales with screen width: a display 1080 px wide gives (int)(0.296875 * 1080) =
        // 320 px.
        params.height = (int) (0.296875 * this.activity.getResources().getDisplayMetrics().widthPixels);
        banner.setLayoutParams(params);

        noNetworkImage = (CtripImageViewFill) rootView
                .findViewById(R.id.no_network_imageview);
        loadingView = ((FrameLayout4Loading) rootView
                .findViewById(R.id.destination_strategy_loading_bigPictures));
    }

    public void showLoading(){
        loadingView.showLoading();
    }

    public void showBanners(ArrayList<DistrictBannerItemModel> listBanners){
        loadingView.hideLoading();
        // A null or empty list hides the loading view and adds no fragment, which also keeps
        // newInstance from throwing.
        if (listBanners == null || listBanners.isEmpty()) {
            loadingView.setVisibility(View.GONE);
            return;
        }
        GsHomeImageFragment imageFragment = GsHomeImageFragment.newInstance(listBanners);
        imageFragment.setOnItemClickListener(new SlideClickListener<DistrictBannerItemModel>() {
            @Override
            public void onItemClick(DistrictBannerItemModel model, int position) {
                // Fast repeated clicks are dropped. position is 0-based, so the first banner logs
                // "c_banner1".
                if (!ClickUtil.isFastDoubleClick()) {
                    ActionLogger.log("c_banner"+String.valueOf(position+1));
                    ExternalNavigator.openUrl(activity,
                            model.linkUrl, "");
                }
            }
        });
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // The fragment goes into the same container whose height the constructor set.
        fragmentTransaction.add(R.id.banner, imageFragment);
        fragmentTransaction.commit();
    }

    public void showNoNetwork(){
        loadingView.hideLoading();
        noNetworkImage.setVisibility(View.VISIBLE);
    }

    public static class GsHomeImageFragment extends AbsSlideFragment {

        /**
         * Rejects a null or empty list. The list is stored under "KEY_LIST" and cast to
         * Serializable, so it must be a serializable List such as ArrayList.
         */
        public static GsHomeImageFragment newInstance(List<DistrictBannerItemModel> imageList) {
            if (imageList == null || imageList.isEmpty()) {
                throw new IllegalArgumentException("imageList should not be null or empty");
            }
            GsHomeImageFragment fragment = new GsHomeImageFragment();
            Bundle data = new Bundle();
            data.putSerializable("KEY_LIST", (Serializable) imageList);
            fragment.setArguments(data);
            return fragment;
        }

        @Override public SlidePagerAdapter<?> createAdapter() {
            return new SlidePagerAdapter<DistrictBannerItemModel>(getDataList()) {
                // Each page is inflated fresh from the application context and filled with the
                // name and image URL of the model at its position.
                @Override public View createView(LayoutInflater mInflater, int position, ViewGroup viewGroup) {
                    View view =  LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.gs_city_strategy_recommend_item, null);
                    ImageView imgView = (ImageView) view.findViewById(R.id.imgView);
                    TextView title = (TextView) view.findViewById(R.id.destination_strategy_recommend_city_name);
                    title.setText(getItem(position).name);
                    ImageLoaderHelper.displayLargeImageWithSmallStyle(imgView, getItem(position).imgUrl, null);
                    return view;
                }
            };
        }
    }

}
