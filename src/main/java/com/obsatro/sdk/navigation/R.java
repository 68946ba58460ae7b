package com.obsatro.sdk.navigation;

public final class R {

    private R() {
    }

    public static final class plurals {

        public static int for_feet = 0x7f100000;

        public static int for_kilometers = 0x7f100001;

        public static int for_meters = 0x7f100002;

        public static int for_miles = 0x7f100003;

        public static int for_yards = 0x7f100004;

        public static int in_feet = 0x7f100007;

        public static int in_kilometers = 0x7f100008;

        public static int in_meters = 0x7f100009;

        public static int in_miles = 0x7f10000a;

        public static int in_yards = 0x7f10000b;

        private plurals() {
        }
    }

    public static final class string {

        public static int guidance_announcements_few_feet_for = 0x7f12019e;

        public static int guidance_announcements_few_feet_in = 0x7f12019f;

        public static int guidance_announcements_few_kilometres_for = 0x7f1201a0;

        public static int guidance_announcements_few_kilometres_in = 0x7f1201a1;

        public static int guidance_announcements_few_meters_for = 0x7f1201a2;

        public static int guidance_announcements_few_meters_in = 0x7f1201a3;

        public static int guidance_announcements_few_miles_for = 0x7f1201a4;

        public static int guidance_announcements_few_miles_in = 0x7f1201a5;

        public static int guidance_announcements_few_yards_for = 0x7f1201a6;

        public static int guidance_announcements_few_yards_in = 0x7f1201a7;

        public static int guidance_announcements_float_unit_feet_for = 0x7f1201a8;

        public static int guidance_announcements_float_unit_feet_in = 0x7f1201a9;

        public static int guidance_announcements_float_unit_kilometers_for = 0x7f1201aa;

        public static int guidance_announcements_float_unit_kilometers_in = 0x7f1201ab;

        public static int guidance_announcements_float_unit_meters_for = 0x7f1201ac;

        public static int guidance_announcements_float_unit_meters_in = 0x7f1201ad;

        public static int guidance_announcements_float_unit_miles_for = 0x7f1201ae;

        public static int guidance_announcements_float_unit_miles_in = 0x7f1201af;

        public static int guidance_announcements_float_unit_yards_for = 0x7f1201b0;

        public static int guidance_announcements_float_unit_yards_in = 0x7f1201b1;

        public static int guidance_announcements_half_mile_for = 0x7f1201b2;

        public static int guidance_announcements_half_mile_in = 0x7f1201b3;

        public static int guidance_announcements_many_feet_for = 0x7f1201b4;

        public static int guidance_announcements_many_feet_in = 0x7f1201b5;

        public static int guidance_announcements_many_kilometres_for = 0x7f1201b6;

        public static int guidance_announcements_many_kilometres_in = 0x7f1201b7;

        public static int guidance_announcements_many_meters_for = 0x7f1201b8;

        public static int guidance_announcements_many_meters_in = 0x7f1201b9;

        public static int guidance_announcements_many_miles_for = 0x7f1201ba;

        public static int guidance_announcements_many_miles_in = 0x7f1201bb;

        public static int guidance_announcements_many_yards_for = 0x7f1201bc;

        public static int guidance_announcements_many_yards_in = 0x7f1201bd;

        public static int guidance_announcements_one_and_half_mile_for = 0x7f1201be;

        public static int guidance_announcements_one_and_half_mile_in = 0x7f1201bf;

        public static int guidance_announcements_one_and_quarter_mile_for = 0x7f1201c0;

        public static int guidance_announcements_one_and_quarter_mile_in = 0x7f1201c1;

        public static int guidance_announcements_one_and_three_quarters_mile_for = 0x7f1201c2;

        public static int guidance_announcements_one_and_three_quarters_mile_in = 0x7f1201c3;

        public static int guidance_announcements_one_foot_for = 0x7f1201c4;

