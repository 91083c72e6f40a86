// Stand-in for the Megvii face liveness SDK (com.megvii.*), a device service that is not rebuilt: starting a liveness check. There is no camera check
// here, so it ends at once as cancelled.
package com.megvii.livenesslib;

import android.app.Activity;
import android.content.Intent;

public class LivenessDetector {
    private static final LivenessDetector INSTANCE = new LivenessDetector();

    public interface LivenessCallback {
        void onLivenessResult(Intent data);

        void onLivenessCancel();
    }

    public static LivenessDetector getInstance() {
        return INSTANCE;
    }

    public void startLiveness(Activity activity, LivenessCallback callback) {
        callback.onLivenessCancel();
    }
}
