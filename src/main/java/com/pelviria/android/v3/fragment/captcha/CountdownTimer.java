/*
 * Builds an Rx countdown that emits the remaining whole seconds once per second on the main
 * thread, starting immediately and completing after zero; negative input counts as zero.
 */
package com.pelviria.android.v3.fragment.captcha;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CountdownTimer {

    public static Observable<Integer> countdown(int seconds) {
        if (seconds < 0) seconds = 0;

        final int startValue = seconds;
        // The first emission comes at zero delay, so take(seconds + 1) yields countdown(3) as 3,
        // 2, 1, 0, then completion.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increment) {
                        return startValue - increment.intValue();
                    }
                })
                .take(seconds + 1);
    }
}
