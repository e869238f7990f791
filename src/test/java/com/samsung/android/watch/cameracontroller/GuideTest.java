/*
 * Tests the guide overlay. Each step brings the screen into one failure state, checks the guide's
 * text and button label, then presses the button and checks what reached the phone and whether the
 * screen finished. The second test runs all its steps on one screen, so each step starts from what
 * the step before left.
 */
package com.samsung.android.watch.cameracontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.google.android.gms.wearable.PhoneStandIn;
import com.samsung.android.watch.cameracontroller.ui.preview.PreviewContentView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class GuideTest extends WatchTestBase {

    /**
     * Runs after each test so the next one starts with the phone counted as supporting the
     * controller.
     */
    @After
    public void restoreStatics() {
        // Guide 3 marks every later screen of the process as unsupported.
        ReflectionHelpers.setStaticField(PreviewContentView.class, "mIsPhoneSupportController", true);
    }

    /**
     * Checks that the guide is shown and that its text and button label equal the given string
     * resources.
     */
    private void assertGuide(int textRes, int buttonRes) {
        assertTrue(isShown(R.id.guide_content_view));
        assertEquals(app.getString(textRes), textOf(R.id.guide_text));
        assertEquals(app.getString(buttonRes), textOf(R.id.button_text));
    }

    /** Presses the guide's button and returns what the phone received after that. */
    private List<String> pressButton() {
        // Counts the texts already sent, so only what the button caused is returned.
        int sent = PhoneStandIn.sentTexts().size();
        activity.findViewById(R.id.button_text).performClick();
        idle();
        List<String> texts = PhoneStandIn.sentTexts();
        return texts.subList(sent, texts.size());
    }

    @Test
    public void okClosesTheScreenOnFinishGuides() {
        // Guide 1: the Wi-Fi Direct request reaches no phone.
        launchStartingAfter(() -> PhoneStandIn.setReachable(false));
        // With the phone unreachable before the screen starts, the guide is the Bluetooth not
        // connected one, and OK only finishes the screen.
        assertGuide(R.string.bt_not_connected_guide_text, R.string.ok_guide_text);
        pressButton();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();

        // 3 last: it leaves later screens of this process unsupported.
        String[] ids = {"phone-mirrored-with-other", "phone-video-call", "phone-bluetooth-is-off",
                "phone-camera-not-support-controller"};
        int[] texts = {R.string.phone_mirrored_with_other_guide_text, R.string.phone_video_call_guide_text,
                R.string.bt_off_guide_text, R.string.phone_camera_not_support_controller_guide_text};
        // Each round resets PhoneStandIn and launches a fresh screen; the phone's id picks the
        // guide, and the watch releases the phone's camera and Wi-Fi Display before OK is pressed.
        for (int i = 0; i < ids.length; i++) {
            PhoneStandIn.reset();
            launch();
            phoneSendsId(ids[i]);
            assertGuide(texts[i], R.string.ok_guide_text);
            assertTrue(phoneReceived("{\"msgId\":\"request-camera-terminate\"}"));
            assertTrue(phoneReceived("{\"msgId\":\"request-wfd-disconnect\"}"));
            pressButton();
            assertTrue(ids[i], activity.isFinishing());
            controller.pause().stop().destroy();
            idle();
        }
    }

    @Test
    public void guideButtonsRestartOpenSwitchOrLeaveTheCamera() {
        // The notice sent when a guide reopens the camera: popup type 1 with popupShown 1, whereas
        // launch sends popupShown 0.
        String reopened = "{\"msgId\":\"notify-popup-shown\",\"value\":{\"popupType\":\"1\",\"popupShown\":\"1\"}}";
        launch();

        // 7: a capture before the preview is up needs a restart.
        phoneSendsId("on-start-capture");
        assertGuide(R.string.need_to_restart_phone_camera_guide_text, R.string.restart_guide_text);
        List<String> sent = pressButton();
        // Restart terminates the phone's camera first, so that request heads the list.
        assertEquals("{\"msgId\":\"request-camera-terminate\"}", sent.get(0));
        assertTrue(sent.contains(reopened));
        assertFalse(isShown(R.id.guide_content_view));
        // The terminate that answers the restart shows no guide; the next one, which the watch did
        // not ask for, does.
        phoneSendsId("on-camera-terminated");
        assertFalse(isShown(R.id.guide_content_view));

        // 2: the phone closed its camera by itself.
        phoneSendsId("on-camera-terminated");
        assertGuide(R.string.camera_terminated_guide_text, R.string.open_camera_guide_text);
        assertTrue(pressButton().contains(reopened));
        assertFalse(isShown(R.id.guide_content_view));

        // 5: an unsupported mode offers the switch to photo.
        phoneSendsId("on-presentation-initialized");
        phoneSendsCurrentState("More", "0", false);
        assertGuide(R.string.select_mode_guide_text, R.string.switch_to_photo_guide_text);
        assertTrue(pressButton().contains("{\"msgId\":\"request-switch-to-photo\"}"));

        // 10: a folded phone; OK releases the camera and leaves.
        phoneSendsId("on-folded-device-state");
        assertGuide(R.string.open_your_phone_to_control_its_camera, R.string.ok_guide_text);
        sent = pressButton();
        assertTrue(sent.contains("{\"msgId\":\"request-camera-terminate\"}"));
        assertTrue(sent.contains("{\"msgId\":\"request-wfd-disconnect\"}"));
        assertTrue(activity.isFinishing());
    }
}
