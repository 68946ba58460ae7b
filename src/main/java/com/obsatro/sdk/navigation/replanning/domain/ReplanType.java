/*
 * Enumerates seven replan kinds. None is declared first, so its ordinal is zero.
 */
package com.obsatro.sdk.navigation.replanning.domain;

public enum ReplanType {
    None,
    FullReplan,
    LanguageChangeReplan,
    AdvanceGuidanceProgress,
    ContinuousReplan,
    BackToRoute,
    ForceRefresh,
}
