/*
 * Fills the body of a POI detail page for sight, shopping and entertainment POIs.
 * createContentView inflates the layout, starts the loading view and caches every child view in
 * fields, so it must run before onDetailLoaded, which uses those fields without null checks.
 * onDetailLoaded stores the model in detailModel and binds the page in a fixed order: address and
 * map entry, highlights, first comment, impressions, map section, then the guide, ticket,
 * open-time, website and phone rows. Each of those rows sets the shared hasContent flag when it
 * has data, and the guide-and-tips container is hidden when none do. Click handlers read
 * detailModel when tapped, and onResume removes a phone chooser dialog if one was shown.
 */
package ctrip.android.view.destination.poi.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.common.ImageGalleryAdapter;
import ctrip.android.view.destination.external.ExternalIntents;
import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.poi.detail.header.PoiUserImpressSection;
import ctrip.android.view.destination.poi.list.map.MapEntrance;
import ctrip.android.view.destination.poi.viewmodel.BasePoiDetailModel;
import ctrip.android.view.destination.support.CityModelHelper;
import ctrip.android.view.destination.support.RatingBarHelper;
import ctrip.android.view.destination.support.map.bean.DestinationOverLay;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.util.EllipsedTextViewWithListener;
import ctrip.android.view.destination.util.ToggleListener;
import ctrip.android.view.destination.widget.FrameLayout4Loading;
import ctrip.android.view.destination.widget.HorizontalListView;
import ctrip.android.view.destination.widget.MiddleDialogFragment;
import ctrip.android.view.view.DialogResultListener;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.controller.BusinessController;
import ctrip.business.districtEx.model.SightCommentItemModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.help.DateHelper;
import ctrip.sender.destination.help.PreferencesHelper;

import java.util.ArrayList;

/**
 * Fragment showing the detail body of a sight, shopping or entertainment POI.
 *
 */
