// Stand-in for the Megvii face liveness SDK (com.megvii.*), a device service that is not rebuilt: a licence holder a Manager fills.
package com.megvii.licensemanager;

public interface ILicenseManager {
    long checkCachedLicense();
}
