/*
 * Lays out nine plain child views, each with its own selector background, as a 3×3 grid of square
 * cells. The children exist only after setNodeCount, which accepts only 9 and then rebuilds them.
 * Child order is row-major, so index i sits at row i / 3, column i % 3. The selected state of a
 * child switches its selector drawable.
 */
package com.pelviria.android.view.gesture.locker;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;

/**
 * 手势密码结点矩阵
 */
public class NodeMatrixView extends ViewGroup {
    private static final String TAG = "NodeMatrixView";
    
    /**
     * Node side length divided by the gap between nodes.
     */
    private float spacingRatio = 1.5f;
    private int nodeCount = 9;
    
    /**
     * One background per node, indexed by child position. checkNodeCount keeps nodeCount equal to
     * this array's length.
     */
    private int[] nodeDrawables = new int[] {
            R.drawable.selector_node_01,
            R.drawable.selector_node_02,
            R.drawable.selector_node_03,
            R.drawable.selector_node_04,
            R.drawable.selector_node_05,
            R.drawable.selector_node_06,
            R.drawable.selector_node_07,
            R.drawable.selector_node_08,
            R.drawable.selector_node_09
    };

    /**
     * No children are created here; until setNodeCount runs, onLayout only logs an error.
     */
    public NodeMatrixView(Context context) {
        super(context);
    }

    public View getNodeView(int index) {
        return getChildAt(index);
    }

    public int getNodeCount() {
        return nodeCount;
    }

    public void setNodeSelected(int nodeIndex) {
        final View child = getChildAt(nodeIndex);
        if (child != null) {
            child.setSelected(true);
        }
    }

    public void clearSelection() {
        final int childCount = getChildCount();
        for (int i=0; i<childCount; i++) {
            getChildAt(i).setSelected(false);
        }
    }
    
    public void setNodeCount(int nodeCount) {
        this.nodeCount = nodeCount;
        ensureNodeCount();
    }

    private void ensureNodeCount() {
        checkNodeCount();
        populateNodes();
    }

    private void checkNodeCount() {
        // 仅支持 9 宫格
        if (nodeCount != 9) {
            // setNodeCount with any other count throws before any child is touched.
            throw new RuntimeException("ensureNodeCount: only 9 is supported");
        }
    }

    private void populateNodes() {
        // Clearing first keeps repeated setNodeCount calls from stacking extra children.
        removeAllViews();

        for (int i = 0; i<nodeCount; i++) {
            final View child = new View(getContext());
            child.setBackgroundResource(nodeDrawables[i]);
            
            addView(child);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 9) {
            // Positions come from getWidth and the padding; the bound arguments are not read.
            layoutNodes(l, t, r, b);
        } else {
            Log.e(TAG, "onLayout: illegal child count");
        }
    }

    private void layoutNodes(int l, int t, int r, int b) {

        int paddingLeft = getPaddingLeft(), paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();

        // 可用宽度 = 3 个结点边长 (sp) + 2 个间距 (x)，sp = spacingRatio * x
        final int x = (int) ((getWidth() - paddingLeft - paddingRight) / (2f + 3f*spacingRatio));
        final int sp = (int) (spacingRatio * x);
        
        // 初始化 9 个结点位置
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                int left = (sp+x)*col + paddingLeft;
                // Rows use the same step as columns, so the grid is as tall as it is wide.
                int top = (sp+x)*row + paddingTop;
                
                getChildAt(row*3+col).layout(left, top, left+sp, top+sp);
            }
        }
    }

    @Override
    public void addView(View child) {
        ViewGroup parent = (ViewGroup) child.getParent();
        if (parent != null) {
            // Empties the child's former parent, since a View can have only one parent.
            parent.removeAllViews();
        }
        super.addView(child);
    }
}
