/*
 * Pairs the KeyModule lazy map key, which is the view model's fully qualified class name, with a
 * static field typed as that class.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.detail;

public final class MemberBenefitDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MemberBenefitDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.detail.MemberBenefitDetailViewModel";
}
