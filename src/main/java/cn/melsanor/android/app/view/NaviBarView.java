/*
 * Lays out a navigation bar with three slots, left, center and right, each a FrameLayout taken
 * from an inflated layout. Callers fill one slot at a time with setLeftMenu, setCenterMenu or
 * setRightMenu, which replace what the slot holds. addMenuState places a MenuState's views
 * alongside whatever is already there, and removeMenuState takes out only that state's views, so
 * several states can be layered and swapped. Every placement goes through attachView, which
 * detaches the child from its current parent and sets its FrameLayout gravity: centered in the
 * middle slot, and left or right with vertical centering at the sides.
 */
package cn.melsanor.android.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.R;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.view.DensityUtils;

public class NaviBarView extends FrameLayout {

    private final static String TAG = "NaviBarView";
    /**
     * Read once when the class loads. If CoreUtils.initDebuggable has not run by then,
     * isDebuggable returns false and the verbose logs in removeMenuState stay off for the life of
     * the process.
     */
    private final static boolean DEBUG = CoreUtils.isDebuggable();

    /**
     * The three slot containers, assigned in initViews from every constructor.
     */
    private FrameLayout layoutLeft;
    private FrameLayout layoutCenter;
    private FrameLayout layoutRight;

    public NaviBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public NaviBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NaviBarView(Context context) {
        super(context);
        initViews();
    }

    /**
     * setWillNotDraw(false) lets onDraw run for this ViewGroup, which skips drawing by default.
     * Inflating with this as root adds the layout's views as children, and only after that can
     * findViewById reach the three slots.
     */
    private void initViews() {
        setWillNotDraw(false);
        inflate(getContext(), R.layout.view_navi_bar, this);
        layoutLeft = (FrameLayout) findViewById(R.id.layoutLeft);
        layoutCenter = (FrameLayout) findViewById(R.id.layoutCenter);
        layoutRight = (FrameLayout) findViewById(R.id.layoutRight);
    }

    public FrameLayout getLayoutLeft() {
        return layoutLeft;
    }

    public FrameLayout getLayoutCenter() {
        return layoutCenter;
    }

    public FrameLayout getLayoutRight() {
        return layoutRight;
    }

    public void setTitle(int titleId) {
        setTitle(getResources().getString(titleId));
    }

    /**
     * Inflating with a null root leaves the TextView without layout params. addViewWithGravity
     * then gives it WRAP_CONTENT in both directions and centers it. A new TextView is built on
     * every call.
     */
    public void setTitle(CharSequence title) {
        TextView txtTitle = (TextView) inflate(getContext(), R.layout.view_navi_title, null);
        txtTitle.setText(title);
        setCenterMenu(txtTitle);
    }

    /**
     * A freshly built ImageView also has no layout params, so it ends up WRAP_CONTENT and centered
     * in the slot.
     */
    public void setCenterIcon(int resId) {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(resId);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setCenterMenu(icon);
    }

    public void setCenterMenu(View view) {
        // Clearing first leaves the new view as the slot's only child, unlike addMenuState, which
        // adds on top of what is there.
        layoutCenter.removeAllViews();
        attachView(layoutCenter, view, Gravity.CENTER);
    }

