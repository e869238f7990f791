/*
 * Tests how the preview screen reacts to Bluetooth broadcasts, pause and resume, destroy and the
 * back key. Cases launch the screen and drive it through broadcasts or the activity controller,
 * with idle() after each step. Results are read from PhoneStandIn's sent texts, the Wi-Fi Display
 * info, the player, the cache directory and the activity's finishing flag.
 */
package com.samsung.android.watch.cameracontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.p2p.SemWifiP2pManager;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PhoneStandIn;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

public class LifecycleTest extends WatchTestBase {
    /**
     * The request the watch sends to resync with the phone once Bluetooth is back after a loss.
     */
    private static final String CURRENT_STATES = "{\"msgId\":\"request-current-states\"}";

    /**
     * Sends the intent to the whole app, then idles so the registered receivers have run before
     * anything is asserted.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        idle();
    }

    private File[] thumbnails() {
        // Only .jpg files in the cache directory count as saved thumbnails.
        return app.getCacheDir().listFiles((dir, name) -> name.endsWith(".jpg"));
    }

    /**
     * Polls up to 500 times, with a 10 ms sleep and an idle each time, then asserts once more so a
     * timeout fails while the condition is still false.
     */
    private void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void bluetoothLossShowsGuideAndStopsMirroringAndReconnectAsksForState() {
        // Two ways to lose the phone, an ACL link dropping and the adapter turning off; each is
        // tested on a fresh screen with mirroring running.
        Intent[] losses = {new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED),
                new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.STATE_OFF)};
        for (Intent loss : losses) {
            PhoneStandIn.reset();
            launch();
            surfaceReady();
            phoneConnectsAsGroupOwner();
            // Neither a connect without an earlier loss nor Bluetooth turning on is a loss.
            broadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED));
            broadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.STATE_ON));
            assertFalse(isShown(R.id.guide_content_view));
            assertFalse(phoneReceived(CURRENT_STATES));

            // A loss shows the Bluetooth off guide, stops the player and turns Wi-Fi Display off.
            broadcast(loss);
            assertTrue(isShown(R.id.guide_content_view));
            assertEquals(app.getString(R.string.bt_off_guide_text),
                    textOf(R.id.guide_text));
            assertFalse(player.isPlaying());
            assertFalse(SemWifiP2pManager.getWifiDisplayInfo().isWifiDisplayEnabled());

            // Only a connect that follows a loss asks the phone for its current states.
            broadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED));
            assertTrue(phoneReceived(CURRENT_STATES));
            controller.pause().stop().destroy();
            idle();
        }
    }

    @Test
    public void pauseAndResumeNotifyThePhoneAndDestroyReleasesCameraAndFiles() throws Exception {
        launch();
        // Marks where the launch messages end, so the next two texts must be exactly the paused
        // and resumed notices.
        int sent = PhoneStandIn.sentTexts().size();
        controller.pause();
        idle();
        controller.resume();
        idle();
        assertEquals(List.of("{\"msgId\":\"notify-camera-controller-app-paused\"}",
                "{\"msgId\":\"notify-camera-controller-app-resumed\"}"), PhoneStandIn.sentTexts().subList(sent, sent + 2));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        DataMap thumbnail = new DataMap();
        thumbnail.putAsset("photo", Asset.createFromBytes(jpeg.toByteArray()));
        // A thumbnail item with only the photo asset, with no time or type, is still saved as one
        // file.
        PhoneStandIn.putDataItem(app, "/camera_controller_image", thumbnail);
        idle();
        // The thumbnail is saved on a worker thread and deleted on another.
        waitUntil(() -> thumbnails().length == 1);

        controller.pause().stop().destroy();
        idle();
        // Destroy releases the phone's camera and its Wi-Fi Display.
        assertTrue(phoneReceived("{\"msgId\":\"request-camera-terminate\"}"));
        assertTrue(phoneReceived("{\"msgId\":\"request-wfd-disconnect\"}"));
        waitUntil(() -> thumbnails().length == 0);
    }

    @Test
    public void backCancelsTimerStopsRecordingStopsSingleTakeOrFinishes() {
        useTestClock();
        launch();
        phoneSendsId("on-presentation-initialized");
        phoneSendsCurrentState("Photo", "2", false);
        idleFor(2100);
        phoneSendsId("on_timer_start");
        // Back handles the ongoing action first: a running timer is cancelled, a recording is
        // stopped, a single take capture is stopped, and only when none of these is under way does
        // back finish the screen.
        assertEquals("{\"msgId\":\"request-cancel-timer\"}", back());
        phoneSendsId("on-cancel-timer");

        phoneSendsCurrentState("Video", "0", false);
        phoneSendsId("on-start-recording");
        assertEquals("{\"msgId\":\"request-stop-recording\"}", back());
        phoneSendsId("on-stop-recording");

        phoneSendsCurrentState("Single take photo", "0", false);
        activity.findViewById(R.id.photo_shutter_icon_image_view).performClick();
        // 4.1 s after the single take shutter press the capture is still running, so back stops it
        // and the screen stays open.
        idleFor(4100);
        assertEquals("{\"msgId\":\"request-stop-single-take-capture\"}", back());
        assertFalse(activity.isFinishing());

        phoneSendsCurrentState("Photo", "0", false);
        back();
        assertTrue(activity.isFinishing());
    }

    /** Presses back and returns the last message the phone received. */
    private String back() {
        // Goes through the back dispatcher, the same way a system back press is handled.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        List<String> sent = PhoneStandIn.sentTexts();
        return sent.get(sent.size() - 1);
    }
}
