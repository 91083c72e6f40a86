package com.pelviria.android.network.progress;

import com.lzy.okgo.OkGo;
import com.pelviria.android.network.BaseApiRequest;

/**
 * Base of file uploads: sent like any BaseApiRequest (File params become file parts), tagged with
 * the upload's own tag so that it can be cancelled by it.
 */
public abstract class ProgressUploadRequest extends BaseApiRequest<Object> {

    /** The tag of this upload. */
    public abstract String upLoadTag();

    @Override
    public String getGetRequestTag() {
        return upLoadTag();
    }

    @Override
    public void cancelRequest() {
        OkGo.getInstance().cancelTag(upLoadTag());
    }
}
