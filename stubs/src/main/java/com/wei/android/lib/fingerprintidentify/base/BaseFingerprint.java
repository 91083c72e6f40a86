// Stand-in for FingerprintIdentify (com.wei.android.lib.fingerprintidentify): the callbacks of one
// identification.
package com.wei.android.lib.fingerprintidentify.base;

public abstract class BaseFingerprint {
    public interface FingerprintIdentifyListener {
        void onSucceed();

        void onNotMatch(int availableTimes);

        void onFailed(boolean isDeviceLocked);

        void onStartFailedByDeviceLocked();
    }
}
