/*
 * Names the three onboarding positions that the step indicator can highlight.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.components

enum class StepIndexPosition { Start, Middle, End }
