/*
 * Tests Wi-Fi Display mirroring of the phone's camera preview. Once the surface is ready, the
 * watch asks the phone to start mirroring, enables its own display info and sets its Wi-Fi Direct
 * usage bit. The phone connecting as group owner then starts the player. Leaving the screen undoes
 * all of this, and with no presentation after 30 s a retry guide appears.
 */
package com.samsung.android.watch.cameracontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.IntentFilter;
import android.net.wifi.p2p.SemWifiDisplayInfo;
import android.net.wifi.p2p.SemWifiP2pManager;
import android.net.wifi.p2p.WifiP2pManager;
import android.provider.Settings;

import com.google.android.gms.wearable.PhoneStandIn;
import com.samsung.android.watch.cameracontroller.manager.WifiDirectManagerImpl;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.shadows.util.DataSource;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import stubs.shadows.ShadowDeviceWifiP2pManager;

public class MirroringTest extends WatchTestBase {

    /**
     * Reads the global wifiP2pUsage setting, 0 when unset; the bit with value 4 is the one this
     * screen sets and clears.
     */
    private int wifiP2pUsage() {
        return Settings.Global.getInt(app.getContentResolver(), "wifiP2pUsage", 0);
    }

    @Test
    public void previewMirrorsThePhoneFromTheScreenStart() {
        launch();
        surfaceReady();

        // The request carries the watch's own Wi-Fi MAC address as its value.
        assertTrue(phoneReceived("{\"msgId\":\"request-wfd-on\",\"value\":\""
                + WifiDirectManagerImpl.getInstance().getWifiMacAddress() + "\"}"));
        SemWifiDisplayInfo displayInfo = SemWifiP2pManager.getWifiDisplayInfo();
        assertTrue(displayInfo.isWifiDisplayEnabled());
        assertEquals(1766, displayInfo.getControlPort());
        // Only bit 4 is checked, so bits set by anything else do not affect the result.
        assertEquals(4, wifiP2pUsage() & 4);
        assertTrue(isShown(R.id.video_surface_view_cover));

        phoneConnectsAsGroupOwner();
        // Connecting as group owner makes the player open WFD_URI and start playing.
        assertEquals(DataSource.toDataSource(WFD_URI), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());

        phoneSendsId("on-presentation-initialized");
        // on-presentation-initialized removes both the cover over the video surface and the
        // progress bar.
        assertFalse(isShown(R.id.video_surface_view_cover));
        assertFalse(isShown(R.id.mirroring_progress_bar));
    }

    @Test
    public void leavingTheScreenStopsWifiDirect() {
        launch();
        surfaceReady();
        phoneConnectsAsGroupOwner();

        controller.pause().stop().destroy();
        idle();

        assertFalse(SemWifiP2pManager.getWifiDisplayInfo().isWifiDisplayEnabled());
        assertEquals(0, wifiP2pUsage() & 4);
        // registerReceiver with a null receiver returns the last sticky P2P state intent, which
        // must say disabled; -1 would mean the extra is missing.
        assertEquals(WifiP2pManager.WIFI_P2P_STATE_DISABLED, app.registerReceiver(null,
                new IntentFilter(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION))
                .getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1));
        assertFalse(player.isPlaying());
        assertTrue(phoneReceived("{\"msgId\":\"request-wfd-disconnect\"}"));
    }

    @Test
    public void noPresentationWithinThirtySecondsShowsRetryGuide() {
        useTestClock();
        launch();
        surfaceReady();
        // A group owner that publishes no Wi-Fi Display info gives nothing to play.
        ShadowDeviceWifiP2pManager.connectGroupOwner(app, InetAddress.getLoopbackAddress(), -1);
        idle();
        assertFalse(player.isPlaying());

        // At 29 s no guide is shown yet; the 30th second brings the could-not-load guide and
        // terminates the phone's camera.
        clock.advanceTimeBy(29, TimeUnit.SECONDS);
        idle();
        assertFalse(isShown(R.id.guide_content_view));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertTrue(isShown(R.id.guide_content_view));
        assertEquals(app.getString(R.string.could_not_load_preview_guide_text), textOf(R.id.guide_text));
        assertTrue(phoneReceived("{\"msgId\":\"request-camera-terminate\"}"));

        // Reset so the checks below see only what the retry sends.
        PhoneStandIn.reset();
        activity.findViewById(R.id.button_text).performClick();
        idle();
        assertFalse(isShown(R.id.guide_content_view));
        // Retry reopens the phone's camera with popupShown 1 and sends request-wfd-on again.
        assertTrue(phoneReceived("{\"msgId\":\"notify-popup-shown\",\"value\":{\"popupType\":\"1\",\"popupShown\":\"1\"}}"));
        assertTrue(PhoneStandIn.sentTexts().stream().anyMatch(text -> text.contains("request-wfd-on")));
    }
}
