/*
 * Deletes up to three fixed-name JPEG files from the app's internal files directory when run. Each
 * file is deleted only if it exists, and the result of each delete is ignored.
 */
package com.pelviria.android.app.cache;

import cn.melsanor.android.core.CoreUtils;

import java.io.File;

public class PhotoCacheCleaner implements Runnable {
    @Override
    public final void run() {
        File  frontFile = new File(CoreUtils.getContext().getFilesDir(), "front.jpg");
        if(frontFile.exists()){
            frontFile.delete();
        }
        File  backFile = new File(CoreUtils.getContext().getFilesDir(), "back.jpg");
        if(backFile.exists()){
            backFile.delete();
        }
        File  handHeldFile = new File(CoreUtils.getContext().getFilesDir(), "handHeld.jpg");
        if(handHeldFile.exists()){
            handHeldFile.delete();
        }

    }
}
