/*
 * Emits a once-per-second countdown from the given number of seconds down to zero, delivered on
 * the Android main thread, then completes.
 */
package com.renberix.topnews.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class CountdownUtil {
	
	/**
	 * For time 3 the interval ticks 0 to 3 map to 3, 2, 1, 0, the first at once, and take(time +
	 * 1) ends after the zero; negative input is clamped, so it emits just 0.
	 */
	public static Observable<Integer> countDown(int time) {
        if (time < 0) time = 0;
        final int countTime = time;
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime) {
                        return countTime - increaseTime.intValue();
                    }
                })
                .take(time + 1);
    }
	
}
