/*
 * Covers the app's services, analytics logging and its JSON, image and debug helpers, one test
 * each. The OOBE test sends a message through PhoneStandIn, runs the OobeCompleteListener it
 * starts, and reads the package's enabled setting. The analytics test drives the preview as
 * WatchTestBase.preview does, but with timer state "2", and compares the events logged by a run of
 * taps. The remaining tests call the static helpers directly on small bitmaps, files in the cache
 * directory, and JSON strings.
 */
package com.samsung.android.watch.cameracontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Size;
import android.view.MotionEvent;

import com.google.android.gms.wearable.PhoneStandIn;
import com.samsung.android.watch.cameracontroller.util.ImageUtils;
import com.samsung.android.watch.cameracontroller.util.JsonUtils;
import com.samsung.android.watch.cameracontroller.util.debug.DebugUtil;
import com.samsung.context.sdk.samsunganalytics.SamsungAnalytics;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServicesAndUtilitiesTest extends WatchTestBase {

    /**
     * Returns the package's enabled setting after one message, and first asserts that the message
     * started a service resolving to OobeCompleteListener.
     */
    private int appEnabledAfter(String path, String data) {
        PhoneStandIn.sendMessage(app, path, data);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(OobeCompleteListener.class.getName(),
                app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        // Robolectric records started services without running them, so the service is built with
        // the recorded intent and given one start command by hand.
        Robolectric.buildService(OobeCompleteListener.class, intent).create().startCommand(0, 1);
        return app.getPackageManager().getApplicationEnabledSetting(app.getPackageName());
    }

    @Test
    public void oobeAppDisableMessageDisablesTheApp() {
        // The calls share the package state in order: a wrong path, or the lowercase "app_disable"
        // on PATH, leaves the default, and only "/oobe_complete" with "APP_DISABLE" disables the
        // app.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, appEnabledAfter("/oobe", "setup_done"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, appEnabledAfter(PATH, "app_disable"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, appEnabledAfter("/oobe_complete", "APP_DISABLE"));
    }

    @Test
    public void taskKillListenerStopsItselfWhenTheTaskIsRemoved() {
        // startCommand(0, 1) passes no flags and start id 1.
        TaskKillListener service = Robolectric.buildService(TaskKillListener.class).create().startCommand(0, 1).get();
        assertFalse(shadowOf(service).isStoppedBySelf());
        service.onTaskRemoved(new Intent());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void analyticsEventsReachTheStandInWithScreenAndDimensions() {
        launch();
        surfaceReady();
        phoneConnectsAsGroupOwner();
        phoneSendsId("on-presentation-initialized");
        phoneSendsCurrentState("Photo", "2", false);
        idleFor(2100);
        // Logs already present from reaching the preview are counted, so that only the events from
        // the actions below are compared.
        int logged = SamsungAnalytics.getInstance().getLogs().size();

        // The arguments are down time 0, event time 0, the action, x 100, y 100 and meta state 0.
        activity.findViewById(R.id.main).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        activity.findViewById(R.id.photo_timer_icon_image_view)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        activity.findViewById(R.id.photo_shutter_icon_image_view).performClick();
        phoneSendsCurrentState("Video", "0", false);
        activity.findViewById(R.id.video_recording_icon_image_view).performClick();
        phoneSendsId("on-start-recording");
        activity.findViewById(R.id.video_stop_icon_image_view).performClick();
        idle();

        List<Map<String, String>> logs = SamsungAnalytics.getInstance().getLogs();
        // List equality checks both the content and the order of the six events; "Lens" is "Rear"
        // because phoneSendsCurrentState always sends lensState "back".
        assertEquals(List.of(
                Map.of("t", "ev", "pn", "CAM001", "en", "CAM0004"),
                Map.of("t", "ev", "pn", "CAM001", "en", "CAM0001", "det", "5S"),
                Map.of("t", "ev", "pn", "CAM001", "en", "CAM0003", "Mode", "Photo", "Lens", "Rear", "Timer_Old", "2S"),
                Map.of("t", "ev", "pn", "CAM001", "en", "CAM0003", "Mode", "Video", "Lens", "Rear"),
                Map.of("t", "pv", "pn", "CAM002"),
                Map.of("t", "ev", "pn", "CAM002", "en", "CAM0006")), logs.subList(logged, logs.size()));
    }

    @Test
    public void jsonUtilsReadLenientlyWithTheirFallbacks() {
        // The "text" value is a string that itself holds the JSON {"a":2}.
        JSONObject json = JsonUtils.createJsonObject("{\"n\":5,\"flag\":true,\"inner\":{\"a\":1},\"text\":\"{\\\"a\\\":2}\"}");
        assertEquals(1, JsonUtils.getInt(JsonUtils.getJsonObject(json, "inner"), "a"));
        // getJsonObject also parses a string value as JSON, giving a = 2 here.
        assertEquals(2, JsonUtils.getInt(JsonUtils.getJsonObject(json, "text"), "a"));
        // A number value comes back as text: 5 becomes "5".
        assertEquals("5", JsonUtils.getString(json, "n"));
        // The String overload of getBoolean parses the JSON text itself.
        assertTrue(JsonUtils.getBoolean(json.toString(), "flag"));
        assertEquals(5.0, JsonUtils.getDouble(json, "n"), 0);

        assertNull(JsonUtils.createJsonObject("{broken"));
        assertNull(JsonUtils.createJsonObject(""));
        assertNull(JsonUtils.getJsonObject(json, "missing"));
        // A value that is not an object gives null here, as a missing key does.
        assertNull(JsonUtils.getJsonObject(json, "n"));
        assertNull(JsonUtils.getJsonObject(5));
        assertNull(JsonUtils.getJsonArray(json, "n"));
        assertNull(JsonUtils.getString((JSONObject) null, "n"));
        // The fallbacks differ by method and overload: getInt gives -1, getLong on a JSONObject
        // gives 0, while getLong and getDouble on JSON text give -1.
        assertEquals(-1, JsonUtils.getInt(json, "missing"));
        assertEquals(0, JsonUtils.getLong(json, "missing"));
        assertEquals(-1, JsonUtils.getLong(json.toString(), "missing"));
        assertEquals(-1.0, JsonUtils.getDouble("{}", "n"), 0);
        assertFalse(JsonUtils.getBoolean(json, "n"));
        assertFalse(JsonUtils.hasKey(null, "n"));
    }

    @Test
    public void imageAndDebugUtilitiesKeepTheirGeometryAndFiles() {
        Bitmap wide = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        // The crop keeps the shorter side, so 40 by 20 becomes 20 by 20.
        Bitmap square = ImageUtils.getCenterCroppedBitmap(wide);
        assertEquals(new Size(20, 20), new Size(square.getWidth(), square.getHeight()));
        // A bitmap that is already square comes back as the same instance.
        assertSame(square, ImageUtils.getCenterCroppedBitmap(square));
        Bitmap resized = ImageUtils.getResizedBitmap(wide, 10, 4, 90, 2);
        assertEquals(new Size(4, 10), new Size(resized.getWidth(), resized.getHeight()));
        assertEquals(20, ImageUtils.rotateAndMirror(wide, -90, true).getWidth());
        // A rotation of 45 is not a multiple of 90 and is rejected.
        assertThrows(IllegalArgumentException.class, () -> ImageUtils.getRotateAndMirrorMatrix(40, 20, 45, true));
        assertNull(ImageUtils.getCroppedThumbnailBitmap(app, null));
        // The thumbnail is 96 wide even from a 40-wide input, so small images are scaled up.
        assertEquals(96, ImageUtils.getCroppedThumbnailBitmap(app, wide).getWidth());

        // writeImage writes the whole buffer, whatever its position.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        wide.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        ByteBuffer buffer = ByteBuffer.wrap(jpeg.toByteArray());
        buffer.position(3);
        assertTrue(ImageUtils.writeImage(app.getCacheDir().getPath(), "w.jpg", 1000L, buffer));
        File file = new File(app.getCacheDir(), "w.jpg");
        assertEquals(jpeg.size(), file.length());
        // The file's modified time is taken from the argument, 1000 ms.
        assertEquals(1000L, file.lastModified());
        Uri copy = Uri.fromFile(new File(app.getCacheDir(), "copy.jpg"));
        // The buffer is reused after writeImage, and the copy still decodes to the full 40 by 20
        // image.
        assertTrue(ImageUtils.writeImageToUri(app.getContentResolver(), copy, buffer));
        assertEquals(new Size(40, 20), ImageUtils.getBitmapSize(app.getContentResolver(), copy));
        // Sample size 2 halves each side: 40 by 20 decodes to 20 by 10.
        Bitmap sampled = ImageUtils.makeBitmap(file.getPath(), 2);
        assertEquals(new Size(20, 10), new Size(sampled.getWidth(), sampled.getHeight()));

        ArrayList<Uri> uris = new ArrayList<>(List.of(Uri.fromFile(file), Uri.fromFile(file)));
        Uri strip = DebugUtil.dumpGalleryModel(app, uris);
        assertEquals("content", strip.getScheme());
        // Two 40 by 20 images side by side give an 80 by 20 strip.
        assertEquals(new Size(80, 20), ImageUtils.getBitmapSize(app.getContentResolver(), strip));
        // An unreadable file makes the whole dump give null.
        assertNull(DebugUtil.dumpGalleryModel(app, new ArrayList<>(List.of(Uri.fromFile(new File("/missing.jpg"))))));

        DebugUtil.dumpCallStack("test");
        List<String> logged = ShadowLog.getLogsForTag("CAMERA_CTRL$DebugUtil").stream().map(log -> log.msg).toList();
        // The first frame logged is the caller's.
        assertTrue(logged.get(logged.indexOf("dumpCallStack (test) : is called by ") + 1)
                .startsWith("dumpCallStack : " + getClass().getName() + ".imageAndDebugUtilitiesKeepTheirGeometryAndFiles:"));
    }
}
