/*
 * Holds three shared executors built once when the class loads. They are a general pool sized from
 * the CPU count, a single-thread pool that runs tasks one after another in submission order, and a
 * larger pool for network requests. When full, the two bounded pools drop their oldest queued task
 * and resubmit the new one. They then log a warning and show a Toast, which the general pool shows
 * only in debuggable builds. Each pool names its threads with its own counter, e.g. "HttpExecutor
 * #3".
 */
package cn.melsanor.android.core.thread;

import android.annotation.SuppressLint;
import android.os.Build;
import android.widget.Toast;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.LogUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程管理类，提供普通、串行和网络请求三种线程池
 */
@SuppressLint ("NewApi")
public class ThreadManager {
    private static final String TAG = "ThreadManager";

    // Example: with 4 processors the general pool keeps 5 core threads and grows to at most 9.
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    // Threads above the core size end after 1 second idle; this pool sets no core timeout, so its
    // core threads stay once created.
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    /**
     * 普通优先级的线程池，可以多开并行
     */
    public static final Executor DEFAULT_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE,
                                                                           MAX_POOL_SIZE,
                                                                           1,
                                                                           TimeUnit.SECONDS,
                                                                           new LinkedBlockingQueue<Runnable>(5),
                                                                           new ThreadFactory() {
                                                                               // The counter starts at 1 and is atomic because the
                                                                               // pool may create threads from several submitting
                                                                               // threads at once.
                                                                               private final AtomicInteger threadCounter = new AtomicInteger(1);

                                                                               @Override
                                                                               public Thread newThread(Runnable r) {
                                                                                   return new Thread(r, "DefaultExecutor #" + threadCounter.getAndIncrement());
                                                                               }
                                                                           },
                                                                           new ThreadPoolExecutor.DiscardOldestPolicy() {
                                                                               @Override
                                                                               public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                                                                                   // Reached only when all threads up to the maximum
                                                                                   // are busy and 5 tasks are queued. With 4
                                                                                   // processors, 5 core threads fill first, then the
                                                                                   // queue holds 5, then 4 more threads start, so the
                                                                                   // 15th concurrent task lands here. super drops the
                                                                                   // oldest queued task and resubmits r before anything
                                                                                   // is logged, all on the thread that called execute.
                                                                                   super.rejectedExecution(r, e);
                                                                                   LogUtil.logWarn(TAG, "rejectedExecution: too much task, PAY ATTENTION");
                                                                                   LogUtil.logDebug(TAG, "rejectedExecution: too much task, PAY ATTENTION");
                                                                                   LogUtil.logVerbose(TAG, "rejectedExecution: too much task, PAY ATTENTION");
                                                                                   if (CoreUtils.isDebuggable()) {
                                                                                       showToast("rejectedExecution: too much task, PAY ATTENTION");
                                                                                   }
                                                                               }
                                                                           });

    /**
     * 串行线程池
     */
    public static final Executor SERIAL_EXECUTOR;

    /**
     * 网络请求的线程池，可以多开并行
     */
    public static final Executor HTTP_EXECUTOR;

    static {
        // One core and one maximum thread with an unbounded queue: tasks never reach a rejection
        // policy and run strictly one at a time in submission order.
        ThreadPoolExecutor t = new ThreadPoolExecutor(1,
                                                      1,
                                                      30,
                                                      TimeUnit.SECONDS,
                                                      new LinkedBlockingQueue<Runnable>(),
                                                      new ThreadFactory() {
                                                          private final AtomicInteger threadCounter = new AtomicInteger(1);

                                                          @Override
                                                          public Thread newThread(Runnable r) {
                                                              return new Thread(r, "SerialExecutor #" + threadCounter.getAndIncrement());
                                                          }
                                                      });
        // allowCoreThreadTimeOut exists from API 9, hence the version check; with it the single
        // thread ends after 30 seconds idle and is recreated for the next task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            t.allowCoreThreadTimeOut(true);
        }
        SERIAL_EXECUTOR = t;

        // Up to 10 running plus 5 queued network tasks; the 16th concurrent one drops the oldest
        // queued task. Five core threads are started before any task is queued.
        ThreadPoolExecutor hp = new ThreadPoolExecutor(5,
                                                       10,
                                                       30,
                                                       TimeUnit.SECONDS,
                                                       new LinkedBlockingQueue<Runnable>(5),
                                                       new ThreadFactory() {
                                                           private final AtomicInteger threadCounter = new AtomicInteger(1);

                                                           @Override
                                                           public Thread newThread(Runnable r) {
                                                               return new Thread(r, "HttpExecutor #" + threadCounter.getAndIncrement());
                                                           }
                                                       },
                                                       new ThreadPoolExecutor.DiscardOldestPolicy() {
                                                           @Override
                                                           public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                                                               super.rejectedExecution(r, e);
                                                               LogUtil.logWarn(TAG, "rejectedExecution: too much http task, PAY ATTENTION");
                                                               LogUtil.logDebug(TAG, "rejectedExecution: too much http task, PAY ATTENTION");
                                                               LogUtil.logVerbose(TAG, "rejectedExecution: too much http task, PAY ATTENTION");
                                                               // Unlike the general pool, this Toast is shown in
                                                               // every build.
                                                               showToast("rejectedExecution: too much http task, PAY ATTENTION");
                                                           }
                                                       });
        // Core threads here also end after 30 seconds idle, so an idle pool holds no threads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            hp.allowCoreThreadTimeOut(true);
        }
        HTTP_EXECUTOR = hp;
    }

    private static void showToast(final String msg) {
        // The Toast is built inside a Runnable passed to CoreUtils.runOnUiThread rather than on
        // the calling thread, which for rejections is whichever thread submitted the task.
        CoreUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CoreUtils.getContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

}
