/*
 * Holds two composable lambdas that each render ProfileHeader: one with a default UserInfo, and
 * one with a photo URL, a gray background and a boolean argument.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.components

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.dralevel.tomtommultibrand.dto.UserInfo

/**
 * Shared composable lambdas for the ProfileHeader samples.
 */
internal object `ComposableSingletons$ProfileHeaderKt` {
  /**
   * Passes only a default UserInfo, so every other ProfileHeader parameter falls back to its
   * default.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
    ProfileHeader(
        userInfo = UserInfo()
    )
  }

  /**
   * The modifier and true are passed by position, so they bind to ProfileHeader's second and third
   * parameters.
   */
  internal val `lambda-2`: @Composable () -> Unit = {
    ProfileHeader(
        UserInfo().copy(photoUrl = "https://i.sstatic.net/BSFJ0.jpg?s=256"),
        Modifier.background(Color.Gray),
        true
    )
  }
}
