/*
 * Wraps AchievementsRemote in BaseWrapper; its lone Void? field can only be null.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.AchievementsRemote

data class AchievementsWrapperRemote(val void: Void?) : BaseWrapper<AchievementsRemote>()
