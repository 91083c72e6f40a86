/*
 * Gesture-password pad: it stacks a 3×3 NodeMatrixView and a GesturePathView and takes every touch
 * itself. Each touch event hit-tests the nodes, appends any newly hit node to selectedNodes and
 * moves the path start to that node's centre, then forwards the event to the path view. When a
 * single-pointer up or cancel arrives, the selected nodes' 1-based indices are joined into a
 * string and the selection is cleared. A non-empty string is then passed to the OnGestureListener.
 * Node centres are captured on the first changed layout, relative to this view's screen position.
 */
package com.pelviria.android.view.gesture.locker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.view.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势锁
 */
public class GestureLockerView extends FrameLayout {
    private static final String TAG = "GestureLockerView";

    /**
     * Nodes in the order the finger reached them; this order becomes the digit order of the
     * result.
     */
    private final List<NodeCell> selectedNodes = new ArrayList<NodeCell>();
    
    private GesturePathView pathView;
    private NodeMatrixView nodeMatrix;

    private OnGestureListener listener;

    /**
     * Screen position of this view. NodeCell subtracts it so node centres share the local
     * coordinates of MotionEvent getX and getY.
     */
    private int[] windowOrigin = new int[2];
    private List<NodeCell> nodes = null;

    public GestureLockerView(Context context) {
        super(context);
        
        initViews();
    }

    public GestureLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        initViews();
    }

    public GestureLockerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        // A 33 dp border around the grid, applied as NodeMatrixView padding.
        int borderPadding = DensityUtils.dp2px(getResources(), 33f);

        nodeMatrix = new NodeMatrixView(getContext());
        // setNodeCount creates the nine child views; NodeMatrixView accepts no other count.
        nodeMatrix.setNodeCount(9);
        nodeMatrix.setPadding(borderPadding, borderPadding, borderPadding, borderPadding);

        addView(nodeMatrix, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        
        pathView = new GesturePathView(getContext());
        // Added after the matrix, so the path is drawn on top of the nodes.
        addView(pathView);
    }

    private void initNodes() {
        // NodeCell reads child positions when it is built, so this must run after layout, and it
        // runs only once. Later layout changes do not move the stored centres.
        if (nodes == null) {
            int nodeCount = nodeMatrix.getNodeCount();
            nodes = new ArrayList<>(nodeCount);

            for (int i = 0; i < nodeCount; i++) {
                View nodeView = nodeMatrix.getNodeView(i);
                // Indices are 1-based, so the top-left node gives digit 1 and the bottom-right
                // node gives 9.
                nodes.add(new NodeCell(nodeView, i+1));
            }
        }
    }

    private void resetNodes() {
        selectedNodes.clear();
        for (NodeCell node : nodes) {
            node.selected = false;
            node.view.setSelected(false);
        }

        pathView.clearStartPoint();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        
        if (changed) {
            // Must come before initNodes, because every NodeCell reads windowOrigin.
            this.getLocationOnScreen(windowOrigin);
            
            initNodes();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        
        // Intercepting everything sends all touches to onTouchEvent here. The path view only sees
        // the events forwarded below.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit-testing runs on every event, including down, so the first node is taken where the
        // finger lands.
        selectNodeAt(event.getX(), event.getY());
        pathView.onTouchEvent(event);

        // Only a lift or cancel with one pointer down ends the gesture.
        if (event.getPointerCount() == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    notifyResult();
                    break;
            }
        }

        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is used for both dimensions, so the view is measured square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    private void notifyResult() {
        StringBuilder pwdBuilder = new StringBuilder();
        for (NodeCell selectedNode : selectedNodes) {
            // Selecting the top-left, centre and bottom-right nodes in that order builds "159".
            pwdBuilder.append(selectedNode.index);
        }

        // The reset runs before the callback, so the listener runs with the pad already cleared.
        resetNodes();
        invalidate();

        // A touch that selected no node yields an empty string and no callback.
        if (listener != null && !TextUtils.isEmpty(pwdBuilder.toString())) {
            listener.onGestureFinished(pwdBuilder.toString());
        }
    }

    private void selectNodeAt(float x, float y) {
        for (NodeCell node : nodes) {
            if (node.selected) {
                // Skipping already selected nodes keeps each digit at most once in the result.
                continue;
            }

            if (node.hitTest(x, y)) {
                node.selected = true;
                node.view.setSelected(true);
                selectedNodes.add(node);

                pathView.setStartPoint(node.centerX, node.centerY);
                // At most one new node is taken per event.
                break;
            }
        }
    }

    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public void addView(View child) {
        ViewGroup parent = (ViewGroup) child.getParent();
        if (parent != null) {
            // A View can have only one parent, so the former parent is emptied entirely before the
            // child is added here.
            parent.removeAllViews();
        }
        super.addView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        ViewGroup parent = (ViewGroup) child.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        super.addView(child, params);
    }

    private class NodeCell {
        final float centerX, centerY;
        final int index;
        final float radius;
        final View view;
        boolean selected = false;

        NodeCell(View child, int index) {
            final int[] location = new int[2];
            child.getLocationOnScreen(location);

            final int left = location[0] - windowOrigin[0];
            final int top = location[1] - windowOrigin[1];

            final int width = child.getWidth();
            final int height = child.getHeight();
            this.centerX = left + width / 2f;
            this.centerY = top + height / 2f;

            this.index = index;
            this.radius = width /2f;
            this.view = child;
        }

        /**
         * The hit area is the node's square bounding box. A node at screen (200, 500) with origin
         * (100, 300) and width 80 has centre (140, 240), so hits span x 100–180 and y 200–280.
         */
        boolean hitTest(float x, float y) {
            return x>= centerX - radius && x<= centerX + radius &&
                    y>= centerY - radius && y<= centerY + radius;
        }
    }

    public interface OnGestureListener {
        void onGestureFinished(String pwd);
    }
}
