/*
 * Packs a dotted version string into one int, with major in bits 16 and up, minor in bits 8–15 and
 * patch in bits 0–7, and unpacks such an int back into "major.minor.patch". Parsing failures give
 * 0.
 */
package cn.melsanor.android.core.util;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class VersionUtil {

	private static final String TAG = "VersionUtil";

	/**
	 * 解析版本号
	 *
	 * @return 整型版本号
	 * e.g. 1.2.3 解析成 [00000001] [00000010] [00000011]
	 *        		 
	 * 				   00000001 00000010 00000011	 
	 *                   2^16     2^8      2^0
	 */
	public static int parseVersionCode(String version) {
		if (version == null) return 0;

		try {
			// "." or ".." yields an empty array, handled just below. "" yields one empty part,
			// which makes parseInt throw, so 0 is returned.
			String[] strArr = version.split("\\.");// 将字符串按照.来分开， 因为正则表达式中点 . 表示所有字符 ，所以需要转译一下
			if (strArr == null || strArr.length <= 0) {
				Log.e(TAG, "parse: illegal version " + version);
				return 0;
			}

			int versionCode = 0;
			for (int i = 0; i < strArr.length; ++i) {
				int levelVersion = Integer.parseInt(strArr[i]);

				if (i == 0) {
					// The compound assignment casts the double product back to int. "1.2.3" gives
					// 65536 + 512 + 3 = 66051. Parts after the third are ignored and a missing
					// part counts as 0, so "1.2" gives 66048. Values above 255 spill into the next
					// field.
					versionCode += levelVersion * Math.pow(2, 16);// 版本号大的位 放高位

				} else if (i == 1) {
					versionCode += levelVersion * Math.pow(2, 8);

				} else if (i == 2) {
					versionCode += levelVersion;// 将整数版本号加到versionCode中 最低八位
					break;
				}
			}

			return versionCode;

		} catch (Exception e) {
			// Any non-numeric part makes parseInt throw and lands here.
			ThrowableExtension.printStackTrace(e);
			return 0;
		}
	}

	// 32bit, 3 words: major + minor + patch
	// (0-255) + (0-255) + (0-255)
	public static String formatVersionCode(int formatVersionCode) {
		int major = formatVersionCode >> 16;
		// For 66051: major is 66051 >> 16 = 1, patch is 66051 % 256 = 3, and minor is (66051 −
		// 65536) >> 8 = 2, giving "1.2.3".
		int patch = formatVersionCode % (1<<8);
		int minor = formatVersionCode-(major <<16);
		minor = minor >>8;

		return String.format("%d.%d.%d", major, minor, patch);
	}
}
