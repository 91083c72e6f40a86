/*
 * Binds the coupon list layout, which includes the coupon header layout as a nested
 * CouponHeaderBinding, and keeps that nested binding in step with this one. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on the header binding as well
 * as on this binding's own state. The layout has no variables of its own. Beyond running the
 * header's bindings, a pass does no view work.
 */
package com.pelviria.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelviria.R;

public class CouponListBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes;
	
	@Nullable
	private static final SparseIntArray viewIds;
	
	static {
		// Sized for three binding slots. Slot 0, the root, contains one include named
		// view_coupon_header, whose binding goes in slot 1 and is inflated from
		// R.layout.view_coupon_header.
		includes = new ViewDataBinding.IncludedLayouts(3);
		includes.setIncludes(
				0,
					new String[] {"view_coupon_header"},
					new int[] {1},
					new int[] {R.layout.view_coupon_header}
		);
		viewIds = new SparseIntArray();
		// The recycler view is found by id and placed in slot 2.
		viewIds.put(R.id.recycle_view, 2);
	}
	
	@NonNull
	public final RecyclerView recycleView;

	@Nullable
	public final CouponHeaderBinding couponHeader;
	
	@NonNull
	private final LinearLayout rootLayout;
	
	private long dirtyFlags = -1L;
	
	public CouponListBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
		// Reserves one local field slot, which onFieldChange treats as the header binding.
		super(bindingComponent, root, 1);
		
		final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIds);
		
		this.couponHeader = (CouponHeaderBinding) bindings[1];
		// Links the header binding to this one as its containing binding.
		this.setContainedBinding(this.couponHeader);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.recycleView = (RecyclerView) bindings[2];
		
		this.setRootTag(root);
		
		// Must run after couponHeader is assigned, because invalidateAll also invalidates the
		// header.
		this.invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x2 is the full-rebind bit; bit 0x1 is set only by onHeaderChanged.
			this.dirtyFlags = 0x2L;
		}
		this.couponHeader.invalidateAll();
		this.requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		// Reports pending work if either this binding's flags or the header's bindings are
		// outstanding, so a caller waiting on this binding also waits on the header.
		if (this.couponHeader.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		return variableSet;
	}
	
	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.couponHeader.setLifecycleOwner(lifecycleOwner);
	}
	
	@Override
	protected boolean onFieldChange(
			int localFieldId,
			Object object,
			int fieldId) {
		boolean dirty = false;
		
		switch (localFieldId) {
			case 0:
				// Local field 0 goes to onHeaderChanged; any other id leaves dirty false.
				dirty = onHeaderChanged((CouponHeaderBinding) object, fieldId);
				break;
		}
		
		return dirty;
	}

	private boolean onHeaderChanged(CouponHeaderBinding field, int fieldId) {
		boolean changed;
		
		switch (fieldId) {
			// Only fieldId 0 sets bit 0x1 and returns true; any other field id counts as no
			// change.
			case 0:
				synchronized (this) {
					this.dirtyFlags |= 0x1L;
				}
				
				changed = true;
				break;
			default:
				changed = false;
				break;
		}
		
		return changed;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			
			this.dirtyFlags = 0;
		}
		
		// Runs the header's pending bindings inside this pass, so the header updates along with
		// its parent even though this binding sets no views itself.
		this.executeBindingsOn(this.couponHeader);
	}
	
	@NonNull
	public static CouponListBinding inflate(@NonNull LayoutInflater inflater,
	                                                      @Nullable ViewGroup root,
	                                                      boolean attachToRoot) {
		return inflate(
				inflater,
				root,
				attachToRoot,
				DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static CouponListBinding inflate(@NonNull final LayoutInflater inflater,
	                                                      @Nullable final ViewGroup root,
	                                                      final boolean attachToRoot,
	                                                      @Nullable final DataBindingComponent bindingComponent) {
		return (CouponListBinding) DataBindingUtil.inflate(
				inflater,
				R.layout.view_page_coupon_list,
				root,
				attachToRoot,
				bindingComponent);
	}
	
	@NonNull
	public static CouponListBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(
				inflater,
				DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static CouponListBinding inflate(@NonNull final LayoutInflater inflater,
	                                                      @Nullable final DataBindingComponent bindingComponent) {
		return bind(
				inflater.inflate(
						R.layout.view_page_coupon_list, 
						null,
						false),
				bindingComponent);
	}
	
	@NonNull
	public static CouponListBinding bind(final @NonNull View root) {
		return bind(
				root, 
				DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static CouponListBinding bind(final @NonNull View root, @Nullable final DataBindingComponent bindingComponent) {
		if (!"layout/view_page_coupon_list_0".equals(root.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
		}
		
		return new CouponListBinding(
				bindingComponent, 
				root);
	}
}
