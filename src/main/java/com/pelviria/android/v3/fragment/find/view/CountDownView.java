/*
 * Shows a days, hours, minutes and seconds countdown that ticks once a second on an Rx interval
 * and hides itself once the count passes zero. updateCountDown checks a start and end value and
 * passes their difference to startCountDown. startCountDown cancels any earlier ticker before
 * subscribing a new one. Each tick decrements remainingSeconds and redraws the fields on the main
 * thread; the ticker runs until the count passes zero or cancelCountDown is called.
 */
package com.pelviria.android.v3.fragment.find.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CountDownView extends FrameLayout {
    TextView dayView;
    TextView dayLabel;
    TextView hourView;
    TextView minuteView;
    TextView secondView;
    Subscription subscription;
    View rootView;
    /**
     * Each instance keeps its own counter, and starting a countdown resets only that instance.
     */
    private long remainingSeconds = 0;

    public CountDownView(Context context) {
        super(context);
        initView();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView(){
        rootView = UiUtils.inflateView(R.layout.view_count_down);
        dayView = (TextView) rootView.findViewById(R.id.day);
        dayLabel = (TextView) rootView.findViewById(R.id.tv_day);
        hourView = (TextView) rootView.findViewById(R.id.tv_hour);
        minuteView = (TextView) rootView.findViewById(R.id.tv_minute);
        secondView = (TextView) rootView.findViewById(R.id.tv_second);
        addView(rootView);
    }

    public void updateCountDown(long time,long endTime){

        // A zero or reversed pair starts a countdown of 0. Its first tick drops below zero, which
        // clamps the count, hides the view and cancels the ticker.
        if (time == 0 || endTime == 0 || time > endTime) {
            rootView.setVisibility(GONE);
            startCountDown(0);
        } else {
            rootView.setVisibility(VISIBLE);
            startCountDown(endTime - time);
        }
    }

    public void startCountDown(long time) {
        remainingSeconds = time;
        // Cancelling first leaves a single ticker decrementing the shared counter.
        cancelCountDown();
        subscription = Observable
                .interval(1, TimeUnit.SECONDS)//间隔一秒
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        // The first emission arrives one second after subscribing, so the first
                        // value shown is the starting count minus one.
                        remainingSeconds--;
                        if (remainingSeconds < 0) {
                            remainingSeconds = 0;
                            rootView.setVisibility(GONE);
                            cancelCountDown();
                        } else {
                            rootView.setVisibility(VISIBLE);
                        }
                        // For example, 90061 seconds splits into 1 day, 1 hour, 1 minute and 1
                        // second.
                        long dayS = remainingSeconds / 3600 / 24;
                        long hourS = remainingSeconds / 3600 % 24;
                        long minuteS = remainingSeconds / 60 % 60;
                        long secondS = remainingSeconds % 60;

                        // formatTwoDigits gives "00" only for 0, so the day views hide exactly
                        // when the day count is 0.
                        if("00".equals(formatTwoDigits(dayS))){
                            dayView.setVisibility(GONE);
                            dayLabel.setVisibility(GONE);
                        }else{
                            dayView.setVisibility(VISIBLE);
                            dayLabel.setVisibility(VISIBLE);
                        }
                        dayLabel.setText(dayS+"");
                        hourView.setText(formatTwoDigits(hourS));
                        minuteView.setText(formatTwoDigits(minuteS));
                        secondView.setText(formatTwoDigits(secondS));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    public void cancelCountDown() {
        // Does nothing when no ticker was started or it has already been unsubscribed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * 时间补位
     */
    public String formatTwoDigits(long num) {

        // Pads values below 10 with a leading zero: 7 gives "07" and 12 gives "12".
        return num < 10 ? ("0" + String.valueOf(num)) : String.valueOf(num);
    }
}
