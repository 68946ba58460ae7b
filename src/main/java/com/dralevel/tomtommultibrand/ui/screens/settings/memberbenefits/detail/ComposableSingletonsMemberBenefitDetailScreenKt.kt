/*
 * Defines composable lambdas kept as single instances: one draws the custom drag handle, the
 * others render the detail content and info views on the Info tab with a null second argument and
 * empty callbacks.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.detail

import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.CustomDragHandle

// Shared composable lambdas of the member benefit detail screen and its previews.
object `ComposableSingletons$MemberBenefitDetailScreenKt` {
  internal val `lambda-1`: @Composable () -> Unit = {
    CustomDragHandle()
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    MemberBenefitDetailContent(type = MemberBenefitDetailsTabsType.Info, null, onClick = {  }, onShare =
        {  }, onClose = {  })
  }

  internal val `lambda-3`: @Composable () -> Unit = {
    MemberBenefitDetailsInfo(type = MemberBenefitDetailsTabsType.Info, null, onClick = {  })
  }
}
