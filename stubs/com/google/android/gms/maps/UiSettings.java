// Stand-in for play-services-maps' UiSettings: keeps the gestures switch; the stand-in map has no gestures to switch.
package com.google.android.gms.maps;

public class UiSettings {
    private boolean allGesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
