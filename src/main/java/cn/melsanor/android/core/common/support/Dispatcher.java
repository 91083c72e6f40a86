/*
 * Fans each result out to registered listeners: onResult forwards to dispatch, which calls them in
 * registration order under the same lock that addListener takes.
 */
package cn.melsanor.android.core.common.support;

import cn.melsanor.android.core.common.ResultListener;

import java.util.LinkedList;
import java.util.List;

/**
 * 数据变化分发器
 * @param <T> 数据类型
 */
public class Dispatcher<T> implements ResultListener<T> {

  private List<ResultListener<T>> mListeners = new LinkedList<ResultListener<T>>();

  public synchronized void addListener(ResultListener<T> listener) {
    // Duplicates are detected with equals and ignored, so each listener runs once per dispatch.
    if (!mListeners.contains(listener)) {
      mListeners.add(listener);
    }
  }

  @Override public void onResult(T result) {
    dispatch(result);
  }

  synchronized public void dispatch(T result) {
    for (ResultListener<T> listener : mListeners) {
      listener.onResult(result);
    }
  }
}
