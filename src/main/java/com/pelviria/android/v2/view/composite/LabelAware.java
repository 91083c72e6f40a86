/*
 * Contract for views whose label text and label width are set from resource ids.
 */
package com.pelviria.android.v2.view.composite;

public interface LabelAware {
  public void setLabel(int resId);

  public void setLabelWidth(int resId);

  public int getLabelWidth();
}
