/*
 * Draws and animates a progress indicator as a Drawable whose geometry and colors live in the
 * nested Ring. In STYLE_NORMAL, Ring strokes a trimmed arc with an optional arrowhead; in the
 * other styles it strokes a fixed outline path, erases a moving slice of it, and draws a caption
 * and a circle icon. Frames come from one repeating Animation that start hands to the host view.
 * Its applyTransformation writes trim, rotation and color into Ring, and Ring's trim, rotation and
 * stroke setters call back through ringCallback to invalidateSelf. On each repeat the listener
 * snapshots the current values as the baseline that the next cycle interpolates from.
 */
package com.pelviria.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.pelviria.android.AppPreferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * Animated loading indicator: a spinning arc in the normal style, otherwise a traced outline
 * with a caption.
 */
class LoadingDrawable extends Drawable implements Animatable {

    private static final int ARROW_WIDTH_DP = 5;
    private static final float ARROW_HEIGHT_DP = 5f;

    /**
     * applySizeType passes these as the large-size arrow width and height in dp, and setSizes
     * scales them by density.
     */
    private static final int ARROW_OFFSET_DP = 12;
    private static final int ARROW_TIP_DP = 6;
    private static final float ARROW_SCALE_SMALL = 0.8f;

    /**
     * applySizeType, draw and applyAnimationStep read these size types, and only SIZE_LARGE turns
     * on canvas rotation and target-based ring rotation.
     */
    static final int SIZE_LARGE = 0;
    static final int SIZE_DEFAULT = 1;

    /**
     * Ring.style holds one of these values. STYLE_NORMAL draws the arc, and any other value takes
     * the outline path, with STYLE_DEPOSIT painting outline, caption and icon white.
     */
    static final int STYLE_NORMAL = 0;
    static final int STYLE_ALT = 1;
    static final int STYLE_DEPOSIT = 2;

    @IntDef({STYLE_NORMAL, STYLE_ALT, STYLE_DEPOSIT })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProgressStyle {}

    private static final int SMALL_SIZE_DP = 40;
    private static final int LARGE_SIZE_DP = 56;

    private static final float SMALL_STROKE_DP = 8.75f;
    private static final float LARGE_STROKE_DP = 12.5f;

    // Intrinsic size in pixels.
    private double width;
    private double height;

    private static final float BASE_SIZE_DP = 1080f;
    private static final float SMALL_INSET_DP = 2.5f;
    private static final float LARGE_INSET_DP = 3f;

    private static final float ROTATION_OFFSET = 3f / 4f;
    /**
     * This is the split point of a normal cycle: the start trim moves while interpolatedTime is at
     * or below this fraction, and the end trim moves after it.
     */
    private static final float START_PROGRESS = 0.5f;
    private static final float END_PROGRESS = 0.5f;

    /**
     * One full cycle lasts this long. start uses half of it, 666 ms by integer division, for the
     * catch-up cycle when an arc is still visible.
     */
    private static final int ANIMATION_DURATION_MS = 1332;
    /**
     * drawArrow subtracts this in degrees from the arc's end angle, so the arrowhead sits 5
     * degrees behind the arc tip.
     */
    private static final float MAX_ARROW_SCALE = 5;
    private static final int MAX_ALPHA_STEPS = 10;

    /**
     * A linear interpolator keeps interpolatedTime equal to the elapsed fraction of the cycle, and
     * applyTransformation applies FAST_OUT_SLOW_IN to each half itself.
     */
    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    static final Interpolator FAST_OUT_SLOW_IN =
            new FastOutSlowInInterpolator();

    /**
     * A single-entry palette gives colors an entry before any setColorSchemeColors call. With one
     * color, getNextColorIndex returns (0 + 1) % 1 = 0, so the last-quarter blend goes from that
     * color to itself.
     */
    private static final int[] DEFAULT_COLORS = new int[]{Color.BLACK};

