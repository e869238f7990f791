/*
 * Plays the video controls against PhoneStandIn after WatchTestBase.preview has reached a mirrored
 * preview. Each tap is expected to send one exact request text to the phone, and the screen
 * changes only after the phone answers with its matching "on-" message. The recording timer runs
 * on the main looper, so idleFor advances it, and a recordingTime value from the phone resets it.
 * The second test covers a quick take started by the phone and checks that destroying the activity
 * removes its observers.
 */
package com.samsung.android.watch.cameracontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.watch.cameracontroller.ui.preview.PreviewViewModel;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class VideoTest extends WatchTestBase {

    /**
     * The timer's text, in hours:minutes:seconds.
     */
    private String recordingTime() {
        return textOf(R.id.video_recording_timer_composite_view);
    }

    @Test
    public void recordPauseResumeSnapshotAndStopFromTheVideoControls() throws Exception {
        preview("Video");
        tap(R.id.video_recording_icon_image_view);
        assertTrue(phoneReceived("{\"msgId\":\"request-start-recording\"}"));
        // The controls switch only once the phone confirms the start.
        phoneSendsId("on-start-recording");
        assertFalse(isShown(R.id.video_recording_icon_image_view));
        assertTrue(isShown(R.id.video_capture_icon_image_view));
        // The start waveform is polled through eventually because the vibrator is driven off the
        // main thread.
        assertTrue(vibrated(0, 40, 60, 40));
        idleFor(2000);
        assertEquals("00:00:02", recordingTime());

        tap(R.id.video_pause_resume_icon_image_view);
        assertTrue(phoneReceived("{\"msgId\":\"request-pause-recording\"}"));
        phoneSendsId("on-pause-recording");
        phoneSends("{\"msgId\":\"on-set-special-states\",\"value\":{\"recordingTime\":61999}}");
        // 61999 ms shows as 00:01:01, so the shown seconds are truncated, not rounded.
        assertEquals("00:01:01", recordingTime());
        idleFor(2000);
        // While paused, two seconds of looper time leave the timer unchanged.
        assertEquals("00:01:01", recordingTime());
        tap(R.id.video_pause_resume_icon_image_view);
        assertTrue(phoneReceived("{\"msgId\":\"request-resume-recording\"}"));
        phoneSendsId("on-resume-recording");
        idleFor(1000);
        // After resuming, one second continues from the phone's 61 seconds, giving 00:01:02.
        assertEquals("00:01:02", recordingTime());

        tap(R.id.video_capture_icon_image_view);
        assertTrue(phoneReceived("{\"msgId\":\"request-take-picture\"}"));
        phoneSends("{\"msgId\":\"on-set-special-states\",\"value\":{\"isRecordingSnapshotAvailable\":false}}");
        // The phone's report that a snapshot is unavailable hides the capture button.
        assertFalse(isShown(R.id.video_capture_icon_image_view));

        tap(R.id.video_stop_icon_image_view);
        assertTrue(phoneReceived("{\"msgId\":\"request-stop-recording\"}"));
        phoneSendsId("on-stop-recording");
        assertTrue(isShown(R.id.video_recording_icon_image_view));
        assertFalse(isShown(R.id.video_recording_timer_composite_view));
        // Stopping also resets the hidden timer to zero.
        assertEquals("00:00:00", recordingTime());
    }

    @Test
    public void quickTakeFromThePhoneStopsFromTheWatchAndReturnsToPhoto() throws Exception {
        preview("Photo");
        // A quick take started on the phone shows the video controls without pause, and its record
        // button becomes a stop button.
        phoneSendsId("on-start-quick-take-recording");
        assertTrue(isShown(R.id.video_content_view));
        assertFalse(isShown(R.id.video_pause_resume_icon_image_view));
        assertEquals(R.drawable.ic_camera_main_btn_01_stop, shadowOf(((ImageView)
                activity.findViewById(R.id.video_recording_icon_image_view)).getDrawable()).getCreatedFromResId());
        idleFor(1000);
        assertEquals("00:00:01", recordingTime());

        tap(R.id.video_recording_icon_image_view);
        assertTrue(phoneReceived("{\"msgId\":\"request-stop-recording\"}"));
        phoneSendsId("on-complete-quick-take-recording");
        assertTrue(isShown(R.id.photo_content_view));
        assertFalse(isShown(R.id.video_content_view));

        // A quick take that the phone reports stopped before it completes: completing plays no
        // quick take start vibration.
        phoneSendsId("on-start-quick-take-recording");
        phoneSendsId("on-stop-recording");
        // The test plays its own marker waveform, so vibrated(0, 1) holds only if the completion
        // plays nothing after it.
        app.getSystemService(Vibrator.class).vibrate(VibrationEffect.createWaveform(new long[]{0, 1}, -1));
        phoneSendsId("on-complete-quick-take-recording");
        // eventually returns at once on a true condition, so this sleep gives any vibration from
        // the app's background threads time to arrive first.
        Thread.sleep(200);
        assertTrue(vibrated(0, 1));

        // Once the screen is gone, the video controls no longer follow the recording states.
        PreviewViewModel viewModel = new ViewModelProvider(activity).get(PreviewViewModel.class);
        controller.pause().stop().destroy();
        idle();
        // The getters are called by name through ReflectionHelpers.
        for (String states : new String[]{"getQuickTakeRecordingStateLiveData", "getRecordingStateLiveData"}) {
            assertFalse(ReflectionHelpers.<LiveData<?>>callInstanceMethod(viewModel, states).hasObservers());
        }
    }
}
