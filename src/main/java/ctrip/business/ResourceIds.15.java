package ctrip.business;

/**
 * Holds integer identifiers grouped by kind in nested classes. Each field is public, static and
 * final, so callers read the numbers directly and no instance is needed.
 */
public final class ResourceIds
{
  /**
   * Integer ids for string entries, one field per entry. Each value is one more than the value on
   * the line before, counting lines that carry no value. The names are in byte-wise order, so
   * uppercase letters and digits sort before '_', and '_' sorts before lowercase. For example,
   * selectPhoneArea and selectTotalIncrementList come before select_address. A new name placed in
   * its sorted position would push every later value up by one to keep that order.
   */
  public static final class StringIds
  {
    public static final int selectPhoneArea;
    /**
     * A field initialised with a literal like this one is a Java constant variable. The compiler
     * copies 2131299318 into every class that reads it, so a changed value reaches those classes
     * only when they are recompiled. The same fact lets these fields serve as switch case labels.
     * Because the step is one per line, the gap between two values equals the gap in lines. For
     * example, title_send_add minus this field is 2131299757 - 2131299318 = 439, which is the
     * number of lines between them.
     */
    public static final int selectTotalIncrementList = 2131299318;
    public static final int select_address= 2131299319;
    public static final int select_city_send_address= 2131299320;
    public static final int select_fanxian= 2131299321;
    public static final int select_hotel_city= 2131299322;
    public static final int select_hotel_global_city= 2131299323;
    public static final int select_hotel_groupon_city= 2131299324;
    public static final int select_seat= 2131299325;
    public static final int select_time= 2131299326;
    public static final int selected= 2131299327;
    public static final int selfservice_route_end= 2131299328;
    public static final int selfservice_route_end_title= 2131299329;
    public static final int selfservice_route_start= 2131299330;
    public static final int selfservice_route_start_title= 2131299331;
    public static final int selfservice_title= 2131299332;
    public static final int selfservice_view_sight= 2131299333;
    public static final int send= 2131299334;
    public static final int send_by_message= 2131299335;
    public static final int send_failed= 2131299336;
    public static final int send_failure= 2131299337;
    /**
     * send_success above (2131299338) and send_sucess here (2131299339) are separate entries with
     * separate values. Code that reads one never gets the text of the other, so renaming either
     * changes which string a caller gets.
     */
    public static final int send_success= 2131299338;
    public static final int send_sucess= 2131299339;
    public static final int send_weixin_volidate= 2131299340;
    public static final int service_comment= 2131299341;
    public static final int service_label= 2131299342;
    public static final int service_label_2= 2131299343;
    public static final int service_label_3= 2131299344;
    public static final int service_phonenumber= 2131299345;
    public static final int service_price= 2131299346;
    public static final int service_tip= 2131299347;
    public static final int service_tip_new= 2131299348;
    public static final int service_title= 2131299349;
    /**
     * Mixed-case names sort before the underscore ones. setH5IncreaseDataForceUpdate, setHotportId
     * and setUserSetting all come before set_Mantis_title because 'H' and 'U' are lower bytes than
     * '_'.
     */
    public static final int setH5IncreaseDataForceUpdate= 2131299350;
    public static final int setHotportId= 2131299351;
    public static final int setUserSetting= 2131299352;
    public static final int set_Mantis_title= 2131299353;
    public static final int set_db_update= 2131299354;
    public static final int set_log_collection= 2131299355;
    public static final int set_update_notice= 2131299356;
    public static final int sets= 2131299357;
    public static final int sets_score= 2131299358;
    public static final int setting;
    public static final int setting_display_remarks= 2131299360;
    public static final int setting_display_title= 2131299361;
    public static final int setting_home_news_content= 2131299362;
    public static final int setting_home_news_remarks= 2131299363;
    public static final int setting_home_news_title= 2131299364;
    public static final int setting_hotel_remarks= 2131299365;
    public static final int setting_hotel_title= 2131299366;
    public static final int setting_message= 2131299367;
    public static final int setting_message_flight_concern= 2131299368;
    public static final int setting_message_low_price= 2131299369;
    public static final int setting_message_low_price_setting= 2131299370;
    public static final int setting_message_remarks= 2131299371;
    public static final int setting_message_title= 2131299372;
    public static final int setting_message_type= 2131299373;
    public static final int setting_notify_shake= 2131299374;
    public static final int setting_notify_type= 2131299375;
    public static final int setting_notify_voice= 2131299376;
    public static final int setting_share_remarks= 2131299377;
    public static final int setting_share_title= 2131299378;
    public static final int share= 2131299379;
    public static final int share_cancel_info_button_text= 2131299380;
    public static final int share_dialog_title= 2131299381;
    public static final int share_more_info_button_text= 2131299382;
    public static final int share_sdk_app_name= 2131299383;
    public static final int share_sdk_cancel= 2131299384;
    public static final int share_sdk_cancel_info_button_text= 2131299385;
    public static final int share_sdk_connect_fail= 2131299386;
    public static final int share_sdk_copy= 2131299387;
    public static final int share_sdk_copy_fail_hint= 2131299388;
    public static final int share_sdk_copy_success_hint= 2131299389;
    public static final int share_sdk_email= 2131299390;
    public static final int share_sdk_failure= 2131299391;
    public static final int share_sdk_finish= 2131299392;
    public static final int share_sdk_more_info_button_text= 2131299393;
    public static final int share_sdk_none= 2131299394;
    public static final int share_sdk_param_error= 2131299395;
    public static final int share_sdk_qq= 2131299396;
    public static final int share_sdk_qzone= 2131299397;
    public static final int share_sdk_select_enail_send= 2131299398;
    public static final int share_sdk_sina= 2131299399;
    public static final int share_sdk_sms= 2131299400;
    public static final int share_sdk_success= 2131299401;
    public static final int share_sdk_tencent= 2131299402;
    public static final int share_sdk_wechat= 2131299403;
    public static final int share_sdk_wechat_friend= 2131299404;
    public static final int share_sdk_weixin_friend_line_not_support_tip= 2131299405;
    public static final int share_sdk_where= 2131299406;
    public static final int share_title= 2131299407;
    public static final int share_to_weibo= 2131299408;
    public static final int share_to_weixin= 2131299409;
    public static final int share_to_weixin_content= 2131299410;
    public static final int share_to_weixin_title;
    public static final int shopping_cart_edit_name= 2131299412;
    public static final int shopping_cart_edit_price= 2131299413;
    public static final int shopping_cart_product_name= 2131299414;
    public static final int shoppingcart_manage_title= 2131299415;
    public static final int shoppingcart_manager= 2131299416;
    public static final int short_birthday_label= 2131299417;
    public static final int short_postcode_label_hint= 2131299418;
    public static final int show_homepage_tip= 2131299419;
    public static final int show_hotel_pic= 2131299420;
    public static final int show_pic= 2131299421;
    public static final int show_shark_tip= 2131299422;
    public static final int showboard_arrive= 2131299423;
    public static final int showboard_attention_cancel_content= 2131299424;
    public static final int showboard_attention_cancel_failed= 2131299425;
    public static final int showboard_attention_failed= 2131299426;
    public static final int showboard_attention_hasadd= 2131299427;
    public static final int showboard_attention_tip= 2131299428;
    /**
     * Longer names that share a prefix follow the shorter one. showboard_attention_tip
     * (2131299428) comes before showboard_attention_tip_five (2131299429) and
     * showboard_attention_tip_zero (2131299430).
     */
    public static final int showboard_attention_tip_five= 2131299429;
    public static final int showboard_attention_tip_zero= 2131299430;
    public static final int showboard_attention_too_more= 2131299431;
    public static final int showboard_date= 2131299432;
    public static final int showboard_depart= 2131299433;
    public static final int showboard_detail_tip= 2131299434;
    public static final int showboard_detail_tip2= 2131299435;
    public static final int showboard_dialog_title= 2131299436;
    public static final int showboard_flight_id= 2131299437;
    public static final int showboard_flight_id_hint= 2131299438;
    public static final int showboard_flow_label= 2131299439;
    public static final int showboard_forward_info= 2131299440;
    public static final int showboard_forward_label= 2131299441;
    public static final int showboard_has_focus= 2131299442;
    public static final int showboard_know= 2131299443;
    public static final int showboard_list_plan= 2131299444;
    public static final int showboard_list_real= 2131299445;
    public static final int showboard_list_tip= 2131299446;
    public static final int showboard_message_list_title= 2131299447;
    public static final int showboard_miss_click= 2131299448;
    public static final int showboard_neighbor= 2131299449;
    public static final int showboard_neighbor_tip= 2131299450;
    public static final int showboard_noattention_tip= 2131299451;
    public static final int showboard_perflight_info= 2131299452;
    public static final int showboard_plan= 2131299453;
    public static final int showboard_plan_to_arrive= 2131299454;
    public static final int showboard_queue_error= 2131299455;
    public static final int showboard_real= 2131299456;
    public static final int showboard_refresh_error= 2131299457;
    public static final int showboard_search= 2131299458;
    public static final int showboard_sites= 2131299459;
    public static final int showboard_state= 2131299460;
    public static final int showboard_title= 2131299461;
    public static final int sieve_flight_select= 2131299462;
    public static final int sieve_global_select= 2131299463;
    public static final int sieve_hotel_select= 2131299464;
    public static final int sieve_travel_select= 2131299465;
    public static final int single_trip_label= 2131299466;
    public static final int sit_version;
    public static final int smartchoice_nocancel_tip= 2131299468;
    public static final int smoke_room_label= 2131299469;
    public static final int sms_confirm= 2131299470;
    public static final int sms_get_verify_code= 2131299471;
    public static final int sms_title_retry= 2131299472;
    public static final int sound= 2131299473;
    public static final int source_of_ticket= 2131299474;
    public static final int special_remark= 2131299475;
    public static final int special_remark_title= 2131299476;
    public static final int special_require= 2131299477;
    public static final int special_requirement_label= 2131299478;
    public static final int special_tag= 2131299479;
    public static final int special_tip= 2131299480;
    public static final int spinner_title_air_new= 2131299481;
    public static final int spinner_title_class= 2131299482;
    public static final int square_meter= 2131299483;
    public static final int sreach_distance= 2131299484;
    public static final int standard_price_pre= 2131299485;
    /**
     * star, star2, star3, star4 and star5 currently hold consecutive values from 2131299486 to
     * 2131299490. That holds only while no name sorts between them. Any arithmetic on star to
     * reach the others depends on that order staying unchanged.
     */
    public static final int star= 2131299486;
    public static final int star2= 2131299487;
    public static final int star3= 2131299488;
    public static final int star4= 2131299489;
    public static final int star5= 2131299490;
    public static final int star_price= 2131299491;
    public static final int star_price_select= 2131299492;
    public static final int start= 2131299493;
    public static final int start_service_label= 2131299494;
    public static final int start_service_tip= 2131299495;
    public static final int start_shark= 2131299496;
    public static final int startup_process= 2131299497;
    public static final int state_label= 2131299498;
    public static final int stop= 2131299499;
    public static final int stop_info_title= 2131299500;
    public static final int stop_times= 2131299501;
    public static final int submit= 2131299502;
    public static final int submit_register= 2131299503;
    public static final int summary_mtings= 2131299504;
    public static final int support_over_sea_credit= 2131299505;
    public static final int support_ticket= 2131299506;
    public static final int sure_delete;
    public static final int suspension_points= 2131299508;
    public static final int symbol_kilo_meter= 2131299509;
    public static final int symbol_line= 2131299510;
    public static final int symbol_meter= 2131299511;
    public static final int symbol_solidus= 2131299512;
    public static final int symbol_time= 2131299513;
    /**
     * system_Lat and system_Lng sort ahead of system_baffle_ipset because uppercase 'L' is a lower
     * byte than lowercase 'b'.
     */
    public static final int system_Lat= 2131299514;
    public static final int system_Lng= 2131299515;
    public static final int system_baffle_ipset= 2131299516;
    public static final int system_baffle_port= 2131299517;
    public static final int system_cardfalse= 2131299518;
    public static final int system_cardtrue= 2131299519;
    public static final int system_creditcardset= 2131299520;
    public static final int system_current_address= 2131299521;
    public static final int system_current_baffle_address= 2131299522;
    public static final int system_current_payment_address= 2131299523;
    public static final int system_develop= 2131299524;
    public static final int system_developiphint;
    public static final int system_fortress= 2131299526;
    public static final int system_fortress_ip_hint;
    public static final int system_fortress_port_hint;
    public static final int system_hybriddowurl_default= 2131299529;
    public static final int system_hybriddowurl_ipset= 2131299530;
    public static final int system_ipset= 2131299531;
    public static final int system_ipsethint= 2131299532;
    public static final int system_mcc= 2131299533;
    public static final int system_payment_ipset= 2131299534;
    public static final int system_payment_portset= 2131299535;
    public static final int system_porthint;
    public static final int system_portset= 2131299537;
    public static final int system_portsethint= 2131299538;
    public static final int system_product= 2131299539;
    public static final int system_productiphint;
    public static final int system_push_enable_log= 2131299541;
    public static final int system_push_ip= 2131299542;
    public static final int system_push_port= 2131299543;
    public static final int system_recproduct= 2131299544;
    public static final int system_set_title;
    public static final int system_submit_setting= 2131299546;
    public static final int system_test= 2131299547;
    public static final int system_testiphint;
    public static final int system_tip;
    public static final int system_update_push_server= 2131299550;
    public static final int systemrunenvironmentset= 2131299551;
    public static final int t_to_img= 2131299552;
    public static final int tab_title_round= 2131299553;
    public static final int tab_title_single= 2131299554;
    public static final int table_title_from_time= 2131299555;
    public static final int table_title_name= 2131299556;
    public static final int table_title_number= 2131299557;
    public static final int table_title_reach_time= 2131299558;
    public static final int table_title_stay_distance= 2131299559;
    public static final int table_title_stay_time= 2131299560;
    public static final int table_title_to_time= 2131299561;
    public static final int take_off_date= 2131299562;
    public static final int telephone_cannot_empty= 2131299563;
    public static final int telnumber_type_global= 2131299564;
    /**
     * The order compares characters, not numbers. test_10_digits and test_10_words come before
     * test_4_words because '1' sorts before '4', even though 10 is larger than 4.
     */
    public static final int test_10_digits= 2131299565;
    /**
     * test_10_words comes after test_10_digits because 'w' follows 'd'. The two stay one apart:
     * 2131299566 and 2131299565.
     */
    public static final int test_10_words= 2131299566;
    public static final int test_4_words= 2131299567;
    public static final int test_long_words= 2131299568;
    public static final int the= 2131299569;
    public static final int ticket_account= 2131299570;
    public static final int ticket_account_remarks= 2131299571;
    public static final int ticket_account_remarks_value= 2131299572;
    public static final int ticket_answer_num= 2131299573;
    public static final int ticket_balance_money= 2131299574;
    public static final int ticket_buyed= 2131299575;
    public static final int ticket_cancel_no= 2131299576;
    public static final int ticket_cancel_yes= 2131299577;
    public static final int ticket_canceling= 2131299578;
    public static final int ticket_count= 2131299579;
    public static final int ticket_dest_info= 2131299580;
    public static final int ticket_detail_book_now= 2131299581;
    public static final int ticket_detail_comment_loading= 2131299582;
    public static final int ticket_detail_comment_nodata= 2131299583;
    public static final int ticket_detail_comment_title= 2131299584;
    public static final int ticket_detail_contract= 2131299585;
    public static final int ticket_detail_ctrip_price= 2131299586;
    public static final int ticket_detail_explain= 2131299587;
    public static final int ticket_detail_fee_explain= 2131299588;
    public static final int ticket_detail_hotel_show_allroom= 2131299589;
    public static final int ticket_detail_market_price= 2131299590;
    public static final int ticket_detail_preferential= 2131299591;
    public static final int ticket_detail_product_info= 2131299592;
    public static final int ticket_detail_product_intro= 2131299593;
    public static final int ticket_detail_qa_title= 2131299594;
    public static final int ticket_detail_real_price= 2131299595;
    public static final int ticket_detail_select_empty= 2131299596;
    public static final int ticket_detail_showall= 2131299597;
    public static final int ticket_invoice_amount= 2131299598;
    public static final int ticket_invoice_header= 2131299599;
    public static final int ticket_item_consume_day= 2131299600;
    public static final int ticket_item_detail= 2131299601;
    public static final int ticket_limit= 2131299602;
    public static final int ticket_list_nodata_warning= 2131299603;
    public static final int ticket_network_call= 2131299604;
    public static final int ticket_number= 2131299605;
    public static final int ticket_only_sale= 2131299606;
    public static final int ticket_order_alert= 2131299607;
    public static final int ticket_order_all= 2131299608;
    public static final int ticket_order_all_refund= 2131299609;
    public static final int ticket_order_amount= 2131299610;
    public static final int ticket_order_cancel= 2131299611;
    public static final int ticket_order_cancel_order= 2131299612;
    public static final int ticket_order_cancel_order2= 2131299613;
    public static final int ticket_order_check_data_tips= 2131299614;
    public static final int ticket_order_check_person_tips= 2131299615;
    public static final int ticket_order_confirm= 2131299616;
    public static final int ticket_order_contact_phone= 2131299617;
    public static final int ticket_order_date= 2131299618;
    public static final int ticket_order_deal= 2131299619;
    public static final int ticket_order_detail_addr= 2131299620;
    public static final int ticket_order_detail_amount= 2131299621;
    public static final int ticket_order_detail_apply= 2131299622;
    public static final int ticket_order_detail_bookdate= 2131299623;
    public static final int ticket_order_detail_canceled= 2131299624;
    public static final int ticket_order_detail_cantuns= 2131299625;
    public static final int ticket_order_detail_cashback= 2131299626;
    public static final int ticket_order_detail_date= 2131299627;
    public static final int ticket_order_detail_exchange= 2131299628;
    public static final int ticket_order_detail_id= 2131299629;
    public static final int ticket_order_detail_iden_no= 2131299630;
    public static final int ticket_order_detail_phone= 2131299631;
    public static final int ticket_order_detail_resub= 2131299632;
    public static final int ticket_order_detail_send_cancel= 2131299633;
    public static final int ticket_order_detail_send_unsubs= 2131299634;
    public static final int ticket_order_detail_status= 2131299635;
    public static final int ticket_order_detail_tel= 2131299636;
    public static final int ticket_order_detail_time= 2131299637;
    public static final int ticket_order_detail_title= 2131299638;
    public static final int ticket_order_detail_traveller= 2131299639;
    public static final int ticket_order_detail_unsubscried= 2131299640;
    public static final int ticket_order_eamil_invaid= 2131299641;
    public static final int ticket_order_email_hint= 2131299642;
    public static final int ticket_order_email_text= 2131299643;
    public static final int ticket_order_id= 2131299644;
    public static final int ticket_order_idcard_name_invaid= 2131299645;
    public static final int ticket_order_invoice_tips= 2131299646;
    public static final int ticket_order_management= 2131299647;
    public static final int ticket_order_offer= 2131299648;
    public static final int ticket_order_pay= 2131299649;
    public static final int ticket_order_phone_absent= 2131299650;
    public static final int ticket_order_phone_hint= 2131299651;
    public static final int ticket_order_phone_invaid= 2131299652;
    public static final int ticket_order_phonenumber= 2131299653;
    public static final int ticket_order_querying= 2131299654;
    public static final int ticket_order_refund= 2131299655;
    public static final int ticket_order_result_login= 2131299656;
    public static final int ticket_order_result_phone_absent= 2131299657;
    public static final int ticket_order_result_phone_error= 2131299658;
    public static final int ticket_order_result_reg= 2131299659;
    public static final int ticket_order_result_reging= 2131299660;
    public static final int ticket_order_select_date= 2131299661;
    public static final int ticket_order_select_person= 2131299662;
    public static final int ticket_order_submit= 2131299663;
    public static final int ticket_order_submit_cash= 2131299664;
    public static final int ticket_order_submit_credit= 2131299665;
    public static final int ticket_order_submitting= 2131299666;
    public static final int ticket_order_traveller= 2131299667;
    public static final int ticket_order_unsubscrib_order= 2131299668;
    public static final int ticket_order_use_date= 2131299669;
    public static final int ticket_pay_mode= 2131299670;
    public static final int ticket_post_address= 2131299671;
    public static final int ticket_price= 2131299672;
    public static final int ticket_qr_busy= 2131299673;
    public static final int ticket_qr_count= 2131299674;
    public static final int ticket_qr_date= 2131299675;
    public static final int ticket_qr_exchange= 2131299676;
    public static final int ticket_qr_net_error= 2131299677;
    public static final int ticket_qr_share= 2131299678;
    public static final int ticket_reduce_price= 2131299679;
    public static final int ticket_send_fail= 2131299680;
    public static final int ticket_send_ok= 2131299681;
    public static final int ticket_temp_info= 2131299682;
    public static final int ticket_title= 2131299683;
    public static final int ticket_type_label= 2131299684;
    public static final int ticket_unsubscrib_no= 2131299685;
    public static final int ticket_unsubscrib_yes= 2131299686;
    public static final int ticket_unsubscring= 2131299687;
    public static final int ticket_voice_word= 2131299688;
    public static final int tiket_order_invoice_title_hint= 2131299689;
    public static final int time= 2131299690;
    public static final int tip_label= 2131299691;
    /**
     * tip_label_2 follows tip_label directly, one value higher at 2131299692. A shorter name that
     * is a prefix of another always sorts first here.
     */
    public static final int tip_label_2= 2131299692;
    public static final int title_about_ctrip= 2131299693;
    public static final int title_account_bind= 2131299694;
    public static final int title_activity_file_browser= 2131299695;
    public static final int title_add_check_in= 2131299696;
    public static final int title_add_contactor= 2131299697;
    public static final int title_add_flight_focus= 2131299698;
    public static final int title_add_passenger;
    public static final int title_add_passenger_or_check_in;
    public static final int title_add_person_ticket= 2131299701;
    public static final int title_add_receiver= 2131299702;
    public static final int title_add_traveller= 2131299703;
    public static final int title_add_vacation_traveller= 2131299704;
    public static final int title_add_vacation_traveller_title= 2131299705;
    public static final int title_address_manager;
    public static final int title_alert;
    public static final int title_bar_text_airport_get= 2131299708;
    /**
     * title_calendar_checkin (2131299709) and title_calendar_checkout (2131299710) differ only
     * from the seventh letter of their last word. Their values are adjacent because no other name
     * sorts between them.
     */
    public static final int title_calendar_checkin= 2131299709;
    public static final int title_calendar_checkout= 2131299710;
    public static final int title_canton_chooser= 2131299711;
    public static final int title_choose_vacation_traveller= 2131299712;
    public static final int title_city_chooser= 2131299713;
    public static final int title_city_select= 2131299714;
    public static final int title_craft_type_select= 2131299715;
    public static final int title_delete_person_ticket= 2131299716;
    public static final int title_dispatch= 2131299717;
    public static final int title_edit_contactor= 2131299718;
    public static final int title_edit_passenger;
    public static final int title_edit_passenger_or_check_in;
    public static final int title_edit_person_ticket= 2131299721;
    public static final int title_edit_train_receiver= 2131299722;
    public static final int title_edit_vacation_traveller= 2131299723;
    public static final int title_edit_vacation_traveller_title= 2131299724;
    public static final int title_filght_credit_card= 2131299725;
    public static final int title_filght_depart_list= 2131299726;
    public static final int title_filght_detail= 2131299727;
    public static final int title_filght_dispatch= 2131299728;
    public static final int title_filght_list= 2131299729;
    public static final int title_filght_order_confirm= 2131299730;
    public static final int title_filght_order_detail= 2131299731;
    public static final int title_filght_order_result= 2131299732;
    public static final int title_filght_return_list= 2131299733;
    public static final int title_flight_filtering= 2131299734;
    public static final int title_flight_status= 2131299735;
    public static final int title_get_password= 2131299736;
    public static final int title_hotel_area= 2131299737;
    public static final int title_hotel_flitering= 2131299738;
    public static final int title_hotel_list= 2131299739;
    public static final int title_hotel_order_detail= 2131299740;
    public static final int title_hotel_order_result= 2131299741;
    public static final int title_login= 2131299742;
    public static final int title_login_btn= 2131299743;
    public static final int title_new_passenger= 2131299744;
    public static final int title_no_content= 2131299745;
    public static final int title_notice= 2131299746;
    public static final int title_notice2= 2131299747;
    public static final int title_order= 2131299748;
    public static final int title_post_address= 2131299749;
    public static final int title_province_chooser= 2131299750;
    public static final int title_regist= 2131299751;
    public static final int title_select_check_in= 2131299752;
    public static final int title_select_flight_contactor= 2131299753;
    public static final int title_select_flight_passenger= 2131299754;
    public static final int title_select_ticket_passenger= 2131299755;
    public static final int title_select_train_contactor= 2131299756;
    /**
     * This is the highest value in the class, 2131299757. It is 439 above
     * selectTotalIncrementList, matching the 439 lines between the two fields.
     */
    public static final int title_send_add= 2131299757;
  }
}
