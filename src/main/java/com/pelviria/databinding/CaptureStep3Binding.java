/*
 * Exposes the views of the upload-step layout as fields and binds no data to them. A binding comes
 * from one of three routes: DataBindingUtil inflating the layout, a direct inflate followed by
 * bind, or bind on an existing root. Every route runs the root-tag check before the constructor.
 * The constructor maps the views, attaches itself to the root and calls invalidateAll.
 * executeBindings then only clears the dirty flag, so no view content is ever set here.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import cn.melsanor.android.ui.view.progress.SpinnerProgressView;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaButton;
import com.pelviria.android.v2.view.textview.PelviriaTextView;

public class CaptureStep3Binding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	
	@Nullable
	private static final SparseIntArray viewIds = new SparseIntArray();
	
	static {
		// Keys are view ids and values are slots in the array that mapBindings returns. Slot 0 is
		// the root, so these four ids fill slots 1 to 4 and the constructor asks for 5 slots.
		viewIds.put(R.id.imageViewUpload, 1);
		viewIds.put(R.id.progressView, 2);
		viewIds.put(R.id.textViewUploadProgress, 3);
		viewIds.put(R.id.btnUpload, 4);
	}
	
	@NonNull
	public final PelviriaButton uploadButton;
	
	@NonNull
	public final ImageView uploadImage;
	
	@NonNull
	public final SpinnerProgressView progressView;
	
	@NonNull
	public final PelviriaTextView progressText;

	@NonNull
	public final ScrollView scrollView;
	
	/**
	 * Starts with every bit set, so the binding counts as pending until the constructor's
	 * invalidateAll narrows it to the single bit 0x1.
	 */
	private long dirtyFlags = -1L;
	
	public CaptureStep3Binding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
		super(bindingComponent, root, 0);
		
		final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIds);
		
		// Slots follow viewIds: slot 4 is the view with id btnUpload, slot 1 is imageViewUpload,
		// slot 2 is progressView, slot 3 is textViewUploadProgress and slot 0 is the root.
		this.uploadButton = (PelviriaButton) bindings[4];
		this.uploadImage = (ImageView) bindings[1];
		this.progressView = (SpinnerProgressView) bindings[2];
		this.scrollView = (ScrollView) bindings[0];
		// Only the root's tag is cleared here. bind has already compared that tag with the
		// expected layout tag, which is why the check must run before construction.
		this.scrollView.setTag(null);
		this.progressText = (PelviriaTextView) bindings[3];
		
		this.setRootTag(root);
		
		this.invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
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
			// Snapshots and clears the flags in one locked step. Since nothing is bound, the only
			// effect is that hasPendingBindings turns false.
			dirtyFlags = this.dirtyFlags;
			
			this.dirtyFlags = 0;
		}
	}
	
	@NonNull
	public static CaptureStep3Binding inflate(@NonNull LayoutInflater inflater,
	                                          @Nullable ViewGroup root,
	                                          boolean attachToRoot) {
		return inflate(
				inflater,
				root,
				attachToRoot,
				DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static CaptureStep3Binding inflate(@NonNull final LayoutInflater inflater,
	                                          @Nullable final ViewGroup root,
	                                          final boolean attachToRoot,
	                                          @Nullable final DataBindingComponent bindingComponent) {
		return (CaptureStep3Binding) DataBindingUtil.inflate(
				inflater,
				R.layout.view_page_capture_step_3,
				root,
				attachToRoot,
				bindingComponent);
	}
	
	@NonNull
	public static CaptureStep3Binding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(
				inflater,
				DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static CaptureStep3Binding inflate(@NonNull final LayoutInflater inflater,
	                                          @Nullable final DataBindingComponent bindingComponent) {
		// Inflates with no parent and without attaching, then goes through bind, which throws a
		// RuntimeException if the root lacks the expected layout tag.
		return bind(
				inflater.inflate(
						R.layout.view_page_capture_step_3, 
						null,
						false),
				bindingComponent);
	}
	
	@NonNull
	public static CaptureStep3Binding bind(final @NonNull View root) {
		return bind(
				root, 
				DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static CaptureStep3Binding bind(final @NonNull View root, @Nullable final DataBindingComponent bindingComponent) {
		if (!"layout/view_page_capture_step_3_0".equals(root.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
		}
		
		return new CaptureStep3Binding(
				bindingComponent, 
				root);
	}
}
