/*
 * Builds the display state for one domestic flight fare policy from the service's policy detail
 * model: prices per passenger type, a sale remark, promotion tags, the grade, notes, remarks and
 * the selectable add-on packages. setViewModelFromServiceModel does the conversion. It reads
 * cartridViewModel (spaceInfo, travelPackageInfo, diyPackageInfo) and isCombineAroundTrip, so the
 * caller must set those first. It rebuilds flightCartridgeModel by matching "|"-separated package
 * type strings against the service package list. loadLastRecord must run afterwards, because it
 * uses the tag flags and packages from that conversion to mark packages as selected, from either a
 * remembered choice or the defaults.
 */
package ctrip.sender.flight.inland.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.ViewModel;
import ctrip.business.enumclass.FlightInlandPromotionTypeEnum;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.flight.model.FlightInlandNoteInformationModel;
import ctrip.business.flight.model.FlightInlandPackageInformationModel;
import ctrip.business.flight.model.FlightInlandPolicyDetailInformationModel;
import ctrip.business.flight.model.FlightInlandPriceDetailInformationModel;
import ctrip.business.flight.model.FlightInlandPromotionDetailInformationModel;
import ctrip.business.flightCommon.model.FlightRemarkInformationModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.board.model.BasicDescriptionViewModel;
import ctrip.sender.flight.common.model.FlightInlandGradeViewModel;
import ctrip.sender.flight.common.model.FlightInlandPromotionViewModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FlightPolicyInfoViewModel extends ViewModel {
    /**
     * Copied from the service model's defaultShow flag during conversion.
     */
    public boolean isDefaultShow = false;
    public String productID = ""; /** 产品ID*/
    public String policyId = ""; /**政策ID*/
    public FlightPolicyTagViewModel tagInfoModel = new FlightPolicyTagViewModel(); /** 政策标签模型*/
    public FlightPolicyPriceInfoViewModel flightPolicyPriceModel = new FlightPolicyPriceInfoViewModel();/** 政策价格模型（含每种旅客类型的票价）*/
    public int quantity = 0; /** 政策余票*/
    public String saleLimitRemark = ""; /** 销售备注*/
    public boolean isCombineAroundTrip = false; /** 是否往返联程产品中的一段*/
    public boolean isItinerary = false; /** 是否中转联程产品 */
    public String combineGradeDisplayName = ""; /** 航司等级显示标签内容 */
    public List<FlightInlandPromotionViewModel> flightPromotionList = new ArrayList<>(); /** 营销信息*/
    public FlightInlandGradeViewModel flightGradeModel = new FlightInlandGradeViewModel(); /** 航司等级信息*/
    public BasicDescriptionViewModel childBabyTicketDesc = new BasicDescriptionViewModel(); /**  儿童、婴儿须知*/
    public ArrayList<BasicDescriptionViewModel> flightExplainModel = new ArrayList<>(); /** 飞机说明信息（退改签须知等）*/
    public FlightPurchaseExplainViewModel hxPurchaseExplainModel = new FlightPurchaseExplainViewModel();/** 惠行保说明信息*/
    public FlightPolicyRemarkViewModel flightPolicyRemarkViewModel = new FlightPolicyRemarkViewModel(); /** 政策备注*/
    public ArrayList<FlightPackageViewModel> flightCartridgeModel = new ArrayList<>();/** 政策加速包信息*/
    public BasicDescriptionViewModel kweiModel = new BasicDescriptionViewModel(); /** 申请类政策说明 */
    public ArrayList<BasicDescriptionViewModel> giftInfoModel = new ArrayList<>(); /** 礼盒说明 */

    public boolean hasLoadFinish = false; // 是否加载完上一次选择的组合套餐
    public FlightInlandCartridViewModel cartridViewModel = new FlightInlandCartridViewModel(); // 加速包模型
    public boolean isOpened = false; // 是否展开组合套餐列表（仅考虑已完成上次选择记忆）
    public boolean isOperated = false; // 是否修改完组合套餐（仅考虑已完成上次选择记忆）
    /**
     * Stays -1 unless conversion meets a DIYPackage promotion while isCombineAroundTrip is already
     * true.
     */
    public int mutiplePackageSegmentNo = -1; // 往返联程营销中套餐所在航段号

    /** The compare-price lines: cartridViewModel.comparePriceInfo split at "|", empty parts dropped. */
    public ArrayList<String> getComparePriceList() {
        // Example: "A||B|" gives ["A", "B"]. A null comparePriceInfo gives an empty list rather
        // than null.
        ArrayList<String> list = new ArrayList<>();
        if (cartridViewModel.comparePriceInfo != null) {
            for (String line : cartridViewModel.comparePriceInfo.split("\\|")) {
                if (!StringUtil.isEmpty(line)) list.add(line);
            }
        }
        return list;
    }

    /**
     * Turns a "|"-separated list of package types into package view models, one for each type that
     * matches a package in allPackageList, in the order the types appear. Unmatched types are
     * skipped, and a repeated type yields a repeated entry. For example, "3|5" with only a type 5
     * package available gives a one-element list. An empty string or an empty or null package list
     * gives an empty list.
     */
    private ArrayList<FlightPackageViewModel> generateCartridModel(String packageTypeStr,
                                                                   ArrayList<FlightInlandPackageInformationModel> allPackageList) {

        ArrayList<FlightPackageViewModel> packageList = new ArrayList<>();

        if (!StringUtil.isEmpty(packageTypeStr) && allPackageList != null && allPackageList.size() > 0) {
            // The pipe is escaped because split takes a regular expression, where a bare "|"
            // matches the empty string and would split between every character.
            String[] packageTypes = packageTypeStr.split("\\|"); // 添加转义字符

            if (packageTypes != null && packageTypes.length > 0) {
                for (int i = 0; i < packageTypes.length; i++) {
                    FlightPackageViewModel packageViewModel = new FlightPackageViewModel();
                    FlightInlandPackageInformationModel packageModel = getPackageModel(packageTypes[i], allPackageList);
                    if (packageModel != null) {
                        packageViewModel.setViewModelFromServiceModel(packageModel);
                        packageList.add(packageViewModel);
                    }
                }
            }
        }

        return packageList;
    }

    /**
     * Converts the type text to an int and returns the clone of the first package whose
     * packageType value equals it, or null when none matches.
     */
    private FlightInlandPackageInformationModel getPackageModel(String type,
                                                                ArrayList<FlightInlandPackageInformationModel> allPackageList) {
        FlightInlandPackageInformationModel packageModel = null;
        int targetType = StringUtil.toInt(type);
        for (FlightInlandPackageInformationModel model : allPackageList) {
            if (targetType == model.basicInfoModel.packageType.getValue()) {
                packageModel = model.clone();
                break;
            }
        }
        return packageModel;
    }

    /** 将默认加速包设为选中*/
    private void initPackageDefault() {
        // Only sets isSelectBuy to true on the first package of each default type; selections made
        // earlier are never cleared.
        if (!StringUtil.isEmpty(cartridViewModel.diyPackageDefault) && flightCartridgeModel != null) {
            String[] defaultTypes = cartridViewModel.diyPackageDefault.split("\\|");
            for (String type : defaultTypes) {
                int typeInt = StringUtil.toInt(type);
                for (FlightPackageViewModel viewModel : flightCartridgeModel) {
                    if (viewModel.packageType.getValue() == typeInt) {
                        viewModel.isSelectBuy = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Matches the same way as initPackageDefault, but on the caller's "|"-separated type list.
     * target must not be null because it is split directly. For "1|3", the first package of type 1
     * and the first of type 3 get isSelectBuy set; types with no package are ignored.
     */
    private void initPackageSelect(String target) {
        if (flightCartridgeModel != null) {
            String[] defaultTypes = target.split("\\|");
            for (String type : defaultTypes) {
                int typeInt = StringUtil.toInt(type);
                for (FlightPackageViewModel viewModel : flightCartridgeModel) {
                    if (viewModel.packageType.getValue() == typeInt) {
                        viewModel.isSelectBuy = true;
                        break;
                    }
                }
            }
        }
    }

    /** 判断组合套餐选择记忆是否适用当前政策*/
    private boolean isRetainPackage(String target) {
        boolean result = false;
        if (!StringUtil.isEmpty(target)) {
            // Keeps the tokens of diyPackageInfo that also occur in target, compared as strings
            // rather than numbers. For example, diyPackageInfo "1|2|3" and target "3|4" leave
            // ["3"], so the result is true. diyPackageInfo must be non-null here.
            ArrayList<String> allPackageList = new ArrayList<>(
                Arrays.asList(cartridViewModel.diyPackageInfo.split("\\|")));
            allPackageList.retainAll(Arrays.asList(target.split("\\|")));
            if (allPackageList.size() > 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Applies the remembered package choice after conversion. Travel-package policies always
     * preselect type 5. For multiple-package policies, a remembered value that shares at least one
     * type with diyPackageInfo is reselected; otherwise the diyPackageDefault types are selected,
     * and hasLoadFinish becomes true either way. With no remembered value, the defaults are
     * selected and hasLoadFinish is false. Other policies are left unchanged.
     */
    public void loadLastRecord(HashMap<String, Object> lastRecordMap) {
        if (tagInfoModel.isTravelPackage) {
            initPackageSelect("5"); // 旅游套餐默认选中
        } else if (tagInfoModel.isMultiplePackage) { // 含不定比例自选套餐（往返联程套餐营销）同样需要筛选套餐
            if (flightCartridgeModel != null) { // 确保套餐信息已解析完成，再进行套餐加载
                Object multipackageSelection = lastRecordMap.get("last_multiple_package_select");
                if (multipackageSelection != null) {
                    // Throws ClassCastException if the map holds something other than a String
                    // under this key.
                    String selectionStr = (String)multipackageSelection;
                    // 如果上次选择的套餐与当前政策的套餐有交集，则使用用户上次选择的套餐
                    if (isRetainPackage(selectionStr)) {
                        initPackageSelect(selectionStr);
                    } else { // 当前政策不存在上次选中套餐，使用默认选择
                        initPackageSelect(cartridViewModel.diyPackageDefault);
                    }
                    hasLoadFinish = true;
                } else {
                    hasLoadFinish = false;
                    if (flightCartridgeModel != null) {
                        initPackageSelect(cartridViewModel.diyPackageDefault);
                    }
                }
            }
        }
    }

    /**
     * Ignores every model that is not a FlightInlandPolicyDetailInformationModel. Both productID
     * and policyId take the service policyID.
     */
    @Override
    public void setViewModelFromServiceModel(CtripBusinessBean targetModel) {
        if (targetModel instanceof FlightInlandPolicyDetailInformationModel) {

            FlightInlandPolicyDetailInformationModel serviceModel = (FlightInlandPolicyDetailInformationModel) targetModel;
            isDefaultShow = serviceModel.defaultShow;
            productID = serviceModel.policyID;
            policyId = serviceModel.policyID;
            quantity = serviceModel.quantity;
            flightPolicyRemarkViewModel.remarkTitle = serviceModel.remarkTitle;

            boolean hasChild = false;
            boolean isChildDicBaby = false;

            // If the price list holds more than one adult entry, the last one decides
            // isChildDicBaby.
            for (FlightInlandPriceDetailInformationModel priceModel : serviceModel.priceList) {

                switch (priceModel.passengerType) {

                    case Adult:
                        flightPolicyPriceModel.adultPriceModel.setViewModelFromServiceModel(priceModel);
                        if (priceModel.isApplyChild) {
                            isChildDicBaby = true;
                        } else {
                            isChildDicBaby = false;
                        }
                        break;
                    case Child:
                        flightPolicyPriceModel.childPriceModel.setViewModelFromServiceModel(priceModel);
                        hasChild = true;
                        break;
                    case Baby:
                        flightPolicyPriceModel.babyPriceModel.setViewModelFromServiceModel(priceModel);
                        break;
                    default:
                        break;

                }
            }

            // Example: with no Child price and an adult price whose isApplyChild is false, the
            // fixed "no child/infant booking" text is used and saleNote is ignored. In every other
            // case the remark falls through to salePolicyInfoModel.saleNote.
            if (!hasChild && !isChildDicBaby) {
                saleLimitRemark = "不支持儿童/婴儿预订";
            } else {
                saleLimitRemark = "";
            }
            if (StringUtil.isEmpty(saleLimitRemark)) {
                saleLimitRemark = serviceModel.salePolicyInfoModel.saleNote;
            }

            combineGradeDisplayName = serviceModel.gradesDisplayName;

            // Each promotion is appended to flightPromotionList and may set one tag flag. Flags
            // are only ever set to true here. isTravelPackage and isMultiplePackage later decide
            // which packages are built and preselected.
            for (FlightInlandPromotionDetailInformationModel flightPromotionModel : serviceModel.promotionList) {
                FlightInlandPromotionViewModel promotionViewModel = new FlightInlandPromotionViewModel();
                promotionViewModel.setViewModelFromServiceModel(flightPromotionModel);

                if (flightPromotionModel.promotionType == FlightInlandPromotionTypeEnum.Package) {
                    tagInfoModel.isTravelPackage = true;
                } else if (flightPromotionModel.promotionType == FlightInlandPromotionTypeEnum.Insurance) {
                    tagInfoModel.isHuiFeiBao = true;
                } else if (flightPromotionModel.promotionType == FlightInlandPromotionTypeEnum.Mobileonly) {
                    tagInfoModel.isMobilePrivate = true;
                } else if (flightPromotionModel.promotionType == FlightInlandPromotionTypeEnum.BusinessFirst) {
                    tagInfoModel.isBusinessProduct = true;
                } else if (flightPromotionModel.promotionType == FlightInlandPromotionTypeEnum.FlashSale) {
                    tagInfoModel.isFlashSale = true;
                } else if (flightPromotionModel.promotionType == FlightInlandPromotionTypeEnum.InWaiting) {
                    tagInfoModel.isInWaiting = true;
                } else if (flightPromotionModel.promotionType == FlightInlandPromotionTypeEnum.DIYPackage) {
                    tagInfoModel.isMultiplePackage = true;
                    // isCombineAroundTrip must already be set by the caller, because this method
                    // never assigns it.
                    if (isCombineAroundTrip) mutiplePackageSegmentNo = flightPromotionModel.segmentNo; // 记录营销中不定比例自选套餐所在航段
                }

                flightPromotionList.add(promotionViewModel);
            }

            // Only the first grade is used, combined with cartridViewModel.spaceInfo as it stands
            // at this point.
            if (serviceModel.gradesList != null && serviceModel.gradesList.size() > 0) {
                flightGradeModel.setViewModelFromServiceModel(serviceModel.gradesList.get(0), cartridViewModel.spaceInfo);
            }

            // The explain list is rebuilt on each call. Note types 6 to 9 instead overwrite fixed
            // slots in hxPurchaseExplainModel, so a later note of the same type replaces an
            // earlier one. All other note types are dropped.
            flightExplainModel = new ArrayList<>();
            for (FlightInlandNoteInformationModel noteModel : serviceModel.noteList) {
                BasicDescriptionViewModel model;

                switch (noteModel.noteType) {
                    case 1:
                    case 2:
                    case 4:
                    case 10:
                    case 12:
                    case 13:
                    case 14:

                        model = new BasicDescriptionViewModel();
                        model.segmentNo = noteModel.segmentNo;
                        model.title = noteModel.noteTitle;
                        model.noteType = noteModel.noteType;
                        model.description = FlightCommUtil.getInlandDescStringWithList(noteModel.noteList);

                        flightExplainModel.add(model);

                        break;
                    case 6:
                        hxPurchaseExplainModel.hxPayDesc.title = noteModel.noteTitle;
                        hxPurchaseExplainModel.hxPayDesc.description = FlightCommUtil.getInlandDescStringWithList(noteModel.noteList);
                        break;
                    case 7:
                        hxPurchaseExplainModel.hxIsWhatDesc.title = noteModel.noteTitle;
                        hxPurchaseExplainModel.hxIsWhatDesc.description = FlightCommUtil.getInlandDescStringWithList(noteModel.noteList);
                        break;
                    case 8:
                        hxPurchaseExplainModel.hxFeatureDesc.title = noteModel.noteTitle;
                        hxPurchaseExplainModel.hxFeatureDesc.description = FlightCommUtil.getInlandDescStringWithList(noteModel.noteList);
                        break;
                    case 9:
                        hxPurchaseExplainModel.hxAttentionDesc.title = noteModel.noteTitle;
                        hxPurchaseExplainModel.hxAttentionDesc.description = FlightCommUtil.getInlandDescStringWithList(noteModel.noteList);
                        break;
                    default:
                        break;
                }
            }


            // A later remark for the same passenger type overwrites an earlier one.
            for (FlightRemarkInformationModel remarkModel : serviceModel.flightRemarkList) {

                switch (remarkModel.passengerType) {

                    case Adult:
                        flightPolicyRemarkViewModel.adultRemarkModel.setViewModelFromServiceModel(remarkModel);
                        break;
                    case Child:
                        flightPolicyRemarkViewModel.childRemarkModel.setViewModelFromServiceModel(remarkModel);
                        break;
                    case Baby:
                        flightPolicyRemarkViewModel.babyRemarkModel.setViewModelFromServiceModel(remarkModel);
                        break;
                    default:
                        break;

                }

            }

            // Travel packages take precedence: a policy tagged both ways gets only the
            // travelPackageInfo types. An empty type string leaves the list empty.
            flightCartridgeModel = new ArrayList<>();


            if (tagInfoModel.isTravelPackage) {
                if (!StringUtil.isEmpty(cartridViewModel.travelPackageInfo)) {
                    flightCartridgeModel.addAll(generateCartridModel(cartridViewModel.travelPackageInfo, serviceModel.packageList));
                }
            } else if (tagInfoModel.isMultiplePackage) {
                if (!StringUtil.isEmpty(cartridViewModel.diyPackageInfo)) {
                    flightCartridgeModel.addAll(generateCartridModel(cartridViewModel.diyPackageInfo, serviceModel.packageList));
                }
            }
        }
    }
}
