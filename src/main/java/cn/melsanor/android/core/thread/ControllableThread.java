/*
 * A Thread that calls doWork repeatedly until doWork returns true or requestStop is called; while
 * paused it spins with yield instead of blocking.
 */
package cn.melsanor.android.core.thread;

public abstract class ControllableThread extends Thread {
    private static final String TAG = "ControllableThread";

    private volatile boolean paused = false;
    private volatile boolean stopped = false;

    protected abstract boolean doWork() throws InterruptedException;

    @Override
    public final void run() {
        while (!stopped) {
            if (paused) {
                logInfo("run: paused");
                yield();
                continue;
            }

            try {
                if (doWork()) {
                    stopped = true;
                }
            } catch (InterruptedException e) {
                // The exception is printed and the loop goes on, so requestStop ends the run
                // through the stopped flag at the next check, not through the interrupt itself.
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
            yield();
        }
        logInfo("run: stopped");
    }

    public synchronized void requestStop() {
        stopped = true;
        interrupt();
    }

    public synchronized void pause() {
        paused = true;
    }

    private void logInfo(String msg) {
    }
}
