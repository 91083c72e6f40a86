/*
 * A Runnable to be handed to a Thread, whose run drives subclass hooks in a fixed order: onStart,
 * then preLoop, then repeated performLoop calls. postLoop and onCleanup run once on every return
 * path: normal end, stop request, or preLoop returning false. Before preLoop and before each
 * performLoop, run checks for a stop request and then blocks while paused. The lock guards the
 * paused, stopRequested and finished flags and is also the monitor the worker waits on. Pause,
 * resume and stop called from other threads coordinate with the worker through it.
 */
package cn.melsanor.android.core.thread;

import cn.melsanor.android.core.util.LogUtil;

/**
 * 可控的线程<br>
 * 状态转变：<br>
 * <table>
 * <tr><td>开始前</td>                                       <td></td></tr>
 * <tr><td>开始运行</td>    <td>start()</td>                <td></td></tr>
 * <tr><td>停止运行</td>    <td>stop()</td>            <td></td></tr>
 * <tr><td>暂停中</td>      <td>pause()</td>                <td></td></tr>
 * <tr><td>恢复运行</td>    <td>resume()</td>               <td></td></tr>
 * <tr><td>复位至开始前</td>            <td>reset()</td>   <td></td></tr>
 * </table>
 */
public abstract class ControllableRunnable implements Controllable, Runnable {
    private static final String TAG = "ControllableRunnable";

    // 状态
    private boolean paused = false;
    private boolean stopRequested = false;
    /**
     * Set by the worker when run begins and cleared when it ends, so stop can interrupt a worker
     * blocked in lock.wait or in subclass code.
     */
    private Thread workerThread = null;

    private Object lock = new Object();
    private boolean finished = false;

    /**
     * 线程体
     */
    @Override
    public final void run() {
        beginRun();

        // 先处理停止请求，再处理暂停请求
        if (handleStopRequest()) {
            return;
        }
        // After waking from a pause the stop flag is checked again, so a stop issued while paused
        // ends the run without another performLoop.
        if (pauseIfNeeded() && handleStopRequest()) {
            return;
        }

        if (preLoop()) {
            // 循环执行
            do {
                if (handleStopRequest()) {
                    return;
                }
                if (pauseIfNeeded() && handleStopRequest()) {
                    return;
                }
            } while (performLoop());
            postLoop();
            endRun();
        } else {
            // 执行一次
            postLoop();
            endRun();
        }
    }

    private void beginRun() {
        logInfo("performStart");
        workerThread = Thread.currentThread();
        onStart();
        return;
    }

    private void endRun() {
        logInfo("performStop");
        workerThread = null;
        onCleanup();

        synchronized (lock) {
            finished = true;
        }
        return;
    }

    private boolean handleStopRequest() {
        boolean stop;
        synchronized (lock) {
            // 检查停止状态
            stop = stopRequested;
        }
        // The flag is copied under the lock and acted on after releasing it, so postLoop and
        // onCleanup run without the lock held.
        if (stop) {
            postLoop();
            endRun();
            return true;
        }
        return false;
    }

    private boolean pauseIfNeeded() {
        synchronized (lock) {
            // 检查暂停状态
            if (paused) {
                logInfo("pauseIfNeeded: pause");
                // 暂停时执行一些清理的操作，如中断消息的处理
                onPause();
                try {
                    // wait releases the lock until resume's notifyAll or stop's interrupt wakes
                    // the worker.
                    lock.wait();
                    logInfo("pauseIfNeeded: finish pause waiting");
                } catch (InterruptedException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    logInfo("pauseIfNeeded: interrupted from pause");
                }
                // onResume is skipped when the wake-up came with a stop request, since the caller
                // is about to end the run.
                if (!stopRequested) {
                    onResume();
                }

                return true;
            }
        }
        return false;
    }

    /**
     * 子类可控制是否循环执行
     *
     * @return 是否循环执行
     */
    protected abstract boolean preLoop();

    /**
     * 子类可控制是否应该继续循环执行
     *
     * @return 是否继续执行
     */
    protected abstract boolean performLoop();

    /**
     * 线程开始<br>
     * 子类可在该方法中做初始化相关的操作
     */
    protected abstract void onStart();

    /**
     * 线程停止<br>
     * 子类可在该方法中做清理相关的操作
     */
    protected abstract void onCleanup();

    /**
     * 线程单次执行的逻辑
     *
     * @return 无用
     */
    protected abstract boolean postLoop();

    /**
     * 线程暂停时<br>
     * 子类可在该方法中做暂停时相关的操作
     */
    protected abstract void onPause();

    /**
     * 线程从暂停恢复时<br>
     * 子类可在该方法中做恢复相关的操作
     */
    protected abstract void onResume();

    /**
     * 使用外部的Thread包装开始线程运行
     */
    @Override
    public void start() {
        // Calling start directly always throws; run is entered by passing this object to a Thread
        // and starting that thread.
        throw new UnsupportedOperationException("Assign me to a thread and use Thread.start()");
    }

    /**
     * 暂停
     */
    @Override
    public void pause() {
        synchronized (lock) {
            paused = true;
            return;
        }
    }

    /**
     * 恢复
     */
    @Override
    public void resume() {
        synchronized (lock) {
            paused = false;
            lock.notifyAll();
            return;
        }
    }

    /**
     * 停止
     */
    @Override
    public void stop() {
        synchronized (lock) {
            stopRequested = true;
        }
        // Before run begins or after it ends there is no worker to interrupt. The flag is still
        // set, so a run started later stops at its first check, after onStart.
        if (workerThread != null) {
            workerThread.interrupt();
        } else {
            logWarning("requestStop: not started or already stopped");
        }
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException("");
    }

    /**
     * 是否处于暂停中且未请求停止
     */
    public boolean isPaused() {
        synchronized (lock) {
            // A stop request hides the paused flag, so a stopped runnable never reports paused.
            return !stopRequested && paused;
        }
    }

    /**
     * 是否已请求停止
     */
    public boolean isStopRequested() {
        synchronized (lock) {
            return stopRequested;
        }
    }

    /**
     * 是否已经结束
     */
    public boolean isFinished() {
        synchronized (lock) {
            return finished;
        }
    }

    private void logInfo(String msg) {
        LogUtil.logInfo(TAG, msg);
    }

    private void logWarning(String msg) {
        LogUtil.logWarn(TAG, msg);
    }

}
