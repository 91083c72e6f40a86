/*
 * Plays the camera for the capture screens under Robolectric: the test takes each request the
 * activity starts for a result, answers it with a fake photo or a cancel, then reads what the
 * activity finished with. The first test answers two requests in turn and checks both result paths
 * and their file contents; the second cancels at the first request.
 */
package com.pelviria.android.app.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** The ID-card capture takes the front, then the back, and hands both files back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class CaptureIDCardActivityTest {

    /**
     * The camera's answer: an 8x5 bitmap under "data", where an ACTION_IMAGE_CAPTURE result holds
     * its thumbnail; having pixels, it can be written to a file of non-zero length.
     */
    private static Intent photo() {
        return new Intent().putExtra("data", Bitmap.createBitmap(8, 5, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void returnsFrontAndBackPhotoFiles() {
        CaptureIDCardActivity activity = Robolectric.buildActivity(CaptureIDCardActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // Two rounds, front then back; a request must be pending before each answer, since a null
        // here fails on camera.intent.
        for (int shot = 0; shot < 2; shot++) {
            ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            shadow.receiveResult(camera.intent, Activity.RESULT_OK, photo());
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        File front = new File(shadow.getResultIntent().getStringExtra("idCardFront"));
        File back = new File(shadow.getResultIntent().getStringExtra("idCardBack"));
        assertEquals("front.jpg", front.getName());
        assertEquals("back.jpg", back.getName());
        assertTrue(front.length() > 0 && back.length() > 0);
    }

    @Test
    public void cancellingAShotCancelsTheCapture() {
        CaptureHandHeldActivity activity = Robolectric.buildActivity(CaptureHandHeldActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // Answered with a cancel and no data intent at the first request.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
    }
}
