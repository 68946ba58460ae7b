package com.dralevel.tomtommultibrand.ui.screens.subscription;

public final class SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {

    /**
     * The typed field ties this holder to SubscriptionViewModel; the string key must keep matching
     * that class's full name.
     */
    static SubscriptionViewModel keepFieldType;

    // This is the key used for multibinding
    public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.subscription.SubscriptionViewModel";

}
