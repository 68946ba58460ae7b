package com.obsatro.sdk.asset;

/**
 * Declares drawable and font resource references.
 */
public final class R {

    public final static class drawable {

        public static int argentina__360_2_day_black = 2131231065;

        public static int argentina__360_2_night_black = 2131231066;

        public static int argentina__360_3_day_black = 2131231067;

        public static int argentina__360_3_night_black = 2131231068;

        public static int argentina__360_4_day_black = 2131231069;

        public static int argentina__360_4_night_black = 2131231070;

        public static int australia__420_2_day_black = 2131231071;

        public static int australia__420_2_night_black = 2131231072;

        public static int canada__1000_2_day_black = 2131231090;

        public static int canada__1000_2_night_black = 2131231091;

        public static int canada__1000_3_day_black = 2131231092;

        public static int canada__1000_3_night_black = 2131231093;

        public static int canada_ab_1040_2_day_black = 2131231094;

        public static int canada_ab_1040_2_night_black = 2131231095;

        public static int canada_ab_1045_1_day_white = 2131231096;

        public static int canada_ab_1045_1_night_white = 2131231097;

        public static int canada_ab_1050_2_day_black = 2131231098;

        public static int canada_ab_1050_2_night_black = 2131231099;

        public static int canada_ab_1050_3_day_black = 2131231100;

        public static int canada_ab_1050_3_night_black = 2131231101;

        public static int canada_ab_1055_2_day_black = 2131231102;

        public static int canada_ab_1055_2_night_black = 2131231103;

        public static int canada_ab_1055_3_day_black = 2131231104;

        public static int canada_ab_1055_3_night_black = 2131231105;

        public static int canada_ab_1060_2_day_black = 2131231106;

        public static int canada_ab_1060_2_night_black = 2131231107;

        public static int canada_ab_1065_2_day_black = 2131231108;

        public static int canada_ab_1065_2_night_black = 2131231109;

        public static int canada_ab_1651_2_day_black = 2131231110;

        public static int canada_ab_1651_2_night_black = 2131231111;

        public static int canada_bc_1105_2_day_blue2 = 2131231112;

        public static int canada_bc_1105_2_night_blue2 = 2131231113;

        public static int canada_bc_1105_3_day_blue2 = 2131231114;

        public static int canada_bc_1105_3_night_blue2 = 2131231115;

        public static int canada_mb_1150_2_day_black = 2131231116;

        public static int canada_mb_1150_2_night_black = 2131231117;

        public static int canada_mb_1150_3_day_black = 2131231118;

        public static int canada_mb_1150_3_night_black = 2131231119;

        public static int canada_mb_1620_2_day_black = 2131231120;

        public static int canada_mb_1620_2_night_black = 2131231121;

        public static int canada_mb_1620_3_day_black = 2131231122;

        public static int canada_mb_1620_3_night_black = 2131231123;

        public static int canada_nb_1200_2_day_black = 2131231124;

        public static int canada_nb_1200_2_night_black = 2131231125;

        public static int canada_nl_1250_2_day_black = 2131231126;

        public static int canada_nl_1250_2_night_black = 2131231127;

        public static int canada_nl_1250_3_day_black = 2131231128;

        public static int canada_nl_1250_3_night_black = 2131231129;

        public static int canada_ns_1255_2_day_white = 2131231130;

        public static int canada_ns_1255_2_night_white = 2131231131;

        public static int canada_ns_1255_3_day_white = 2131231132;

        public static int canada_ns_1255_3_night_white = 2131231133;

        public static int canada_nt_1300_2_day_white = 2131231134;

        public static int canada_nt_1300_2_night_white = 2131231135;

        public static int canada_on_1010_2_day_black = 2131231136;

        public static int canada_on_1010_2_night_black = 2131231137;

        public static int canada_on_1010_3_day_black = 2131231138;

        public static int canada_on_1010_3_night_black = 2131231139;

        public static int canada_on_1350_3_day_black = 2131231140;

        public static int canada_on_1350_3_night_black = 2131231141;

        public static int canada_on_1355_3_day_black = 2131231142;

        public static int canada_on_1355_3_night_black = 2131231143;

        public static int canada_on_1360_3_day_black = 2131231144;

        public static int canada_on_1360_3_night_black = 2131231145;

        public static int canada_on_1600_2_day_black = 2131231146;

        public static int canada_on_1600_2_night_black = 2131231147;

        public static int canada_on_1600_3_day_black = 2131231148;

        public static int canada_on_1600_3_night_black = 2131231149;

        public static int canada_pe_1400_2_day_black = 2131231150;

        public static int canada_pe_1400_2_night_black = 2131231151;

        public static int canada_pe_1400_3_day_black = 2131231152;

        public static int canada_pe_1400_3_night_black = 2131231153;

        public static int canada_qc_1455_3_day_white = 2131231154;

        public static int canada_qc_1455_3_night_white = 2131231155;

        public static int canada_sk_1500_2_day_white = 2131231156;

        public static int canada_sk_1500_2_night_white = 2131231157;

        public static int canada_sk_1500_3_day_white = 2131231158;

        public static int canada_sk_1500_3_night_white = 2131231159;

        public static int canada_sk_1505_2_day_black = 2131231160;

        public static int canada_sk_1505_2_night_black = 2131231161;

        public static int canada_sk_1505_3_day_black = 2131231162;

        public static int canada_sk_1505_3_night_black = 2131231163;

        public static int canada_sk_1510_3_day_green2 = 2131231164;

        public static int canada_sk_1510_3_night_green2 = 2131231165;

        public static int circle_blue2_white_2_day_white = 2131231168;

        public static int circle_blue2_white_2_night_white = 2131231169;

        public static int circle_blue2_white_3_day_white = 2131231170;

        public static int circle_blue2_white_3_night_white = 2131231171;

        public static int circle_blue2_white_4_day_white = 2131231172;

        public static int circle_blue2_white_4_night_white = 2131231173;

        public static int circle_green2_white_2_day_white = 2131231174;

        public static int circle_green2_white_2_night_white = 2131231175;

        public static int circle_green2_white_3_day_white = 2131231176;

        public static int circle_green2_white_3_night_white = 2131231177;

        public static int circle_green2_white_4_day_white = 2131231178;

        public static int circle_green2_white_4_night_white = 2131231179;

        public static int colombia__16_2_day_black = 2131231180;

        public static int colombia__16_2_night_black = 2131231181;

        public static int cuba__10_2_day_black = 2131231204;

        public static int cuba__10_2_night_black = 2131231205;

        public static int cuba__11_2_day_black = 2131231206;

        public static int cuba__11_2_night_black = 2131231207;

        public static int diamond_green3_white_2_day_white = 2131231214;

        public static int diamond_green3_white_2_night_white = 2131231215;

        public static int diamond_green3_white_3_day_white = 2131231216;

        public static int diamond_green3_white_3_night_white = 2131231217;

        public static int exit_jp_left = 2131231223;

        public static int exit_left = 2131231224;

        public static int exit_right = 2131231225;

