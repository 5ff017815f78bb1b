/*
 * Builds one fare-policy card. The constructor inflates a layout, then fills the price row (only
 * when showOrder is set and a policy exists), the note sections, the rebate promotion and the
 * activity block, and finally adds the inflated tree as its child. Every binder looks views up in
 * the shared contentView, so contentView must be inflated before any of them runs. Tap handling is
 * wired separately. setClickInterface stores the callback and attaches listeners that forward taps
 * on the content to onPolicyClick and, when showOrder is set, taps on the order button to
 * onDetailClick.
 */
package ctrip.android.view.flight.global.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.view.flight.common.util.FlightCommonHelper;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.enumclass.FlightIntlPromotionDetailTypeEnum;
import ctrip.business.intFlight.model.FlightIntlDetailStringModel;
import ctrip.business.intFlight.model.FlightIntlNoteDetailInformationModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.common.model.FlightGradeViewModel;
import ctrip.sender.flight.common.model.FlightPriceViewModel;
import ctrip.sender.flight.global.model.IntlFlightPolicyInfoViewModel;
import ctrip.sender.flight.global.model.IntlFlightPromotionViewModel;

import java.util.ArrayList;

public class TransitionSpaceInfoView extends LinearLayout {

    private View contentView;
    private boolean showOrder = false;
    /**
     * May be null. In that case only the activity block is bound, and a content tap passes null to
     * onPolicyClick.
     */
    IntlFlightPolicyInfoViewModel policyInfo;
    /**
     * The listeners read this when a tap happens, not when they are attached, and do nothing while
     * it is null.
     */
    ClickCallback clickInterface;

    public TransitionSpaceInfoView(Context context, IntlFlightPolicyInfoViewModel policyInfo, BasicActivityInfoViewModel activityInfo, boolean showOrder) {
        super(context);
        this.policyInfo = policyInfo;
        this.showOrder = showOrder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so the root's XML layout params are not applied.
        // The tree is attached through addView at the end of the constructor.
        contentView = inflater.inflate(
                R.layout.global_flight_transition_space_info, null);

        RelativeLayout orderLayout = (RelativeLayout) contentView.findViewById(R.id.order_layout);
        // The price row is bound only when showOrder is true and there is a policy. Otherwise it
        // stays hidden and unfilled.
        if (!showOrder || policyInfo == null) {
            orderLayout.setVisibility(View.GONE);

        } else {
            orderLayout.setVisibility(View.VISIBLE);
            bindPriceInfo();
        }

        LinearLayout infoLayout = (LinearLayout) contentView.findViewById(R.id.flight_info_layout);

        if (policyInfo != null) {
            addNoteViews(infoLayout, policyInfo.noteList, inflater);
            bindPromotionInfo(policyInfo);
        }
        // This runs even when activityInfo is null, so the lipinka views get hidden instead of
        // showing their layout defaults.
        bindActivityInfo(activityInfo);
        addView(contentView);
    }

