/*
 * Keeps one shared countdown per supported project type (0, 2, 8 and 99) and passes its ticks to
 * every registered listener on the UI thread. addCountDownListener creates the ProjectCountDown
 * for a type on first use and registers the listener. Registering fetches the stored opening time
 * through BidOpeningTimeUtil, and that time starts a CountDownTimer ticking every 100 ms toward
 * it. removeCountDownListener unregisters, and the timer is cancelled once no listeners remain,
 * while the ProjectCountDown stays cached in its static field for reuse.
 */
package com.pelviria.android.util;

import android.os.CountDownTimer;
import android.util.Log;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.android.common.ArgsProvider;

import java.util.LinkedList;
import java.util.List;

public class BidOpeningCountDownUtil implements ArgsProvider {

    private static final String LOG_TAG = "BidOpeningCountDownUtil";

    /**
     * One instance per type, created on first use and never set back to null by this class, so a
     * later listener for the same type reuses the same listener list and timer slot.
     */
    private static ProjectCountDown typeZeroCountDown;
    private static ProjectCountDown typeTwoCountDown;
    private static ProjectCountDown typeNinetyNineCountDown;
    private static ProjectCountDown typeEightCountDown;


    /**
     * Static and synchronized, so the null check and creation of a per-type instance cannot race
     * with another add or remove; a null listener does nothing, and an unrecognised type only logs
     * an error.
     */
    public static synchronized void addCountDownListener(final int projectType, CountDownListener tListener) {//监听
        if (tListener != null) {
            switch (projectType) {
                case 2:
                    if (typeTwoCountDown == null) {
                        typeTwoCountDown = new ProjectCountDown(projectType);
                    }
                    typeTwoCountDown.addListener(tListener);
                    break;
                case 99:
                    if (typeNinetyNineCountDown == null) {
                        typeNinetyNineCountDown = new ProjectCountDown(projectType);
                    }
                    typeNinetyNineCountDown.addListener(tListener);
                    break;
                case 0:
                    if (typeZeroCountDown == null) {
                        typeZeroCountDown = new ProjectCountDown(projectType);
                    }
                    typeZeroCountDown.addListener(tListener);
                    break;
                case 8:
                    if (typeEightCountDown == null) {
                        typeEightCountDown = new ProjectCountDown(projectType);
                    }
                    typeEightCountDown.addListener(tListener);
                    break;
                default:
                    LogUtil.error(LOG_TAG, "addCountDownListener: unknown project type " + projectType);
            }
        }
    }

    /**
     * Never creates an instance: removing for a type that never had a listener, or a null
     * listener, is a no-op.
     */
    public static synchronized void removeCountDownListener(int projectType, CountDownListener tListener) {
        if (tListener != null) {
            switch (projectType) {
                case 2:
                    if (typeTwoCountDown != null) {
                        typeTwoCountDown.removeListener(tListener);
                    }
                    break;
                case 99:
                    if (typeNinetyNineCountDown != null) {
                        typeNinetyNineCountDown.removeListener(tListener);
                    }
                    break;
                case 0:
                    if (typeZeroCountDown != null) {
                        typeZeroCountDown.removeListener(tListener);
                    }
                    break;
                case 8:
                    if (typeEightCountDown != null) {
                        typeEightCountDown.removeListener(tListener);
                    }
                    break;
                default:
                    LogUtil.error(LOG_TAG, "removeProjectReleaseCountDownListener: unknown project type " + projectType);
            }
        }
    }

    /**
     * Per-type state: the listeners, the running timer and the opening time it counts toward.
     * Listener changes are guarded by this object's monitor, while the timer is started and
     * stopped from the opening-time callback.
     */
    private static class ProjectCountDown {

        private List<CountDownListener> listeners;
        private CountDownTimer timer;
        private int projectType = -1;
        /**
         * Remembers the target of the current timer so a repeated fetch of the same time does not
         * restart it; it starts at Long.MIN_VALUE and stopTimer leaves it unchanged.
         */
        private long openTime = Long.MIN_VALUE;//开抹时间

