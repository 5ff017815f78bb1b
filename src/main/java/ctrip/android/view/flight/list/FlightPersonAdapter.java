/*
 * Builds one row per passenger on a flight order and works out which ticket type (adult 0, child
 * 1, baby 2, none 3) each passenger buys and what the order costs. setData must run first, because
 * it supplies the context, fragment, depart and return policies, sale rules and the passenger
 * list; fillContainer then inflates every row into a plain LinearLayout and reports totals to the
 * listeners. Each bind offers the ticket types returned for the passenger's age category, restores
 * a stored choice or picks the cheapest offered type, and writes the result into the PersonModel's
 * flightTicketType. Choices persist across rebinds in two SparseIntArrays keyed by inforID. The
 * child and baby price links build a floating layer of refund and change rules parsed from the
 * policy description strings.
 */
package ctrip.android.view.flight.list;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.view.flight.inland.fragment.FlightPackageHelper;
import ctrip.android.view.flight.inland.fragment.FlightOrderFragment;
import ctrip.android.view.flight.inland.fragment.FlightRerinfoView;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.enumclass.BasicPassengerTypeEnum;
import ctrip.business.viewmodel.AirlinePassengerCardViewModel;
import ctrip.business.viewmodel.IDCardChildModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.board.model.BasicDescriptionViewModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.common.model.FlightPriceViewModel;
import ctrip.sender.flight.common.util.FlightUtil;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyPriceInfoViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyRemarkViewModel;
import ctrip.sender.flight.inland.model.FlightRemarkViewModel;
import ctrip.sender.flight.inland.model.FlightSalePolicyViewModel;
import ctrip.sender.flight.inland.model.FlightTicketTypeViewModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * Listens for clicks on the row body and the row's delete button; onClick tells them apart by view
 * id.
 */