        public static int hexagon2_blue2_white_2_day_white = 2131231230;

        public static int hexagon2_blue2_white_2_night_white = 2131231231;

        public static int hexagon2_blue2_white_3_day_white = 2131231232;

        public static int hexagon2_blue2_white_3_night_white = 2131231233;

        public static int hexagon2_blue2_white_4_day_white = 2131231234;

        public static int hexagon2_blue2_white_4_night_white = 2131231235;

        public static int hexagon_blue2_white_2_day_white = 2131231236;

        public static int hexagon_blue2_white_2_night_white = 2131231237;

        public static int hexagon_blue2_white_3_day_white = 2131231238;

        public static int hexagon_blue2_white_3_night_white = 2131231239;

        public static int hexagon_blue2_white_4_day_white = 2131231240;

        public static int hexagon_blue2_white_4_night_white = 2131231241;

        public static int hexagon_green2_white_2_day_white = 2131231242;

        public static int hexagon_green2_white_2_night_white = 2131231243;

        public static int hexagon_green2_white_3_day_white = 2131231244;

        public static int hexagon_green2_white_3_night_white = 2131231245;

        public static int hexagon_green2_white_4_day_white = 2131231246;

        public static int hexagon_green2_white_4_night_white = 2131231247;

        public static int hexagon_green2_white_5_day_white = 2131231248;

        public static int hexagon_green2_white_5_night_white = 2131231249;

        public static int hexagon_green2_white_6_day_white = 2131231250;

        public static int hexagon_green2_white_6_night_white = 2131231251;

        public static int hexagon_green3_yellow2_2_day_yellow2 = 2131231252;

        public static int hexagon_green3_yellow2_2_night_yellow2 = 2131231253;

        public static int hexagon_green3_yellow2_3_day_yellow2 = 2131231254;

        public static int hexagon_green3_yellow2_3_night_yellow2 = 2131231255;

        public static int hexagon_green3_yellow2_4_day_yellow2 = 2131231256;

        public static int hexagon_green3_yellow2_4_night_yellow2 = 2131231257;

        public static int hexagon_orange_black_2_day_black = 2131231258;

        public static int hexagon_orange_black_2_night_black = 2131231259;

        public static int hexagon_orange_black_3_day_black = 2131231260;

        public static int hexagon_orange_black_3_night_black = 2131231261;

        public static int hexagon_orange_black_4_day_black = 2131231262;

        public static int hexagon_orange_black_4_night_black = 2131231263;

        public static int hexagon_orange_black_5_day_black = 2131231264;

        public static int hexagon_orange_black_5_night_black = 2131231265;

        public static int hexagon_orange_black_6_day_black = 2131231266;

        public static int hexagon_orange_black_6_night_black = 2131231267;

        public static int hexagon_red_white_2_day_white = 2131231268;

        public static int hexagon_red_white_2_night_white = 2131231269;

        public static int hexagon_red_white_3_day_white = 2131231270;

        public static int hexagon_red_white_3_night_white = 2131231271;

        public static int hexagon_red_white_4_day_white = 2131231272;

        public static int hexagon_red_white_4_night_white = 2131231273;

        public static int hexagon_yellow2_black_2_day_black = 2131231274;

        public static int hexagon_yellow2_black_2_night_black = 2131231275;

        public static int hexagon_yellow2_black_3_day_black = 2131231276;

        public static int hexagon_yellow2_black_3_night_black = 2131231277;

        public static int hexagon_yellow2_black_4_day_black = 2131231278;

        public static int hexagon_yellow2_black_4_night_black = 2131231279;

        public static int hexagon_yellow2_black_5_day_black = 2131231280;

        public static int hexagon_yellow2_black_5_night_black = 2131231281;

        public static int hexagon_yellow2_black_6_day_black = 2131231282;

        public static int hexagon_yellow2_black_6_night_black = 2131231283;

        public static int india__110_2_day_black = 2131231468;

        public static int india__110_2_night_black = 2131231469;

        public static int india__110_3_day_black = 2131231470;

        public static int india__110_3_night_black = 2131231471;

        public static int india__110_4_day_black = 2131231472;

        public static int india__110_4_night_black = 2131231473;

        public static int india__115_2_day_black = 2131231474;

        public static int india__115_2_night_black = 2131231475;

        public static int india__115_3_day_black = 2131231476;

        public static int india__115_3_night_black = 2131231477;

        public static int india__115_4_day_black = 2131231478;

        public static int india__115_4_night_black = 2131231479;

        public static int indonesia_550_2_day_black = 2131231480;

        public static int indonesia_550_2_night_black = 2131231481;

        public static int indonesia_565_2_day_black = 2131231482;

        public static int indonesia_565_2_night_black = 2131231483;

        public static int indonesia__555_2_day_black = 2131231484;

        public static int indonesia__555_2_night_black = 2131231485;

        public static int korea__3300_2_day_white = 2131231486;

        public static int korea__3300_2_night_white = 2131231487;

        public static int korea__3300_3_day_white = 2131231488;

        public static int korea__3300_3_night_white = 2131231489;

        public static int korea__3300_4_day_white = 2131231490;

        public static int korea__3300_4_night_white = 2131231491;

        public static int korea__3305_2_day_black = 2131231492;

        public static int korea__3305_2_night_black = 2131231493;

        public static int korea__3305_3_day_black = 2131231494;

        public static int korea__3305_3_night_black = 2131231495;

        public static int korea__3305_4_day_black = 2131231496;

        public static int korea__3305_4_night_black = 2131231497;

        public static int mexico__3650_2_day_black = 2131231523;

        public static int mexico__3650_2_night_black = 2131231524;

        public static int mexico__3650_3_day_black = 2131231525;

        public static int mexico__3650_3_night_black = 2131231526;

        public static int mexico__3650_4_day_black = 2131231527;

        public static int mexico__3650_4_night_black = 2131231528;

        public static int octagon_blue2_white_2_day_blue2 = 2131231586;

        public static int octagon_blue2_white_2_night_blue2 = 2131231587;

        public static int octagon_blue2_white_3_day_blue2 = 2131231588;

        public static int octagon_blue2_white_3_night_blue2 = 2131231589;

        public static int octagon_blue2_white_4_day_blue2 = 2131231590;

        public static int octagon_blue2_white_4_night_blue2 = 2131231591;

        public static int octagon_green2_white_2_day_white = 2131231592;

        public static int octagon_green2_white_2_night_white = 2131231593;

        public static int octagon_green2_white_3_day_white = 2131231594;

        public static int octagon_green2_white_3_night_white = 2131231595;

        public static int octagon_green2_white_4_day_white = 2131231596;

        public static int octagon_green2_white_4_night_white = 2131231597;

        public static int octagon_green3_white_2_day_green3 = 2131231598;

        public static int octagon_green3_white_2_night_green3 = 2131231599;

        public static int octagon_green3_white_3_day_green3 = 2131231600;

        public static int octagon_green3_white_3_night_green3 = 2131231601;

