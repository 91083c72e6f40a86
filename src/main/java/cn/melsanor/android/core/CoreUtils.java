/*
 * Process-wide static helpers that setUp initializes once from the Application on a Looper thread.
 * setUp stores the application context, a Handler for that thread's Looper and the thread itself
 * as uiThread, which every thread-dispatch method compares against. runOnUiThread runs inline on
 * that thread and posts from any other; runOffUi does the reverse, using the default executor.
 * setUp also reads the debuggable flag and starts a one-time background step, guarded by initLock,
 * that sets up HttpFileManager's disk cache before the caller's runnable is posted back. The
 * resource, HTML and drawable helpers read through the stored context, so they need setUp first.
 */
package cn.melsanor.android.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;

import cn.melsanor.android.app.activity.BaseActivity;
import cn.melsanor.android.core.common.Logger;
import cn.melsanor.android.core.download.HttpFileManager;
import cn.melsanor.android.core.thread.ThreadManager;
import cn.melsanor.android.core.util.DeviceInfo;
import cn.melsanor.android.core.util.LogUtil;

import java.lang.ref.WeakReference;

public class CoreUtils extends Logger {

    private static final String TAG = "CoreUtils";
    /**
     * A Boolean so that null means not yet read. isDebuggable reports false until initDebuggable
     * sets it.
     */
    private static Boolean debuggable = null;
    private static Context appContext = null;

    private static Application application;

    private static Handler mainHandler = null;
    private static Thread uiThread = null;

    /**
     * Both flags are guarded by initLock. runAfterInit waits while initializing is true and sets
     * initialized after its first pass, so later calls skip the disk-cache step.
     */
    private static boolean initializing = false;
    private static boolean initialized = false;
    private static Object initLock = new Object();

    /**
     * initApplication must come first, because runAfterInit calls getContext and the dispatch
     * methods need mainHandler and uiThread.
     */
    public static void setUp(Application application, final Runnable runnable) {
        initApplication(application);
        initDebuggable(application);
        runAfterInit(runnable);
        logVerbose(TAG, "setUp: " + DeviceInfo.getInfo());
        logVerbose(TAG, "setUp: screen density " + DeviceInfo.getScreenDensity(application));
    }

