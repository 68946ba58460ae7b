/*
 * Lists fifteen milestones, each pairing a string resource ID and a drawable resource ID with a
 * mutable status flag. The companion's set looks an entry up by its exact constant name, writes
 * the given flag onto that shared constant and returns it. Because enum constants are singletons,
 * the flag stays on that entry for every later reader until set is called again for the same key.
 */
package com.dralevel.tomtommultibrand.dto.sealed

import com.dralevel.tomtommultibrand.R

/**
 * status is the only mutable field; value and icon are fixed resource IDs that callers resolve
 * themselves.
 */
enum class MilestonesType(
    val value: Int,
    var status: Boolean,
    val icon: Int
) {
    /**
     * Each entry passes false for status, so every milestone starts unset until set is called for
     * it.
     */
    MILESTONE_GREAT_ST_BERNARD_PASS(
        R.string.milestone_item_great_st_bernard_pass,
        false,
        R.drawable.ic_mivia_milestones_great_st_bernard_pass
    ),
    MILESTONE_MONACO_GRAND_PRIX(
        R.string.milestone_item_monaco_grand_prix,
        false,
        R.drawable.ic_mivia_milestones_monaco_grand_prix
    ),
    MILESTONE_GREAT_OCEAN_ROAD(
        R.string.milestone_item_great_ocean_road,
        false,
        R.drawable.ic_mivia_milestones_great_ocean_road
    ),
    MILESTONE_JAPANESE_ALPS(
        R.string.milestone_item_japanese_alps,
        false,
        R.drawable.ic_mivia_milestones_japanese_alps
    ),
    MILESTONE_NC500(R.string.milestone_item_nc500, false, R.drawable.ic_mivia_milestones_nc500),
    MILESTONE_CARRETERA_AUSTRAL(
        R.string.milestone_item_carretera_austral,
        false,
        R.drawable.ic_mivia_milestones_carretera_austral
    ),
    MILESTONE_LANDS_END_JOHN_O_GROATS(
        R.string.milestone_item_lands_end_john_o_groats,
        false,
        R.drawable.ic_mivia_achievement_land_end
    ),
    MILESTONE_THE_GRAND_CIRCLE(
        R.string.milestone_item_grand_circle,
        false,
        R.drawable.ic_mivia_milestones_the_grand_circle
    ),
    MILESTONE_ROUTE_66(R.string.milestone_item_route_66, false, R.drawable.ic_mivia_milestones_route66),
    MILESTONE_LE_MANS_24H_RECORD(
        R.string.milestone_item_le_mans_24h_record,
        false,
        R.drawable.ic_mivia_milestones_le_mans
    ),
    MILESTONE_THE_ANDES(R.string.milestone_item_andes, false, R.drawable.ic_mivia_milestones_andes),
    MILESTONE_TRANS_SIBERIAN_HIGHWAY(
        R.string.milestone_item_trans_siberian_highway,
        false,
        R.drawable.ic_mivia_milestones_trans_siberian_highway
    ),
    MILESTONE_SAGRES_TO_TALON(
        R.string.milestone_item_sagres_talon,
        false,
        R.drawable.ic_mivia_milestones_sagres_talon
    ),
    MILESTONE_GREAT_WALL_OF_CHINA(
        R.string.milestone_item_great_wall_of_china,
        false,
        R.drawable.ic_mivia_milestones_great_wall_china
    ),
    MILESTONE_PAN_AMERICAN_HIGHWAY(
        R.string.milestone_item_pan_american_highway,
        false,
        R.drawable.ic_mivia_milestones_pan_american_highway
    );

    /**
     * Lives in the companion so it can be called as MilestonesType.set without an instance.
     */
    companion object {
        /**
         * key must match an entry's name exactly, case included; e.g. set("MILESTONE_ROUTE_66",
         * true) returns MILESTONE_ROUTE_66 with status now true, while "milestone_route_66" throws
         * IllegalArgumentException.
         */
        fun set(key: String, status: Boolean): MilestonesType {
            // The when lists each entry by hand, so a new constant must also be added here or its
            // name will throw.
            val type = when (key) {
                "MILESTONE_GREAT_ST_BERNARD_PASS" -> MILESTONE_GREAT_ST_BERNARD_PASS
                "MILESTONE_MONACO_GRAND_PRIX" -> MILESTONE_MONACO_GRAND_PRIX
                "MILESTONE_GREAT_OCEAN_ROAD" -> MILESTONE_GREAT_OCEAN_ROAD
                "MILESTONE_JAPANESE_ALPS" -> MILESTONE_JAPANESE_ALPS
                "MILESTONE_NC500" -> MILESTONE_NC500
                "MILESTONE_CARRETERA_AUSTRAL" -> MILESTONE_CARRETERA_AUSTRAL
                "MILESTONE_LANDS_END_JOHN_O_GROATS" -> MILESTONE_LANDS_END_JOHN_O_GROATS
                "MILESTONE_THE_GRAND_CIRCLE" -> MILESTONE_THE_GRAND_CIRCLE
                "MILESTONE_ROUTE_66" -> MILESTONE_ROUTE_66
                "MILESTONE_LE_MANS_24H_RECORD" -> MILESTONE_LE_MANS_24H_RECORD
                "MILESTONE_THE_ANDES" -> MILESTONE_THE_ANDES
                "MILESTONE_TRANS_SIBERIAN_HIGHWAY" -> MILESTONE_TRANS_SIBERIAN_HIGHWAY
                "MILESTONE_SAGRES_TO_TALON" -> MILESTONE_SAGRES_TO_TALON
                "MILESTONE_GREAT_WALL_OF_CHINA" -> MILESTONE_GREAT_WALL_OF_CHINA
                "MILESTONE_PAN_AMERICAN_HIGHWAY" -> MILESTONE_PAN_AMERICAN_HIGHWAY
                else -> throw IllegalArgumentException("Unknown achievement type")
            }
            // Writes onto the enum singleton itself rather than a copy, so two calls for the same
            // key leave only the last status, and any earlier reference to that constant sees the
            // change.
            type.status = status
            return type
        }
    }
}
