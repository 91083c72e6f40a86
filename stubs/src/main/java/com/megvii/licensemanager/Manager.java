// Stand-in for the Megvii face liveness SDK (com.megvii.*), a device service that is not rebuilt: fetching a licence. There is no licence service here,
// so no licence is ever granted.
package com.megvii.licensemanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Manager {
    private final List<ILicenseManager> licenseManagers = new ArrayList<>();

    public Manager(Context context) {
    }

    public void registerLicenseManager(ILicenseManager licenseManager) {
        licenseManagers.add(licenseManager);
    }

    public void takeLicenseFromNetwork(String uuid) {
    }
}
