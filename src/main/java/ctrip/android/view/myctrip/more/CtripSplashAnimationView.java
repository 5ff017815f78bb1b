/*
 * Shows a three-page swipeable introduction whose page images load on background threads and whose
 * animations play the first time each page is reached. The pager reports its scroll offset to
 * pageListener. That listener maps the offset to a page, updates the indicator and, guided by the
 * pending flags, starts the next page's loading or animation exactly once. Loader threads fill the
 * bitmap fields and post a numbered message; the handler then sets those bitmaps on the image
 * views. The button at the end, or scrolling past page three, clears the loaded images and
 * finishes the hosting NewFunctionActivity.
 */
package ctrip.android.view.myctrip.more;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripHorizontalPager;
import ctrip.base.logical.component.widget.CtripPageIndicator;
import ctrip.base.logical.component.widget.PageScrollListener;

public class CtripSplashAnimationView extends RelativeLayout implements View.OnClickListener {
    CtripHorizontalPager pager;
    CtripPageIndicator pageIndicator;
    Context context;
    Button button;
    ImageView p1Text;
    ImageView p1Hotel;
    ImageView p1Bubble01;
    ImageView p1Bubble02;
    ImageView p1Zoom;
    ImageView p2Text;
    ImageView p2Store;
    ImageView p2Gift;
    ImageView p2Card;
    ImageView p3Text;
    ImageView p3Bg;
    ImageView p3Collect;
    ImageView p3Folder;
    ImageView p3Star1;

    ImageView p3Star2;

    ImageView p3Star3;

    Bitmap p1TextBitmap, p1HotelBitmap, p1Bubble01Bitmap, p1Bubble02Bitmap, p1ZoomBitmap;
    Bitmap p2TextBitmap, p2StoreBitmap, p2GiftBitmap, p2CardBitmap;
    Bitmap p3TextBitmap, p3BgBitmap, p3CollectBitmap, p3FolderBitmap, p3StarBitmap;
    private Animation bubbleAnim1;
    Animation bubbleAnim2;
    Animation zoomAnim;
    private Animation giftAnim;
    Animation cardAnim;
    private Animation collectAnim;
    private Animation starAlphaAnim;

    /**
     * These four flags act as a stage marker that moves forward through the pages. Each page's
     * one-time work runs only while its own flag is set, then hands the marker to the next page.
     * The view starts at page one.
     */
    boolean firstPending = true;
    boolean secondPending = false;
    boolean thirdPending = false;
    boolean finished = false;

    private PageScrollListener pageListener = new PageScrollListener() {

        // curLocation is the pager's horizontal offset in pixels, and it is mapped to a page by
        // fractions of the page width. With a 1000 px page: below 100 is page one, 501 to 1499 is
        // page two, 1501 to 2000 is page three, and above 2100 closes the view. Offsets in the
        // gaps (100 to 500, exactly 1500, 2001 to 2100) change nothing.
        public void onScroll(int curLocation) {
            int pageWidth = pager.getPageWidth();
            if (curLocation < pageWidth * 0.1) {
                // on p1
                pageIndicator.setVisibility(View.VISIBLE);
                pageIndicator.setCurrentPage(0);

                // On the first callback near page one, page one's images load and page two's
                // images start loading at once, so page two is usually ready before it is reached.
                // The bubble animation starts later, from the handler, once page one's images
                // arrive.
                if (firstPending) {
                    loadPage1Bitmaps();
                    firstPending = false;
                    secondPending = true;
                    thirdPending = false;
                    finished = false;

                    // now load the bitmaps of p2 at background thread
                    loadPage2Bitmaps();
                }
            } else if (curLocation > pageWidth * 0.5 && curLocation < pageWidth * 1.5) {
                // on p2
                pageIndicator.setVisibility(View.VISIBLE);
                pageIndicator.setCurrentPage(1);

                // Page two plays the gift animation only once. It also starts loading page three's
                // images in the background so they are in place when the user gets there.
                if (secondPending) {
                    startGiftAnimation();
                    firstPending = false;
                    secondPending = false;
                    thirdPending = true;
                    finished = false;

                    // now load the bitmaps of p3 at background thread
                    loadPage3Bitmaps();
                }
            } else if (curLocation > pageWidth * 1.5 && curLocation <= pageWidth * 2) {
                // on p3
                pageIndicator.setVisibility(View.GONE);
                pageIndicator.setCurrentPage(2);

                // Reaching page three clears every pending flag and sets finished, so scrolling
                // back and forth afterwards replays nothing.
                if (thirdPending) {
                    startCollectAnimation();
                    firstPending = false;
                    secondPending = false;
                    thirdPending = false;
                    finished = true;
                }
            } else if (curLocation > pageWidth * 2.1) {
                // scrolled past the last page
                clearCache();
                pager.setVisibility(View.GONE);
                close();
            }
        }

        @Override
        public void onScrollBy(int dx) {
        }
    };

