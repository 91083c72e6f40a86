/*
 * Packs a dotted version string into one int so versions can be compared numerically. The first
 * part goes to bits 16 and up, the second to bits 8 and up, and the third to the low bits. Null
 * input gives 0.
 */
package cn.melsanor.android.util;

import android.util.Log;

public class VersionUtil {

    private static final String TAG = "VersionUtil";

    /**
     * use bits from 16, 8 and 0 upwards to represent main, sub and minor
     * version; segments after the third are ignored
     */
    public static int parse(String versionString) {
        // "1.2.3" gives 65536 + 512 + 3 = 66051, and "1.10" (68096) sorts above "1.9" (67840).
        int result = 0;

        if (versionString != null) {
            try {
                // A non-numeric part throws and stops parsing, keeping what was summed so far, so
                // "1.x" gives 65536.
                String[] parts = versionString.split("\\.");
                if (parts == null || parts.length <= 0) {

                    Log.e(TAG, "parse: illegal version " + versionString);

                } else {
                    for (int i = 0; i < parts.length; i++) {
                        int val = Integer.parseInt(parts[i]);

                        if (i == 0) {
                            // The double from Math.pow is cast back to int by the compound
                            // assignment. A second or third part of 256 or more spills into the
                            // field above, so "0.256" equals "1.0".
                            result += val * Math.pow(2, 16);
                        } else if (i == 1) {
                            result += val * Math.pow(2, 8);
                        } else if (i == 2) {
                            result += val;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

}
