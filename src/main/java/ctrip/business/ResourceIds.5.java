package ctrip.business;

/**
 * Holder for integer identifiers grouped by kind. Each value is a fixed number written into this
 * file and is not computed at run time.
 */
public final class ResourceIds {

    /**
     * Each initialized field is a static final int set from a literal, so it is a compile-time
     * constant. Callers compiled against it copy the number into their own code, and it can be
     * used as a switch case label. Changing a value here therefore has no effect on already
     * compiled callers until they are rebuilt.
     */
    public static final class StyleIds {

        /**
         * Values rise by exactly one per entry, in declaration order. For example, text_12_007b06
         * is 2131165588 and text_12_00aeef_sdw is 2131165589. Entries are also ordered by the
         * character codes of their names: digits before uppercase, uppercase before lowercase, and
         * a shorter prefix before its longer forms. Keeping both orders means that a name added in
         * the middle moves every later value up by one.
         */
        public static final int text_12_007b06 = 2131165588;
        public static final int text_12_00aeef_sdw = 2131165589;
        public static final int text_12_010101_sdw = 2131165590;
        public static final int text_12_0388dc = 2131165591;
        public static final int text_12_0762b6 = 2131165592;
        public static final int text_12_099fde = 2131165593;
        public static final int text_12_099fde_b = 2131165594;
        public static final int text_12_1084bc = 2131165595;
        public static final int text_12_111111 = 2131165596;
        public static final int text_12_1491c5 = 2131165597;
        public static final int text_12_1491cf = 2131165598;
        public static final int text_12_191919_sdw = 2131165599;
        public static final int text_12_1ca914 = 2131165600;
        public static final int text_12_26aaf2 = 2131165601;
        public static final int text_12_2b2b2b = 2131165602;
        public static final int text_12_2bbb38 = 2131165603;
        public static final int text_12_2c6596_sdw = 2131165604;
        public static final int text_12_304b5f_sdw = 2131165605;
        public static final int text_12_333333 = 2131165606;
        public static final int text_12_333333_a80 = 2131165607;
        public static final int text_12_333333_b = 2131165608;
        public static final int text_12_343434_sdw = 2131165609;
        public static final int text_12_375067_b = 2131165610;
        public static final int text_12_375167_sdw = 2131165611;
        public static final int text_12_424242 = 2131165612;
        public static final int text_12_434343 = 2131165613;
        public static final int text_12_4b4b4b = 2131165614;
        public static final int text_12_4c566c_b = 2131165615;
        public static final int text_12_4c566c_sdw = 2131165616;
        public static final int text_12_4e5f71 = 2131165617;
        public static final int text_12_515c68 = 2131165618;
        public static final int text_12_515c68_b = 2131165619;
        public static final int text_12_545454_sdw = 2131165620;
        public static final int text_12_555555 = 2131165621;
        public static final int text_12_555555_b = 2131165622;
        public static final int text_12_555555_sdw = 2131165623;
        public static final int text_12_555555_sdw_b = 2131165624;
        public static final int text_12_585858 = 2131165625;
        public static final int text_12_585858_b = 2131165626;
        public static final int text_12_5c5c5c = 2131165627;
        public static final int text_12_5cace7 = 2131165628;
        public static final int text_12_5f6365 = 2131165629;
        public static final int text_12_606b7a = 2131165630;
        public static final int text_12_64b7fd_sdw = 2131165631;
        public static final int text_12_656565;
        public static final int text_12_66000000 = 2131165633;
        public static final int text_12_666666;
        public static final int text_12_666666_b = 2131165635;
        public static final int text_12_666666_for_ft = 2131165636;
        public static final int text_12_666666_sdw = 2131165637;
        public static final int text_12_676767 = 2131165638;
        public static final int text_12_707070;
        public static final int text_12_72bde6 = 2131165640;
        public static final int text_12_747474 = 2131165641;
        public static final int text_12_777777 = 2131165642;
        public static final int text_12_778799 = 2131165643;
        public static final int text_12_79808d = 2131165644;
        public static final int text_12_7a0026_sdw = 2131165645;
        public static final int text_12_7b7e82_sdw = 2131165646;
        public static final int text_12_7b7e82_sdw_b = 2131165647;
        public static final int text_12_7bba9b = 2131165648;
        public static final int text_12_7f8587 = 2131165649;
        public static final int text_12_808080_sdw = 2131165650;
        public static final int text_12_888888 = 2131165651;
        public static final int text_12_898989_sdw = 2131165652;
        public static final int text_12_8a7070 = 2131165653;
        public static final int text_12_8a8a8a = 2131165654;
        public static final int text_12_8c8c8c = 2131165655;
        public static final int text_12_8d8d8d = 2131165656;
        public static final int text_12_8e734d = 2131165657;
        public static final int text_12_8e8e8e = 2131165658;
        public static final int text_12_8e8e93 = 2131165659;
        public static final int text_12_90c9ff;
        public static final int text_12_959595 = 2131165661;
        public static final int text_12_969696 = 2131165662;
        public static final int text_12_96b8df = 2131165663;
        public static final int text_12_989898 = 2131165664;
        public static final int text_12_99000000 = 2131165665;
        public static final int text_12_999999;
        public static final int text_12_999999_a40 = 2131165667;
        public static final int text_12_999999_b = 2131165668;
        public static final int text_12_999999_sdw = 2131165669;
        public static final int text_12_99cef2 = 2131165670;
        public static final int text_12_99ffffff = 2131165671;
        /**
         * Uppercase sorts before lowercase by character code, so this name comes before
         * text_12_b2b2b2. Java names are case-sensitive, so this field is separate from
         * text_12_ccffffff further down, and the two carry different values: 2131165672 here and
         * 2131165683 there. Using one name in place of the other picks up a different number.
         */
        public static final int text_12_CCFFFFFF = 2131165672;
        public static final int text_12_b2b2b2 = 2131165673;
        public static final int text_12_b8b8b8 = 2131165674;
        public static final int text_12_bebebe = 2131165675;
        public static final int text_12_black = 2131165676;
        public static final int text_12_blue = 2131165677;
        public static final int text_12_blue_sdw = 2131165678;
        public static final int text_12_c7c7c7 = 2131165679;
        public static final int text_12_cc3333 = 2131165680;
        public static final int text_12_cc3333_for_ft = 2131165681;
        public static final int text_12_cccccc = 2131165682;
        /**
         * Differs from text_12_CCFFFFFF only in letter case. It is a separate constant with its
         * own value, eleven entries later in the sequence.
         */
        public static final int text_12_ccffffff = 2131165683;
        public static final int text_12_cd2d2d = 2131165684;
        public static final int text_12_dedede = 2131165685;
        public static final int text_12_dip = 2131165686;
        public static final int text_12_ececec = 2131165687;
        public static final int text_12_f0f0f0_sdw = 2131165688;
        public static final int text_12_f4f4f4 = 2131165689;
        public static final int text_12_f4f5ff_sdw = 2131165690;
        public static final int text_12_f52e43 = 2131165691;
        public static final int text_12_f56d1b_sdw = 2131165692;
        public static final int text_12_f58233 = 2131165693;
        public static final int text_12_f8001d = 2131165694;
        public static final int text_12_f85d00 = 2131165695;
        public static final int text_12_f85d00_sdw = 2131165696;
        public static final int text_12_ff29b9f5 = 2131165697;
        public static final int text_12_ff3333 = 2131165698;
        public static final int text_12_ff333333 = 2131165699;
        public static final int text_12_ff3838 = 2131165700;
        public static final int text_12_ff4444 = 2131165701;
        public static final int text_12_ff6500 = 2131165702;
        public static final int text_12_ff6500_b = 2131165703;
        public static final int text_12_ff6500_sdw = 2131165704;
        public static final int text_12_ff6600 = 2131165705;
        public static final int text_12_ff6600_b = 2131165706;
        public static final int text_12_ff666666 = 2131165707;
        public static final int text_12_ff7d13 = 2131165708;
        public static final int text_12_ff7e00 = 2131165709;
        public static final int text_12_ff9913 = 2131165710;
        public static final int text_12_ff9913_b = 2131165711;
        public static final int text_12_ff9a14 = 2131165712;
        public static final int text_12_ffa914 = 2131165713;
        public static final int text_12_ffcc89 = 2131165714;
        public static final int text_12_ffffff;
        public static final int text_12_ffffff_a40 = 2131165716;
        public static final int text_12_ffffff_a40_b = 2131165717;
        public static final int text_12_ffffff_a60 = 2131165718;
        public static final int text_12_ffffff_a80 = 2131165719;
        public static final int text_12_ffffff_a80_b = 2131165720;
        public static final int text_12_ffffff_b = 2131165721;
        public static final int text_12_ffffff_sdw = 2131165722;
        public static final int text_12_ffffff_sdw79351b = 2131165723;
        public static final int text_12_ffffff_sdw_b = 2131165724;
        public static final int text_12_g3 = 2131165725;
        public static final int text_12_g3_b = 2131165726;
        public static final int text_12_g6 = 2131165727;
        public static final int text_12_g7 = 2131165728;
        public static final int text_12_g8 = 2131165729;
        public static final int text_12_g8_b = 2131165730;
        public static final int text_12_orange = 2131165731;
        public static final int text_12_org = 2131165732;
        public static final int text_12_package_select = 2131165733;
        public static final int text_12_red = 2131165734;
        public static final int text_12_transparent = 2131165735;
        public static final int text_12_white = 2131165736;
        public static final int text_12_white_b = 2131165737;
        public static final int text_12_white_sdw = 2131165738;
        public static final int text_13_000000 = 2131165739;
        public static final int text_13_000000_a40 = 2131165740;
        public static final int text_13_000000_a50 = 2131165741;
        public static final int text_13_000000_a60 = 2131165742;
        public static final int text_13_000000_a80 = 2131165743;
        public static final int text_13_000000_b = 2131165744;
        public static final int text_13_000000_sdw = 2131165745;
        public static final int text_13_00213a_sdw = 2131165746;
        public static final int text_13_002747_sdw = 2131165747;
        public static final int text_13_00467b_sdw = 2131165748;
        public static final int text_13_0065ca;
        public static final int text_13_0065ca_sdw = 2131165750;
        public static final int text_13_0066b3_sdw = 2131165751;
        public static final int text_13_007b06 = 2131165752;
        public static final int text_13_0762b6 = 2131165753;
        /**
         * text_13_099fde here and text_13_99fde further down are two separate names with different
         * values, 2131165754 and 2131165793. They are not the same entry.
         */
        public static final int text_13_099fde = 2131165754;
        public static final int text_13_099fde_b = 2131165755;
        public static final int text_13_1084bc = 2131165756;
        public static final int text_13_129ee6 = 2131165757;
        public static final int text_13_12af19 = 2131165758;
        public static final int text_13_1491c5 = 2131165759;
        public static final int text_13_26aaf2 = 2131165760;
        public static final int text_13_29b9f5 = 2131165761;
        public static final int text_13_333333;
        public static final int text_13_333333_b = 2131165763;
        public static final int text_13_333333_sdw = 2131165764;
        public static final int text_13_333a40 = 2131165765;
        public static final int text_13_386689_sdw = 2131165766;
        public static final int text_13_4c566c_sdw = 2131165767;
        public static final int text_13_4e5f71 = 2131165768;
        public static final int text_13_515c68 = 2131165769;
        public static final int text_13_555555 = 2131165770;
        public static final int text_13_555555_b = 2131165771;
        public static final int text_13_555555_sdw = 2131165772;
        public static final int text_13_555759 = 2131165773;
        public static final int text_13_555759_tab = 2131165774;
        public static final int text_13_606b7a = 2131165775;
        public static final int text_13_666666 = 2131165776;
        public static final int text_13_666666_sdw = 2131165777;
        public static final int text_13_676767 = 2131165778;
        public static final int text_13_707070;
        public static final int text_13_747474 = 2131165780;
        public static final int text_13_777777_sdw = 2131165781;
        public static final int text_13_778799 = 2131165782;
        public static final int text_13_808080 = 2131165783;
        public static final int text_13_808a8f = 2131165784;
        public static final int text_13_888888 = 2131165785;
        public static final int text_13_888888_sdw = 2131165786;
        public static final int text_13_8d8d8d = 2131165787;
        public static final int text_13_90c9ff;
        public static final int text_13_989898 = 2131165789;
        public static final int text_13_99000000 = 2131165790;
        public static final int text_13_999999;
        public static final int text_13_999999_b = 2131165792;
        public static final int text_13_99fde = 2131165793;
        public static final int text_13_9ad2ed = 2131165794;
        public static final int text_13_9d9d9d = 2131165795;
        public static final int text_13_9da5b2 = 2131165796;
        /**
         * Separate from any lowercase spelling of the same name. Its place between text_13_9da5b2
         * and text_13_a5a5a5 follows from uppercase letters sorting before lowercase ones.
         */
        public static final int text_13_CCFFFFFF = 2131165797;
        public static final int text_13_a5a5a5 = 2131165798;
        public static final int text_13_b0d5e9 = 2131165799;
        public static final int text_13_b2b2b2 = 2131165800;
        public static final int text_13_b2b2b2_b = 2131165801;
        public static final int text_13_bbbbbb = 2131165802;
        public static final int text_13_bcbcbc_b = 2131165803;
        public static final int text_13_black_b = 2131165804;
        public static final int text_13_black_sdw = 2131165805;
        public static final int text_13_blue = 2131165806;
        public static final int text_13_cc3333 = 2131165807;
        public static final int text_13_cc3333_sdw = 2131165808;
        public static final int text_13_cccccc = 2131165809;
        public static final int text_13_dddddd = 2131165810;
        public static final int text_13_deep_blue_b = 2131165811;
        public static final int text_13_dip = 2131165812;
        public static final int text_13_f56d1b_sdw = 2131165813;
        public static final int text_13_fc2125 = 2131165814;
        public static final int text_13_ff4444 = 2131165815;
        public static final int text_13_ff6500 = 2131165816;
        public static final int text_13_ff6500_b = 2131165817;
        public static final int text_13_ff6600 = 2131165818;
        public static final int text_13_ff7d13 = 2131165819;
        public static final int text_13_ff9913 = 2131165820;
        public static final int text_13_ff9a14 = 2131165821;
        public static final int text_13_ffa914 = 2131165822;
        public static final int text_13_ffffff;
        public static final int text_13_ffffff_a70 = 2131165824;
        public static final int text_13_ffffff_sdw = 2131165825;
        public static final int text_13_g3 = 2131165826;
        public static final int text_13_g3_b = 2131165827;
        public static final int text_13_g6 = 2131165828;
        public static final int text_13_nocolor = 2131165829;
        public static final int text_13_orange_b = 2131165830;
        public static final int text_13_org = 2131165831;
        public static final int text_13_white = 2131165832;
        public static final int text_13_white_sdw = 2131165833;
        public static final int text_13_yellow = 2131165834;
        public static final int text_14_000000;
        public static final int text_14_000000_a100 = 2131165836;
        public static final int text_14_000000_a20 = 2131165837;
        public static final int text_14_000000_a30 = 2131165838;
        public static final int text_14_000000_a40 = 2131165839;
        public static final int text_14_000000_a50 = 2131165840;
        public static final int text_14_000000_a60 = 2131165841;
        public static final int text_14_000000_a80 = 2131165842;
        public static final int text_14_000000_a90 = 2131165843;
        public static final int text_14_000000_b = 2131165844;
        public static final int text_14_000000_dip;
        public static final int text_14_000000_sdw = 2131165846;
        public static final int text_14_00213a = 2131165847;
        public static final int text_14_003661_sdw_b = 2131165848;
        public static final int text_14_003666_sdw = 2131165849;
        public static final int text_14_0065ca = 2131165850;
        public static final int text_14_0066b3_sdw = 2131165851;
        public static final int text_14_0066cc = 2131165852;
        public static final int text_14_050505 = 2131165853;
        public static final int text_14_0762b5 = 2131165854;
        public static final int text_14_0762b6 = 2131165855;
        public static final int text_14_089fde = 2131165856;
        public static final int text_14_099fde = 2131165857;
        public static final int text_14_1084bc;
        /**
         * The next three names differ only in their digits or in letter case: 1091C5, 1491C5 and
         * 1491c5. They hold three distinct consecutive values, 2131165859 to 2131165861, so a
         * reference must use the exact spelling.
         */
        public static final int text_14_1091C5 = 2131165859;
        public static final int text_14_1491C5 = 2131165860;
        /**
         * The lowercase twin of text_14_1491C5 just above. Its value is one higher, 2131165861
         * against 2131165860, because uppercase sorts first.
         */
        public static final int text_14_1491c5 = 2131165861;
        public static final int text_14_1491cf;
        public static final int text_14_262626 = 2131165863;
        public static final int text_14_26aaf2 = 2131165864;
        public static final int text_14_333333;
        public static final int text_14_333333_b = 2131165866;
        public static final int text_14_333a40 = 2131165867;
        public static final int text_14_3d9f07 = 2131165868;
        public static final int text_14_434343 = 2131165869;
        public static final int text_14_464646 = 2131165870;
        public static final int text_14_4c566c = 2131165871;
        public static final int text_14_4c566c_b = 2131165872;
        public static final int text_14_4d5f71 = 2131165873;
        public static final int text_14_4e5f71 = 2131165874;
        public static final int text_14_4e5f71_b = 2131165875;
        public static final int text_14_515c68 = 2131165876;
        public static final int text_14_52bce8 = 2131165877;
        public static final int text_14_555555 = 2131165878;
        public static final int text_14_555759 = 2131165879;
        public static final int text_14_555759_tab = 2131165880;
        public static final int text_14_565759 = 2131165881;
        public static final int text_14_585858 = 2131165882;
        public static final int text_14_606b7a = 2131165883;
        public static final int text_14_656565_sdw = 2131165884;
        public static final int text_14_66000000 = 2131165885;
        public static final int text_14_666666 = 2131165886;
        public static final int text_14_666666_a40 = 2131165887;
        public static final int text_14_666666_a60 = 2131165888;
        public static final int text_14_666666_b = 2131165889;
        public static final int text_14_666666_for_ft = 2131165890;
        public static final int text_14_666666_sdw = 2131165891;
        public static final int text_14_686868;
        public static final int text_14_6ba52d = 2131165893;
        public static final int text_14_6bb62e = 2131165894;
        public static final int text_14_707070 = 2131165895;
        public static final int text_14_718498 = 2131165896;
        public static final int text_14_747474 = 2131165897;
        public static final int text_14_777777_sdw = 2131165898;
        public static final int text_14_778799 = 2131165899;
        public static final int text_14_788391_b = 2131165900;
        public static final int text_14_7b7e82_sdw = 2131165901;
        public static final int text_14_808080 = 2131165902;
        public static final int text_14_808a8f = 2131165903;
        public static final int text_14_808a8f_sdw = 2131165904;
        public static final int text_14_888888 = 2131165905;
        public static final int text_14_898989 = 2131165906;
        public static final int text_14_8d8d8d_b = 2131165907;
        public static final int text_14_90c9ff;
        public static final int text_14_92989e = 2131165909;
        public static final int text_14_959595 = 2131165910;
        public static final int text_14_999999 = 2131165911;
        public static final int text_14_99ffffff = 2131165912;
        public static final int text_14_9e9e9e = 2131165913;
        /**
         * Uppercase counterpart of text_14_ccffffff further down. The two are distinct constants,
         * 2131165914 and 2131165926.
         */
        public static final int text_14_CCFFFFFF = 2131165914;
        public static final int text_14_FD9530 = 2131165915;
        public static final int text_14_a6b0bf = 2131165916;
        public static final int text_14_aa0603 = 2131165917;
        public static final int text_14_bbbbbb = 2131165918;
        public static final int text_14_black = 2131165919;
        public static final int text_14_black_b = 2131165920;
        public static final int text_14_blue = 2131165921;
        public static final int text_14_c9cacc = 2131165922;
        public static final int text_14_cad0d9 = 2131165923;
        public static final int text_14_cc3333 = 2131165924;
        public static final int text_14_cccccc = 2131165925;
        public static final int text_14_ccffffff = 2131165926;
        public static final int text_14_deep_blue_b = 2131165927;
        public static final int text_14_f0f0f0_sdw = 2131165928;
        public static final int text_14_f4f4f4 = 2131165929;
        public static final int text_14_f4f5ff_sdw = 2131165930;
        public static final int text_14_f85d00_b = 2131165931;
        public static final int text_14_f85d00_sdw = 2131165932;
        public static final int text_14_fc2125 = 2131165933;
        public static final int text_14_fc8854_b = 2131165934;
        public static final int text_14_fc9b1e_sdw = 2131165935;
        public static final int text_14_ff3333 = 2131165936;
        public static final int text_14_ff3838 = 2131165937;
        public static final int text_14_ff4444 = 2131165938;
        public static final int text_14_ff5555 = 2131165939;
        public static final int text_14_ff6500 = 2131165940;
        public static final int text_14_ff6500_sdw = 2131165941;
        public static final int text_14_ff6600 = 2131165942;
        public static final int text_14_ff666666 = 2131165943;
        public static final int text_14_ff707070 = 2131165944;
        public static final int text_14_ff761d_b = 2131165945;
        public static final int text_14_ff7d13 = 2131165946;
        public static final int text_14_ff9913 = 2131165947;
        public static final int text_14_ff9913_b = 2131165948;
        public static final int text_14_ff9a14 = 2131165949;
        public static final int text_14_ffa914 = 2131165950;
        public static final int text_14_ffffff;
        public static final int text_14_ffffff_a40_b = 2131165952;
        public static final int text_14_ffffff_a60 = 2131165953;
        public static final int text_14_ffffff_a80_b = 2131165954;
        public static final int text_14_ffffff_hint = 2131165955;
        public static final int text_14_ffffff_sdw = 2131165956;
        /**
         * text_14_ffffffff has eight hex digits and is a different name from text_14_ffffff. The
         * two fields are separate entries and do not share a value.
         */
        public static final int text_14_ffffffff = 2131165957;
        public static final int text_14_g3 = 2131165958;
        public static final int text_14_g3_b = 2131165959;
        public static final int text_14_g5 = 2131165960;
        public static final int text_14_g6 = 2131165961;
        public static final int text_14_g8 = 2131165962;
        public static final int text_14_g9 = 2131165963;
        public static final int text_14_gc = 2131165964;
        public static final int text_14_gray = 2131165965;
        public static final int text_14_hotel_city_select_special = 2131165966;
        public static final int text_14_orange = 2131165967;
        public static final int text_14_orange_b = 2131165968;
        public static final int text_14_red = 2131165969;
        public static final int text_14_white = 2131165970;
        public static final int text_14_white_sdw = 2131165971;
        /**
         * The bare name text_15 sorts before every text_15_ form, since a shorter prefix comes
         * first. That is why it opens the size-15 run at 2131165972.
         */
        public static final int text_15 = 2131165972;
        public static final int text_15_000000;
        /**
         * The trailing _2 makes this a separate name from text_15_000000. Its value, 2131165974,
         * follows on from the entries before it.
         */
        public static final int text_15_000000_2 = 2131165974;
        public static final int text_15_000000_a100 = 2131165975;
        public static final int text_15_000000_a20 = 2131165976;
        public static final int text_15_000000_a40 = 2131165977;
        public static final int text_15_000000_a60 = 2131165978;
        public static final int text_15_000000_a70 = 2131165979;
        public static final int text_15_000000_a70_b = 2131165980;
        public static final int text_15_000000_a80 = 2131165981;
        public static final int text_15_000000_a90 = 2131165982;
        public static final int text_15_000000_acc = 2131165983;
        public static final int text_15_000000_b = 2131165984;
        public static final int text_15_000000_sdw = 2131165985;
        public static final int text_15_001e34 = 2131165986;
        public static final int text_15_00213a = 2131165987;
        public static final int text_15_00231a_sdw = 2131165988;
        public static final int text_15_003666 = 2131165989;
        public static final int text_15_003666_sdw = 2131165990;
        public static final int text_15_003d6e = 2131165991;
        public static final int text_15_0065ca = 2131165992;
        public static final int text_15_0065ca_b = 2131165993;
        public static final int text_15_0066b3 = 2131165994;
        public static final int text_15_009fde = 2131165995;
        public static final int text_15_010101_sdw = 2131165996;
        public static final int text_15_06a2d0 = 2131165997;
        public static final int text_15_0762b6 = 2131165998;
        public static final int text_15_0762b9 = 2131165999;
        public static final int text_15_099fde;
        public static final int text_15_099fde_b = 2131166001;
        public static final int text_15_1084bc;
        public static final int text_15_1084bc_a80 = 2131166003;
        public static final int text_15_1091c5 = 2131166004;
        public static final int text_15_10b4bc = 2131166005;
        /**
         * Last entry shown. Its value, 2131166007, is 419 above the first entry's 2131165588, one
         * step for each of the 420 declarations from the first through this one.
         */
        public static final int text_15_111111 = 2131166006;
        public static final int text_15_111111_sdw = 2131166007;
    }
}
