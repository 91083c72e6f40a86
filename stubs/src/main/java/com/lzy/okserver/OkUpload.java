// Stand-in for OkServer (com.lzy.okserver) OkUpload: the shared upload thread pool and its
// all-tasks-ended listeners.
package com.lzy.okserver;

import com.lzy.okserver.task.XExecutor;

public class OkUpload {
    private static final OkUpload INSTANCE = new OkUpload();

    private final XExecutor threadPool = new XExecutor(3);

    public static OkUpload getInstance() {
        return INSTANCE;
    }

    public XExecutor getThreadPool() {
        return threadPool;
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.addOnAllTaskEndListener(listener);
    }

    public void removeOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.removeOnAllTaskEndListener(listener);
    }
}
