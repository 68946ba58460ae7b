// Stand-in for a missing part of the SDK: the gesture part of the map's API. It is declared in
// Java, as its callers use both forms of its settings: map.isZoomEnabled = x and map.setZoomEnabled(x).
package com.obsatro.sdk.map.display.gesture;

public interface GesturesController {
    boolean isZoomEnabled();

    void setZoomEnabled(boolean enabled);

    boolean isScrollEnabled();

    void setScrollEnabled(boolean enabled);

    boolean isRotationEnabled();

    void setRotationEnabled(boolean enabled);

    boolean isTiltEnabled();

    void setTiltEnabled(boolean enabled);

    /** Whether dragging with two or more fingers pans the map. */
    boolean isMultiPointerPanEnabled();

    void setMultiPointerPanEnabled(boolean enabled);

    void addMapPanningListener(MapPanningListener listener);

    void removeMapPanningListener(MapPanningListener listener);
}
