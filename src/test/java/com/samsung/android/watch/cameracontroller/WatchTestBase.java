package com.samsung.android.watch.cameracontroller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.graphics.SurfaceTexture;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.gms.wearable.PhoneStandIn;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.shadows.ShadowDeviceWifiManager;
import stubs.shadows.ShadowDeviceWifiP2pManager;

/**
 * Starts PreviewActivity as Android does, with location granted, GPS and Bluetooth on, and plays
 * the phone through the Wearable stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w225dp-h225dp-round-watch-xhdpi",
        shadows = {ShadowDeviceWifiP2pManager.class, ShadowDeviceWifiManager.class})
public abstract class WatchTestBase {
    static final String PATH = "/camera_controller";
    static final int WFD_CONTROL_PORT = 7236;
    static final String WFD_URI = "wfd://127.0.0.1:" + WFD_CONTROL_PORT;

    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<PreviewActivity> controller;
    PreviewActivity activity;
    MediaPlayer player;
    final TestScheduler clock = new TestScheduler();

    @Before
    public void setUpWatch() {
        PhoneStandIn.reset();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(WFD_URI), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
        // FileProvider caches its roots in a static, but every test has its own data directories.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @After
    public void tearDownWatch() {
        if (controller != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
            idle();
        }
        RxJavaPlugins.reset();
    }

    /**
     * RxJava's timeouts and timers run on this clock instead of real time.
     */
    void useTestClock() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    void launch() {
        controller = Robolectric.buildActivity(PreviewActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /**
     * The host's part: Robolectric never makes the preview's surface available by itself.
     */
    void surfaceReady() {
        TextureView surfaceView = activity.findViewById(R.id.video_surface_view);
        surfaceView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 450, 450);
        idle();
    }

    /**
     * The phone's part of mirroring: it forms the P2P group as owner on this machine's loopback.
     */
    void phoneConnectsAsGroupOwner() {
        ShadowDeviceWifiP2pManager.connectGroupOwner(app, InetAddress.getLoopbackAddress(), WFD_CONTROL_PORT);
        idle();
    }

    /**
     * The preview playing the phone's mirrored camera in the given mode, its name shown and hidden.
     */
    void preview(String modeName) {
        launch();
        surfaceReady();
        phoneConnectsAsGroupOwner();
        phoneSendsId("on-presentation-initialized");
        phoneSendsCurrentState(modeName, "0", false);
        idleFor(2100);
    }

    /** A user's tap: only on a view the screen shows. */
    void tap(int id) {
        assertTrue("not shown: " + app.getResources().getResourceEntryName(id), isShown(id));
        activity.findViewById(id).performClick();
        idle();
    }

    String textOf(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits (bounded) for the app's background threads (vibrator, bitmaps, files) to make the
     * condition true, running the main looper in between.
     */
    boolean eventually(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        return condition.getAsBoolean();
    }

    /** Whether the watch's vibrator last played this waveform (timings). */
    boolean vibrated(long... timings) throws InterruptedException {
        return eventually(() -> Arrays.equals(timings,
                shadowOf(app.getSystemService(Vibrator.class)).getPattern()));
    }

    /**
     * Creates the screen and lets the phone's answers to the launch arrive before it starts.
     */
    void launchStartingAfter(Runnable beforeStart) {
        controller = Robolectric.buildActivity(PreviewActivity.class).create();
        activity = controller.get();
        idle();
        beforeStart.run();
        controller.start().resume().visible();
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void phoneSends(String json) {
        PhoneStandIn.sendMessage(app, PATH, json);
        idle();
    }

    void phoneSendsId(String msgId) {
        phoneSends("{\"msgId\":\"" + msgId + "\"}");
    }

    /**
     * The phone's current state: its value is JSON text.
     */
    void phoneSendsCurrentState(String modeName, String timerState, boolean supportNewTimerConcept) {
        phoneSends("{\"msgId\":\"on-set-current-states\",\"value\":\"{\\\"modeName\\\":\\\"" + modeName
                + "\\\",\\\"timerState\\\":\\\"" + timerState + "\\\",\\\"lensState\\\":\\\"back\\\","
                + "\\\"orientation\\\":90,\\\"previewWidth\\\":1440,\\\"previewHeight\\\":1080,"
                + "\\\"supportNewTimerConcept\\\":" + supportNewTimerConcept + "}\"}");
    }

    boolean phoneReceived(String text) {
        return PhoneStandIn.sentTexts().contains(text);
    }

    int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    boolean isShown(int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }
}