    /**
     * Holds the animation created in setupAnimation, and isRunning scans this list.
     */
    private final ArrayList<Animation> animations = new ArrayList<>();
    /**
     * Forwards Ring's invalidate and schedule requests to this drawable, so a change in ring state
     * redraws the host.
     */
    private final Drawable.Callback ringCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable d) {
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(Drawable d, Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable d, Runnable what) {
            unscheduleSelf(what);
        }
    };
    /**
     * Counts completed normal cycles modulo 5, and each count adds 1080 / 5 = 216 degrees to the
     * canvas rotation offset in applyTransformation.
     */
    float rotationCount;
    /**
     * True during the shortened catch-up cycle that start begins when the arc has nonzero length.
     * applyTransformation then delegates to applyAnimationStep, and the first onAnimationRepeat
     * clears it.
     */
    boolean restarting;
    private final Ring ring;
    private Resources resources;
    private View hostView;
    private Animation animation;
    private float canvasRotation;
    /**
     * Holds the value given to the constructor or setSize, which also goes to ring.applyStyle.
     * draw and applyAnimationStep compare it with SIZE_LARGE, which is 0, the same number as
     * STYLE_NORMAL.
     */
    private int sizeType = SIZE_LARGE;

    /**
     * The steps run in a fixed order: Ring gets colors before applySizeType calls
     * setColorIndex(0), and resources is set before setSizes reads the density. Dimensions start
     * at the SIZE_DEFAULT layout of 40 dp whatever sizeType is passed.
     */
    LoadingDrawable(Context context, View hostView, @ProgressStyle int sizeType) {
        this.sizeType = sizeType;
        this.hostView = hostView;
        resources = context.getResources();

        float density = resources.getDisplayMetrics().density;
        ring = new Ring(ringCallback, density);
        ring.setColors(DEFAULT_COLORS);

        ring.applyStyle(sizeType);
        applySizeType(SIZE_DEFAULT);
        setupAnimation();
    }

    /**
     * Changes only the stored value and the ring style, leaving the dimensions from applySizeType
     * as they are.
     */
    public void setSize(@ProgressStyle int sizeType) {
        this.sizeType = sizeType;
        ring.applyStyle(sizeType);
    }

    /**
     * Converts dp arguments to pixels with the display density; at density 3, for example, a 40 dp
     * size becomes 120 px. The radius is set before updateStrokeInset because that method reads
     * it.
     */
    private void setSizes(double width, double height, double radius,
                          double strokeWidth, float arrowWidth, float arrowHeight) {
        final Ring ring = this.ring;
        final float density = resources.getDisplayMetrics().density;
        this.width = width * density;
        this.height = height * density;
        ring.setStrokeWidth((float) strokeWidth * density);
        ring.setRadius(radius * density);
        ring.setColorIndex(0);
        ring.setArrowDimensions(arrowWidth * density, arrowHeight * density);
        // The inset is half the smaller side minus the radius. For a 40 dp size with an 8.75 dp
        // radius at density 2, that is 80 / 2 - 17.5 = 22.5 px.
        ring.updateStrokeInset((int) this.width, (int) this.height);
    }

    /**
     * SIZE_LARGE gives 56 dp with a 12.5 dp radius and a 3 dp stroke. Every other value gives 40
     * dp with an 8.75 dp radius and a 2.5 dp stroke.
     */
    public void applySizeType(@ProgressStyle int sizeType) {
        if (sizeType == SIZE_LARGE) {
            setSizes(56, 56, 12.5, 3, ARROW_OFFSET_DP, ARROW_TIP_DP);
        } else {
            setSizes(40, 40, 8.75, 2.5, 10f, 5f);
        }
    }

    public void setShowArrow(boolean show) {
        ring.setShowArrowFlag(show);
    }

    public void setArrowScale(float scale) {
        ring.setArrowScaleValue(scale);
    }

    public void setStartEndTrim(float startAngle, float endAngle) {
        ring.setStartTrim(startAngle);
        ring.setEndTrim(endAngle);
    }

    public void setRingRotation(float rotation) {
        ring.setRotation(rotation);
    }

    public void setBackgroundColor(int color) {
        ring.setBackgroundColor(color);
    }

    /**
     * Sets the colors used in the progress animation.
     */
    public void setColorSchemeColors(int... colors) {
        // Ring keeps this array itself, and setColorIndex(0) indexes it at once, so an empty array
        // throws ArrayIndexOutOfBoundsException.
        ring.setColors(colors);
        ring.setColorIndex(0);
    }

    @Override
    public int getIntrinsicHeight() {
        // Truncates the pixel size computed in setSizes.
        return (int) height;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) width;
    }

    /**
     * Only SIZE_LARGE rotates the whole canvas by canvasRotation around the bounds center. The
     * save and restore pair also undoes the rotate or translate that Ring applies in drawArrow and
     * drawDepositProgress.
     */
    @Override
    public void draw(Canvas c) {
        final Rect bounds = getBounds();
        final int saveCount = c.save();
        if (sizeType == SIZE_LARGE) {
            c.rotate(canvasRotation, bounds.exactCenterX(), bounds.exactCenterY());
        }
        ring.draw(c, bounds);
        c.restoreToCount(saveCount);
    }

    /**
     * No paint uses this alpha. Ring.draw uses it only to lay a background-colored circle over the
     * arc at opacity 255 - alpha.
     */
    @Override
    public void setAlpha(int alpha) {
        ring.setAlpha(alpha);
    }

    @Override
    public int getAlpha() {
        return ring.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.setColorFilter(colorFilter);
    }

    /**
     * Invalidates at once, so each animation frame that sets a new group angle is redrawn.
     */
    void setCanvasRotation(float rotation) {
        canvasRotation = rotation;
        invalidateSelf();
    }

    private float getCanvasRotation() {
        return canvasRotation;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Returns true while any registered animation has started and not yet ended.
     */
    @Override
    public boolean isRunning() {
        final ArrayList<Animation> animations = this.animations;
        final int N = animations.size();
        for (int i = 0; i < N; i++) {
            final Animation animation = animations.get(i);
            if (animation.hasStarted() && !animation.hasEnded()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the animation and snapshots the current trims as the baseline. If an arc is visible
     * (end != start), a half-length catch-up cycle runs through applyAnimationStep and collapses
     * it. Otherwise the ring is zeroed and a full cycle starts.
     */
    @Override
    public void start() {
        animation.reset();
        ring.storePreviousValues();
        if (ring.getEndTrim() != ring.getStartTrim()) {
            restarting = true;
            animation.setDuration(ANIMATION_DURATION_MS / 2);
            hostView.startAnimation(animation);
        } else {
            ring.setColorIndex(0);
            ring.resetValues();
            animation.setDuration(ANIMATION_DURATION_MS);
            hostView.startAnimation(animation);
        }
    }

    /**
     * Clears the host animation and returns rotation, color, arrow and trims to zero state, so end
     * equals start and the next start takes the full-cycle branch.
     */
    @Override
    public void stop() {
        hostView.clearAnimation();
        setCanvasRotation(0);
        ring.setShowArrowFlag(false);
        ring.setColorIndex(0);
        ring.resetValues();
    }

    /**
     * Blends each 8-bit ARGB channel linearly and truncates toward zero. For example, fraction 0.5
     * from 0xFF000000 to 0xFFFFFFFF keeps alpha at 255 and gives each color channel 0 + (int)(0.5
     * * 255) = 127, which is 0xFF7F7F7F.
     */
    private int interpolateColor(float fraction, int startValue, int endValue) {
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;


        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;

        return (startA + (int) (fraction * (endA - startA))) << 24 |
                (startR + (int) (fraction * (endR - startR))) << 16 |
                (startG + (int) (fraction * (endG - startG))) << 8 |
                (startB + (int) (fraction * (endB - startB)));
    }

    /**
     * Divides the stroke width by the ring circumference and passes the ratio through
     * Math.toRadians. A 5 px stroke on a 17.5 px radius gives 5 / 109.96 ≈ 0.0455, times π/180 ≈
     * 0.00079, and callers subtract that from trim fractions.
     */
    float getArcRadians(Ring ring) {
        return (float) Math.toRadians(ring.getStrokeWidth() / (2 * Math.PI * ring.getRadius()));
    }

    /**
     * At interpolatedTime 0.875, for example, progress is 0.5, halfway between the current and
     * next palette entries. Before 0.75, the color from the last setColorIndex stays.
     */
    void updateRingColor(float interpolatedTime, Ring ring) {
        // Blend toward the next color during the last quarter of the cycle.
        if (interpolatedTime > 0.75f) {
            float progress = (interpolatedTime - 0.75f) / 0.25f;
            ring.setColor(interpolateColor(progress, ring.getCurrentColor(), ring.getNextColor()));
        }
    }

    /**
     * This is the catch-up step used while restarting. The start trim moves from its snapshot
     * toward the pinned end trim minus arcRadians, so the arc shrinks to a sliver by
     * interpolatedTime 1.
     */
    void applyAnimationStep(float interpolatedTime, Ring ring) {
        updateRingColor(interpolatedTime, ring);
        // Computes the next whole turn above previousRotation / 0.8. A previous rotation of 0.5
        // gives floor(0.625) + 1 = 1, so SIZE_LARGE turns from 0.5 to 1 over the cycle.
        final float targetRotation = (float)
                (Math.floor(ring.getPreviousRotation() / (4f / 5f)) + 1f);

        final float arcRadians = getArcRadians(ring);
        final float startTrim = ring.getPreviousStart()
                + (ring.getPreviousEnd() - arcRadians - ring.getPreviousStart()) * interpolatedTime;
        ring.setStartTrim(startTrim);
        ring.setEndTrim(ring.getPreviousEnd());
        final float rotation;
        if (sizeType == SIZE_LARGE) {
            rotation = ring.getPreviousRotation()
                    + ((targetRotation - ring.getPreviousRotation()) * interpolatedTime);
        } else {
            // Other size types advance a fixed quarter turn per cycle.
            rotation = ring.getPreviousRotation() + (0.25f * interpolatedTime);
        }
        ring.setRotation(rotation);
    }

    /**
     * Builds the repeating Animation and its listener, which share rotationCount, restarting and
     * Ring's snapshot. It runs from the constructor because start dereferences the animation
     * field.
     */
    private void setupAnimation() {
        final Ring ring = this.ring;
        final Animation animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if (restarting) {
                    applyAnimationStep(interpolatedTime, ring);
                } else {
                    // The snapshot values change only in onAnimationRepeat, so every frame of a
                    // cycle interpolates from the same baseline.
                    final float arcRadians = getArcRadians(ring);
                    final float previousEndTrim = ring.getPreviousEnd();
                    final float startingStartTrim = ring.getPreviousStart();
                    final float previousRotation = ring.getPreviousRotation();

                    updateRingColor(interpolatedTime, ring);

                    // The start trim advances by up to 0.8 - arcRadians of a turn, eased; at
                    // interpolatedTime 0.25, for example, the eased input is 0.25 / 0.5 = 0.5.
                    if (interpolatedTime <= START_PROGRESS) { // First 50% of animation.
                        final float startTrim = startingStartTrim
                                + ((0.8f - arcRadians) * FAST_OUT_SLOW_IN
                                .getInterpolation(interpolatedTime / START_PROGRESS));
                        ring.setStartTrim(startTrim);
                    }

                    // The end trim then moves the same distance from its own snapshot, so at the
                    // cycle's end the arc has its starting length, shifted 0.8 - arcRadians along.
                    if (interpolatedTime > START_PROGRESS) { // 2nd 50% of animation.
                        final float endTrim = previousEndTrim
                                + ((0.8f - arcRadians) * FAST_OUT_SLOW_IN
                                .getInterpolation((interpolatedTime - START_PROGRESS)
                                        / (1 - START_PROGRESS)));
                        ring.setEndTrim(endTrim);
                    }

                    // Adds 2/8, a quarter turn per cycle, to the ring, on top of the canvas
                    // rotation below.
                    final float rotation = previousRotation + (2f / 8f * interpolatedTime);
                    ring.setRotation(rotation);

                    // Rotates 216 degrees per cycle plus 216 per completed cycle. rotationCount 2
                    // at interpolatedTime 0.5 gives 108 + 432 = 540. When the count wraps from 4
                    // to 0, the dropped 5 * 216 = 1080 degrees are three full turns, so the drawn
                    // angle does not jump.
                    float groupRotation = 216f * interpolatedTime + 1080f * (rotationCount / 5f);
                    setCanvasRotation(groupRotation);
                }
            }
        };
        // The animation repeats until the host view's animation is cleared, which stop does.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(LINEAR_INTERPOLATOR);
        animations.add(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Each start restarts the canvas rotation offset at zero.
                rotationCount = 0;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // do nothing
            }

            // Runs between cycles. It snapshots the final values as the next baseline and moves to
            // the next palette color, which the last quarter already blended toward. It also
            // starts the new arc at the old end until the next frame recomputes it.
            @Override
            public void onAnimationRepeat(Animation animation) {
                ring.storePreviousValues();
                ring.advanceColor();
                ring.setStartTrim(ring.getEndTrim());
                if (restarting) {
                    // Restarting from a partial run
                    restarting = false;
                    animation.setDuration(ANIMATION_DURATION_MS);
                    ring.setShowArrowFlag(false);
                } else {
                    rotationCount = (rotationCount + 1) % (5);
                }
            }
        });
        this.animation = animation;
    }

    /**
     * Trims and rotation are fractions of a full turn; draw multiplies them by 360 to get
     * degrees.
     */
    private static class Ring {

        private final RectF arcBounds = new RectF();
        private final Paint ringPaint = new Paint();
        private final Paint arrowPaint = new Paint();
        /**
         * These are the current trims and rotation in fractions of a turn, which the animation
         * rewrites each frame.
         */
        private float startTrim = 0.0f;
        private float endTrim = 0.0f;
        private float rotation = 0.0f;
        private float strokeWidth = 5f;
        private float strokeInset = 2.5f;
        private double radius;

        /**
         * Chooses between the arc and outline drawing paths in draw.
         */
        private int style = 0;

        /**
         * In normal style this draws the fading background circle in draw. In other styles
         * setupPaints configures it for the icon strokes.
         */
        private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Drawable.Callback callback;

        private int[] colors;

        private int colorIndex;
        private int color;
        private int alpha = 255;

        private int backgroundColor;

        private Path arrowPath;
        private float arrowScale;
        private boolean showArrow;
        private int arrowWidth;
        private int arrowHeight;
        /**
         * storePreviousValues copies these at start and on each repeat as the baseline that both
         * animation paths interpolate from.
         */
        private float previousStart;
        private float previousEnd;
        private float previousRotation;

        /**
         * Set to density / 6, the unit for every outline-style coordinate, stroke width and text
         * size. At density 3 it is 0.5, so design x 94 maps to 47 px.
         */
        private float strokeScale = 1f;

        /**
         * createDepositPath builds these. drawDepositProgress dereferences them and runs only for
         * non-normal styles, which is when applyStyle builds them.
         */
        private String depositText;
        private Path textPath;
        private Path iconPath;
        private PathMeasure pathMeasure;
        private Path segmentPath;

        /**
         * Prepares ringPaint and arrowPaint for the arc style. setupPaints reconfigures arrowPaint
         * for the other styles.
         */
        Ring(Drawable.Callback callback, float densityF) {
            this.callback = callback;
            ringPaint.setStrokeCap(Paint.Cap.SQUARE);
            ringPaint.setAntiAlias(true);
            ringPaint.setStyle(Paint.Style.STROKE);

            arrowPaint.setStyle(Paint.Style.FILL);
            arrowPaint.setAntiAlias(true);

            strokeScale = densityF / 6;
        }

        /**
         * Normal style needs nothing here. Other styles turn arrowPaint into a stroke of 3 *
         * strokeScale that also draws text at 72 * strokeScale, and rebuild the outline path.
         */
        private void setupPaints() {
            if (style != STYLE_NORMAL) {
                circlePaint.setAntiAlias(true);
                circlePaint.setStyle(Paint.Style.STROKE);
                circlePaint.setStrokeWidth(6 * strokeScale * 0.5f);
                circlePaint.setColor(style == STYLE_DEPOSIT ? Color.WHITE : Color.parseColor("#EC8622"));

                arrowPaint.setStyle(Paint.Style.STROKE);
                arrowPaint.setAntiAlias(true);
                arrowPaint.setStrokeWidth(6 * strokeScale * 0.5f);
                arrowPaint.setColor(style == STYLE_DEPOSIT ? Color.WHITE : Color.parseColor("#3F6BCD"));
                arrowPaint.setTextSize(12 * strokeScale * 6);
                createDepositPath();
            }
        }

        /**
         * Each non-normal style applied rebuilds the outline path with the strokeScale fixed in
         * the constructor.
         */
        private void applyStyle(int style) {
            this.style = style;
            setupPaints();
            invalidateRing();
        }

        public void setBackgroundColor(int color) {
            backgroundColor = color;
        }

        public void setArrowDimensions(float width, float height) {
            arrowWidth = (int) width;
            arrowHeight = (int) height;
        }

        /**
         * Arc angles are (trim + rotation) * 360. With start 0.1, end 0.35 and rotation 0.25, for
         * example, the arc starts at 126° and sweeps 90°.
         */
        public void draw(Canvas c, Rect bounds) {
            if (style == STYLE_NORMAL) {
                final RectF arcBounds = this.arcBounds;
                arcBounds.set(bounds);
                // When updateStrokeInset took the radius branch, the inset oval's half-width
                // equals radius.
                arcBounds.inset(strokeInset, strokeInset);

                final float startAngle = (startTrim + rotation) * 360;
                final float endAngle = (endTrim + rotation) * 360;
                final float sweepAngle = endAngle - startAngle;

                ringPaint.setColor(color);
                c.drawArc(arcBounds, startAngle, sweepAngle, false, ringPaint);

                // drawArrow leaves the canvas rotated, and LoadingDrawable.draw restores it. The
                // inner circle below is centered on the rotation pivot, so the rotation does not
                // move it.
                drawArrow(c, startAngle, sweepAngle, bounds);

                // Draw inner circle
                if (alpha < 255) {
                    circlePaint.setColor(backgroundColor);
                    circlePaint.setAlpha(255 - alpha);
                    c.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2,
                            circlePaint);
                }
            } else {
                drawDepositProgress(c, rotation);
            }
        }

        /**
         * Builds a triangle at angle 0, radius px to the right of center, then rotates the canvas
         * so the triangle sits 5° behind the arc end. The path object is reset and reused across
         * frames.
         */
        private void drawArrow(Canvas c, float startAngle, float sweepAngle, Rect bounds) {
            if (showArrow) {
                if (arrowPath == null) {
                    arrowPath = new Path();
                    arrowPath.setFillType(Path.FillType.EVEN_ODD);
                } else {
                    arrowPath.reset();
                }

                // Adjust the position of the arrow relative to the center of the largest circle.
                final float inset = (int) strokeInset / 2 * arrowScale;

                // cos 0 is 1 and sin 0 is 0, so the anchor lies on the horizontal line through the
                // center.
                final float x = (float) (radius * Math.cos(0) + bounds.exactCenterX());
                final float y = (float) (radius * Math.sin(0) + bounds.exactCenterY());

                // Draw the arrow in the topmost left-pointing position, and then rotate it
                // clockwise to the appropriate location.
                arrowPath.moveTo(0, 0);
                arrowPath.lineTo(arrowWidth * arrowScale, 0);
                arrowPath.lineTo((arrowWidth * arrowScale / 2), (arrowHeight * arrowScale));
                arrowPath.offset(x - inset, y);
                arrowPath.close();

                // Draw the arrow with the same color as the ring
                arrowPaint.setColor(color);
                c.rotate(startAngle + sweepAngle - MAX_ARROW_SCALE, bounds.exactCenterX(),
                        bounds.exactCenterY());
                c.drawPath(arrowPath, arrowPaint);
            }
        }

        /**
         * Traces one closed outline, spanning design coordinates about 6 to 94 across and 1 to 99
         * down, scaled by strokeScale. It then hands the outline to a PathMeasure so
         * drawDepositProgress can cut slices by length. The caption comes from AppPreferences
         * under key loadingDepositStr with an empty-string default.
         */
        private void createDepositPath() {
            textPath = new Path();
            segmentPath = new Path();
            textPath.reset();
            textPath.moveTo(54f * strokeScale, 1 * strokeScale);
            textPath.quadTo(54 * strokeScale, 6f * strokeScale, 52 * strokeScale, 11 * strokeScale);
            textPath.lineTo(94 * strokeScale, 11 * strokeScale);
            textPath.lineTo(94 * strokeScale, 20 * strokeScale);
            textPath.lineTo(48 * strokeScale, 20 * strokeScale);
            textPath.quadTo(46 * strokeScale, 26 * strokeScale, 42 * strokeScale, 31 * strokeScale);
            textPath.lineTo(94 * strokeScale, 31 * strokeScale);
            textPath.lineTo(94 * strokeScale, 89 * strokeScale);
            textPath.quadTo(94 * strokeScale, 99 * strokeScale, 86 * strokeScale, 99 * strokeScale);
            textPath.lineTo(68 * strokeScale, 99 * strokeScale);
            textPath.quadTo(75 * strokeScale, 96 * strokeScale, 80 * strokeScale, 94 * strokeScale);
            textPath.lineTo(80 * strokeScale, 41 * strokeScale);
            textPath.lineTo(36 * strokeScale, 41 * strokeScale);
            textPath.lineTo(36 * strokeScale, 99 * strokeScale);
            textPath.lineTo(23 * strokeScale, 99 * strokeScale);
            textPath.lineTo(23 * strokeScale, 52 * strokeScale);
            textPath.quadTo(15 * strokeScale, 60f * strokeScale, 6 * strokeScale, 65 * strokeScale);
            textPath.lineTo(6 * strokeScale, 53 * strokeScale);
            textPath.quadTo(25 * strokeScale, 40 * strokeScale, 34 * strokeScale, 20 * strokeScale);
            textPath.lineTo(7 * strokeScale, 20 * strokeScale);
            textPath.lineTo(7 * strokeScale, 11 * strokeScale);
            textPath.lineTo(37 * strokeScale, 11 * strokeScale);
            textPath.quadTo(39 * strokeScale, 6 * strokeScale, 40 * strokeScale, 1 * strokeScale);
            textPath.close();
            pathMeasure = new PathMeasure();
            pathMeasure.setPath(textPath, true);
            depositText = AppPreferences.getInstance().getString("loadingDepositStr", "");
        }

        /**
         * rotation moves a gap along the outline: start is that fraction of the length wrapped by
         * %, and the gap spans 1/30 of it. For a length of 600 and rotation 1.25, start is 150 and
         * end is 170.
         */
        private void drawDepositProgress(Canvas c, float rotation) {
            if (iconPath == null) {
                iconPath = new Path();
            } else {
                iconPath.reset();
            }

            int count = 30;
            float width = arrowPaint.measureText(depositText);
            // This translate comes before saveLayer, so restoring the layer keeps it, and the
            // outer draw's restore undoes it.
            c.translate(-width / 2, 0);
            float start = (pathMeasure.getLength() * rotation) % pathMeasure.getLength();
            float end = start + pathMeasure.getLength() / count;
            // The offscreen layer spans 0.67 of the canvas width, so the CLEAR stroke below erases
            // only pixels drawn in this layer. restoreToCount composites the layer back.
            int save = c.saveLayer(0, 0, c.getWidth() * 0.67f, c.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            arrowPaint.setStyle(Paint.Style.STROKE);
            arrowPaint.setColor(this.style == STYLE_DEPOSIT ? Color.WHITE : Color.parseColor("#3F6BCD"));
            // Clears the CLEAR mode that the previous frame left on arrowPaint before stroking the
            // outline.
            arrowPaint.setXfermode(null);
            iconPath.addPath(textPath);
            c.drawPath(iconPath, arrowPaint);


            // 绘制文本
            arrowPaint.setStyle(Paint.Style.FILL);
            arrowPaint.setColor(this.style == STYLE_DEPOSIT ? Color.WHITE : Color.parseColor("#4d000000"));
            // Draws the caption at design point (135, 80), to the right of the outline.
            c.drawText(depositText, 135 * strokeScale, 80 * strokeScale, arrowPaint);

            // 绘制镂空效果
            arrowPaint.setStyle(Paint.Style.STROKE);
            arrowPaint.setColor(Color.WHITE);
            // 设置交接模式为CLEAR，覆盖掉重合的部分，镂空效果出现了。
            arrowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            segmentPath.reset();
            // Copies only the 1/30 slice as its own contour, and stroking it with CLEAR cuts the
            // travelling gap out of the outline.
            pathMeasure.getSegment(start, end, segmentPath, true);
            c.drawPath(segmentPath, arrowPaint);

            iconPath.reset();
            // circlePaint has no xfermode, so the icon draws normally inside the layer.
            iconPath.addCircle(58 * strokeScale, 68 * strokeScale, 15 * strokeScale, Path.Direction.CW);
            c.drawPath(iconPath, circlePaint);

            iconPath.reset();
            iconPath.moveTo(58 * strokeScale, 58 * strokeScale);
            // Four quarter arcs of radius 10 units, each begun as its own contour. Their ends meet
            // at (58, 58), (48, 68), (58, 78) and (68, 68), inside the circle centered at (58,
            // 68).
            iconPath.arcTo(new RectF(38 * strokeScale, 48 * strokeScale, 58 * strokeScale, 68 * strokeScale), 0f, 90f, true);
            iconPath.arcTo(new RectF(38 * strokeScale, 68 * strokeScale, 58 * strokeScale, 88 * strokeScale), -90f, 90f, true);
            iconPath.arcTo(new RectF(58 * strokeScale, 48 * strokeScale, 78 * strokeScale, 68 * strokeScale), 90f, 90f, true);
            iconPath.arcTo(new RectF(58 * strokeScale, 68 * strokeScale, 78 * strokeScale, 88 * strokeScale), 180f, 90f, true);
            c.drawPath(iconPath, circlePaint);

            c.restoreToCount(save);
        }

        public void setColors(@NonNull int[] colors) {
            this.colors = colors;
            setColorIndex(0);
        }

        public void setColor(int color) {
            this.color = color;
        }

        /**
         * Replaces any blended color from updateRingColor with the palette entry. Callers pass 0
         * or getNextColorIndex.
         */
        public void setColorIndex(int index) {
            colorIndex = index;
            color = colors[colorIndex];
        }

        public int getNextColor() {
            return colors[getNextColorIndex()];
        }

        /**
         * Wraps to 0 after the last entry: with 3 colors, index 2 gives 0.
         */
        private int getNextColorIndex() {
            return (colorIndex + 1) % (colors.length);
        }

        public void advanceColor() {
            setColorIndex(getNextColorIndex());
        }

        public void setColorFilter(ColorFilter filter) {
            ringPaint.setColorFilter(filter);
            invalidateRing();
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        public int getAlpha() {
            return alpha;
        }

        public void setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            ringPaint.setStrokeWidth(strokeWidth);
            invalidateRing();
        }

        public float getStrokeWidth() {
            return strokeWidth;
        }

        public void setStartTrim(float startTrim) {
            this.startTrim = startTrim;
            invalidateRing();
        }

        public float getStartTrim() {
            return startTrim;
        }

        public float getPreviousStart() {
            return previousStart;
        }

        public float getPreviousEnd() {
            return previousEnd;
        }

        public int getCurrentColor() {
            return colors[colorIndex];
        }

        public void setEndTrim(float endTrim) {
            this.endTrim = endTrim;
            invalidateRing();
        }

        public float getEndTrim() {
            return endTrim;
        }

        public void setRotation(float rotation) {
            this.rotation = rotation;
            invalidateRing();
        }

        public float getRotation() {
            return rotation;
        }

        /**
         * Falls back to half the stroke width, rounded up, when no radius is set. A 5 px stroke
         * with radius 0 gives ceil(2.5) = 3.
         */
        public void updateStrokeInset(int width, int height) {
            final double radius = this.radius;
            float inset = Math.min(width, height) / 2.0f;
            if (radius <= 0 || inset < 0) {
                inset = (float) Math.ceil(strokeWidth / 2.0f);
            } else {
                inset -= radius;
            }
            strokeInset = inset;
        }

        public float getStrokeInset() {
            return strokeInset;
        }

        public void setRadius(double radius) {
            this.radius = radius;
        }

        public double getRadius() {
            return radius;
        }

        public void setShowArrowFlag(boolean show) {
            // Invalidates only when the value actually changes.
            if (showArrow != show) {
                showArrow = show;
                invalidateRing();
            }
        }

        public void setArrowScaleValue(float scale) {
            if (scale != arrowScale) {
                arrowScale = scale;
                invalidateRing();
            }
        }

        public float getPreviousRotation() {
            return previousRotation;
        }

        /**
         * start and every repeat call this, and the animation reads these snapshots as its cycle
         * baseline.
         */
        public void storePreviousValues() {
            previousStart = startTrim;
            previousEnd = endTrim;
            previousRotation = rotation;
        }

        /**
         * Zeroes both the snapshots and the live values, and each setter triggers a redraw.
         */
        public void resetValues() {
            previousStart = 0.0f;
            previousEnd = 0.0f;
            previousRotation = 0.0f;
            setStartTrim(0.0f);
            setEndTrim(0.0f);
            setRotation(0.0f);
        }

        private void invalidateRing() {
            // ringCallback ignores its argument and invalidates the outer drawable.
            callback.invalidateDrawable(null);
        }
    }
}
