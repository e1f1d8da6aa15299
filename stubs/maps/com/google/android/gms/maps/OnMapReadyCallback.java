// Stand-in for Google Maps (play-services-maps): only what the app calls and tests read back.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
