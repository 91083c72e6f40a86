// Stand-in for the Tingyun (networkbench) APM agent: a plain pass-through, no monitoring is done.
package com.networkbench.agent.impl.background;

public class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();
    private int startedCount;

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted(String name) {
        startedCount++;
    }

    public synchronized void activityStopped(String name) {
        if (startedCount > 0) {
            startedCount--;
        }
    }
}
