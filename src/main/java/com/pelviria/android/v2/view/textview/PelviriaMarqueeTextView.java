/*
 * Single-line text view that scrolls its text left with a Scroller when the text is wider than the
 * space beside its left drawable. onLayout stores that space in textWidth. After init, each change
 * to it resets state and calls scheduleScroll, which posts delayed runnables on the main handler
 * to start the Scroller. TextView's computeScroll moves the text, and this class's computeScroll
 * detects the end of each cycle to either reset or schedule the next loop. The fields idle, startX
 * and useStartDelay are shared across these steps and decide whether and how a scroll is posted.
 */
package com.pelviria.android.v2.view.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.Observable;
import android.databinding.ObservableInt;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;

/**
 * 跑马灯效果文本框：根据文本长度和控件宽度自动设置滚动效果，用于解决单行文本过长时显示不完整的问题</br>
 * 调用 {@code view.init()} 后，宽度变化时会重新开始滚动
 */
public class PelviriaMarqueeTextView extends PelviriaTextView {
    /**
     * 跑马灯模式：循环，根据view宽度+字串长度循环向左滚动
     */
    public static final int SCROLL_MODE_LOOP    = 100;
    /**
     * 跑马灯模式：重置，根据view宽度+字串长度向左滚动，一个周期后回到0：0位置并停止
     */
    public static final int SCROLL_MODE_RESET   = 101;
    /**
     * 最小滚动距离
     */
    public static final int MIN_SCROLL_DISTANCE = 50;

    /**
     * 滚动模式：SCROLL_MODE_LOOP 或 SCROLL_MODE_RESET
     */
    private int              scrollMode;
    /**
     * The scroll x where the next startRunnable begins. stopScroll saves the current position
     * here, and a width change or a finished loop cycle sets it back to 0.
     */
    private int              startX    = 0;
    /**
     * Stays true until a posted startRunnable actually starts the Scroller. scheduleScroll does
     * nothing while it is false.
     */
    private boolean          idle      = true;
    private boolean          useStartDelay = true;
    private boolean          resetOnStop   = true;
    private Scroller         scroller;
    /**
     * The width available for text, set on every layout pass. Callbacks added by init fire only
     * when this value changes.
     */
    private ObservableInt    textWidth = new ObservableInt(0);
    /**
     * 默认滚动周期为10000ms
     */
    private static final int DEFAULT_DURATION        = 10000;
    /**
     * 初次启动延迟1500ms
     */
    private static final int START_DELAY             = 1500;
    /**
     * 每个周期结束后，停顿3000ms后回到起点(循环滚动时的等待间隔)
     */
    private static final int END_DELAY               = 3000;
    /**
     * 回到起点后，再停顿2000ms开始滚动
     */
    private static final int RESTART_DELAY           = 2000;
    /**
     * 每个滚动周期时间
     */
    private int              rndDuration;

    public PelviriaMarqueeTextView(Context context) {
        this(context, null);
    }

    public PelviriaMarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PelviriaMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All constructors chain here, so every instance reads its attributes and switches to
        // single-line mode exactly once.
        applyAttributes(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Only focus gains reach TextView. A loss never calls super, so TextView's handling of
        // losing focus does not run.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    /**
     * 只在获得窗口焦点时交给父类处理
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The left compound drawable and its padding are subtracted only when one is set.
        // ObservableInt notifies only when the value changes, so only a real width change restarts
        // scrolling.
        Drawable leftDrawable = getCompoundDrawables()[0];
        // Example: a width of 300 with a 24 px left drawable and 8 px padding gives 268.
        textWidth.set(getWidth() - (leftDrawable == null ? 0 : getCompoundDrawablePadding() + leftDrawable.getIntrinsicWidth()));
        LogUtil.log("PelviriaMarqueeTextView", "宽度1--"+textWidth.get());
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PelviriaMarqueeTextView);
        // The cycle length is in ms.
        rndDuration = a.getInt(R.styleable.PelviriaMarqueeTextView_rndDuration, DEFAULT_DURATION);
        scrollMode = a.getInt(R.styleable.PelviriaMarqueeTextView_scrollMode, SCROLL_MODE_LOOP);
        a.recycle();

