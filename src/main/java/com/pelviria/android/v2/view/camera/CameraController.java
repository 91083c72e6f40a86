/*
 * Runs an android.hardware.Camera preview on a SurfaceView and gives a CameraListener a scaled,
 * rotated, watermarked Bitmap. The constructor registers the controller as the holder's callback.
 * surfaceCreated marks the surface ready and, after 200 ms, calls initCamera. initCamera opens a
 * camera and passes it to configCamera, which sets orientation and preview and picture sizes, then
 * starts the preview and autofocus. surfaceChanged records the surface size used for those size
 * choices, and surfaceDestroyed releases the camera. setDisplayRotation and preferFrontCamera must
 * be called before the surface is created to shape the first configuration.
 */
package com.pelviria.android.v2.view.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.Logger;

import com.pelviria.R;

import java.util.List;

/**
 * To manipulate camera and take pic from the surface view.
 *
 */
public class CameraController extends Logger implements SurfaceHolder.Callback {

    private static final String TAG = "CameraController";
    /**
     * True from API 9, where CameraInfo, camera ids and Camera.open(int) are available; below it
     * only the default camera is opened, no display orientation is set and switching is refused.
     */
    private static final boolean gingerbreadOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;

    private Camera camera;
    private SurfaceView surfaceView;
    private CameraListener listener;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; initCamera and switchCamera do
     * nothing while it is false.
     */
    private boolean surfaceReady = false;
    /**
     * Index of the open camera, -1 until an open method sets it; getCameraInfo lookups and
     * switchCamera's next index both depend on it.
     */
    private int cameraId = -1;
    private boolean preferFrontCamera = false;
    /**
     * Only the first nonzero size reported to surfaceChanged is kept, so later resizes, such as
     * the one adjustSurfaceViewSize causes, do not change the targets.
     */
    private int surfaceWidth = 0;
    private int surfaceHeight = 0;
    /**
     * Holds one of the Surface.ROTATION_* constants; it defaults to ROTATION_0.
     */
    private int displayRotation = 0;

    /**
     * Listener for camera events.
     *
     */
    public interface CameraListener {
        /**
         * Called on camera preview started.
         */
        void onPreviewStarted();

        /**
         * Called on error occurred, for example, camera not available.
         */
        void onCameraError();

        /**
         * Called on picture taken successfully.
         */
        void onPictureTaken(Bitmap bm);

        /**
         * Called after toggleFlashMode has applied a new flash mode.
         */
        void onFlashModeChanged();
    }

