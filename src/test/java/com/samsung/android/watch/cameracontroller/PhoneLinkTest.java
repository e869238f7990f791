/*
 * Tests the link with the phone and how the screen shows the phone's reported state. It covers the
 * first three texts sent at launch, the Bluetooth guide when the phone cannot be reached, the mode
 * name with its controls, and the guides for modes the watch cannot control.
 */
package com.samsung.android.watch.cameracontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.wearable.PhoneStandIn;

import org.junit.Test;

import java.util.List;

public class PhoneLinkTest extends WatchTestBase {

    @Test
    public void launchSendsVersionPopupFlagAndMacToThePhone() {
        launch();

        List<String> sent = PhoneStandIn.sentTexts();
        // Launch sends the app version first, then popup type 1 marked not yet shown, then the
        // launched notice; the first of these goes out on PATH.
        assertEquals("{\"msgId\":\"notify-app-version\",\"value\":{\"appVersion\":\"1.0.00.57\"}}", sent.get(0));
        assertEquals("{\"msgId\":\"notify-popup-shown\",\"value\":{\"popupType\":\"1\",\"popupShown\":\"0\"}}",
                sent.get(1));
        assertTrue(sent.get(2).startsWith("{\"msgId\":\"notify-camera-controller-app-launched\",\"value\":"));
        assertEquals(PATH, PhoneStandIn.sentPaths().get(0));
    }

    @Test
    public void failedLaunchShowsBluetoothGuide() {
        // Also when the watch cannot list its connected nodes either.
        for (boolean nodeQueryFails : new boolean[]{false, true}) {
            PhoneStandIn.reset();
            // The failure comes back before the screen starts, as it does when the phone is out of reach.
            PhoneStandIn.setReachable(false);
            PhoneStandIn.setNodeQueryFails(nodeQueryFails);
            launchStartingAfter(() -> { });

            assertTrue(isShown(R.id.guide_content_view));
            assertEquals(app.getString(R.string.bt_off_guide_text), textOf(R.id.guide_text));
            assertTrue(isShown(R.id.guide_image_view));
            controller.pause().stop().destroy();
            idle();
        }
    }

    @Test
    public void currentStateShowsModeNameForTwoSecondsAndItsControls() {
        launch();
        phoneSendsId("on-presentation-initialized");
        phoneSendsCurrentState("Photo", "0", false);

        assertTrue(isShown(R.id.photo_content_view));
        // While Photo is shown, the video controls are INVISIBLE rather than gone.
        assertEquals(View.INVISIBLE, visibility(R.id.video_content_view));
        assertTrue(isShown(R.id.camera_mode_text_view));
        assertEquals(app.getString(R.string.SM_PHOTO), textOf(R.id.camera_mode_text_view));
        // 2.1 s after the state arrived, past its two seconds, the mode name is hidden.
        idleFor(2100);
        assertFalse(isShown(R.id.camera_mode_text_view));

        phoneSendsCurrentState("Video", "0", false);
        assertTrue(isShown(R.id.video_content_view));
        assertEquals(app.getString(R.string.SM_VIDEO), textOf(R.id.camera_mode_text_view));
    }

    @Test
    public void unsupportedModesShowTheirGuides() {
        launch();
        phoneSendsId("on-presentation-initialized");
        // More shows the select-mode guide; Food shows the not-supported guide with the mode's
        // label filled in, with a button that offers the switch to photo.
        phoneSendsCurrentState("More", "0", false);
        assertTrue(isShown(R.id.guide_content_view));
        assertEquals(app.getString(R.string.select_mode_guide_text), textOf(R.id.guide_text));

        phoneSendsCurrentState("Food", "0", false);
        assertEquals(app.getString(R.string.not_supported_mode_guide_text, app.getString(R.string.SM_FOOD)),
                textOf(R.id.guide_text));
        assertEquals(app.getString(R.string.switch_to_photo_guide_text), textOf(R.id.button_text));
    }
}
