/*
 * Checks how PreviewActivity starts for each state of the fine location permission and GPS.
 * WatchTestBase grants the permission and turns GPS on before every test, so a test that needs
 * another state changes the Robolectric shadows before calling launch. The granted path should
 * show the preview and start TaskKillListener. A denial either shows an explanation with settings
 * and cancel buttons or asks for the permission, and GPS off shows a guide whose button opens
 * location settings.
 */
package com.samsung.android.watch.cameracontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import com.samsung.android.watch.cameracontroller.ui.preview.PreviewContentView;

import org.junit.Test;

public class PreviewActivityTest extends WatchTestBase {

    @Test
    public void grantedWithGpsOnBuildsPreviewAndStartsTaskKillListener() {
        launch();

        assertTrue(activity.findViewById(R.id.preview_content_frame) instanceof PreviewContentView);
        assertTrue(isShown(R.id.video_surface_view));
        // getNextStartedService takes the oldest recorded start, so this expects TaskKillListener
        // to be the first service the launch started.
        assertEquals(TaskKillListener.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void deniedWithRationaleShowsSettingsAndCancel() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The rationale flag is what leads to the explanation screen here; without it, as in the
        // next test, launch asks for the permission instead.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_FINE_LOCATION, true);
        launch();

        assertTrue(isShown(R.id.permission_text));
        activity.findViewById(R.id.settings).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Pausing and resuming between the clicks checks that the cancel button still works after
        // the activity returns to the foreground.
        controller.pause().resume();
        activity.findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionDialogAnswerBuildsPreviewOrFinishes() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        launch();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The shadow is granted first, so a permission check made inside the callback also sees
        // the grant.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.findViewById(R.id.preview_content_frame) instanceof PreviewContentView);

        // An empty result array, as Android delivers for an interrupted request, is expected to
        // finish the activity.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gpsOffShowsGuideWhoseButtonOpensLocationSettings() {
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        launch();

        assertTrue(isShown(R.id.gps_guide_text));
        activity.findViewById(R.id.gps_button_text).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        // The guide must leave the view hierarchy entirely, not merely hide, once its button has
        // opened the settings.
        assertTrue(activity.findViewById(R.id.gps_guide_text) == null);
    }
}
