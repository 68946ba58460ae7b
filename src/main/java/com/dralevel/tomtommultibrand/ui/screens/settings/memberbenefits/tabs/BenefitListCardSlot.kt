/*
 * Renders one member benefit as a composable slot that takes an AnimatedVisibilityScope. It draws
 * a top spacer, then a padded column holding the benefit's description and two side-by-side
 * buttons. Both button clicks are handed back through the constructor callbacks, so the slot keeps
 * no state of its own.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.tabs

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.MemberBenefitItem
import com.dralevel.tomtommultibrand.ui.components.buttons.ParallelButtons

class BenefitListCardSlot(
    private val benefit: MemberBenefitItem,
    private val onActivateRedeem: (MemberBenefitItem) -> Unit,
    private val onViewBenefit: (String) -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /**
     * The scope parameter is never read; it exists so the class fits its declared composable
     * function type.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The spacer is emitted before the column and outside its padding, so the caller's layout
        // decides where it sits.
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier =
                Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 8.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = benefit.description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyMedium,
            )
            // An activated benefit shows the redeem label and any other shows activate. Either
            // way, the first click passes the whole benefit, while the view click passes only its
            // id.
            ParallelButtons(
                firstButtonText = if (benefit.isActivated) {
                    stringResource(id = R.string.button_redeem_benefit)
                } else {
                    stringResource(id = R.string.button_activate_benefit)
                },
                secondButtonText = stringResource(id = R.string.button_view_benefit),
                modifier = Modifier.fillMaxWidth(),
                onFirstClicked = { onActivateRedeem(benefit) },
                onSecondClicked = { onViewBenefit(benefit.id) },
            )
        }
    }
}
