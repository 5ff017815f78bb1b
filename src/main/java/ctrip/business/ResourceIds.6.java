package ctrip.business;

/**
 * Holder for integer ids that other code reads as static constants. Each initialised field is a
 * compile-time constant, so Java copies its value into every class that reads it. Changing a
 * number here reaches those readers only once they are recompiled too.
 */
public final class ResourceIds {

    /**
     * A static nested class, so its fields are read as ResourceIds.StyleIds.name without any outer
     * instance. Names are in strict character-code order: digits, then upper case, then
     * underscore, then lower case. Each listed name takes the next id in sequence, so an id
     * depends on the name's position in the list.
     */
    public static final class StyleIds {
        /**
         * First and lowest id in the list. Every later line is exactly one higher than the line
         * before it.
         */
        public static final int text_15_12af19 = 2131166008;
        /**
         * A name that extends an earlier name sorts straight after it. So this one follows
         * text_15_12af19, and its id is 2131166008 + 1 = 2131166009.
         */
        public static final int text_15_12af19_sdw = 2131166009;
        public static final int text_15_1490c5;
        public static final int text_15_1491c5 = 2131166011;
        public static final int text_15_1491cf = 2131166012;
        public static final int text_15_25b5ff_b = 2131166013;
        public static final int text_15_262626 = 2131166014;
        public static final int text_15_272727 = 2131166015;
        public static final int text_15_2b2b2b = 2131166016;
        public static final int text_15_333333;
        public static final int text_15_333333_a80 = 2131166018;
        public static final int text_15_333333_b = 2131166019;
        public static final int text_15_333a40 = 2131166020;
        public static final int text_15_3f85ac = 2131166021;
        public static final int text_15_409dc9 = 2131166022;
        public static final int text_15_434343 = 2131166023;
        public static final int text_15_4597f5 = 2131166024;
        public static final int text_15_464646 = 2131166025;
        public static final int text_15_4b4b4b_b = 2131166026;
        public static final int text_15_4c566c = 2131166027;
        public static final int text_15_4c566c_sdw = 2131166028;
        public static final int text_15_4e5f71 = 2131166029;
        public static final int text_15_4e5f71_b = 2131166030;
        public static final int text_15_515c68 = 2131166031;
        public static final int text_15_515c68_tab = 2131166032;
        public static final int text_15_525252 = 2131166033;
        public static final int text_15_555555 = 2131166034;
        public static final int text_15_555555_sdw = 2131166035;
        public static final int text_15_555759;
        public static final int text_15_555759_b = 2131166037;
        public static final int text_15_555759_tab;
        public static final int text_15_555759_tab_flight = 2131166039;
        public static final int text_15_555759_tab_flight_2 = 2131166040;
        public static final int text_15_585858 = 2131166041;
        public static final int text_15_606b7a = 2131166042;
        public static final int text_15_656565 = 2131166043;
        public static final int text_15_656565_sdw = 2131166044;
        public static final int text_15_66000000 = 2131166045;
        public static final int text_15_666666 = 2131166046;
        public static final int text_15_666666_b = 2131166047;
        public static final int text_15_666666_sdw = 2131166048;
        public static final int text_15_666c7a_sdw = 2131166049;
        public static final int text_15_686868 = 2131166050;
        public static final int text_15_727e87 = 2131166051;
        public static final int text_15_747474 = 2131166052;
        public static final int text_15_777777 = 2131166053;
        public static final int text_15_778799 = 2131166054;
        public static final int text_15_79808d = 2131166055;
        public static final int text_15_79808d_sdw = 2131166056;
        public static final int text_15_888888 = 2131166057;
        public static final int text_15_898989 = 2131166058;
        public static final int text_15_8a8a8a = 2131166059;
        public static final int text_15_8d8d8d = 2131166060;
        public static final int text_15_8e734d = 2131166061;
        public static final int text_15_8e8e8e = 2131166062;
        public static final int text_15_8fc9ff = 2131166063;
        public static final int text_15_90c9ff = 2131166064;
        public static final int text_15_93a1b6 = 2131166065;
        public static final int text_15_97c6ca = 2131166066;
        public static final int text_15_99000000 = 2131166067;
        public static final int text_15_999999 = 2131166068;
        public static final int text_15_999999_b = 2131166069;
        public static final int text_15_9a9997 = 2131166070;
        /**
         * Java names are case-sensitive, so this field and text_15_cc000000 are two separate
         * constants with two ids. Upper-case letters sort before lower case, so this one is
         * 2131166071 and the lower-case one further down is 2131166080. Code that mixes them up
         * compiles fine but gets the other id.
         */
        public static final int text_15_CC000000 = 2131166071;
        /**
         * Same case rule as above. This id is 2131166072, and text_15_ccffffff is 2131166082.
         */
        public static final int text_15_CCFFFFFF = 2131166072;
        public static final int text_15_CCFFFFFF_B = 2131166073;
        public static final int text_15_b2b2b2 = 2131166074;
        public static final int text_15_bc5317_sdw = 2131166075;
        public static final int text_15_bcbcbc = 2131166076;
        public static final int text_15_black;
        public static final int text_15_black_b = 2131166078;
        public static final int text_15_black_sdw = 2131166079;
        /**
         * Last text_15_b... name before text_15_cc000000. The jump from the upper-case "CC" names
         * to here comes only from the sort order, not from a gap in the ids.
         */
        public static final int text_15_cc000000 = 2131166080;
        public static final int text_15_cccccc = 2131166081;
        public static final int text_15_ccffffff = 2131166082;
        /**
         * Not every name ends in six or eight hex-like characters. Words such as dip,
         * dropdown_list and map_more are sorted by the same character rule and take the same
         * one-step ids.
         */
        public static final int text_15_dip = 2131166083;
        public static final int text_15_dropdown_list = 2131166084;
        public static final int text_15_f0f0f0_sdw = 2131166085;
        public static final int text_15_f5f5f5 = 2131166086;
        public static final int text_15_f85d00 = 2131166087;
        public static final int text_15_f85d00_sdw_b = 2131166088;
        public static final int text_15_fe9f2e = 2131166089;
        public static final int text_15_ff333333 = 2131166090;
        public static final int text_15_ff4444 = 2131166091;
        public static final int text_15_ff6500 = 2131166092;
        public static final int text_15_ff6500_b = 2131166093;
        public static final int text_15_ff666666 = 2131166094;
        public static final int text_15_ff7d13 = 2131166095;
        public static final int text_15_ff7e00 = 2131166096;
        public static final int text_15_ff9913 = 2131166097;
        public static final int text_15_ff9913_b = 2131166098;
        public static final int text_15_ff9a14 = 2131166099;
        public static final int text_15_ffa914 = 2131166100;
        public static final int text_15_ffa914_b = 2131166101;
        public static final int text_15_ffcc89 = 2131166102;
        public static final int text_15_fffefe_sdw = 2131166103;
        public static final int text_15_ffffff;
        public static final int text_15_ffffff_a60 = 2131166105;
        public static final int text_15_ffffff_b = 2131166106;
        public static final int text_15_ffffff_sdw = 2131166107;
        public static final int text_15_ffffffff = 2131166108;
        public static final int text_15_map_more = 2131166109;
        public static final int text_15_orange = 2131166110;
        public static final int text_15_orange_b = 2131166111;
        public static final int text_15_org = 2131166112;
        public static final int text_15_white_ph = 2131166113;
        /**
         * The prefix changes here, but the numbering does not restart. The ids carry straight on
         * from the text_15 names.
         */
        public static final int text_16_000000;
        public static final int text_16_000000_a40 = 2131166115;
        public static final int text_16_000000_a60 = 2131166116;
        public static final int text_16_000000_a70_b = 2131166117;
        public static final int text_16_000000_a80 = 2131166118;
        public static final int text_16_000000_b = 2131166119;
        public static final int text_16_000000_sdw = 2131166120;
        public static final int text_16_00213a_sdw = 2131166121;
        public static final int text_16_003666 = 2131166122;
        public static final int text_16_0065ca;
        public static final int text_16_0066b3_sdw = 2131166124;
        public static final int text_16_0066b3_sdw_b = 2131166125;
        public static final int text_16_010101_sdw = 2131166126;
        public static final int text_16_0762b6 = 2131166127;
        public static final int text_16_099fde = 2131166128;
        public static final int text_16_099fde_b = 2131166129;
        public static final int text_16_1084bc = 2131166130;
        public static final int text_16_111111_sdw_b = 2131166131;
        public static final int text_16_12af18 = 2131166132;
        public static final int text_16_12af19 = 2131166133;
        /**
         * Upper-case hex letters in a name are just characters. This field is separate from
         * text_17_1491c5, and no name matching happens between them.
         */
        public static final int text_16_1491C5 = 2131166134;
        public static final int text_16_15a4d5 = 2131166135;
        public static final int text_16_23a0ee_b = 2131166136;
        public static final int text_16_2b2b2b = 2131166137;
        public static final int text_16_333333;
        public static final int text_16_333333_a90 = 2131166139;
        public static final int text_16_333333_b = 2131166140;
        public static final int text_16_3a5571 = 2131166141;
        public static final int text_16_434343 = 2131166142;
        public static final int text_16_444444 = 2131166143;
        public static final int text_16_464646 = 2131166144;
        public static final int text_16_494949 = 2131166145;
        public static final int text_16_4c566c = 2131166146;
        public static final int text_16_4c566c_b = 2131166147;
        public static final int text_16_4c566c_sdw = 2131166148;
        public static final int text_16_4c566c_sdw_b = 2131166149;
        public static final int text_16_4e5f71 = 2131166150;
        public static final int text_16_4e5f71_b = 2131166151;
        public static final int text_16_515c68;
        public static final int text_16_515c68_b = 2131166153;
        public static final int text_16_525252 = 2131166154;
        public static final int text_16_525254_b = 2131166155;
        public static final int text_16_555555;
        public static final int text_16_555759_tab = 2131166157;
        public static final int text_16_585858 = 2131166158;
        public static final int text_16_5d5d5d = 2131166159;
        public static final int text_16_5f6365_b = 2131166160;
        public static final int text_16_606b7a = 2131166161;
        public static final int text_16_606b7a_b = 2131166162;
        public static final int text_16_60b0ff = 2131166163;
        public static final int text_16_666666;
        public static final int text_16_666666_b = 2131166165;
        public static final int text_16_687b8c = 2131166166;
        public static final int text_16_6d6d6d = 2131166167;
        public static final int text_16_727171 = 2131166168;
        public static final int text_16_777777 = 2131166169;
        public static final int text_16_778799 = 2131166170;
        public static final int text_16_788799 = 2131166171;
        /**
         * Names that look similar but differ in one character stay separate constants with their
         * own ids. Examples are 7fffffff next to ffffffff, or 12af18 next to 12af19.
         */
        public static final int text_16_7fffffff = 2131166172;
        public static final int text_16_8d8d8d = 2131166173;
        public static final int text_16_99000000 = 2131166174;
        public static final int text_16_999999;
        public static final int text_16_999999_b = 2131166176;
        public static final int text_16_CC000000 = 2131166177;
        public static final int text_16_CCCCCC = 2131166178;
        public static final int text_16_b0b0b0_sdw = 2131166179;
        public static final int text_16_bbbbbb = 2131166180;
        public static final int text_16_bcbcbc = 2131166181;
        public static final int text_16_black;
        public static final int text_16_black_sdw = 2131166183;
        public static final int text_16_black_sdw_b = 2131166184;
        public static final int text_16_blue = 2131166185;
        public static final int text_16_blue2 = 2131166186;
        public static final int text_16_cccccc = 2131166187;
        public static final int text_16_ccffffff = 2131166188;
        public static final int text_16_dadada = 2131166189;
        public static final int text_16_e31112 = 2131166190;
        public static final int text_16_e6ffffff = 2131166191;
        public static final int text_16_ee2200 = 2131166192;
        public static final int text_16_eeeeee_sdw = 2131166193;
        public static final int text_16_f2bc25 = 2131166194;
        public static final int text_16_f85d00 = 2131166195;
        public static final int text_16_f85d00_b = 2131166196;
        public static final int text_16_f85d00_sdw = 2131166197;
        public static final int text_16_f85d00_sdw_b = 2131166198;
        public static final int text_16_ff29b9f5 = 2131166199;
        public static final int text_16_ff2d55 = 2131166200;
        public static final int text_16_ff333333 = 2131166201;
        public static final int text_16_ff3950 = 2131166202;
        public static final int text_16_ff6500 = 2131166203;
        public static final int text_16_ff6500_b = 2131166204;
        public static final int text_16_ff7070 = 2131166205;
        public static final int text_16_ff7d13 = 2131166206;
        public static final int text_16_ff9913 = 2131166207;
        public static final int text_16_ff9913_b = 2131166208;
        public static final int text_16_ff9a14_b = 2131166209;
        public static final int text_16_ffa247 = 2131166210;
        public static final int text_16_ffa914 = 2131166211;
        public static final int text_16_ffa914_b = 2131166212;
        public static final int text_16_fff64747 = 2131166213;
        public static final int text_16_ffffff = 2131166214;
        public static final int text_16_ffffff_b = 2131166215;
        /**
         * Suffixes can carry extra characters after the marker, as here. The name is still sorted
         * as one plain string.
         */
        public static final int text_16_ffffff_sdw79351b = 2131166216;
        public static final int text_16_ffffffff = 2131166217;
        public static final int text_16_g3 = 2131166218;
        public static final int text_16_g5 = 2131166219;
        public static final int text_16_g6 = 2131166220;
        public static final int text_16_g7 = 2131166221;
        public static final int text_16_orange = 2131166222;
        public static final int text_16_orange_bold = 2131166223;
        public static final int text_16_white;
        public static final int text_16_white_b = 2131166225;
        public static final int text_16_white_sdw = 2131166226;
        public static final int text_16_white_sdw_black = 2131166227;
        public static final int text_16_white_shadow666666 = 2131166228;
        /**
         * Again the numbering runs on across the prefix change. Here text_16_white_shadow666666 is
         * 2131166228 and this line is 2131166229.
         */
        public static final int text_17_000000 = 2131166229;
        public static final int text_17_000000_a40 = 2131166230;
        public static final int text_17_000000_a60 = 2131166231;
        public static final int text_17_000000_a70 = 2131166232;
        public static final int text_17_000000_a80 = 2131166233;
        public static final int text_17_000000_a90 = 2131166234;
        public static final int text_17_000000_bold = 2131166235;
        public static final int text_17_000000_sdw = 2131166236;
        public static final int text_17_001e34_sdw = 2131166237;
        public static final int text_17_00213a_sdw = 2131166238;
        public static final int text_17_003666 = 2131166239;
        public static final int text_17_003666_b = 2131166240;
        public static final int text_17_003666_sdw = 2131166241;
        public static final int text_17_003666_sdw_b = 2131166242;
        public static final int text_17_005290_sdw = 2131166243;
        public static final int text_17_0065ca = 2131166244;
        public static final int text_17_0066b3_sdw = 2131166245;
        public static final int text_17_0066b3_sdw_b = 2131166246;
        public static final int text_17_010101_sdw = 2131166247;
        public static final int text_17_099fde = 2131166248;
        public static final int text_17_1491c5 = 2131166249;
        public static final int text_17_333333 = 2131166250;
        public static final int text_17_333333_b = 2131166251;
        public static final int text_17_3f85ac = 2131166252;
        public static final int text_17_4c566c = 2131166253;
        public static final int text_17_4c566c_sdw = 2131166254;
        public static final int text_17_4e5f71 = 2131166255;
        public static final int text_17_4e5f71_b = 2131166256;
        public static final int text_17_4e5f71_city = 2131166257;
        public static final int text_17_515c68 = 2131166258;
        public static final int text_17_585858 = 2131166259;
        public static final int text_17_606b72 = 2131166260;
        public static final int text_17_656565 = 2131166261;
        public static final int text_17_666666 = 2131166262;
        public static final int text_17_666666_b = 2131166263;
        public static final int text_17_666666_ite_total = 2131166264;
        public static final int text_17_686868;
        public static final int text_17_999999 = 2131166266;
        public static final int text_17_999999_b = 2131166267;
        public static final int text_17_999999_ite_total = 2131166268;
        public static final int text_17_black_sdw_b = 2131166269;
        public static final int text_17_cc000000 = 2131166270;
        public static final int text_17_ccffffff = 2131166271;
        public static final int text_17_ea5404_sdw = 2131166272;
        public static final int text_17_f58233 = 2131166273;
        public static final int text_17_f85d00 = 2131166274;
        public static final int text_17_f85d00_b = 2131166275;
        public static final int text_17_f85d00_sdw = 2131166276;
        public static final int text_17_f85d00_sdw_b = 2131166277;
        public static final int text_17_fe9f2e = 2131166278;
        public static final int text_17_ff333333 = 2131166279;
        public static final int text_17_ff6500 = 2131166280;
        public static final int text_17_ff6500_b = 2131166281;
        public static final int text_17_ff666666 = 2131166282;
        public static final int text_17_ff7d13 = 2131166283;
        public static final int text_17_ff7d13_b = 2131166284;
        public static final int text_17_ff9913 = 2131166285;
        public static final int text_17_ff9b3f = 2131166286;
        public static final int text_17_ffa914_b = 2131166287;
        public static final int text_17_ffffff;
        public static final int text_17_ffffff_a40 = 2131166289;
        public static final int text_17_ffffff_a80 = 2131166290;
        public static final int text_17_ffffff_a80_b = 2131166291;
        public static final int text_17_ffffff_sdw = 2131166292;
        public static final int text_17_ffffffff = 2131166293;
        public static final int text_17_white = 2131166294;
        public static final int text_18_000000 = 2131166295;
        public static final int text_18_000000_a40 = 2131166296;
        public static final int text_18_000000_a70_b = 2131166297;
        public static final int text_18_000000_a80 = 2131166298;
        public static final int text_18_000000_a80_b = 2131166299;
        /**
         * "a80_b" sorts before "acc" because the digit 8 comes before the letter c. That is why
         * this line is 2131166299 and the next is 2131166300.
         */
        public static final int text_18_000000_acc = 2131166300;
        public static final int text_18_000000_b = 2131166301;
        public static final int text_18_00213a_sdw = 2131166302;
        public static final int text_18_00231a_sdw = 2131166303;
        public static final int text_18_003666_sdw = 2131166304;
        public static final int text_18_003c6f_sdw = 2131166305;
        public static final int text_18_0065ca = 2131166306;
        public static final int text_18_0065ca_b = 2131166307;
        public static final int text_18_0066b3_b = 2131166308;
        public static final int text_18_0066b3_sdw_b = 2131166309;
        public static final int text_18_06a2d0 = 2131166310;
        public static final int text_18_089fde = 2131166311;
        public static final int text_18_099fde = 2131166312;
        public static final int text_18_0c000000 = 2131166313;
        public static final int text_18_1084bc = 2131166314;
        public static final int text_18_12af19 = 2131166315;
        public static final int text_18_12af19_b = 2131166316;
        public static final int text_18_1490c5;
        public static final int text_18_1491c5 = 2131166318;
        public static final int text_18_1491c5_bold = 2131166319;
        public static final int text_18_174b84_sdw = 2131166320;
        public static final int text_18_26aaf2 = 2131166321;
        public static final int text_18_29b9f5 = 2131166322;
        public static final int text_18_333333 = 2131166323;
        public static final int text_18_333333_b = 2131166324;
        public static final int text_18_333333_sdw_b = 2131166325;
        public static final int text_18_3f6f99_sdw = 2131166326;
        public static final int text_18_4c566c_sdw = 2131166327;
        public static final int text_18_4e5f71 = 2131166328;
        public static final int text_18_4e5f71_a60 = 2131166329;
        public static final int text_18_4e5f71_b = 2131166330;
        public static final int text_18_515c68 = 2131166331;
        public static final int text_18_555759_tab = 2131166332;
        public static final int text_18_606b7a = 2131166333;
        public static final int text_18_60b0ff = 2131166334;
        public static final int text_18_666666 = 2131166335;
        public static final int text_18_666666_b = 2131166336;
        public static final int text_18_686868 = 2131166337;
        public static final int text_18_777777 = 2131166338;
        public static final int text_18_778799 = 2131166339;
        public static final int text_18_8c8c8c = 2131166340;
        public static final int text_18_99000000 = 2131166341;
        public static final int text_18_999999 = 2131166342;
        public static final int text_18_999999_b = 2131166343;
        public static final int text_18_bbbbbb = 2131166344;
        public static final int text_18_bebebe_b = 2131166345;
        public static final int text_18_black = 2131166346;
        public static final int text_18_black_b = 2131166347;
        public static final int text_18_btn_pay = 2131166348;
        public static final int text_18_btn_pay_flight_quick = 2131166349;
        public static final int text_18_c3c4c5 = 2131166350;
        public static final int text_18_cc000000 = 2131166351;
        public static final int text_18_cccccc = 2131166352;
        public static final int text_18_cccccc_b = 2131166353;
        public static final int text_18_ccffffff = 2131166354;
        public static final int text_18_dadada = 2131166355;
        public static final int text_18_f4f5ff_sdw = 2131166356;
        public static final int text_18_f56d1b_sdw = 2131166357;
        public static final int text_18_f85d00_sdw = 2131166358;
        public static final int text_18_f85d00_sdw_b = 2131166359;
        public static final int text_18_fd8231_b = 2131166360;
        public static final int text_18_ff29b9f5 = 2131166361;
        public static final int text_18_ff333333 = 2131166362;
        public static final int text_18_ff58a7ff = 2131166363;
        public static final int text_18_ff6500 = 2131166364;
        public static final int text_18_ff6500_b = 2131166365;
        public static final int text_18_ff6600 = 2131166366;
        public static final int text_18_ff666666 = 2131166367;
        public static final int text_18_ff7d13 = 2131166368;
        public static final int text_18_ff7d13_b = 2131166369;
        public static final int text_18_ff9913 = 2131166370;
        public static final int text_18_ff9913_b = 2131166371;
        public static final int text_18_ff9a14 = 2131166372;
        public static final int text_18_ff9a15 = 2131166373;
        public static final int text_18_ff9b3f = 2131166374;
        public static final int text_18_ffa914 = 2131166375;
        public static final int text_18_ffffff;
        public static final int text_18_ffffff_b = 2131166377;
        public static final int text_18_ffffff_sdw = 2131166378;
        public static final int text_18_ffffff_sdw_b = 2131166379;
        public static final int text_18_ffffffff = 2131166380;
        public static final int text_18_g6_b = 2131166381;
        public static final int text_18_g9_b = 2131166382;
        public static final int text_18_green = 2131166383;
        public static final int text_18_orange_b = 2131166384;
        public static final int text_18_white = 2131166385;
        public static final int text_18_white_sdw_b = 2131166386;
        public static final int text_18_white_sdw_g5 = 2131166387;
        /**
         * text_19_000000 comes before text_19_000000_b_a80. A shorter name sorts ahead of any
         * longer name that starts with it.
         */
        public static final int text_19_000000 = 2131166388;
        public static final int text_19_000000_b_a80 = 2131166389;
        public static final int text_19_0066b3_sdw = 2131166390;
        public static final int text_19_099fde = 2131166391;
        public static final int text_19_174b84_sdw = 2131166392;
        public static final int text_19_585858_b = 2131166393;
        public static final int text_19_bbbbbb = 2131166394;
        public static final int text_19_black_b = 2131166395;
        public static final int text_19_f85d00_sdw = 2131166396;
        public static final int text_19_ff7d13 = 2131166397;
        public static final int text_19_ff7d13_b = 2131166398;
        public static final int text_19_ffffff = 2131166399;
        public static final int text_19_ffffff_a80 = 2131166400;
        public static final int text_19_orange_b = 2131166401;
        /**
         * The numbering runs on into the text_20 names. This line is 2131166402, one after
         * text_19_orange_b.
         */
        public static final int text_20_000000_a80 = 2131166402;
        public static final int text_20_0065ca = 2131166403;
        public static final int text_20_0065ca_b = 2131166404;
        public static final int text_20_0065cc_b = 2131166405;
        public static final int text_20_099fde = 2131166406;
        public static final int text_20_099fde_b = 2131166407;
        public static final int text_20_1084bc = 2131166408;
        public static final int text_20_1491c5 = 2131166409;
        public static final int text_20_26aaf2 = 2131166410;
        public static final int text_20_2b2b2b = 2131166411;
        public static final int text_20_333333;
        public static final int text_20_333333_b;
        public static final int text_20_3f85ac_b = 2131166414;
        public static final int text_20_4b4b4b = 2131166415;
        public static final int text_20_4e5f71 = 2131166416;
        public static final int text_20_4e5f71_b = 2131166417;
        public static final int text_20_515c68 = 2131166418;
        public static final int text_20_555555 = 2131166419;
        public static final int text_20_5f6365_b = 2131166420;
        public static final int text_20_666666 = 2131166421;
        /**
         * Last and highest id in the list. The span from the first entry checks the step-by-one
         * rule: 2131166422 - 2131166008 = 414, which is one step for each of the 414 entries after
         * the first. All values stay below Integer.MAX_VALUE (2147483647), so every id fits in an
         * int and is positive.
         */
        public static final int text_20_666666_b = 2131166422;
    }
}
