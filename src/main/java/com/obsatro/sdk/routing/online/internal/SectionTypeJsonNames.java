/*
 * Maps the integer section codes 1 to 18 produced by SectionTypeCodeMapper to the strings used as
 * section names in JSON, one name per code. For example, the Lanes section type becomes 14 in the
 * mapper and then lanes here.
 */
package com.obsatro.sdk.routing.online.internal;

public abstract class SectionTypeJsonNames {
    public static String sectionTypeJsonName(int code) {
        String str;
        switch (code) {
            case 1:
                str = "carTrain";
                break;
            case 2:
                str = "country";
                break;
            case 3:
                str = "ferry";
                break;
            case 4:
                str = "motorway";
                break;
            case 5:
                str = "pedestrian";
                break;
            case 6:
                str = "tollRoad";
                break;
            case 7:
                str = "toll";
                break;
            case 8:
                str = "tollVignette";
                break;
            case 9:
                str = "traffic";
                break;
            // Code 10 is the one SectionTypeCodeMapper gives to VehicleRestricted, so that section
            // type is written as travelMode.
            case 10:
                str = "travelMode";
                break;
            case 11:
                str = "tunnel";
                break;
            case 12:
                str = "carpool";
                break;
            case 13:
                str = "urban";
                break;
            case 14:
                str = "lanes";
                break;
            case 15:
                str = "speedLimit";
                break;
            case 16:
                str = "roadShields";
                break;
            case 17:
                str = "unpaved";
                break;
            case 18:
                str = "lowEmissionZone";
                break;
            default:
                // unknown codes are rejected with a NullPointerException
                throw null;
        }
        return str;
    }
}
