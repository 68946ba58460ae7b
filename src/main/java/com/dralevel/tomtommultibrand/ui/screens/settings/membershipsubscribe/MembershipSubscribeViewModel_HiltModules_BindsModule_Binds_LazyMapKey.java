/*
 * Pairs the BindsModule lazy map key, which is the view model's fully qualified class name, with a
 * static field typed as that class.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.membershipsubscribe;

public final class MembershipSubscribeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MembershipSubscribeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.settings.membershipsubscribe.MembershipSubscribeViewModel";
}
