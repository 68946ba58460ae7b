package com.dralevel.tomtommultibrand.ui.screens.webview;

public final class WebViewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {

    /**
     * The typed field ties this holder to WebViewViewModel; the string key must keep matching that
     * class's full name.
     */
    static WebViewViewModel keepFieldType;

    // This is the key used for multibinding
    public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.webview.WebViewViewModel";

}