    public CameraController(SurfaceView sufaceView) {
        this.surfaceView = sufaceView;
        SurfaceHolder holder = sufaceView.getHolder();
        holder.addCallback(this);
        // Older platform versions require the push-buffer type for a camera preview surface.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Each tap on the preview asks the camera to focus again.
        sufaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAutoFocus();
            }
        });
    }

    public final void setDisplayRotation(int rotation) {
        logVerbose(TAG, "setWindowDisplayRotation: " + rotation);
        this.displayRotation = rotation;
    }

    @SuppressLint("NewApi")
    private final void setCameraDisplayOrientation() {
        if (gingerbreadOrLater) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            int degrees = 0;
            // A value outside the four constants leaves degrees at 0.
            switch (displayRotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }

            int result = 0;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (info.orientation + degrees) % 360;
                // The front preview is mirrored, so the summed angle is turned the other way.
                result = (360 - result) % 360;  // compensate the mirror
            } else {  // back-facing
                result = (info.orientation - degrees + 360) % 360;
            }
            camera.setDisplayOrientation(result);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        logVerbose(TAG, "surfaceCreated...");
        surfaceReady = true;

        // open and configure the camera after a short delay
        surfaceView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the surface is destroyed during the delay, initCamera finds surfaceReady
                // false and returns without opening anything.
                initCamera();
            }
        }, 200);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        logVerbose(TAG, "surfaceChanged... " + w + " " + h);
        if (surfaceWidth == 0 || surfaceHeight == 0) {
            surfaceWidth = w;
            surfaceHeight = h;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        logVerbose(TAG, "surfaceDestroyed...");
        surfaceReady = false;
        if (camera != null) {
            // The preview callback is cleared before release, so no callback reaches a released
            // camera.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    @SuppressLint("NewApi")
    private Camera openBackCamera() {
        Camera c = null;

        Context context = CoreUtils.getContext();
        if (hasCameraFeature(context)) {
            try {
                c = Camera.open();
                if (gingerbreadOrLater) {
                    int cams = Camera.getNumberOfCameras();
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    // The loop has no break, so cameraId ends as the highest back-facing index.
                    for (int i = 0; i < cams; i++) {
                        Camera.getCameraInfo(i, info);
                        if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            cameraId = i;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                c = null;
            }
        }

        return c;
    }

    @SuppressLint("NewApi")
    private boolean isFrontCamera() {
        if (gingerbreadOrLater) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("NewApi")
    private Camera openFrontCamera() {
        Camera c = null;

        Context context = CoreUtils.getContext();
        if (hasFrontCameraFeature(context)) {
            if (gingerbreadOrLater) {
                int cams = Camera.getNumberOfCameras();
                Camera.CameraInfo info = new Camera.CameraInfo();
                int frontCameraId = -1;
                for (int i = 0; i < cams; i++) {
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        frontCameraId = i;
                        break;
                    }
                }
                try {
                    c = Camera.open(frontCameraId);
                    cameraId = frontCameraId;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return c;
    }

    public final void preferFrontCamera() {
        preferFrontCamera = true;
    }

    /**
     * If a camera is already open, it is only reconfigured. Otherwise the front camera is tried
     * when preferred, with the back camera as fallback. If neither opens, the listener's
     * onCameraError is called.
     */
    private void initCamera() {
        if (!surfaceReady) {
            logError(TAG, "initCamera: FATAL ERROR, can not initialize camera before surface view created");
            return;
        }

        if (camera == null) {
            if (preferFrontCamera) {
                camera = openFrontCamera();
                if (camera == null) {
                    logError(TAG, "initCamera: front camera not available");
                }
            }
        } else {
            configCamera(camera);
            return;
        }

        if (camera == null) {
            camera = openBackCamera();
        }

        if (camera == null) {
            logError(TAG, "initCamera: camera not available");
            if (listener != null) {
                listener.onCameraError();
            }
            return;
        }

        configCamera(camera);
    }

    /**
     * Fits the preview's aspect ratio inside the container so the preview is not stretched.
     * Example: preview 1280x720 (ratio 1.778) in a 1080x1920 container (ratio 0.5625) gives width
     * 1080 and height floor(1080/1.778)=607. The surface view must already have layout params.
     */
    private void adjustSurfaceViewSize(Camera.Size size, int contentWidth, int contentHeight) {
        if (size != null) {
            //adjust surface view size to fix preview stretched
            int previewWidth = size.width;
            int previewHeight = size.height;

            int actualWidth, actualHeight;
            double ratio = (double) previewWidth / previewHeight;
            double containerRatio = (double) contentWidth / contentHeight;
            if (ratio > containerRatio) {
                actualWidth = contentWidth;
                actualHeight = (int) Math.floor(actualWidth / ratio);
            } else {
                actualHeight = contentHeight;
                actualWidth = (int) Math.floor(actualHeight * ratio);
            }

            ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
            // Layout params are reassigned only when they differ, so an unchanged size does not
            // request another layout.
            if (lp.width == actualWidth && lp.height == actualHeight) {
                logVerbose(TAG, "adjustSurfaceViewSize: already adjuested");
            } else {
                lp.width = actualWidth;
                lp.height = actualHeight;
                surfaceView.setLayoutParams(lp);
            }
        }
    }

    /**
     * The camera is attached to the surface holder, and its sizes are then chosen and applied
     * before startPreview. Any exception, including a failure in setPreviewDisplay, ends in
     * onCameraError instead of onPreviewStarted.
     */
    private void configCamera(Camera camera) {
        try {
            setCameraDisplayOrientation();
            camera.setPreviewDisplay(surfaceView.getHolder());
            Camera.Parameters params = camera.getParameters();

            Camera.Size optimalPreviewSize;
                // The front camera takes the largest listed preview size. The back camera takes
                // the size closest to the surface; at ROTATION_0 or ROTATION_180, the surface
                // height is passed as the target width and the surface width as the target height.
                if (isFrontCamera()) {
                    logVerbose(TAG, "configCamera: using front camera");
                    optimalPreviewSize = pickLargestSize(params.getSupportedPreviewSizes());
                } else {
                    logVerbose(TAG, "configCamera: using back camera");
                    if (displayRotation == Surface.ROTATION_0 || displayRotation == Surface.ROTATION_180) {
                        optimalPreviewSize = getOptimalSize(params.getSupportedPreviewSizes(), surfaceHeight, surfaceWidth);
                    } else {
                        optimalPreviewSize = getOptimalSize(params.getSupportedPreviewSizes(), surfaceWidth, surfaceHeight);
                    }
                }

                if (optimalPreviewSize != null) {
                    logVerbose(TAG, "initCamera: optimalPreviewSize " + optimalPreviewSize.width + " " + optimalPreviewSize.height);
                    // The chosen size's width and height are swapped for the layout fit against
                    // the portrait surface. They are swapped back before setPreviewSize, because
                    // the Size object comes from the supported list and is passed in its listed
                    // order.
                    if (displayRotation == Surface.ROTATION_0 || displayRotation == Surface.ROTATION_180) {
                        int t = optimalPreviewSize.width;
                        optimalPreviewSize.width = optimalPreviewSize.height;
                        optimalPreviewSize.height = t;
                        adjustSurfaceViewSize(optimalPreviewSize, surfaceWidth, surfaceHeight);
                        t = optimalPreviewSize.width;
                        optimalPreviewSize.width = optimalPreviewSize.height;
                        optimalPreviewSize.height = t;
                        params.setPreviewSize(optimalPreviewSize.width, optimalPreviewSize.height);
                    } else {
                        adjustSurfaceViewSize(optimalPreviewSize, surfaceWidth, surfaceHeight);
                        params.setPreviewSize(optimalPreviewSize.width, optimalPreviewSize.height);
                    }
                } else {
                    logError(TAG, "initCamera: optimalPreviewSize null");
                }

            // The picture size uses the preview size as its target. It is the closest width among
            // sizes within 0.1 of the preview ratio, not the largest size.
            if (optimalPreviewSize != null) {
                int previewWidth = optimalPreviewSize.width;
                int previewHeight = optimalPreviewSize.height;
                Camera.Size optimalPictureSize = getOptimalSize(
                        params.getSupportedPictureSizes(), previewWidth, previewHeight);
                if (optimalPictureSize != null) {
                    logVerbose(TAG, "initCamera: optimalPictureSize " + optimalPictureSize.width + " " + optimalPictureSize.height);
                    params.setPictureSize(optimalPictureSize.width, optimalPictureSize.height);
                }
            }

            //apply camera settings
            camera.setParameters(params);
            // The preview starts only after the new parameters are applied.
            camera.startPreview();
            logParameters(camera.getParameters());

            startAutoFocus();

            if (listener != null) {
                listener.onPreviewStarted();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onCameraError();
            }
        }
    }

    /**
     * Requests autofocus only when the device reports the autofocus feature and a camera is open.
     * autoFocus throws a RuntimeException when the preview is not running; it is caught and
     * logged.
     */
    private void startAutoFocus() {
        if (hasAutoFocusFeature(CoreUtils.getContext())) {
            if (camera != null) {
                try {
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            logVerbose(TAG, "onAutoFocus: success? " + success);
                        }
                    });
                } catch (RuntimeException e) {
                    logError(TAG, "startAutoFocus: autoFocus failed, preview may be stopped");
                }
            }
        }
    }

    public final boolean hasFlash() {
        // A missing camera gives a null flash mode, so this returns false.
        return getFlashMode() != null;
    }

    public final boolean isFlashOn() {
        return Camera.Parameters.FLASH_MODE_ON.equals(getFlashMode());
    }

    public final boolean isFlashOff() {
        return Camera.Parameters.FLASH_MODE_OFF.equals(getFlashMode());
    }

    public final boolean isFlashAuto() {
        return Camera.Parameters.FLASH_MODE_AUTO.equals(getFlashMode());
    }

    public final String getFlashMode() {
        String fmode = null;
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            fmode = params.getFlashMode();
        }

        return fmode;
    }

    /**
     * Cycles auto to off, off to on, and any other mode to auto. It returns the new mode. It
     * returns null when no camera is open, when the camera reports no flash mode, or when applying
     * the mode fails. The listener is notified only after a successful change.
     */
    public final String toggleFlashMode() {
        String fmode = null;
        if (camera != null) {
            try {
                Camera.Parameters params = camera.getParameters();
                fmode = params.getFlashMode();
                if (fmode != null) {
                    String next;
                    if (Camera.Parameters.FLASH_MODE_AUTO.equals(fmode)) {
                        next = Camera.Parameters.FLASH_MODE_OFF;
                    } else if (Camera.Parameters.FLASH_MODE_OFF.equals(fmode)) {
                        next = Camera.Parameters.FLASH_MODE_ON;
                    } else {
                        next = Camera.Parameters.FLASH_MODE_AUTO;
                    }
                    params.setFlashMode(next);
                    camera.setParameters(params);
                    fmode = next;
                    if (listener != null) {
                        listener.onFlashModeChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                fmode = null;
            }
        }
        return fmode;
    }

    @SuppressLint("NewApi")
    public final void switchCamera() {
        // Releases the current camera, then opens the next index modulo the camera count. Example:
        // with 2 cameras, id 0 becomes 1 and id 1 becomes 0; an id of -1 becomes 0. If opening
        // fails, camera stays null and no listener is called.
        if (canSwitchCamera()) {
            if (!surfaceReady) {
                logError(TAG, "changeCamera: FATAL ERROR, can not change camera before surface view created");
                return;
            }

            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }

            int cams = Camera.getNumberOfCameras();
            try {
                camera = Camera.open((cameraId + 1) % cams);
                // cameraId advances only after Camera.open succeeded.
                cameraId = (cameraId + 1) % cams;
                configCamera(camera);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("NewApi")
    public final boolean canSwitchCamera() {
        return gingerbreadOrLater && Camera.getNumberOfCameras() > 1;
    }

    /**
     * Needed after each capture, because onPictureTaken stops the preview.
     */
    public final void resumePreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    /**
     * Only a JPEG callback is registered. It stops the preview and passes decoding, scaling,
     * rotating and watermarking to CoreUtils.runOffUi, so the listener is called from there.
     */
    public final void takePicture() {
        logVerbose(TAG, "takePicture...");
        if (camera != null) {
            camera.takePicture(new Camera.ShutterCallback() {
                @Override
                public void onShutter() {
                    logVerbose(TAG, "onShutter...");
                }
            }, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(final byte[] data, final Camera camera) {
                    logVerbose(TAG, "onPictureTaken...");
                    camera.stopPreview();

                    CoreUtils.runOffUi(new Runnable() {
                        @Override
                        public void run() {
                            final Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
                            int maxWidth = 1024;
                            Bitmap bmscaled;
                            Bitmap bmrotated;
                            if (bm.getWidth() > maxWidth) {
                                // Scales to 1024 wide and keeps the aspect ratio. Example:
                                // 4000x3000 becomes 1024 by floor(1024/1.333)=768.
                                bmscaled = Bitmap.createScaledBitmap(bm, maxWidth, (int) Math.floor(maxWidth / ((double) bm.getWidth() / bm.getHeight())), false);
                            } else {
                                bmscaled = bm;
                            }

                            // Rotates only at ROTATION_0: +90 for the back camera and -90 for the
                            // front camera. Other rotations leave the image as it is.
                            if (displayRotation == Surface.ROTATION_0) {
                                if (isFrontCamera()) {
                                    bmrotated = rotateBitmap(bmscaled, -90);
                                } else {
                                    bmrotated = rotateBitmap(bmscaled, 90);
                                }
                            } else {
                                bmrotated = bmscaled;
                            }

                            Bitmap bmwatermarked;
                            if (bmrotated == null) {
                                bmwatermarked = Bitmap.createBitmap(0, 0, Bitmap.Config.ARGB_8888);
                            } else {
                                logVerbose(TAG, "onPictureTaken: bitmap " + bmrotated.getWidth() + " " + bmrotated.getHeight());
                                // A mutable copy is created because the decoded and rotated
                                // bitmaps are drawn onto a new canvas.
                                bmwatermarked = Bitmap.createBitmap(bmrotated.getWidth(), bmrotated.getHeight(), Bitmap.Config.ARGB_8888);
                            }
                            // add watermark
                            Canvas canvas = new Canvas(bmwatermarked);
                            canvas.drawBitmap(bmrotated, 0, 0, null);
                            Bitmap watermark = BitmapFactory.decodeStream(CoreUtils.getContext().getResources().openRawResource(R.drawable.watermark));
                            logVerbose(TAG, "onPictureTaken: watermark " + watermark.getWidth() + " " + watermark.getHeight());
                            float left = 0;
                            float top = 0;
                            // The watermark is drawn at its natural size in the top-left corner,
                            // over the photo.
                            canvas.drawBitmap(watermark, left, top, null);

                            if (listener != null) {
                                listener.onPictureTaken(bmwatermarked);
                            }
                        }
                    });
                }
            });
        } else {
            logError(TAG, "takePicture: camera not initialized");
        }
    }

    /**
     * These four feature checks query the PackageManager of the given context; they only report
     * what the device declares.
     */
    public static boolean hasAutoFocusFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
    }

    public static boolean hasFlashFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public static boolean hasFrontCameraFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    public static boolean hasCameraFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Writes the supported and current preview and picture sizes at warn level.
     */
    private static void logParameters(Camera.Parameters params) {
        logWarn(TAG, "descCameraParameters...");
        List<Camera.Size> supportedPreviewSizes = params.getSupportedPreviewSizes();
        logWarn(TAG, "supportedPreviewSizes");
        for (Camera.Size size : supportedPreviewSizes) {
            logWarn(TAG, "\t" + size.width + " " + size.height);
        }

        List<Camera.Size> supportedPictureSizes = params.getSupportedPictureSizes();
        logWarn(TAG, "supportedPictureSizes");
        for (Camera.Size size : supportedPictureSizes) {
            logWarn(TAG, "\t" + size.width + " " + size.height);
        }

        Camera.Size previewSize = params.getPreviewSize();
        logWarn(TAG, "currentPreviewSize: " + previewSize.width + " " + previewSize.height);

        Camera.Size pictureSize = params.getPictureSize();
        logWarn(TAG, "currentPictureSize: " + pictureSize.width + " " + pictureSize.height);
    }

    public void setListener(CameraListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the current choice whenever either dimension exceeds the current maximum, so the
     * result depends on list order. Example: [1920x1080, 1440x1440] yields 1440x1440, because 1440
     * is more than 1080. A null or empty list yields null.
     */
    public static Camera.Size pickLargestSize(List<Camera.Size> sizes) {
        Camera.Size max = null;
        if (sizes != null) {
            int maxWidth = 0;
            int maxHeight = 0;
            for (Camera.Size size : sizes) {
                if (size.width > maxWidth || size.height > maxHeight) {
                    maxWidth = size.width;
                    maxHeight = size.height;
                    max = size;
                }
            }
        }
        return max;
    }

    /**
     * The first pass keeps only sizes whose ratio is within 0.1 of w/h and picks the width nearest
     * w; on a tie, the earlier size wins. Example: target 1920x1080 with sizes 1280x720, 1600x1200
     * and 1920x1088 yields 1920x1088 (1600x1200 is rejected at ratio 1.333). If nothing passes,
     * the second pass picks the width nearest w regardless of ratio.
     */
    public static Camera.Size getOptimalSize(List<Camera.Size> sizes, int w, int h) {
        logWarn(TAG, "getOptimalSize: target " + w + " " + h);
        Camera.Size choice = null;
        if (sizes != null) {
            double ratioAllowedBias = 0.1;
            double targetRatio = (double) w / h;
            double minDiff = Double.MAX_VALUE;
            int optimalWidth = w;
            for (Camera.Size size : sizes) {
                double ratio = (double) size.width / size.height;
                if (Math.abs(ratio - targetRatio) > ratioAllowedBias) {
                    continue;
                }
                if (Math.abs(size.width - optimalWidth) < minDiff) {
                    minDiff = Math.abs(size.width - optimalWidth);
                    choice = size;
                }
            }

            if (choice == null) {
                minDiff = Double.MAX_VALUE;
                for (Camera.Size size : sizes) {
                    if (Math.abs(size.width - optimalWidth) < minDiff) {
                        minDiff = Math.abs(size.width - optimalWidth);
                        choice = size;
                    }
                }
            }
        }
        return choice;
    }

    /**
     * Returns a new bitmap rotated by the given degrees; the input is not recycled. With a quarter
     * turn, the matrix bounds swap the width and height.
     */
    public static Bitmap rotateBitmap(Bitmap bm, int rotate) {
        Bitmap bmap = bm;
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        bmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        return bmap;
    }
}
