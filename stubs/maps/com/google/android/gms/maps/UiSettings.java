// Stand-in for Google Maps (play-services-maps): only what the app calls and tests read back.
package com.google.android.gms.maps;

public final class UiSettings {
    // Nothing is drawn, so the settings change nothing.
    public void setCompassEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