        public static int guidance_announcements_one_foot_in = 0x7f1201c5;

        public static int guidance_announcements_one_kilometre_for = 0x7f1201c6;

        public static int guidance_announcements_one_kilometre_in = 0x7f1201c7;

        public static int guidance_announcements_one_meter_for = 0x7f1201c8;

        public static int guidance_announcements_one_meter_in = 0x7f1201c9;

        public static int guidance_announcements_one_mile_for = 0x7f1201ca;

        public static int guidance_announcements_one_mile_in = 0x7f1201cb;

        public static int guidance_announcements_one_yard_for = 0x7f1201cc;

        public static int guidance_announcements_one_yard_in = 0x7f1201cd;

        public static int guidance_announcements_other_feet_for = 0x7f1201ce;

        public static int guidance_announcements_other_feet_in = 0x7f1201cf;

        public static int guidance_announcements_other_kilometres_for = 0x7f1201d0;

        public static int guidance_announcements_other_kilometres_in = 0x7f1201d1;

        public static int guidance_announcements_other_meters_for = 0x7f1201d2;

        public static int guidance_announcements_other_meters_in = 0x7f1201d3;

        public static int guidance_announcements_other_miles_for = 0x7f1201d4;

        public static int guidance_announcements_other_miles_in = 0x7f1201d5;

        public static int guidance_announcements_other_yards_for = 0x7f1201d6;

        public static int guidance_announcements_other_yards_in = 0x7f1201d7;

        public static int guidance_announcements_quarter_mile_for = 0x7f1201d8;

        public static int guidance_announcements_quarter_mile_in = 0x7f1201d9;

        public static int guidance_announcements_three_quarters_mile_for = 0x7f1201da;

        public static int guidance_announcements_three_quarters_mile_in = 0x7f1201db;

        public static int guidance_announcements_two_and_half_mile_for = 0x7f1201dc;

        public static int guidance_announcements_two_and_half_mile_in = 0x7f1201dd;

        public static int guidance_announcements_two_and_quarter_mile_for = 0x7f1201de;

        public static int guidance_announcements_two_and_quarter_mile_in = 0x7f1201df;

        public static int guidance_announcements_two_and_three_quarters_mile_for = 0x7f1201e0;

        public static int guidance_announcements_two_and_three_quarters_mile_in = 0x7f1201e1;

        public static int guidance_announcements_two_feet_for = 0x7f1201e2;

        public static int guidance_announcements_two_feet_in = 0x7f1201e3;

        public static int guidance_announcements_two_kilometres_for = 0x7f1201e4;

        public static int guidance_announcements_two_kilometres_in = 0x7f1201e5;

        public static int guidance_announcements_two_meters_for = 0x7f1201e6;

        public static int guidance_announcements_two_meters_in = 0x7f1201e7;

        public static int guidance_announcements_two_miles_for = 0x7f1201e8;

        public static int guidance_announcements_two_miles_in = 0x7f1201e9;

        public static int guidance_announcements_two_yards_for = 0x7f1201ea;

        public static int guidance_announcements_two_yards_in = 0x7f1201eb;

        public static int guidance_announcements_zero_feet_for = 0x7f1201ec;

        public static int guidance_announcements_zero_feet_in = 0x7f1201ed;

        public static int guidance_announcements_zero_kilometres_for = 0x7f1201ee;

        public static int guidance_announcements_zero_kilometres_in = 0x7f1201ef;

        public static int guidance_announcements_zero_meters_for = 0x7f1201f0;

        public static int guidance_announcements_zero_meters_in = 0x7f1201f1;

        public static int guidance_announcements_zero_miles_for = 0x7f1201f2;

        public static int guidance_announcements_zero_miles_in = 0x7f1201f3;

        public static int guidance_announcements_zero_yards_for = 0x7f1201f4;

        public static int guidance_announcements_zero_yards_in = 0x7f1201f5;

        private string() {
        }
    }
}
