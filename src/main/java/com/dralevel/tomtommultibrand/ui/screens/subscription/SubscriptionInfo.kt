/*
 * Holds one plan's type, price, periodicity and benefits as text.
 */
package com.dralevel.tomtommultibrand.ui.screens.subscription

data class SubscriptionInfo(
    val type: String,
    val price: String,
    val periodicity: String,
    val benefits: List<String>
)
