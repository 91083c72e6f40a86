/*
 * Contract for views with a label: its text can be set from a resource id, and its width can be
 * set or read.
 */
package com.pelviria.android.v2.view.composite;

public interface LabelComposable {
    public void setLabel(int res);
    
    public void setLabelWidth(int width);

    public int getLabelWidth();
}