public class SightBodyFragment extends GSBaseFragment implements
        DetailDataCallback {
    private LinearLayout tagContainer;
    private LinearLayout brightSpotContainer;
    private HorizontalListView commentImageList;
    private RelativeLayout commentLayout;
    private TextView commentUserName;
    private TextView commentTime;
    private TextView commentContent;
    private TextView commentTitle;
    private RatingBar commentStar;

    private LinearLayout guideTipsLayout;
    RelativeLayout tipsLayout;
    private TextView guideTitle;
    private EllipsedTextViewWithListener guideContent;
    private RelativeLayout webUrlLayout;
    private TextView webUrlText;
    private TextView telephoneText;
    private RelativeLayout telephoneLayout;
    /**
     * Set only when the phone row holds several numbers and the chooser is shown; onResume uses it
     * to remove that dialog.
     */
    MiddleDialogFragment dialogFragment;

    FrameLayout4Loading loadingView;
    RelativeLayout addressLayout;
    TextView addressText;
    LinearLayout addressIconLayout;
    TextView openTimeTip;
    EllipsedTextViewWithListener openTimeText;
    TextView summaryText;
    RelativeLayout summaryLayout;
    ImageView sightArrow;
    ImageView tipsArrow;
    TextView summaryTitle;
    PoiUserImpressSection impressHelper;
    ViewGroup rootView;
    /**
     * Looked up from the model's district name in onDetailLoaded and handed to SightMapSection.
     */
    CityModel vacationCity;
    /**
     * Assigned only in onDetailLoaded; every setup method and click handler reads it, so none of
     * them may run before that callback.
     */
    BasePoiDetailModel detailModel;
    /**
     * Red dot in the address row, hidden when the map is opened from that row.
     */
    View redPoint;
    RelativeLayout openTimeLayout;
    ImageView openTimeArrow;
    private View userImpressLayout;
    RelativeLayout ticketLayout;
    private EllipsedTextViewWithListener ticketText;
    ImageView ticketArrow;
    /**
     * Chosen in setupOpenTime and read later by the open-time tap handler as the title of the
     * full-text page; empty until then.
     */
    String openTimeLabel = "";
    /**
     * Filled only when the ticket text is found ellipsized; the ticket tap handler passes it as
     * the full text.
     */
    String ticketInfo = "";
    /**
     * Each of setupGuide, setupTicket, setupOpenTime, setupWebsite and setupTelephone sets this to
     * true when its row has data; bindSections checks it after all five have run.
     */
    private boolean hasContent=false;

    /**
     * Shows at most the first three pictures of the comment in the horizontal strip, or hides the
     * strip when there are none. With five pictures the loop copies indexes 0, 1 and 2 into a new
     * list; with two, the model's own list is handed to the adapter.
     */
    private void loadCommentPictures(SightCommentItemModel commentHolder) {
        int num = 0;
        if (commentHolder.commentPictruesList.isEmpty()) {
            commentImageList.setVisibility(View.GONE);
        } else {
            commentImageList.setVisibility(View.VISIBLE);
            ArrayList pictures = new ArrayList();
            if (commentHolder.commentPictruesList.size() >= 3) {
                for (; num < 3; num++) {
                    pictures.add(commentHolder.commentPictruesList.get(num));
                }
            } else {
                pictures = commentHolder.commentPictruesList;
            }
            ImageGalleryAdapter adapter = new ImageGalleryAdapter(getHostContext());
            adapter.addAll(pictures);
            commentImageList.setAdapter(adapter);
            // The list height is taken from the adapter's item height, so the horizontal strip is
            // sized to its thumbnails rather than its layout height.
            commentImageList.getLayoutParams().height = adapter.getItemHeight();
            commentImageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Fast repeated taps are ignored; a picture tap opens the comment list for
                    // this POI, the same target as tapping the comment block.
                    if (!ClickUtil.isFastDoubleClick()) {
                        ActionLogger.logCode("c_comments_list");
                        PoiCmtListFragment.start(getActivity(),
                                detailModel.id, detailModel.joyType, 0);
                        return;
                    }
                }
            });
        }
    }

    // separators between phone numbers
    private String phoneSeparatorPattern = "[,;,；.、//|/]";

    /**
     * Splits the phone string on the separator class (commas, semicolons, periods, slashes, pipes
     * and similar marks). When the first piece is empty the row is hidden; otherwise the raw
     * string is shown and a tap is wired. A single piece is cleaned by parsePhoneNumber and dialed
     * directly. Several pieces open a chooser listing them, and the picked piece is cleaned and
     * dialed. For example, "010-123;020-456" splits into two pieces, so the chooser appears.
     */
    private void setupTelephone(String telephone) {
        String[] tempPhones = telephone.split(phoneSeparatorPattern);
        // An empty telephone splits into [""], and a string made only of separators splits into an
        // empty array, so both hide the row.
        if (tempPhones == null || tempPhones.length == 0
                || StringUtil.isEmpty(tempPhones[0])) {
            telephoneLayout.setVisibility(View.GONE);

        } else {
            telephoneText.setText(telephone);
            telephoneLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!ClickUtil.isFastDoubleClick()) {
                        ActionLogger.logCode("c_telephone");// 点击电话
                        if (tempPhones != null && tempPhones.length == 1) {
                            String callNum = parsePhoneNumber(tempPhones[0]);
                            PhoneCallHelper.callPhone(callNum, true,
                                    (CtripBaseActivityV2) getActivity());
                        } else {
                            dialogFragment = new MiddleDialogFragment(
                                    tempPhones, new DialogResultListener() {

                                @Override
                                public void onItemSelected(int index) {
                                    // Dials only when the picked index falls inside the split
                                    // pieces.
                                    if (tempPhones.length > index) {
                                        String phonenumber = tempPhones[index];
                                        phonenumber = parsePhoneNumber(phonenumber);

                                        PhoneCallHelper.callPhone(phonenumber,
                                                true,
                                                (CtripBaseActivityV2) getActivity());
                                    }
                                }

                            }, true, null);
                            // The chooser is added in a transaction committed with state loss
                            // allowed, so a tap that arrives after the activity has saved its
                            // state does not throw; the dialog stays referenced in dialogFragment
                            // for onResume.
                            FragmentTransaction ft = getActivity()
                                    .getSupportFragmentManager()
                                    .beginTransaction();
                            ft.add(dialogFragment,
                                    MiddleDialogFragment.class.getName());
                            ft.commitAllowingStateLoss();
                        }
                    }
                }

            });
            hasContent=true;
        }
    }

    /**
     * Previews only the first comment of the list, or hides the whole comment block when the list
     * is empty.
     */
    private void bindComment(ArrayList<SightCommentItemModel> commentItemsModels) {
        if (commentItemsModels.isEmpty()) {
            commentLayout.setVisibility(View.GONE);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            SightCommentItemModel itemModel = commentItemsModels.get(0);

            // Builds a title like "点评 (12条)" for a comment count of 12. The span runs from index
            // 2, the space after the two-character label, to the end, so " (12条)" takes the
            // text_14_999999 style while the label keeps the view's own style.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("点评 ");
            ssb.append("(");
            ssb.append(detailModel.commentCount + "条");
            ssb.append(")");
            ssb.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(),
                    R.style.text_14_999999), 2, ssb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            commentTitle.setText(ssb);

            commentUserName.setText(itemModel.commentUserName);

            // Every '.' in the date string returned by DateHelper is turned into '-' before
            // display.
            String dateString = DateHelper
                    .getLtEditDateStr(itemModel.commentTime);
            dateString = dateString.replace(".", "-");
            commentTime.setText(dateString);
            commentContent.setText(itemModel.commentContent);
            commentStar.setRating(RatingBarHelper.getRatingStar(itemModel.star));
            loadCommentPictures(itemModel);
            // Tapping anywhere in the comment block also opens the full comment list for this POI.
            commentLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!ClickUtil.isFastDoubleClick()) {
                        ActionLogger.logCode("c_comments_list");
                        PoiCmtListFragment.start(getActivity(),
                                detailModel.id, detailModel.joyType, 0);
                        return;
                    }
                }
            });
        }

    }

    /**
     * Reduces one phone entry to a dialable string. It takes the text before the first separator,
     * then the text before the first comma, drops every '-' by splitting and rejoining, and
     * removes spaces. For example, "0571-8888 1234" becomes "057188881234". It returns "" when a
     * split yields no pieces (for example "," or "-") or when an exception is caught.
     */
    final String parsePhoneNumber(String phonenumber) {
        String[] temp = phonenumber.split(phoneSeparatorPattern);
        try {
            if (temp != null && temp.length > 0) {
                String[] tempNumber = temp[0].split(",");
                if (tempNumber != null && tempNumber.length > 0) {
                    String callNum = "";
                    String[] tempText = tempNumber[0].split("-");
                    for (String part : tempText) {
                        callNum = callNum + part;
                    }
                    // replaceAll takes a regex, but a lone space has no special meaning in it, so
                    // this removes every space.
                    callNum = callNum.replaceAll(" ", "");
                    return callNum;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Parses the model's latitude and longitude. When they are not a usable coordinate, the map
     * icon becomes INVISIBLE and keeps its space. Otherwise the icon is shown, and tapping the
     * address row opens the detail map with this POI as its only overlay. A coordinate string that
     * fails to parse throws inside the try, and the catch leaves the icon and the address row as
     * the layout defined them.
     */
    private void setupMap() {
        // 坐标不可用时不显示地图
        try {
            double latitude = Double
                    .parseDouble(((BasePoiDetailModel) detailModel).latitude);
            double longitude = Double
                    .parseDouble(((BasePoiDetailModel) detailModel).longitude);

            if (!CityModelHelper.isAvailableCoordinate(latitude, longitude)) {
                addressIconLayout.setVisibility(View.INVISIBLE);
            } else {
                int isMapTip = PreferencesHelper.getInstance(getActivity())
                        .getInt("sp_destination_key_map_new_point_show", 0);
                if (isMapTip == 0) {
                }
                addressIconLayout.setVisibility(View.VISIBLE);
                addressLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActionLogger.logCode("c_map");
                        // Opening the map hides the red dot and stores 1 under the same preference
                        // key read above.
                        redPoint.setVisibility(View.GONE);
                        PreferencesHelper.getInstance(getActivity()).putInt(
                                "sp_destination_key_map_new_point_show",
                                1);
                        ArrayList<DestinationOverLay> list = new ArrayList<DestinationOverLay>();
                        // commentScore and hasCollection are copied onto this overlay before it
                        // becomes the single entry of the list passed to the map.
                        DestinationOverLay lay = new DestinationOverLay(
                                detailModel.id, detailModel.name,
                                detailModel.latitude, detailModel.longitude,
                                0.00, 0.00);
                        // Runs on tap, outside the try above, and parses commentScore at that
                        // moment when it is present.
                        if (!StringUtil.isEmpty(detailModel.commentScore)) {
                            lay.score = Float.parseFloat(detailModel.commentScore);
                        }
                        lay.hasCollection = detailModel.hasCollection;
                        list.add(lay);
                        MapEntrance.openDetailMap(getActivity(), list,
                                detailModel.joyType, detailModel.address, detailModel.traffic,
                                ((BasePoiDetailModel) detailModel).isInChina,
                                ((BasePoiDetailModel) detailModel).districtId);
                        return;

                    }
                });
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Hides the ticket row when both the price and the description are empty; otherwise it shows
     * them joined by two spaces.
     */
    private void setupTicket() {
        if (StringUtil.isEmpty(detailModel.ticketDes)
                && StringUtil.isEmpty(detailModel.ticketPriceDes)) {
            ticketLayout.setVisibility(View.GONE);
        } else {
            hasContent = true;
            ticketText.setText(detailModel.ticketPriceDes + "  "
                    + detailModel.ticketDes);
            // The arrow and the tap appear only after the text view reports it was ellipsized. The
            // tap opens a full-text page titled "门票信息" (ticket information). That text puts the
            // price and the description on separate lines when a price exists, and is the
            // description alone otherwise.
            ticketText.setEllipsizeListener(new ToggleListener() {

                @Override
                public void onEllipsizeChecked(boolean hasEllipsize) {
                    if (hasEllipsize) {
                        ticketArrow.setVisibility(View.VISIBLE);
                        if (!StringUtil.isEmpty(detailModel.ticketPriceDes)) {
                            ticketInfo = String.format(
                                    "%s\n%s",
                                    detailModel.ticketPriceDes,
                                    detailModel.ticketDes);
                        } else {
                            ticketInfo = detailModel.ticketDes;
                        }
                        ticketLayout.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (!ClickUtil.isFastDoubleClick()) {
                                    ActionLogger.logCode("c_ticketprice");
                                    PoiContentFragment fragment = PoiContentFragment
                                            .newInstance("门票信息",
                                                    detailModel.name, ticketInfo);
                                    FragmentHelper.addFragment(getFragmentManager(), fragment,
                                            fragment.getTagName());
                                    return;
                                }
                            }
                        });
                    }
                }

            });
        }
    }

    /**
     * Hides the row when there is no shop time. Otherwise it is labelled 营业时间 (business hours) for
     * FUNNY POIs and 开放时间 (opening hours) for all other types. As with tickets, the arrow and a
     * full-text tap are added only once the text is found ellipsized.
     */
    private void setupOpenTime() {
        if (StringUtil.isEmpty(detailModel.shopTime)) {
            openTimeLayout.setVisibility(View.GONE);
        } else {
            hasContent = true;

            if (detailModel.joyType == PoiType.FUNNY) {
                openTimeLabel = "营业时间";
            } else {
                openTimeLabel = "开放时间";
            }
            openTimeTip.setText(openTimeLabel);
            openTimeText.setText(detailModel.shopTime);
            openTimeText.setEllipsizeListener(new ToggleListener() {

                @Override
                public void onEllipsizeChecked(boolean hasEllipsize) {
                    if (hasEllipsize) {
                        openTimeArrow.setVisibility(View.VISIBLE);
                        openTimeLayout.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (!ClickUtil.isFastDoubleClick()) {
                                    ActionLogger.logCode("c_opentime");
                                    PoiContentFragment fragment = PoiContentFragment
                                            .newInstance(openTimeLabel,
                                                    detailModel.name, detailModel.shopTime);
                                    FragmentHelper.addFragment(getFragmentManager(), fragment,
                                            fragment.getTagName());
                                    return;
                                }
                            }
                        });
                    }
                }

            });
        }
    }

    /**
     * Builds the section title from the texts that exist: a summary adds "简介", a guide adds "、导览"
     * and tips add "与贴士", so all three give "简介、导览与贴士". A guide with no summary gives a title that
     * starts with "、". The row is hidden only when all three are empty, and its body shows the
     * summary alone.
     */
    private void setupGuide() {
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!StringUtil.isEmpty(detailModel.summary)) {
            builder.append("简介");
        }
        if (!StringUtil.isEmpty(detailModel.guide)) {
            builder.append("、导览");
        }
        if (!StringUtil.isEmpty(detailModel.specialTips)) {
            builder.append("与贴士");
        }
        if (StringUtil.isEmpty(builder.toString())) {
            tipsLayout.setVisibility(View.GONE);
        } else {
            hasContent=true;
            guideTitle.setText(builder);
            guideContent.setText(detailModel.summary);
            guideContent.setEllipsizeListener(new ToggleListener() {

                @Override
                public void onEllipsizeChecked(boolean hasEllipsize) {
                    // The arrow and the tap are added only when the summary is ellipsized. For
                    // SHOPPING the tap opens a full-text page of the summary under the built
                    // title. For other types it starts an activity that ExternalIntents builds
                    // from the POI id and a type-specific tag id.
                    if (hasEllipsize) {
                        tipsArrow.setVisibility(View.VISIBLE);
                        tipsLayout.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (!ClickUtil.isFastDoubleClick()) {
                                    ActionLogger.logCode("c_introduction");

                                    if (detailModel.joyType == PoiType.SHOPPING) {
                                        PoiContentFragment fragment = PoiContentFragment
                                                .newInstance(builder.toString(),
                                                        detailModel.name,
                                                        detailModel.summary);
                                        FragmentHelper
                                                .addFragment(getFragmentManager(),
                                                        fragment, fragment.getTagName());

                                    } else {

                                        // tagId stays 0 for any joyType other than SIGHT and
                                        // FUNNY.
                                        int tagId = 0;
                                        if (detailModel.joyType == PoiType.SIGHT) {
                                            tagId = 11;
                                        } else if (detailModel.joyType == PoiType.FUNNY) {
                                            tagId = 18;
                                        }
                                        Intent intent = ExternalIntents.buildIntent(
                                                getActivity(),
                                                detailModel.id, tagId);
                                        getActivity().startActivity(intent);
                                    }
                                    return;
                                }
                            }
                        });
                    }
                }

            });
        }
    }

    /**
     * Hides the website row when there is no URL; otherwise it shows the URL and opens it through
     * ExternalNavigator on tap, passing "" and false as the extra arguments.
     */
    private void setupWebsite() {
        if (StringUtil.isEmpty(detailModel.officalWeb)) {
            webUrlLayout.setVisibility(View.GONE);
        } else {
            webUrlText.setText(detailModel.officalWeb);
            webUrlLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!ClickUtil.isFastDoubleClick()) {
                        ActionLogger.logCode("c_officialwebsite");
                        ExternalNavigator.openWebPage(getActivity(),
                                detailModel.officalWeb, "", false);
                    }
                }
            });
            hasContent=true;
        }
    }

    /**
     * Runs the five row setups in order, and each may set hasContent. The check afterwards hides
     * the whole guide-and-tips container only when none of the rows had data. Because it reads
     * detailModel, it runs last in onDetailLoaded.
     */
    private void bindSections() {
        setupGuide();
        setupTicket();
        setupOpenTime();
        setupWebsite();
        setupTelephone(((BasePoiDetailModel) detailModel).telephone);
        if (!hasContent) {
            guideTipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the page layout, shows the loading view until data arrives, and caches every view
     * the binders touch. The local rootView shadows the field of the same name and is also stored
     * in it as a ViewGroup.
     */
    @Override
    public View createContentView(View container, ViewGroup inflater, Bundle args) {
        View rootView = getInflater().inflate(
                R.layout.gs_poi_detail_sight_fragment, null);
        this.rootView = (ViewGroup) rootView;
        loadingView = (FrameLayout4Loading) rootView
                .findViewById(R.id.sight_all_loading);
        loadingView.showLoading();

        addressLayout = (RelativeLayout) rootView.findViewById(R.id.rt_address);
        addressText = (TextView) rootView.findViewById(R.id.tv_address);
        addressIconLayout = (LinearLayout) rootView
                .findViewById(R.id.lt_address_icon);
        redPoint = rootView.findViewById(R.id.redpoint);

        openTimeText = (EllipsedTextViewWithListener) rootView
                .findViewById(R.id.tv_open_time);
        openTimeTip = (TextView) rootView.findViewById(R.id.opent_time_tip);
        summaryText = (TextView) rootView.findViewById(R.id.tv_sumary);
        summaryLayout = (RelativeLayout) rootView.findViewById(R.id.rt_summary);
        sightArrow = (ImageView) rootView.findViewById(R.id.iv_sight_arrow);
        tipsArrow = (ImageView) rootView.findViewById(R.id.iv_tishi_arrow);
        summaryTitle = (TextView) rootView.findViewById(R.id.tv_summary_title);
        tipsLayout = (RelativeLayout) rootView.findViewById(R.id.rt_tishi);
        guideTipsLayout = (LinearLayout) rootView
                .findViewById(R.id.lt_guid_and_tips);

        tagContainer = (LinearLayout) rootView.findViewById(R.id.lt_tag_total);
        // The impression section is created against the inflated root here but receives its data
        // only in onDetailLoaded.
        impressHelper = new PoiUserImpressSection(getActivity(), rootView);

        ticketText = (EllipsedTextViewWithListener) rootView
                .findViewById(R.id.tv_book_ticket);
        ticketLayout = (RelativeLayout) rootView
                .findViewById(R.id.lv_book_ticket);
        ticketArrow = (ImageView) rootView.findViewById(R.id.iv_ticket_arrow);
        openTimeLayout = (RelativeLayout) rootView.findViewById(R.id.opent_time_lt);
        openTimeArrow = (ImageView) rootView.findViewById(R.id.iv_opentime_arrow);

        brightSpotContainer = (LinearLayout) rootView
                .findViewById(R.id.lt_bright_spot);
        commentLayout = (RelativeLayout) rootView.findViewById(R.id.lt_poi_detail_comment);
        commentImageList = (HorizontalListView) rootView.findViewById(R.id.lv_poidetail_comment_image);
        commentUserName = (TextView) rootView.findViewById(R.id.gs_comment_username);
        commentTime = (TextView) rootView.findViewById(R.id.gs_comment_time);
        commentContent = (TextView) rootView.findViewById(R.id.gs_comment_content);
        commentTitle = (TextView) rootView.findViewById(R.id.gs_comment_title);
        commentStar = (RatingBar) rootView.findViewById(R.id.gs_rb_comment_star);
        guideTitle = (TextView) rootView.findViewById(R.id.guid_title_tv);
        guideContent = (EllipsedTextViewWithListener) rootView.findViewById(R.id.guid_content_tv);
        webUrlLayout = (RelativeLayout) rootView.findViewById(R.id.web_url_lt);
        webUrlText = (TextView) rootView.findViewById(R.id.tv_web_url);

        telephoneText = (TextView) rootView.findViewById(R.id.tv_telephone);
        telephoneLayout = (RelativeLayout) rootView.findViewById(R.id.telephone_lt);
        userImpressLayout = rootView.findViewById(R.id.lt_detailuserimpress);

        return rootView;
    }

    /**
     * Entry point once the detail data has arrived. It hides the loading view, then stores the
     * model before anything reads it, since every binder and click handler goes through
     * detailModel.
     */
    @Override
    public void onDetailLoaded(BasePoiDetailModel model) {
        loadingView.hideLoading();
        detailModel = model;
        vacationCity = CityModelHelper
                .getVactionCityByName(detailModel.districtName);
        // PageCode is set only for SIGHT, SHOPPING and FUNNY; any other joyType leaves its
        // previous value.
        if (detailModel.joyType == PoiType.SIGHT)
            PageCode = "location_sort";
        else if (detailModel.joyType == PoiType.SHOPPING)
            PageCode = "location_shopping";
        else if (detailModel.joyType == PoiType.FUNNY)
            PageCode = "location_entertainment";

        // A missing address shows the placeholder "暂无地址信息" (no address information) instead of an
        // empty row.
        String viewAddress = StringUtil
                .isEmpty(((BasePoiDetailModel) detailModel).address) ? "暂无地址信息"
                : ((BasePoiDetailModel) detailModel).address;
        addressText.setText(viewAddress);

        setupMap();

        // Inflates and appends one row per highlight. The last row hides its divider, so dividers
        // appear only between rows; with three highlights, rows 0 and 1 keep their line and row 2
        // hides it.
        if (!detailModel.brightList.isEmpty()) {
            brightSpotContainer.setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) BusinessController
                    .getApplication().getBaseContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            for (int i = 0; i < detailModel.brightList.size(); i++) {
                View view = inflater.inflate(
                        R.layout.gs_poi_detail_sight_fragment_spot, null);
                if (i == detailModel.brightList.size() - 1) {
                    view.findViewById(R.id.gs_view_line).setVisibility(View.GONE);
                }
                ((TextView) view.findViewById(R.id.bright_spot_tv))
                        .setText(detailModel.brightList.get(i).bright);
                brightSpotContainer.addView(view);
            }
        }

        // The user-impression block is hidden only when there are no comments, no impressions and
        // the journal count is zero. bindComment still shows or hides the comment block on its
        // own.
        if (detailModel.itemList.isEmpty() && detailModel.userImpressList.isEmpty() && detailModel.journalCount == 0) {
            userImpressLayout.setVisibility(View.GONE);
        }
        bindComment(detailModel.itemList);
        impressHelper.bindData(detailModel.userImpressList,
                detailModel.userImpressCount, detailModel.journalCount,
                detailModel.name, detailModel.poiId, detailModel.id,
                detailModel.joyType);
        // The map section is built from the model, this fragment and the looked-up city, and its
        // view is appended to the tag container before the lower rows are bound.
        SightMapSection mapHelper = new SightMapSection(
                (BasePoiDetailModel) detailModel, this, vacationCity);
        tagContainer.addView(mapHelper.createView());
        bindSections();
    }

    /**
     * Removes the phone chooser shown before the fragment paused, so it is gone on resume. The
     * reference is never cleared, so each later resume issues the removal again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (dialogFragment != null) {
            FragmentTransaction ft = getActivity()
                    .getSupportFragmentManager().beginTransaction();
            ft.remove(dialogFragment);
            ft.commitAllowingStateLoss();
        }
    }

}
