/*
 * Wraps the home_item_invest_about view tree and sends clicks on aboutText to the
 * AboutPelviriaView stored as the binding variable. Setting that variable through setVariable or
 * setAboutView raises a dirty bit and requests a rebind. executeBindings then points the single
 * reusable AboutClickListener at the current view and installs it. The setter and executeBindings
 * share the dirty flags under a lock on this binding, so a set made during a pass is kept for the
 * next one.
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
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.licai.home.findmore.AboutPelviriaView;

/**
 * Binds home_item_invest_about and routes clicks on the about text to the bound AboutPelviriaView.
 */
public class HomeItemInvestAboutBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Slots for views reached by id. Slot 0 is the root, and slot 1, aboutText, is missing from
     * this map; mapBindings finds it by its tag, which the constructor clears afterwards.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.pelviriaTextView8, 2);
        viewsWithIds.put(R.id.gridViewTop, 3);
        viewsWithIds.put(R.id.tvYear, 4);
        viewsWithIds.put(R.id.tvDay100, 5);
        viewsWithIds.put(R.id.tvDay10, 6);
        viewsWithIds.put(R.id.tvDay1, 7);
        viewsWithIds.put(R.id.ts_transaction_dynamics, 8);
        viewsWithIds.put(R.id.gridViewMid, 9);
        viewsWithIds.put(R.id.gridViewBeiAn, 10);
    }
    // views
    @NonNull
    public final RecyclerView aboutRecyclerView;
    @NonNull
    public final RecyclerView midRecyclerView;
    @NonNull
    public final RecyclerView topRecyclerView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final PelviriaTextView aboutText;
    @NonNull
    public final TextSwitcher transactionSwitcher;
    @NonNull
    public final TextView day1Text;
    @NonNull
    public final TextView day10Text;
    @NonNull
    public final TextView day100Text;
    @NonNull
    public final TextView yearText;
    @NonNull
    public final PelviriaTextView summaryText;
    // variables
    @Nullable
    private AboutPelviriaView aboutView;
    // listeners
    private AboutClickListener clickListener;

    /**
     * -1 sets every bit, so the binding reads as pending until the first executeBindings clears
     * the flags.
     */
    private long dirtyFlags = -1L;

    public HomeItemInvestAboutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills an 11-slot array: 0 is the root, 1 is aboutText, and 2 to 10 come from
        // viewsWithIds. For example, R.id.gridViewBeiAn lands in slot 10 as aboutRecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds);
        this.aboutRecyclerView = (RecyclerView) bindings[10];
        this.midRecyclerView = (RecyclerView) bindings[9];
        this.topRecyclerView = (RecyclerView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.aboutText = (PelviriaTextView) bindings[1];
        // Drops the tag that let mapBindings find this view, now that the reference is held.
        this.aboutText.setTag(null);
        this.transactionSwitcher = (TextSwitcher) bindings[8];
        this.day1Text = (TextView) bindings[7];
        this.day10Text = (TextView) bindings[6];
        this.day100Text = (TextView) bindings[5];
        this.yearText = (TextView) bindings[4];
        this.summaryText = (PelviriaTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. It lies inside the 0x3 mask that
                // executeBindings tests, so the click handler is set on the first pass.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted, and its value is cast to AboutPelviriaView, so a value
        // of another type throws ClassCastException. Any other id returns false and stores
        // nothing.
        if (6 == variableId) {
            setAboutView((AboutPelviriaView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAboutView(@Nullable AboutPelviriaView aboutView) {
        this.aboutView = aboutView;
        synchronized(this) {
            // Bit 0x1 marks aboutView as changed. For example, flags of 0x0 become 0x1, which
            // matches the 0x3 mask in executeBindings.
            dirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that variable 6 changed, before the rebind is
        // requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public AboutPelviriaView getAboutView() {
        return aboutView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AboutClickListener aboutViewPelviriaViewShowDetailAndroidViewViewOnClickListener = null;
        // Reads the field once, so the whole pass uses one value even if setAboutView runs
        // meanwhile.
        com.pelviria.android.v3.fragment.licai.home.findmore.AboutPelviriaView aboutView = this.aboutView;

        if ((dirtyFlags & 0x3L) != 0) {



                // When aboutView is null the local listener stays null, so the setOnClickListener
                // call below removes any earlier click handler.
                if (aboutView != null) {
                    if (clickListener == null) {
                        clickListener = new AboutClickListener();
                    }
                    aboutViewPelviriaViewShowDetailAndroidViewViewOnClickListener = clickListener.bindAbout(aboutView);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for either bit. After setAboutView(v) the flags are 0x1, and 0x1 & 0x3 is
            // non-zero, so aboutText gets the listener bound to v.
            this.aboutText.setOnClickListener(aboutViewPelviriaViewShowDetailAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class AboutClickListener implements android.view.View.OnClickListener{
        private AboutPelviriaView aboutView;
        public AboutClickListener bindAbout(AboutPelviriaView value) {
            this.aboutView = value;
            // Returns null for a null value, so the caller clears the click handler instead of
            // installing this listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The listener is installed only after bindAbout received a non-null view, so
            // aboutView is set by the time a click arrives.
            this.aboutView.onLearnMoreClick(arg0);
        }
    }
    @NonNull
    public static HomeItemInvestAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeItemInvestAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HomeItemInvestAboutBinding)DataBindingUtil.<HomeItemInvestAboutBinding>inflate(inflater, R.layout.home_item_invest_about, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeItemInvestAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeItemInvestAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the view stays detached; bind then
        // checks its tag.
        return bind(inflater.inflate(R.layout.home_item_invest_about, null, false), bindingComponent);
    }
    @NonNull
    public static HomeItemInvestAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeItemInvestAboutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag, or a view from another layout, fails this test and throws with the tag
        // found.
        if (!"layout/home_item_invest_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeItemInvestAboutBinding(bindingComponent, view);
    }
}
