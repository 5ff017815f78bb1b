package ctrip.business;

/**
 * Holder of int constants only. The class is final and the nested class is final too, so neither
 * can be subclassed, and no instances are needed to reach the values. Every field is a static
 * final int with a literal initializer, which makes it a compile-time constant. The compiler
 * copies the number into every class that reads it. If a value changes here, each user class has
 * to be recompiled too, or it keeps the old number. The same rule lets these names appear as
 * switch case labels.
 */
public final class ResourceIds
{
    /**
     * Holds 384 ids that run without a gap from 2131297734 to 2131298117, one step per name in
     * name order. A new name inserted in the middle while keeping the run unbroken would move
     * every later name up by one. Any number stored or compared outside this class would then
     * point at the neighbouring entry. Two names must never share a value: lookups by number could
     * not tell them apart.
     */
    public final static class StringIds {
        /**
         * Start of the run. Each later name is this value plus its position, counted from zero.
         * For example, getAllHotelCityIsHot at position 1 is 2131297735.
         */
        public final static int getAllFocusFlights = 2131297734;
        public final static int getAllHotelCityIsHot = 2131297735;
        public final static int getAllHotelCityNotHot = 2131297736;
        public final static int getAllHotelHotCities = 2131297737;
        public final static int getAllLancherData = 2131297738;
        public final static int getAllMarketTagList = 2131297739;
        public final static int getAllNations = 2131297740;
        public final static int getAllPort = 2131297741;
        public final static int getAllTodayUnsubmitOrderCount = 2131297742;
        public final static int getAllUserInfo = 2131297743;
        public final static int getAllUserInfoOfUser = 2131297744;
        public final static int getAllUserInfoWithUserId = 2131297745;
        public final static int getAllUserSettingKey = 2131297746;
        public final static int getAssociateDataForDebitCard = 2131297747;
        public final static int getAttentionAirLineList = 2131297748;
        public final static int getAttentionAirLineListNotRead = 2131297749;
        public final static int getAvaliableStationListByCityId = 2131297750;
        public final static int getBankNameByCardTypeID = 2131297751;
        public final static int getBoutiqueHotelList = 2131297752;
        public final static int getCDDNameByCardTypeID = 2131297753;
        public final static int getCDYNameByCardTypeID = 2131297754;
        public final static int getCantonDataSyncModelLikeName = 2131297755;
        /**
         * A numeric suffix makes a separate id, not an alias. getCantonDataSyncModelLikeName is
         * 2131297755, and the 1 and 2 forms are 2131297756 and 2131297757. Code that wants one of
         * the suffixed forms has to name it directly.
         */
        public final static int getCantonDataSyncModelLikeName1 = 2131297756;
        public final static int getCantonDataSyncModelLikeName2 = 2131297757;
        public final static int getCarProductCityByCityName = 2131297758;
        public final static int getCarProductCitys = 2131297759;
        public final static int getCarProductCitysByWord = 2131297760;
        public final static int getCarProductInCityByCityName = 2131297761;
        public final static int getCarProductInCitys = 2131297762;
        public final static int getCarProductInCitysByWord = 2131297763;
        public final static int getChainHotelBrandByCityIDSimple = 2131297764;
        public final static int getCityAirportNamebyAirportCode = 2131297765;
        public final static int getCityCodePutIntoListByMoreThanOneAirport = 2131297766;
        public final static int getCityListVersionByVersionkey = 2131297767;
        public final static int getCityListVersionList = 2131297768;
        public final static int getCityModelByDestID = 2131297769;
        public final static int getCityQueryHistoryData = 2131297770;
        public final static int getCommentKeywordSearchHistory = 2131297771;
        public final static int getCraftKindByCraftType = 2131297772;
        public final static int getCraftKindModel = 2131297773;
        public final static int getDCNameByCardTypeID = 2131297774;
        public final static int getDebitCardList = 2131297775;
        public final static int getDestSearchQueryHistoryData = 2131297776;
        public final static int getDestinationCityByName = 2131297777;
        public final static int getDestinationDomesticHotCitys = 2131297778;
        public final static int getDestinationDomesticNormalCitys = 2131297779;
        public final static int getDestinationGlobalHotCitys = 2131297780;
        public final static int getDestinationGlobalNormalCitys = 2131297781;
        public final static int getDictAccout = 2131297782;
        public final static int getDictConfigByDictType = 2131297783;
        public final static int getDictConfigItem = 2131297784;
        public final static int getDiscoveryPoiCount = 2131297785;
        public final static int getDistrictsByCityId = 2131297786;
        public final static int getDistrictsByCityIdNew = 2131297787;
        public final static int getFlightCities = 2131297788;
        public final static int getFlightCityByStr = 2131297789;
        public final static int getFlightCityByStr1 = 2131297790;
        public final static int getFlightCityLikeByAirportCode = 2131297791;
        public final static int getFlightCityLikeDestinationCityName = 2131297792;
        public final static int getFlightConcernCities = 2131297793;
        public final static int getFlightConcernGlobalCities = 2131297794;
        public final static int getFlightIncrementInfo = 2131297795;
        public final static int getFlightKeyword = 2131297796;
        public final static int getFlightStaticData = 2131297797;
        public final static int getFlightStaticDataByKey = 2131297798;
        public final static int getFlightVarKeyword = 2131297799;
        public final static int getForeignNameByItemCode = 2131297800;
        public final static int getGlobalADManageModel = 2131297801;
        public final static int getGroupCityByCityId = 2131297802;
        public final static int getGroupCityByCityName = 2131297803;
        public final static int getH5IncreaseDataList = 2131297804;
        public final static int getH5IncreaseDataModelByPath = 2131297805;
        public final static int getHistoryBrowseQuery = 2131297806;
        public final static int getHotFlightCities = 2131297807;
        public final static int getHotFlightConcernCities = 2131297808;
        public final static int getHotFlightConcernGlobalCities = 2131297809;
        public final static int getHotNations = 2131297810;
        public final static int getHotPort = 2131297811;
        public final static int getHotRailwayCityList = 2131297812;
        public final static int getHotelAirportStationByAirportStationIDSimple = 2131297813;
        public final static int getHotelAirportStationByCityIDAndAirportStationIDSimple = 2131297814;
        public final static int getHotelAirportStationListByCityIDSimple = 2131297815;
        public final static int getHotelBrandByCityIDSimple = 2131297816;
        public final static int getHotelBrandList = 2131297817;
        public final static int getHotelCityByENameOverseas = 2131297818;
        public final static int getHotelCityByIDDomestic = 2131297819;
        public final static int getHotelCityByIDOverseas = 2131297820;
        public final static int getHotelCityByIdsDomestic = 2131297821;
        public final static int getHotelCityByIdsOverseas = 2131297822;
        public final static int getHotelCityByNameDomestic = 2131297823;
        public final static int getHotelCityByNameOverseas = 2131297824;
        public final static int getHotelCityInfoDomestic = 2131297825;
        public final static int getHotelCityInfoDomestic1 = 2131297826;
        public final static int getHotelCityInfoOverseas = 2131297827;
        public final static int getHotelCityInfoOverseas1 = 2131297828;
        public final static int getHotelCityLikeByENameOverseas = 2131297829;
        public final static int getHotelCityLikeByNameDomestic = 2131297830;
        public final static int getHotelCityLikeByNameOverseas = 2131297831;
        public final static int getHotelCityListByParentCity = 2131297832;
        public final static int getHotelCityListLikeName = 2131297833;
        public final static int getHotelCommenricalByCityIDSimple = 2131297834;
        public final static int getHotelCommentUsefulSubmitHistory = 2131297835;
        public final static int getHotelDestSearchHistory = 2131297836;
        public final static int getHotelDetailCache = 2131297837;
        public final static int getHotelDetailCacheRecordCount = 2131297838;
        public final static int getHotelDistrictByCityIDAndLocationIDSimple = 2131297839;
        public final static int getHotelDistrictByCityIDSimple = 2131297840;
        public final static int getHotelMetroByCityIDAndMetroIdSimple = 2131297841;
        public final static int getHotelMetroByCityIDAndMetroName = 2131297842;
        public final static int getHotelMetroByCityIDSimple = 2131297843;
        public final static int getHotelMetroStationByLandMarkCodeSimple = 2131297844;
        public final static int getHotelModuleConfig = 2131297845;
        public final static int getHotelModuleConfigById = 2131297846;
        public final static int getHotelPageTagList = 2131297847;
        public final static int getHotelSearchQueryHistoryData = 2131297848;
        public final static int getHotelSearchQueryHistoryDataHotel = 2131297849;
        public final static int getIdCardListByCreditDebit = 2131297850;
        public final static int getIdCardListByEnumtype = 2131297851;
        public final static int getIdCardModelById = 2131297852;
        public final static int getIdCardTypeById = 2131297853;
        public final static int getInlandAirportStrategyList = 2131297854;
        public final static int getInlandProvinceList = 2131297855;
        public final static int getIntFlightVarKeyword = 2131297856;
        public final static int getIntlCities = 2131297857;
        public final static int getIntlFlightCityLikeByAirportCode = 2131297858;
        public final static int getIntlFlightCityLikeDestinationCityName = 2131297859;
        public final static int getIntlFlightCityModelByStr = 2131297860;
        public final static int getIntlFlightCityModelByStr1 = 2131297861;
        public final static int getIntlHotCities = 2131297862;
        public final static int getIsNeedUpdateByVersionKey = 2131297863;
        public final static int getLancherData = 2131297864;
        public final static int getLowFlightKeyword = 2131297865;
        public final static int getLowPriceNoReadCount = 2131297866;
        public final static int getNationNameByNationality = 2131297867;
        public final static int getNationResult = 2131297868;
        public final static int getNoticeList = 2131297869;
        public final static int getOutlandAirportStrategyList = 2131297870;
        public final static int getOverseasHotelCityListLikeName = 2131297871;
        public final static int getOverseasHotelCitysIsHot = 2131297872;
        public final static int getOverseasHotelCitysNoHot = 2131297873;
        public final static int getParamDicValueByKey = 2131297874;
        public final static int getPassengerAirlineCard = 2131297875;
        public final static int getPassengerAirlineCardList = 2131297876;
        public final static int getProvinceByName = 2131297877;
        public final static int getProvinceByNameNew = 2131297878;
        public final static int getProvinceList = 2131297879;
        public final static int getProvinceListNew = 2131297880;
        public final static int getProvinceModelLikeProName = 2131297881;
        public final static int getProvinceModelLikeProNameNew = 2131297882;
        public final static int getProvinceNameByID = 2131297883;
        public final static int getPublicNoticeListNotERead = 2131297884;
        public final static int getPublicNoticeNotReadedCount = 2131297885;
        public final static int getPushMessageModelList = 2131297886;
        public final static int getRailwayCityByCityCode = 2131297887;
        public final static int getRailwayCityByID = 2131297888;
        public final static int getRailwayCityByStationName = 2131297889;
        public final static int getRailwayCityList = 2131297890;
        public final static int getRailwayCityListByCityId = 2131297891;
        public final static int getRailwayStationByName = 2131297892;
        public final static int getRemarkSpecialOfferByID = 2131297893;
        public final static int getResultCities8 = 2131297894;
        public final static int getResultCitiesV2 = 2131297895;
        public final static int getScheduleHistoryCity = 2131297896;
        public final static int getSelfGuidedTourCitiesByWord = 2131297897;
        public final static int getSelfGuidedTourCityByCityName = 2131297898;
        public final static int getSelfGuidedTourCitysByCityIdForVoice = 2131297899;
        public final static int getSelfGuidedTourCitysIsHot = 2131297900;
        public final static int getSelfGuidedTourCitysNotHot = 2131297901;
        public final static int getServerIPList = 2131297902;
        public final static int getSmsCountWithOrderId = 2131297903;
        public final static int getSmsCountWithOrderId1 = 2131297904;
        public final static int getStationNameByTeleCode = 2131297905;
        public final static int getSubTitleOrInvoiceByCondition = 2131297906;
        public final static int getSubTreeKeyValue = 2131297907;
        public final static int getSubwayStationByIDSimple = 2131297908;
        public final static int getSystemParamByName = 2131297909;
        public final static int getTicketMonitor = 2131297910;
        public final static int getTicketMonitorColumns = 2131297911;
        public final static int getTicketMonitorWithTaskId = 2131297912;
        public final static int getTicketSearchQueryHistoryData = 2131297913;
        public final static int getTodayHotelOrderList = 2131297914;
        public final static int getTodayReadyHotelOrderList = 2131297915;
        public final static int getTrain6OrderPayLog = 2131297916;
        public final static int getTrain6OrderPayLogColumns = 2131297917;
        public final static int getTrainCityLikeDestinationCity = 2131297918;
        public final static int getTrainNo = 2131297919;
        public final static int getTrainSingleStation = 2131297920;
        public final static int getTrainStationColumns = 2131297921;
        public final static int getTrainStationHistory = 2131297922;
        public final static int getTrainStationList = 2131297923;
        public final static int getTreeKeyValue = 2131297924;
        public final static int getUserInfoBy = 2131297925;
        public final static int getUserInfoPageMap = 2131297926;
        public final static int getUserOperation = 2131297927;
        public final static int getUserSetting = 2131297928;
        public final static int getVacationCitiesByWord = 2131297929;
        public final static int getVacationCityByCityNameAndVacationType = 2131297930;
        public final static int getVacationDepartCityByID = 2131297931;
        public final static int getVacationDepartCityBycityIdAndTypeForVoice = 2131297932;
        public final static int getVacationDepartCitysListByTypeIsHot = 2131297933;
        public final static int getVacationDepartCitysListByTypeNotHot = 2131297934;
        public final static int getVacationGroupArriveCitysListDomesticIsHot = 2131297935;
        public final static int getVacationGroupArriveCitysListDomesticNotHot = 2131297936;
        public final static int getVacationGroupArriveCitysListGlobalIsHot = 2131297937;
        public final static int getVacationGroupArriveCitysListGlobalNotHot = 2131297938;
        public final static int getVacationSearchQueryHistoryData = 2131297939;
        public final static int getVacationTicketDestByCityName = 2131297940;
        public final static int getVacationTicketDestCitiesByWord = 2131297941;
        public final static int getVacationTicketDestCitysList = 2131297942;
        public final static int getVersionModelByVersionKey = 2131297943;
        /**
         * The order is by character code, so case matters. '_' sorts after every uppercase letter
         * and before every lowercase one. That is why get_date_error (2131297944) follows
         * getVersionModelByVersionKey (2131297943). It also comes before getcitiesbyprovinceid
         * (2131297955), which in turn follows all the getC... and getV... names.
         */
        public final static int get_date_error = 2131297944;
        public final static int get_mobile_tip = 2131297945;
        public final static int get_money_account = 2131297946;
        public final static int get_money_date = 2131297947;
        public final static int get_money_type = 2131297948;
        public final static int get_password_tip1 = 2131297949;
        public final static int get_password_tip2 = 2131297950;
        public final static int get_ticket_date = 2131297951;
        public final static int get_ticket_explain_text = 2131297952;
        public final static int get_ticket_time = 2131297953;
        public final static int get_ticket_title = 2131297954;
        /**
         * The lowercase spelling makes this a different name from any camel-case getCities...
         * form. Java names are case-sensitive, so a call written with other casing will not
         * compile rather than fall back to this value.
         */
        public final static int getcitiesbyprovinceid = 2131297955;
        /**
         * The New suffix sorts straight after its base name, because a name that is a prefix of
         * another comes first. The two values are adjacent: 2131297955 and 2131297956.
         */
        public final static int getcitiesbyprovinceidNew = 2131297956;
        public final static int getnationsmodelbynationality = 2131297957;
        public final static int getting_location = 2131297958;
        public final static int gflight_about_hour = 2131297959;
        public final static int gflight_about_hour_minute = 2131297960;
        public final static int gflight_about_minute = 2131297961;
        public final static int gflight_can_not_cancel = 2131297962;
        public final static int gflight_choose_go = 2131297963;
        public final static int gflight_choose_return = 2131297964;
        /**
         * The numbers in these names are compared as text, not as numbers. type10 to type16
         * (2131297965 to 2131297971) come before type5 to type9 (2131297972 to 2131297976),
         * because '1' sorts before '5'. An id for class type n cannot be worked out by adding n to
         * a base value. For example, type5 is 2131297972, not 2131297965 minus 5.
         */
        public final static int gflight_class_type10 = 2131297965;
        public final static int gflight_class_type11 = 2131297966;
        public final static int gflight_class_type12 = 2131297967;
        public final static int gflight_class_type13 = 2131297968;
        public final static int gflight_class_type14 = 2131297969;
        public final static int gflight_class_type15 = 2131297970;
        public final static int gflight_class_type16 = 2131297971;
        /**
         * This entry sits right after type16, not before type6. Inserting a type4 would put it
         * after type16 as well and shift type5 to type9 up by one.
         */
        public final static int gflight_class_type5 = 2131297972;
        public final static int gflight_class_type6 = 2131297973;
        public final static int gflight_class_type7 = 2131297974;
        public final static int gflight_class_type8 = 2131297975;
        public final static int gflight_class_type9 = 2131297976;
        public final static int gflight_error_empty_invoice_title = 2131297977;
        public final static int gflight_fanxian_tip = 2131297978;
        public final static int gflight_flight_type = 2131297979;
        public final static int gflight_from = 2131297980;
        public final static int gflight_link = 2131297981;
        public final static int gflight_link2 = 2131297982;
        public final static int gflight_link3 = 2131297983;
        public final static int gflight_look_for_non_stop = 2131297984;
        public final static int gflight_lowest_price = 2131297985;
        public final static int gflight_oil_tax_price = 2131297986;
        public final static int gflight_return_price = 2131297987;
        public final static int gflight_return_price_withtax = 2131297988;
        public final static int gflight_single_price = 2131297989;
        public final static int gflight_stop_hour = 2131297990;
        public final static int gflight_stop_hour_minute = 2131297991;
        public final static int gflight_stop_minute = 2131297992;
        /**
         * The only entry in this group with a trailing 2. There is no plain gflight_total_num
         * between gflight_stop_minute and this name, so the values run straight from 2131297992 to
         * 2131297993.
         */
        public final static int gflight_total_num2 = 2131297993;
        public final static int gift_card = 2131297994;
        public final static int gift_card_account = 2131297995;
        public final static int gift_card_type_label = 2131297996;
        public final static int global_duty_title = 2131297997;
        public final static int global_flight_order_detail_order_cancel_tip = 2131297998;
        public final static int global_flight_order_detail_order_canceling = 2131297999;
        /**
         * The values cross from 2131297999 to 2131298000 here. That is an ordinary decimal carry;
         * the run stays continuous.
         */
        public final static int global_fuel_title = 2131298000;
        public final static int global_insurance_explain0 = 2131298001;
        public final static int global_insurance_explain1 = 2131298002;
        /**
         * global_insurance_explain1_1 falls between explain1 and explain2 because '_' sorts before
         * digits do not matter here: explain1 is a prefix of it, so explain1 comes first, and '_'
         * only has to be compared against nothing. Its value, 2131298003, is one above explain1
         * and one below explain2.
         */
        public final static int global_insurance_explain1_1 = 2131298003;
        public final static int global_insurance_explain2 = 2131298004;
        public final static int global_insurance_explain3 = 2131298005;
        public final static int global_list_departtime = 2131298006;
        public final static int global_list_departtime_early = 2131298007;
        public final static int global_list_departtime_late = 2131298008;
        public final static int global_list_price = 2131298009;
        public final static int global_list_price_high = 2131298010;
        public final static int global_list_price_low = 2131298011;
        public final static int global_list_time = 2131298012;
        public final static int global_list_time_long = 2131298013;
        public final static int global_list_time_short = 2131298014;
        public final static int global_list_time_total = 2131298015;
        public final static int global_list_time_total_long = 2131298016;
        public final static int global_list_time_total_short = 2131298017;
        public final static int global_mobile_hint = 2131298018;
        public final static int global_mobile_login_name = 2131298019;
        public final static int global_mobile_login_title_name = 2131298020;
        public final static int global_name_hint = 2131298021;
        public final static int global_order_detailinfo = 2131298022;
        public final static int global_password_hint = 2131298023;
        public final static int global_ticket_price = 2131298024;
        public final static int globle_list_inclusiveof_taxfee = 2131298025;
        public final static int go_home = 2131298026;
        public final static int go_to_set = 2131298027;
        public final static int goto_dowload_app = 2131298028;
        public final static int goto_download = 2131298029;
        public final static int gps_city = 2131298030;
        public final static int gps_location_city = 2131298031;
        public final static int grade = 2131298032;
        public final static int grade_high_to_low = 2131298033;
        public final static int grade_label = 2131298034;
        public final static int group_detail_title = 2131298035;
        public final static int group_hotel_invoice_copon = 2131298036;
        public final static int group_hotel_invoice_tip_body = 2131298037;
        public final static int group_hotel_orderdetail_other = 2131298038;
        public final static int group_hotel_orderdetail_sendmsg = 2131298039;
        public final static int group_hotel_phone_tip = 2131298040;
        public final static int group_hotel_supply_invoice = 2131298041;
        public final static int group_hotel_zero_supply_invoice = 2131298042;
        public final static int group_tickets = 2131298043;
        public final static int grouphotel_info = 2131298044;
        public final static int grouphotel_send_coupon_tip = 2131298045;
        public final static int grouphotel_send_message = 2131298046;
        public final static int grouphotel_send_ticket_tophone = 2131298047;
        public final static int groupon_checkin_groupon_info = 2131298048;
        public final static int groupon_hotel_order_list_title_filter_cancel = 2131298049;
        public final static int groupon_hotel_order_list_title_filter_nonpay = 2131298050;
        public final static int groupon_hotel_order_list_title_filter_pay_failed = 2131298051;
        public final static int groupon_hotel_order_list_title_filter_pay_success = 2131298052;
        public final static int groupon_hotel_order_list_title_filter_paying = 2131298053;
        public final static int groupon_order_result_amount = 2131298054;
        public final static int groupon_order_result_id = 2131298055;
        public final static int guarante_price_label = 2131298056;
        public final static int guarantee_type = 2131298057;
        public final static int guest_room = 2131298058;
        public final static int gym_title = 2131298059;
        /**
         * The short h_ prefix sorts after every gym_ and guest_ name, because 'h' follows 'g'. It
         * then sorts before has_cancel, because '_' (0x5F) is lower than 'a' (0x61).
         */
        public final static int h_back_money = 2131298060;
        public final static int h_back_money_used = 2131298061;
        public final static int h_expense_ticket = 2131298062;
        public final static int h_give_ticket = 2131298063;
        public final static int h_give_ticket_used = 2131298064;
        public final static int h_ticket_expain_a1_1 = 2131298065;
        public final static int h_ticket_expain_a1_2 = 2131298066;
        public final static int h_ticket_expain_bottom_info = 2131298067;
        public final static int h_ticket_expain_q1 = 2131298068;
        public final static int h_ticket_expain_q2 = 2131298069;
        public final static int h_ticket_expain_sub_text1 = 2131298070;
        public final static int h_ticket_expain_sub_text2 = 2131298071;
        public final static int h_ticket_expain_sub_title1 = 2131298072;
        public final static int h_ticket_expain_sub_title2 = 2131298073;
        public final static int h_ticket_order_note = 2131298074;
        public final static int h_ticket_usable_this_time = 2131298075;
        public final static int h_ticket_usable_total = 2131298076;
        public final static int h_use_credit_pay = 2131298077;
        public final static int h_use_explain = 2131298078;
        public final static int h_use_travel_ticket_password_hint = 2131298079;
        public final static int h_used = 2131298080;
        public final static int has_cancel = 2131298081;
        public final static int high_filtering = 2131298082;
        public final static int hint_cn_name = 2131298083;
        public final static int hint_en_name = 2131298084;
        public final static int hint_name = 2131298085;
        public final static int home_more_title = 2131298086;
        public final static int home_quit = 2131298087;
        public final static int home_tab_title_home = 2131298088;
        public final static int home_tab_title_myctrip = 2131298089;
        public final static int home_tab_title_search = 2131298090;
        public final static int home_tab_title_tell = 2131298091;
        public final static int home_tab_title_travel = 2131298092;
        /**
         * A name that extends another by a suffix comes directly after it. home_tab_title_travel
         * is 2131298092 and home_tab_title_travel_subtitle is 2131298093.
         */
        public final static int home_tab_title_travel_subtitle = 2131298093;
        public final static int home_tab_title_voice = 2131298094;
        public final static int home_tab_title_wealth = 2131298095;
        public final static int home_title_apartment = 2131298096;
        public final static int home_title_around_b = 2131298097;
        public final static int home_title_bus = 2131298098;
        public final static int home_title_business = 2131298099;
        public final static int home_title_car = 2131298100;
        public final static int home_title_company = 2131298101;
        public final static int home_title_cruise = 2131298102;
        public final static int home_title_ctrip = 2131298103;
        public final static int home_title_customized_c = 2131298104;
        public final static int home_title_flight = 2131298105;
        public final static int home_title_foods = 2131298106;
        public final static int home_title_freewalker = 2131298107;
        public final static int home_title_gift = 2131298108;
        public final static int home_title_globalcar_b = 2131298109;
        public final static int home_title_globalflight_b = 2131298110;
        public final static int home_title_globalshop = 2131298111;
        public final static int home_title_globaltop = 2131298112;
        public final static int home_title_groupon = 2131298113;
        public final static int home_title_grouptours = 2131298114;
        public final static int home_title_hotel = 2131298115;
        public final static int home_title_local_b = 2131298116;
        /**
         * Last and highest value, 2131298117. The run could be extended by about 16 million more
         * entries before exceeding Integer.MAX_VALUE (2147483647). Even so, an entry whose name
         * sorts before this one would break the unbroken run unless every later value is
         * renumbered.
         */
        public final static int home_title_luxurious = 2131298117;
    }
}
