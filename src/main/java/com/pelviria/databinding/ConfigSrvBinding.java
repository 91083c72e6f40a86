/*
 * Binds the server-config layout and routes clicks on its views to a ConfigSrvFragment supplied as
 * variable 6. setFragment marks bit 0x1 and invalidateAll marks bit 0x2. Either bit makes
 * executeBindings give the header text one listener and the six items another. Both listeners are
 * created once, kept in fields and on later passes only repointed at the current fragment. With no
 * fragment, all seven views get a null click listener.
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
import android.widget.ScrollView;

import com.pelviria.R;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.dev.ConfigSrvFragment;

public class ConfigSrvBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	
	@Nullable
	private static final SparseIntArray viewIds = null;
	
	@NonNull
	public final TextArrowComposite itemAccount;
	
	@NonNull
	public final TextArrowComposite itemServer;
	
	@NonNull
	public final TextArrowComposite itemPort;
	
	@NonNull
	public final TextArrowComposite itemProxy;

	@NonNull
	public final TextArrowComposite itemTimeout;
	
	@NonNull
	public final TextArrowComposite itemRetry;
	
	@NonNull
	public final PelviriaTextView headerText;
	
	@NonNull
	public final ScrollView scrollView;

	/**
	 * Created on the first pass that has a fragment and reused afterwards; only its fragment
	 * reference changes.
	 */
	private FirstClickListener firstListener;

	private SecondClickListener secondListener;
	
	@Nullable
	private ConfigSrvFragment fragment;
	
	private long dirtyFlags = -1L;
	
	public ConfigSrvBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
		super(bindingComponent, root, 0);
		
		final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewIds);
		
		// Each view's binding tag is cleared once it has been mapped, which leaves the tag free
		// for other use.
		this.headerText = (PelviriaTextView) bindings[1];
		this.headerText.setTag(null);
		this.itemAccount = (TextArrowComposite) bindings[2];
		this.itemAccount.setTag(null);
		this.itemServer = (TextArrowComposite) bindings[3];
		this.itemServer.setTag(null);
		this.itemPort = (TextArrowComposite) bindings[4];
		this.itemPort.setTag(null);
		this.itemProxy = (TextArrowComposite) bindings[5];
		this.itemProxy.setTag(null);
		// Slot numbers don't follow field order: itemTimeout takes slot 7 and itemRetry takes slot
		// 6.
		this.itemTimeout = (TextArrowComposite) bindings[7];
		this.itemTimeout.setTag(null);
		this.itemRetry = (TextArrowComposite) bindings[6];
		this.itemRetry.setTag(null);
		this.scrollView = (ScrollView) bindings[0];
		this.scrollView.setTag(null);
		
		this.setRootTag(root);
		
		this.invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x2 means rebind everything; bit 0x1 is set only by setFragment.
			this.dirtyFlags = 0x2L;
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
		// Variable id 6 is the only one accepted; any other id returns false and leaves the
		// binding unchanged.
		if (6 == variableId) {
			setFragment((ConfigSrvFragment) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
	
	public void setFragment(@Nullable ConfigSrvFragment fragment) {
		this.fragment = fragment;
		
		synchronized (this) {
			// ORs the bit in rather than assigning it, so a pending full rebind (0x2) set earlier
			// is kept.
			this.dirtyFlags |= 0x1L;
		}
		this.notifyPropertyChanged(6);
		
		super.requestRebind();
	}
	
	@Nullable
	public ConfigSrvFragment getFragment() {
		return fragment;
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
			dirtyFlags = this.dirtyFlags;
			
			this.dirtyFlags = 0;
		}
		
		final ConfigSrvFragment fragment = this.fragment;
		
		final FirstClickListener firstClickListener;
		final SecondClickListener secondClickListener;
		
		// Mask 0x3 covers both bits, so a fragment change alone (0x1) or a full rebind (0x2)
		// refreshes the listeners. For example, setFragment(null) leaves flags at 0x1, the null
		// check fails, and the else branch sets both listeners to null.
		if ((dirtyFlags & 0x3L) != 0 && fragment != null) {
			if (this.firstListener == null) {
				this.firstListener = firstClickListener = new FirstClickListener();
			} else {
				firstClickListener = this.firstListener;
			}
			firstClickListener.setFragment(fragment);

			if (this.secondListener == null) {
				this.secondListener = secondClickListener = new SecondClickListener();
			} else {
				secondClickListener = this.secondListener;
			}
			secondClickListener.setFragment(fragment);
		} else {
			firstClickListener = null;
			secondClickListener = null;
		}
		
		// Uses the same bits as the check above, so null listeners from the else branch are
		// applied too and remove earlier click handling.
		if ((dirtyFlags & 0x3L) != 0) {
			this.headerText.setOnClickListener(firstClickListener);

			this.itemAccount.setOnClickListener(secondClickListener);
			this.itemServer.setOnClickListener(secondClickListener);
			this.itemPort.setOnClickListener(secondClickListener);
			this.itemProxy.setOnClickListener(secondClickListener);
			this.itemTimeout.setOnClickListener(secondClickListener);
			this.itemRetry.setOnClickListener(secondClickListener);
		}
	}
	
	@NonNull
	public static ConfigSrvBinding inflate(@NonNull LayoutInflater inflater,
	                                       @Nullable ViewGroup root,
	                                       boolean attachToRoot) {
		return inflate(
				inflater,
				root,
				attachToRoot,
				DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static ConfigSrvBinding inflate(@NonNull final LayoutInflater inflater,
	                                       @Nullable final ViewGroup root,
	                                       final boolean attachToRoot,
	                                       @Nullable final DataBindingComponent bindingComponent) {
		return (ConfigSrvBinding) DataBindingUtil.inflate(
				inflater,
				R.layout.view_page_config_srv,
				root,
				attachToRoot,
				bindingComponent);
	}
	
	@NonNull
	public static ConfigSrvBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(
				inflater,
				DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static ConfigSrvBinding inflate(@NonNull final LayoutInflater inflater,
	                                       @Nullable final DataBindingComponent bindingComponent) {
		return bind(
				inflater.inflate(
						R.layout.view_page_config_srv, 
						null,
						false),
				bindingComponent);
	}
	
	@NonNull
	public static ConfigSrvBinding bind(final @NonNull View root) {
		return bind(
				root, 
				DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static ConfigSrvBinding bind(final @NonNull View root, @Nullable final DataBindingComponent bindingComponent) {
		if (!"layout/view_page_config_srv_0".equals(root.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
		}
		
		return new ConfigSrvBinding(
				bindingComponent, 
				root);
	}

	public static class SecondClickListener implements View.OnClickListener {
		private ConfigSrvFragment fragment;

		/**
		 * Returns null for a null fragment and this listener otherwise; executeBindings ignores
		 * the result.
		 */
		public SecondClickListener setFragment(ConfigSrvFragment fragment) {
			this.fragment = fragment;
			return this.fragment == null ? null : this;
		}

		@Override
		public void onClick(View v) {
			// All six item views share this one listener, and each click forwards the clicked view
			// to selectServer.
			this.fragment.selectServer(v);
		}
	}

	public static class FirstClickListener implements View.OnClickListener {
		private ConfigSrvFragment fragment;
		
		public FirstClickListener setFragment(ConfigSrvFragment fragment) {
			this.fragment = fragment;
			return this.fragment == null ? null : this;
		}
		
		@Override
		public void onClick(View v) {
			// Clicks on the header text go to showServerInput together with the clicked view.
			this.fragment.showServerInput(v);
		}
	}
}
