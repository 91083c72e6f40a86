/*
 * Exposes the appointment list layout's swipe-to-refresh container and recycler view as fields and
 * binds no data to them. Construction maps the views, attaches the binding to the root and queues
 * a first rebind. That pass only clears the dirty flag.
 */
package com.pelviria.databinding;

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
import android.widget.FrameLayout;

import com.pelviria.R;
import com.pelviria.android.view.SwipeRefreshLayout;

public class DcbAppointmentBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	
	@Nullable
	private static final SparseIntArray viewIds = new SparseIntArray();
	
	static {
		// Maps view ids to slots of the mapBindings result. Slot 0 is the root FrameLayout, so the
		// constructor asks for 3 slots in total.
		viewIds.put(R.id.swipeLy, 1);
		viewIds.put(R.id.recyclerView, 2);
	}
	
	@NonNull
	public final SwipeRefreshLayout swipeRefresh;
	
	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	private final FrameLayout rootLayout;
	
	/**
	 * All bits are set until the constructor's invalidateAll replaces them with 0x1, so the
	 * binding counts as pending from the start.
	 */
	private long dirtyFlags = -1L;
	
	public DcbAppointmentBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
		super(bindingComponent, root, 0);
		
		final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIds);
		
		this.rootLayout = (FrameLayout) bindings[0];
		// The root was found by its layout tag, which bind has already checked; clearing it here
		// frees the view's tag.
		this.rootLayout.setTag(null);
		this.recyclerView = (RecyclerView) bindings[2];
		// Slot 1 holds the view with id swipeLy, cast to the app's own SwipeRefreshLayout type.
		this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
		
		this.setRootTag(root);
		
		this.invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Written under the binding's monitor, the same lock executeBindings holds while it
			// reads and clears the flags, so the two never interleave.
			this.dirtyFlags = 0x1L;
		}
		this.requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0;
		}
	}
	
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		return variableSet;
	}
	
	@Override
	protected boolean onFieldChange(
			int localFieldId,
			Object object,
			int fieldId) {
		boolean dirty = false;
		
		switch (localFieldId) {
		}
		
		return dirty;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Snapshots and zeroes the flags; with nothing bound, the only effect is that
			// hasPendingBindings returns false.
			dirtyFlags = this.dirtyFlags;
			
			this.dirtyFlags = 0;
		}
	}
	
	@NonNull
	public static DcbAppointmentBinding inflate(@NonNull LayoutInflater inflater,
	                                            @Nullable ViewGroup root,
	                                            boolean attachToRoot) {
		return inflate(
				inflater,
				root,
				attachToRoot,
				DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static DcbAppointmentBinding inflate(@NonNull final LayoutInflater inflater,
	                                            @Nullable final ViewGroup root,
	                                            final boolean attachToRoot,
	                                            @Nullable final DataBindingComponent bindingComponent) {
		// DataBindingUtil picks the binding class from the layout id and attaches to root only
		// when attachToRoot is true.
		return (DcbAppointmentBinding) DataBindingUtil.inflate(
				inflater,
				R.layout.view_page_dcb_appointment,
				root,
				attachToRoot,
				bindingComponent);
	}
	
	@NonNull
	public static DcbAppointmentBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(
				inflater,
				DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static DcbAppointmentBinding inflate(@NonNull final LayoutInflater inflater,
	                                            @Nullable final DataBindingComponent bindingComponent) {
		return bind(
				inflater.inflate(
						R.layout.view_page_dcb_appointment, 
						null,
						false),
				bindingComponent);
	}
	
	@NonNull
	public static DcbAppointmentBinding bind(final @NonNull View root) {
		return bind(
				root, 
				DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static DcbAppointmentBinding bind(final @NonNull View root, @Nullable final DataBindingComponent bindingComponent) {
		// A root from another layout, or one whose tag a constructor has already cleared, fails
		// this comparison and throws.
		if (!"layout/view_page_dcb_appointment_0".equals(root.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
		}
		
		return new DcbAppointmentBinding(
				bindingComponent, 
				root);
	}
}