        public static int octagon_green3_white_4_day_green3 = 2131231602;

        public static int octagon_green3_white_4_night_green3 = 2131231603;

        public static int octagon_red_white_2_day_red = 2131231604;

        public static int octagon_red_white_2_night_red = 2131231605;

        public static int octagon_red_white_3_day_red = 2131231606;

        public static int octagon_red_white_3_night_red = 2131231607;

        public static int octagon_red_white_4_day_red = 2131231608;

        public static int octagon_red_white_4_night_red = 2131231609;

        public static int oval_blue2_white_2_day_white = 2131231610;

        public static int oval_blue2_white_2_night_white = 2131231611;

        public static int oval_blue2_white_3_day_white = 2131231612;

        public static int oval_blue2_white_3_night_white = 2131231613;

        public static int oval_blue2_white_4_day_white = 2131231614;

        public static int oval_blue2_white_4_night_white = 2131231615;

        public static int pentagon_blue2_white_2_day_white = 2131231616;

        public static int pentagon_blue2_white_2_night_white = 2131231617;

        public static int pentagon_brown1_white_2_day_white = 2131231618;

        public static int pentagon_brown1_white_2_night_white = 2131231619;

        public static int pentagon_brown1_white_3_day_white = 2131231620;

        public static int pentagon_brown1_white_3_night_white = 2131231621;

        public static int pentagon_green3_white_2_day_white = 2131231622;

        public static int pentagon_green3_white_2_night_white = 2131231623;

        public static int pentagon_white_black_2_day_black = 2131231624;

        public static int pentagon_white_black_2_night_black = 2131231625;

        public static int pentagon_white_black_3_day_black = 2131231626;

        public static int pentagon_white_black_3_night_black = 2131231627;

        public static int pentagon_white_black_4_day_black = 2131231628;

        public static int pentagon_white_black_4_night_black = 2131231629;

        public static int peru__8850_2_day_black = 2131231630;

        public static int peru__8850_2_night_black = 2131231631;

        public static int pill_white_black_2_day_black = 2131231632;

        public static int pill_white_black_2_night_black = 2131231633;

        public static int pill_white_black_3_day_black = 2131231634;

        public static int pill_white_black_3_night_black = 2131231635;

        public static int pill_white_black_4_day_black = 2131231636;

        public static int pill_white_black_4_night_black = 2131231637;

        public static int pill_white_black_5_day_black = 2131231638;

        public static int pill_white_black_5_night_black = 2131231639;

        public static int pill_white_black_6_day_black = 2131231640;

        public static int pill_white_black_6_night_black = 2131231641;

        public static int rectangle_blue1_white_2_day_white = 2131231643;

        public static int rectangle_blue1_white_2_night_white = 2131231644;

        public static int rectangle_blue1_white_3_day_white = 2131231645;

        public static int rectangle_blue1_white_3_night_white = 2131231646;

        public static int rectangle_blue1_white_4_day_white = 2131231647;

        public static int rectangle_blue1_white_4_night_white = 2131231648;

        public static int rectangle_blue1_white_5_day_white = 2131231649;

        public static int rectangle_blue1_white_5_night_white = 2131231650;

        public static int rectangle_blue1_white_6_day_white = 2131231651;

        public static int rectangle_blue1_white_6_night_white = 2131231652;

        public static int rectangle_blue2_white_2_day_white = 2131231653;

        public static int rectangle_blue2_white_2_night_white = 2131231654;

        public static int rectangle_blue2_white_3_day_white = 2131231655;

        public static int rectangle_blue2_white_3_night_white = 2131231656;

        public static int rectangle_blue2_white_4_day_white = 2131231657;

        public static int rectangle_blue2_white_4_night_white = 2131231658;

        public static int rectangle_blue2_white_5_day_white = 2131231659;

        public static int rectangle_blue2_white_5_night_white = 2131231660;

        public static int rectangle_blue2_white_6_day_white = 2131231661;

        public static int rectangle_blue2_white_6_night_white = 2131231662;

        public static int rectangle_blue2_yellow2_2_day_yellow2 = 2131231663;

        public static int rectangle_blue2_yellow2_2_night_yellow2 = 2131231664;

        public static int rectangle_blue2_yellow2_3_day_yellow2 = 2131231665;

        public static int rectangle_blue2_yellow2_3_night_yellow2 = 2131231666;

        public static int rectangle_blue2_yellow2_4_day_yellow2 = 2131231667;

        public static int rectangle_blue2_yellow2_4_night_yellow2 = 2131231668;

        public static int rectangle_blue3_white_2_day_white = 2131231669;

        public static int rectangle_blue3_white_2_night_white = 2131231670;

        public static int rectangle_blue3_white_3_day_white = 2131231671;

        public static int rectangle_blue3_white_3_night_white = 2131231672;

        public static int rectangle_blue3_white_4_day_white = 2131231673;

        public static int rectangle_blue3_white_4_night_white = 2131231674;

        public static int rectangle_blue3_white_5_day_white = 2131231675;

        public static int rectangle_blue3_white_5_night_white = 2131231676;

        public static int rectangle_blue3_white_6_day_white = 2131231677;

        public static int rectangle_blue3_white_6_night_white = 2131231678;

        public static int rectangle_blue3_white_7_day_white = 2131231679;

        public static int rectangle_blue3_white_7_night_white = 2131231680;

        public static int rectangle_brown2_white_3_day_white = 2131231681;

        public static int rectangle_brown2_white_3_night_white = 2131231682;

        public static int rectangle_green2_white_2_day_white = 2131231683;

        public static int rectangle_green2_white_2_night_white = 2131231684;

        public static int rectangle_green2_white_3_day_white = 2131231685;

        public static int rectangle_green2_white_3_night_white = 2131231686;

        public static int rectangle_green2_white_4_day_white = 2131231687;

        public static int rectangle_green2_white_4_night_white = 2131231688;

        public static int rectangle_green2_white_5_day_white = 2131231689;

        public static int rectangle_green2_white_5_night_white = 2131231690;

        public static int rectangle_green2_white_6_day_white = 2131231691;

        public static int rectangle_green2_white_6_night_white = 2131231692;

        public static int rectangle_green3_white_2_day_yellow2 = 2131231693;

        public static int rectangle_green3_white_2_night_yellow2 = 2131231694;

        public static int rectangle_green3_white_3_day_yellow2 = 2131231695;

        public static int rectangle_green3_white_3_night_yellow2 = 2131231696;

        public static int rectangle_green3_white_4_day_yellow2 = 2131231697;

        public static int rectangle_green3_white_4_night_yellow2 = 2131231698;

        public static int rectangle_green3_white_5_day_yellow2 = 2131231699;

        public static int rectangle_green3_white_5_night_yellow2 = 2131231700;

        public static int rectangle_green3_white_6_day_yellow2 = 2131231701;

        public static int rectangle_green3_white_6_night_yellow2 = 2131231702;

        public static int rectangle_orange_black_2_day_black = 2131231703;

        public static int rectangle_orange_black_2_night_black = 2131231704;