        // 必须设置单行和无省略符才能滚动
        setSingleLine();
        setEllipsize(null);
    }

    /**
     * 监听宽度变化，宽度变化时重新开始滚动
     */
    public void init() {
        LogUtil.log("PelviriaMarqueeTextView", "startScroll:" + textWidth.get());
        // Each call adds another callback, so calling init twice schedules twice on every width
        // change. Until init runs, width changes start nothing.
        textWidth.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                LogUtil.log("PelviriaMarqueeTextView", "宽度2--"+textWidth.get());
                // Resets to a fresh first run, which scrolls from 0 after START_DELAY.
                startX = 0;
                idle = true;
                useStartDelay = true;
                scheduleScroll();
            }
        });
    }


    public void scheduleScroll() {
        int mesureWidth = measureTextWidth();
        // The distance is the overflow plus MIN_SCROLL_DISTANCE, so distance < 50 exactly when the
        // text is narrower than the space. For example, 400 px of text in 300 px gives 150.
        final int distance = mesureWidth - textWidth.get() + MIN_SCROLL_DISTANCE;
        LogUtil.log("PelviriaMarqueeTextView", mesureWidth + "-宽度3--：" + textWidth.get());
        // Returns while a started scroll is in progress, and whenever the text fits.
        if (!idle || distance < MIN_SCROLL_DISTANCE) {
            return;
        }

        // 设置为滚动模式
        setHorizontallyScrolling(true);

        // The Scroller is created once and handed to TextView, whose computeScroll applies its
        // position.
        if (scroller == null) {
            scroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(scroller);
        }

        // The duration scales rndDuration by distance over text width, keeping the speed constant
        // for any overflow. For example, 10000 × 150 / 400 = 3750 ms.
        final int duration = Double.valueOf(rndDuration * distance * 1.0 / mesureWidth).intValue();
        final Runnable startRunnable = new Runnable() {
            @Override
            public void run() {
                // Moves left by distance pixels from startX over duration. idle turns false only
                // here, after the delay has passed.
                scroller.startScroll(startX, 0, distance, 0, duration);
                invalidate();
                idle = false;
            }
        };

        final Runnable restartRunnable = new Runnable() {
            @Override
            public void run() {
                // A zero-length startScroll jumps the text back to x = 0, and the next cycle
                // begins RESTART_DELAY later.
                scroller.startScroll(0, 0, 0, 0, 0);
                invalidate();

                CoreUtils.getMainHandler().postDelayed(startRunnable, RESTART_DELAY);
            }
        };

        // A first run waits only 1500 ms. A loop repeat waits END_DELAY, jumps back and waits
        // RESTART_DELAY, so 5000 ms pass between the end of one cycle and the start of the next.
        if (useStartDelay) {
            CoreUtils.getMainHandler().postDelayed(startRunnable, START_DELAY);
        } else{
            CoreUtils.getMainHandler().postDelayed(restartRunnable, END_DELAY);
        }
    }

    public void stopScroll() {
        // Saves the current x in startX so a later scheduleScroll starts from there, then aborts
        // the Scroller at that position.
        if (scroller != null && !idle) {
            idle = true;
            startX = scroller.getCurrX();
            scroller.abortAnimation();
        }
    }

    public void resetScroll() {
        if (scroller != null) {
            idle = true;
            // resetOnStop starts true and this class never changes it, so the text jumps back to x
            // = 0 here.
            if(resetOnStop) {
                scroller.startScroll(0, 0, 0, 0, 0);
            }
        }
    }

    private int measureTextWidth() {
        // Uses the ink bounds of the full text at the current paint size, which can differ
        // slightly from the advance width.
        TextPaint paint = this.getPaint();
        Rect bounds = new Rect();
        String str = this.getText().toString();
        paint.getTextBounds(str, 0, str.length(), bounds);
        return bounds.width();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        // A finished Scroller while not idle means a cycle has just ended. Both branches set idle
        // back to true, so this fires once per cycle even though computeScroll runs repeatedly.
        if (scroller != null && scroller.isFinished() && !idle) {
            // RESET mode stops at x = 0 and schedules nothing more; any other mode value loops.
            if(scrollMode == SCROLL_MODE_RESET) {
                resetScroll();
            }else{
                idle = true;
                startX = 0;
                useStartDelay = false;
                scheduleScroll();
            }
        }
    }

    /**
     * 获取滚动周期
     *
     * @return 单位：毫秒
     */
    public int getRndDuration() {
        return rndDuration;
    }

    /**
     * 设置滚动周期
     *
     * @param rndDuration 单位：毫秒
     */
    public void setRndDuration(int rndDuration) {
        // Takes effect at the next scheduleScroll, where the duration is computed. A running
        // scroll keeps its current duration.
        this.rndDuration = rndDuration;
    }

    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
    }

    public int getScrollMode() {
        return scrollMode;
    }

    public boolean isResetOnStop() {
        return resetOnStop;
    }

    public boolean isIdle() {
        return idle;
    }
}
