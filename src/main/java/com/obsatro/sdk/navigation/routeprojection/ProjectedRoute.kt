/*
 * Holds a projected route as the route's id plus its ordered projected sections. Two instances are
 * equal when both the id and the section list match, and the hash is built from the same two
 * values so it stays consistent with equality.
 */
package com.obsatro.sdk.navigation.routeprojection

import com.obsatro.sdk.routing.route.RouteId

class ProjectedRoute
internal constructor(
    val id: RouteId,
    val sections: List<ProjectedRouteSection>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProjectedRoute

        if (id != other.id) return false
        // List equality compares sections pairwise in order through ProjectedRouteSection.equals,
        // so the same sections in another order count as a different route.
        if (sections != other.sections) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + sections.hashCode()
        return result
    }

    override fun toString(): String = "ProjectedRoute(id=$id, sections=$sections)"
}