        public static int rectangle_orange_black_3_day_black = 2131231705;

        public static int rectangle_orange_black_3_night_black = 2131231706;

        public static int rectangle_orange_black_4_day_black = 2131231707;

        public static int rectangle_orange_black_4_night_black = 2131231708;

        public static int rectangle_orange_black_5_day_black = 2131231709;

        public static int rectangle_orange_black_5_night_black = 2131231710;

        public static int rectangle_orange_black_6_day_black = 2131231711;

        public static int rectangle_orange_black_6_night_black = 2131231712;

        public static int rectangle_red_white_2_day_white = 2131231713;

        public static int rectangle_red_white_2_night_white = 2131231714;

        public static int rectangle_red_white_3_day_white = 2131231715;

        public static int rectangle_red_white_3_night_white = 2131231716;

        public static int rectangle_red_white_4_day_white = 2131231717;

        public static int rectangle_red_white_4_night_white = 2131231718;

        public static int rectangle_red_white_5_day_white = 2131231719;

        public static int rectangle_red_white_5_night_white = 2131231720;

        public static int rectangle_red_white_6_day_white = 2131231721;

        public static int rectangle_red_white_6_night_white = 2131231722;

        public static int rectangle_white_black_2_day_black = 2131231723;

        public static int rectangle_white_black_2_night_black = 2131231724;

        public static int rectangle_white_black_3_day_black = 2131231725;

        public static int rectangle_white_black_3_night_black = 2131231726;

        public static int rectangle_white_black_4_day_black = 2131231727;

        public static int rectangle_white_black_4_night_black = 2131231728;

        public static int rectangle_white_black_5_day_black = 2131231729;

        public static int rectangle_white_black_5_night_black = 2131231730;

        public static int rectangle_white_black_6_day_black = 2131231731;

        public static int rectangle_white_black_6_night_black = 2131231732;

        public static int rectangle_white_black_7_day_black = 2131231733;

        public static int rectangle_white_black_7_night_black = 2131231734;

        public static int rectangle_white_green2_2_day_green2 = 2131231735;

        public static int rectangle_white_green2_2_night_green2 = 2131231736;

        public static int rectangle_white_green2_3_day_green2 = 2131231737;

        public static int rectangle_white_green2_3_night_green2 = 2131231738;

        public static int rectangle_white_green2_4_day_green2 = 2131231739;

        public static int rectangle_white_green2_4_night_green2 = 2131231740;

        public static int rectangle_white_green2_5_day_green2 = 2131231741;

        public static int rectangle_white_green2_5_night_green2 = 2131231742;

        public static int rectangle_white_red_2_day_red = 2131231743;

        public static int rectangle_white_red_2_night_red = 2131231744;

        public static int rectangle_white_red_3_day_red = 2131231745;

        public static int rectangle_white_red_3_night_red = 2131231746;

        public static int rectangle_white_red_4_day_red = 2131231747;

        public static int rectangle_white_red_4_night_red = 2131231748;

        public static int rectangle_white_red_5_day_red = 2131231749;

        public static int rectangle_white_red_5_night_red = 2131231750;

        public static int rectangle_yellow2_black_2_day_black = 2131231751;

        public static int rectangle_yellow2_black_2_night_black = 2131231752;

        public static int rectangle_yellow2_black_3_day_black = 2131231753;

        public static int rectangle_yellow2_black_3_night_black = 2131231754;

        public static int rectangle_yellow2_black_4_day_black = 2131231755;

        public static int rectangle_yellow2_black_4_night_black = 2131231756;

        public static int rectangle_yellow2_black_5_day_black = 2131231757;

        public static int rectangle_yellow2_black_5_night_black = 2131231758;

        public static int rectangle_yellow2_black_6_day_black = 2131231759;

        public static int rectangle_yellow2_black_6_night_black = 2131231760;

        public static int rectangle_yellow2_white_2_day_black = 2131231761;

        public static int rectangle_yellow2_white_2_night_black = 2131231762;

        public static int rectangle_yellow2_white_3_day_black = 2131231763;

        public static int rectangle_yellow2_white_3_night_black = 2131231764;

        public static int rectangle_yellow2_white_4_day_black = 2131231765;

        public static int rectangle_yellow2_white_4_night_black = 2131231766;

        public static int rectangle_yellow2_white_5_day_black = 2131231767;

        public static int rectangle_yellow2_white_5_night_black = 2131231768;

        public static int rectangle_yellow2_white_6_day_black = 2131231769;

        public static int rectangle_yellow2_white_6_night_black = 2131231770;

        public static int saudiarabia__4755_2_day_black = 2131231771;

        public static int saudiarabia__4755_2_night_black = 2131231772;

        public static int saudiarabia__4760_2_day_black = 2131231773;

        public static int saudiarabia__4760_2_night_black = 2131231774;

        public static int saudiarabia__4760_3_day_black = 2131231775;

        public static int saudiarabia__4760_3_night_black = 2131231776;

        public static int shield01_blue2_white_2_day_white = 2131231778;

        public static int shield01_blue2_white_2_night_white = 2131231779;

        public static int shield01_blue2_white_3_day_white = 2131231780;

        public static int shield01_blue2_white_3_night_white = 2131231781;

        public static int shield01_blue2_white_4_day_white = 2131231782;

        public static int shield01_blue2_white_4_night_white = 2131231783;

        public static int shield02_white_black_2_day_black = 2131231784;

        public static int shield02_white_black_2_night_black = 2131231785;

        public static int shield02_white_black_3_day_black = 2131231786;

        public static int shield02_white_black_3_night_black = 2131231787;

        public static int shield02_white_black_4_day_black = 2131231788;

        public static int shield02_white_black_4_night_black = 2131231789;

        public static int shield03_blue2_white_2_day_white = 2131231790;

        public static int shield03_blue2_white_2_night_white = 2131231791;

        public static int shield03_blue2_white_3_day_white = 2131231792;

        public static int shield03_blue2_white_3_night_white = 2131231793;

        public static int shield03_blue2_white_4_day_white = 2131231794;

        public static int shield03_blue2_white_4_night_white = 2131231795;

        public static int shield03_green2_white_2_day_white = 2131231796;

        public static int shield03_green2_white_2_night_white = 2131231797;

        public static int shield03_green2_white_3_day_white = 2131231798;

        public static int shield03_green2_white_3_night_white = 2131231799;

        public static int shield03_green2_white_4_day_white = 2131231800;

        public static int shield03_green2_white_4_night_white = 2131231801;

        public static int shield04_white_black_2_day_black = 2131231802;

        public static int shield04_white_black_2_night_black = 2131231803;

        public static int shield04_white_black_3_day_black = 2131231804;

        public static int shield04_white_black_3_night_black = 2131231805;

        public static int shield04_white_black_4_day_black = 2131231806;

        public static int shield04_white_black_4_night_black = 2131231807;

        public static int shield05_red_white_2_day_white = 2131231808;

        public static int shield05_red_white_2_night_white = 2131231809;

