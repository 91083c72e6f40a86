/*
 * Shows a 3x3 pattern lock and reports the traced pattern as a string of node numbers. Three
 * layers are stacked: a grid of normal node backgrounds, a GesturePathView that draws the finger's
 * line, and an identical grid of highlight nodes that stay invisible until touched. After a layout
 * that changes its bounds, the view records each highlight node's centre in its own coordinates,
 * numbered 1 to 9 row by row. It takes every touch event and marks the first not-yet-picked node
 * under the finger. When the last finger goes UP or CANCEL, it joins the picked numbers (for
 * example "1478"), clears the grid and passes the string to the listener.
 */
package cn.melsanor.android.ui.gesturelocker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.melsanor.android.R;

import java.util.ArrayList;
import java.util.List;

public class GestureLockerView extends FrameLayout {
    private static final String TAG = "GestureLocker";
    /**
     * Highlight nodes in row-major order, filled once by collectHighlightNodes; the list is empty
     * until then, so touches before the first changed layout select nothing.
     */
    private final List<Node> highlightNodes = new ArrayList<>();
    /**
     * Nodes in the order the finger reached them; isInSequence keeps any node from appearing
     * twice.
     */
    private final List<Node> selectedNodes = new ArrayList<>();
    /**
     * This view's screen position, refreshed on changed layouts; Node subtracts it so node centres
     * share the coordinate space of MotionEvent.getX/getY in this view.
     */
    private int[] locationOnScreen = new int[2];
    private LinearLayout highlightNodesView;
    private int mNodeMargin = 0;
    private Drawable mNormalNodeBackgroundDrawable = null;
    private Drawable mHighlightNodeBackgroundDrawable = null;
    private GesturePathView mGesturePathView;
    private OnGestureListener onGestureListener;

    public GestureLockerView(Context context) {
        super(context);
        init();
    }

    public GestureLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GestureLockerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Child order sets drawing order: the normal grid is drawn first, the path over it, and the
     * highlight grid on top, so a lit node covers the line passing through it.
     */
    private void init() {
        initDefaultConfig();
        addView(generateNodes(mNormalNodeBackgroundDrawable));
        mGesturePathView = new GesturePathView(getContext());
        addView(mGesturePathView);
        highlightNodesView = generateNodes(mHighlightNodeBackgroundDrawable);
        addView(highlightNodesView);
    }

    private void initDefaultConfig() {
        mNodeMargin = getResources().getDimensionPixelSize(R.dimen.dp25);
        mNormalNodeBackgroundDrawable = getResources().getDrawable(R.drawable.gesture_node_n);
        mHighlightNodeBackgroundDrawable = getResources().getDrawable(R.drawable.gesture_node_h);
    }

    private NodeView generateNode(Drawable background) {
        NodeView nodeView = new NodeView(getContext());
        nodeView.setBackgroundDrawable(background);
        // Zero width with weight 1 gives the three nodes in a row equal shares of the row width,
        // each inset by mNodeMargin on every side.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        lp.leftMargin = mNodeMargin;
        lp.rightMargin = mNodeMargin;
        lp.topMargin = mNodeMargin;
        lp.bottomMargin = mNodeMargin;
        nodeView.setLayoutParams(lp);
        return nodeView;
    }