    public void setLeftMenu(View view) {
        layoutLeft.removeAllViews();
        attachView(layoutLeft, view, Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    public void setRightMenu(View view) {
        layoutRight.removeAllViews();
        attachView(layoutRight, view, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    /**
     * A null parent or child is ignored without notice, which is what lets MenuState slots be
     * null. If the child already has a parent, every child of that parent is removed, not only
     * this one. For example, moving a view out of layoutLeft while it holds two other views also
     * empties layoutLeft of those two.
     */
    public static void attachView(FrameLayout parent, View child, int gravity) {
        if (parent == null || child == null) {
            return;
        }
        if (child.getParent() == null) {
            addViewWithGravity(parent, child, gravity);
        } else {
            ((ViewGroup)child.getParent()).removeAllViews();
            addViewWithGravity(parent, child, gravity);
        }
    }

    /**
     * Existing params are cast to FrameLayout.LayoutParams, so a child carrying another params
     * type throws ClassCastException. The gravity is written into the child's own params object. A
     * child without params gets new WRAP_CONTENT params.
     */
    private static void addViewWithGravity(FrameLayout parent, View child, int gravity) {
        ViewGroup.LayoutParams l = child.getLayoutParams();
        FrameLayout.LayoutParams fp;
        if (l != null) {
            fp = (FrameLayout.LayoutParams)l;
            fp.gravity = gravity;
        } else {
            fp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        }
        parent.addView(child, fp);
    }

    public void clearMenus() {
        if (layoutLeft != null) {
            layoutLeft.removeAllViews();
        }
        if (layoutCenter != null) {
            layoutCenter.removeAllViews();
        }
        if (layoutRight != null) {
            layoutRight.removeAllViews();
        }
    }

    /**
     * Zeroing the center view's padding happens before it is attached. The slots are not cleared
     * first, and attachView skips any null view. A null state only logs a warning.
     */
    public void addMenuState(MenuState state) {
        if (state != null) {
            if (state.center != null) {
                state.center.setPadding(0,0,0,0);
            }
            attachView(layoutCenter, state.center, Gravity.CENTER);
            attachView(layoutLeft, state.left, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            attachView(layoutRight, state.right, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            Log.w(TAG, "addMenuState: null menu state");
        }
    }

    /**
     * Each non-null view is removed only from its own slot, and removing a view that is not a
     * child of that slot does nothing. A null state is ignored without a log.
     */
    public void removeMenuState(MenuState state) {
        if (state != null) {
            if (state.left != null) {
                if (DEBUG) {
                    Log.v(TAG, "removeMenuState: removing left");
                }
                layoutLeft.removeView(state.left);
            }
            if (state.center != null) {
                if (DEBUG) {
                    Log.v(TAG, "removeMenuState: removing center");
                }
                layoutCenter.removeView(state.center);
            }
            if (state.right != null) {
                if (DEBUG) {
                    Log.v(TAG, "removeMenuState: removing right");
                }
                layoutRight.removeView(state.right);
            }
        }
    }

    /**
     * Groups up to three views for the bar, and any of them may be null. The fields are set only
     * in the constructor, and every method here skips the null ones.
     */
    public static class MenuState {
        private View left;
        private View center;
        private View right;

        public MenuState(View left, View center, View right) {
            this.left = left;
            this.center = center;
            this.right = right;
        }

        public View getLeft() {
            return left;
        }

        public View getCenter() {
            return center;
        }

        public View getRight() {
            return right;
        }

        public void logState() {
            // Logs under the enclosing class's TAG through LogUtil.logDebug.
            LogUtil.logDebug(TAG, "MenuState: left " + left + ", center " + center + ", right " + right);
        }

        /** Menus of a page at rest respond to touches; while pages scroll they don't. */
        public void enable() {
            setViewsEnabled(true);
        }

        public void disable() {
            setViewsEnabled(false);
        }

        private void setViewsEnabled(boolean enabled) {
            // Wrapping the three views in an array lets one null check serve all of them.
            for (View view : new View[] {left, center, right}) {
                if (view != null) {
                    view.setEnabled(enabled);
                }
            }
        }

        /**
         * Visibility changes through DensityUtils.setViewVisible, and the views stay attached to
         * their slots, unlike removeMenuState.
         */
        public void hideViews() {
            if (left != null) {
                DensityUtils.setViewVisible(left, false);
            }
            if (center != null) {
                DensityUtils.setViewVisible(center, false);
            }
            if (right != null) {
                DensityUtils.setViewVisible(right, false);
            }
        }

        public void showViews() {
            if (left != null) {
                DensityUtils.setViewVisible(left, true);
            }
            if (center != null) {
                DensityUtils.setViewVisible(center, true);
            }
            if (right != null) {
                DensityUtils.setViewVisible(right, true);
            }
        }
    }
}