        public static int shield05_red_white_3_day_white = 2131231810;

        public static int shield05_red_white_3_night_white = 2131231811;

        public static int shield05_red_white_4_day_white = 2131231812;

        public static int shield05_red_white_4_night_white = 2131231813;

        public static int shield06_blue2_white_2_day_white = 2131231814;

        public static int shield06_blue2_white_2_night_white = 2131231815;

        public static int shield06_blue2_white_3_day_white = 2131231816;

        public static int shield06_blue2_white_3_night_white = 2131231817;

        public static int shield06_blue2_white_4_day_white = 2131231818;

        public static int shield06_blue2_white_4_night_white = 2131231819;

        public static int shield06_green2_white_2_day_white = 2131231820;

        public static int shield06_green2_white_2_night_white = 2131231821;

        public static int shield06_green2_white_3_day_white = 2131231822;

        public static int shield06_green2_white_3_night_white = 2131231823;

        public static int shield06_green2_white_4_day_white = 2131231824;

        public static int shield06_green2_white_4_night_white = 2131231825;

        public static int shield07_green3_black_2_day_yellow2 = 2131231826;

        public static int shield07_green3_black_2_night_yellow2 = 2131231827;

        public static int shield07_green3_black_3_day_yellow2 = 2131231828;

        public static int shield07_green3_black_3_night_yellow2 = 2131231829;

        public static int shield07_green3_black_4_day_yellow2 = 2131231830;

        public static int shield07_green3_black_4_night_yellow2 = 2131231831;

        public static int shield07_green3_yellow2_2_day_yellow2 = 2131231832;

        public static int shield07_green3_yellow2_2_night_yellow2 = 2131231833;

        public static int shield07_green3_yellow2_3_day_yellow2 = 2131231834;

        public static int shield07_green3_yellow2_3_night_yellow2 = 2131231835;

        public static int shield07_green3_yellow2_4_day_yellow2 = 2131231836;

        public static int shield07_green3_yellow2_4_night_yellow2 = 2131231837;

        public static int shield07_white_black_2_day_black = 2131231838;

        public static int shield07_white_black_2_night_black = 2131231839;

        public static int shield07_white_black_3_day_black = 2131231840;

        public static int shield07_white_black_3_night_black = 2131231841;

        public static int shield07_white_black_4_day_black = 2131231842;

        public static int shield07_white_black_4_night_black = 2131231843;

        public static int shield07_yellow2_black_2_day_black = 2131231844;

        public static int shield07_yellow2_black_2_night_black = 2131231845;

        public static int shield07_yellow2_black_3_day_black = 2131231846;

        public static int shield07_yellow2_black_3_night_black = 2131231847;

        public static int shield07_yellow2_black_4_day_black = 2131231848;

        public static int shield07_yellow2_black_4_night_black = 2131231849;

        public static int shield08_green2_white_2_day_white = 2131231850;

        public static int shield08_green2_white_2_night_white = 2131231851;

        public static int shield09_blue2_white_2_day_white = 2131231852;

        public static int shield09_blue2_white_2_night_white = 2131231853;

        public static int shield09_green3_white_2_day_white = 2131231854;

        public static int shield09_green3_white_2_night_white = 2131231855;

        public static int shield09_green3_white_3_day_white = 2131231856;

        public static int shield09_green3_white_3_night_white = 2131231857;

        public static int shield10_blue2_white_2_day_white = 2131231858;

        public static int shield10_blue2_white_2_night_white = 2131231859;

        public static int shield10_blue2_white_3_day_white = 2131231860;

        public static int shield10_blue2_white_3_night_white = 2131231861;

        public static int shield10_blue2_white_4_day_white = 2131231862;

        public static int shield10_blue2_white_4_night_white = 2131231863;

        public static int shield10_red_white_2_day_white = 2131231864;

        public static int shield10_red_white_2_night_white = 2131231865;

        public static int shield10_red_white_3_day_white = 2131231866;

        public static int shield10_red_white_3_night_white = 2131231867;

        public static int shield10_red_white_4_day_white = 2131231868;

        public static int shield10_red_white_4_night_white = 2131231869;

        public static int shield11_white_black_2_day_black = 2131231870;

        public static int shield11_white_black_2_night_black = 2131231871;

        public static int shield11_yellow2_black_2_day_black = 2131231872;

        public static int shield11_yellow2_black_2_night_black = 2131231873;

        public static int shield12_blue2_white_2_day_white = 2131231874;

        public static int shield12_blue2_white_2_night_white = 2131231875;

        public static int shield12_blue2_white_3_day_white = 2131231876;

        public static int shield12_blue2_white_3_night_white = 2131231877;

        public static int shield12_blue2_white_4_day_white = 2131231878;

        public static int shield12_blue2_white_4_night_white = 2131231879;

        public static int southafrica__9510_2_day_yellow1 = 2131231880;

        public static int southafrica__9510_2_night_yellow1 = 2131231881;

        public static int special01_white_blue2_2_day_blue2 = 2131231882;

        public static int special01_white_blue2_2_night_blue2 = 2131231883;

        public static int special01_white_blue2_3_day_blue2 = 2131231884;

        public static int special01_white_blue2_3_night_blue2 = 2131231885;

        public static int special01_white_blue2_4_day_blue2 = 2131231886;

        public static int special01_white_blue2_4_night_blue2 = 2131231887;

        public static int special02_white_green3_2_day_green3 = 2131231888;

        public static int special02_white_green3_2_night_green3 = 2131231889;

        public static int special02_white_green3_3_day_green3 = 2131231890;

        public static int special02_white_green3_3_night_green3 = 2131231891;

        public static int special02_white_green3_4_day_green3 = 2131231892;

        public static int special02_white_green3_4_night_green3 = 2131231893;

        public static int special02_yellow2_green3_2_day_green3 = 2131231894;

        public static int special02_yellow2_green3_2_night_green3 = 2131231895;

        public static int special02_yellow2_green3_3_day_green3 = 2131231896;

        public static int special02_yellow2_green3_3_night_green3 = 2131231897;

        public static int special02_yellow2_green3_4_day_green3 = 2131231898;

        public static int special02_yellow2_green3_4_night_green3 = 2131231899;

        public static int special03_green2_white_2_day_white = 2131231900;

        public static int special03_green2_white_2_night_white = 2131231901;

        public static int special03_green2_white_3_day_white = 2131231902;

        public static int special03_green2_white_3_night_white = 2131231903;

        public static int special03_green2_white_4_day_white = 2131231904;

        public static int special03_green2_white_4_night_white = 2131231905;

        public static int special03_green2_white_5_day_white = 2131231906;

        public static int special03_green2_white_5_night_white = 2131231907;

        public static int special03_green2_white_6_day_white = 2131231908;

        public static int special03_green2_white_6_night_white = 2131231909;

        public static int special04_green2_white_2_day_white = 2131231910;

        public static int special04_green2_white_2_night_white = 2131231911;

        public static int special04_green2_white_3_day_white = 2131231912;

