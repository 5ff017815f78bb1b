package ctrip.business;

/**
 * Holds only compile-time int constants, grouped by kind in nested classes. Because each is a
 * static final int set from a literal, Java copies the value into every class that reads it, so a
 * changed value reaches callers only after they are recompiled. The constants also work as switch
 * case labels.
 */
public final class ResourceIds {

    /** Animation resource ids. */
    public static final class Anim {
        /**
         * Values run one apart in alphabetical order of the names. This first entry is 2130968576
         * and the last, train_push_up_in, is 2130968663, which is 87 higher and covers 88 entries.
         * No two names share a value, so an id maps back to exactly one name. Adding a name in
         * sort order would push every later value up by one to keep the run unbroken.
         */
        public static final int common_anim_accelerate = 2130968576;
        public static final int common_anim_dialog_alpha_in = 2130968577;
        public static final int common_anim_dialog_alpha_out = 2130968578;
        public static final int common_anim_dialog_exit_from_bottom = 2130968579;
        public static final int common_anim_dialog_exit_from_left = 2130968580;
        public static final int common_anim_dialog_exit_from_right = 2130968581;
        public static final int common_anim_dialog_hide = 2130968582;
        public static final int common_anim_dialog_in_from_bottom = 2130968583;
        public static final int common_anim_dialog_in_from_left = 2130968584;
        public static final int common_anim_dialog_in_from_right = 2130968585;
        public static final int common_anim_dialog_show = 2130968586;
        public static final int common_anim_fragment_bottom_in = 2130968587;
        public static final int common_anim_fragment_close_in = 2130968588;
        public static final int common_anim_fragment_close_out = 2130968589;
        public static final int common_anim_fragment_in = 2130968590;
        public static final int common_anim_fragment_out = 2130968591;
        public static final int common_anim_home_tab_voice_alpha = 2130968592;
        public static final int common_anim_identify_dialog_anim = 2130968593;
        public static final int common_anim_interpolator = 2130968594;
        public static final int common_anim_interpolator_fragment = 2130968595;
        public static final int common_anim_loading = 2130968596;
        public static final int common_anim_route_gallery_in = 2130968597;
        public static final int common_anim_route_gallery_out = 2130968598;
        public static final int common_anim_seat_pop_close = 2130968599;
        public static final int common_anim_seat_pop_open = 2130968600;
        public static final int common_anim_selfservice_routeintro_dialog_close = 2130968601;
        public static final int common_anim_shing = 2130968602;
        public static final int common_anim_sidebar_hidden = 2130968603;
        public static final int common_anim_sidebar_show = 2130968604;
        public static final int common_anim_splash_in = 2130968605;
        public static final int common_anim_splash_out = 2130968606;
        public static final int common_anim_top_to_bottom_slide = 2130968607;
        public static final int common_anim_userful_in = 2130968608;
        public static final int common_anim_view_appear_from_bottom = 2130968609;
        public static final int common_anim_view_exit_from_bottom = 2130968610;
        public static final int common_anim_voice_circle = 2130968611;
        public static final int common_anim_window_close_in = 2130968612;
        public static final int common_anim_window_close_in_solid = 2130968613;
        public static final int common_anim_window_close_out = 2130968614;
        public static final int common_anim_window_in = 2130968615;
        public static final int common_anim_window_out = 2130968616;
        public static final int common_anim_window_out_solid = 2130968617;
        /**
         * This follows the last common_anim_ entry only because names are sorted alphabetically.
         * Grouping by meaning here would break the one-apart sequence.
         */
        public static final int common_appear = 2130968618;
        public static final int common_close_from_left = 2130968619;
        public static final int common_close_to_right = 2130968620;
        public static final int common_ctripwidget_frame_alpha = 2130968621;
        public static final int common_ctripwidget_frame_layoutanim = 2130968622;
        public static final int common_disappear = 2130968623;
        public static final int common_down = 2130968624;
        public static final int common_fade_in = 2130968625;
        public static final int common_fade_out = 2130968626;
        public static final int common_filter_dialog_fade_in = 2130968627;
        public static final int common_filter_dialog_fade_out = 2130968628;
        public static final int common_gs_itelist_push_down_in = 2130968629;
        public static final int common_gs_itelist_push_up_out = 2130968630;
        public static final int common_hotel_popwindow_in = 2130968631;
        public static final int common_hotel_popwindow_out = 2130968632;
        public static final int common_in_from_top = 2130968633;
        public static final int common_left = 2130968634;
        public static final int common_newfunction_activity_fade = 2130968635;
        public static final int common_newfunction_activity_hide = 2130968636;
        public static final int common_newfunction_activity_keep = 2130968637;
        public static final int common_open_from_right = 2130968638;
        public static final int common_open_to_left = 2130968639;
        public static final int common_out_to_top = 2130968640;
        public static final int common_prefer_fragment_in = 2130968641;
        public static final int common_push_down_in = 2130968642;
        public static final int common_push_down_out = 2130968643;
        public static final int common_push_up_in = 2130968644;
        public static final int common_push_up_out = 2130968645;
        public static final int common_slide_in_from_bottom = 2130968646;
        public static final int common_slide_in_from_top = 2130968647;
        public static final int common_slide_out_to_bottom = 2130968648;
        public static final int common_slide_out_to_top = 2130968649;
        public static final int common_splash_service_out = 2130968650;
        public static final int common_travel_fade_in = 2130968651;
        public static final int common_travel_fade_out = 2130968652;
        public static final int common_travel_poi_pop_windows_enter = 2130968653;
        public static final int common_travel_poi_pop_windows_exit = 2130968654;
        /**
         * The common_ prefix ends here. Entries with other prefixes continue the same count
         * without a gap: common_travel_poi_pop_windows_exit is 2130968654 and this one is
         * 2130968655.
         */
        public static final int cts_dialog_fade_in = 2130968655;
        public static final int cts_dialog_fade_out = 2130968656;
        public static final int cts_order_dialog_fade_in = 2130968657;
        public static final int share_sdk_push_enter = 2130968658;
        public static final int share_sdk_push_exit = 2130968659;
        public static final int train_push_down_out = 2130968660;
        public static final int train_push_top_in = 2130968661;
        public static final int train_push_top_out = 2130968662;
        public static final int train_push_up_in = 2130968663;
    }
}
