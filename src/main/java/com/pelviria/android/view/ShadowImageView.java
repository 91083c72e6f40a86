/*
 * Image view drawn on a circular background that can carry a drop shadow. On Lollipop and later
 * the background is a plain oval and the shadow comes from view elevation. On older versions
 * ShadowOvalShape draws a gradient circle under the fill circle on a software layer, and the view
 * adds shadowRadius as padding and to its measured size on each side. setBackgroundColor recolors
 * the oval's paint rather than replacing the background, and animation start and end are forwarded
 * to an optional listener.
 */
package com.pelviria.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.animation.Animation;
import android.widget.ImageView;

class ShadowImageView extends ImageView {
    private static final int SHADOW_COLOR = 0x1E000000;
    private static final int GRADIENT_COLOR = 0x3D000000;

    private static final float SHADOW_DX = 0.0f;
    private static final float SHADOW_DY = 1.75f;
    private static final float SHADOW_RADIUS = 3.5f;
    private static final int ELEVATION_DP = 4;

    private Animation.AnimationListener animationListener;
    int shadowRadius;

    ShadowImageView(final Context context, int color, boolean hasShadow) {
        super(context);
        setBackgroundShadow(color, hasShadow);
    }

    public void setBackgroundShadow(int color, boolean hasShadow) {
        if (hasShadow) {
            final float density = getContext().getResources().getDisplayMetrics().density;
            // Offsets are scaled by display density; for example, density 2 gives shadowDy 3,
            // shadowDx 0 and shadowRadius 7.
            final int shadowDy = (int) (SHADOW_DY * density);
            final int shadowDx = (int) (SHADOW_DX * density);
            shadowRadius = (int) (SHADOW_RADIUS * density);
            ShapeDrawable circle;
            if (supportsElevation()) {
                circle = new ShapeDrawable(new OvalShape());
                ViewCompat.setElevation(this, ELEVATION_DP * density);
            } else {
                final ShadowOvalShape oval = new ShadowOvalShape(shadowRadius);
                circle = new ShapeDrawable(oval);
                // The layer type is set to software so the paint's shadow layer is rendered around
                // the oval.
                ViewCompat.setLayerType(this, ViewCompat.LAYER_TYPE_SOFTWARE, circle.getPaint());
                circle.getPaint().setShadowLayer(shadowRadius, shadowDx, shadowDy,
                        SHADOW_COLOR);
                // Padding keeps the image inside the fill circle, which is shadowRadius smaller
                // than the view on each side.
                final int padding = shadowRadius;
                //补差值    
                setPadding(padding, padding, padding, padding);
            }
            circle.getPaint().setColor(color);
            ViewCompat.setBackground(this, circle);
        } else {
            final ShapeDrawable circle = new ShapeDrawable(new OvalShape());
            circle.getPaint().setColor(Color.TRANSPARENT);
            ViewCompat.setBackground(this, circle);
        }
    }

    private boolean supportsElevation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With radius 7 the view grows by 14 px in each dimension; if setBackgroundShadow never
        // took the shadow branch, shadowRadius is still 0 and the size is unchanged.
        if (!supportsElevation()) {
            //补差值    
            setMeasuredDimension(getMeasuredWidth()+shadowRadius*2, getMeasuredHeight()+shadowRadius*2);
        }
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    public void setBackgroundColorRes(int id) {
        setBackgroundColor(ContextCompat.getColor(getContext(), id));
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only a ShapeDrawable background is recolored; any other background is left as is and the
        // call has no effect.
        if ((getBackground() instanceof ShapeDrawable)) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    private class ShadowOvalShape extends OvalShape {
        private RadialGradient gradient;
        private Paint shadowPaint = new Paint();

        ShadowOvalShape(int radius) {
            // This writes the outer view's shadowRadius field, which the measure and draw code
            // also read.
            shadowRadius = radius;
            // The shape has no size yet at this point, so onResize rebuilds the gradient once the
            // real width is known.
            updateGradient((int) rect().width());
        }

        @Override
        protected void onResize(float width, float height) {
            super.onResize(width, height);
            updateGradient((int) width);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = ShadowImageView.this.getWidth();
            final int viewHeight = ShadowImageView.this.getHeight();

            // The circles use the view's size, not the shape's bounds; for example, width 100 and
            // shadowRadius 7 give a gradient circle of radius 50 and a fill circle of radius 43,
            // both centred at (50, 50).
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth / 2), shadowPaint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth / 2 - shadowRadius), paint);
        }

        private void updateGradient(int width) {
            // CLAMP paints everything beyond shadowRadius from the centre with the last color,
            // which is transparent.
            gradient = new RadialGradient(width / 2, width / 2,
                    shadowRadius, new int[]{GRADIENT_COLOR, Color.TRANSPARENT},
                    null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }
    }
}