        public ProjectCountDown(int projectType) {
            this.projectType = projectType;
        }

        /**
         * Duplicates are ignored, yet every call, even for a listener already present, fetches the
         * opening time again; startTimer then returns early if the time is unchanged and a timer
         * is running.
         */
        public synchronized void addListener(CountDownListener tListener) {
            if (listeners == null) {
                listeners = new LinkedList<>();
            }
            if (tListener != null && !listeners.contains(tListener)) {
                listeners.add(tListener);
            }
            subscribeOpeningTime();
        }

        /**
         * Once the list is empty the timer is cancelled; a later addListener builds a new one
         * because timer is then null.
         */
        public synchronized void removeListener(CountDownListener tListener) {
            if (listeners != null) {
                listeners.remove(tListener);
            }
            if (listeners == null || listeners.isEmpty()) {
                stopTimer();
            }
        }

        /**
         * Listeners are iterated over a copy taken under the lock, so a listener that removes
         * itself from onTick or onFinish does not disturb the loop.
         */
        private synchronized List<CountDownListener> snapshotListeners() {
            return new LinkedList<>(listeners);
        }

        /**
         * Called by the timer every 100 ms; delivery is posted to the UI thread, and the listener
         * snapshot is taken when the runnable runs, not when the tick fired.
         */
        private synchronized void notifyTick(final long millisUntilFinished) {
            if (listeners != null) {
                CoreUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (CountDownListener l : snapshotListeners()) {
                            l.onTick(millisUntilFinished);

                        }
                    }
                });
            }
        }


        private synchronized void notifyFinish() {
            if (listeners != null) {
                CoreUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (CountDownListener l : snapshotListeners()) {
                            l.onFinish();
                        }
                    }
                });
            }
        }


        private synchronized void notifyRelease() {
            if (listeners != null) {
                CoreUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (CountDownListener l : snapshotListeners()) {
                            l.onRelease();
                        }
                    }
                });
            }
        }


        public void stopTimer() {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        /**
         * Skips only when a timer exists and already targets the same instant; otherwise any
         * previous timer is cancelled before the new one replaces it. The duration is the target
         * minus the server clock, so an opening at now + 60000 ms gives a 60-second countdown with
         * about 600 ticks.
         */
        private void startTimer(long openTime) {
            if (timer != null && openTime == this.openTime) {
                Log.i(LOG_TAG, "performStart: already counting");
                return;
            }

            // Server time is used, the same clock BidOpeningTimeUtil used to compute the target.
            long now = DateUtils.getServerTimeMillis();

            stopTimer();

            timer = new CountDownTimer(openTime - now, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    notifyTick(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    // Finishing only clears the timer; the listeners get onFinish only when the fetched
                    // time is Long.MIN_VALUE.
                    stopTimer();
                }
            };
            timer.start();
            // Recorded only after start, so the same-time check compares against the timer
            // actually running.
            this.openTime = openTime;
        }

        /**
         * BidOpeningTimeUtil posts the result with CoreUtils.runOnUiThread, and only when the
         * stored value for this type is positive; otherwise nothing is called and no timer starts.
         */
        public void subscribeOpeningTime() {
            BidOpeningTimeUtil.fetchOpeningTime(projectType, new BidOpeningTimeUtil.OpeningTimeListener() {
                @Override
                public void onOpeningTime(long openingTime) {
                    if (openingTime == Long.MIN_VALUE) {
                        stopTimer();
                        notifyFinish();
                    } else {
                        startTimer(openingTime);
                    }
                }

                @Override
                public void onOpeningTimeCleared() {
                    // Cleared is not the same as finished: listeners get onRelease instead of
                    // onFinish.
                    stopTimer();
                    notifyRelease();
                }
            });
        }

    }



    /**
     * Every callback reaches listeners through CoreUtils.runOnUiThread; millisUntilFinished is the
     * remaining time reported by the CountDownTimer.
     */
    public interface CountDownListener {

        void onTick(long millisUntilFinished);

        void onFinish();

        void onRelease();
    }
}
