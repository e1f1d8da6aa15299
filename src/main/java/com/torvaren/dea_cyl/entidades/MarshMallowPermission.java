/*
 * Wraps one Activity to check whether CALL_PHONE is granted and, if it is not, to ask for it;
 * Android delivers the user's answer to that activity's onRequestPermissionsResult.
 */
package com.torvaren.dea_cyl.entidades;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Run-time check and request of the CALL_PHONE permission for the screens that call 112.
 */
public class MarshMallowPermission {

    /**
     * The answer arrives with this request code, 1, so any handler has to compare against it.
     */
    private static final int PHONE_PERMISSION_REQUEST_CODE = 1;

    private Activity activity;

    public MarshMallowPermission(Activity activity) {
        this.activity = activity;
    }

    public boolean checkPermissionForPhone() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissionForPhone() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE},
                PHONE_PERMISSION_REQUEST_CODE);
    }
}
