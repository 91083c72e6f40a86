/*
 * Extends ApiCallback with a callback that receives OkGo Progress updates during a request.
 */
package com.pelviria.android.network.progress;

import com.lzy.okgo.model.Progress;
import com.pelviria.android.network.ApiCallback;

public interface ProgressListener extends ApiCallback {

	public void onProgress(Progress progress);

}
