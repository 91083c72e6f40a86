// Stand-in for the Megvii face liveness SDK (com.megvii.*), a device service that is not rebuilt: the liveness licence; none is cached here (0).
package com.megvii.livenessdetection;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class LivenessLicenseManager implements ILicenseManager {
    public LivenessLicenseManager(Context context) {
    }

    @Override
    public long checkCachedLicense() {
        return 0;
    }
}
