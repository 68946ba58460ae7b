package com.dralevel.tomtommultibrand;

/**
 * The build's settings, written by Maven from the properties in the root pom.xml
 * (`mvn -Dbrand=mivia ...` builds another brand; the server addresses point at the replacements in stubs/servers).
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.dralevel.tomtommultibrand";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "${brand}";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "${project.version}";
    /** Base address of the app's REST backend (its paths start with v1/) and of the SDK's online services. */
    public static final String SERVER_URL = "${server.url}";
    /** Address of the app's websocket. */
    public static final String WEBSOCKET_URL = "${websocket.url}";
}
