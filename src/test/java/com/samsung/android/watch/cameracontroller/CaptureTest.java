/*
 * Tests the capture controls of the preview screen. Each case brings up a preview in a given mode,
 * then acts on a control or plays a phone message. It checks the message sent to the phone, the
 * vibration pattern, and the drawable or text shown; for thumbnails it also checks the cache files
 * and the gallery intent. The fixture, the clock and the phone helpers come from WatchTestBase;
 * tick(), imageOf(), tapTimerIcon() and phoneSendsThumbnail() add fake-time steps, drawable
 * checks, a raw touch and image data items on top of them.
 */
package com.samsung.android.watch.cameracontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PhoneStandIn;
import com.samsung.context.sdk.samsunganalytics.SamsungAnalytics;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CaptureTest extends WatchTestBase {

    /**
     * Advances the test clock by whole seconds, then idles so callbacks due in that span run;
     * tick(0) only flushes work that is already due.
     */
    private void tick(int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    /**
     * Returns the resource id the image view's drawable was created from, so a state is checked by
     * which resource it shows.
     */
    private int imageOf(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Taps with raw touch events rather than performClick: a down and an up at the same instant
     * and at point (5,5) inside the icon.
     */
    private void tapTimerIcon() {
        ImageView icon = activity.findViewById(R.id.photo_timer_icon_image_view);
        long now = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    /**
     * Publishes a 40x30 JPEG as the photo asset of a data item on the image path, with the capture
     * time and type set beside it.
     */
    private void phoneSendsThumbnail(long time, int type) {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        DataMap map = new DataMap();
        map.putAsset("photo", Asset.createFromBytes(jpeg.toByteArray()));
        map.putLong("time", time);
        map.putInt("type", type);
        PhoneStandIn.putDataItem(app, "/camera_controller_image", map);
        idle();
    }

    @Test
    public void shutterTakesPictureAndFollowsThePhone() throws Exception {
        preview("Photo");
        tap(R.id.photo_shutter_icon_image_view);
        assertTrue(phoneReceived("{\"msgId\":\"request-take-picture\"}"));
        // The pattern is a 0 ms wait followed by 30 ms of vibration for a plain shutter press.
        assertTrue(vibrated(0, 30));

        // The shutter image follows the phone: it is pressed from on-start-capture, back to normal
        // after on-stop-capture, and pressed again on on-start-burst.
        phoneSendsId("on-start-capture");
        assertEquals(R.drawable.ic_camera_main_btn_01_auto_pressed, imageOf(R.id.photo_shutter_icon_image_view));
        phoneSendsId("on-picture-taken");
        phoneSendsId("on-stop-capture");
        assertEquals(R.drawable.ic_camera_main_btn_01_auto, imageOf(R.id.photo_shutter_icon_image_view));
        phoneSendsId("on-start-burst");
        assertEquals(R.drawable.ic_camera_main_btn_01_auto_pressed, imageOf(R.id.photo_shutter_icon_image_view));
    }

    @Test
    public void singleTakeNightAndProShutters() throws Exception {
        useTestClock();
        preview("Single take video");
        tap(R.id.photo_shutter_icon_image_view);
        // In single take video the shutter starts a recording instead of taking a picture, with
        // two pulses: 40 ms on, 60 ms off, 40 ms on.
        assertTrue(phoneReceived("{\"msgId\":\"request-start-recording\"}"));
        assertFalse(phoneReceived("{\"msgId\":\"request-take-picture\"}"));
        assertTrue(vibrated(0, 40, 60, 40));
        idleFor(4000);
        tap(R.id.recording_stop_image_view);
        assertTrue(phoneReceived("{\"msgId\":\"request-stop-recording\"}"));

        // Night presses the shutter at once; Pro waits for the phone and shows "taking picture" after a second.
        phoneSendsCurrentState("Night", "0", false);
        tap(R.id.photo_shutter_icon_image_view);
        assertEquals(R.drawable.ic_camera_main_btn_01_auto_pressed, imageOf(R.id.photo_shutter_icon_image_view));
        phoneSendsCurrentState("Pro", "0", false);
        tap(R.id.photo_shutter_icon_image_view);
        phoneSendsId("on-start-capture");
        assertTrue(isShown(R.id.photo_shutter_progressbar));
        tick(1);
        assertTrue(isShown(R.id.photo_taking_picture_text_view));
        phoneSendsId("on-picture-taken");
        assertFalse(isShown(R.id.photo_taking_picture_text_view));
        assertFalse(isShown(R.id.photo_shutter_progressbar));

        // The phone may name the mode by its label: the single take label is the photo mode.
        phoneSendsCurrentState(app.getString(R.string.SM_SINGLE_TAKE_PHOTO), "0", false);
        tap(R.id.photo_shutter_icon_image_view);
        // Checks the very last text sent, so this tap must produce a take-picture request and
        // nothing after it.
        List<String> sent = PhoneStandIn.sentTexts();
        assertEquals("{\"msgId\":\"request-take-picture\"}", sent.get(sent.size() - 1));
    }

    @Test
    public void timerIconCyclesAndCountsDown() throws Exception {
        useTestClock();
        preview("Photo");
        // Each tap asks for the value after the current one, 0 to 2 to 5 to 10 and back to 0, and
        // the phone echoes it before the next tap; the fifth tap lands on 2 again.
        for (String next : new String[]{"2", "5", "10", "0", "2"}) {
            tapTimerIcon();
            assertTrue(next, phoneReceived("{\"msgId\":\"set-timer-state\",\"value\":\"" + next + "\"}"));
            phoneSends("{\"msgId\":\"on-set-timer-state\",\"value\":\"" + next + "\"}");
        }
        // After the five taps the state is 2, shown by its own icon.
        assertEquals(R.drawable.ic_camera_quick_ic_timer_2_on, imageOf(R.id.photo_timer_icon_image_view));

        // With state 2, on_timer_start shows the count 2 and hides the shutter with a 15 ms pulse;
        // two seconds later the count reaches 0 with an 80 ms pulse, and the shutter is back.
        phoneSendsId("on_timer_start");
        tick(0);
        assertEquals("2", textOf(R.id.photo_timer_start_text_view));
        assertFalse(isShown(R.id.photo_shutter_icon_image_view));
        assertTrue(vibrated(0, 15));
        tick(2);
        assertEquals("0", textOf(R.id.photo_timer_start_text_view));
        assertTrue(vibrated(0, 80));
        assertFalse(isShown(R.id.photo_timer_start_text_view));
        assertTrue(isShown(R.id.photo_shutter_icon_image_view));

        // A cancel one second into the count hides it, clears its text and shows the timer icon
        // again.
        phoneSendsId("on_timer_start");
        tick(1);
        phoneSendsId("on-cancel-timer");
        assertFalse(isShown(R.id.photo_timer_start_text_view));
        assertEquals("", textOf(R.id.photo_timer_start_text_view));
        assertTrue(isShown(R.id.photo_timer_icon_image_view));
    }

    @Test
    public void newTimerStyleTogglesOnAndOffAndCountsThePhonesValue() throws Exception {
        useTestClock();
        preview("Photo");
        // With the third argument true, the app first sets the phone's timer to off, and a tap
        // then sends on rather than a number of seconds.
        phoneSendsCurrentState("Photo", "0", true);
        assertTrue(phoneReceived("{\"msgId\":\"set-timer-state\",\"value\":\"off\"}"));
        tapTimerIcon();
        assertTrue(phoneReceived("{\"msgId\":\"set-timer-state\",\"value\":\"on\"}"));
        assertEquals(R.drawable.ic_camera_quick_ic_new_timer_3_on, imageOf(R.id.photo_timer_icon_image_view));

        // In this style the count starts from the value the phone echoes, 3 here.
        phoneSends("{\"msgId\":\"on-set-timer-state\",\"value\":\"3\"}");
        phoneSendsId("on_timer_start");
        tick(0);
        assertEquals("3", textOf(R.id.photo_timer_start_text_view));
    }

    @Test
    public void thumbnailsOpenInTheGalleryAndGoWithTheScreen() throws Exception {
        preview("Photo");
        ImageView thumbnail = activity.findViewById(R.id.photo_viewer_icon_image_view);
        phoneSendsThumbnail(1000, 0);
        assertTrue(eventually(() -> thumbnail.getDrawable() != null));
        Object first = thumbnail.getDrawable();
        idleFor(10); // the cache file is named after the clock
        phoneSendsThumbnail(2000, 1);
        phoneSendsThumbnail(1500, 0); // older than the last: ignored
        assertTrue(eventually(() -> thumbnail.getDrawable() != first));
        // Two files for the two accepted thumbnails; the one at time 1500 left no file.
        assertEquals(2, app.getCacheDir().list().length);
        Bitmap shown = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
        // The 40x30 photo is shown as a 96x96 bitmap.
        assertEquals(96, shown.getWidth());
        assertEquals(96, shown.getHeight());

        tap(R.id.photo_viewer_icon_image_view);
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.samsung.android.gallery.watch", gallery.getComponent().getPackageName());
        // The list holds both cache files; its first entry is also the intent data, and the type
        // list 1, 0 matches the thumbnails at times 2000 and then 1000, newest first.
        List<Uri> uris = gallery.getParcelableArrayListExtra("uriListData");
        assertEquals(2, uris.size());
        assertEquals(uris.get(0), gallery.getData());
        assertEquals(Arrays.asList(1, 0), gallery.getIntegerArrayListExtra("cameraThumbnailTypeList"));
        // The gallery reads the files through the FileProvider authority, so the intent must grant
        // read permission on the URIs.
        assertTrue((gallery.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        for (Uri uri : uris) {
            assertEquals("com.samsung.android.watch.cameracontroller.FileProvider", uri.getAuthority());
            assertTrue(new File(app.getCacheDir(), uri.getLastPathSegment()).isFile());
        }

        // Destroying the screen removes the cache files; eventually() polls because the removal
        // does not finish on the main thread.
        controller.pause().stop().destroy();
        assertTrue(eventually(() -> app.getCacheDir().list().length == 0));
    }

    @Test
    public void touchOnPlayingPreviewSendsFocusAndShowsRing() {
        preview("Photo");
        // A down at view point (100,200): the focus ring shows at once, and the focus request
        // reaches the phone after idle.
        activity.findViewById(R.id.main).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        assertTrue(isShown(R.id.touch_focus_image_view));
        idle();
        // 450 px view and surface, 1440x1080 preview at 90 degrees.
        assertTrue(phoneReceived("{\"TAG\":\"RequestTouchFocus\",\"msgId\":\"set-touch-focus\","
                + "\"value\":{\"touchX\":980.0,\"touchY\":320.0}}"));
        // At least one analytics log must have CAM0004 in its en field.
        assertTrue(SamsungAnalytics.getInstance().getLogs().stream().anyMatch(log -> "CAM0004".equals(log.get("en"))));
    }
}
