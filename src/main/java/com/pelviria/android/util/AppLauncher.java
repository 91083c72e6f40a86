/*
 * Starts an installed app by package name for a web view page. When the package has no launch
 * intent, it opens the app-store details page instead. Errors are reported through the fragment's
 * showMessage.
 */
package com.pelviria.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.melsanor.android.core.CoreUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;

public class AppLauncher {
	public static final String TAG = "LaunchUtil";

	public static void launchApp(JSAwareWebViewFragment webViewFragment, String pkgName, String host) {
		if (webViewFragment != null) {
			Context context = CoreUtils.getContext();
			try {
				if (TextUtils.isEmpty(pkgName)) {
					webViewFragment.showMessage("包名为空！");
				} else {
					Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
					if (intent == null) {
						// A null launch intent means the package is absent or has no launcher
						// activity.
						openMarket(context, pkgName, host);
					} else {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				}
			} catch (final Exception e) {
				// Any failure lands here, including no app able to open the market link.
				webViewFragment.showMessage("包名错误！");
				ThrowableExtension.printStackTrace(e);
			}
		}
	}

	private static void openMarket(Context context, String pkgName, String host) {
		if (!TextUtils.isEmpty(pkgName)) {
			Uri uri = Uri.parse("market://details?id=" + pkgName);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
            if(!TextUtils.isEmpty(host))
    			it.setPackage(host);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(it);
		}
	}
}
