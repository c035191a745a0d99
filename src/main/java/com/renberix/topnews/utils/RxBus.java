/*
 * Process-wide event bus: post pushes any object into one subject, and toObservable hands
 * subscribers the events of a given type.
 */
package com.renberix.topnews.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
	/**
	 * Serialized so posts from several threads reach subscribers one at a time; the PublishSubject
	 * gives a subscriber only events posted after it subscribes.
	 */
	private final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

	private RxBus() {
	}

	private static class RxBusHolder {
		private static final RxBus instance = new RxBus();
	}

	public static RxBus getDefault() {
		return RxBusHolder.instance;
	}

	public void post(Object o) {
		subject.onNext(o);
	}

	public <T> Observable<T> toObservable(final Class<T> tClass) {
		// ofType passes instances of tClass, subclasses included, cast to T.
		return subject.ofType(tClass);
	}
}