        public static int special04_green2_white_3_night_white = 2131231913;

        public static int special04_green2_white_4_day_white = 2131231914;

        public static int special04_green2_white_4_night_white = 2131231915;

        public static int taiwan__5300_2_day_black = 2131231920;

        public static int taiwan__5300_2_night_black = 2131231921;

        public static int taiwan__5305_2_day_white = 2131231922;

        public static int taiwan__5305_2_night_white = 2131231923;

        public static int uae__300_2_day_yellow3 = 2131232016;

        public static int uae__300_2_night_yellow3 = 2131232017;

        public static int uae__300_3_day_yellow3 = 2131232018;

        public static int uae__300_3_night_yellow3 = 2131232019;

        public static int uae__305_2_day_yellow1 = 2131232020;

        public static int uae__305_2_night_yellow1 = 2131232021;

        public static int us1_white_black_2_day_black = 2131232022;

        public static int us1_white_black_2_night_black = 2131232023;

        public static int us1_white_black_3_day_black = 2131232024;

        public static int us1_white_black_3_night_black = 2131232025;

        public static int us1_white_black_4_day_black = 2131232026;

        public static int us1_white_black_4_night_black = 2131232027;

        public static int us2_white_black_2_day_black = 2131232028;

        public static int us2_white_black_2_night_black = 2131232029;

        public static int us2_white_black_3_day_black = 2131232030;

        public static int us2_white_black_3_night_black = 2131232031;

        public static int us2_white_black_4_day_black = 2131232032;

        public static int us2_white_black_4_night_black = 2131232033;

        public static int us3_blue2_white_2_day_white = 2131232034;

        public static int us3_blue2_white_2_night_white = 2131232035;

        public static int us3_blue2_white_3_day_white = 2131232036;

        public static int us3_blue2_white_3_night_white = 2131232037;

        public static int us3_blue2_white_4_day_white = 2131232038;

        public static int us3_blue2_white_4_night_white = 2131232039;

        public static int usa__8225_2_day_black = 2131232040;

        public static int usa__8225_2_night_black = 2131232041;

        public static int usa_ak_5550_2_day_black = 2131232042;

        public static int usa_ak_5550_2_night_black = 2131232043;

        public static int usa_al_5500_2_day_black = 2131232044;

        public static int usa_al_5500_2_night_black = 2131232045;

        public static int usa_al_5500_3_day_black = 2131232046;

        public static int usa_al_5500_3_night_black = 2131232047;

        public static int usa_ar_5650_2_day_black = 2131232048;

        public static int usa_ar_5650_2_night_black = 2131232049;

        public static int usa_ar_5650_3_day_black = 2131232050;

        public static int usa_ar_5650_3_night_black = 2131232051;

        public static int usa_arbus_5660_2_day_black = 2131232052;

        public static int usa_arbus_5660_2_night_black = 2131232053;

        public static int usa_arbus_5660_3_day_black = 2131232054;

        public static int usa_arbus_5660_3_night_black = 2131232055;

        public static int usa_arbus_5660_4_day_black = 2131232056;

        public static int usa_arbus_5660_4_night_black = 2131232057;

        public static int usa_az_5600_2_day_black = 2131232058;

        public static int usa_az_5600_2_night_black = 2131232059;

        public static int usa_az_5600_3_day_black = 2131232060;

        public static int usa_az_5600_3_day_black_1 = 2131232061;

        public static int usa_az_5600_3_night_black = 2131232062;

        public static int usa_az_5600_4_day_black = 2131232063;

        public static int usa_az_5600_4_night_black = 2131232064;

        public static int usa_ca_5700_2_day_white = 2131232065;

        public static int usa_ca_5700_2_night_white = 2131232066;

        public static int usa_ca_5700_3_day_white = 2131232067;

        public static int usa_ca_5700_3_night_white = 2131232068;

        public static int usa_co_5750_2_day_black = 2131232069;

        public static int usa_co_5750_2_night_black = 2131232070;

        public static int usa_co_5750_3_day_black = 2131232071;

        public static int usa_co_5750_3_night_black = 2131232072;

        public static int usa_county_8200_2_day_yellow2 = 2131232073;

        public static int usa_county_8200_2_night_yellow2 = 2131232074;

        public static int usa_county_8200_3_day_yellow2 = 2131232075;

        public static int usa_county_8200_3_night_yellow2 = 2131232076;

        public static int usa_county_8200_4_day_yellow2 = 2131232077;

        public static int usa_county_8200_4_night_yellow2 = 2131232078;

        public static int usa_dc_5900_2_day_black = 2131232079;

        public static int usa_dc_5900_2_night_black = 2131232080;

        public static int usa_dc_5900_3_day_black = 2131232081;

        public static int usa_dc_5900_3_night_black = 2131232082;

        public static int usa_fl_5950_2_day_black = 2131232083;

        public static int usa_fl_5950_2_night_black = 2131232084;

        public static int usa_fl_5950_3_day_black = 2131232085;

        public static int usa_fl_5950_3_night_black = 2131232086;

        public static int usa_fl_5950_4_day_black = 2131232087;

        public static int usa_fl_5950_4_night_black = 2131232088;

        public static int usa_ga_6000_2_day_black = 2131232089;

        public static int usa_ga_6000_2_night_black = 2131232090;

        public static int usa_ga_6000_3_day_black = 2131232091;

        public static int usa_ga_6000_3_night_black = 2131232092;

        public static int usa_ga_6000_4_day_black = 2131232093;

        public static int usa_ga_6000_4_night_black = 2131232094;

        public static int usa_hi_6050_2_day_black = 2131232095;

        public static int usa_hi_6050_2_night_black = 2131232096;

        public static int usa_hi_6050_3_day_black = 2131232097;

        public static int usa_hi_6050_3_night_black = 2131232098;

        public static int usa_hi_6050_4_day_black = 2131232099;

        public static int usa_hi_6050_4_night_black = 2131232100;

        public static int usa_highway_5450_2_day_black = 2131232101;

        public static int usa_highway_5450_2_night_black = 2131232102;

        public static int usa_highway_5450_3_day_black = 2131232103;

        public static int usa_highway_5450_3_night_black = 2131232104;

        public static int usa_highwaybus_5460_2_day_black = 2131232105;

        public static int usa_highwaybus_5460_2_night_black = 2131232106;

        public static int usa_highwaybus_5460_3_day_black = 2131232107;

        public static int usa_highwaybus_5460_3_night_black = 2131232108;

        public static int usa_highwaybus_5460_4_day_black = 2131232109;

        public static int usa_highwaybus_5460_4_night_black = 2131232110;

        public static int usa_id_6100_2_day_white = 2131232111;

        public static int usa_id_6100_2_night_white = 2131232112;

        public static int usa_id_6100_3_day_white = 2131232113;

        public static int usa_id_6100_3_night_white = 2131232114;

        public static int usa_il_6150_2_day_black = 2131232115;

        public static int usa_il_6150_2_night_black = 2131232116;

        public static int usa_il_6150_3_day_black = 2131232117;

