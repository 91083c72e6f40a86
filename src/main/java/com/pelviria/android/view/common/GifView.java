/*
 * Plays a GIF from a raw resource by decoding it into a Movie and drawing the frame for the
 * current time on each draw pass. The resource id comes from the gif styleable attribute or from
 * setGifDrawableId. onMeasure decodes it lazily through loadGif, which also sets the cycle length
 * and the draw scale. onDraw clears the canvas, draws one frame through drawFrame and at once
 * schedules another draw, so the animation keeps looping while a movie is loaded.
 */
package com.pelviria.android.view.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.RawRes;
import android.util.AttributeSet;
import android.view.View;

import cn.melsanor.android.view.DensityUtils;

import com.pelviria.R;

/**
 * 使用 Movie 逐帧绘制 raw 资源中的 gif
 */
public class GifView extends View {
    /**
     * Null until loadGif decodes the resource; while null, onDraw draws nothing.
     */
    private Movie movie;
    private int gifResId;
    /**
     * Uptime of the first drawn frame; 0 means no frame has been drawn yet.
     */
    private long startTime;
    private Paint paint;
    /**
     * Length of one animation cycle in milliseconds, used as the modulus in drawFrame.
     */
    private int duration;
    private float scale;
    private Context context;

    public GifView(Context context) {
        super(context);
        // This constructor neither reads attributes nor switches to a software layer, so the gif
        // has to be given through setGifDrawableId.
        this.context = context;
        initPaint();
    }

    public GifView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public GifView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        this.context = paramContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Movie is drawn in software, so this view's layer is forced to software.
            // setLayerType needs API 11.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // 0 means no gif resource was set.
        int style = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.GifView).getResourceId(R.styleable.GifView_gif, 0);
        if (style > 0) {
            setGifDrawableId(style);
        }
        initPaint();
    }

    /**
     * 设定要播放的gif
     *
     * @param gifResId
     */
    public void setGifDrawableId(@RawRes int gifResId) {
        // Only stores the id. Decoding happens in loadGif, which onMeasure calls only while no
        // movie has been decoded.
        this.gifResId = gifResId;
    }

    public void setGifSpeed(int speed) {
        // Multiplies the current cycle length, so speed 2 turns a 1000 ms cycle into 2000 ms.
        // loadGif later overwrites duration with the movie's own length.
        duration = duration * speed;
    }

    /**
     * 设定播放次数，当前不生效
     */
    public void setGifLoopCount(int loopCount) {

    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dp2px(context.getResources(), 1.0f));
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    private void loadGif() {
        if (gifResId != 0) {
            movie = Movie.decodeStream(getResources().openRawResource(gifResId));
            // 总时长
            if (movie != null) {
                duration = movie.duration();
            }
            // 放大的倍数
            final float smallLength = 160f;
            // The scale is densityDpi relative to 160 dpi, so a 480 dpi screen gives 3.0.
            scale = (float) context.getResources().getDisplayMetrics().densityDpi / smallLength;

            // 缩放上限为 3
            if (gifResId == R.drawable.asset_profit_add_gif && this.scale > 3) {
                scale = 3f;
            }
            // After the optional cap, dividing by 3.6 turns 480 dpi into 0.833. A 640 dpi screen
            // gives 4.0 and then 1.111, or 0.833 for the capped resource.
            this.scale = this.scale / 3.6f;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Decoding waits for the first measure pass.
        if (movie == null) {
            loadGif();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void drawFrame(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = now;
        }
        // Falls back to one second when the movie reports no length, so the modulo below never
        // divides by zero.
        if (duration == 0) {
            duration = 1000;
        }
        // Position within the current cycle: 2500 ms after the start with a 1000 ms cycle gives
        // frame time 500.
        int relTime = (int) ((now - startTime) % duration);
        movie.setTime(relTime);
        canvas.save();
        // save and restore keep the scale from affecting later drawing on this canvas.
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            canvas.drawColor(Color.TRANSPARENT);
            // 设置图片的混合模式
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPaint(paint);
            drawFrame(canvas);
            // Requesting the next draw from inside onDraw drives the continuous animation.
            invalidateView();
        }
    }

    @SuppressLint("NewApi")
    private void invalidateView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // On API 16 and above, this ties the redraw to the next display frame.
            postInvalidateOnAnimation();
        } else {
            invalidate();
        }
    }
}
