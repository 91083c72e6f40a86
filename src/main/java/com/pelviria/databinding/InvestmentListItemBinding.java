/*
 * Holds typed references to the views of an investment list row: a root ConstraintLayout, four
 * PelviriaTextView fields and two ImageView fields. Static inflate and bind methods create an
 * instance once the root view's tag matches this layout. The constructor finds six child views by
 * id through sViewsWithIds and takes the root from index 0. executeBindings writes nothing to the
 * views and only clears the pending dirty bits.
 */
package com.pelviria.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.widget.ImageView;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;

public class InvestmentListItemBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The ids map to indices 1 to 6 of a 7-slot array; index 0 holds the root. imageViewFixedDate
    // is read from the imageViewGudingri slot and imageViewTransfer from the imageViewZhuanrang
    // slot.
    sViewsWithIds.put(R.id.textViewName, 1);
    sViewsWithIds.put(R.id.imageViewGudingri, 2);
    sViewsWithIds.put(R.id.imageViewZhuanrang, 3);
    sViewsWithIds.put(R.id.textViewTime, 4);
    sViewsWithIds.put(R.id.textViewProgress, 5);
    sViewsWithIds.put(R.id.textViewStatus, 6);
  }

  // views
  @NonNull
  public final ImageView imageViewFixedDate;
  @NonNull
  public final ImageView imageViewTransfer;
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  public final PelviriaTextView textViewName;
  @NonNull
  public final PelviriaTextView textViewProgress;
  @NonNull
  public final PelviriaTextView textViewStatus;
  @NonNull
  public final PelviriaTextView textViewTime;

  @Override
  protected void executeBindings() {
    // Clears the pending bits so hasPendingBindings turns false; there are no bound expressions to
    // recompute.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports every variable id as set, but stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, because the constructor passes 0 slots to the superclass.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Any non-zero value marks the binding as pending; a later pass only clears it again.
            mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction, when all bits are set, until the first executeBindings.
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }
  @NonNull
  public static InvestmentListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static InvestmentListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates view_item_list_investment_v4 into the given parent, attaching it only when
    // attachToRoot is true.
    return android.databinding.DataBindingUtil.<InvestmentListItemBinding>inflate(inflater, com.pelviria.R.layout.view_item_list_investment_v4, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static InvestmentListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static InvestmentListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then binds the resulting root.
    return bind(inflater.inflate(com.pelviria.R.layout.view_item_list_investment_v4, null, false), bindingComponent);
  }
  @NonNull
  public static InvestmentListItemBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static InvestmentListItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Throws unless the view carries this layout's root tag.
    if (!"layout/view_item_list_investment_v4_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new InvestmentListItemBinding(bindingComponent, view);
  }
  public InvestmentListItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    super(bindingComponent, root, 0);
    // Only the root comes from a binding tag; every child is found through its id, which is why
    // only the root's tag is cleared.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.imageViewFixedDate = (android.widget.ImageView) bindings[2];
    this.imageViewTransfer = (android.widget.ImageView) bindings[3];
    this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textViewName = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1];
    this.textViewProgress = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[5];
    this.textViewStatus = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[6];
    this.textViewTime = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[4];
    setRootTag(root);
    // Sets the pending bit and requests a rebind once all fields are assigned.
    invalidateAll();
  }

}