    /**
     * A Handler built without a looper argument binds to the thread that creates this view,
     * normally the UI thread. The loader threads therefore post here, and the image views are only
     * touched on that thread. Message codes 1, 2 and 3 match loadPage1Bitmaps, loadPage2Bitmaps
     * and loadPage3Bitmaps.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    p1Text.setImageBitmap(p1TextBitmap);
                    p1Hotel.setImageBitmap(p1HotelBitmap);
                    p1Bubble01.setImageBitmap(p1Bubble01Bitmap);
                    p1Bubble02.setImageBitmap(p1Bubble02Bitmap);
                    p1Zoom.setImageBitmap(p1ZoomBitmap);
                    // The bubble sequence starts only after page one's bitmaps are set, so it
                    // never animates empty views.
                    startBubbleAnimation();
                    break;
                case 2:
                    p2Text.setImageBitmap(p2TextBitmap);
                    p2Store.setImageBitmap(p2StoreBitmap);
                    p2Gift.setImageBitmap(p2GiftBitmap);
                    p2Card.setImageBitmap(p2CardBitmap);
                    break;
                case 3:
                    p3Text.setImageBitmap(p3TextBitmap);
                    p3Bg.setImageBitmap(p3BgBitmap);
                    p3Collect.setImageBitmap(p3CollectBitmap);
                    p3Folder.setImageBitmap(p3FolderBitmap);
                    // All three stars share the one star bitmap.
                    p3Star1.setImageBitmap(p3StarBitmap);
                    p3Star2.setImageBitmap(p3StarBitmap);
                    p3Star3.setImageBitmap(p3StarBitmap);
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * The layout is inflated with this view as its parent and attached to it. Its children
     * therefore already exist when onFinishInflate looks them up.
     */
    public CtripSplashAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.new_function_item_1, this, true);
    }

    /**
     * 载入bitmap图片
     */
    final Bitmap loadBitmap(Context mcontext, int resId) {
        // Called from the loader threads, with the helper instance fetched from the given context
        // on each call.
        return CheckBoxHelper.getInstance(mcontext).getBitmap(resId);
    }

    /**
     * 泡泡增长动画 两次
     */
    final void startBubbleAnimation() {
        // Two separate instances are loaded from the same resource so that each bubble runs its
        // own copy. fillAfter keeps every view at its final frame. The listeners below chain the
        // steps: bubble one, then bubble two, then zoom.
        bubbleAnim1 = AnimationUtils.loadAnimation(context, R.anim.v61p1_bubble_scale);
        bubbleAnim1.setFillAfter(true);
        bubbleAnim2 = AnimationUtils.loadAnimation(context, R.anim.v61p1_bubble_scale);
        bubbleAnim2.setFillAfter(true);
        zoomAnim = AnimationUtils.loadAnimation(context, R.anim.v61p1_zoom_trans);
        zoomAnim.setFillAfter(true);

        p1Bubble01.startAnimation(bubbleAnim1);
        bubbleAnim1.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                p1Bubble02.startAnimation(bubbleAnim2);
            }
        });
        bubbleAnim2.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                p1Zoom.startAnimation(zoomAnim);
            }
        });
        // onScroll has already cleared this flag before the images were loaded; it is cleared
        // again here.
        firstPending = false;
    }

    /**
     * 拆开礼物包裹动画
     */
    final void startGiftAnimation() {
        // The gift animation plays first, and the card animation starts when it ends. Both views
        // keep their end state.
        giftAnim = AnimationUtils.loadAnimation(context, R.anim.v61p2_gift_alpha);
        giftAnim.setFillAfter(true);

        cardAnim = AnimationUtils.loadAnimation(context, R.anim.v61p2_card_alpha_scale);
        cardAnim.setFillAfter(true);

        p2Gift.startAnimation(giftAnim);
        giftAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                p2Card.startAnimation(cardAnim);
            }
        });
        secondPending = false;
    }

    /**
     * 收藏平移与星星闪烁动画
     */
    final void startCollectAnimation() {
        collectAnim = AnimationUtils.loadAnimation(context, R.anim.v61p3_collect_trans);
        collectAnim.setFillAfter(true);
        // The stars fade from 0 to 1 over 400 ms and then repeat 3 more times in reverse (0→1,
        // 1→0, 0→1, 1→0). That makes four passes, about 1600 ms in total. One instance drives all
        // three stars.
        starAlphaAnim = new AlphaAnimation(0, 1);
        starAlphaAnim.setInterpolator(new LinearInterpolator());
        starAlphaAnim.setRepeatCount(3);
        starAlphaAnim.setRepeatMode(Animation.REVERSE);
        starAlphaAnim.setDuration(400);

        p3Collect.startAnimation(collectAnim);
        p3Star1.startAnimation(starAlphaAnim);
        p3Star2.startAnimation(starAlphaAnim);
        p3Star3.startAnimation(starAlphaAnim);

        starAlphaAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the blinking ends, the button is made visible. This is the only place it
                // becomes visible after onFinishInflate hides it.
                button.setVisibility(View.VISIBLE);
                pageIndicator.setVisibility(View.GONE);

            }
        });

        thirdPending = false;

    }

    /**
     * 载入p1图片
     */
    final void loadPage1Bitmaps() {
        // Each call starts a new thread that writes the bitmap fields directly. Message 1 then
        // asks the handler to apply them on the UI thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                p1TextBitmap = loadBitmap(context, R.drawable.v61p1text);
                p1HotelBitmap = loadBitmap(context, R.drawable.v61p1hotel);
                p1Bubble01Bitmap = loadBitmap(context, R.drawable.v61p1bubble01);
                p1Bubble02Bitmap = loadBitmap(context, R.drawable.v61p1bubble02);
                p1ZoomBitmap = loadBitmap(context, R.drawable.v61p1zoom);
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * 载入p2图片
     */
    final void loadPage2Bitmaps() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                p2TextBitmap = loadBitmap(context, R.drawable.v61p2text);
                p2StoreBitmap = loadBitmap(context, R.drawable.v61p2store);
                p2GiftBitmap = loadBitmap(context, R.drawable.v61p2gift);
                p2CardBitmap = loadBitmap(context, R.drawable.v61p2card);
                // Page two's images are only set on the views here; its animation is started
                // separately by onScroll.
                handler.sendEmptyMessage(2);
            }
        }).start();
    }

    /**
     * 载入p3图片
     */
    final void loadPage3Bitmaps() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                p3TextBitmap = loadBitmap(context, R.drawable.v61p3text);
                p3BgBitmap = loadBitmap(context, R.drawable.v61p3bg);
                p3CollectBitmap = loadBitmap(context, R.drawable.v61p3collect);
                p3FolderBitmap = loadBitmap(context, R.drawable.v61p3folder);
                p3StarBitmap = loadBitmap(context, R.drawable.v61p3star);
                // The views for page three receive these bitmaps once the handler takes message 3.
                handler.sendEmptyMessage(3);
            }
        }).start();
    }

    void close() {
        pageIndicator.setVisibility(View.GONE);
        // The activity is finished only when the view is hosted by NewFunctionActivity; anywhere
        // else, close just hides the indicator.
        if (context instanceof NewFunctionActivity) {
            ((Activity) context).finish();
        }
    }

    public void clearCache() {
        // Clears the helper that supplied every bitmap and then requests a garbage collection.
        // NewFunctionActivity also calls this when it is destroyed or when the back key is
        // pressed.
        CheckBoxHelper.getInstance(context).clear();
        System.gc();
    }

    @Override
    public void onClick(View v) {
        // The button click follows the same close path as scrolling past the last page.
        pager.setVisibility(View.GONE);
        clearCache();
        close();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pager = (CtripHorizontalPager) findViewById(R.id.new_function_view);
        pageIndicator = (CtripPageIndicator) findViewById(R.id.new_function_page);
        p1Text = (ImageView) findViewById(R.id.v61p1text);
        p1Hotel = (ImageView) findViewById(R.id.v61p1hotel);
        p1Bubble01 = (ImageView) findViewById(R.id.v61p1bubble01);
        p1Bubble02 = (ImageView) findViewById(R.id.v61p1bubble02);
        p1Zoom = (ImageView) findViewById(R.id.v61p1zoom);

        p2Text = (ImageView) findViewById(R.id.v61p2text);
        p2Store = (ImageView) findViewById(R.id.v61p2store);
        p2Gift = (ImageView) findViewById(R.id.v61p2gift);
        p2Card = (ImageView) findViewById(R.id.v61p2card);

        p3Text = (ImageView) findViewById(R.id.v61p3text);
        p3Bg = (ImageView) findViewById(R.id.v61p3bg);
        p3Collect = (ImageView) findViewById(R.id.v61p3collect);
        p3Folder = (ImageView) findViewById(R.id.v61p3folder);
        p3Star1 = (ImageView) findViewById(R.id.v61p3star1);
        p3Star2 = (ImageView) findViewById(R.id.v61p3star2);
        p3Star3 = (ImageView) findViewById(R.id.v61p3star3);

        // The button is looked up inside the pager. It stays invisible until the star animation on
        // page three ends.
        button = (Button) pager.findViewById(R.id.btn1);
        button.setOnClickListener(CtripSplashAnimationView.this);
        button.setVisibility(View.INVISIBLE);
        pageIndicator.setPageCount(3);
        // The listener is registered only after every view field above is assigned, because its
        // callbacks use them.
        pager.setPageScrollListener(pageListener);
    }

}