        public static int usa_il_6150_3_night_black = 2131232118;

        public static int usa_il_6150_4_day_black = 2131232119;

        public static int usa_il_6150_4_night_black = 2131232120;

        public static int usa_in_6200_2_day_black = 2131232121;

        public static int usa_in_6200_2_night_black = 2131232122;

        public static int usa_in_6200_3_day_black = 2131232123;

        public static int usa_in_6200_3_night_black = 2131232124;

        public static int usa_interbus_5405_2_day_white = 2131232125;

        public static int usa_interbus_5405_2_night_white = 2131232126;

        public static int usa_interbus_5405_3_day_white = 2131232127;

        public static int usa_interbus_5405_3_night_white = 2131232128;

        public static int usa_interbus_5405_4_day_white = 2131232129;

        public static int usa_interbus_5405_4_night_white = 2131232130;

        public static int usa_interbus_5410_2_day_white = 2131232131;

        public static int usa_interbus_5410_2_night_white = 2131232132;

        public static int usa_interbus_5410_3_day_white = 2131232133;

        public static int usa_interbus_5410_3_night_white = 2131232134;

        public static int usa_interbus_5410_4_day_white = 2131232135;

        public static int usa_interbus_5410_4_night_white = 2131232136;

        public static int usa_interbus_5415_2_day_white = 2131232137;

        public static int usa_interbus_5415_2_night_white = 2131232138;

        public static int usa_interbus_5415_3_day_white = 2131232139;

        public static int usa_interbus_5415_3_night_white = 2131232140;

        public static int usa_interbus_5415_4_day_white = 2131232141;

        public static int usa_interbus_5415_4_night_white = 2131232142;

        public static int usa_ks_6300_2_day_black = 2131232143;

        public static int usa_ks_6300_2_night_black = 2131232144;

        public static int usa_ks_6300_3_day_black = 2131232145;

        public static int usa_ks_6300_3_night_black = 2131232146;

        public static int usa_la_6400_2_day_black = 2131232147;

        public static int usa_la_6400_2_night_black = 2131232148;

        public static int usa_la_6400_3_day_black = 2131232149;

        public static int usa_la_6400_3_night_black = 2131232150;

        public static int usa_la_6400_4_day_black = 2131232151;

        public static int usa_la_6400_4_night_black = 2131232152;

        public static int usa_mainebus_6455_2_day_black = 2131232153;

        public static int usa_mainebus_6455_2_night_black = 2131232154;

        public static int usa_mainebus_6455_3_day_black = 2131232155;

        public static int usa_mainebus_6455_3_night_black = 2131232156;

        public static int usa_mainebus_6455_4_day_black = 2131232157;

        public static int usa_mainebus_6455_4_night_black = 2131232158;

        public static int usa_md_6500_2_day_black = 2131232159;

        public static int usa_md_6500_2_night_black = 2131232160;

        public static int usa_md_6500_3_day_black = 2131232161;

        public static int usa_md_6500_3_night_black = 2131232162;

        public static int usa_mi_6600_2_day_black = 2131232163;

        public static int usa_mi_6600_2_night_black = 2131232164;

        public static int usa_mi_6600_3_day_black = 2131232165;

        public static int usa_mi_6600_3_night_black = 2131232166;

        public static int usa_mibus_6605_2_day_black = 2131232167;

        public static int usa_mibus_6605_2_night_black = 2131232168;

        public static int usa_mibus_6605_3_day_black = 2131232169;

        public static int usa_mibus_6605_3_night_black = 2131232170;

        public static int usa_mibus_6605_4_day_black = 2131232171;

        public static int usa_mibus_6605_4_night_black = 2131232172;

        public static int usa_mn_6650_2_day_white = 2131232173;

        public static int usa_mn_6650_2_night_white = 2131232174;

        public static int usa_mn_6650_3_day_white = 2131232175;

        public static int usa_mn_6650_3_night_white = 2131232176;

        public static int usa_mo_6750_2_day_black = 2131232177;

        public static int usa_mo_6750_2_night_black = 2131232178;

        public static int usa_mo_6750_3_day_black = 2131232179;

        public static int usa_mo_6750_3_night_black = 2131232180;

        public static int usa_mobus_6755_2_day_black = 2131232181;

        public static int usa_mobus_6755_2_night_black = 2131232182;

        public static int usa_mobus_6755_3_day_black = 2131232183;

        public static int usa_mobus_6755_3_night_black = 2131232184;

        public static int usa_mobus_6755_4_day_black = 2131232185;

        public static int usa_mobus_6755_4_night_black = 2131232186;

        public static int usa_mt_6800_2_day_black = 2131232187;

        public static int usa_mt_6800_2_night_black = 2131232188;

        public static int usa_mt_6800_3_day_black = 2131232189;

        public static int usa_mt_6800_3_night_black = 2131232190;

        public static int usa_mt_6800_4_day_black = 2131232191;

        public static int usa_mt_6800_4_night_black = 2131232192;

        public static int usa_mt_6806_3_day_black = 2131232193;

        public static int usa_mt_6806_3_night_black = 2131232194;

        public static int usa_nc_7150_2_day_black = 2131232195;

        public static int usa_nc_7150_2_night_black = 2131232196;

        public static int usa_nc_7150_3_day_black = 2131232197;

        public static int usa_nc_7150_3_night_black = 2131232198;

        public static int usa_nd_7200_2_day_black = 2131232199;

        public static int usa_nd_7200_2_night_black = 2131232200;

        public static int usa_nd_7200_3_day_black = 2131232201;

        public static int usa_nd_7200_3_night_black = 2131232202;

        public static int usa_nd_7200_4_day_black = 2131232203;

        public static int usa_nd_7200_4_night_black = 2131232204;

        public static int usa_ne_6850_2_day_black = 2131232205;

        public static int usa_ne_6850_2_night_black = 2131232206;

        public static int usa_ne_6850_3_day_black = 2131232207;

        public static int usa_ne_6850_3_night_black = 2131232208;

        public static int usa_nh_6950_2_day_black = 2131232209;

        public static int usa_nh_6950_2_night_black = 2131232210;

        public static int usa_nh_6950_3_day_black = 2131232211;

        public static int usa_nh_6950_3_night_black = 2131232212;

        public static int usa_nh_6950_4_day_black = 2131232213;

        public static int usa_nh_6950_4_night_black = 2131232214;

        public static int usa_njbus_7010_2_day_black = 2131232215;

        public static int usa_njbus_7010_2_night_black = 2131232216;

        public static int usa_njbus_7010_3_day_black = 2131232217;

        public static int usa_njbus_7010_3_night_black = 2131232218;

        public static int usa_njbus_7010_4_day_black = 2131232219;

        public static int usa_njbus_7010_4_night_black = 2131232220;

        public static int usa_nm_7050_2_day_black = 2131232221;

        public static int usa_nm_7050_2_night_black = 2131232222;

        public static int usa_nm_7050_3_day_black = 2131232223;

        public static int usa_nm_7050_3_night_black = 2131232224;

