/*
 * Binds the fingerprint dialog layout to a FingerPrintDialog supplied as variable 6. Left-icon
 * clicks go to its onCancelClick, right-icon clicks go to onConfirmClick, and the message view
 * shows its tipText. Three dirty bits drive executeBindings: 0x1 when the observed tipText
 * changes, 0x2 when a dialog is set and 0x4 for a full rebind. Listeners are refreshed only for
 * 0x2 or 0x4, while the message is reread for any bit. Each pass re-registers tipText, so the
 * observation follows the current dialog.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.dialog.FingerPrintDialog;

public class FingerprintLockerBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	
	@Nullable
	private static final SparseIntArray viewIds = new SparseIntArray();
	
	static {
		// Only the title view is found by id, into slot 4; the other views are found through their
		// layout tags.
		viewIds.put(R.id.textView3, 4);
	}
	
	@NonNull
	public final ImageView leftIcon;
	
	@NonNull
	public final ImageView rightIcon;

	@NonNull
	private final ConstraintLayout rootLayout;
	
	@NonNull
	public final TextView messageView;
	
	@NonNull
	public final TextView titleView;
	
	@Nullable
	private FingerPrintDialog dialog;

	private FirstClickListener firstListener;
	
	private SecondClickListener secondListener;
	
	private long dirtyFlags = -1L;
	
	public FingerprintLockerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
		// One local field slot, which updateRegistration fills with the dialog's tipText.
		super(bindingComponent, root, 1);
		
		final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIds);
		
		this.leftIcon = (ImageView) bindings[1];
		this.leftIcon.setTag(null);
		this.rightIcon = (ImageView) bindings[2];
		this.rightIcon.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		// Found by id through viewIds, so its tag is left as it is.
		this.titleView = (TextView) bindings[4];
		this.messageView = (TextView) bindings[3];
		this.messageView.setTag(null);
		
		this.setRootTag(root);
		
		this.invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x4 is the full-rebind bit; 0x2 comes from setDialog and 0x1 from
			// onMessageChanged.
			this.dirtyFlags = 0x4L;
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
		if (6 == variableId) {
			setDialog((FingerPrintDialog) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
	
	public void setDialog(@Nullable final FingerPrintDialog dialog) {
		this.dialog = dialog;
		
		synchronized (this) {
			// ORs the bit in so that pending bits from a tipText change or a full rebind survive.
			this.dirtyFlags |= 0x2L;
		}
		this.notifyPropertyChanged(6);
		
		super.requestRebind();
	}
	
	@Nullable
	public FingerPrintDialog getDialog() {
		return dialog;
	}
	
	@Override
	protected boolean onFieldChange(
			int localFieldId,
			Object object,
			int fieldId) {
		boolean dirty = false;
		
		switch (localFieldId) {
			case 0:
				// Local field 0 is the tipText field registered in executeBindings, so its change
				// notices arrive here.
				dirty = onMessageChanged((ObservableField<Spanned>) object, fieldId);
				break;
		}
		
		return dirty;
	}

	private boolean onMessageChanged(ObservableField<Spanned> field, int fieldId) {
		boolean changed;
		
		switch (fieldId) {
			// Only fieldId 0 sets bit 0x1; any other field id counts as no change.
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
		
		final FingerPrintDialog dialog = this.dialog;
		
		final FirstClickListener firstListener;
		final SecondClickListener secondListener;
		
		final Spanned message;
		
		// Mask 0x7 matches any bit, so the message is reread on every pass that has flags set.
		if ((dirtyFlags & 0x7L) != 0) {
			// Example: after only a tipText change the flags are 0x1, and 0x1 & 0x6 is zero. The
			// listeners stay null here, but the later 0x6 check also fails, so the views keep the
			// listeners they already had.
			if ((dirtyFlags & 0x6L) != 0 && dialog != null) {
				if (this.firstListener == null) {
					this.firstListener = firstListener = new FirstClickListener();
				} else {
					firstListener = this.firstListener;
				}
				firstListener.setDialog(dialog);
				
				if (this.secondListener == null) {
					this.secondListener = secondListener = new SecondClickListener();
				} else {
					secondListener = this.secondListener;
				}
				secondListener.setDialog(dialog);
			} else {
				firstListener = null;
				secondListener = null;
			}
			
			final ObservableField<Spanned> messageField;
			if (dialog != null) {
				messageField = dialog.tipText;
			} else {
				messageField = null;
			}
			// Passing null when there is no dialog drops the previous registration, so an old
			// dialog's tipText no longer marks this binding dirty.
			this.updateRegistration(0, messageField);
			
			if (messageField != null) {
				message = messageField.get();
			} else {
				message = null;
			}
		} else {
			firstListener = null;
			secondListener = null;
			
			// With no bits set, both later checks fail, so these nulls are never applied to the
			// views.
			message = null;
		}
		
		if ((dirtyFlags & 0x6L) != 0) {
			this.leftIcon.setOnClickListener(firstListener);
			this.rightIcon.setOnClickListener(secondListener);
		}
		
		if ((dirtyFlags & 0x7L) != 0) {
			// A null message, from a missing dialog or a field holding null, goes straight to the
			// adapter.
			TextViewBindingAdapter.setText(this.messageView, message);
		}
	}
	
	@NonNull
	public static FingerprintLockerBinding inflate(@NonNull LayoutInflater inflater,
	                                               @Nullable ViewGroup root,
	                                               boolean attachToRoot) {
		return inflate(
				inflater,
				root,
				attachToRoot,
				DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static FingerprintLockerBinding inflate(@NonNull final LayoutInflater inflater,
	                                               @Nullable final ViewGroup root,
	                                               final boolean attachToRoot,
	                                               @Nullable final DataBindingComponent bindingComponent) {
		return (FingerprintLockerBinding) DataBindingUtil.inflate(
				inflater,
				R.layout.fingerprint_locker,
				root,
				attachToRoot,
				bindingComponent);
	}
	
	@NonNull
	public static FingerprintLockerBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(
				inflater,
				DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static FingerprintLockerBinding inflate(@NonNull final LayoutInflater inflater,
	                                               @Nullable final DataBindingComponent bindingComponent) {
		return bind(
				inflater.inflate(
						R.layout.fingerprint_locker, 
						null,
						false),
				bindingComponent);
	}
	
	@NonNull
	public static FingerprintLockerBinding bind(final @NonNull View root) {
		return bind(
				root, 
				DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static FingerprintLockerBinding bind(final @NonNull View root, @Nullable final DataBindingComponent bindingComponent) {
		if (!"layout/fingerprint_locker_0".equals(root.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
		}
		
		return new FingerprintLockerBinding(
				bindingComponent, 
				root);
	}
	
	public static class FirstClickListener implements View.OnClickListener {
		private FingerPrintDialog dialog;
		
		public FirstClickListener setDialog(FingerPrintDialog dialog) {
			this.dialog = dialog;
			// Returns null for a null dialog and this listener otherwise; executeBindings ignores
			// the result.
			return this.dialog == null ? null : this;
		}
		
		@Override
		public void onClick(View v) {
			this.dialog.onCancelClick(v);
		}
	}
	
	public static class SecondClickListener implements View.OnClickListener {
		private FingerPrintDialog dialog;
		
		public SecondClickListener setDialog(FingerPrintDialog dialog) {
			this.dialog = dialog;
			// Follows the same contract as FirstClickListener.setDialog.
			return this.dialog == null ? null : this;
		}
		
		@Override
		public void onClick(View v) {
			this.dialog.onConfirmClick(v);
		}
	}
}
