/*
 * Binds a tappable title row from a CardModel. The title text is card.key, and a divider is hidden
 * for position 0 and shown for every other position. setPosition (bit 0x1), setCard (bit 0x2) and
 * invalidateAll (0x4) mark mDirtyFlags and request a rebind. executeBindings then clears the bits
 * and updates the divider for 0x5, the title for 0x6 and the click listener for 0x4. A tap
 * anywhere on the root layout calls card.onClickValue when a card is set.
 */
package com.pelviria.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;
import com.pelviria.android.v3.model.user.CardModel;

/**
 * The single listener (id 1) on the root layout calls back into _internalCallbackOnClick.
 */
public class ProjectDetailProtocolBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the arrow view's resource id to slot 3, so mapBindings finds the arrow by id rather
     * than by tag; no binding ever writes to it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageViewArrow, 3);
    }
    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView titleView;
    @NonNull
    public final android.widget.ImageView arrowView;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.view.View dividerView;
    // variables
    @Nullable
    private Integer position;
    @Nullable
    private CardModel card;

    /**
     * Starts with all bits set until invalidateAll in the constructor narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ProjectDetailProtocolBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root RelativeLayout, 1 the title, 2 the divider and 3 the arrow,
        // which is filled through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleView = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1];
        this.titleView.setTag(null);
        // The arrow's tag is not cleared, unlike the others, since it was located by id rather
        // than by tag.
        this.arrowView = (android.widget.ImageView) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (android.view.View) bindings[2];
        this.dividerView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        // Runs after every field is assigned, so the first pass sets the title, the divider
        // visibility and the root listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which falls inside both the 0x5 and 0x6 masks, forcing every
                // group to refresh.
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
            // Id 3 goes to position and id 6 to card; any other id returns false. A wrong value
            // type throws ClassCastException at the cast.
            if (3 == variableId) {
                setPosition((Integer) variable);
            }
            else if (6 == variableId) {
                setCard((CardModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Bit 0x1 limits the next pass to the divider's visibility.
     */
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public Integer getPosition() {
        return position;
    }

    /**
     * Bit 0x2 limits the next pass to the title text.
     */
    public void setCard(@Nullable CardModel card) {
        this.card = card;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public CardModel getCard() {
        return card;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = getPosition();
        boolean positionJavaLangObjectNullInt0L = false;
        int viewVISIBLEViewGONE = 0;
        com.pelviria.android.v3.model.user.CardModel card = getCard();
        java.lang.String localizedCellTitle = null;
    
    
        // Examples: position 0 or null (which unboxes to 0) hides the divider with GONE; position
        // 2 shows it with VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
                // read position == 0
                positionJavaLangObjectNullInt0L = (android.databinding.ViewDataBinding.safeUnbox(position)) == (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(positionJavaLangObjectNullInt0L) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read position == 0 ? View.GONE : View.VISIBLE
                viewVISIBLEViewGONE = positionJavaLangObjectNullInt0L ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // A null card leaves the title null, which clears the text view.
        if ((dirtyFlags & 0x6L) != 0) {
                if (card != null) {
                    // read card.key
                    localizedCellTitle = card.key;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, localizedCellTitle);
        }
        // The listener is independent of the data, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.dividerView.setVisibility(viewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
                // card != null
                boolean cardJavaLangObjectNull = false;
                // card
                com.pelviria.android.v3.model.user.CardModel card = getCard();


                // sourceId is not checked because only listener id 1 exists. The card is read at
                // tap time, and a null card makes the tap a no-op.
                cardJavaLangObjectNull = (card) != (null);
                if (cardJavaLangObjectNull) {


                    card.onClickValue(callbackArg_0);
                }
    }
    @NonNull
    public static ProjectDetailProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProjectDetailProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding, attaching the view to root
        // only when attachToRoot is true.
        return (ProjectDetailProtocolBinding)android.databinding.DataBindingUtil
            .<ProjectDetailProtocolBinding>inflate(inflater, com.pelviria.R.layout.view_page_dcb_project_detail_protocol, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ProjectDetailProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProjectDetailProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated unattached, then sent through bind so the tag check below applies.
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_dcb_project_detail_protocol, null, false), bindingComponent);
    }
    @NonNull
    public static ProjectDetailProtocolBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProjectDetailProtocolBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker string is accepted; any other tag,
        // including null, throws RuntimeException.
        if (!"layout/view_page_dcb_project_detail_protocol_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProjectDetailProtocolBinding(bindingComponent, view);
    }
}
