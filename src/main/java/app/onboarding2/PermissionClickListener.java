/*
 * Starts the QR scan from onboarding after checking camera and fine-location permissions. It
 * clears the pending location and QR state. It records 0 for a granted permission and -1 for a
 * missing one in the activity's result map, and collects the missing permissions. If none are
 * missing, it launches the scan when location is enabled and otherwise shows a dialog that leads
 * to location settings. If any are missing, it requests them with a rationale.
 */
package app.onboarding2;

import android.view.View;

import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity;

import java.util.ArrayList;
import java.util.Map;

import app.belnotra.DialogUtils;
import app.media.NetworkUtils;

public final class PermissionClickListener implements View.OnClickListener {
    public final OnboardingActivity activity;

    public PermissionClickListener(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // Stays 0 unless the location check below fails.
        int locationResult = 0;
        activity.setPendingInitialLocation(false);
        activity.setPendingQrData(null);
        ArrayList<String> list = new ArrayList<>();
        // This is the activity's own map, updated in place rather than copied.
        Map<String, Integer> grants = activity.getPermissionResults();
        String cameraPermission = activity.getCameraPermission();
        int cameraResult;
        // a result other than 0 means the camera permission is not granted yet
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != 0) {
            list.add(activity.getCameraPermission());
            cameraResult = -1;
        } else {
            cameraResult = 0;
        }

        grants.put(cameraPermission, cameraResult);
        String locationPermission = activity.getFineLocationPermission();
        if (!NetworkUtils.hasLocationPermission(activity)) {
            list.add(activity.getFineLocationPermission());
            locationResult = -1;
        }

        grants.put(locationPermission, locationResult);
        // Example: camera granted and location denied gives the map camera → 0, location → -1 and
        // a one-entry list, so the request path runs and the scan waits.
        if (list.isEmpty()) {
            if (NetworkUtils.isLocationEnabled(activity)) {
                activity.launchQrScan();
            } else {
                DialogUtils.showLocationDialog(activity, new OpenLocationSettingsAction(activity), null);
            }
        } else {
            activity.requestPermissionsWithRationale(list, new OnboardingListAction(activity, list));
        }
    }
}
