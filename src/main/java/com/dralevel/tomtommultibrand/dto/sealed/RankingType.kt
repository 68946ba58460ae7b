/*
 * Six ranking levels, each pairing a string resource id, a drawable id and a mutable status flag
 * that set overwrites by key.
 */
package com.dralevel.tomtommultibrand.dto.sealed

import com.dralevel.tomtommultibrand.R

/**
 * Enum constants are single shared instances, so a status written through set stays visible
 * everywhere until it is set again. Only DRIVER starts as true.
 */
enum class RankingType(val value: Int, var status: Boolean, val icon: Int) {
    DRIVER(R.string.milestone_ranking_driver, true, R.drawable.ic_mivia_ranking_driver),
    PRO(R.string.milestone_ranking_pro, false, R.drawable.ic_mivia_ranking_pro),
    CHAMPION(R.string.milestone_ranking_champion, false, R.drawable.ic_mivia_ranking_champion),
    HERO(R.string.milestone_ranking_hero, false, R.drawable.ic_mivia_ranking_hero),
    ICON(R.string.milestone_ranking_icon, false, R.drawable.ic_mivia_ranking_icon),
    LEGEND(R.string.milestone_ranking_legend, false, R.drawable.ic_mivia_ranking_legend);

    companion object {
        /**
         * Keys need the RANKING_ prefix. For example, ("RANKING_PRO", true) sets PRO.status to
         * true and returns PRO, while "PRO" or any other key throws IllegalArgumentException.
         */
        fun set(key: String, status: Boolean): RankingType {
            return when (key) {
                "RANKING_DRIVER" -> {
                    DRIVER.apply { this.status = status }
                }

                "RANKING_PRO" -> {
                    PRO.apply { this.status = status }
                }

                "RANKING_CHAMPION" -> {
                    CHAMPION.apply { this.status = status }
                }

                "RANKING_HERO" -> {
                    HERO.apply { this.status = status }
                }

                "RANKING_ICON" -> {
                    ICON.apply { this.status = status }
                }

                "RANKING_LEGEND" -> {
                    LEGEND.apply { this.status = status }
                }

                else -> throw IllegalArgumentException("Unknown ranking type")
            }
        }
    }
}