    /**
     * Heading for a note group, used by note types 6 through 10.
     */
    private TextView createNoteTitleView(FlightIntlNoteDetailInformationModel note) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextAppearance(getContext(), R.style.text_19_ffffff);
        textView.setText(note.noteTitle);
        return textView;
    }

    /**
     * Rebuilds the note area from scratch; removeAllViews first makes a repeated call replace rows
     * instead of appending. Only note types 6 to 10 produce views, and every other type is
     * skipped. noteList and each note's own noteList are iterated directly, so both must be
     * non-null.
     */
    private void addNoteViews(LinearLayout infoLayout, ArrayList<FlightIntlNoteDetailInformationModel> noteList, LayoutInflater inflater) {
        infoLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Titles get 20dp of top spacing, while layoutParams2 gives description lines a tighter
        // 5dp.
        layoutParams.setMargins(0, DensityUtil.dipToPixel(20), 0, 0);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams2.setMargins(0, DensityUtil.dipToPixel(5), 0, 0);
        for (FlightIntlNoteDetailInformationModel note : noteList) {
            // Type 6 details are plain text lines. The exception is a detail whose second title
            // contains the given literal and whose desc splits on '|' into more than one entry.
            // That detail becomes a heading followed by a two-column table.
            if (note.noteType == 6) {
                infoLayout.addView(createNoteTitleView(note), layoutParams);
                for (FlightIntlDetailStringModel detail : note.noteList) {
                    if (detail.noteSecondTitle.contains("行李规定") && detail.desc.split("\\|").length > 1) {
                        // 表格
                        TextView detailTextView = getDescView();
                        detailTextView.setText(detail.noteSecondTitle);
                        infoLayout.addView(detailTextView, layoutParams2);

                        // Each '|' entry becomes one row, split on '#' into left and right cells.
                        // For example, desc "A#1|B#2" yields rows A/1 and B/2. An entry without
                        // '#' shows the same text in both cells, because its first and last pieces
                        // coincide.
                        String[] split = detail.desc.split("\\|");
                        for (int i = 0; i < split.length; i++) {
                            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.global_flight_refund_table, null);
                            TextView left = (TextView) linearLayout.findViewById(R.id.text_left);
                            TextView right = (TextView) linearLayout.findViewById(R.id.text_right);

                            String[] keyValue = split[i].split("#");

                            left.setText(keyValue[0]);
                            right.setText(keyValue[keyValue.length - 1]);
                            // Only the first table row shows its top divider, so the table gets a
                            // single line above it.
                            if (i == 0) {
                                // 添加上分割线
                                linearLayout.findViewById(R.id.top_divider).setVisibility(VISIBLE);
                            }
                            infoLayout.addView(linearLayout);
                        }

                    } else {
                        // The text is "title：desc". It is added with default params, so unlike the
                        // table heading it gets no 5dp top margin.
                        TextView detailTextView = getDescView();
                        detailTextView.setText(detail.noteSecondTitle + "：" + detail.desc);
                        infoLayout.addView(detailTextView);
                    }
                }
            } else if (note.noteType == 7) {
                // Type 7 always renders as a table, with each detail's second title on the left
                // and its desc on the right.
                infoLayout.addView(createNoteTitleView(note), layoutParams);

                for (FlightIntlDetailStringModel detail : note.noteList) {
                    LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.global_flight_refund_table, null);
                    TextView left = (TextView) linearLayout.findViewById(R.id.text_left);
                    TextView right = (TextView) linearLayout.findViewById(R.id.text_right);

                    left.setText(detail.noteSecondTitle);
                    right.setText(detail.desc);
                    // indexOf finds the detail's position by equals, and the detail at index 0
                    // gets the top divider.
                    if (note.noteList.indexOf(detail) == 0) {
                        // 添加上分割线
                        linearLayout.findViewById(R.id.top_divider).setVisibility(VISIBLE);
                    }
                    infoLayout.addView(linearLayout);
                }
            } else {
                // Types 8, 9 and 10 render as text lines. The joiner is dropped when the second
                // title is empty, so an empty title with desc "X" shows just "X".
                if (note.noteType == 8 || note.noteType == 9 || note.noteType == 10) {
                    infoLayout.addView(createNoteTitleView(note), layoutParams);
                    for (FlightIntlDetailStringModel detail : note.noteList) {
                        TextView detailTextView = getDescView();
                        if (StringUtil.isEmpty(detail.noteSecondTitle)) {
                            detailTextView.setText(detail.desc);
                        } else {
                            detailTextView.setText(detail.noteSecondTitle + "：" + detail.desc);
                        }
                        infoLayout.addView(detailTextView, layoutParams2);
                    }
                }
            }
        }
    }

    /**
     * Shows the activity title and remark only when a non-empty title exists. With null input or
     * an empty title, the title, divider and value views are all hidden, so a remark without a
     * title is never shown.
     */
    private void bindActivityInfo(BasicActivityInfoViewModel activityInfo) {
        String lipinTitle;
        String lipinValue;
        if (activityInfo != null) {
            lipinValue = activityInfo.activityRemark;
            lipinTitle = activityInfo.activityTitle;
        } else {
            lipinValue = "";
            lipinTitle = "";
        }
        if (!StringUtil.isEmpty(lipinTitle)) {
            ((TextView) contentView.findViewById(R.id.lipinka_title)).setText(lipinTitle);
            ((TextView) contentView.findViewById(R.id.lipinka_value)).setText(lipinValue);
        } else {
            contentView.findViewById(R.id.lipinka_title).setVisibility(GONE);
            contentView.findViewById(R.id.lipinka_divider).setVisibility(GONE);
            contentView.findViewById(R.id.lipinka_value).setVisibility(GONE);

        }
    }

    /**
     * Picks a Rebate-type promotion. The loop does not stop at a match, so when several exist the
     * last one in the list wins. With none, both fanxian views are hidden. A matched promotion
     * must have a non-null promotionPrice.
     */
    private void bindPromotionInfo(IntlFlightPolicyInfoViewModel info) {
        IntlFlightPromotionViewModel promotionViewModel = null;
        if (info.flightPromotionList != null && !info.flightPromotionList.isEmpty()) {
            for (int i = 0; i < info.flightPromotionList.size(); ++i) {
                IntlFlightPromotionViewModel promotion = info.flightPromotionList.get(i);
                if (promotion.promotionType == FlightIntlPromotionDetailTypeEnum.Rebate) {
                    promotionViewModel = promotion;
                }
            }
        }
        if (promotionViewModel != null) {
            ((TextView) contentView.findViewById(R.id.fanxian_title)).setText("返￥" + promotionViewModel.promotionPrice.getPriceValueForDisplay());
            ((TextView) contentView.findViewById(R.id.fanxian_value)).setText(promotionViewModel.promotionDescription);
        } else {
            contentView.findViewById(R.id.fanxian_title).setVisibility(GONE);
            contentView.findViewById(R.id.fanxian_value).setVisibility(GONE);
        }
    }

    /**
     * Called only from the constructor, after it has checked that policyInfo is non-null. Fills
     * the price text and the cabin text.
     */
    private void bindPriceInfo() {
        TextView price = (TextView) contentView.findViewById(R.id.price_text);
        FlightCommonHelper commonHelper = new FlightCommonHelper(CtripBaseApplication.getInstance());

        FlightPriceViewModel priceViewModel = policyInfo.priceModel;
        // Without a ticket price, price_text keeps its layout default, but the cabin text is still
        // set below.
        if (policyInfo.priceModel.ticketPrice != null) {
            String prefix = "￥";
            String suffix;
            String taxStr = policyInfo.taxPrice4Display;
            // When taxPrice4Display equals either of the two literals, it is shown in parentheses
            // after the price. Any other value is appended after '+', so "120" gives the suffix
            // "+120". taxPrice4Display must be non-null for equals.
            if (!taxStr.equals("税费未知") && !policyInfo.taxPrice4Display.equals("含税总价")) {
                suffix = "+" + policyInfo.taxPrice4Display;
            } else {
                suffix = " (" + policyInfo.taxPrice4Display + ")";
            }
            // The prefix, the price and the suffix each get their own style.
            price.setText(commonHelper.buildPriceSpan(prefix, priceViewModel.price4Display, suffix, R.style.text_12_ff9913_b, R.style.text_18_ff9913_b, R.style.text_14_4d5f71));
        }

        // space
        String space = "";
        // An explicit class label is used as is. Only when it is empty is the label built from the
        // grade list, which yields "" if that list is null or empty.
        if (StringUtil.isEmpty(policyInfo.flightClass4Display)) {
            // 未知
            if (policyInfo.flightGradeList != null && !policyInfo.flightGradeList.isEmpty()) {
                // Joins the grade labels with '+'; for example, grades A, B and C give "A+B+C".
                for (int i = 0; i < policyInfo.flightGradeList.size(); ++i) {
                    FlightGradeViewModel grade = policyInfo.flightGradeList.get(i);
                    if (i == policyInfo.flightGradeList.size() - 1) {
                        space = space + grade.classGrade4Display;
                    } else if (i < policyInfo.flightGradeList.size() - 1) {
                        space = space + grade.classGrade4Display + "+";
                    }
                }
            }
            // Only labels built from more than one grade go through the two literal replacements.
            // A single grade keeps its full text.
            if (policyInfo.flightGradeList != null && policyInfo.flightGradeList.size() > 1) {
                space = space.replace("超级经济", "超经").replace("舱", "");
            }
        } else {
            space = policyInfo.flightClass4Display;
        }
        ((TextView) contentView.findViewById(R.id.space_text)).setText(space);
    }

    /**
     * Text view for note detail lines, styled differently from the note titles.
     */
    private TextView getDescView() {
        TextView detailTextView = new TextView(getContext());
        detailTextView.setGravity(Gravity.CENTER_VERTICAL);
        detailTextView.setTextAppearance(getContext(), R.style.text_16_ffffff);
        return detailTextView;
    }

    /**
     * Called by setClickInterface. The order button gets a listener only when showOrder is true,
     * which matches when the order row is shown. Calling this again replaces the listeners instead
     * of stacking them.
     */
    public void bindClickListeners() {
        contentView.findViewById(R.id.flight_detail_scroll_content).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickInterface != null)
                    clickInterface.onPolicyClick(policyInfo);
            }
        });
        if (showOrder) {
            contentView.findViewById(R.id.order_btn).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickInterface != null)
                        clickInterface.onDetailClick();
                }
            });
        }
    }

    public ClickCallback getClickInterface() {
        return clickInterface;
    }

    /**
     * Setting the callback also attaches the listeners, so taps do nothing until this has been
     * called at least once.
     */
    public void setClickInterface(ClickCallback clickInterface) {
        this.clickInterface = clickInterface;
        bindClickListeners();
    }
}
