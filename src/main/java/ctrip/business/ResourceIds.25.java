package ctrip.business;

/**
 * Holder for int identifiers grouped by kind; it is final and has only static members, so it is
 * never subclassed and is used only through its nested classes.
 */
public final class ResourceIds {

    /**
     * Fields are listed in name order, not value order, so a field's position says nothing about
     * its number.
     */
    public static final class ViewIds {

        /**
         * Each field with a constant initializer is a compile-time constant, so Java copies its
         * value into every class that reads it when that class is compiled. After changing a value
         * here, recompile every user, or old copies of the number stay in use.
         */
        public static final int v59p2map = 2131625701;
        public static final int v59p2bubble03 = 2131625705;
        public static final int v59p2bubble04 = 2131625706;
        public static final int v59p2text02 = 2131625700;
        public static final int v59p3earth = 2131625708;
        public static final int v59p3text03 = 2131625707;
        public static final int v59p3food01 = 2131625709;
        public static final int v59p3food02 = 2131625710;
        /**
         * food03 holds a larger number (…712) than food04 (…711); the suffixes do not follow the
         * numeric order.
         */
        public static final int v59p3food03 = 2131625712;
        public static final int v59p3food04 = 2131625711;
        public static final int v59p4car02 = 2131625716;
        public static final int v59p4mobile = 2131625715;
        public static final int v59p4road = 2131625714;
        public static final int v59p4text04 = 2131625713;
        /**
         * Fields declared without an initializer are not compile-time constants. They are read at
         * run time instead of being copied into callers, and they cannot be used as switch case
         * labels, unlike the initialized fields around them.
         */
        public static final int v614p1;
        public static final int v614p2;
        public static final int v614p3;
        public static final int vaArrange;
        public static final int vaDates;
        /**
         * va_price and vaPrice are two separate fields; only the underscore tells them apart.
         */
        public static final int va_price;
        public static final int vaPrice;
        public static final int vactionimage_scroll_framelayout = 2131626540;
        public static final int vacation_addition_tip2 = 2131625112;
        public static final int vacation_comment_product_name = 2131626264;
        public static final int vacation_comments_listview = 2131626266;
        public static final int vacation_detail_image_scrollview = 2131626268;
        public static final int vacation_detail_image_titlebar = 2131626267;
        public static final int vacation_gallery_gridview = 2131626269;
        public static final int vacation_order_detail_btn = 2131625223;
        public static final int vacation_order_result_text = 2131625221;
        public static final int vacation_order_result_titlebar = 2131625220;
        public static final int vacation_ques_anw_product_name = 2131624939;
        public static final int vaction_detail_imagescroll = 2131626541;
        public static final int vaction_detail_survey_pager = 2131626368;
        public static final int vaction_detail_titlebar = 2131626538;
        public static final int vaction_viewflowindic = 2131626542;
        public static final int valued_overview = 2131624772;
        public static final int vendor_authorize_info = 2131625487;
        public static final int vendor_icon_logo_info_container = 2131625485;
        public static final int vendor_image = 2131625486;
        public static final int version_tv;
        public static final int viewflow;
        public static final int viewflowindic;
        public static final int view_stub = 2131626543;
        public static final int viewspot_addres_txt = 2131626559;
        public static final int viewspot_address_title = 2131626558;
        public static final int viewspot_open_title = 2131626556;
        public static final int viewspot_opentime_txt = 2131626557;
        public static final int viewspot_telephone_title = 2131626561;
        public static final int viewspot_telephone_txt = 2131626563;
        public static final int visa_data_info = 2131624985;
        public static final int visa_data_title = 2131626141;
        public static final int visa_detail_info_list = 2131624982;
        public static final int visa_header_view = 2131624984;
        public static final int visa_info_partlayout = 2131624983;
        public static final int visa_intro = 2131624976;
        public static final int visa_proxy_intro = 2131626140;
        public static final int voice_info = 2131626311;
        public static final int voice_iv_local = 2131625383;
        public static final int voice_word = 2131625021;
        public static final int waitlayuotlayout = 2131626553;
        public static final int web_view = 2131624197;
        public static final int webdavServer;
        public static final int webview;
        public static final int weekend_addition_tip2 = 2131626393;
        public static final int weekend_attractions_add_ticket_layout = 2131626486;
        public static final int weekend_attractions_address_layout = 2131626489;
        public static final int weekend_attractions_number = 2131626526;
        public static final int weekend_attractions_opening_time = 2131626487;
        public static final int weekend_attractions_opening_time_divider = 2131626488;
        public static final int weekend_book_label = 2131625018;
        public static final int weekend_bookexplain = 2131625019;
        public static final int weekend_checkin_date_infobar = 2131624990;
        public static final int weekend_confirm_partlayout = 2131624988;
        public static final int weekend_confirm_title = 2131624986;
        public static final int weekend_dispatch_diliver = 2131625016;
        public static final int weekend_hotel_name = 2131624989;
        public static final int weekend_insurance_count = 2131626391;
        public static final int weekend_insurance_date = 2131626389;
        public static final int weekend_insurance_infobar = 2131625001;
        public static final int weekend_invoiceTitle = 2131626397;
        public static final int weekend_invoice_detail_bar = 2131626398;
        public static final int weekend_invoice_layout = 2131626396;
        public static final int weekend_invoice_swtichbar = 2131626395;
        public static final int weekend_invoice_titleview = 2131626394;
        public static final int weekend_next = 2131625007;
        public static final int weekend_order_contact_layout = 2131625012;
        public static final int weekend_order_contact_phone = 2131625014;
        public static final int weekend_order_detail_invoice_delivery_layout = 2131626525;
        public static final int weekend_order_detail_invoice_layout = 2131626523;
        public static final int weekend_order_detail_loadinglayout = 2131626495;
        public static final int weekend_order_detail_scroll = 2131626496;
        public static final int weekend_order_detail_title = 2131626494;
        public static final int weekend_order_dispatch_infobar = 2131625017;
        public static final int weekend_order_info_layout = 2131626402;
        public static final int weekend_order_invoice_infobar = 2131625015;
        public static final int weekend_order_name_text = 2131626404;
        public static final int weekend_order_num_text = 2131626405;
        public static final int weekend_order_partlayout = 2131625008;
        public static final int weekend_order_relativebutton = 2131625013;
        public static final int weekend_order_result_titlebar = 2131626399;
        public static final int weekend_order_submit_view = 2131625003;
        public static final int weekend_order_title = 2131625002;
        public static final int weekend_otherlist = 2131624999;
        public static final int weekend_otherlist_title = 2131624998;
        public static final int weekend_passenger_list_content = 2131625010;
        public static final int weekend_passenger_titme = 2131625009;
        public static final int weekend_price_explain = 2131625004;
        public static final int weekend_room_count_infobar = 2131624991;
        public static final int weekend_room_special_infobar = 2131624993;
        public static final int weekend_room_special_infobar_devider = 2131624992;
        public static final int weekend_submit_view = 2131624987;
        public static final int weekend_ticket_buy_count = 2131626530;
        public static final int weekend_ticket_name = 2131626528;
        public static final int weekend_ticket_qr = 2131626527;
        public static final int weekend_ticket_title = 2131624994;
        public static final int weekend_ticket_use_date = 2131626529;
        public static final int weekend_tv_tip = 2131626392;
        public static final int weekend_unreg_layout = 2131626406;
        public static final int weenend_spots_comments_listview = 2131626388;
        public static final int weibo_image_loading = 2131624206;
        public static final int weibo_image_thumb = 2131624205;
        public static final int weibo_info_preview = 2131624204;
        public static final int weibo_input_content = 2131624203;
        public static final int weibo_input_content_num = 2131624207;
        public static final int weibo_title_view = 2131624202;
        public static final int wenan_layout = 2131625573;
        public static final int wheel_picker_text;
        public static final int wheelday;
        public static final int wheelmonth;
        public static final int wheelyear;
        public static final int widget_search_logo = 2131626591;
        public static final int widget_search_panel;
        public static final int wifi_icon = 2131625434;
        public static final int wise_list_show_text = 2131626584;
        public static final int wrap_content = 2131624015;
        public static final int wx_wake_up_call_out;
        public static final int xuzhi_lable = 2131624764;
        public static final int xuzhi_txt = 2131624765;
        /**
         * xxxx and xxxx1 are separate fields with different values; use them by name exactly as
         * written.
         */
        public static final int xxxx = 2131625260;
        public static final int xxxx1 = 2131625274;
        public static final int year;
        public static final int year_area = 2131626665;
        public static final int year_down_btn = 2131626668;
        public static final int year_text = 2131626667;
        public static final int year_up_btn = 2131626666;
        public static final int yhqbar = 2131625557;
        public static final int youhui_info = 2131624964;
        public static final int zhifanroomtext = 2131625571;
    }

}
