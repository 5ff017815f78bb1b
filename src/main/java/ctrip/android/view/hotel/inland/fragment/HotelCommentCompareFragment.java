/*
 * Shows a set of hotels picked for comparison as a row of tappable icons, with an index dot
 * marking the selected one, and below it that hotel's name, score header and paged comment list.
 * onCreate takes the hotel list from DataCache under "compared_list" and stores it in cacheBean,
 * which every request and binder shares. onCreateView calls bindViews, which builds the icons and
 * dots, binds the selected hotel and fires the first comment request. Tapping an icon changes
 * cacheBean.selectHotelIndex and requests that hotel's comments. Each successful comment request
 * ends in updateCommentList, which fills the adapter, restores any saved scroll position for
 * currentHotelId and rebinds the header. Tapping the hotel name opens its detail screen, and
 * tapping a comment image opens a full-screen image pager.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.ImageScaleType;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.hotel.inland.HotelDetailActivity;
import ctrip.android.view.hotel.inland.list2.DataCache;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripBottomRefreshListView;
import ctrip.base.logical.component.widget.CtripCommentGradeView;
import ctrip.base.logical.component.widget.CtripPageIndicator;
import ctrip.base.logical.component.widget.LoadMoreListener;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.hotel.model.CommentAvgPointInformationModel;
import ctrip.business.hotel.model.HotelBasicInformationModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelCommentCompareSender;
import ctrip.sender.hotel.HotelListSender;
import ctrip.viewcache.hotel.HotelCommentCompareCacheBean;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelCommentImageViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelCommentViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both dialog button listener interfaces, but their callbacks at the end of the class
 * are empty.
 */