public class FlightPersonAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * The list given to setData, held by reference; null is treated as zero rows by getCount and
     * getPerson.
     */
    ArrayList<PersonModel> persons;
    private String tripType;
    private Context context;
    private FlightOrderFragment fragment;
    private PersonSelectListener selectListener;
    /**
     * Receives the no-adult-ticket flag from getCount and fillContainer.
     */
    FlightToggleListener stateListener;
    /**
     * Receives total price, row count and adult-ticket count at the end of fillContainer.
     */
    PassengerCountListener summaryListener;
    /**
     * setData only replaces these with non-null values, and returnPolicy only when the trip is
     * round-trip; null policies make every price lookup for that leg return 0.
     */
    private FlightPolicyInfoViewModel departPolicy = null;
    private FlightPolicyInfoViewModel returnPolicy = null;
    private boolean isRoundTrip;
    private LinearLayout container;
    /**
     * Passed with the passenger's category to FlightUtil.processAvailableTicket to get the ticket
     * options a row may offer.
     */
    private Map<BasicPassengerTypeEnum, FlightTicketTypeViewModel> ticketTypeMap;
    private FlightSalePolicyViewModel salePolicy;
    /**
     * Set to true by getCount whenever the list is empty, and recomputed by fillContainer through
     * isNoAdultTicket.
     */
    boolean noAdultTicket = false;

    /**
     * inforID to the ticket type last chosen for that passenger, by the user or by the
     * cheapest-type default; it is read back when the row is rebound with an unchanged category.
     */
    SparseIntArray selectedTypes = new SparseIntArray();
    /**
     * Despite its name this holds, per inforID, the passenger category (from getPassengerType)
     * seen at the last bind, so bindPersonItem can tell whether the category changed.
     */
    private SparseIntArray lastPrices = new SparseIntArray();
    /**
     * Overwritten at the start of every bindPersonItem, so it only holds the category of the most
     * recently bound passenger.
     */
    private int currentType = 0;

    // 0 = adult, 1 = child, 2 = baby; on equal prices baby wins over child, child over adult
    private int indexOfMin(int child, int adult, int baby) {
        // Worked example: child 500, adult 1050, baby MAX_VALUE gives min 500, which is not baby
        // but equals child, so 1 is returned.
        int min = Math.min(baby, Math.min(child, adult));
        return (min == baby)
                ? 2
                : (min == child) ? 1 : 0;
    }

    /**
     * Fallback remark view used when no refund rule table can be built; the refund, change and
     * sign description models must all be non-null.
     */
    private View buildRemarkItem(FlightRemarkViewModel item, boolean mulTitle, boolean isReturn) {
        ViewGroup item_layout = (ViewGroup) View.inflate(context, R.layout.flight_detail_simplify_item, null);
        TextView itemTitle = (TextView) item_layout.findViewById(R.id.f3_text_flight_item_label);
        // The leg label is shown only when both legs have remarks, and its text depends on
        // isReturn.
        if (mulTitle) {
            itemTitle.setVisibility(View.VISIBLE);
            itemTitle.setText(isReturn ? "返程退改签条件" : "去程退改签条件");
        } else {
            itemTitle.setVisibility(View.GONE);
        }
        // Each title or description that is empty hides its own TextView, so a remark with only a
        // refund part shows just that pair.
        setTextOrHide(item_layout, R.id.f3_title_1, item.refundDescModel.title);
        setTextOrHide(item_layout, R.id.f3_info_1, item.refundDescModel.description);
        setTextOrHide(item_layout, R.id.f3_title_2, item.changeDescModel.title);
        setTextOrHide(item_layout, R.id.f3_info_2, item.changeDescModel.description);
        setTextOrHide(item_layout, R.id.f3_title_3, item.signDescModel.title);
        setTextOrHide(item_layout, R.id.f3_info_3, item.signDescModel.description);
        return item_layout;
    }

    /**
     * Returns null for any view whose tag is not a holder, and onClick skips such clicks.
     */
    private PassengerViewHolder getHolder(View convertView) {
        if (convertView.getTag() instanceof PassengerViewHolder) {
            return (PassengerViewHolder) convertView.getTag();
        }
        return null;
    }

    /**
     * Needs the policy of the requested leg to be non-null, since its remark model is read
     * directly. The child remark is used when isChild is set and one exists; in every other case
     * the baby remark is tried, so a child request with no child remark falls through to the baby
     * remark. The result is null when the policy has no remark model.
     */
    private FlightRemarkViewModel getRemarkModel(boolean isChild, boolean isReturn) {
        FlightRemarkViewModel remark_model = null;
        FlightPolicyRemarkViewModel policy_model = isReturn
                ? returnPolicy.flightPolicyRemarkViewModel
                : departPolicy.flightPolicyRemarkViewModel;
        // A null remark container yields null, and refreshRemarks then leaves that leg out of the
        // layer.
        if (policy_model != null) {
            if (isChild && policy_model.childRemarkModel != null) {
                remark_model = policy_model.childRemarkModel;
            } else if (policy_model.babyRemarkModel != null) {
                remark_model = policy_model.babyRemarkModel;
            }
        }
        return remark_model;
    }

    private void setTextOrHide(ViewGroup p, int id, String text) {
        // An id missing from the layout is ignored silently.
        TextView tv = (TextView) p.findViewById(id);
        if (tv != null) {
            if (StringUtil.isEmpty(text)) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                tv.setText(text);
            }
        }
    }

    /**
     * Marks the child ticket as not sold: the whole hint is greyed, the rule link hidden, and the
     * box unchecked and disabled. No tag is set, so the child type stays out of the cheapest-type
     * default.
     */
    private void showChildBan(PassengerViewHolder row) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The ticket-info format string is filled with the ban text rather than a price.
        ssb.append(context.getString(R.string.flight_person_child_ticketinfo, context.getString(R.string.flight_person_child_baninfo)));
        ssb.setSpan(new TextAppearanceSpan(context, R.style.text_12_cccccc), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        row.childHintText.setText(ssb);
        row.childPriceText.setVisibility(View.GONE);
        row.childCheckBox.setChecked(false);
        row.childCheckBox.setEnabled(false);
    }

    /**
     * Offers the child ticket. The first three characters of the formatted hint get one style and
     * the rest the price style, so the formatted text must be at least three characters or setSpan
     * throws.
     */
    private void bindChildPrice(PassengerViewHolder row, String priceInfo) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(context.getString(R.string.flight_person_child_ticketinfo, priceInfo));
        ssb.setSpan(new TextAppearanceSpan(context, R.style.text_12_666666), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new TextAppearanceSpan(context, R.style.text_12_ff9913), 3, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        row.childHintText.setText(ssb);
        // A non-null tag marks this option as offered for the current bind; the checkbox listener
        // and the default choice in bindPersonItem both read it.
        row.childCheckBox.setTag(true);
    }

    /**
     * Baby version of bindChildPrice, with the same three-character prefix split and the same tag
     * marking the option as offered.
     */
    private void bindBabyPrice(PassengerViewHolder row, String priceInfo) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(context.getString(R.string.flight_person_baby_ticketinfo, priceInfo));
        ssb.setSpan(new TextAppearanceSpan(context, R.style.text_12_666666), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new TextAppearanceSpan(context, R.style.text_12_ff9913), 3, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        row.babyHintText.setText(ssb);
        row.babyCheckBox.setTag(true);
    }

    /**
     * Baby version of showChildBan; without a tag the baby type is priced as MAX_VALUE when the
     * default is picked.
     */
    private void showBabyBan(PassengerViewHolder row) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(context.getString(R.string.flight_person_baby_ticketinfo, context.getString(R.string.flight_person_baby_baninfo)));
        ssb.setSpan(new TextAppearanceSpan(context, R.style.text_12_cccccc), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        row.babyHintText.setText(ssb);
        row.babyPriceText.setVisibility(View.GONE);
        row.babyCheckBox.setChecked(false);
        row.babyCheckBox.setEnabled(false);
    }

    /**
     * Blocks the adult ticket. The ban text depends on isChild, so every non-child passenger,
     * babies included, gets the baby wording.
     */
    private void bindAdultBan(PassengerViewHolder row, boolean isChild) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(context.getString(R.string.flight_person_adult_ticketinfo, context.getString(isChild ? R.string.flight_child_adult_baninfo : R.string.flight_baby_adult_baninfo)));
        ssb.setSpan(new TextAppearanceSpan(context, R.style.text_12_cccccc), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        row.adultHintText.setText(ssb);
        row.adultCheckBox.setChecked(false);
        row.adultCheckBox.setEnabled(false);
    }

    /**
     * Offers the adult ticket; the tag set here counts adult as available when the default choice
     * is made.
     */
    private void bindAdultPrice(PassengerViewHolder row, String priceInfo) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(context.getString(R.string.flight_person_adult_ticketinfo, priceInfo));
        ssb.setSpan(new TextAppearanceSpan(context, R.style.text_12_666666), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new TextAppearanceSpan(context, R.style.text_12_ff9913), 3, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        row.adultHintText.setText(ssb);
        row.adultCheckBox.setTag(true);
    }

    /**
     * Fills the identity part of a row: the display name upper-cased, the ID type name and the ID
     * number. Then up to two selected airline membership cards go into two label pairs. The
     * person's ID card model and airline card list must be non-null.
     */
    private void bindCardInfo(PassengerViewHolder row, int index) {
        PersonModel currentPerson = getPerson(index);
        String fullName = getDisplayName(currentPerson);
        row.titleText.setText(fullName.toUpperCase());
        IDCardChildModel idCard = currentPerson.idCardChildModel;
        String idString = idCard.iDCardNo;
        String idTypeString = idCard.idCardName;
        row.subtitleText.setText(idTypeString);
        String cardNO = idString;
        row.priceText.setText(cardNO);
        ArrayList<AirlinePassengerCardViewModel> airlines = currentPerson.didSelectedAirlineCardList;
        // Only the first two list entries are used; a third or later card is read but never
        // displayed.
        for (int idx = 0; idx < airlines.size(); ++idx) {
            AirlinePassengerCardViewModel airline = airlines.get(idx);
            String airlineCardRegisterName = airline.cardName;
            String airlineCardRegisterNo = airline.cardNumber;
            if (idx == 0) {
                if (airline != null) {
                    // A card with an empty name or number hides its whole pair instead of showing
                    // half of it.
                    if (StringUtil.isEmpty(airlineCardRegisterName) || StringUtil.isEmpty(airlineCardRegisterNo)) {
                        row.taxText.setVisibility(View.GONE);
                        row.noteText.setVisibility(View.GONE);
                    } else {
                        row.taxText.setVisibility(View.VISIBLE);
                        row.noteText.setVisibility(View.VISIBLE);
                        row.taxText.setText(airlineCardRegisterName);
                        row.noteText.setText(airlineCardRegisterNo);
                    }
                }
            } else if (idx == 1) {
                if (airline != null) {
                    if (StringUtil.isEmpty(airlineCardRegisterName) || StringUtil.isEmpty(airlineCardRegisterNo)) {
                        row.ageHintText.setVisibility(View.GONE);
                        row.countText.setVisibility(View.GONE);
                    } else {
                        row.ageHintText.setVisibility(View.VISIBLE);
                        row.countText.setVisibility(View.VISIBLE);
                        row.ageHintText.setText(airlineCardRegisterName);
                        row.countText.setText(airlineCardRegisterNo);
                    }
                }
            }
        }
    }

    // Passport holders who are not Chinese nationals and have a valid English name are shown with that name
    private String getDisplayName(PersonModel person) {
        // Only ID type 2 is considered; any other type returns nameFinal unchanged.
        IDCardChildModel idCard = person.idCardChildModel;
        if (idCard.iDCardType == 2) {
            // The nationality comparison ignores case, so "cn" also counts as Chinese.
            boolean isChinese = "CN".equalsIgnoreCase(person.nationality);
            if (!StringUtil.isEmpty(person.nameEN)) {
            }
            // The English name counts as valid when the helper returns no message.
            boolean nameValid = StringUtil.isEmpty(FlightPackageHelper.validateEnglishName(person.nameEN, idCard.iDCardType));
            if (!isChinese && nameValid) {
                // This writes into the PersonModel itself, so the English name stays in nameFinal
                // for every later read.
                person.nameFinal = person.nameEN;
            }
        }
        return person.nameFinal;
    }

    /**
     * Prunes stored choices to the passengers in the new list and replaces both arrays. Example:
     * stored {7:1, 9:0} with a new list holding ids 7 and 12 leaves {7:1}, and lastPrices keeps
     * only id 7's entry.
     */
    private void retainSelections(ArrayList<PersonModel> persons) {
        SparseIntArray retainedSelects = new SparseIntArray();
        SparseIntArray retainedPrices = new SparseIntArray();
        if (persons != null) {
            for (PersonModel person : persons) {
                int key = person.inforID;
                if (selectedTypes != null && selectedTypes.indexOfKey(key) >= 0) {
                    int value = selectedTypes.get(key);
                    retainedSelects.put(key, value);
                    // SparseIntArray.get returns 0 for a missing key, so a selection with no
                    // recorded category is kept with category 0.
                    retainedPrices.put(key, lastPrices.get(key));
                }
            }
        }
        selectedTypes = retainedSelects;
        lastPrices = retainedPrices;
    }

    /**
     * Builds a new layer each time a child (true) or baby (false) rule link is tapped. The
     * departure leg always comes first, and the return leg is added only on a round trip. For each
     * leg a parsed rule table is preferred and the simple remark view is the fallback. The
     * finished layer then goes to the fragment.
     */
    private void refreshRemarks(boolean isChild) {
        FlightRemarkViewModel departRemark_model = getRemarkModel(isChild, false);
        FlightRemarkViewModel returnRemark_model = null;
        if (isRoundTrip) {
            returnRemark_model = getRemarkModel(isChild, true);
        }
        remarkFloatLayer = new FlightRerinfoView(context);
        // Leg labels are needed only when a return remark exists, because then two sections appear
        // together.
        boolean mulTitle = returnRemark_model != null;
        if (departRemark_model != null) {
            View firstRV = buildRefundLayout(isChild, mulTitle, false);
            // buildRefundLayout returns null when the policy has no table-type explain item, and
            // the plain remark view is used then.
            if (firstRV == null) {
                firstRV = buildRemarkItem(departRemark_model, mulTitle, false);
            }
            remarkFloatLayer.addPromptView(firstRV, true);
        }
        if (returnRemark_model != null) {
            View returnRV = buildRefundLayout(isChild, mulTitle, true);
            if (returnRV == null) {
                returnRV = buildRemarkItem(returnRemark_model, mulTitle, true);
            }
            remarkFloatLayer.addPromptView(returnRV, false);
        }
        refreshRemarkLayer();
    }

    /**
     * Looks for the first explain entry with noteType 13 or 14 on the chosen leg and renders its
     * description as a rule table for rule type 2 (child) or 3 (baby). It returns null when no
     * such entry exists, a required view is missing or the table cannot be parsed. The departure
     * explain list is read even for the return leg, so departPolicy must be set.
     */
    private View buildRefundLayout(boolean isChild, boolean mulTitle, boolean isReturn) {
        LayoutInflater inflater = (LayoutInflater) CtripBaseApplication.getInstance().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.flight_order_rer_and_ref_layout, null);
        // build layout
        ArrayList<BasicDescriptionViewModel> departItems = departPolicy.flightExplainModel;
        ArrayList<BasicDescriptionViewModel> item_list = (isReturn) ? returnPolicy.flightExplainModel : departItems;
        BasicDescriptionViewModel itemModel = null;
        for (BasicDescriptionViewModel iter : item_list) {
            if (iter.noteType == 13 || iter.noteType == 14) {
                itemModel = iter;
                break;
            }
        }
        if (itemModel == null) {
            layout = null;
        } else {
            TextView title = (TextView) layout.findViewById(R.id.order_rer_and_ref_title);
            LinearLayout content = (LinearLayout) layout.findViewById(R.id.order_rer_and_ref_content);
            if (title == null || content == null) {
                layout = null;
            } else {
                // With two legs the title names the leg; otherwise one generic title is used.
                title.setText(mulTitle ? (isReturn) ? "返程退改签" : "去程退改签" : "退改签");
                View tv = buildInfoTable(itemModel.description, isChild ? 2 : 3);
                if (tv == null) {
                    layout = null;
                } else {
                    content.addView(tv);
                }
            }
        }
        return layout;
    }

    /**
     * Both intervals are in dip and are converted to pixels when the table is built.
     */
    private static final int TABLE_ROW_INTERVAL = 12;
    private static final int TABLE_BOTTOM_INTERVAL = 10;

    /**
     * Builds the rule table from a description of the form
     * "type@flag title@note item@eq value@and ...@desc text", rows separated by "@line".
     */
    private static View buildInfoTable(String description, int passengerRuleType) {
        // Converted on each call, so the spacing follows the density at build time.
        int table_row_interval = DensityUtil.dipToPixel(TABLE_ROW_INTERVAL);
        int table_bottom_interval = DensityUtil.dipToPixel(TABLE_BOTTOM_INTERVAL);

        Context context = CtripBaseApplication.getInstance();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // The title column is fixed at a quarter of the screen width, e.g. 1080 px wide gives 270
        // px; one LayoutParams instance is shared by all row titles.
        int titleWidth = (int) (screenWidth * 0.25);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(titleWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout outLayout = new LinearLayout(context);
        outLayout.setOrientation(LinearLayout.VERTICAL);

        // Example with passengerRuleType 2: "2@flagRefund@noteBefore@eq10%@andAfter@eq20%@descFee
        // extra" becomes a row titled "Refund", with lines "Before"/"10%" and "After"/"20%" and
        // the footnote "Fee extra". Segments whose prefix is another rule type are skipped.
        String[] desArray = description.split("@line");
        for (int i = 0; i < desArray.length; ++i) {
            String[] pType = desArray[i].split("@flag");
            int typeInt = StringUtil.toInt(pType[0]);
            if (typeInt == passengerRuleType) {
                // The array slot is overwritten with the text after the type marker, or with an
                // empty string when there is no marker, and an empty slot is skipped next.
                desArray[i] = pType.length > 1 ? pType[1] : "";
            } else {
                continue;
            }
            if (desArray[i].length() == 0) {
                continue;
            }
            // A one-dip grey divider goes above every row, and the closing divider below makes n
            // rows carry n + 1 dividers.
            View small_line = new View(context);
            small_line.setBackgroundColor(Color.rgb(153, 153, 153));
            int line_height = DensityUtil.dipToPixel(1.0f);
            outLayout.addView(small_line, LinearLayout.LayoutParams.MATCH_PARENT, line_height);

            LinearLayout subTable = (LinearLayout) inflater.inflate(R.layout.flight_inland_float_layer_table_row, null);
            String[] splitTitleDesc = desArray[i].split("@note");
            // A segment without a note marker discards the whole table, including rows already
            // built, and the caller falls back to the remark view.
            if (splitTitleDesc.length < 2) {
                return null;
            }
            // Part 0 holds the @and-separated label and value items, and part 1 the optional
            // footnote.
            String[] splitDesc = splitTitleDesc[1].split("@desc");

            TextView title = (TextView) subTable.findViewById(R.id.table_row_title);
            if (title == null) {
                return null;
            }
            title.setText(splitTitleDesc[0]);
            LinearLayout contentLinearLayout = (LinearLayout) subTable.findViewById(R.id.table_row_content_list);
            if (contentLinearLayout == null) {
                return null;
            }
            title.setLayoutParams(layoutParams);
            boolean hasContent = false;
            if (!StringUtil.isEmpty(splitDesc[0])) {
                String[] splitContent = splitDesc[0].split("@and");
                for (int j = 0; j < splitContent.length; ++j) {
                    if (!StringUtil.isEmpty(splitContent[j])) {
                        hasContent = true;

                        LinearLayout content = (LinearLayout) inflater.inflate(R.layout.flight_info_line_with_clock_icon, null);
                        if (content == null) {
                            return null;
                        }
                        LinearLayout.LayoutParams layoutParams_2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Only the first item sits flush; each later one gets the row interval as
                        // top margin.
                        if (j == 0) {
                            layoutParams_2.setMargins(0, 0, 0, 0);
                        } else {
                            layoutParams_2.setMargins(0, table_row_interval, 0, 0);
                        }
                        content.setLayoutParams(layoutParams_2);
                        TextView title_2 = (TextView) content.findViewById(R.id.info_line_title);
                        TextView content_2 = (TextView) content.findViewById(R.id.info_line_content);
                        if (title_2 == null || content_2 == null) {
                            return null;
                        }
                        // An item without an @eq value keeps whatever text the inflated value view
                        // already has.
                        String[] titleDes = splitContent[j].split("@eq");
                        title_2.setText(titleDes[0]);
                        if (titleDes.length > 1) {
                            content_2.setText(titleDes[1]);
                        }
                        contentLinearLayout.addView(content);
                    }
                }
            }
            // When every item is empty the item list is hidden, leaving only the title and the
            // footnote.
            if (!hasContent) {
                contentLinearLayout.setVisibility(View.GONE);
            }
            TextView desc_2 = (TextView) subTable.findViewById(R.id.table_row_desc);
            if (desc_2 == null) {
                return null;
            }
            // A missing or empty footnote hides its view.
            if (splitDesc.length <= 1 || StringUtil.isEmpty(splitDesc[1])) {
                desc_2.setVisibility(View.GONE);
            } else {
                desc_2.setText(splitDesc[1]);
            }
            outLayout.addView(subTable);
        }
        // If no segment matched the rule type, the result is just this divider, not null, so
        // callers still add it.
        View small_line = new View(context);
        small_line.setBackgroundColor(Color.rgb(153, 153, 153));
        int line_height = DensityUtil.dipToPixel(1.0f);
        outLayout.addView(small_line, LinearLayout.LayoutParams.MATCH_PARENT, line_height);
        LinearLayout.LayoutParams outParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bottom interval is applied as a top margin on the whole table.
        outParams.setMargins(0, table_bottom_interval, 0, 0);
        outLayout.setLayoutParams(outParams);
        return outLayout;
    }

    /**
     * Needs remarkFloatLayer, which only refreshRemarks assigns, so it must run after a layer has
     * been built.
     */
    private void refreshRemarkLayer() {
        fragment.setCustomerView(remarkFloatLayer);
    }

    /**
     * Codes: 0 adult, 1 child, 2 baby, and 3 for a child or baby with no sellable ticket, which
     * the price getters treat as 0.
     */
    private void setTicketType(PersonModel person, int type) {
        if (person != null) {
            person.flightTicketType = type;
        }
    }

    /**
     * Skipped while no fragment has been set, unlike onClick, which writes the flag directly.
     */
    final void markChanged() {
        if (fragment != null) {
            fragment.flagEnabled = true;
        }
    }

    /**
     * The holder is stored as the tag of both clickable views so onClick can read back the row
     * index.
     */
    private void bindListeners(PassengerViewHolder row, int position) {
        row.rowView.setTag(row);
        row.rowView.setOnClickListener(this);
        row.babyDividerView.setTag(row);
        row.babyDividerView.setOnClickListener(this);
    }

    private FlightRerinfoView remarkFloatLayer;

    /**
     * A fresh holder per inflated row. Several fields hold views whose ids differ from the field
     * names, so match by the ids here when editing layouts. The holder is also tagged on the row
     * root.
     */
    private PassengerViewHolder createHolder(View itemLayout) {
        PassengerViewHolder row = new PassengerViewHolder(this);
        row.rowView = itemLayout.findViewById(R.id.f3_person_list_item_layout);
        row.priceText = (TextView) itemLayout.findViewById(R.id.f3_text_person_list_card_num);
        row.titleText = (TextView) itemLayout.findViewById(R.id.f3_text_person_list_name_1);
        row.subtitleText = (TextView) itemLayout.findViewById(R.id.f3_text_person_list_card_type);
        row.babyDividerView = itemLayout.findViewById(R.id.f3_button_person_list_select);
        row.taxText = (TextView) itemLayout.findViewById(R.id.f3_text_person_list_psgcard_name1);
        row.noteText = (TextView) itemLayout.findViewById(R.id.f3_text_person_list_psgcard_no1);
        row.ageHintText = (TextView) itemLayout.findViewById(R.id.f3_text_person_list_psgcard_name2);
        row.countText = (TextView) itemLayout.findViewById(R.id.f3_text_person_list_psgcard_no2);
        row.adultDividerView = itemLayout.findViewById(R.id.f3_group_ticket_select);
        row.childDividerView = itemLayout.findViewById(R.id.f3_ticket_select_adult);
        row.adultHintText = (TextView) itemLayout.findViewById(R.id.f3_text_ticket_price_adult);
        row.adultCheckBox = (CheckBox) itemLayout.findViewById(R.id.f3_ticket_adult);
        row.adultSection = itemLayout.findViewById(R.id.f3_ticket_select_child);
        row.childCheckBox = (CheckBox) itemLayout.findViewById(R.id.f3_ticket_child);
        row.childHintText = (TextView) itemLayout.findViewById(R.id.f3_text_ticket_price_child);
        row.childPriceText = (TextView) itemLayout.findViewById(R.id.f3_btn_ref_child);
        row.babySection = itemLayout.findViewById(R.id.f3_ticket_select_baby);
        row.babyCheckBox = (CheckBox) itemLayout.findViewById(R.id.f3_ticket_baby);
        row.babyHintText = (TextView) itemLayout.findViewById(R.id.f3_text_ticket_price_baby);
        row.babyPriceText = (TextView) itemLayout.findViewById(R.id.f3_btn_ref_baby);
        row.babyCountText = (TextView) itemLayout.findViewById(R.id.nosupport);
        itemLayout.setTag(row);
        return row;
    }

    // true when the list is empty or some passenger holds an adult ticket
    final boolean isNoAdultTicket() {
        boolean no_adult_ticket = true;
        // getCount may itself fire stateListener with true when the list is empty.
        int count = getCount();
        boolean empty = count <= 0;
        for (int i = 0; i < count; ++i) {
            PersonModel model = getPerson(i);
            // Example: types [1, 0] return true at the second person; [1, 2] reach the end and
            // return false, since the list is not empty.
            if (model.flightTicketType == 0) {
                return no_adult_ticket;
            }
        }
        no_adult_ticket = empty;
        return no_adult_ticket;
    }

    private void bindPersonItem(final PassengerViewHolder row, int index) {
        final PersonModel currentPerson = getPerson(index);
        // The category both selects the ticket options and is compared with lastPrices later in
        // this bind.
        currentType = getPassengerType(currentPerson);
        // Every option view starts hidden, and the ticket options below re-show only what applies.
        row.babyCountText.setVisibility(View.GONE);
        row.adultDividerView.setVisibility(View.GONE);
        row.childDividerView.setVisibility(View.GONE);
        row.adultSection.setVisibility(View.GONE);
        row.babySection.setVisibility(View.GONE);

        boolean isChild = FlightPackageHelper.isChildPassenger(currentPerson, tripType);
        boolean isBaby = FlightPackageHelper.isBabyPassenger(currentPerson, tripType);
        // Each hint shows base, tax and fuel totals summed over both legs for that ticket type.
        String adultPrice = context.getString(R.string.flight_person_price_info, StringUtil.formatPrice(getBaseTotal(0)), StringUtil.formatPrice(getTaxTotal(0)), StringUtil.formatPrice(getFuelTotal(0)));
        String childPrice = context.getString(R.string.flight_person_price_info, StringUtil.formatPrice(getBaseTotal(1)), StringUtil.formatPrice(getTaxTotal(1)), StringUtil.formatPrice(getFuelTotal(1)));
        String babyPrice = context.getString(R.string.flight_person_price_info, StringUtil.formatPrice(getBaseTotal(2)), StringUtil.formatPrice(getTaxTotal(2)), StringUtil.formatPrice(getFuelTotal(2)));

        // The listener is attached before this bind checks any box, so default and restored
        // choices also run it. Checking records the type on the person and in selectedTypes and
        // requests a refresh. The refresh is skipped when this type is already stored and the
        // option is offered, so re-checking a stored choice during binding asks for no further
        // refresh. Unchecking only marks the order changed.
        row.adultCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                markChanged();
                if (isChecked) {
                    setTicketType(currentPerson, 0);
                    if (selectedTypes == null || !(selectedTypes.get(currentPerson.inforID) == 0 && row.adultCheckBox.getTag() != null)) {
                        if (selectedTypes == null) {
                            selectedTypes = new SparseIntArray();
                        }
                        // append replaces an existing value for the key, so a passenger keeps one
                        // stored type.
                        selectedTypes.append(currentPerson.inforID, 0);
                        notifyDataSetChanged();
                    }
                }
            }
        });
        // Child version of the adult listener, recording type 1.
        row.childCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                markChanged();
                if (isChecked) {
                    setTicketType(currentPerson, 1);
                    if (selectedTypes == null || !(selectedTypes.get(currentPerson.inforID) == 1 && row.childCheckBox.getTag() != null)) {
                        if (selectedTypes == null) {
                            selectedTypes = new SparseIntArray();
                        }
                        selectedTypes.append(currentPerson.inforID, 1);
                        notifyDataSetChanged();
                    }
                }
            }
        });

        // Baby version of the adult listener, recording type 2.
        row.babyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                markChanged();
                if (isChecked) {
                    setTicketType(currentPerson, 2);
                    if (selectedTypes == null || !(selectedTypes.get(currentPerson.inforID) == 2 && row.babyCheckBox.getTag() != null)) {
                        if (selectedTypes == null) {
                            selectedTypes = new SparseIntArray();
                        }
                        selectedTypes.append(currentPerson.inforID, 2);
                        notifyDataSetChanged();
                    }
                }
            }
        });
        // The child rule link opens the refund layer with child remarks and rule type 2.
        row.childPriceText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refreshRemarks(true);
            }
        });
        // The baby rule link opens the refund layer with baby remarks and rule type 3.
        row.babyPriceText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refreshRemarks(false);
            }
        });
        // Selected state is separate from checked state, and only selected is cleared here.
        row.childCheckBox.setSelected(false);
        row.babyCheckBox.setSelected(false);

        // The person defaults to an adult ticket, and a later check or the no-option branch
        // overwrites it.
        setTicketType(currentPerson, 0);
        Map<BasicPassengerTypeEnum, FlightTicketTypeViewModel> dic = ticketTypeMap;
        // The helper's list is cast to ArrayList, so it must return that class.
        ArrayList<FlightTicketTypeViewModel> relativeTicketsModels = (ArrayList<FlightTicketTypeViewModel>) FlightUtil.processAvailableTicket(dic, currentType);
        if (relativeTicketsModels.size() > 0) {
            row.adultDividerView.setVisibility(View.VISIBLE);
            row.babyCountText.setVisibility(View.GONE);
            for (FlightTicketTypeViewModel ticketModel : relativeTicketsModels) {
                boolean available = ticketModel.isAvailable;
                BasicPassengerTypeEnum type = ticketModel.type;
                // An adult option makes childDividerView visible, which holds the adult choice in
                // this layout.
                if (type == BasicPassengerTypeEnum.Adult) {
                    // Adult
                    row.childDividerView.setVisibility(View.VISIBLE);
                    if (available) {
                        // Book adult
                        bindAdultPrice(row, adultPrice);
                    } else {
                        // Block adult
                        bindAdultBan(row, isChild);
                    }
                } else if (type == BasicPassengerTypeEnum.Child) {
                    row.adultSection.setVisibility(View.VISIBLE);
                    if (available) {
                        bindChildPrice(row, childPrice);
                    } else {
                        showChildBan(row);
                    }
                } else if (type == BasicPassengerTypeEnum.Baby) {
                    row.babySection.setVisibility(View.VISIBLE);
                    if (available) {
                        bindBabyPrice(row, babyPrice);
                    } else {
                        showBabyBan(row);
                    }
                }
            }
            // True on the first bind of a passenger or when the category changed. Example: stored
            // category 1 and now 0 (a child re-entered as an adult) gives true, so the earlier
            // choice is ignored and the cheapest type is chosen again.
            boolean newCurrentType = lastPrices == null || lastPrices.indexOfKey(currentPerson.inforID) < 0 || lastPrices.get(currentPerson.inforID) != currentType;
            // Recorded before the choice is applied, so the next bind compares against this bind's
            // category.
            lastPrices.put(currentPerson.inforID, currentType);
            if (!newCurrentType) {
                // Without a stored entry nothing is checked here, and the type stays at the adult
                // default set above.
                if (selectedTypes != null && selectedTypes.indexOfKey(currentPerson.inforID) >= 0) {
                    int type = selectedTypes.get(currentPerson.inforID);
                    // Any stored value other than 0 or 1 checks the baby box.
                    if (type == 0) {
                        // Select adult
                        row.adultCheckBox.setChecked(true);
                    } else if (type == 1) {
                        // Select child
                        row.childCheckBox.setChecked(true);
                    } else {
                        // Select baby
                        row.babyCheckBox.setChecked(true);
                    }
                }
            } else {
                // Only options whose bind method set a tag count as offered.
                boolean has_type0 = row.adultCheckBox.getTag() != null;
                boolean has_type1 = row.childCheckBox.getTag() != null;
                boolean has_type2 = row.babyCheckBox.getTag() != null;
                // Full cost over both legs; unoffered types get MAX_VALUE so they cannot be
                // cheapest. Example: adult 1000 + 0 fuel + 50 tax = 1050, child 500, baby not
                // offered gives indexOfMin(500, 1050, MAX_VALUE) = 1, so child is checked.
                int basePrice0 = has_type0 ? (getBaseTotal(0) + getFuelTotal(0) + getTaxTotal(0)) : Integer.MAX_VALUE;
                int basePrice1 = has_type1 ? (getBaseTotal(1) + getFuelTotal(1) + getTaxTotal(1)) : Integer.MAX_VALUE;
                int basePrice2 = has_type2 ? (getBaseTotal(2) + getFuelTotal(2) + getTaxTotal(2)) : Integer.MAX_VALUE;
                int lowest_ticket_type = indexOfMin(basePrice1, basePrice0, basePrice2);
                if (lowest_ticket_type == 0) {
                    // Select adult
                    row.adultCheckBox.setChecked(true);
                } else if (lowest_ticket_type == 1) {
                    // Select child
                    row.childCheckBox.setChecked(true);
                } else if (lowest_ticket_type == 2) {
                    // Select baby
                    row.babyCheckBox.setChecked(true);
                }
            }
        } else {
            // With no ticket options, a child or baby gets the matching not-supported hint and
            // type 3, which prices at 0; an adult simply keeps type 0.
            if (isBaby || isChild) {
                row.adultDividerView.setVisibility(View.GONE);
                row.babyCountText.setVisibility(View.VISIBLE);
                String hint = context.getString(isChild ? R.string.flight_child_nosupport : R.string.flight_baby_nosuuport);
                row.babyCountText.setText(hint);

                setTicketType(currentPerson, 3);
            } else {
                row.adultDividerView.setVisibility(View.GONE);
                row.babyCountText.setVisibility(View.GONE);
                setTicketType(currentPerson, 0);
            }
        }
    }

    /**
     * The person's ticket total for their stored type plus the full selected package total, so
     * packages count once per passenger. Example: child ticket 500 with packages worth 30 gives
     * 530; a type 3 passenger still adds the 30.
     */
    private int getPersonPrice(PersonModel person) {
        int price = 0;
        if (person != null) {
            price = getBaseTotal(person.flightTicketType) + getFuelTotal(person.flightTicketType) + getTaxTotal(person.flightTicketType) + getPackageTotal();
        }
        return price;
    }

    /**
     * Depends on flightTicketType having been set by binding, which is why fillContainer calls it
     * only after building the rows.
     */
    public int getTotalPrice() {
        int totalPrice = 0;
        int size = getCount();
        for (int i = 0; i < size; ++i) {
            totalPrice += getPersonPrice(getPerson(i));
        }
        return totalPrice;
    }

    public int getPriceByType(int type) {
        int price = 0;
        // Only types 0 to 2 are priced; 3 and any other value give 0 without adding packages.
        if (type == 1 || type == 0 || type == 2) {
            price = getBaseTotal(type) + getFuelTotal(type) + getTaxTotal(type);
        }
        return price;
    }

    /**
     * The tripType parameter hides the field: 0 is the departure leg, any other value the return
     * leg. A missing policy, price model or ticket price gives 0. Type 3 prices as 0, and a code
     * outside 0 to 3 falls back to the adult price.
     */
    public int getBasePrice(int type, int tripType) {
        int basePrice = 0;
        FlightPolicyPriceInfoViewModel priceModel = null;
        if (tripType == 0) {
            if (departPolicy != null) {
                priceModel = departPolicy.flightPolicyPriceModel;
            }
        } else {
            if (returnPolicy != null) {
                priceModel = returnPolicy.flightPolicyPriceModel;
            }
        }
        if (priceModel != null) {
            if (type == 1) {
                FlightPriceViewModel priceViewModel = priceModel.childPriceModel;
                if (priceViewModel != null && priceViewModel.ticketPrice != null)
                    basePrice = priceViewModel.ticketPrice.priceValue;
            } else if (type == 2) {
                FlightPriceViewModel priceViewModel = priceModel.babyPriceModel;
                if (priceViewModel != null && priceViewModel.ticketPrice != null)
                    basePrice = priceViewModel.ticketPrice.priceValue;
            } else if (type == 0) {
                FlightPriceViewModel priceViewModel = priceModel.adultPriceModel;
                if (priceViewModel != null && priceViewModel.ticketPrice != null)
                    basePrice = priceViewModel.ticketPrice.priceValue;
            } else if (type == 3) {
            } else {
                FlightPriceViewModel priceViewModel = priceModel.adultPriceModel;
                if (priceViewModel != null && priceViewModel.ticketPrice != null)
                    basePrice = priceViewModel.ticketPrice.priceValue;
            }
        }
        return basePrice;
    }

    public int getBaseTotal(int type) {
        // Adds both legs; with no return policy the return term is 0, so one-way totals are the
        // departure price alone.
        return getBasePrice(type, 0) + getBasePrice(type, 1);
    }

    /**
     * Removes the previous rows and builds every row by calling getView directly, with no view
     * reuse. Only after all rows are bound, and so every person's ticket type is set, does it
     * report the total price, row count and adult-ticket count, then the no-adult flag.
     */
    public void fillContainer(LinearLayout rowLayout) {
        container = rowLayout;
        container.removeAllViews();
        int count = getCount();
        for (int i = 0; i < count; ++i) {
            View item = getView(i, null, null);
            rowLayout.addView(item);
        }
        if (summaryListener != null) {
            int totalPrice = getTotalPrice();
            // countByTicketType with 0 counts persons whose stored ticket type is adult.
            int adultCount = persons == null ? 0 : FlightPackageHelper.countByTicketType(persons, 0);
            summaryListener.onCountsChanged(totalPrice, count, adultCount);
        }
        if (stateListener != null) {
            noAdultTicket = isNoAdultTicket();
            stateListener.onToggled(noAdultTicket);
        }
    }

    /**
     * Reads salePolicy directly, so setData must have supplied a non-null sale policy.
     */
    public boolean canApplyChild() {
        return salePolicy.isApplyChild;
    }

    /**
     * The adult test runs first, and a passenger matching no category is treated as adult.
     */
    public int getPassengerType(PersonModel per) {
        int type = 0;
        if (FlightPackageHelper.isAdultPassenger(per, tripType)) {
            type = 0;
        } else if (FlightPackageHelper.isChildPassenger(per, tripType)) {
            type = 1;
        } else if (FlightPackageHelper.isBabyPassenger(per, tripType)) {
            type = 2;
        }
        return type;
    }

    /**
     * Picks the leg and ticket type exactly as getBasePrice does, but reads the tax amount; the
     * guard checks ticketPrice, so taxPrice must be non-null whenever ticketPrice is.
     */
    public int getTaxPrice(int type, int tripType) {
        int taxPrice = 0;
        FlightPolicyPriceInfoViewModel priceModel = null;
        if (tripType == 0) {
            if (departPolicy != null) {
                priceModel = departPolicy.flightPolicyPriceModel;
            }
        } else {
            if (returnPolicy != null) {
                priceModel = returnPolicy.flightPolicyPriceModel;
            }
        }
        if (priceModel != null) {
            if (type == 1) {
                FlightPriceViewModel priceViewModel = priceModel.childPriceModel;
                if (priceViewModel != null && priceViewModel.ticketPrice != null)
                    taxPrice = priceViewModel.taxPrice.priceValue;
            } else if (type == 2) {
                FlightPriceViewModel priceViewModel = priceModel.babyPriceModel;
                if (priceViewModel != null && priceViewModel.ticketPrice != null)
                    taxPrice = priceViewModel.taxPrice.priceValue;
            } else if (type == 0) {
                FlightPriceViewModel priceViewModel = priceModel.adultPriceModel;
                if (priceViewModel != null && priceViewModel.ticketPrice != null)
                    taxPrice = priceViewModel.taxPrice.priceValue;
            } else if (type == 3) {
            } else {
                FlightPriceViewModel priceViewModel = priceModel.adultPriceModel;
                if (priceViewModel != null && priceViewModel.ticketPrice != null)
                    taxPrice = priceViewModel.taxPrice.priceValue;
            }
        }
        return taxPrice;
    }

    /**
     * Tax for one ticket type summed over both legs.
     */
    public int getTaxTotal(int type) {
        return getTaxPrice(type, 0) + getTaxPrice(type, 1);
    }

    public boolean canChildBuyAdult() {
        return salePolicy.isChildCanBuyAdultTIcket;
    }

    public boolean canBabyBuyChild() {
        return salePolicy.isBabyCanBuyChildTicket;
    }

    /**
     * Same leg and type selection as getBasePrice, reading the fuel surcharge; fuelChargePrice
     * must be non-null whenever ticketPrice is.
     */
    public int getFuelPrice(int type, int tripType) {
        int fuelPrice = 0;
        FlightPolicyPriceInfoViewModel priceModel = null;
        if (tripType == 0) {
            if (departPolicy != null) {
                priceModel = departPolicy.flightPolicyPriceModel;
            }
        } else {
            if (returnPolicy != null) {
                priceModel = returnPolicy.flightPolicyPriceModel;
            }
        }
        if (priceModel != null) {
            if (type == 1) {
                FlightPriceViewModel priceViewModel = priceModel.childPriceModel;
                if (priceViewModel != null && priceViewModel.ticketPrice != null)
                    fuelPrice = priceViewModel.fuelChargePrice.priceValue;
            } else if (type == 2) {
                FlightPriceViewModel priceViewModel = priceModel.babyPriceModel;
                if (priceViewModel != null && priceViewModel.ticketPrice != null)
                    fuelPrice = priceViewModel.fuelChargePrice.priceValue;
            } else if (type == 0) {
                FlightPriceViewModel priceViewModel = priceModel.adultPriceModel;
                if (priceViewModel != null && priceViewModel.ticketPrice != null)
                    fuelPrice = priceViewModel.fuelChargePrice.priceValue;
            } else if (type == 3) {
            } else {
                FlightPriceViewModel priceViewModel = priceModel.adultPriceModel;
                if (priceViewModel != null && priceViewModel.ticketPrice != null)
                    fuelPrice = priceViewModel.fuelChargePrice.priceValue;
            }
        }
        return fuelPrice;
    }

    /**
     * Fuel for one ticket type summed over both legs.
     */
    public int getFuelTotal(int type) {
        return getFuelPrice(type, 0) + getFuelPrice(type, 1);
    }

    public boolean hasAnyBabyOption() {
        // True if a baby may take a baby, child or adult ticket.
        return salePolicy.isApplyBaby || salePolicy.isBabyCanBuyChildTicket || salePolicy.isBabyCanBuyAdultTicket;
    }

    private boolean canApplyBaby() {
        return salePolicy.isApplyBaby;
    }

    private boolean canBabyBuyAdult() {
        return salePolicy.isBabyCanBuyAdultTicket;
    }

    /**
     * For each leg that is present and marked as multi-package, sums price times minCount of every
     * package flagged for purchase. Example: packages 20 × 1 and 15 × 2 give 50. The tag info and
     * package list must be non-null on such a policy.
     */
    public int getPackageTotal() {
        int totalPrice = 0;
        if (departPolicy != null && departPolicy.tagInfoModel.isMultiplePackage) {
            ArrayList<FlightPackageViewModel> packageList = departPolicy.flightCartridgeModel;
            for (FlightPackageViewModel p : packageList) {
                if (p.isSelectBuy) {
                    totalPrice += p.price.priceValue * p.minCount;
                }
            }
        }
        if (returnPolicy != null && returnPolicy.tagInfoModel.isMultiplePackage) {
            ArrayList<FlightPackageViewModel> packageList = returnPolicy.flightCartridgeModel;
            for (FlightPackageViewModel p : packageList) {
                if (p.isSelectBuy) {
                    totalPrice += p.price.priceValue * p.minCount;
                }
            }
        }
        return totalPrice;
    }

    /**
     * The adult count always appears. The child count appears when children may buy child or adult
     * tickets, otherwise a ban text. The baby count appears when any baby option exists, otherwise
     * a ban text. When both are banned, the two texts are replaced by one combined ban.
     */
    public String getPersonTypeSummary() {
        StringBuilder sb = new StringBuilder();
        // countMatchingPassengers counts by passenger category, not by the ticket type chosen in
        // the rows.
        sb.append(context.getString(R.string.flight_persontype_adult, FlightPackageHelper.countMatchingPassengers(0, persons, tripType))).append(
                " ");

        StringBuilder childSb = new StringBuilder();
        boolean isChildAvailable = false;
        boolean isBabyAvailable = false;
        if (canChildBuyAdult() || canApplyChild()) {
            childSb.append(context.getString(R.string.flight_persontype_child, FlightPackageHelper.countMatchingPassengers(1, persons, tripType))).append(
                    " ");
            isChildAvailable = true;
        } else {
            childSb.append(context.getString(R.string.flight_persontype_child_ban)).append(" ");
            isChildAvailable = false;
        }
        if (canBabyBuyChild() || canApplyBaby() || canBabyBuyAdult()) {
            childSb.append(context.getString(R.string.flight_persontype_baby, FlightPackageHelper.countMatchingPassengers(2, persons, tripType)));
            isBabyAvailable = true;
        } else {
            childSb.append(context.getString(R.string.flight_persontype_baby_ban));
        }
        if (!isChildAvailable && !isBabyAvailable) {
            childSb = new StringBuilder();
            childSb.append(context.getString(R.string.flight_persontype_childbaby_ban));
        }
        sb.append(childSb.toString());
        return sb.toString();
    }

    @Override
    public int getCount() {
        // This runs on every count request, so an empty list notifies stateListener with true each
        // time.
        int count = persons == null ? 0 : persons.size();
        if (count == 0) {
            noAdultTicket = true;
            if (stateListener != null) stateListener.onToggled(noAdultTicket);
        }
        return count;
    }

    public PersonModel getPerson(int pos) {
        // Indexes at or past the end return null instead of throwing.
        return persons == null || persons.size() <= pos ? null : persons.get(pos);
    }

    @Override
    public Object getItem(int position) {
        return getPerson(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView and parent are ignored, so each call inflates a fresh row. Because of that,
        // the option tags start empty and reflect only this bind. The order matters: card info,
        // then ticket options, then click listeners.
        View itemLayout = View.inflate(context, R.layout.flight_order_person_item, null);
        PassengerViewHolder row = createHolder(itemLayout);
        row.index = position;
        bindCardInfo(row, position);
        bindPersonItem(row, position);
        bindListeners(row, position);

        return itemLayout;
    }

    @Override
    public void onClick(View v) {
        // Written before the id check, so any click marks the order changed; fragment must already
        // be set.
        fragment.flagEnabled = true;
        switch (v.getId()) {
            case R.id.f3_person_list_item_layout:
            case R.id.f3_button_person_list_select:
                PassengerViewHolder row = getHolder(v);
                if (row != null) {
                    int index = row.index;
                    PersonModel selectPerson = getPerson(index);
                    // The delete button removes the passenger through the fragment, and the row
                    // body reports the person to selectListener if one is set.
                    if (v.getId() == row.babyDividerView.getId()) {
                        fragment.deletePassenger(selectPerson, index);
                    } else if (v.getId() == row.rowView.getId()) {
                        if (selectListener != null) {
                            selectListener.onPersonChanged(selectPerson);
                        }
                    }
                }
                return;
        }
    }

    public void setStateListener(FlightToggleListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setSummaryListener(PassengerCountListener summaryListener) {
        this.summaryListener = summaryListener;
    }

    public void setSelectListener(PersonSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Context always comes from the application instance, not from the fragment. Policies are only
     * replaced by non-null values, and the return policy only on a round trip. Call this before
     * fillContainer or any price getter.
     */
    public void setData(FlightOrderFragment fragment, ArrayList<PersonModel> dataSet, FlightPolicyInfoViewModel departPolicy, FlightPolicyInfoViewModel returnPolicy, boolean isRoundTrip, String tripType, FlightSalePolicyViewModel salePolicy, Map<BasicPassengerTypeEnum, FlightTicketTypeViewModel> dic) {
        this.isRoundTrip = isRoundTrip;
        if (departPolicy != null) {
            this.departPolicy = departPolicy;
        }
        if (isRoundTrip && returnPolicy != null) {
            this.returnPolicy = returnPolicy;
        }
        ticketTypeMap = dic;
        this.salePolicy = salePolicy;
        this.tripType = tripType;
        this.fragment = fragment;
        context = CtripBaseApplication.getInstance();
        this.persons = dataSet;
        // Runs after persons is replaced, pruning stored choices to the passengers in the new
        // list.
        retainSelections(dataSet);
    }
}
