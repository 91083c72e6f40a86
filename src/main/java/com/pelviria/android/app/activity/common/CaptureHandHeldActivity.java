/*
 * Takes one camera shot for each entry of getResultKeys and saves it as a JPEG under the
 * getFileNames entry at the same index, so the two arrays must be the same length. The shot field
 * is that index: onActivityResult saves the current shot, stores its path under its key in the
 * result intent and advances. Then captureNext either starts the camera again or returns every
 * path with RESULT_OK. Subclasses change only the arrays and the layout.
 */
package com.pelviria.android.app.activity.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes the photo of the user holding the ID card with the camera, keeps it as handHeld.jpg in the
 * app's files directory (CleanCaptureCacheTask removes it later) and returns its path as
 * "handHeld". Cancelling any shot cancels the capture.
 */
public class CaptureHandHeldActivity extends Activity {
    private static final String TAG = "CaptureActivity";
    private static final int REQUEST_CAPTURE = 0x71;
    private static final String STATE_SHOT = "shot";

    private final Intent result = new Intent();
    private int shot = 0;

    /** Result keys, one a shot, in the order the shots are taken. */
    protected String[] getResultKeys() {
        return new String[]{"handHeld"};
    }

    /** File names in the files directory, one a shot. */
    protected String[] getFileNames() {
        return new String[]{"handHeld.jpg"};
    }

    protected int getLayoutRes() {
        return R.layout.view_activity_capture_hand_held;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        // After recreation a camera request is already out, so only the index is restored and the
        // pending result continues the chain.
        if (savedInstanceState == null) {
            captureNext();
        } else {
            shot = savedInstanceState.getInt(STATE_SHOT);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SHOT, shot);
    }

    private void captureNext() {
        String[] keys = getResultKeys();
        // With CaptureIDCardActivity's two keys, shot 0 is the front, shot 1 the back, and shot 2
        // ends here with both paths.
        if (shot >= keys.length) {
            setResult(RESULT_OK, result);
            finish();
            return;
        }
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            LogUtil.error(TAG, "no camera app");
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // Without an output URI the camera returns only a small bitmap in the "data" extra; a
        // cancel or a missing extra leaves photo null.
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        File file = new File(getFilesDir(), getFileNames()[shot]);
        // One failed shot or failed save cancels the whole capture, and paths already gathered are
        // not returned.
        if (photo == null || !save(photo, file)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        result.putExtra(getResultKeys()[shot], file.getAbsolutePath());
        shot++;
        captureNext();
    }

    private static boolean save(Bitmap photo, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtil.error(TAG, e.getMessage());
            return false;
        }
    }
}
