/*
 * Fans one data value out to every registered callback while acting as a callback itself;
 * registering and dispatching share the instance lock, and a callback already in the list is not
 * added again.
 */
package cn.melsanor.android.core.common.impl;

import cn.melsanor.android.core.common.AbsDataCallback;

import java.util.LinkedList;
import java.util.List;

public class AbsDataCallbackDelegate<T> implements AbsDataCallback<T> {

	private List<AbsDataCallback<T>> clients = new LinkedList<AbsDataCallback<T>>();
	
	public AbsDataCallbackDelegate() {
		
	}
	
	public synchronized void addClient(AbsDataCallback<T> clientCallback) {
		if (!clients.contains(clientCallback)) {
			clients.add(clientCallback);
		}
	}
	
	@Override
	public synchronized void onDataAvailable(T data) {
		for (AbsDataCallback<T> clientCallback:clients) {
			clientCallback.onDataAvailable(data);
		}
	}

}
