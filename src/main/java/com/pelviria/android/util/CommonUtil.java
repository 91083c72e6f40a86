/*
 * Static helpers for Base64 conversion of byte arrays and bitmaps, for showing the app's alert
 * dialog from a fragment, and for checking the installed package list for one fixed package name.
 * bitmapToBase64 and base64ToBitmap build on encodeBase64 and decodeBase64, so both directions
 * share the same codec flag.
 */
package com.pelviria.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import cn.melsanor.android.codec.Base64Codec;

import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class CommonUtil {


    /**
     * 将字节序列编码为Base64字符串。
     *
     * @param sourceData 要编码的字节序列
     * @return java.lang.String
     */
    public static String encodeBase64(byte[] sourceData) {
        // The same flag 2 is passed to encode and decode, so strings produced here decode with
        // decodeBase64.
        return Base64Codec.encodeToString(sourceData, 2);
    }


    /**
     * 将字符串由Base64编码方案解码得到一个新的字节序列。
     *
     * @param sourceData 要解码的字符串
     * @return byte[]
     */
    public static byte[] decodeBase64(String sourceData) {
        return Base64Codec.decode(sourceData, 2);
    }

    /**
     * 将Bitmap 转换成字符串
     */
    public static String bitmapToBase64(Bitmap.CompressFormat format, Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Compressed at quality 100 into memory; a null bitmap or an IOException leaves
                // the result null.
                bitmap.compress(format, 100, baos);

                baos.flush();
                baos.close();

                // Reading after close still works, because closing a ByteArrayOutputStream has no
                // effect on its buffer.
                byte[] bitmapBytes = baos.toByteArray();
                result = encodeBase64(bitmapBytes);
            }
        } catch (IOException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
        return result;
    }


    /**
     * 将Base64位编码的图片进行解码
     */
    public static Bitmap base64ToBitmap(String base64) {
        Bitmap bitmap = null;
        // Null or empty input returns null without decoding; bytes that are not an image make
        // BitmapFactory return null as well.
        if (!TextUtils.isEmpty(base64)) {
            //将字符串转换成Bitmap类型
            byte[] bitmapArray = decodeBase64(base64);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        }

        return bitmap;
    }


    /**
     * Builds the dialog arguments, attaches the click listener and shows the dialog through the
     * fragment's FragmentManager under the tag "alertDialog"; hideLeft goes into the argument
     * bundle unchanged.
     */
    public static void showAlertDialog(PelviriaFragment fragment, String title, String labels, String leftbtn, String rightbtn, boolean hideLeft, PelviriaAlertDialog.PelviriaAlertClickListener listener) {
        Bundle result = PelviriaAlertDialog.createArgumentsWithHideLeft(
                title, labels, leftbtn, rightbtn, hideLeft);
        PelviriaAlertDialog dialog = new PelviriaAlertDialog();
        dialog.setArguments(result);
        dialog.setClickListener(listener);
        dialog.show(fragment.getFragmentManager(), "alertDialog");
    }


    /**
     * 检查是否安装微信
     */
    public static boolean isWeChatInstalled(Context context) {
        // Scans every installed package and returns true at the first exact name match; a null
        // list counts as not installed.
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> infoList = manager
                .getInstalledPackages(0);
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); i++) {
                String pn = infoList.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

}
