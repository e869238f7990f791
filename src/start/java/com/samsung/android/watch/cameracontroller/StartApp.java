/*
 * Drives one scripted start-up in a single method. It sets up device state and a playable media
 * entry for the Wi-Fi Display URI, builds the activity, and hands the preview view a surface. It
 * then feeds the phone's messages in protocol order, with idle() between steps so queued
 * main-looper work runs. Results are read from three places: the texts PhoneStandIn recorded, the
 * media player caught by the create listener, and the visible view tree that print() walks before
 * the bitmap is drawn.
 */
package com.samsung.android.watch.cameracontroller;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.wearable.PhoneStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import stubs.shadows.ShadowDeviceWifiManager;
import stubs.shadows.ShadowDeviceWifiP2pManager;

/**
 * Starts the app the way Android does, under Robolectric (mvn -Pstart test): PreviewActivity with
 * location granted, GPS and Bluetooth on, while this class plays the phone through the Wearable
 * stand-in and does the host's part (surface, media info). Prints what the screen shows and saves
 * it as target/start-screen.png. An example, not a test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w225dp-h225dp-round-watch-xhdpi",
        shadows = {ShadowDeviceWifiP2pManager.class, ShadowDeviceWifiManager.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    // Wearable message path on which every phone message here is sent.
    private static final String PATH = "/camera_controller";
    private static final int WFD_CONTROL_PORT = 7236;

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        InetAddress phoneAddress = InetAddress.getLoopbackAddress();
        String wfdUri = "wfd://" + phoneAddress.getHostAddress() + ":" + WFD_CONTROL_PORT;
        // Registers media info for exactly this URI so the shadow player can prepare it, with a
        // duration of 3,600,000 ms (one hour) and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wfdUri), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        AtomicReference<MediaPlayer> player = new AtomicReference<>();
        // Keeps the player the app creates so its state can be printed later; if several are
        // created, the last one is kept.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player.set(mediaPlayer));

        // setup() takes the activity through create, start, resume and visible, so it is on screen
        // before any phone message arrives.
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        idle();
        TextureView surfaceView = activity.findViewById(R.id.video_surface_view);
        // Robolectric never makes the texture available, so the listener is called by hand with a
        // 450x450 surface, which is the 225dp xhdpi screen (225 × 2 px).
        surfaceView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 450, 450);
        idle();

        // The phone: camera started, then it answers request-wfd-on as P2P group owner.
        PhoneStandIn.sendMessage(app, PATH, "{\"msgId\":\"on-camera-started\"}");
        idle();
        // The phone answers request-wfd-on by forming a P2P group with itself as owner at the
        // loopback address and the control port.
        ShadowDeviceWifiP2pManager.connectGroupOwner(app, phoneAddress, WFD_CONTROL_PORT);
        idle();
        PhoneStandIn.sendMessage(app, PATH, "{\"msgId\":\"on-presentation-initialized\"}");
        // The value is JSON encoded as a string inside the outer JSON, hence the double escaping;
        // it carries mode, timer, lens, orientation 90 and a 1440x1080 preview.
        PhoneStandIn.sendMessage(app, PATH, "{\"msgId\":\"on-set-current-states\",\"value\":"
                + "\"{\\\"modeName\\\":\\\"Photo\\\",\\\"timerState\\\":\\\"0\\\",\\\"lensState\\\":\\\"back\\\","
                + "\\\"orientation\\\":90,\\\"previewWidth\\\":1440,\\\"previewHeight\\\":1080}\"}");
        idle();

        System.out.println("== Phone received ==");
        PhoneStandIn.sentTexts().forEach(System.out::println);
        System.out.println("== Player ==");
        // Prints the player's state, followed by the URI only when its data source is the
        // registered one, and "?" otherwise.
        System.out.println(player.get() == null ? "none" : shadowOf(player.get()).getState() + " "
                + (DataSource.toDataSource(wfdUri).equals(shadowOf(player.get()).getDataSource()) ? wfdUri : "?"));
        System.out.println("== Screen ==");
        View decor = activity.getWindow().getDecorView();
        print(decor, "");
        // Robolectric cannot draw a TextureView's frames (it paints it white): the shot leaves it out.
        surfaceView.setVisibility(View.INVISIBLE);
        // setup() has already laid out the decor view, so its width and height are those of the
        // screen.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    // Each of five rounds runs main-looper tasks due within the next 100 ms of fake time, then
    // sleeps 50 ms of real time so other threads can post back: 500 ms of looper time in all.
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree, so only what the
        // screen can show gets listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Prints the resource entry name, such as #video_surface_view; a view without an id prints
        // none.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are printed depth first, each level indented two more spaces.
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
