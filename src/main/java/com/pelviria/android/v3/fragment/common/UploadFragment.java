/*
 * Fragment base that takes the OkUpload singleton, sets its pool's core size to one and listens
 * for all uploads ending between onCreate and onDestroy; subclasses override onAllTaskEnd, empty
 * here.
 */
package com.pelviria.android.v3.fragment.common;

import android.os.Bundle;

import com.lzy.okserver.OkUpload;
import com.lzy.okserver.task.XExecutor;
import com.pelviria.android.v3.fragment.PelviriaFragment;

public abstract class UploadFragment extends PelviriaFragment implements XExecutor.OnAllTaskEndListener {
    private OkUpload uploader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uploader = OkUpload.getInstance();
        uploader.getThreadPool().setCorePoolSize(1);
        uploader.addOnAllTaskEndListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uploader.removeOnAllTaskEndListener(this);
    }

    @Override
    public void onAllTaskEnd() {
    }

}
