/*
 * Binds the notice item layout to a NoticeView. Setting the NoticeView marks bit 0x2, and
 * executeBindings then reads its name observable into textViewNotice and attaches two click
 * listeners that forward to the NoticeView. A change to that observable arrives through
 * onFieldChange as slot 0 and sets bit 0x1, so only the text is recomputed. The dirty bits are
 * read and written under a lock on the binding.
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
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.licai.home.findmore.NoticeView;

public class HomeItemNoticeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is the only view found by id. Slots 0 to 2 hold the root and the two text views
        // with bindings, which gives 4 entries.
        sViewsWithIds.put(R.id.textView14, 3);
    }
    // views
    @NonNull
    public final TextView textViewTitle;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final PelviriaTextView textViewNotice;
    @NonNull
    public final PelviriaTextView textViewAction;
    // variables
    @Nullable
    private NoticeView noticeView;
    // listeners
    private UserNoticeClickListener userNoticeClickListener;
    private ReadMoreClickListener readMoreClickListener;

    public HomeItemNoticeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 observable slot, matching the single case in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The field textViewTitle holds the view whose id is textView14, not a bound title.
        this.textViewTitle = (TextView) bindings[3];
        this.textViewNotice = (PelviriaTextView) bindings[1];
        this.textViewNotice.setTag(null);
        this.textViewAction = (PelviriaTextView) bindings[2];
        this.textViewAction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is invalidate all, and both masks used below, 0x6 and 0x7, include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // binding variable id of the notice view
            case 6 :
                setNoticeView((NoticeView) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setNoticeView(@Nullable NoticeView noticeView) {
        this.noticeView = noticeView;
        synchronized(this) {
            // 0x2 reruns both kinds of block, since 0x2 & 0x6 and 0x2 & 0x7 are both nonzero.
            mDirtyFlags |= 0x2L;
        }
        // Notifies callbacks observing this binding that variable 6 changed; the rebind itself is
        // only scheduled on the next line.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public NoticeView getNoticeView() {
        return noticeView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is noticeView.name as registered in executeBindings; other slots report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        // fieldId 0 means the value changed. Bit 0x1 reaches only the 0x7 blocks, because 0x1 &
        // 0x6 is 0, so the listeners are left alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change arriving mid-pass sets new bits for the next
            // pass.
            mDirtyFlags = 0;
        }
            String noticeViewTitle = null;
            View.OnClickListener noticeViewOnReadMoreClickListener = null;
            ObservableField<String> noticeViewTitleField = null;
            View.OnClickListener noticeViewOnUserNoticeClickListener = null;
            NoticeView noticeView = this.noticeView;

        // Listener objects are created once and then rebound. With a null NoticeView both locals
        // stay null and the click handlers are cleared below.
        if ((dirtyFlags & 0x6L) != 0) {

                if (noticeView != null) {
                    // read noticeView::onUserNoticeClick(android.view.View)
                    noticeViewOnUserNoticeClickListener = (((userNoticeClickListener == null) ? (userNoticeClickListener = new UserNoticeClickListener()) : userNoticeClickListener).setNoticeView(noticeView));
                    // read noticeView::onReadMoreClick(android.view.View)
                    noticeViewOnReadMoreClickListener = (((readMoreClickListener == null) ? (readMoreClickListener = new ReadMoreClickListener()) : readMoreClickListener).setNoticeView(noticeView));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                if (noticeView != null) {
                    // read noticeView.name
                    noticeViewTitleField = noticeView.name;
                }
                // Registers on name as slot 0, or drops the registration when it is null.
                updateRegistration(0, noticeViewTitleField);


                if (noticeViewTitleField != null) {
                    // read noticeView.name.get()
                    noticeViewTitle = noticeViewTitleField.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // textViewNotice both shows the name and forwards clicks to onUserNoticeClick, while
            // textViewAction forwards clicks to onReadMoreClick.
            this.textViewNotice.setOnClickListener(noticeViewOnUserNoticeClickListener);
            this.textViewAction.setOnClickListener(noticeViewOnReadMoreClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null NoticeView or a null name passes null text to the view.
            TextViewBindingAdapter.setText(this.textViewNotice, noticeViewTitle);
        }
    }
    // Listener Stub Implementations
    public static class UserNoticeClickListener implements View.OnClickListener{
        private NoticeView value;
        public UserNoticeClickListener setNoticeView(NoticeView value) {
            this.value = value;
            // Null in, null out, so a missing NoticeView detaches the listener instead of keeping
            // the old one.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) { 
            // When attached through executeBindings, value was set by setNoticeView to a non-null
            // NoticeView.
            this.value.onUserNoticeClick(view); 
        }
    }
    public static class ReadMoreClickListener implements View.OnClickListener{
        private NoticeView value;
        public ReadMoreClickListener setNoticeView(NoticeView value) {
            this.value = value;
            // Same null rule as UserNoticeClickListener; a null NoticeView yields no listener for
            // textViewAction.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) { 
            this.value.onReadMoreClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noticeView.name
        flag 1 (0x2L): noticeView
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    @NonNull
    public static HomeItemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup roots, boolean attachToRoots) {
        return inflate(inflater, roots, attachToRoots, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeItemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup roots, boolean attachToRoots, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and binds it, attaching to roots only when
        // attachToRoots is true.
        return DataBindingUtil.<HomeItemNoticeBinding>inflate(inflater, R.layout.home_item_notice, roots, attachToRoots, bindingComponent);
    }
    @NonNull
    public static HomeItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeItemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent; bind then checks the layout tag.
        return bind(inflater.inflate(R.layout.home_item_notice, null, false), bindingComponent);
    }
    @NonNull
    public static HomeItemNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeItemNoticeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view from another layout, or one with no tag, fails here and the actual tag appears
        // in the message.
        if (!"layout/home_item_notice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeItemNoticeBinding(bindingComponent, view);
    }
}
