package com.pelviria.android.mvvm.eventbus;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {

	/**
	 * volatile is needed for the double-checked locking below, so other threads never see a partly
	 * built instance.
	 */
	private static volatile RxBus instance;

	/**
	 * SerializedSubject是将subject转换为线程安全的
	 */
	private final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

	private RxBus() {
	}

	/**
	 * 单例RxBus
	 * @return RxBus的单例形式
	 */
	public static RxBus getInstance() {
		if (null == instance) {
			synchronized (RxBus.class) {
				if (null == instance) {
					instance = new RxBus();
				}
			}
		}
		return instance;
	}

	/**
	 * 发送一个新的事件
	 * @param event 事件对象
	 */
	public void post(Object event) {
		// PublishSubject delivers only to current subscribers; an event posted while nobody
		// listens is dropped.
		subject.onNext(event);
	}

	/**
	 * 返回所有事件的被监听对象
	 * @return 被监听对象
	 */
	public Observable<Object> asObservable() {
		return subject;
	}

	/**
	 * 根据传递的 eventType 类型返回特定类型(eventType)的 被监听对象
	 * @param eventType 事件类型（Class）
	 * @param <T> 特定的类型
	 * @return 被监听对象
	 */
	public <T> Observable<T> observeType(Class<T> eventType) {
		// ofType also matches subclasses. Events sent with postById are wrapped in RxEvent, so
		// they are not seen here under their payload type.
		return subject.ofType(eventType);
	}

	/**
	 * 发送一个带id的新事件
	 * @param eventId 事件id
	 * @param event 发送的事件
	 */
	public void postById(int eventId, Object event) {
		subject.onNext(new RxEvent(eventId, event));
	}

	/**
	 * 根据传递的 eventId 和 eventType (事件类型) 类型返回特定类型(eventType)的被监听对象<p/>
	 * 并且接收事件的ID和事件发送源一致才会Observe该事件
	 * @param eventId 事件id
	 * @param eventType 事件类型
	 * @param <T> 事件类型
	 * @return 被监听对象
	 */
	public <T> Observable<T> observeById(int eventId, Class<T> eventType) {
		return subject.ofType(RxEvent.class).filter(rxEvent -> {
            // Both the id and the payload type must match. A wrong type or a null payload is
            // filtered out, so the cast below cannot fail.
            return rxEvent.getId() == eventId && eventType.isInstance(rxEvent.getPayload());
        }).map(rxEvent -> {
            return rxEvent.getPayload();
        }).cast(eventType);
	}

	/**
	 * 判断是否有订阅者
	 * @return true 有订阅者，反之...
	 */
	public boolean hasObservers() {
		return subject.hasObservers();
	}
}