    private static void initApplication(Application application) {
        if (application == null) {
            throw new IllegalArgumentException("application can not be null");
        }
        // new Handler() with no arguments needs a Looper on the current thread. A thread without
        // one fails here, while any Looper thread passes and becomes uiThread.
        if (Looper.myLooper() == null) {
            throw new RuntimeException("You must call setUpSync(...) on UI thread");
        }
        appContext = application.getApplicationContext();
        mainHandler = new Handler();
        uiThread = Thread.currentThread();
        CoreUtils.application = application;
    }
    public static Application getApplication(){
        return application;
    }
    /**
     * Called from the UI thread in setUp, so runOffUi hands the body to the executor. The whole
     * body holds initLock, which puts concurrent calls in sequence. The first call initializes the
     * disk cache and later ones only post their runnable. The runnable is posted rather than run
     * inline, because this code runs off the UI thread.
     */
    private static synchronized void runAfterInit(final Runnable runnable) {
        CoreUtils.runOffUi(new Runnable() {
            @Override
            public void run() {
                synchronized (initLock) {
                    while (initializing) {
                        try {
                            // After an interrupt the loop checks initializing again and keeps
                            // waiting.
                            initLock.wait();
                        } catch (InterruptedException e) {
                            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        }
                    }
                    if (initialized) {
                        CoreUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (runnable != null) {
                                    runnable.run();
                                }
                            }
                        });
                    } else {
                        HttpFileManager.getInstance(getContext()).initDiskCache();

                        CoreUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (runnable != null) {
                                    runnable.run();
                                }
                            }
                        });
                        // 完成
                        initializing = false;
                        initialized = true;
                        // Wakes any thread waiting in the loop above so it can post its runnable.
                        initLock.notifyAll();
                    }
                }
            }
        });
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * Needs setUp to have run, or appContext is null and this throws NullPointerException.
     */
    public static String getString(int resId, Object... params) {
        return appContext.getResources().getString(resId, params);
    }

    public static Spanned getHtml(int resId, Object... params) {
        // API 24 and later take an explicit FROM_HTML_MODE_LEGACY flag, while older levels only
        // have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(appContext.getResources().getString(resId, params), Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(appContext.getResources().getString(resId, params));
        }
    }

    public static boolean isUiThread() {
        // Before setUp, uiThread is null, so this returns false on every thread.
        return Thread.currentThread() == uiThread;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void assertUiThread() {
        if (!isUiThread()) {
            throw new AssertionError("assertRunningOnUIThread: failed");
        }
    }

    public static Drawable getDrawable(int resource) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                ? appContext.getResources().getDrawable(resource, null)
                : appContext.getResources().getDrawable(resource);
    }

    public static final void runOnUiThread(final Runnable runnable) {
        if (runnable != null) {
            if (Thread.currentThread() != uiThread) {
                mainHandler.post(runnable);
            } else {
                runnable.run();
            }
        }
    }

    public static final void runDelayed(final Runnable runnable, final long delayMillis) {
        if (runnable != null) {
            // A delay of zero or less goes through runOnUiThread, which runs inline when already
            // on the UI thread. For example, runDelayed(r, 0) on the UI thread runs r before it
            // returns, while any positive delay is always posted.
            if (delayMillis <= 0) {
                runOnUiThread(runnable);
            } else {
                mainHandler.postDelayed(runnable, delayMillis);
            }
        }
    }

    public static final void runOffUi(final Runnable runnable) {
        if (runnable != null) {
            // Called off the UI thread, the runnable runs inline on the caller's thread and blocks
            // it.
            if (Thread.currentThread() != uiThread) {
                runnable.run();
            } else {
                ThreadManager.DEFAULT_EXECUTOR.execute(runnable);
            }
        }
    }

    public static final void runInBackground(final Runnable runnable) {
        if (runnable != null) {
            ThreadManager.DEFAULT_EXECUTOR.execute(runnable);
        }
    }

    public static  void runSerial(Runnable r) {
        ThreadManager.SERIAL_EXECUTOR.execute(r);
    }

    public static boolean isDebuggable() {
        return (debuggable == null) ? false : debuggable.booleanValue();
    }

    public static void initDebuggable(Context context) {
        if (debuggable == null) {
            // Tests the FLAG_DEBUGGABLE bit of ApplicationInfo.flags. The value is set only on the
            // first call, because later calls see a non-null value.
            debuggable = (context.getApplicationInfo() != null)
                    && (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        }
    }

    public static void logPid(String tag) {
        LogUtil.logInfo("pid",tag+"  pid--->" + Thread.currentThread().getId());
    }

    /**
     * A weak reference lets the activity be collected, after which getCurrentActivity returns
     * null. setCurrentActivity must be called before getCurrentActivity, or currentActivity is
     * null and the call throws.
     */
    private static WeakReference<BaseActivity> currentActivity;

    public static void setCurrentActivity(BaseActivity activity) {
        currentActivity = new WeakReference(activity);
    }

    public static BaseActivity getCurrentActivity() {
        return currentActivity.get();
    }

    /**
     * Aliases that delegate to the methods above. The two-argument runOnUIThread maps to
     * runDelayed.
     */
    public static Context getApplicationContext() { return getContext(); }
    public static boolean isOnUIThread() { return isUiThread(); }
    public static void runOnUIThread(Runnable runnable) { runOnUiThread(runnable); }
    public static void runOnUIThread(Runnable runnable, long delayMillis) { runDelayed(runnable, delayMillis); }
    public static void runOffUIThread(Runnable runnable) { runOffUi(runnable); }
}
