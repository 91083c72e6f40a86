// Stand-in for TakePhoto (org.devio.takephoto) TakePhotoImpl: starts the system gallery picker or
// camera for the fragment, then turns the picture upright, centre-crops it to the crop aspect,
// scales and compresses it to a JPEG at the output path, and reports it to the listener.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_PICK = 1001;
    private static final int REQUEST_CAPTURE = 1002;
    private static final String KEY_OUT_URI = "takephoto_out_uri";
    private static final String KEY_CROP = "takephoto_crop";
    private static final String KEY_COMPRESS = "takephoto_compress";
    private static final String KEY_OPTIONS = "takephoto_options";

    private final Fragment fragment;
    private final TakeResultListener listener;
    private TakePhotoOptions takePhotoOptions = new TakePhotoOptions.Builder().create();
    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    private Uri outPutUri;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable(KEY_OUT_URI);
            cropOptions = (CropOptions) savedInstanceState.getSerializable(KEY_CROP);
            compressConfig = (CompressConfig) savedInstanceState.getSerializable(KEY_COMPRESS);
            TakePhotoOptions options = (TakePhotoOptions) savedInstanceState.getSerializable(KEY_OPTIONS);
            if (options != null) {
                takePhotoOptions = options;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT_URI, outPutUri);
        outState.putSerializable(KEY_CROP, cropOptions);
        outState.putSerializable(KEY_COMPRESS, compressConfig);
        outState.putSerializable(KEY_OPTIONS, takePhotoOptions);
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        takePhotoOptions = options;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored in this stub; TakePhoto shows a progress dialog while it
        // compresses when this flag is true.
        compressConfig = config;
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        fragment.startActivityForResult(intent, REQUEST_PICK);
    }

    /** The camera hands back its own picture (no output uri, so no file provider is needed). */
    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        cropOptions = options;
        // With no MediaStore.EXTRA_OUTPUT, the platform camera returns only a small thumbnail
        // Bitmap in the "data" extra, so pictures taken here come out at low resolution. TakePhoto
        // instead has the camera write the full-size picture to a file uri.
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            Bitmap bitmap;
            int rotation = 0;
            if (requestCode == REQUEST_PICK) {
                Uri source = data == null ? null : data.getData();
                if (source == null) {
                    listener.takeFail(null, "no picture picked");
                    return;
                }
                bitmap = decode(source);
                if (takePhotoOptions.isCorrectImage()) {
                    rotation = readRotation(source);
                }
            } else {
                Bundle extras = data == null ? null : data.getExtras();
                bitmap = extras == null ? null : (Bitmap) extras.get("data");
            }
            if (bitmap == null) {
                listener.takeFail(null, "picture could not be read");
                return;
            }
            File out = new File(outPutUri.getPath());
            listener.takeSuccess(new TResult(new TImage(out.getPath(), process(bitmap, rotation, out))));
        } catch (IOException e) {
            listener.takeFail(null, String.valueOf(e.getMessage()));
        }
    }

    private Bitmap decode(Uri source) throws IOException {
        InputStream in = fragment.getActivity().getContentResolver().openInputStream(source);
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    private int readRotation(Uri source) {
        try {
            InputStream in = fragment.getActivity().getContentResolver().openInputStream(source);
            if (in == null) {
                return 0;
            }
            try {
                int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                return orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** Rotates, crops and scales the picture, writes it to out, and returns the compressed path. */
    private String process(Bitmap bitmap, int rotation, File out) throws IOException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int x = 0;
        int y = 0;
        // TakePhoto lets the user choose the crop area on a crop screen. Here the largest centred
        // region of the requested aspect is taken with no step from the user, and it is measured
        // against the picture as it will look after rotation.
        if (cropOptions != null && cropOptions.getAspectX() > 0 && cropOptions.getAspectY() > 0) {
            float aspect = (float) cropOptions.getAspectX() / cropOptions.getAspectY();
            boolean swapped = rotation == 90 || rotation == 270;
            float shown = swapped ? 1f / aspect : aspect;
            if ((float) width / height > shown) {
                int w = Math.round(height * shown);
                x = (width - w) / 2;
                width = w;
            } else {
                int h = Math.round(width / shown);
                y = (height - h) / 2;
                height = h;
            }
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        int maxPixel = compressConfig == null ? 0 : compressConfig.getMaxPixel();
        if (maxPixel > 0 && Math.max(width, height) > maxPixel) {
            float scale = (float) maxPixel / Math.max(width, height);
            matrix.postScale(scale, scale);
        }
        Bitmap result = Bitmap.createBitmap(bitmap, x, y, width, height, matrix, true);
        File parent = out.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (compressConfig == null) {
            write(result, 100, out);
            return out.getPath();
        }
        File compressed = compressConfig.isReserveRaw()
                ? new File(out.getParent(), "compress_" + out.getName()) : out;
        if (compressConfig.isReserveRaw()) {
            write(result, 100, out);
        }
        int quality = 90;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        result.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            result.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        FileOutputStream stream = new FileOutputStream(compressed);
        try {
            bytes.writeTo(stream);
        } finally {
            stream.close();
        }
        return compressed.getPath();
    }

    private static void write(Bitmap bitmap, int quality, File file) throws IOException {
        FileOutputStream stream = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } finally {
            stream.close();
        }
    }
}