        public static int usa_nm_7050_4_day_black = 2131232225;

        public static int usa_nm_7050_4_night_black = 2131232226;

        public static int usa_nv_6900_2_day_black = 2131232227;

        public static int usa_nv_6900_2_night_black = 2131232228;

        public static int usa_nv_6900_3_day_black = 2131232229;

        public static int usa_nv_6900_3_night_black = 2131232230;

        public static int usa_ny_7100_2_day_black = 2131232231;

        public static int usa_ny_7100_2_night_black = 2131232232;

        public static int usa_ny_7100_3_day_black = 2131232233;

        public static int usa_ny_7100_3_night_black = 2131232234;

        public static int usa_ny_7100_4_day_black = 2131232235;

        public static int usa_ny_7100_4_night_black = 2131232236;

        public static int usa_oh_7250_2_day_black = 2131232237;

        public static int usa_oh_7250_2_night_black = 2131232238;

        public static int usa_oh_7250_3_day_black = 2131232239;

        public static int usa_oh_7250_3_night_black = 2131232240;

        public static int usa_ok_7300_2_day_black = 2131232241;

        public static int usa_ok_7300_2_night_black = 2131232242;

        public static int usa_ok_7300_3_day_black = 2131232243;

        public static int usa_ok_7300_3_night_black = 2131232244;

        public static int usa_or_7350_2_day_black = 2131232245;

        public static int usa_or_7350_2_night_black = 2131232246;

        public static int usa_or_7350_3_day_black = 2131232247;

        public static int usa_or_7350_3_night_black = 2131232248;

        public static int usa_pa_7400_2_day_black = 2131232249;

        public static int usa_pa_7400_2_night_black = 2131232250;

        public static int usa_pa_7400_3_day_black = 2131232251;

        public static int usa_pa_7400_3_night_black = 2131232252;

        public static int usa_pa_7446_2_day_white = 2131232253;

        public static int usa_pa_7446_2_night_white = 2131232254;

        public static int usa_ri_7450_2_day_black = 2131232255;

        public static int usa_ri_7450_2_night_black = 2131232256;

        public static int usa_ri_7450_3_day_black = 2131232257;

        public static int usa_ri_7450_3_night_black = 2131232258;

        public static int usa_sc_7500_2_day_blue2 = 2131232259;

        public static int usa_sc_7500_2_night_blue2 = 2131232260;

        public static int usa_sc_7500_3_day_blue2 = 2131232261;

        public static int usa_sc_7500_3_night_blue2 = 2131232262;

        public static int usa_sd_7550_2_day_black = 2131232263;

        public static int usa_sd_7550_2_night_black = 2131232264;

        public static int usa_sd_7550_3_day_black = 2131232265;

        public static int usa_sd_7550_3_night_black = 2131232266;

        public static int usa_sd_7550_4_day_black = 2131232267;

        public static int usa_sd_7550_4_night_black = 2131232268;

        public static int usa_tn_7600_2_day_black = 2131232269;

        public static int usa_tn_7600_2_night_black = 2131232270;

        public static int usa_tn_7600_3_day_black = 2131232271;

        public static int usa_tn_7600_3_night_black = 2131232272;

        public static int usa_tn_7610_2_day_black = 2131232273;

        public static int usa_tn_7610_2_night_black = 2131232274;

        public static int usa_tn_7610_3_day_black = 2131232275;

        public static int usa_tn_7610_3_night_black = 2131232276;

        public static int usa_tx_7650_2_day_black = 2131232277;

        public static int usa_tx_7650_2_night_black = 2131232278;

        public static int usa_tx_7650_3_day_black = 2131232279;

        public static int usa_tx_7650_3_night_black = 2131232280;

        public static int usa_tx_8300_2_day_black = 2131232281;

        public static int usa_tx_8300_2_night_black = 2131232282;

        public static int usa_tx_8300_3_day_black = 2131232283;

        public static int usa_tx_8300_3_night_black = 2131232284;

        public static int usa_tx_8300_4_day_black = 2131232285;

        public static int usa_tx_8300_4_night_black = 2131232286;

        public static int usa_tx_8303_2_day_black = 2131232287;

        public static int usa_tx_8303_2_night_black = 2131232288;

        public static int usa_tx_8303_3_day_black = 2131232289;

        public static int usa_tx_8303_3_night_black = 2131232290;

        public static int usa_txbus_7660_2_day_black = 2131232291;

        public static int usa_txbus_7660_2_night_black = 2131232292;

        public static int usa_txbus_7660_3_day_black = 2131232293;

        public static int usa_txbus_7660_3_night_black = 2131232294;

        public static int usa_txbus_7660_4_day_black = 2131232295;

        public static int usa_txbus_7660_4_night_black = 2131232296;

        public static int usa_ut_7700_2_day_black = 2131232297;

        public static int usa_ut_7700_2_night_black = 2131232298;

        public static int usa_ut_7700_3_day_black = 2131232299;

        public static int usa_ut_7700_3_night_black = 2131232300;

        public static int usa_va_7800_2_day_black = 2131232301;

        public static int usa_va_7800_2_night_black = 2131232302;

        public static int usa_va_7800_3_day_black = 2131232303;

        public static int usa_va_7800_3_night_black = 2131232304;

        public static int usa_vt_7750_2_day_green2 = 2131232305;

        public static int usa_vt_7750_2_night_green2 = 2131232306;

        public static int usa_vt_7750_3_day_green2 = 2131232307;

        public static int usa_vt_7750_3_night_green2 = 2131232308;

        public static int usa_vt_7750_4_day_green2 = 2131232309;

        public static int usa_vt_7750_4_night_green2 = 2131232310;

        public static int usa_wa_7850_2_day_black = 2131232311;

        public static int usa_wa_7850_2_night_black = 2131232312;

        public static int usa_wa_7850_3_day_black = 2131232313;

        public static int usa_wa_7850_3_night_black = 2131232314;

        public static int usa_wi_7950_2_day_black = 2131232315;

        public static int usa_wi_7950_2_night_black = 2131232316;

        public static int usa_wi_7950_3_day_black = 2131232317;

        public static int usa_wi_7950_3_night_black = 2131232318;

        public static int usa_wy_8000_2_day_black = 2131232319;

        public static int usa_wy_8000_2_night_black = 2131232320;

        public static int usa_wy_8000_3_day_black = 2131232321;

        public static int usa_wy_8000_3_night_black = 2131232322;

        public static int venezuela__961_2_day_black = 2131232323;

        public static int venezuela__961_2_night_black = 2131232324;

        public static int venezuela__961_3_day_black = 2131232325;

        public static int venezuela__961_3_night_black = 2131232326;

        public static int venezuela__961_4_day_black = 2131232327;

        public static int venezuela__961_4_night_black = 2131232328;

        private drawable() {
        }
    }

    public final static class font {

        public static int notosans_regular = 0x7f090007;

        public static int notosans_semibold = 0x7f090008;

        private font() {
        }
    }

    private R() {
    }
}
