package com.pelviria.android.app;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.app.CoreApp;

import com.pelviria.android.app.activity.internal.GesturePasswordGuard;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.app.task.StartUpAsyncTask;
import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.network.NetworkClient;
import com.pelviria.android.v3.fragment.user.share.ShareManager;
import com.squareup.leakcanary.RefWatcher;

/**
 * The application named in the manifest: runs the start-up that the base library and the app
 * offer before any page is shown.
 */
public class PelviriaApp extends CoreApp {

    /**
     * Leak watching is off in this build, so fragments hand themselves to a watcher that ignores
     * them.
     */
    private static RefWatcher refWatcher = RefWatcher.DISABLED;

    public static RefWatcher getRefWatcher() {
        return refWatcher;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Context, UI thread and debuggable flag first; the start-up task runs after the disk cache.
        CoreUtils.setUp(this, () -> CoreUtils.runOffUi(new StartUpAsyncTask()));
        initCrashHandler();
        NetworkClient.init(this);
        UrlConfig.init();
        PelviriaAppStatisticsCollector.getInstance().enableNBSStatistics(this);
        GesturePasswordGuard.getInstance();
        ShareManager.getInstance();
    }
}
