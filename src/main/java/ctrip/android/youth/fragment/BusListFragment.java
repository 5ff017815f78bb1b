/*
 * Shows a list of campus bus tours under a banner header, with a footer image, and plays a
 * multi-stage picture animation over the list. Tour data comes in two ways: an explicit request
 * tracked by the loading layout, or a silent request sent on every resume after the first. Both
 * end in refreshBusTourList, which copies the cached tours into the list the adapter shows. The
 * animation is a chain of fill-after view animations built once in onCreateView, and each stage's
 * end listener starts the next stage, so all four init methods must run before any stage starts. A
 * banner click or the first visit starts the chain; the back button, the close image and onPause
 * stop it through resetAnimations.
 */
package ctrip.android.youth.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.youth.R;
import ctrip.android.youth.adapter.BusTourListAdapter;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.youth.model.BusTourInfoModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.travel.CampusBusTourSender;
import ctrip.viewcache.travel.CampusBusTourCacheBean;

import java.util.ArrayList;

/**
 * 公车列表
 */
public class BusListFragment extends SquareBaseFragment implements
        View.OnClickListener {
    /**
     * Shows the loading and error states. It is also the ServerInterface that requestBusTourData
     * passes and that getServerInterfaces returns, and its retry and dial buttons route their
     * clicks to onClick.
     */
    private CtripLoadingLayout loadingLayout;

    /**
     * Cache bean the sender fills with the response. refreshBusTourList reads campusBusTourList
     * from it; requestBusTourData creates it when it is null, and refreshBusTourList otherwise
     * takes it from mViewData.
     */
    private CampusBusTourCacheBean busTourCache;
    private FrameLayout backButtonLayout;

    private BusTourListAdapter busListAdapter;

    /**
     * The same list object is handed to the adapter in onCreateView, so refreshBusTourList empties
     * and refills it in place instead of assigning a new list.
     */
    public ArrayList<BusTourInfoModel> busTourList;

    private ListView listView;

    ImageView bannerImage;

    ImageView backSchoolImage;
    private ImageView bottomImage;

    /**
     * Wrapper registered once as the ListView footer. refreshBusTourList removes footerView from
     * it and adds it back, so the footer can appear and disappear without changing what the
     * ListView has registered as its footer.
     */
    private FrameLayout listFooterContainer;

    private View footerView;
    private View headerView;

    /**
     * Creates the fragment with the bundle set as its arguments, which the framework keeps when it
     * re-creates the fragment.
     */
    public static BusListFragment newInstance(Bundle bundle) {
        BusListFragment f = new BusListFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * 入口动画
     */

    RelativeLayout startLayout;
    RelativeLayout startBusBarLayout;
    private AnimationSet fadeInStartSet;
    private Animation fadeInAnimation;
    private Animation shrinkAnimation;
    AnimationSet shrinkSet;
    ImageView startHighwayImage;

    /**
     * 详情动画页
     */
    private Animation startFadeAnimation;
    private Animation pageFadeInAnimation;
    /**
     * True from the moment the chain is started by a banner click or the first visit until it is
     * closed or paused. The back branch of onClick reads it to choose between stopping the
     * animation and leaving the page.
     */
    boolean animationRunning = false;

    /**
     * 摇动动画
     */
    RelativeLayout shakeLayout;
    ImageView shakeBusBody;
    private Animation loopTranslateAnimation;
    private Animation wheelRotateAnimation;
    private Animation blinkAnimation;
    private Animation zoomInAnimation;
    private Animation zoomOutAnimation;
    private Animation pageScaleAnimation;
    AnimationSet translateSet;
    AnimationSet rotateSet;
    AnimationSet blinkSet;
    AnimationSet zoomInSet;
    AnimationSet zoomOutSet;
    AnimationSet pageSlideSet;
    AnimationSet fadeInSlowSet;
    private Animation fadeInSlowAnimation;
    AnimationSet fadeOutSlowSet;
    private Animation fadeOutSlowAnimation;
    private Animation pageSlideAnimation;
    private Animation pageFadeOutAnimation2;
    AnimationSet pageFadeOutSet2;

    /**
     * 页面切换动画
     */
    RelativeLayout page1Layout;
    RelativeLayout page2Layout;
    RelativeLayout page3Layout;
    RelativeLayout page4Layout;
    AnimationSet pageFadeInSet;
    private Animation slideLeftOutAnimation;
    private Animation slideRightInAnimation;
    private Animation slideLeft2Animation;
    private Animation slideRight2Animation;
    private Animation slideLeft3Animation;
    private Animation slideRight3Animation;
    private Animation pageFadeOutAnimation;

    AnimationSet slideLeftSet;
    AnimationSet slideRightSet;
    AnimationSet slideLeft2Set;
    AnimationSet slideRight2Set;
    AnimationSet slideLeft3Set;
    AnimationSet slideRight3Set;
    AnimationSet pageFadeOutSet;
    ImageView transparentBgImage;


    ImageView tireBackImage;
    ImageView tireForwardImage;
    ImageView exhaustImage;
    ImageView cameraFlashImage;

    /**
     * 结束动画
     */
    RelativeLayout endLayout;
    RelativeLayout endBusBarLayout;
    AnimationSet endSlideSet2;
    ImageView endExhaustImage;
    ImageView endHighwayImage;
    private Animation endFadeInAnimation;
    AnimationSet endFadeInSet;
    private Animation endScaleAnimation;
    private Animation endSlideSet;
    /**
     * Used by both the end slide and the end scale, so the two parts of endSlideSet2 finish
     * together after 1500 ms.
     */
    private static final int END_SLIDE_TIME = 1500;
    private Animation endFadeOutAnimation;
    AnimationSet endFadeOutSet;
    AnimationSet exitSet;
    private Animation exitScaleAnimation;
    private Animation exitTranslateAnimation;
    AnimationSet exitResetSet;
    private Animation exitResetAnimation;

    /**
     * The footer is removed first and added back only when the cache holds at least one tour, so
     * an empty or null tour list leaves just the header. If busTourCache is still null, it falls
     * back to the base class's mViewData. If both are null, the list and adapter are left
     * unchanged but the footer stays removed.
     */
    final void refreshBusTourList() {
        listFooterContainer.removeAllViews();
        if (busTourCache == null) {
            busTourCache = (CampusBusTourCacheBean) mViewData;
        }

        if (busTourCache != null) {
            ArrayList<BusTourInfoModel> campusBusTourList = busTourCache.campusBusTourList;
            // Clearing before addAll keeps repeated refreshes from duplicating tours.
            busTourList.clear();
            if (campusBusTourList != null && campusBusTourList.size() > 0) {
                listFooterContainer.addView(footerView);
                busTourList.addAll(campusBusTourList);
            }
            busListAdapter.notifyDataSetChanged();// 更新适配器和界面.
        }
    }

    /*
    初始化入口动画
     */
    private void initStartAnimations(View view) {
        // Builds the entry stages. The highway fades in over 500 ms; the start layout then fades
        // in while snapping to quarter size, then fades out over 2 s; finally the shake layout
        // slides down and grows. Each listener reads the next set from its field when it fires, so
        // sets built later in this method are already assigned by then.
        fadeInStartSet = new AnimationSet(true);
        startFadeAnimation = new AlphaAnimation(0, 1);
        startFadeAnimation.setDuration(500);
        // Fill-after keeps a view at the end state of its animation until clearAnimation is
        // called. That is why the later stages and resetAnimations clear a view before hiding it.
        fadeInStartSet.setFillAfter(true);
        fadeInStartSet.addAnimation(startFadeAnimation);
        startFadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Once the highway is fully visible, the bus bar is revealed and the whole start
            // layout runs shrinkSet.
            @Override
            public void onAnimationEnd(Animation animation) {
                startBusBarLayout.setVisibility(View.VISIBLE);
                startLayout.startAnimation(shrinkSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        shrinkSet = new AnimationSet(true);
        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(1000);
        // Scales from 1 to 0.25 around the view centre in 1 ms, so the layout shows at quarter
        // size almost at once while the alpha part of the set takes 1000 ms.
        shrinkAnimation = new ScaleAnimation(1f, 0.25f, 1f, 0.25f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shrinkAnimation.setDuration(1);
        shrinkSet.setFillAfter(true);
        shrinkSet.addAnimation(fadeInAnimation);
        shrinkSet.addAnimation(shrinkAnimation);
        // The listener sits on the 1000 ms alpha child, which ends well after the 1 ms scale, so
        // the fade-out starts only once the layout is fully visible.
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startLayout.startAnimation(pageFadeOutSet2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 初始页面隐藏
        pageFadeOutSet2 = new AnimationSet(true);
        // Alpha goes from 1 to 0 over 2000 ms on the whole start layout; it starts when
        // shrinkSet's fade-in ends.
        pageFadeOutAnimation2 = new AlphaAnimation(1, 0);
        pageFadeOutAnimation2.setDuration(2000);
        pageFadeOutSet2.setFillAfter(true);
        pageFadeOutSet2.addAnimation(pageFadeOutAnimation2);
        pageFadeOutAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the filled-after fade before GONE drops the zero alpha, so the layout
                // is at full opacity the next time it is made visible.
                startLayout.clearAnimation();
                startLayout.setVisibility(View.GONE);
                shakeLayout.startAnimation(pageSlideSet);
                startBusBarLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        pageSlideSet = new AnimationSet(true);
        // Moves the shake layout down by 0.6 of its own height while scaling it from 0.25, the
        // size the start layout was shrunk to, up to 1.2. Both run for 1500 ms under the set's
        // linear interpolator, so they stay in step.
        pageSlideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.6f);
        pageSlideAnimation.setDuration(1500);
        pageScaleAnimation = new ScaleAnimation(0.25f, 1.2f, 0.25f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pageScaleAnimation.setDuration(1500);
        pageSlideSet.setFillAfter(true);
        pageSlideSet.setInterpolator(new LinearInterpolator());
        pageSlideSet.addAnimation(pageSlideAnimation);
        pageSlideSet.addAnimation(pageScaleAnimation);
        // The listener is on the translate child, which lasts as long as the scale child, so the
        // delay counts from the end of both.
        pageSlideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The bus body is marked selected 750ms after the slide ends, through busSelectHandler,
                // not at once.
                busSelectHandler.sendEmptyMessageDelayed(0, 750);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /*
    初始化点击进入后循环动画
     */
    private void initLoopAnimations(View view) {
        // Builds the repeating sets: a 100 ms translate, a wheel spin, an exhaust blink, and a
        // camera flash that alternates between fading in and fading out.
        translateSet = new AnimationSet(true);
        loopTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        loopTranslateAnimation.setDuration(100);
        loopTranslateAnimation.setRepeatMode(Animation.RESTART);
        loopTranslateAnimation.setRepeatCount(Animation.INFINITE);
        translateSet.setFillAfter(true);
        translateSet.addAnimation(loopTranslateAnimation);

        rotateSet = new AnimationSet(true);
        // Turns one full turn less a degree about the view centre every 1500 ms. The linear
        // interpolator on the set keeps the speed even across restarts.
        wheelRotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        wheelRotateAnimation.setDuration(1500);
        wheelRotateAnimation.setRepeatMode(Animation.RESTART);
        wheelRotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateSet.setFillAfter(true);
        rotateSet.setInterpolator(new LinearInterpolator());
        rotateSet.addAnimation(wheelRotateAnimation);

        // Alpha goes from 0 to 1 over 300 ms after a 500 ms start offset, repeated without end.
        // exitSet's listener plays it on endExhaustImage.
        blinkSet = new AnimationSet(true);
        blinkAnimation = new AlphaAnimation(0, 1);
        blinkAnimation.setDuration(300);
        blinkAnimation.setStartOffset(500);
        blinkAnimation.setRepeatMode(Animation.RESTART);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkSet.setFillAfter(true);
        blinkSet.addAnimation(blinkAnimation);

        // 渐入渐出相机闪光灯
        fadeInSlowSet = new AnimationSet(true);
        fadeInSlowAnimation = new AlphaAnimation(0, 1);
        fadeInSlowAnimation.setDuration(2000);
        fadeInSlowSet.setFillAfter(true);
        fadeInSlowSet.addAnimation(fadeInSlowAnimation);
        // The end of the fade-in starts fadeOutSlowSet on cameraFlashImage, and the end of the
        // fade-out starts fadeInSlowSet again. Together they make a 4 s flash cycle with no end of
        // its own.
        fadeInSlowAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cameraFlashImage.startAnimation(fadeOutSlowSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fadeOutSlowSet = new AnimationSet(true);
        fadeOutSlowAnimation = new AlphaAnimation(1, 0);
        fadeOutSlowAnimation.setDuration(2000);
        fadeOutSlowSet.setFillAfter(true);
        fadeOutSlowSet.addAnimation(fadeOutSlowAnimation);
        // This listener belongs to the shared fadeOutSlowAnimation. It restarts the camera flash
        // whichever view played fadeOutSlowSet, including shakeLayout at the end of the page 4
        // slide.
        fadeOutSlowAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cameraFlashImage.startAnimation(fadeInSlowSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, so the delayed message is
     * handled on that thread. Message 0 marks the bus body selected, and other codes are ignored.
     * resetAnimations does not remove pending messages, so a message queued before a reset still
     * arrives.
     */
    Handler busSelectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    shakeBusBody.setSelected(true);
                    break;
            }
        }
    };

    /**
     * Sends a request whose progress and errors loadingLayout displays. Success reaches
     * loadingCallback.onSuccess and then refreshBusTourList. It is called by the retry button and
     * by the loading layout's callback(), and creates the cache bean first when none exists yet.
     */
    private void requestBusTourData() {
        if (busTourCache == null) {
            busTourCache = new CampusBusTourCacheBean();
        }
        SenderResultModel senderModel = CampusBusTourSender.getInstance().sendGetCampusBusTour(busTourCache, 2, 2);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderModel);
        // The request can be cancelled, shows the loading view, and reports to loadingLayout as
        // its server interface.
        builder.setCancelable(true).setServerInterface(loadingLayout).setShowLoading(true);
        ExchangeSender.send(builder.create(), BusListFragment.this, null);
    }

    /*
    *初始化页面切换动画
     */
    private void initSlideAnimations(View view) {
        // Builds the page stages. Page 1 fades in; pages 1 to 2, 2 to 3 and 3 to 4 then swap, each
        // outgoing page sliding out left while the next slides in from the right, with a zoom
        // pulse on page 3 in between. Finally page 4 fades out as the end layout fades in. Each
        // outgoing and incoming slide last 1500 ms, so each pair ends together.
        pageFadeInSet = new AnimationSet(true);
        pageFadeInAnimation = new AlphaAnimation(0, 1);
        pageFadeInAnimation.setDuration(2000);
        pageFadeInSet.setFillAfter(true);
        pageFadeInSet.setInterpolator(new LinearInterpolator());
        pageFadeInSet.addAnimation(pageFadeInAnimation);
        pageFadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            // Page 1 becomes visible only as its fade begins.
            @Override
            public void onAnimationStart(Animation animation) {
                page1Layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With page 1 fully shown, the shake layout is cleared and hidden. Page 1 then
                // slides out while page 2, made visible in the same step, slides in.
                shakeLayout.clearAnimation();
                shakeLayout.setVisibility(View.INVISIBLE);
                page1Layout.startAnimation(slideLeftSet);
                page2Layout.startAnimation(slideRightSet);
                page2Layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        slideLeftSet = new AnimationSet(true);
        // X goes from 0 to -1 times the view's own width, so the page ends exactly one width off
        // the left edge. The matching in-slides go from 1 to 0, starting one width off the right
        // edge.
        slideLeftOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideLeftOutAnimation.setDuration(1500);
        slideLeftSet.setFillAfter(true);
        slideLeftSet.setInterpolator(new LinearInterpolator());
        slideLeftSet.addAnimation(slideLeftOutAnimation);
        slideLeftOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the filled-after offset before GONE puts page 1 back at its layout
                // position for the next run.
                page1Layout.clearAnimation();
                page1Layout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        slideRightSet = new AnimationSet(true);
        slideRightInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideRightInAnimation.setDuration(1500);
        slideRightSet.setFillAfter(true);
        slideRightSet.setInterpolator(new LinearInterpolator());
        slideRightSet.addAnimation(slideRightInAnimation);
        slideRightInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // The next swap is chained from the incoming page's end: page 2 leaves as soon as it
            // has arrived, and page 3 enters.
            @Override
            public void onAnimationEnd(Animation animation) {
                page2Layout.clearAnimation();
                page2Layout.startAnimation(slideLeft2Set);
                page3Layout.startAnimation(slideRight2Set);
                page3Layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        slideLeft2Set = new AnimationSet(true);
        slideLeft2Animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideLeft2Animation.setDuration(1500);
        slideLeft2Set.setFillAfter(true);
        slideLeft2Set.setInterpolator(new LinearInterpolator());
        slideLeft2Set.addAnimation(slideLeft2Animation);
        slideLeft2Animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                page2Layout.clearAnimation();
                page2Layout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        slideRight2Set = new AnimationSet(true);
        slideRight2Animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideRight2Animation.setDuration(1500);
        slideRight2Set.setFillAfter(true);
        slideRight2Set.setInterpolator(new LinearInterpolator());
        slideRight2Set.addAnimation(slideRight2Animation);
        slideRight2Animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Page 3 has arrived, and it starts the zoom pulse and the camera flash loop at the
            // same time.
            @Override
            public void onAnimationEnd(Animation animation) {
                page3Layout.clearAnimation();
                page3Layout.startAnimation(zoomInSet);
                cameraFlashImage.startAnimation(fadeInSlowSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 首先放大
        zoomInSet = new AnimationSet(true);
        // Scales from 1 to 15 about the centre in 500 ms; zoomOutSet then scales from 15 back to 1
        // in another 500 ms. This gives a 1 s pulse before page 3 leaves.
        zoomInAnimation =  new ScaleAnimation(1f, 15f, 1f, 15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomInAnimation.setDuration(500);
        zoomInSet.setFillAfter(true);
        zoomInSet.setInterpolator(new LinearInterpolator());
        zoomInSet.addAnimation(zoomInAnimation);
        zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                page3Layout.startAnimation(zoomOutSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 再缩小
        zoomOutSet = new AnimationSet(true);
        zoomOutAnimation =  new ScaleAnimation(15f, 1f, 15f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomOutAnimation.setDuration(500);
        zoomOutSet.setFillAfter(true);
        zoomOutSet.setInterpolator(new LinearInterpolator());
        zoomOutSet.addAnimation(zoomOutAnimation);
        zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // After the pulse, page 3 slides out and page 4 enters, like the earlier swaps.
            @Override
            public void onAnimationEnd(Animation animation) {
                page3Layout.startAnimation(slideLeft3Set);
                page4Layout.startAnimation(slideRight3Set);
                page4Layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        slideLeft3Set = new AnimationSet(true);
        slideLeft3Animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideLeft3Animation.setDuration(1500);
        slideLeft3Set.setFillAfter(true);
        slideLeft3Set.setInterpolator(new LinearInterpolator());
        slideLeft3Set.addAnimation(slideLeft3Animation);
        slideLeft3Animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                page3Layout.clearAnimation();
                page3Layout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        slideRight3Set = new AnimationSet(true);
        slideRight3Animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideRight3Animation.setDuration(1500);
        slideRight3Set.setFillAfter(true);
        slideRight3Set.setInterpolator(new LinearInterpolator());
        slideRight3Set.addAnimation(slideRight3Animation);
        slideRight3Animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Queues the same 750 ms bus-body selection used after the entry slide, this time
                // counted from the start of page 4's slide rather than its end.
                busSelectHandler.sendEmptyMessageDelayed(0, 750);
            }

            // Page 4 fades out over 2 s. Running fadeOutSlowSet on shakeLayout also restarts the
            // camera flash loop through the shared fade-out listener.
            @Override
            public void onAnimationEnd(Animation animation) {
                page4Layout.startAnimation(pageFadeOutSet);

                shakeLayout.startAnimation(fadeOutSlowSet);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 页面隐藏动画
        pageFadeOutSet = new AnimationSet(true);
        pageFadeOutAnimation = new AlphaAnimation(1, 0);
        pageFadeOutAnimation.setDuration(2000);
        pageFadeOutSet.setFillAfter(true);
        pageFadeOutSet.setInterpolator(new LinearInterpolator());
        pageFadeOutSet.addAnimation(pageFadeOutAnimation);
        pageFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            // The end layout is shown and its two animations start as soon as the page fade-out
            // begins, so the end stage overlaps the 2 s fade.
            @Override
            public void onAnimationStart(Animation animation) {
                // 开始淡出页面，同时淡入终点页面
                endLayout.setVisibility(View.VISIBLE);
                endBusBarLayout.startAnimation(exitSet);
                endHighwayImage.startAnimation(endFadeInSet);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // After the fade, each page and the camera flash are cleared and then hidden,
                // dropping filled-after transforms so a later run starts from layout positions.
                page1Layout.clearAnimation();
                page2Layout.clearAnimation();
                page3Layout.clearAnimation();
                cameraFlashImage.clearAnimation();
                page4Layout.clearAnimation();
                page1Layout.setVisibility(View.GONE);
                page2Layout.setVisibility(View.GONE);
                page3Layout.setVisibility(View.GONE);
                page4Layout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Builds the end stages. The end bus bar jumps to 1.2 times its size, shifted 0.75 of its
     * height lower, and fades in over 2 s. It then slides up and shrinks to 0.25 over
     * END_SLIDE_TIME, and finally fades out at that size while the highway fades out, after which
     * the close image appears.
     */
    private void initExitAnimations(View view) {
        endFadeInSet = new AnimationSet(true);
        endFadeInAnimation = new AlphaAnimation(0, 1);
        endFadeInAnimation.setDuration(2000);
        endFadeInSet.setFillAfter(true);
        endFadeInSet.addAnimation(endFadeInAnimation);

        // The 1 ms scale and translate finish almost at once and fill-after holds them, so the bar
        // sits enlarged and shifted while the 2000 ms endFadeInAnimation raises its alpha. That
        // alpha object is also the one in endFadeInSet, so the bar and the highway share it.
        exitSet = new AnimationSet(true);
        exitScaleAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        exitScaleAnimation.setDuration(1);
        exitTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.75f);
        exitTranslateAnimation.setDuration(1);
        exitSet.setFillAfter(true);
        exitSet.addAnimation(endFadeInAnimation);
        exitSet.addAnimation(exitScaleAnimation);
        exitSet.addAnimation(exitTranslateAnimation);
        // The listener is on the set, so it fires after the longest child, the 2000 ms fade. The
        // exhaust then starts blinking and the bar starts its slide.
        exitSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                endExhaustImage.setVisibility(View.VISIBLE);
                endExhaustImage.startAnimation(blinkSet);

                endBusBarLayout.startAnimation(endSlideSet2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        endSlideSet2 = new AnimationSet(true);
        // Y goes from 0.6 of the bar's height below its layout position back to it, while the
        // scale goes from 1.2 to 0.25 over the same 1500 ms.
        endSlideSet = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.6f, Animation.RELATIVE_TO_SELF, 0.0f);
        endSlideSet.setDuration(END_SLIDE_TIME);
        endSlideSet.setFillAfter(true);
        endScaleAnimation = new ScaleAnimation(1.2f, 0.25f, 1.2f, 0.25f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        endScaleAnimation.setDuration(END_SLIDE_TIME);
        endScaleAnimation.setFillAfter(true);
        endSlideSet2.setFillAfter(true);
        endSlideSet2.setInterpolator(new LinearInterpolator());
        endSlideSet2.addAnimation(endSlideSet);
        endSlideSet2.addAnimation(endScaleAnimation);
        endSlideSet2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Bar and highway fade out together, because both sets contain
                // endFadeOutAnimation.
                endBusBarLayout.startAnimation(exitResetSet);
                endHighwayImage.startAnimation(endFadeOutSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        endFadeOutSet = new AnimationSet(true);
        endFadeOutAnimation = new AlphaAnimation(1, 0);
        endFadeOutAnimation.setDuration(1000);
        endFadeOutSet.setFillAfter(true);
        endFadeOutSet.addAnimation(endFadeOutAnimation);
        endFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Shows the close image once the end fade completes; its click goes to onClick's
            // anim_back_school branch. The listener is on endFadeOutAnimation, which both
            // endFadeOutSet and exitResetSet contain.
            @Override
            public void onAnimationEnd(Animation animation) {
                backSchoolImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 终点车栏保持缩小并淡出
        exitResetSet = new AnimationSet(true);
        // With the scale fixed at 0.25 and zero duration, this holds the bar at the quarter size
        // endSlideSet2 left it at while the alpha fades. Starting a new animation on the bar
        // replaces the filled-after scale, so the size has to be restated here.
        exitResetAnimation = new ScaleAnimation(0.25f, 0.25f, 0.25f, 0.25f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        exitResetAnimation.setDuration(0);
        exitResetSet.setFillAfter(true);
        exitResetSet.addAnimation(endFadeOutAnimation);
        exitResetSet.addAnimation(exitResetAnimation);
    }

    /**
     * Returns every animated view to its idle state. Clearing comes first: it removes each
     * filled-after transform and stops the repeating animations. Then the stage layouts, the
     * transparent background, the close image and the end exhaust are hidden. It leaves
     * animationRunning unchanged, so each caller sets that flag itself.
     */
    private void resetAnimations() {
        startLayout.clearAnimation();
        startBusBarLayout.clearAnimation();
        startHighwayImage.clearAnimation();
        page1Layout.clearAnimation();
        page2Layout.clearAnimation();
        page3Layout.clearAnimation();
        cameraFlashImage.clearAnimation();
        page4Layout.clearAnimation();
        endBusBarLayout.clearAnimation();
        endHighwayImage.clearAnimation();
        endExhaustImage.clearAnimation();
        tireBackImage.clearAnimation();
        tireForwardImage.clearAnimation();
        exhaustImage.clearAnimation();
        shakeLayout.clearAnimation();
        startLayout.setVisibility(View.GONE);
        shakeLayout.setVisibility(View.GONE);
        page1Layout.setVisibility(View.GONE);
        page2Layout.setVisibility(View.GONE);
        page3Layout.setVisibility(View.GONE);
        page4Layout.setVisibility(View.GONE);
        transparentBgImage.setVisibility(View.GONE);
        backSchoolImage.setVisibility(View.GONE);
        endExhaustImage.setVisibility(View.GONE);
        endLayout.setVisibility(View.GONE);
        // Clears the banner's selected state.
        bannerImage.setSelected(false);
    }



    /**
     * Callbacks for the silent request sent from onResume. Success refreshes the list from the
     * cache bean. Failure shows the response's error text as a toast, because that request turns
     * off the built-in error display.
     */
    ServerInterface serverCallback = new ServerInterface() {
        @Override
        public void onStart(SenderResultModel senderModel) {

        }

        @Override
        public void onCancel(String requestTag, ResponseModel responseModel) {
        }

        @Override
        public void onSuccess(String requestTag, ResponseModel responseModel, boolean isNetwordMode) {
            refreshBusTourList();
        }

        @Override
        public void onFail(String requestTag, ResponseModel responseModel, boolean isNetwordMode) {
            ToastUtil.show(responseModel.getErrorInfo());
        }
    };

    /**
     * Callbacks from loadingLayout. onSuccess refreshes the list after a request the layout
     * tracked, and callback() sends a new request when the layout asks for one.
     */
    private LoadingCallback loadingCallback = new LoadingCallback() {

        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            refreshBusTourList();
        }

        public void callback() {
            requestBusTourData();
        }
    };

    /**
     * Returns a new list holding only loadingLayout, whatever the tag.
     */
    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String tag) {
        ArrayList<ServerInterface> serverList = new ArrayList<ServerInterface>();
        serverList.add(loadingLayout);
        return serverList;
    }

    /**
     * One listener serves the loading layout's dial and retry buttons, the title back button, the
     * banner, the close image, the footer image and the transparent background. Each handled id
     * logs its action name first. Ids not listed, including anim_transparent_bg, fall to the
     * default branch and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.load_layout_dail_btn:
                ActionLogUtil.logAction("c_phonecall");
                String callNo = ServicePhoneProvider.getServicePhone();
                PhoneCallHelper.callPhone(callNo, true, (CtripBaseActivityV2) getActivity());
                break;
            case R.id.load_layout_refreash_btn:
                ActionLogUtil.logAction("c_retry");
                requestBusTourData();
                break;
            // While the animation runs, back stops it instead of leaving the page. goBack is
            // called only when nothing is running.
            case R.id.common_titleview_btn_left:
                ActionLogUtil.logAction("c_back");
                // 如果动画正在播放，先停止动画
                if (animationRunning) {
                    resetAnimations();
                    animationRunning = false;
                } else {
                    goBack();
                }
                break;
            // start animation
            case R.id.bus_banner:
                // Resetting first lets the banner restart the animation from any stage. The start
                // layout is then shown with its bus bar hidden until the first fade ends.
                ActionLogUtil.logAction("c_banner");
                // clear last
                resetAnimations();
                startLayout.setVisibility(View.VISIBLE);
                startBusBarLayout.setVisibility(View.INVISIBLE);
                startHighwayImage.startAnimation(fadeInStartSet);
                animationRunning = true;
                break;
            case R.id.anim_back_school:
                ActionLogUtil.logAction("c_close_animation");
                resetAnimations();
                animationRunning = false;
                break;
            case R.id.bus_bottom:
                ActionLogUtil.logAction("c_weekend_trip");
                YouthNavigator.openWeekendTrip(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are looked up and listeners set first. All four animation init methods then run
        // before the first-visit check may start the chain, because listeners in one set start
        // sets built in another method.
        View view = inflater.inflate(R.layout.youth_bus_list_layout, null);
        backButtonLayout = (FrameLayout) view.findViewById(R.id.common_titleview_btn_left);
        backButtonLayout.setOnClickListener(this);

        startLayout = (RelativeLayout) view.findViewById(R.id.anim_start_layout);
        startBusBarLayout = (RelativeLayout) view.findViewById(R.id.anim_start_layout_bus_bar);
        endLayout = (RelativeLayout) view.findViewById(R.id.anim_end_layout);
        endBusBarLayout = (RelativeLayout) view.findViewById(R.id.anim_end_layout_bus_bar);
        startHighwayImage = (ImageView) view.findViewById(R.id.anim_start_layout_highway);
        endHighwayImage = (ImageView) view.findViewById(R.id.anim_end_layout_highway);
        shakeLayout = (RelativeLayout) view.findViewById(R.id.anim_shake);
        page1Layout = (RelativeLayout) view.findViewById(R.id.anim_page1);
        page2Layout = (RelativeLayout) view.findViewById(R.id.anim_page2);
        page3Layout = (RelativeLayout) view.findViewById(R.id.anim_page3);
        page4Layout = (RelativeLayout) view.findViewById(R.id.anim_page4);
        transparentBgImage = (ImageView) view.findViewById(R.id.anim_transparent_bg);
        transparentBgImage.setOnClickListener(this);
        tireBackImage = (ImageView) view.findViewById(R.id.anim_share_tire_back);
        tireForwardImage = (ImageView) view.findViewById(R.id.anim_share_tire_forward);
        exhaustImage = (ImageView) view.findViewById(R.id.anim_shake_exhaust01);
        cameraFlashImage = (ImageView) view.findViewById(R.id.bus_camera_flash);
        endExhaustImage = (ImageView) view.findViewById(R.id.anim_end_layout_exhaust);
        backSchoolImage = (ImageView) view.findViewById(R.id.anim_back_school);
        backSchoolImage.setOnClickListener(this);
        shakeBusBody = (ImageView) view.findViewById(R.id.anim_shake_bus_body);

        // The header is inflated without a parent and added as non-selectable, so the banner
        // responds through its own click listener rather than as a list item.
        headerView = inflater.inflate(R.layout.youth_bus_head_layout, null);
        bannerImage = (ImageView) headerView.findViewById(R.id.bus_banner);
        bannerImage.setOnClickListener(this);

        footerView = inflater.inflate(R.layout.youth_bus_more_footer, null);
        bottomImage = (ImageView) footerView.findViewById(R.id.bus_bottom);
        bottomImage.setOnClickListener(this);
        // The footer starts attached, so it shows until the first refresh removes it for an empty
        // list.
        listFooterContainer = new FrameLayout(getActivity());
        listFooterContainer.addView(footerView);

        loadingLayout = (CtripLoadingLayout) view.findViewById(R.id.loading_view);
        loadingLayout.setCallBackListener(loadingCallback);
        loadingLayout.setRefreashClickListener(this);
        loadingLayout.setDailClickListener(this);

        busTourList = new ArrayList<BusTourInfoModel>();
        listView = (ListView) view.findViewById(R.id.pull_refresh_list);
        // Header and footer are added before setAdapter, which older Android versions require.
        listView.addHeaderView(headerView, null, false);
        listView.addFooterView(listFooterContainer, null, false);

        busListAdapter = new BusTourListAdapter(busTourList, getActivity(), this);
        listView.setAdapter(busListAdapter);
        initStartAnimations(view);
        initLoopAnimations(view);
        initSlideAnimations(view);
        initExitAnimations(view);

        // 首次进入时播放入口动画
        preferences = PreferenceManager.getDefaultSharedPreferences(CtripBaseApplication.getInstance());
        // The preference defaults to true, so the entry animation plays on the first visit only.
        // commit writes the false flag synchronously before the view is returned.
        if (preferences.getBoolean("isFirstEnterBus", true)) {
            startLayout.setVisibility(View.VISIBLE);
            startBusBarLayout.setVisibility(View.INVISIBLE);
            startHighwayImage.startAnimation(fadeInStartSet);
            animationRunning = true;
            preferences.edit().putBoolean("isFirstEnterBus", false).commit();
        }


        return view;
    }

    private SharedPreferences preferences;

    /**
     * Stopping all animation on pause means a return to the page shows the list rather than a
     * half-finished stage, and the back button then leaves directly.
     */
    @Override
    public void onPause() {
        super.onPause();
        resetAnimations();
        animationRunning = false;
    }

    /**
     * Set to false after the first onResume. The first resume sends no request here; later resumes
     * refresh silently.
     */
    private boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        if (!firstResume) {
            // Builds the same request as requestBusTourData, but first cancels any other session
            // under the fragment's tag. It hides loading and error info and reports to
            // serverCallback, so the list refreshes without interrupting the screen.
            SenderResultModel body = CampusBusTourSender.getInstance().sendGetCampusBusTour(busTourCache, 2, 2);
            cancelOtherSession("BusListFragment", body.getToken());
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(body);
            builder.setCancelable(true).setServerInterface(serverCallback).setShowLoading(false).setShowErrorInfo(false);
            ExchangeSender.send(builder.create(), BusListFragment.this, mCtripBaseActivityV2);
        }
        firstResume = false;
    }


}