public class HotelCommentCompareFragment extends CtripServiceFragment implements DialogButtonListener2, DialogButtonListener3
{
  private LinearLayout hotelGroupContainer;
  private LinearLayout indexContainer;
  private TextView hotelNameView;
  private View commentHeaderView;
  private CtripBottomRefreshListView commentListView;
  /**
   * Full-screen loading and error layout, which also carries the dial and refresh buttons wired in
   * bindViews.
   */
  CtripLoadingLayout loadingLayout;
  /**
   * Shared request state: the senders read it to build requests, and the binders read
   * selectHotelIndex, commentCompareHotelList and commentDataHolder from it.
   */
  HotelCommentCompareCacheBean cacheBean;
  HotelBasicInformationModel selectedHotel;
  private HotelCommentAdapter commentAdapter;
  ImageLoader imageLoader;
  DisplayImageOptions imageOptions;
  Dialog imageDialog;
  /**
   * Last first-visible row recorded by saveScrollPosition.
   */
  private int firstVisiblePosition;
  /**
   * Passed with each new request's token to cancelOtherSession.
   */
  final String sessionTag = HotelCommentCompareFragment.class.getSimpleName();
  /**
   * This list is handed to the adapter; updateCommentList clears it and refills it from cacheBean
   * on every update.
   */
  private List<HotelCommentViewModel> commentViewModels = new ArrayList();
  List<HotelBasicInformationModel> compareHotelList = new ArrayList();
  /**
   * Set by bindHotelInfo. It keys scrollPositions and picks the hotel that openHotelDetail
   * requests.
   */
  private int currentHotelId = 0;
  private final String noCommentText = "暂无点评";
  /**
   * Position of the tapped icon; hotelIconClickListener copies it into cacheBean.selectHotelIndex.
   */
  int selectedIndex = 0;
  private Button closeButton;
  private TextView thirdCommentView;  
  // Saved list scroll position per hotel id, restored when that hotel's comments are shown again
  private Map<Integer, Map<String, Integer>> scrollPositions = new HashMap();
  /**
   * Records the current hotel's scroll position before leaving for its detail screen.
   */
  private View.OnClickListener hotelNameClickListener = new View.OnClickListener()
  {
    public void onClick(View view)
    {
      saveScrollPosition();
      openHotelDetail();
    }
  };
  private View.OnClickListener hotelIconClickListener = new View.OnClickListener()
  {
    public void onClick(View view)
    {
      // The tag is the icon's list index, set in addHotelIcons.
      HotelCommentCompareFragment.this.selectedIndex = ((Integer)view.getTag()).intValue();
      // Must be set before bindHotelInfo, which reads cacheBean.selectHotelIndex, and before
      // requestCommentList, which sends cacheBean.
      HotelCommentCompareFragment.this.cacheBean.selectHotelIndex = HotelCommentCompareFragment.this.selectedIndex;
      HotelCommentCompareFragment.this.selectedHotel = HotelCommentCompareFragment.this.cacheBean.commentCompareHotelList.get(HotelCommentCompareFragment.this.selectedIndex);
      HotelCommentCompareFragment.this.bindHotelInfo();
      HotelCommentCompareFragment.this.highlightIndex(HotelCommentCompareFragment.this.selectedIndex);
      HotelCommentCompareFragment.this.requestCommentList();
    }
  };
  private View.OnClickListener closeClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      getActivity().finish();
    }
  };
  /**
   * Dial button on the loading layout; calls the service phone number.
   */
  private View.OnClickListener actionClickListener = new View.OnClickListener()
  {
    public void onClick(View view)
    {
      PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
    }
  };
  /**
   * Retry button shown with the loading layout's error state.
   */
  private View.OnClickListener refreshClickListener = new View.OnClickListener()
  {
    public void onClick(View view) {
      HotelCommentCompareFragment.this.requestRefreshComments();
    }  
  };
  /**
   * Called by the list when it needs the next page.
   */
  LoadMoreListener loadMoreListener = new LoadMoreListener() {
    @Override
    public void onLoadMore() {
      requestMoreComments();
    }
  };
  /**
   * The null and isShowing checks cover taps before any image browser has been opened, or after it
   * has closed.
   */
  View.OnClickListener dismissClickListener = new View.OnClickListener() { 
    public void onClick(View view) {
      if ((imageDialog != null) && (imageDialog.isShowing()))
        imageDialog.dismiss();
    }
  };

  /**
   * Collects the large-image URL of every image in the tapped grid. The pager then opens at the
   * tapped position, e.g. tapping the second of three images gives three URLs and starts at index
   * 1.
   */
  AdapterView.OnItemClickListener imageItemClickListener = new AdapterView.OnItemClickListener() {
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
      ArrayList imageList = ((HotelCommentImageAdapter)adapterView.getAdapter()).getImageList();
      String[] imageUrls = new String[imageList.size()];
      for (int j = 0; j < imageList.size(); ++j)
      {
        imageUrls[j] = ((HotelCommentImageViewModel)imageList.get(j)).largeImage.imageUrl;
      }
      showImageBrowser(imageUrls, i);
    }
  };

  /**
   * Example: score "4.5" and star "X" give "4.5分\t\tX". The spans cover 0 to 3 for the score, 3 to
   * 4 for "分", and 4 to the end for the tabs and star.
   */
  SpannableStringBuilder buildScoreText(String score, String star)
  {
    SpannableStringBuilder scoreText = new SpannableStringBuilder();
    scoreText.append(score).append("分").append("\t\t").append(star);
    scoreText.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_15_099fde_b), 0, score.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    scoreText.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_099fde_b), score.length(), score.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    scoreText.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_000000_a40), score.length() + 1, scoreText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    return scoreText;
  }

  /**
   * Attaches args with setArguments, the standard way to pass fragment arguments.
   */
  public static HotelCommentCompareFragment newInstance(Bundle args)
  {
    HotelCommentCompareFragment fragment = new HotelCommentCompareFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Uses placeholder drawables for empty, failed and loading images, caches on disk and in memory,
   * and decodes to RGB_565, which takes two bytes per pixel instead of four for ARGB_8888.
   */
  private void initImageOptions()
  {
    this.imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.pic_no_image_l).showImageOnFail(R.drawable.pic_load_fail_l).cacheOnDisc(true).showImageOnLoading(R.drawable.pic_loading_l).cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
  }

  /**
   * Exactly one dot is visible: the one at index. INVISIBLE keeps each dot's space, so the row
   * does not shift. An index outside the range leaves every dot hidden.
   */
  private void highlightIndex(int index)
  {
    int i = this.indexContainer.getChildCount();
    if (i <= 0)
      return;
    for (int j = 0; j < i; ++j)
    {
      if (j == index)
      {
        this.indexContainer.getChildAt(j).setVisibility(View.VISIBLE);
      }
      else
      {
        this.indexContainer.getChildAt(j).setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * Finds the views, wires listeners, then builds and binds the hotel row. commentAdapter must
   * already exist, so onCreate has to run first, which the fragment lifecycle ensures.
   */
  private void bindViews(View view)
  {
    hotelGroupContainer = (LinearLayout)view.findViewById(R.id.compare_hotel_group);
    indexContainer = (LinearLayout)view.findViewById(R.id.compare_hotel_index_container);
    loadingLayout = ((CtripLoadingLayout)view.findViewById(R.id.normal_list_loading_content));
    // Starts hidden; requestCommentList shows it from its onStart callback.
    loadingLayout.hideLoading();

    hotelNameView = ((TextView)view.findViewById(R.id.hotel_name));
    closeButton = ((Button)view.findViewById(R.id.close));
    commentListView = ((CtripBottomRefreshListView)view.findViewById(R.id.comment_compare_list));
    // The header sits inside the score header container, so it is looked up there.
    commentHeaderView = view.findViewById(R.id.score_header_container).findViewById(R.id.hotel_comment_header);
    hotelNameView.setOnClickListener(this.hotelNameClickListener);
    closeButton.setOnClickListener(this.closeClickListener);
    loadingLayout.setDailClickListener(this.actionClickListener);
    loadingLayout.setRefreashClickListener(this.refreshClickListener);
    commentListView.setOnLoadMoreListener(this.loadMoreListener);
    commentListView.setAdapter(this.commentAdapter);
    commentListView.setLoadingText(getResources().getString(R.string.hotel_loading));
    thirdCommentView = (TextView)view.findViewById(R.id.third_comment);

    // Icons and dots must be added before highlightIndex, which returns early on an empty
    // container. bindHotelInfo sets currentHotelId before the request, whose success path uses it
    // as the scroll key.
    addHotelIcons();
    addIndexDots();
    bindHotelInfo();
    highlightIndex(this.selectedIndex);
    requestCommentList();

  }

  /**
   * Each call builds a new full-screen dialog and stores it in imageDialog, replacing the earlier
   * reference.
   */
  private void showImageBrowser(String[] imageUrlStrings, int currentItem)
  {
      LayoutInflater inflater = LayoutInflater.from(getActivity());
      View dialogView = inflater.inflate(R.layout.hotel_comment_image_browser, null);
      this.imageDialog = new Dialog(getActivity(), R.style.FullScreenDialog);
      this.imageDialog.setContentView(dialogView);
      ViewPager viewPager = (ViewPager)dialogView.findViewById(R.id.pager);
      CtripPageIndicator pageIndicator = (CtripPageIndicator)dialogView.findViewById(R.id.room_viewflowindic);
      // The page indicator is shown only for more than one image; a single image hides it with
      // GONE.
      if (imageUrlStrings.length > 1)
      {
        pageIndicator.setPageCount(imageUrlStrings.length);
        pageIndicator.setVisibility(View.VISIBLE);
      }
      else
      {
        pageIndicator.setVisibility(View.GONE);
      }
      viewPager.setAdapter(new HotelImagePagerAdapter(this, imageUrlStrings));
      // The start page is set before the listener is attached, so onPageSelected does not fire for
      // it; the indicator is therefore set by hand on the next line.
      viewPager.setCurrentItem(currentItem);
      pageIndicator.setCurrentPage(currentItem);
      viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        public void onPageSelected(int i)
        {
          pageIndicator.setCurrentPage(i);
        }

        public void onPageScrolled(int i, float v, int i1)
        {
        }

        public void onPageScrollStateChanged(int i)
        {
        }
      });
      this.imageDialog.show();
  }

  /**
   * Reads the selected hotel from cacheBean using selectHotelIndex, which must be inside the list.
   * An empty list returns early and keeps the previous hotel, id and name. An empty hotel name
   * leaves the old text in the name view.
   */
  final void bindHotelInfo()
  {
    this.compareHotelList = this.cacheBean.commentCompareHotelList;
    if (this.compareHotelList.isEmpty())
      return;
    this.selectedHotel = this.compareHotelList.get(this.cacheBean.selectHotelIndex);
    this.currentHotelId = this.selectedHotel.hotelID;
    if (!StringUtil.isEmpty(this.selectedHotel.hotelName))
    {
      this.hotelNameView.setText(this.selectedHotel.hotelName);
    }
  }

  private void refreshHeader()
  {
    bindScoreHeader();
  }

  /**
   * Builds a detail cache bean with the check-in and check-out dates stored in DataCache, and
   * requests details for currentHotelId. The builder shows loading, then on success jumps to the
   * detail activity with that filled cache bean.
   */
  final void openHotelDetail()
  {
    HotelDetailCacheBean hotelDetailCacheBean = new HotelDetailCacheBean();
    String checkInDate = (String)DataCache.getInstance().get("checkin_date");
    String checkOutDate = (String)DataCache.getInstance().get("checkout_date");
    hotelDetailCacheBean.checkInDate = checkInDate;
    hotelDetailCacheBean.checkOutDate = checkOutDate;
    SenderResultModel senderResultModel = HotelListSender.getInstance().sendGetHotelDetail(hotelDetailCacheBean, this.currentHotelId, checkInDate, checkOutDate);
    CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
    builder.setJumpUrl(ActivityRouter.getInstance().getUrl(HotelDetailActivity.class)).setJumpOnSuccess(true).setShowLoading(true).setCacheBean(hotelDetailCacheBean);
    ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2)getActivity());
  }

  /**
   * Stores the index of the first visible row and its top pixel offset, keyed by currentHotelId,
   * replacing any earlier entry. For example, row 7 scrolled up 40px saves select_pos 7 and
   * select_y -40, and updateCommentList later calls setSelectionFromTop(7, -40).
   */
  final void saveScrollPosition()
  {
    this.firstVisiblePosition = this.commentListView.getFirstVisiblePosition();
    View firstChild = this.commentListView.getChildAt(0);
    // An empty list has no child, so the offset falls back to 0.
    int i = firstChild == null ? 0 : firstChild.getTop();
    HashMap scrollPosition;
    if (this.scrollPositions.containsKey(Integer.valueOf(this.currentHotelId)))
    {
      this.scrollPositions.remove(Integer.valueOf(this.currentHotelId));
      scrollPosition = new HashMap();
      scrollPosition.put("select_pos", Integer.valueOf(this.firstVisiblePosition));
      scrollPosition.put("select_y", Integer.valueOf(i));
      this.scrollPositions.put(Integer.valueOf(this.currentHotelId), scrollPosition);
    }
    else
    {
      scrollPosition = new HashMap();
      scrollPosition.put("select_pos", Integer.valueOf(this.firstVisiblePosition));
      scrollPosition.put("select_y", Integer.valueOf(i));
      this.scrollPositions.put(Integer.valueOf(this.currentHotelId), scrollPosition);
    }
  }

  /**
   * Adds one icon per compared hotel, in list order. Each is 41dp square, with a left margin of
   * 15dp for the first and 10dp for the rest. The layout params go on the inner ImageView, while
   * the inflated wrapper is what is added to the row.
   */
  private void addHotelIcons()
  {
    for (int i = 0; i < this.compareHotelList.size(); ++i)
    {
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      layoutParams.height = DensityUtil.dipToPixel(CtripBaseApplication.getInstance().getResources().getDisplayMetrics(), 41.0F);
      layoutParams.width = DensityUtil.dipToPixel(CtripBaseApplication.getInstance().getResources().getDisplayMetrics(), 41.0F);
      layoutParams.gravity = Gravity.CENTER;
      View iconView = LayoutInflater.from(getActivity()).inflate(R.layout.comment_hotel_icon, null);
      ImageView imageView = (ImageView)iconView.findViewById(R.id.hotel_iocn);
      if (i == 0)
        layoutParams.leftMargin = DensityUtil.dipToPixel(CtripBaseApplication.getInstance().getResources().getDisplayMetrics(), 15.0F);
      else
        layoutParams.leftMargin = DensityUtil.dipToPixel(CtripBaseApplication.getInstance().getResources().getDisplayMetrics(), 10.0F);
      // hotelIconClickListener reads this index back to pick the hotel.
      imageView.setTag(Integer.valueOf(i));
      imageView.setLayoutParams(layoutParams);
      imageView.setOnClickListener(this.hotelIconClickListener);
      this.imageLoader.displayImage(this.compareHotelList.get(i).hotelURL, imageView);
      this.hotelGroupContainer.addView(iconView);
    }
  }

  /**
   * Adds one dot per hotel in the same order as the icons, so dot i belongs to icon i. If both
   * rows start at the same x, the margins put each dot under its icon. Example: the first icon's
   * center is at 15+20.5 = 35.5dp and the first dot's is 24+11 = 35dp. The second icon's center is
   * at 15+41+10+20.5 = 86.5dp and the second dot's is 24+22+10+19+11 = 86dp.
   */
  private void addIndexDots()
  {
    for (int i = 0; i < this.compareHotelList.size(); ++i)
    {
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      layoutParams.width = DensityUtil.dipToPixel(CtripBaseApplication.getInstance().getResources().getDisplayMetrics(), 22.0F);
      layoutParams.height = DensityUtil.dipToPixel(CtripBaseApplication.getInstance().getResources().getDisplayMetrics(), 13.0F);
      layoutParams.bottomMargin = DensityUtil.dipToPixel(CtripBaseApplication.getInstance().getResources().getDisplayMetrics(), -1.0F);
      layoutParams.gravity = 81;
      View indexView = LayoutInflater.from(getActivity()).inflate(R.layout.comment_compare_index, null);
      // Every dot starts hidden; highlightIndex then shows only the selected one.
      indexView.setVisibility(View.INVISIBLE);
      ImageView imageView = (ImageView)indexView.findViewById(R.id.hotel_index);
      if (i == 0)
      {
        layoutParams.leftMargin = DensityUtil.dipToPixel(CtripBaseApplication.getInstance().getResources().getDisplayMetrics(), 24.0F);
        layoutParams.rightMargin = DensityUtil.dipToPixel(CtripBaseApplication.getInstance().getResources().getDisplayMetrics(), 10F);
      }
      else
      {
        layoutParams.leftMargin = DensityUtil.dipToPixel(CtripBaseApplication.getInstance().getResources().getDisplayMetrics(), 19.0F);
        layoutParams.rightMargin = DensityUtil.dipToPixel(CtripBaseApplication.getInstance().getResources().getDisplayMetrics(), 10F);
      }
      imageView.setLayoutParams(layoutParams);
      this.indexContainer.addView(indexView);
    }
  }

  /**
   * Requests the first page of comments for the hotel selected in cacheBean. The full-screen
   * loading shows on start and hides on either result. Success rebuilds the list; failure shows
   * the error state with its dial and refresh buttons.
   */
  final void requestCommentList()
  {
    SenderResultModel senderResultModel = HotelCommentCompareSender.getInstance().sendGetHotelCommentList(this.cacheBean);
    CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
    cancelOtherSession(this.sessionTag, senderResultModel.getToken());
    builder.setServerInterface(new ServerInterface()
    {
      public void onStart(SenderResultModel resultModel)
      {
        HotelCommentCompareFragment.this.loadingLayout.showLoading();
      }

      public void onSuccess(String token, ResponseModel responseModel, boolean isCache)
      {
        HotelCommentCompareFragment.this.loadingLayout.hideLoading();
        HotelCommentCompareFragment.this.updateCommentList();
      }

      public void onFail(String token, ResponseModel responseModel, boolean isCache)
      {
        HotelCommentCompareFragment.this.loadingLayout.hideLoading();
        HotelCommentCompareFragment.this.loadingLayout.showError(responseModel);
      }
    });
    ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2)getActivity());
  }

  /**
   * Loads the next page with no onStart callback, so the full-screen loading is hidden and only
   * the list's own loading text appears. On failure it shows the error state without hiding
   * anything first.
   */
  final void requestMoreComments()
  {
    SenderResultModel senderResultModel = HotelCommentCompareSender.getInstance().sendGetMoreHotelCommentList(this.cacheBean);
    CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
    cancelOtherSession(this.sessionTag, senderResultModel.getToken());
    this.loadingLayout.hideLoading();
    builder.setServerInterface(new ServerInterface()
    {
      public void onFail(String token, ResponseModel responseModel, boolean isCache)
      {
        HotelCommentCompareFragment.this.loadingLayout.showError(responseModel);
      }

      public void onSuccess(String token, ResponseModel responseModel, boolean isCache)
      {
        // Saving first matters because updateCommentList resets the list's selection. Without it,
        // loading more would jump the user back to the top instead of the row they were reading.
        HotelCommentCompareFragment.this.saveScrollPosition();
        HotelCommentCompareFragment.this.updateCommentList();
      }
    });
    ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2)getActivity());
  }

  /**
   * Same flow as requestCommentList, but built by the refresh sender; it runs from the error
   * layout's refresh button.
   */
  final void requestRefreshComments()
  {
    SenderResultModel senderResultModel = HotelCommentCompareSender.getInstance().sendGetRefreshHotelCommentList(this.cacheBean);
    CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
    cancelOtherSession(this.sessionTag, senderResultModel.getToken());
    builder.setServerInterface(new ServerInterface()
    {
      public void onStart(SenderResultModel resultModel)
      {
        HotelCommentCompareFragment.this.loadingLayout.showLoading();
      }

      public void onSuccess(String token, ResponseModel responseModel, boolean isCache)
      {
        HotelCommentCompareFragment.this.loadingLayout.hideLoading();
        HotelCommentCompareFragment.this.updateCommentList();
      }

      public void onFail(String token, ResponseModel responseModel, boolean isCache)
      {
        HotelCommentCompareFragment.this.loadingLayout.hideLoading();
        HotelCommentCompareFragment.this.loadingLayout.showError(responseModel);
      }
    });
    ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2)getActivity());
  }

  /**
   * Copies cacheBean's comments into commentViewModels and gives them to the adapter. It then
   * scrolls to the saved position for currentHotelId, rebuilds the score header and sets the
   * third-party text.
   */
  final void updateCommentList()
  {
    this.commentViewModels.clear();
    this.commentViewModels.addAll(this.cacheBean.commentDataHolder.commentList);
    this.commentAdapter.setComments(this.commentViewModels);
    // With no saved entry for this hotel, i and j stay 0 and the list goes back to the top, as on
    // a hotel's first load.
    int i = 0;
    int j = 0;
    if (this.scrollPositions.get(Integer.valueOf(this.currentHotelId)) != null)
    {
      HashMap scrollPosition = new HashMap();
      scrollPosition.put("select_pos", Integer.valueOf(this.firstVisiblePosition));
      scrollPosition.put("select_y", Integer.valueOf(0));
      Map savedPosition = (Map)this.scrollPositions.get(Integer.valueOf(this.currentHotelId));
      i = ((Integer)savedPosition.get("select_pos")).intValue();
      j = ((Integer)savedPosition.get("select_y")).intValue();
    }
    this.commentListView.setSelectionFromTop(i, j);
    refreshHeader();
    // An empty list shows the no-comment text without icons. Otherwise the third-party text is
    // shown only when present; if it is absent, the view is hidden.
    if (this.commentViewModels.size() <= 0)
    {
      this.thirdCommentView.setVisibility(View.VISIBLE);
      this.thirdCommentView.setText("暂无点评");
      this.thirdCommentView.setCompoundDrawables(null, null, null, null);
    }
    else if ((this.cacheBean.commentDataHolder.thirdPartyComment != null) && (!StringUtil.isEmpty(this.cacheBean.commentDataHolder.thirdPartyComment.commentDisplayText)))
    {
      this.thirdCommentView.setVisibility(View.VISIBLE);
      this.thirdCommentView.setText(this.cacheBean.commentDataHolder.thirdPartyComment.commentDisplayText);
    }
    else
    {
      this.thirdCommentView.setVisibility(View.GONE);
    }
  }

  /**
   * Builds text such as custPoint "4.6" with recommendPercent "95%" into "4.6分\n95%推荐". The spans
   * cover the score (0 to 3), "分" (3 to 4) and the rest.
   */
  private void bindScoreHeader()
  {
    // The header view is found once in bindViews; if it is missing, nothing is bound.
    if (this.commentHeaderView == null)
      return;
    CommentAvgPointInformationModel avgPoint = this.cacheBean.commentDataHolder.commentAvgPoint;
    TextView totalView = (TextView)this.commentHeaderView.findViewById(R.id.hotel_comment_total);
    SpannableStringBuilder scoreText = new SpannableStringBuilder();
    if (!StringUtil.isEmpty(this.cacheBean.commentDataHolder.recommendPrecent))
      scoreText.append(avgPoint.custPoint).append("分").append("\n").append(this.cacheBean.commentDataHolder.recommendPrecent).append("推荐");
    int i = avgPoint.custPoint.length();
    // Spans are placed from custPoint's length, so they line up with the text appended just above.
    scoreText.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_20_099fde_b), 0, i, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    scoreText.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_13_099fde), i, i + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    scoreText.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_13_000000_a60), i + 1, scoreText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    totalView.setText(scoreText);
    CtripCommentGradeView gradeView = (CtripCommentGradeView)this.commentHeaderView.findViewById(R.id.health);
    gradeView.setProgressMaxValue(500);
    gradeView.setProgressValue(avgPoint.ratPoint);
    gradeView.setGrade(avgPoint.ratPoint);
    gradeView = (CtripCommentGradeView)this.commentHeaderView.findViewById(R.id.service);
    gradeView.setProgressMaxValue(500);
    gradeView.setProgressValue(avgPoint.servicePoint);
    gradeView.setGrade(avgPoint.servicePoint);
    gradeView = (CtripCommentGradeView)this.commentHeaderView.findViewById(R.id.environment);
    gradeView.setProgressMaxValue(500);
    gradeView.setProgressValue(avgPoint.raAtPoint);
    gradeView.setGrade(avgPoint.raAtPoint);
    gradeView = (CtripCommentGradeView)this.commentHeaderView.findViewById(R.id.facility);
    gradeView.setProgressMaxValue(500);
    gradeView.setProgressValue(avgPoint.faclPoint);
    gradeView.setGrade(avgPoint.faclPoint);
  }

  /**
   * Keeps a cacheBean that already exists and creates one otherwise. The compared hotel list from
   * DataCache becomes the same object as cacheBean.commentCompareHotelList, so later reads of
   * either see one list.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (this.cacheBean == null)
    {
      this.cacheBean = new HotelCommentCompareCacheBean();
    }
    this.commentAdapter = new HotelCommentAdapter(this);
    this.imageLoader = ImageLoader.getInstance();
    this.compareHotelList.clear();
    this.compareHotelList = ((List)DataCache.getInstance().get("compared_list"));
    this.cacheBean.commentCompareHotelList = this.compareHotelList;
    initImageOptions();
  }

  /**
   * Inflates the layout and runs bindViews, so each view creation adds icons and dots and sends a
   * fresh comment request.
   */
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_comment_compare_fragement, null);
    bindViews(contentView);
    return contentView;
  }

  /**
   * Dialog button callbacks from both listener interfaces take no action.
   */
  public void onNegtiveBtnClick(String tag)
  {
  }

  public void onPositiveBtnClick(String tag)
  {
  }

  /**
   * These lifecycle overrides only call the base class.
   */
  public void onResume()
  {
    super.onResume();
  }

  public void onSingleBtnClick(String tag)
  {
  }

  public void onStart()
  {
    super.onStart();
  }

  public void onStop()
  {
    super.onStop();
  }
}
