/*
 * Validates passengers, formats booking text and builds booking-screen views for a flight booking
 * flow, all through static methods. Validation returns a user-facing message, with an empty string
 * meaning the input passed. validatePassengerInfo runs the name checks (validateChineseName,
 * validateEnglishName), then the document and age rules, then checkCardLimitMessage, which uses
 * isIdCardTypeUsed and the age helpers built on ToastUtil.getAge. The view builders create widgets
 * on the application context: buildComfortView feeds createComfortItemView and
 * createLabelValueRow, and fillPolicyViews hands table-style notes to buildFlightTableView. The
 * remaining helpers format prices, times and summaries, preselect airline cards per passenger and
 * start the list activities.
 */
package ctrip.android.view.flight.inland.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.view.flight.inland.FlightListActivity;
import ctrip.android.view.flight.inland.FlightListActivityForReturn;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.enumclass.FlightInlandPromotionTypeEnum;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.flight.model.CartridgeInformationModel;
import ctrip.business.flight.model.FlightComfortInformationModel;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.AirlinePassengerCardViewModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.viewmodel.IDCardChildModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.enumclass.FlightPackageTypeEnum;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.board.model.BasicDescriptionViewModel;
import ctrip.sender.flight.common.model.FlightInlandPromotionViewModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;
import ctrip.sender.widget.PersonUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class FlightPackageHelper
{
  /**
   * Key names for values shared with other screens. They are public and non-final, so any code can
   * reassign them.
   */
  public static String dispatchDialogErrorKey = "dispatch_dialog_error";
  public static String needCreateOrderCombineKey = "need_create_order_combine";
  public static String errorInfoFromCreateOrder = "error_info_from_create_order";
  public static String combineErrorKeyForServiceError = "combine_error_for_service_error";
  public static String lastDispatchKey = "last_flight_dispatch";
  public static String lastInsuranceKey = "last_flight_insurance";
  public static String lastPackageKey = "last_flight_package";
  public static String lastPassengerListKey = "last_flight_passenger_list";
  public static int sharedCounter = 0;

  /**
   * Created eagerly. The private constructor stops other code from making more, and every helper
   * here is static.
   */
  private static FlightPackageHelper instance = new FlightPackageHelper();

  private FlightPackageHelper()
  {
  }

  /**
   * Puts a positive iconRes at the left of the text with 8 px padding, then sets the text and the
   * text appearance style. It does nothing when the view, text or application is null, so the
   * caller's TextView stays empty.
   */
  private static void setTextWithIcon(TextView textView, int iconRes, int textStyle, String text)
  {
    CtripBaseApplication application = CtripBaseApplication.getInstance();
    if ((textView == null) || (text == null) || (application == null))
      return;
    // An iconRes of 0 means no icon. createLabelValueRow passes 0 for its value column, and
    // buildComfortView passes 0 for comfort types it has no icon for.
    if (iconRes > 0)
    {
      textView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
      textView.setCompoundDrawablePadding(8);
    }
    textView.setText(text);
    textView.setTextAppearance(application, textStyle);
  }
  /**
   * A child is 2 to 11 full years old at flightDate, as ToastUtil.getAge reports it. For example,
   * 11 is a child, while 12 is an adult under isAdultPassenger.
   */
  public static boolean isChildPassenger(PersonModel personModel, String flightDate){
		int age = ToastUtil.getAge(personModel, flightDate);
		if (age >= 2 && age < 12) {
			return true;
		}
		return false;
	}
  /**
   * passengerKind 0, 1 and 2 count adults, children and babies by age at flightDate. Any other value
   * gives 0.
   */
  public static int countMatchingPassengers(int passengerKind, ArrayList<PersonModel> passengers, String flightDate)
  {
    int i = 0;
    if (passengers != null)
    {
      int j = passengers.size();
      for (int k = 0; k < j; k++)
      {
        PersonModel person = passengers.get(k);
        // Each person gets the one age test that passengerKind selects. The three ranges don't
        // overlap: adult is 12 and up, child is 2 to 11, and baby is 0 to 1 with at least 14 days.
        // A baby under 14 days counts in no kind.
        if (passengerKind == 0) {
          if (isAdultPassenger(person, flightDate))
            i++;
        } else if (passengerKind == 1) {
          if (isChildPassenger(person, flightDate))
            i++;
        } else if ((passengerKind == 2) && 
          (isBabyPassenger(person, flightDate)))
          i++;
      }
    }
    return i;
  }

  /**
   * ticketType 0 counts every passenger whose flightTicketType is not 1, 2 or 3, and any other value
   * counts exact matches. A null list gives 0, and entries must be non-null.
   */
  public static int countByTicketType(ArrayList<PersonModel> passengers, int ticketType)
  {
    int i = 0;
    if (passengers != null)
    {
      int j = passengers.size();
      for (int k = 0; k < j; k++)
      {
        PersonModel person = passengers.get(k);
        if (ticketType == 0)
        {
          // Types 1, 2 and 3 are left out of the ticketType 0 count. validatePassengerGroup
          // compares that count with its minimum and maximum, and it counts type 2 separately.
          if ((person.flightTicketType == 1) || (person.flightTicketType == 2) || (person.flightTicketType == 3))
            continue;
          i++;
        }
        else if (person.flightTicketType == ticketType)
        {
          i++;
        }

      }

    }

    return i;
  }

  /**
   * Builds a horizontal row with a label, which may have an icon, and a value. The width is split
   * 3:5 by weight, with zero width plus weight on each TextView. The row is null when either
   * string is empty, and buildComfortView skips null rows.
   */
  @TargetApi(17)
  private static ViewGroup createLabelValueRow(int iconRes, String label, String value)
  {
    LinearLayout row = null;
    if ((!StringUtil.isEmpty(label)) && (!StringUtil.isEmpty(value)))
    {
      Context context = CtripBaseApplication.getInstance();
      row = new LinearLayout(context);
      LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      // A 16 dp top margin separates stacked rows.
      rowParams.topMargin = DensityUtil.dipToPixel(16.0F);
      row.setLayoutParams(rowParams);
      row.setOrientation(LinearLayout.HORIZONTAL);
      LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
      // Gravity 3 is Gravity.LEFT, and the value column uses the same gravity.
      labelParams.gravity = 3;
      labelParams.weight = 3.0F;
      TextView labelText = new TextView(context);
      setTextWithIcon(labelText, iconRes, R.style.text_16_7fffffff, label);
      TextView valueText = new TextView(context);
      LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
      valueParams.gravity = 3;
      valueParams.weight = 5.0F;
      setTextWithIcon(valueText, 0, R.style.text_16_ffffff, value);
      row.addView(labelText, labelParams);
      row.addView(valueText, valueParams);
    }
    return row;
  }

  /**
   * Builds the header block for one comfort entry: a vertical layout with a row holding the title,
   * the content and a star rating, then a dotted divider 15 dp below. It returns null when the
   * model, the application, the title or the content is missing.
   */
  private static ViewGroup createComfortItemView(FlightComfortInformationModel comfortInfo)
  {
    LinearLayout itemLayout = null;
    CtripBaseApplication application = CtripBaseApplication.getInstance();
    if ((comfortInfo != null) && (application != null) && (!StringUtil.isEmpty(comfortInfo.comfortTitle)) && (!StringUtil.isEmpty(comfortInfo.comfortContent)))
    {
      itemLayout = new LinearLayout(application);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      itemLayout.setLayoutParams(layoutParams);
      itemLayout.setOrientation(LinearLayout.VERTICAL);
      LinearLayout titleRow = new LinearLayout(application);
      layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      titleRow.setLayoutParams(layoutParams);
      titleRow.setOrientation(LinearLayout.HORIZONTAL);
      titleRow.setGravity(Gravity.CENTER_VERTICAL);
      TextView titleText = new TextView(application);
      layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      titleText.setLayoutParams(layoutParams);
      titleText.setTextAppearance(application, R.style.text_17_ffffff);
      titleText.setText(comfortInfo.comfortTitle);
      TextView contentText = new TextView(application);
      // The content view reuses the title's WRAP_CONTENT params object, so changing that object
      // later would affect both views.
      contentText.setLayoutParams(layoutParams);
      contentText.setTextAppearance(application, R.style.text_18_ffffff_b);
      contentText.setText(comfortInfo.comfortContent);
      titleRow.addView(titleText);
      titleRow.addView(contentText);
      // The content string is also the star score, so it must parse as a float.
      // createComfortStarRating calls Float.parseFloat on it.
      ViewGroup starRating = createComfortStarRating(comfortInfo.comfortContent);
      if (starRating != null)
        titleRow.addView(starRating);
      layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.topMargin = DensityUtil.dipToPixel(15.0F);
      ImageView dottedLine = new ImageView(application);
      dottedLine.setBackgroundResource(R.drawable.line_hotel_dotted);
      dottedLine.setScaleType(ImageView.ScaleType.FIT_XY);
      dottedLine.setLayoutParams(layoutParams);
      itemLayout.addView(titleRow);
      itemLayout.addView(dottedLine);
    }
    return itemLayout;
  }

  /**
   * Copies the notes of both policies into a new model, depart notes first and then return notes,
   * so the inputs are not changed. Only titles of noteType 13 and 14 get a fixed prefix, a
   * different one for each side, so the two sides' titles differ after merging. A null policy
   * contributes nothing.
   */
  public static FlightPolicyInfoViewModel mergeFlightExplain(FlightPolicyInfoViewModel departPolicy, FlightPolicyInfoViewModel returnPolicy)
  {
    FlightPolicyInfoViewModel merged = new FlightPolicyInfoViewModel();
    Iterator iterator;
    BasicDescriptionViewModel note;
    if (departPolicy != null)
    {
      // The flightExplainModel of a non-null policy must be non-null, because it is iterated
      // directly.
      iterator = departPolicy.flightExplainModel.iterator();
      while (iterator.hasNext())
      {
        note = (BasicDescriptionViewModel)iterator.next();
        BasicDescriptionViewModel departNote = new BasicDescriptionViewModel();
        departNote.description = note.description;
        departNote.noteType = note.noteType;
        departNote.segmentNo = note.segmentNo;
        // Every other noteType keeps its title as it is.
        if ((note.noteType == 13) || (note.noteType == 14))
          departNote.title = ("\u53bb\u7a0b" + note.title);
        else
          departNote.title = note.title;
        merged.flightExplainModel.add(departNote);
      }
    }

    if (returnPolicy != null)
    {
      iterator = returnPolicy.flightExplainModel.iterator();
      BasicDescriptionViewModel returnNote;
      while (iterator.hasNext())
      {
        note = (BasicDescriptionViewModel)iterator.next();
        returnNote = new BasicDescriptionViewModel();
        returnNote.description = note.description;
        returnNote.noteType = note.noteType;
        returnNote.segmentNo = note.segmentNo;
        if ((note.noteType == 13) || (note.noteType == 14))
          returnNote.title = ("\u8fd4\u7a0b" + note.title);
        else
          returnNote.title = note.title;
        merged.flightExplainModel.add(returnNote);
      }
    }

    return merged;
  }

  /**
   * Joins five device-info fields with "|" in the order clientID, IP, longitude, latitude, OS.
   */
  public static String getDeviceInfoString()
  {
    JSONObject deviceInfo = DeviceInfoUtil.getDeviceInfo();
    String clientId = deviceInfo.optString("clientID");
    String ip = deviceInfo.optString("IP");
    String longitude = deviceInfo.optString("longitude");
    String latitude = deviceInfo.optString("latitude");
    String os = deviceInfo.optString("OS");
    StringBuffer buffer = new StringBuffer();
    // optString gives "" for a missing key, so the result always has four separators. For example,
    // when only clientID is present the result is the id followed by "||||".
    buffer.append(clientId).append("|").append(ip).append("|").append(longitude).append("|").append(latitude).append("|").append(os);
    return buffer.toString();
  }

  /**
   * Only entries with cartridgeType 1 and cartridgeSwitch 0 count. Their cartridgeContent is split
   * on "|", and field fieldIndex of the last entry that has it is returned, or "" if none does. For
   * "a|b|c", fieldIndex 1 gives "b", and fieldIndex 3 skips the entry. String.split drops trailing
   * empty fields, so "a|b|" has only two.
   */
  public static String getCartridgeContentPart(int fieldIndex, ArrayList<CartridgeInformationModel> cartridges)
  {
    String str = "";
    if (cartridges != null)
    {
      Iterator iterator = cartridges.iterator();
      while (iterator.hasNext())
      {
        CartridgeInformationModel cartridge = (CartridgeInformationModel)iterator.next();
        // An entry counts only when its cartridgeType is 1 and its cartridgeSwitch is 0. A switch
        // of 0 is the same test that hasCartridgeSwitchOn treats as true.
        if ((cartridge.cartridgeType != 1) || (cartridge.cartridgeSwitch != 0))
          continue;
        String cartridgeContent = cartridge.cartridgeContent;
        String[] fields;
        if ((StringUtil.isEmpty(cartridgeContent)) || ((fields = cartridgeContent.split("\\|")) == null) || (fieldIndex >= fields.length))
          continue;
        // Each qualifying entry overwrites str, which is how the last one wins.
        str = fields[fieldIndex];
      }
    }
    return str;
  }

  /**
   * minutes is the remaining time in minutes. Hours are written only from 60 up, minutes always: 125 gives 2 hours
   * 5 minutes, 120 gives 2 hours 0 minutes, and 45 gives 45 minutes alone.
   */
  public static String formatRemainTime(long minutes)
  {
    // The result opens with a fixed prefix starting with "(" and ends with the minutes label and
    // ")".
    String str = "(\u4ec5\u5269\uff1a";
    StringBuilder builder = new StringBuilder();
    builder.append(str);
    // Integer division and remainder split the total. A negative input gives no hours and negative
    // minutes, so -5 gives -5 minutes.
    long l1 = minutes / 60L;
    long l2 = minutes % 60L;
    if (l1 > 0L)
      builder.append(l1).append("小时");
    builder.append(l2).append("分钟)");
    return builder.toString();
  }

  /**
   * Returns "name|price|xN" for selected packages of the given type on either policy, or "" when
   * none is selected. Name and price come from the last match, so the second argument's match
   * overrides the first's. N is the sum of minCount over all matches times passengerCount. With minCount
   * 1 on each policy and passengerCount 2, N is 4.
   */
  public static String buildPackageSummary(FlightPackageTypeEnum packageType, FlightPolicyInfoViewModel departPolicy, FlightPolicyInfoViewModel returnPolicy, int passengerCount)
  {
    StringBuilder builder = new StringBuilder();
    String str = "";
    long k;
    int m;
    Iterator departIterator;
    int j;
    // A policy is read only when its tagInfoModel marks multiple packages. Otherwise its packages
    // are ignored, even selected ones.
    if ((departPolicy != null) && (departPolicy.tagInfoModel.isMultiplePackage))
    {
      j = 0;
      k = 0;
      m = 0;
      departIterator = departPolicy.flightCartridgeModel.iterator();
      while (departIterator.hasNext())
      {
        FlightPackageViewModel departPackage = (FlightPackageViewModel)departIterator.next();
        if ((departPackage.packageType == packageType) && (departPackage.isSelectBuy))
        {
          j = 1;
          str = departPackage.packageName;
          k = departPackage.price.priceValue;
          m += departPackage.minCount;
        }
      }
    }
    else
    {
      m = 0;
      k = 0;
      j = 0;
      str = "";
    }

    if ((returnPolicy != null) && (returnPolicy.tagInfoModel.isMultiplePackage))
    {
      Iterator returnIterator = returnPolicy.flightCartridgeModel.iterator();
      while (returnIterator.hasNext())
      {
        FlightPackageViewModel returnPackage = (FlightPackageViewModel)returnIterator.next();
        if ((returnPackage.packageType == packageType) && (returnPackage.isSelectBuy))
        {
          j = 1;
          str = returnPackage.packageName;
          k = returnPackage.price.priceValue;
          m += returnPackage.minCount;
        }
      }
    }

    // j acts as a found flag. It stays 0 when neither side has a selected package of this type,
    // and the result is then "".
    if (j != 0)
      builder.append(str).append("|").append("\uFFE5" + StringUtil.formatPrice(k)).append("|").append("x").append(m * passengerCount);
    return builder.toString();
  }

  /**
   * The total is minCount times the unit priceValue, formatted afterwards. For example, minCount 2
   * and priceValue 30 format 60. A null model gives "".
   */
  public static String calcPackageTotalPrice(FlightPackageViewModel packageModel)
  {
    return packageModel != null ? StringUtil.formatPrice(packageModel.minCount * packageModel.price.priceValue) : "";
  }

  /**
   * Starts from the display class and grade text. Unless the policy is a travel package, it then
   * adds a discount phrase based on the adult discount.
   */
  public static String getGradeDiscountText(FlightPolicyInfoViewModel policy)
  {
    String str = "";
    if (policy != null)
    {
      str = policy.flightGradeModel.displayClass4Display + policy.flightGradeModel.classGradeForDisplay;
      if (!policy.tagInfoModel.isTravelPackage)
      {
        // A discount above 0 and below 10 uses the discount format, with ".0" added to whole
        // numbers: "8" is formatted as "8.0". A discount of 10 or more uses the no-discount
        // string. A discount of 0 or less adds nothing.
        float f = StringUtil.toFloat(policy.flightPolicyPriceModel.adultPriceModel.discount);
        if (!(f <= 0.0F))
        {
          if (f < 10.0F)
          {
            CtripBaseApplication application = CtripBaseApplication.getInstance();
            Object[] formatArgs = new Object[1];
            formatArgs[0] = appendDecimalZero(policy.flightPolicyPriceModel.adultPriceModel.discount);
            str = str + application.getString(R.string.flight_f3_zhekou, formatArgs);
          }
          else
          {
            CtripBaseApplication application = CtripBaseApplication.getInstance();
            str = str + application.getString(R.string.flight_f3_no_zhekou);
          }
        }
      }
    }

    return str;
  }

  /**
   * Expects a compact timestamp with the hour at indexes 8 to 9 and the minute at 10 to 11. For
   * example, "xxxxxxxx0930" gives "09:30". Input that is null or shorter than 12 characters gives
   * "".
   */
  public static String formatTimeHHmm(String dateTime)
  {
    String str = "";
    if ((dateTime != null) && (dateTime.length() >= 12))
      str = dateTime.substring(8, 10) + ":" + dateTime.substring(10, 12);
    return str;
  }

  /**
   * englishName must be non-null. The checks run in order: a length of 40 or more, then the
   * "last/first middle" shape, then the allowed characters. The first failure is returned, or ""
   * if none.
   */
  public static String validateEnglishName(String englishName, int idCardType)
  {
    String str = "";
    // Length is counted in UTF-16 chars, so 39 characters pass this check.
    if (englishName.length() >= 40)
      str = "英文姓名长度必须小于40个字符";
    else if (PersonUtil.isValidENType(englishName) == 0)
      str = "英文姓名必须符合\"last/first middle\"";
    else if (PersonUtil.isValidEnForPassenger(englishName) == 0)
      str = "英文姓名不能填写除\"/\"以外的特殊字符、数字、中文";
    return str;
  }

  /**
   * Returns the first failing message, or "" when the name passes. The Chinese name's GBK byte
   * length must be 4 to 29, and it must be Chinese characters optionally followed by ASCII
   * letters.
   */
  public static String validateChineseName(String chineseName, String englishName, int idCardType)
  {
    String str = "";
    // An empty Chinese name fails with one of two messages, depending on whether an English name
    // was given. For non-type-1 documents, validatePassengerInfo can still accept the English
    // name.
    if (StringUtil.isEmpty(chineseName))
    {
      if (StringUtil.isEmpty(englishName))
        str = "请填写姓名";
      else
        str = "请参考姓名填写说明，填写正确的中文姓名或英文姓名";
    }
    else if (checkMinNameBytes(chineseName) == 0)
    {
      // GBK uses 2 bytes per Chinese character and 1 per ASCII letter. So one character (2 bytes)
      // fails the minimum, "王yan" (5 bytes) passes, and 15 characters (30 bytes) fail the maximum.
      str = "请填写正确的中文姓名";
    }
    else if (checkMaxNameBytes(chineseName) == 0)
    {
      str = "请填写正确的中文姓名";
    }
    else if (matchesChineseName(chineseName) == 0)
    {
      // A name containing a digit gets the hint that suggests pinyin for rare characters. Any
      // other pattern mismatch gets the general name-help message.
      if (containsDigit(chineseName))
        str = "请填写正确的中文姓名，生僻字可用拼音代替，例：“王鬳”可输入“王yan”";
      else
        str = "请参考姓名填写说明，填写正确的中文姓名或英文姓名";
    }

    return str;
  }

  /**
   * The order of checks decides which message shows. i counts passengers whose ticket type is not
   * 1, 2 or 3. The minimum minTicketCount applies only when at least one such passenger is present: a
   * minimum of 2 fails with 1 such passenger but passes this check with 0.
   */
  public static String validatePassengerGroup(ArrayList<PersonModel> passengers, int minTicketCount, int maxCount, String departDate, String returnDate)
  {
    String str = "";
    int i = countByTicketType(passengers, 0);
    // With minTicketCount 0 the minimum is not checked at all.
    if ((minTicketCount > 0) && (i > 0) && (i < minTicketCount))
    {
      str = "购买成人票数不满" + minTicketCount + "人，请继续选择登机人或重新选择其它价格";
    }
    else if (hasConflictingChildAndInfantTickets(passengers))
    {
      // Mixing child and infant tickets fails before the maximum is checked, so a group that
      // breaks both rules gets this message.
      str = "儿童票和婴儿票须分别提交";
    }
    else if (i > maxCount)
    {
      str = "对不起,因票数有限,最多只能添加" + maxCount + "名登机人";
    }
    else
    {
      // j counts type 2 tickets. A group made only of them fails. Otherwise the group fails when
      // there are more of them than counted others, provided there is at least one counted other:
      // 2 type-2 tickets with 1 other fail.
      int j = countByTicketType(passengers, 2);
      if ((j > 0) && (j == passengers.size()))
        str = "婴儿须有成人陪同，请添加同行成年登机人继续预订。";
      else if ((j > i) && (i > 0))
        str = "一位成人只允许带一位婴儿，请继续选择或新增乘机人。";
    }

    return str;
  }

  /**
   * Comma-joins the non-empty idCardName values and skips null entries. For example, names A,
   * empty and B give "A,B". A null or empty list gives "".
   */
  public static String joinIdCardNames(List<IDCardChildModel> idCards)
  {
    StringBuffer names = new StringBuffer();
    if ((idCards != null) && (idCards.size() > 0))
    {
      int i = idCards.size();
      for (int j = 0; j < i; j++)
      {
        IDCardChildModel idCard = idCards.get(j);
        if ((idCard != null) && (!StringUtil.isEmpty(idCard.idCardName)))
        {
          if (names.length() > 0)
            names.append(",");
          names.append(idCard.idCardName);
        }
      }
    }
    return names.toString();
  }

  /**
   * First checks whether the person's document type is in idCardList. If it is not, the result is
   * a not-allowed message. Otherwise, on the booking page only, the ticket type is checked against
   * age and the cabin's child and baby support. validatePassengerInfo passes its depart date as
   * arrivalDate and its return date as departureDate.
   */
  public static String checkCardLimitMessage(boolean isBookingPage, PersonModel personModel, List<IDCardChildModel> idCardList, String arrivalDate, String departureDate, boolean isSupportChild, boolean isSupportBaby, String name, boolean isCardLimit){
		String errorMsg = "";
		Context context = CtripBaseApplication.getInstance();
		// isIdCardTypeUsed is false when the type is missing from a non-empty list, and also when
		// the person or the document is null. The message variant depends on isCardLimit, and on
		// whether the booking page (with the passenger name) or the person page (with the allowed
		// type names) is shown.
		if (isIdCardTypeUsed(personModel, idCardList) == false) {
			if(isCardLimit){
				if (isBookingPage) {
					errorMsg = context.getString(R.string.flight_booking_tibet_limit_alert, name);
				} else {
					errorMsg = context.getString(R.string.flight_person_card_tibet_alert, joinIdCardNames(idCardList));
				}
			}else{
				if (isBookingPage) {
					errorMsg = context.getString(R.string.flight_booking_card_limit_alert, joinIdCardNames(idCardList),
							name);
				} else {
					errorMsg = context.getString(R.string.flight_person_card_limit_alert, joinIdCardNames(idCardList));
				}
			}

		} else {
			if (isBookingPage) {
				boolean isBabyTicket = (personModel.flightTicketType == 2);
				if (isBabyTicket) {
					boolean isBaby = isBabyPassenger(personModel, arrivalDate);
					// A mismatch between the ticket type and the age at the first date is only
					// logged. It does not produce a message.
					if (!isBaby) {
						LogUtil.e("非婴儿不应该预订婴儿票！");
					}
					int  ageForCurve= ToastUtil.getAge(personModel, departureDate);
					// A baby ticket fails when the passenger is 2 or older at the second date, for
					// example a passenger who turns 2 between the two flights. This return skips
					// the support checks below.
					if(ageForCurve >= 2){
						return name
								+ "第二程起飞当日已满2岁，不允许购买婴儿票。如仍需购买婴儿票，两程须分开预订，或可拨打携程客服电话预订excute";
					}
				}
				boolean isChildTicket = (personModel.flightTicketType == 1);
				if (isChildTicket) {
					boolean isChild = isChildPassenger(personModel, arrivalDate);
					if (!isChild) {
						LogUtil.e("非儿童不应该预订儿童票！");
					}
					int ageForCurve = ToastUtil.getAge(personModel, departureDate);
					// The same rule for child tickets uses the age of 12.
					if (ageForCurve >= 12) {
						return name
								+ "第二程起飞当日已满12岁，不允许购买儿童票。如仍需购买儿童票，两程须分开预订，或可拨打携程客服电话预订excute";
					}
				}
				// The age at the first date picks child or baby. A cabin that doesn't support that
				// group gives a message, and adults pass.
				if (isChildPassenger(personModel, arrivalDate)) {
					if (!isSupportChild) {
						errorMsg = context.getString(R.string.flight_booking_unsupport_child, name);
					}
				} else if (isBabyPassenger(personModel, arrivalDate)) {
					if (!isSupportBaby) {
						errorMsg = context.getString(R.string.flight_booking_unsupport_baby, name);
					}
				}
			}
		}
		return errorMsg;
	}

	/**
	 * Runs the checks in order and returns the first message, or "" when all pass. The order is:
	 * choosing the name, the document type and number, the birthday and the age limits per
	 * document type, the 14-day minimum, checkCardLimitMessage, and finally the document's booking
	 * flag.
	 */
	public static String validatePassengerInfo(boolean isOverSea, boolean isBookingPage, PersonModel personModel, List<IDCardChildModel> idCardList, String dateForDepart, String dateForReturn,
			boolean isSupportChild, boolean isSupportBaby, boolean isCardLimit) {
		int iDCardType = 0;
		String iDCardNo = "";
		IDCardChildModel idCardChildModel = personModel.idCardChildModel;
		if (idCardChildModel != null) {
			iDCardType = idCardChildModel.iDCardType;
			iDCardNo = idCardChildModel.iDCardNo;
		}
		// Type 1 is the only type checked with PersonUtil.isValidIDCard, and the only one that
		// doesn't need a separate birthday.
		boolean isIDCard = (iDCardType == 1);
		
		// 统一对输入姓名去空格
		String nameCN = personModel.nameCN.trim().replaceAll(" ", "");
		// nameEN is used untrimmed and must be non-null, because validateEnglishName reads its
		// length.
		String nameEN = personModel.nameEN;

		String nameCNErrorMsg = "";
		String nameENErrorMsg = "";
		// Both names are validated up front whatever the document is. The branches below only pick
		// which result matters.
		nameCNErrorMsg = validateChineseName(nameCN, nameEN, iDCardType);
		nameENErrorMsg = validateEnglishName(nameEN, iDCardType);
		String nameFinal = "";
		boolean isValidNameCN = StringUtil.isEmpty(nameCNErrorMsg);
		boolean isValidNameEN = StringUtil.isEmpty(nameENErrorMsg);
		// For type 1 only the Chinese name counts. Otherwise a valid Chinese name is preferred,
		// unless both are valid, the type is 2 and the nationality is not "CN", in which case the
		// English name is used. An invalid Chinese name falls back to a valid English one.
		if (isIDCard == true) {
			if (!isValidNameCN) {
				return nameCNErrorMsg;
			}
			nameFinal = nameCN;
		} else {
			// Both names empty gives the fill-in-name message. A name that is present but invalid
			// on both sides gives the name-help message.
			if (!(StringUtil.isEmpty(nameCN) && StringUtil.isEmpty(nameEN))) {
				if (isValidNameCN) {
					nameFinal = nameCN;
					if (isValidNameEN) {
						if ((iDCardType == 2)
								&& (!"CN".equals(personModel.nationality))) {
							nameFinal = nameEN;
						}
					}
				} else if (isValidNameEN) {
					nameFinal = nameEN;
				} else {
					return "请参考姓名填写说明，填写正确的中文姓名或英文姓名";
				}
			} else {
				return "请填写姓名";
			}

		}

		String errorMsg = "";
		// A missing document or type 0 gives one of two messages: when isOverSea it asks the user
		// to choose a type, otherwise it asks for a valid document.
		if (idCardChildModel == null || idCardChildModel.iDCardType == 0) {
			if (isOverSea) {
				errorMsg = "请选择证件类型";
			} else {
				errorMsg = "请填写您的有效证件 ";
			}

		} else {
			if (StringUtil.isEmpty(idCardChildModel.iDCardNo)) {
				errorMsg = "请填写证件号码";
			} else if (isIDCard == false && StringUtil.isEmpty(personModel.birthday)) {
				// A birthday is required at this point only for non-type-1 documents.
				// fillBirthdayFromIdCard can derive a type 1 birthday from the number.
				errorMsg = "请填写出生日期";
			} else {
				iDCardType = idCardChildModel.iDCardType;
				iDCardNo = idCardChildModel.iDCardNo;
				// A number longer than 20 characters fails for every type, and exactly 20 passes.
				if (iDCardNo != null && iDCardNo.length() > 20) {
					errorMsg = "证件号码不可多于20位";
				} else {
					if (iDCardType == 1) {
						// A 15-character type 1 number gets the first-generation card message
						// before the format is validated.
						if (iDCardNo != null && iDCardNo.length() == 15) {
							return "根据国家法律规定，第一代居民身份证自2013年1月1日起停止使用。请填写您的18位身份证号";
						}
						/** 验证身份证号是否正确 */
						if (PersonUtil.isValidIDCard(iDCardNo) == 0) {
							return "请填写正确的身份证号码";
						}
					} else {
						/** 证件号码只能是字母或数字 */
						if (PersonUtil.isEnAndNum(iDCardNo) == 0) {
							// Non-type-1 numbers must contain only letters and digits. After that
							// they need a birthday and a non-negative age at the depart date.
							return "证件号码只能是英文或数字";
						}
						String birthdayError = "";
						String birthday = personModel.birthday;
						int passengerAge = ToastUtil.getAge(personModel, dateForDepart);
						if (PersonUtil.isBirthdayOrDateEmpty(birthday) == 0) {
							birthdayError = "请填写出生日期";
							return birthdayError;
						}
						if (passengerAge < 0) {
							birthdayError = "请填写正确的出生日期";
							return birthdayError;
						}
						// Type 25 fails above 16 full years and type 27 above 12. Type 4 and the
						// other types have no age cap here.
						if (iDCardType != 4) {
							if (iDCardType == 25) {
								if (passengerAge > 16) {
									birthdayError = "年龄已满16岁，不允许使用户口簿";
									return birthdayError;
								}
							} else if (iDCardType == 27) {
								if (passengerAge > 12) {
									birthdayError = "年龄已满12岁，不允许使用出生证明";
									return birthdayError;
								}
							}
						}

					}

					// This applies to every document type. A passenger fewer than 14 days old at
					// the depart date fails: 13 days fails and 14 passes.
					int passengerBabyAge = ToastUtil.getAgeInDays(personModel, dateForDepart);
					if (passengerBabyAge < 14) {
						return "出生不满14天的婴儿不能登机";
					}
					// nameFinal is written before the card-limit checks, so it changes even when a
					// later check fails.
					personModel.nameFinal = nameFinal;
					errorMsg = checkCardLimitMessage(isBookingPage, personModel, idCardList, dateForDepart,
							dateForReturn, isSupportChild, isSupportBaby,personModel.nameFinal,isCardLimit);
					// After the card-limit checks pass, bit 2 of the document's flag must be set:
					// flag 1 is rejected and flag 3 passes. On success applyEnglishNameIfForeign
					// may replace nameFinal with the English name.
					if (StringUtil.isEmpty(errorMsg)){
						//判断所用证件是否是支持购票证件
						if ((idCardChildModel.flag & 2) != 2) {
							errorMsg = "登机人" + nameFinal + "的" + idCardChildModel.idCardName + "受限不能购买机票，请使用其他证件";
						}else{
							//判断英文名
							applyEnglishNameIfForeign(personModel);
							errorMsg = "";
						}
					}
				}
			}

		}
		return errorMsg;
	}
  /**
   * Sets the birthday in place from each valid type 1 number and returns the same list. Other
   * document types and invalid numbers are left untouched. passengers must be non-null.
   */
  public static ArrayList<PersonModel> fillBirthdayFromIdCard(ArrayList<PersonModel> passengers)
  {
    int i = passengers.size();
    for (int i1 = 0; i1 < i; i1++)
    {
      PersonModel person = passengers.get(i1);
      IDCardChildModel idCard = person.idCardChildModel;
      if ((idCard == null) || (idCard.iDCardType != 1))
        continue;
      String idCardNo = idCard.iDCardNo;
      if (PersonUtil.isValidIDCard(idCardNo) != 1)
        continue;
      // For an 18-character number, characters 6 to 13 hold the eight birth-date digits.
      if (idCardNo.length() == 18)
      {
        person.birthday = idCardNo.substring(6, 14);
      }
      else if (idCardNo.length() == 15)
      {
        // 15位身份证号的出生日期缺少世纪前缀
        String birthday = "19" + idCardNo.substring(6, 12);
        if (StringUtil.isValidDate(birthday))
          person.birthday = birthday;
      }
    }
    return passengers;
  }

  /**
   * Sends an implicit broadcast with action "update web view" and a "userInfo" extra holding the
   * JSON text {"lowpricerssRefresh":"Yes"}. put only throws for a null key or a non-finite number,
   * so the catch is not reached with these literals.
   */
  public static void sendUpdateWebViewBroadcast(Context context)
  {
    Intent intent = new Intent();
    intent.setAction("update web view");
    JSONObject userInfo = new JSONObject();
    try
    {
      userInfo.put("lowpricerssRefresh", "Yes");
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    intent.putExtra("userInfo", userInfo.toString());
    context.sendBroadcast(intent);
  }

  /**
   * needRefresh is sent as the KEY_ISNEED_REFRESH extra.
   */
  public static void startFlightListActivity(Context context, boolean needRefresh)
  {
    Intent intent = new Intent(context, FlightListActivity.class);
    // An existing FlightListActivity is brought to the front, the activities above it are
    // finished, and it receives this intent through onNewIntent.
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("KEY_ISNEED_REFRESH", needRefresh);
    context.startActivity(intent);
  }

  /**
   * Clears the container, then appends in order: the kwei block when flagged, each explain note,
   * rebates and activity when showRebates, and gifts when showGifts. container and
   * policy must be non-null. So must activityInfo when
   * showRebates is set.
   */
  public static void fillPolicyViews(ViewGroup container, FlightPolicyInfoViewModel policy, BasicActivityInfoViewModel activityInfo, boolean showRebates, boolean showGifts)
  {
    Context context = CtripBaseApplication.getInstance();
    if (container != null)
      container.removeAllViews();
    // i (15 dp) is the top margin of each heading, and j (10 dp) is the top margin of each body
    // text under it.
    int i = DensityUtil.dipToPixel(15.0F);
    int j = DensityUtil.dipToPixel(10.0F);
    Object localObject2;
    LinearLayout.LayoutParams layoutParams;
    // kweiModel is read only when isKweiApply is set, so it must be non-null in that case.
    if (policy.tagInfoModel.isKweiApply)
    {
      TextView kweiTitleText = new TextView(context);
      kweiTitleText.setTextAppearance(context, R.style.text_19_ffffff);
      layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.topMargin = i;
      kweiTitleText.setLayoutParams(layoutParams);
      kweiTitleText.setText(policy.kweiModel.title);
      container.addView(kweiTitleText);
      localObject2 = new TextView(context);
      layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.topMargin = j;
      ((TextView)localObject2).setLayoutParams(layoutParams);
      ((TextView)localObject2).setTextAppearance(context, R.style.text_16_ffffff);
      ((TextView)localObject2).setText(policy.kweiModel.description);
      container.addView((View)localObject2);
    }
    Iterator iterator = policy.flightExplainModel.iterator();
    Object localObject1;
    while (iterator.hasNext())
    {
      localObject2 = (BasicDescriptionViewModel)iterator.next();
      localObject1 = new TextView(context);
      ((TextView)localObject1).setTextAppearance(context, R.style.text_19_ffffff);
      layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.topMargin = i;
      ((TextView)localObject1).setLayoutParams(layoutParams);
      ((TextView)localObject1).setText(((BasicDescriptionViewModel)localObject2).title);
      container.addView((View)localObject1);
      boolean bool = true;
      // Notes of type 13 and 14 try the table layout first. If the description is empty or
      // buildFlightTableView returns null, bool stays true and the description is shown as plain
      // text.
      if ((((BasicDescriptionViewModel)localObject2).noteType == 13) || (((BasicDescriptionViewModel)localObject2).noteType == 14))
      {
        if (((BasicDescriptionViewModel)localObject2).description.length() != 0)
        {
          localObject1 = buildFlightTableView(((BasicDescriptionViewModel)localObject2).description);
          if (localObject1 != null)
          {
            container.addView((View)localObject1);
            bool = false;
          }
        }
      }
      // For a table note, bool is false, which skips the plain description so the note isn't shown
      // twice.
      if (!bool)
        continue;
      localObject1 = new TextView(context);
      layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.topMargin = j;
      ((TextView)localObject1).setLayoutParams(layoutParams);
      ((TextView)localObject1).setTextAppearance(context, R.style.text_16_ffffff);
      ((TextView)localObject1).setText(((BasicDescriptionViewModel)localObject2).description);
      container.addView((View)localObject1);
    }
    if (showRebates)
    {
      List<FlightInlandPromotionViewModel> promotions = policy.flightPromotionList;
      if (promotions.size() != 0)
      {
        localObject1 = promotions.iterator();
        while (((Iterator)localObject1).hasNext())
        {
          localObject2 = (FlightInlandPromotionViewModel)((Iterator)localObject1).next();
          // Only Rebate promotions are shown, each as an amount line from its promotion price and
          // a description line. flightPromotionList must be non-null.
          if (((FlightInlandPromotionViewModel)localObject2).promotionType != FlightInlandPromotionTypeEnum.Rebate)
            continue;
          TextView rebateAmountText = new TextView(context);
          rebateAmountText.setTextAppearance(context, R.style.text_17_ffffff);
          layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          layoutParams.topMargin = i;
          rebateAmountText.setLayoutParams(layoutParams);
          rebateAmountText.setText(context.getString(R.string.flight_f2_fanxian_amount, new Object[] { ((FlightInlandPromotionViewModel)localObject2).promotionPrice.getPriceValueForDisplay() }));
          container.addView(rebateAmountText);
          TextView rebateDescText = new TextView(context);
          layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          layoutParams.topMargin = j;
          rebateDescText.setLayoutParams(layoutParams);
          rebateDescText.setTextAppearance(context, R.style.text_14_ffffff);
          rebateDescText.setText(((FlightInlandPromotionViewModel)localObject2).promotionDescription);
          container.addView(rebateDescText);
        }
      }

      // The activity block appears whenever its title is non-empty, even when there are no
      // rebates.
      if (!StringUtil.isEmpty(activityInfo.activityTitle))
      {
        localObject1 = new TextView(context);
        ((TextView)localObject1).setTextAppearance(context, R.style.text_17_ffffff);
        localObject2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams)localObject2).topMargin = i;
        ((TextView)localObject1).setLayoutParams((ViewGroup.LayoutParams)localObject2);
        ((TextView)localObject1).setText(activityInfo.activityTitle);
        container.addView((View)localObject1);
        localObject1 = new TextView(context);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = j;
        ((TextView)localObject1).setLayoutParams(layoutParams);
        ((TextView)localObject1).setTextAppearance(context, R.style.text_14_ffffff);
        ((TextView)localObject1).setText(activityInfo.activityRemark);
        container.addView((View)localObject1);
      }

    }

    if ((showGifts) && (policy.giftInfoModel.size() > 0))
    {
      iterator = policy.giftInfoModel.iterator();
      while (iterator.hasNext())
      {
        localObject1 = (BasicDescriptionViewModel)iterator.next();

        TextView giftTitleText = new TextView(context);
        giftTitleText.setTextAppearance(context, R.style.text_17_ffffff);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = i;
        giftTitleText.setLayoutParams(layoutParams);
        // An empty gift title falls back to a fixed label.
        String fl = StringUtil.isEmpty(((BasicDescriptionViewModel)localObject1).title)?"礼盒":((BasicDescriptionViewModel)localObject1).title;
        giftTitleText.setText(fl);
        container.addView(giftTitleText);
        TextView giftDescText = new TextView(context);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = j;
        giftDescText.setLayoutParams(layoutParams);
        giftDescText.setTextAppearance(context, R.style.text_14_ffffff);
        giftDescText.setText(((BasicDescriptionViewModel)localObject1).description);
        container.addView(giftDescText);
      }

    }

    // The youth block comes last, after the gifts, whenever the policy's tag marks it, whatever
    // showRebates and showGifts are.
    if ((policy != null) && (policy.tagInfoModel.isYouth))
    {
      localObject1 = new TextView(context);
      ((TextView)localObject1).setTextAppearance(context, R.style.text_17_ffffff);
      localObject2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      ((LinearLayout.LayoutParams)localObject2).topMargin = i;
      ((TextView)localObject1).setLayoutParams((ViewGroup.LayoutParams)localObject2);
      ((TextView)localObject1).setText("学生特惠");
      container.addView((View)localObject1);
      localObject1 = new TextView(context);
      layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.topMargin = j;
      ((TextView)localObject1).setLayoutParams(layoutParams);
      ((TextView)localObject1).setTextAppearance(context, R.style.text_14_ffffff);
      ((TextView)localObject1).setText("限在校学生预订；不适用于儿童/婴儿。");
      container.addView((View)localObject1);
    }
  }

  /**
   * Hands the URL and options to the shared ImageLoader, with an ImageViewLoadingListener built
   * around imageView as the callback.
   */
  public static void loadImage(ImageView imageView, String url, DisplayImageOptions options)
  {
    ImageLoader.getInstance().loadImage(url, options, new ImageViewLoadingListener(imageView));
  }

  /**
   * For each passenger, rebuilds didSelectedAirlineCardList as two slots, slot 0 for list first
   * and slot 1 for list second, unless the current choice is kept. Each slot is filled in rising
   * priority from: a placeholder with the airline name, a card type whose cardType equals its
   * ticketAirlineCode, the passenger's stored card matching the list, and the saved card from the
   * DB. first must be non-null, while second may be null.
   */
  public static void fillAirlineCards(ArrayList<PersonModel> personModelArrayList, ArrayList<AirlinePassengerCardViewModel> first, ArrayList<AirlinePassengerCardViewModel> second)
  {
	  if (personModelArrayList != null && personModelArrayList.size() != 0){
		  for (PersonModel personModel : personModelArrayList) {
				if (personModel == null) {
					continue;
				}
				
				ArrayList<AirlinePassengerCardViewModel> airlinePassengerCardModelArrayList = personModel.didSelectedAirlineCardList;
				
				// The current choice is kept when slot 0 has a number and an airline code and its
				// type is in first. Failing that, it is kept when both slots have numbers, slot 1
				// has an airline code and its type is in second. A kept passenger is skipped
				// entirely, including the DB default.
				if (airlinePassengerCardModelArrayList != null
						&& airlinePassengerCardModelArrayList.size() > 0) {
					AirlinePassengerCardViewModel firstAirlinePassengerCardViewModel = airlinePassengerCardModelArrayList.get(0);
					if (!StringUtil.isEmpty(firstAirlinePassengerCardViewModel.cardNumber)
							&& !StringUtil.isEmpty(firstAirlinePassengerCardViewModel.ticketAirlineCode)) {
						boolean keepFirst = false;
						// 如果有卡，被选航司卡不为空，则判断乘机人的第一个有效卡类型是否在被选航司卡列表中
						for (AirlinePassengerCardViewModel airlinePassengerCardModel : first) {
							if (airlinePassengerCardModel.cardType.equals(firstAirlinePassengerCardViewModel.cardType)) {
								keepFirst = true;
								break;
							}
						}
						if (keepFirst) {
							continue;
						}
					}

					// 再判断第二个卡
					if (airlinePassengerCardModelArrayList.size() > 1) {
						AirlinePassengerCardViewModel secondAirlinePassengerCardViewModel = airlinePassengerCardModelArrayList.get(1);
						if (secondAirlinePassengerCardViewModel.cardNumber != null
								&& !secondAirlinePassengerCardViewModel.cardNumber.equals("")
								&& firstAirlinePassengerCardViewModel.cardNumber != null
								&& !firstAirlinePassengerCardViewModel.cardNumber.equals("")
								&& secondAirlinePassengerCardViewModel.ticketAirlineCode != null
								&& !secondAirlinePassengerCardViewModel.ticketAirlineCode.equals("")) {
							boolean keepSecond = false;

							for (AirlinePassengerCardViewModel airlinePassengerCardModel : second) {
								if (airlinePassengerCardModel.cardType
										.equals(secondAirlinePassengerCardViewModel.cardType)) {
									keepSecond = true;
									break;
								}
							}
							if (keepSecond) {
								continue;
							}
						}
					}
				}
				
				ArrayList<AirlinePassengerCardViewModel> firstArray = new ArrayList<AirlinePassengerCardViewModel>();
				ArrayList<AirlinePassengerCardViewModel> secondArray = new ArrayList<AirlinePassengerCardViewModel>();
				
				// Each placeholder takes only the ticketAirlineName of its list's first entry, so
				// a slot with no match still names its airline and has no card number.
				AirlinePassengerCardViewModel dimenssionFirst = new AirlinePassengerCardViewModel();
				if (first != null && first.size() > 0) {
					// 维度航司卡是第一个航司
					dimenssionFirst.ticketAirlineName = first.get(0).ticketAirlineName;
				}
				AirlinePassengerCardViewModel dimenssionSecond = new AirlinePassengerCardViewModel();
				if (second != null && second.size() > 0) {
					// 维度航司卡是第一个航司
					dimenssionSecond.ticketAirlineName = second.get(0).ticketAirlineName;
				}
				// The list is cleared and refilled in place, so the passenger keeps the same list
				// object with exactly two entries.
				airlinePassengerCardModelArrayList.clear();
				airlinePassengerCardModelArrayList.add(dimenssionFirst);
				airlinePassengerCardModelArrayList.add(dimenssionSecond);
				
				//内存中取卡
				for (AirlinePassengerCardViewModel passengerCard : personModel.airlinePassengerCardList) {
					

					// Each stored card of the passenger is matched by cardType against both
					// airline lists. A match copies the airline's card fields and takes the
					// passenger's card number.
					for (AirlinePassengerCardViewModel firstAirlineCard : first) {
						if (firstAirlineCard.cardType.equals(passengerCard.cardType)) {
							AirlinePassengerCardViewModel model = new AirlinePassengerCardViewModel();
							model.cardType = firstAirlineCard.cardType;
							model.cardName = firstAirlineCard.cardName;
							model.cardNumber = passengerCard.cardNumber;
							model.ticketAirlineCode = firstAirlineCard.ticketAirlineCode;
							model.ticketAirlineName = firstAirlineCard.ticketAirlineName;
							model.cardNamePY = firstAirlineCard.cardNamePY;
							firstArray.add(model);
						}
					}
					if (second!= null) {
						for (AirlinePassengerCardViewModel secondAirlineCard : second) {
							if (secondAirlineCard.cardType.equals(passengerCard.cardType)) {
								AirlinePassengerCardViewModel model = new AirlinePassengerCardViewModel();
								model.cardType = secondAirlineCard.cardType;
								model.cardName = secondAirlineCard.cardName;
								model.cardNumber = passengerCard.cardNumber;
								model.ticketAirlineCode = secondAirlineCard.ticketAirlineCode;
								model.ticketAirlineName = secondAirlineCard.ticketAirlineName;
								model.cardNamePY = secondAirlineCard.cardNamePY;
								secondArray.add(model);
							}
						}
					}
				
				}
				
				// Only the first match becomes the selection. Matches are ordered first by the
				// passenger's stored cards, then by the airline list.
				if (firstArray != null && firstArray.size() > 0) {
					// 默认选中第一个卡
					airlinePassengerCardModelArrayList.remove(0);
					airlinePassengerCardModelArrayList.add(0, firstArray.get(0));
				} else {
					// 获得内存中第一个有效卡
					if (first != null) {
						// The fallback is the first entry of the airline list whose cardType
						// equals its ticketAirlineCode, copied without a card number. If no entry
						// qualifies, the placeholder stays.
						for (AirlinePassengerCardViewModel airlinePassengerCardModel : first) {
							if (airlinePassengerCardModel.cardType.equals(airlinePassengerCardModel.ticketAirlineCode)) {
								AirlinePassengerCardViewModel tmpAirlinePassengerCardModel = new AirlinePassengerCardViewModel();
								tmpAirlinePassengerCardModel.cardType = airlinePassengerCardModel.cardType;
								tmpAirlinePassengerCardModel.cardName = airlinePassengerCardModel.cardName;
								tmpAirlinePassengerCardModel.ticketAirlineCode = airlinePassengerCardModel.ticketAirlineCode;
								tmpAirlinePassengerCardModel.ticketAirlineName = airlinePassengerCardModel.ticketAirlineName;
								tmpAirlinePassengerCardModel.cardNamePY = airlinePassengerCardModel.cardNamePY;
								airlinePassengerCardModelArrayList.remove(0);
								airlinePassengerCardModelArrayList.add(0, tmpAirlinePassengerCardModel);
								break;
							}
						}
					}
				}
				
				if (secondArray != null && secondArray.size() > 0) {
					airlinePassengerCardModelArrayList.remove(1);
					airlinePassengerCardModelArrayList.add(1, secondArray.get(0));
				} else {
					// 获得内存中第一个有效卡
					if (second != null) {
						for (AirlinePassengerCardViewModel airlinePassengerCardModel : second) {
							if (airlinePassengerCardModel.cardType.equals(airlinePassengerCardModel.ticketAirlineCode)) {
								AirlinePassengerCardViewModel tmpAirlinePassengerCardModel = new AirlinePassengerCardViewModel();
								tmpAirlinePassengerCardModel.cardType = airlinePassengerCardModel.cardType;
								tmpAirlinePassengerCardModel.cardName = airlinePassengerCardModel.cardName;
								tmpAirlinePassengerCardModel.ticketAirlineCode = airlinePassengerCardModel.ticketAirlineCode;
								tmpAirlinePassengerCardModel.ticketAirlineName = airlinePassengerCardModel.ticketAirlineName;
								tmpAirlinePassengerCardModel.cardNamePY = airlinePassengerCardModel.cardNamePY;
								airlinePassengerCardModelArrayList.remove(1);
								airlinePassengerCardModelArrayList.add(1, tmpAirlinePassengerCardModel);
								break;
							}
						}
					}
				}
				
				// 从DB中获取默认选中的航司卡
				HashMap<String, Object> dbModel = FlightDBUtils.getPassengerAirlineCard(personModel.inforID);
				// The saved card, looked up by the passenger's inforID, replaces a slot when its
				// type appears in that slot's airline list. The same object can fill both slots.
				// It carries only the type, name and number, without an airline code or name.
				if (dbModel != null) {
					AirlinePassengerCardViewModel dbAirlinePassengerCardModel = new AirlinePassengerCardViewModel();
					dbAirlinePassengerCardModel.cardType = (String) dbModel.get("cardType");
					dbAirlinePassengerCardModel.cardName = (String) dbModel.get("cardName");
					dbAirlinePassengerCardModel.cardNumber = (String) dbModel.get("cardNumber");

					boolean hitFirst = false;
					boolean hitSecond = false;
					// An empty saved type matches neither list, so both slots stay as they were
					// built above.
					if (!StringUtil.isEmpty(dbAirlinePassengerCardModel.cardType)) {
						for (AirlinePassengerCardViewModel airlinePassengerCardModel : first) {
							if (airlinePassengerCardModel.cardType.equals(dbAirlinePassengerCardModel.cardType)) {
								hitFirst = true;
							}
						}
						if (second!=null) {
							for (AirlinePassengerCardViewModel airlinePassengerCardModel : second) {
								if (airlinePassengerCardModel.cardType.equals(dbAirlinePassengerCardModel.cardType)) {
									hitSecond = true;
								}
							}
						}
					}

					// didSelectedAirlineCardList is the same list that was refilled above, so
					// indexes 0 and 1 always exist here.
					if (hitFirst) {
						personModel.didSelectedAirlineCardList.remove(0);
						personModel.didSelectedAirlineCardList.add(0, dbAirlinePassengerCardModel);
					}
					if (hitSecond) {
						personModel.didSelectedAirlineCardList.remove(1);
						personModel.didSelectedAirlineCardList.add(1, dbAirlinePassengerCardModel);
					}
				} 
		  }
			
		}
	  }
   /**
    * Sorts in place by ascending comfortType. Collections.sort is stable, so entries of equal type
    * keep their current order.
    */
   public static void sortComfortByType(final ArrayList<FlightComfortInformationModel> comforts)
  {
    Collections.sort(comforts, new ComfortTypeComparator());
  }

  /**
   * Builds a vertical layout: the first type 1 entry is the header with a star rating, and every
   * other non-null entry becomes a row with an icon chosen by type. It returns null for a null or
   * empty list or when the application is missing.
   */
  public static ViewGroup buildComfortView(ArrayList<FlightComfortInformationModel> comforts)
  {
    CtripBaseApplication application = CtripBaseApplication.getInstance();
    LinearLayout comfortLayout = null;
    if ((comforts != null) && (comforts.size() > 0) && (application != null))
    {
      comfortLayout = new LinearLayout(application);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      // Gravity 16 is Gravity.CENTER_VERTICAL.
      layoutParams.gravity = 16;
      comfortLayout.setLayoutParams(layoutParams);
      comfortLayout.setOrientation(LinearLayout.VERTICAL);
      // Reversing and sorting change the caller's list. For example, types [2, 1, 3] become [3, 1,
      // 2] and then [1, 2, 3]. The backward loop below then shows type 3, then type 2, after the
      // type 1 header.
      Collections.reverse(comforts);
      sortComfortByType(comforts);
      FlightComfortInformationModel headerComfort;
      Iterator iterator = comforts.iterator();
      // Finds the first entry with comfortType 1, and headerComfort stays null when there is none.
      // Elements must be non-null, because both the comparator and this search read comfortType.
      do
      {
        if (!(iterator.hasNext()))
        {
          headerComfort = null;
          break;
        }
        headerComfort = (FlightComfortInformationModel)iterator.next();
      }
      while (1 != headerComfort.comfortType);
      if (headerComfort != null)
      {
        ViewGroup headerView = createComfortItemView(headerComfort);
        if (headerView != null)
          comfortLayout.addView(headerView);
      }
      // Walking from the end gives descending type order. Within one type it restores the order
      // the entries had before the reverse.
      for (int i = -1 + comforts.size(); i >= 0; i--)
      {
        FlightComfortInformationModel comfort = comforts.get(i);
        if ((comfort == null) || (comfort.comfortType == 1))
          continue;
        int j = 0;
        switch (comfort.comfortType)
        {
        // A type that isn't listed gets icon 0, which setTextWithIcon treats as no icon.
        default:
          break;
        case 2:
          j = R.drawable.flight_icon_good_good;
          break;
        case 3:
          j = R.drawable.flight_icon_good_food;
          break;
        case 5:
          j = R.drawable.flight_icon_good_sit;
          break;
        case 4:
          j = R.drawable.flight_icon_good_sit2;
          break;
        case 6:
          j = R.drawable.flight_icon_good_enjoy;
          break;
        case 8:
          j = R.drawable.flight_icon_good_age;
          break;
        case 7:
          j = R.drawable.flight_icon_good_fly;
          break;
        case 9:
          j = R.drawable.flight_icon_good_wifi;
          break;
        case 10:
          j = R.drawable.flight_icon_good_dy;
          break;
        case 11:
          j = R.drawable.flight_icon_good_people;
          break;
        case 12:
          j = R.drawable.flight_icon_good_time;
        }

        // An empty title or content makes the row null, and the entry is then dropped.
        ViewGroup row = createLabelValueRow(j, comfort.comfortTitle, comfort.comfortContent);
        if (row == null)
          continue;
        comfortLayout.addView(row);
      }
    }
    return comfortLayout;
  }

  public static final String getStringRes(int resId)
  {
    return CtripBaseApplication.getInstance().getResources().getString(resId);
  }

  /**
   * This matches substrings of the messages built in this class, so changing a message text on
   * either side breaks the mapping. The first match wins. Longer messages that contain
   * "请填写正确的中文姓名" also map to the name tag. errorMessage must be non-null.
   */
  public static String getClickTagForError(String errorMessage)
  {
    // A message that matches none of the patterns keeps the PERSON_ERROR tag.
    String str = "PERSON_ERROR";
    
    if (errorMessage.contains("是儿童，不能预订此舱位，请选择其它舱位。"))
      str = "click_tag_for_not_supoort_child";
    else if (errorMessage.contains("对不起,因票数有限,最多只能添加"))
      str = "click_tag_ticket_not_enough";
    else if (errorMessage.contains("儿童票和婴儿票须分别提交"))
      str = "click_tag_submit_error_1";
    else if (errorMessage.contains("一位成人只允许带一位婴儿，请继续选择或新增乘机人。"))
      str = "click_tag_submit_error_2";
    else if (errorMessage.contains("请填写正确的中文姓名"))
      str = "click_tag_name_error";
    else if ((errorMessage.contains("请填写姓名")) || (errorMessage.contains("请填写出生日期")) || (errorMessage.contains("请填写您的有效证件")) || (errorMessage.contains("请填写证件号码")))
      str = "click_tag_input_nessasery";
    return str;
  }

  /**
   * Removes one entry from the type list for each type already present in usedIdCards, leaving the
   * types still free. A null or empty usedIdCards gives an empty list, not the full one. A type
   * repeated in usedIdCards is removed only as often as the list holds it.
   */
  public static ArrayList<IDCardChildModel> getRemainingIdCardTypes(List<IDCardChildModel> usedIdCards)
  {
    ArrayList<IDCardChildModel> remaining = new ArrayList<IDCardChildModel>();
    ArrayList typeList = ListCopier.copy(PersonUtil.getInstance().getIdCardTypeList(153));
    if ((usedIdCards != null) && (usedIdCards.size() >= 1) && (typeList != null))
    {
      int i = usedIdCards.size();
      for (int j = 0; j < i; j++)
      {
        IDCardChildModel usedIdCard = usedIdCards.get(j);
        if (usedIdCard == null)
          continue;
        int k = typeList.size();
        for (int m = 0; m < k; m++)
        {
          IDCardChildModel typeEntry = (IDCardChildModel)typeList.get(m);
          if ((typeEntry == null) || (usedIdCard.iDCardType != typeEntry.iDCardType))
            continue;
          // Once an entry is removed, break ends the inner loop, so each used card removes at most
          // one type entry.
          typeList.remove(typeEntry);
          break;
        }

      }

      remaining = typeList;
    }
    return remaining;
  }

  /**
   * Uses the same flags and refresh extra as startFlightListActivity with needRefresh true, and
   * adds one more boolean extra.
   */
  public static void startFlightListWithRefresh(Context context)
  {
    Intent intent = new Intent(context, FlightListActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("", true);
    intent.putExtra("KEY_ISNEED_REFRESH", true);
    context.startActivity(intent);
  }

  /**
   * The return-leg counterpart of startFlightListActivity: same flags and extra, targeting
   * FlightListActivityForReturn.
   */
  public static void startFlightReturnListActivity(Context context, boolean needRefresh)
  {
    Intent intent = new Intent(context, FlightListActivityForReturn.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("KEY_ISNEED_REFRESH", needRefresh);
    context.startActivity(intent);
  }
  /**
   * An adult is 12 full years or older at flightDate. Together with isChildPassenger (2 to 11) and
   * isBabyPassenger (0 to 1) the ranges don't overlap.
   */
  public static boolean isAdultPassenger(PersonModel personModel, String flightDate) {
		return ToastUtil.getAge(personModel, flightDate) >= 12;
	}
  public static final String[] getStringArrayRes(int resId)
  {
    return CtripBaseApplication.getInstance().getResources().getStringArray(resId);
  }

  /**
   * "8" becomes "8.0", "8.5" stays as it is, and empty input is returned as it is.
   */
  public static String appendDecimalZero(String value)
  {
    String str = value;
    if ((!StringUtil.isEmpty(value)) && (!value.contains(".")))
      str = value + ".0";
    return str;
  }
  /**
   * A baby is 0 or 1 full years old and at least 14 days old at flightDate. A negative age is not
   * a baby, and a passenger under 14 days fits no category.
   */
  public static boolean isBabyPassenger(PersonModel personModel, String flightDate){
		int age = ToastUtil.getAge(personModel, flightDate);
		if (age < 2 && age >= 0) {
			int passengerBabyAge = ToastUtil.getAgeInDays(personModel, flightDate);
			if (passengerBabyAge >= 14) {
				return true;
			}
		}
		return false;

	}

  /**
   * Returns true when the person's document type appears in the list, and false when the person or
   * the document is missing or the type is negative. Null list entries are skipped.
   */
  private static boolean isIdCardTypeUsed(PersonModel personModel, List<IDCardChildModel> usedIdCardTypeList) {
		boolean isUsed = false;
		if (personModel == null || personModel.idCardChildModel == null) {
			return isUsed;
		}
		// A null or empty list counts as a match, so checkCardLimitMessage lets any type through.
		if (usedIdCardTypeList == null || usedIdCardTypeList.size() < 1) {
			isUsed = true;
			return isUsed;
		}
		int department = personModel.idCardChildModel.iDCardType;
		if (department < 0) {
			return isUsed;
		}
		int count = usedIdCardTypeList.size();
		for (int i = 0; i < count; i++) {
			IDCardChildModel idCardChildModel = usedIdCardTypeList.get(i);
			if (idCardChildModel == null) {
				continue;
			}
			if (department == idCardChildModel.iDCardType) {
				isUsed = true;
				return isUsed;
			}
		}
		return isUsed;
	}
  /**
   * Returns 1 for one or more characters in the range 一 to 龥 followed by zero or more ASCII
   * letters, and 0 otherwise. For example, "王yan" gives 1, while "yan" and "王1" give 0. The
   * pattern is compiled on each call.
   */
  public static int matchesChineseName(String name)
  {
    Matcher matcher = Pattern.compile("^[一-龥]{1,}[a-zA-Z]{0,}$").matcher(name);
    return matcher.matches() ? 1 : 0;
  }

  /**
   * forType2 selects cartridgeType 2, otherwise 3. The last entry of that type decides: the
   * result is true only if its cartridgeSwitch is 0. With no entry of that type the result is
   * false.
   */
  public static boolean hasCartridgeSwitchOn(ArrayList<CartridgeInformationModel> cartridges, boolean forType2)
  {
    boolean bool = false;
    if ((cartridges != null) && (cartridges.size() > 0))
    {
      Iterator iterator = cartridges.iterator();
      while (iterator.hasNext())
      {
        CartridgeInformationModel cartridge = (CartridgeInformationModel)iterator.next();
        if (forType2)
        {
          if (2 == cartridge.cartridgeType)
            bool = cartridge.cartridgeSwitch == 0;
        }
        else if (3 == cartridge.cartridgeType)
        {
          if (cartridge.cartridgeSwitch == 0)
          {
            bool = true;
            continue;
          }
          bool = false;
        }
      }
    }

    return bool;
  }

  /**
   * Returns true as soon as the list holds both a type 2 and a type 1 ticket, in either order. j
   * records a type 2 seen and k a type 1 seen. For example, types [1, 3, 2] return true at the
   * third entry. Entries must be non-null, and a null list gives false.
   */
  private static boolean hasConflictingChildAndInfantTickets(ArrayList<PersonModel> passengers)
  {
    boolean bool = false;
    int i = 0;
    if (passengers != null)
      i = passengers.size();
    int j = 0;
    int k = 0;
    for (int m = 0; ; m++)
    {
      if (m >= i)
        break;
      PersonModel person = passengers.get(m);

      if (person.flightTicketType == 2)
      {
        if (k != 0)
        {
          bool = true;
          break;
        }
        j = 1;
        continue;
      }
      if (person.flightTicketType != 1)
        continue;
      if (j != 0)
      {
        bool = true;
        break;
      }
      k = 1;
    }
    return bool;
  }

  /**
   * find looks for an ASCII digit anywhere in the text, so "王1" gives true. text must be non-null.
   */
  public static boolean containsDigit(String text)
  {
    Matcher matcher = Pattern.compile("[0-9]+").matcher(text);
    return matcher.find();
  }

  /**
   * Returns 0 when the GBK encoding is under 4 bytes, and 1 otherwise. If GBK were unsupported,
   * the exception would be printed and 1 returned, so the check would pass.
   */
  public static int checkMinNameBytes(String name)
  {
    int i = 1;
    try
    {
      int j = name.getBytes("GBK").length;
      if (j < 4)
        i = 0;
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
    return i;
  }

  /**
   * Returns 0 above 29 GBK bytes, so 14 Chinese characters (28 bytes) pass and 15 (30 bytes) fail.
   * An unsupported encoding also returns 1 here.
   */
  public static int checkMaxNameBytes(String name)
  {
    int i = 1;
    try
    {
      int j = name.getBytes("GBK").length;
      if (j > 29)
        i = 0;
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
    return i;
  }

  public static SpannableString buildSmallGraySpan(String text)
  {
    SpannableString span = new SpannableString(text);
    TextAppearanceSpan appearanceSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_12_999999);
    // 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE. Styling starts at index 3, so the first three
    // characters keep the TextView's own look. text must have at least 3 characters, or
    // setSpan throws.
    span.setSpan(appearanceSpan, 3, text.length(), 34);
    return span;
  }

  /**
   * Draws only the rows tagged with segment 1.
   */
  public static View buildFlightTableView(String description)
  {
    return buildFlightInfoTable(description, 1);
  }

  private static View buildFlightInfoTable(String description, int segmentNo)
  {
    int i = DensityUtil.dipToPixel(12.0F);
    int j = DensityUtil.dipToPixel(10.0F);
    // k is 1. It is used both as the divider height in dp and as the index of the remark after
    // "@desc".
    int k = 1;

    Context context = CtripBaseApplication.getInstance();
    LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
    // The title column is a quarter of the screen width in pixels, for example 270 px on a 1080 px
    // wide screen.
    int m = metrics.widthPixels;
    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams((int)(m * 0.25D), LinearLayout.LayoutParams.WRAP_CONTENT);
    LinearLayout table = new LinearLayout(context);
    table.setOrientation(LinearLayout.VERTICAL);
    // Segments are joined by "@line", each written as "<n>@flag<row>", and only segments whose n
    // equals segmentNo are drawn. A row is "<title>@note<items>@desc<remark>", with items joined by
    // "@and" and each item written as "<label>@eq<value>". For example,
    // "1@flagT@noteA@eq20@andB@eq5@descR" draws one row titled T with items A=20 and B=5 and
    // remark R.
    String[] segments = description.split("@line");

    for (int n = 0; n < segments.length; n++)
    {
      String[] segmentParts = segments[n].split("@flag");
      // StringUtil.toInt reads the segment number, and segments with any other number are skipped.
      // Every segment must contain "@flag", because index 1 is read next.
      if (StringUtil.toInt(segmentParts[0]) != segmentNo) {
        continue;
      }

      // The segment text is replaced by its content after "@flag". An empty content adds neither a
      // row nor a divider.
      segments[n] = segmentParts[1];
      if (segments[n].length() == 0)
        continue;
      View divider = new View(context);
      divider.setBackgroundColor(Color.rgb(153, 153, 153));
      // A 1 dp gray divider goes above each row and one more after the last row, so n rows get n+1
      // dividers.
      table.addView(divider, -1, DensityUtil.dipToPixel(k));
      LinearLayout tableRow = (LinearLayout)inflater.inflate(R.layout.flight_inland_float_layer_table_row, null);

      String[] rowParts = segments[n].split("@note");
      if (rowParts.length < 2){
    	  return null;
      }

      String[] itemsAndRemark = rowParts[1].split("@desc");
      TextView rowTitle = (TextView)tableRow.findViewById(R.id.table_row_title);
      if (rowTitle == null)
        return null;
      
      rowTitle.setText(rowParts[0]);
      LinearLayout contentList = (LinearLayout)tableRow.findViewById(R.id.table_row_content_list);
      if (contentList == null)
        return null;
      
      rowTitle.setLayoutParams(titleParams);

      int i1 = 0;
      // i1 records whether any item was drawn.
      if (!StringUtil.isEmpty(itemsAndRemark[0]))
      {
        String[] items = itemsAndRemark[0].split("@and");
        int i2 = 0;
        while (i2 < items.length)
        {
          if (StringUtil.isEmpty(items[i2]))
          {
            i2++;
            continue;
          }

          LinearLayout itemLine = (LinearLayout)inflater.inflate(R.layout.flight_info_line_with_clock_icon, null);
          if (itemLine == null)
            return null;
          
          LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          // Only the item at index 0 gets no top margin. If that item is empty and skipped, the
          // first drawn item still gets the 12 dp margin.
          if (i2 == 0)
            itemParams.setMargins(0, 0, 0, 0);
          else
            itemParams.setMargins(0, i, 0, 0);
          itemLine.setLayoutParams(itemParams);
          TextView itemTitle = (TextView)itemLine.findViewById(R.id.info_line_title);
          TextView itemContent = (TextView)itemLine.findViewById(R.id.info_line_content);
          if ((itemTitle == null) || (itemContent == null))
            return null;
          
          String[] itemParts = items[i2].split("@eq");
          itemTitle.setText(itemParts[0]);
          // An item without "@eq" keeps the content text that the inflated layout already has.
          if (itemParts.length > 1)
            itemContent.setText(itemParts[1]);
          contentList.addView(itemLine);
          i1 = 1;
          i2++;
        }
      }

      // The item list is hidden when no item had text.
      if (i1 == 0)
        contentList.setVisibility(View.GONE);
      TextView rowDesc = (TextView)tableRow.findViewById(R.id.table_row_desc);
      if (rowDesc == null)
        return null;
      
      // A missing or empty remark hides the description view instead of leaving it blank.
      if ((itemsAndRemark.length <= k) || (StringUtil.isEmpty(itemsAndRemark[k])))
        rowDesc.setVisibility(View.GONE);
      else
        rowDesc.setText(itemsAndRemark[k]);
      table.addView(tableRow);
    }

    View divider = new View(context);
    divider.setBackgroundColor(Color.rgb(153, 153, 153));
    table.addView(divider, -1, DensityUtil.dipToPixel(k));
    LinearLayout.LayoutParams tableParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // The whole table sits 10 dp below the title above it.
    tableParams.setMargins(0, j, 0, 0);
    table.setLayoutParams(tableParams);
    return table;
  }

  /**
   * True when the value is above 0 and at most 10, so "10" is true and "0" is false. Empty input
   * gives false, and non-numeric text makes parseFloat throw.
   */
  public static boolean isValidDiscount(String discount)
  {
    boolean bool = false;
    if (!StringUtil.isEmpty(discount))
    {
      float f = Float.parseFloat(discount);
      if ((f > 0.0F) && (f <= 10.0F))
        bool = true;
    }
    return bool;
  }

  /**
   * Maps a score from 0 to 10 onto five stars, each covering two points. Star n is empty up to
   * 2(n-1), half below 2n, and full from 2n. For example, 5.0 gives full, full, half, empty,
   * empty. An empty score gives null, so no rating is added.
   */
  private static ViewGroup createComfortStarRating(String score)
  {
    LinearLayout starRow = null;

    CtripBaseApplication application = CtripBaseApplication.getInstance();
    if (StringUtil.isEmpty(score))
      return starRow;
    
    float f = Float.parseFloat(score);
    starRow = new LinearLayout(application);
    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // The row sits 17 dp from the content text, with 3 dp between stars.
    rowParams.leftMargin = DensityUtil.dipToPixel(17.0F);
    starRow.setLayoutParams(rowParams);
    starRow.setOrientation(LinearLayout.HORIZONTAL);
    starRow.setGravity(Gravity.CENTER_VERTICAL);
    LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    starParams.leftMargin = DensityUtil.dipToPixel(3.0F);

    ImageView star1 = new ImageView(application);
    star1.setLayoutParams(starParams);
    star1.setAdjustViewBounds(true);
    // Star 1 treats a score within 1e-06 of zero as empty, and any positive score below 2 gives a
    // half star.
    if ((f < 1e-06) && (f > -1e-06))
      star1.setBackgroundResource(R.drawable.flight_icon_good_index_non);
    else 
      star1.setBackgroundResource((f > 1e-06) && (f < 2.0F) ? R.drawable.flight_icon_good_index_half : R.drawable.flight_icon_good_index_full);
    
    ImageView star2 = new ImageView(application);
    star2.setLayoutParams(starParams);
    star2.setAdjustViewBounds(true);
    // Each later star is empty while the score hasn't passed its lower bound. Exactly 2.0
    // therefore leaves star 2 empty while star 1 is full.
    if (f <= 2.0F)
      star2.setBackgroundResource(R.drawable.flight_icon_good_index_non);
    else 
      star2.setBackgroundResource((f > 2.0F) && (f < 4.0F) ? R.drawable.flight_icon_good_index_half : R.drawable.flight_icon_good_index_full);
    
    ImageView star3 = new ImageView(application);
    star3.setLayoutParams(starParams);
    star3.setAdjustViewBounds(true);
    if (f <= 4.0F)
      star3.setBackgroundResource(R.drawable.flight_icon_good_index_non);
    else 
      star3.setBackgroundResource((f > 4.0F) && (f < 6.0F) ? R.drawable.flight_icon_good_index_half : R.drawable.flight_icon_good_index_full);
    
    ImageView star4 = new ImageView(application);
    star4.setLayoutParams(starParams);
    star4.setAdjustViewBounds(true);
    if (f <= 6.0F)
      star4.setBackgroundResource(R.drawable.flight_icon_good_index_non);
    else 
      star4.setBackgroundResource((f > 6.0F) && (f < 8.0F) ? R.drawable.flight_icon_good_index_half : R.drawable.flight_icon_good_index_full);
    
    ImageView star5 = new ImageView(application);
    star5.setLayoutParams(starParams);
    star5.setAdjustViewBounds(true);
    if (f <= 8.0F)
      star5.setBackgroundResource(R.drawable.flight_icon_good_index_non);
    else 
      star5.setBackgroundResource((f > 8.0F) && (f < 10.0F) ? R.drawable.flight_icon_good_index_half : R.drawable.flight_icon_good_index_full);
    
    starRow.addView(star1);
    starRow.addView(star2);
    starRow.addView(star3);
    starRow.addView(star4);
    starRow.addView(star5);
    return starRow;
  }

  /**
   * Orders by ascending comfortType. Comparing 2 with 5 gives -3, so type 2 sorts first.
   */
  private static class ComfortTypeComparator
    implements Comparator<FlightComfortInformationModel>
  {
    @Override
    public int compare(FlightComfortInformationModel left, FlightComfortInformationModel right)
    {
      return left.comfortType - right.comfortType;
    }
  }

/**
 * For document type 2 and a nationality other than "CN" (case ignored), replaces nameFinal with
 * nameEN when nameEN passes validateEnglishName, and returns whether it did. Other types leave
 * nameFinal as it is and return false. nameEN must be non-null, and validatePassengerInfo ignores
 * the returned value.
 */
private static boolean applyEnglishNameIfForeign(PersonModel personModel) {
	boolean ignoreEnglishNameValidation = false;
	IDCardChildModel idcardModel = personModel.idCardChildModel;
	if (idcardModel.iDCardType == 2) {
		boolean china = "CN".equalsIgnoreCase(personModel.nationality);
		if (!StringUtil.isEmpty(personModel.nameEN)) {
		}
		boolean isValidNameEN = StringUtil.isEmpty(validateEnglishName(personModel.nameEN, idcardModel.iDCardType));
		if (!china && isValidNameEN) {
			personModel.nameFinal = personModel.nameEN;
			ignoreEnglishNameValidation = true;
		}
	}
	return ignoreEnglishNameValidation;
}
}