    private View generateNodeRow(Drawable background) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setBaselineAligned(false);
        linearLayout.addView(generateNode(background));
        linearLayout.addView(generateNode(background));
        linearLayout.addView(generateNode(background));
        return linearLayout;
    }

    private LinearLayout generateNodes(Drawable background) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBaselineAligned(false);
        linearLayout.addView(generateNodeRow(background), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(generateNodeRow(background), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(generateNodeRow(background), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return linearLayout;
    }

    private void collectHighlightNodes() {
        if (highlightNodes.isEmpty()) {
            // Assumes highlightNodesView holds three rows of three NodeViews as built by
            // generateNodes; row i, column j gets number 3*i+j+1, so row 1, column 2 becomes 6.
            for (int i = 0; i < 3; i++) {
                LinearLayout linearLayout = (LinearLayout) this.highlightNodesView.getChildAt(i);
                for (int j = 0; j < 3; j++) {
                    NodeView nodeView = (NodeView) linearLayout.getChildAt(j);
                    highlightNodes.add(new Node(nodeView, 3 * i + j + 1));
                }
            }
            // Hides every highlight node and clears the path state so the grid starts empty.
            reset();
        } else {
            // Nodes are collected only once, so later bound changes keep the centres measured at
            // the first one.
            Log.e(TAG, "collectHighlightNodes: already collected");
        }
    }

    private void reset() {
        selectedNodes.clear();
        for (Node node : highlightNodes) {
            node.isInSequence = false;
            node.view.setVisibility(View.INVISIBLE);
        }
        mGesturePathView.reset();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // Node reads laid-out positions and sizes, so the screen location must be current
            // before collectHighlightNodes builds the nodes.
            getLocationOnScreen(locationOnScreen);
            collectHighlightNodes();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every touch away from the node views, so all events reach
        // onTouchEvent.
        super.onInterceptTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit-testing runs before the path view sees the event, so a node reached by this move is
        // already the path's start point when the line is extended.
        check(event.getX(), event.getY());
        mGesturePathView.onTouchEvent(event);
        // Only the final pointer's UP or CANCEL ends the gesture; getAction is compared unmasked,
        // so pointer-indexed actions from other fingers do not match.
        if (event.getPointerCount() == 1 && (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP)) {
            onGestureFinish();
        }
        return true;
    }

    /**
     * Numbers are appended in selection order: touching 1, 5, 9 gives "159"; no touched node gives
     * an empty string. The grid is reset before the listener runs, so the callback sees an empty
     * view.
     */
    private void onGestureFinish() {
        StringBuilder stringBuilder = new StringBuilder();
        for (Node node : selectedNodes) {
            stringBuilder.append(node.nodeNum);
        }
        reset();
        invalidate();
        if (onGestureListener != null) {
            onGestureListener.onGestureFinished(stringBuilder.toString());
        }
    }

    /**
     * Stops at the first unselected node containing the point, so one event adds at most one node;
     * a fast swipe can pass over a node between two events without adding it.
     */
    private void check(float x, float y) {
        for (Node node : highlightNodes) {
            if (!node.isInSequence) {
                if (node.isWithinAirspace(x, y)) {
                    node.isInSequence = true;
                    node.view.setVisibility(View.VISIBLE);
                    selectedNodes.add(node);
                    mGesturePathView.setStartPoint(node.centerX, node.centerY);
                    break;
                }
            }
        }
    }

    public void setOnGestureListener(OnGestureListener listener) {
        onGestureListener = listener;
    }

    private class Node {
        final float centerX;
        final float centerY;
        final int nodeNum;
        final float radius;
        final View view;
        boolean isInSequence = false;

        /**
         * Works only after layout, since it reads screen positions and sizes. Example: this view
         * at screen (300, 500) and a 120-pixel node at screen (340, 560) give left 40, top 60,
         * centre (100, 120) and radius 40.
         */
        Node(View nView, int nodeNum) {
            int[] locationAtScreen = new int[2];
            nView.getLocationOnScreen(locationAtScreen);
            int nL = locationAtScreen[0] - locationOnScreen[0];
            @SuppressWarnings("UnusedAssignment") int nR = nL;
            int nT = locationAtScreen[1] - locationOnScreen[1];
            @SuppressWarnings("UnusedAssignment") int nB = nT;
            nR += nView.getWidth();
            nB += nView.getHeight();
            centerX = ((float) (nL + nR)) / 2;
            centerY = ((float) (nT + nB)) / 2;
            this.nodeNum = nodeNum;
            // The radius comes from the width alone; the height only affects the centre.
            radius = ((float) (nR - nL)) / 3;
            this.view = nView;
        }

        /**
         * Square test with edges included: centre (100, 120) and radius 40 accept x from 60 to 140
         * and y from 80 to 160.
         */
        boolean isWithinAirspace(float x, float y) {
            return x >= centerX - radius && x <= centerX + radius && y >= centerY - radius && y <= centerY + radius;
        }
    }

    /**
     * Receives the node numbers as digits in touch order, possibly an empty string.
     */
    public interface OnGestureListener {
        void onGestureFinished(String sequence);
    }


}
