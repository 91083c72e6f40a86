/*
 * Abstract base for dialog-like views that a PelviriaFragment hosts as prompt views. Construction
 * inflates the subclass layout and wires the shared button ids to this view's onClick. It then
 * calls bindViews, all before the subclass constructor body runs. showDialog runs onBeforeShow and
 * adds the view under a tag; dismiss removes it by the tag stored on the view.
 */
package com.pelviria.android.v3.fragment.dialog.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.PelviriaFragment;

public abstract class BaseDialogView extends FrameLayout implements View.OnClickListener {

    protected View leftButton;
    protected View rightButton;
    protected View rootView;
    protected View cancelView;

    protected PelviriaFragment fragment;

    /**
     * The context constructor runs first, so fragment is still null during inflation, initViews
     * and bindViews.
     */
    public BaseDialogView(PelviriaFragment fragment) {
        this(fragment.getContext());
        this.fragment = fragment;
    }

    public BaseDialogView(Context context) {
        super(context);
        // getLayoutId is called from inside the constructor, so overrides must return a constant
        // and not depend on subclass fields.
        inflate(getContext(),getLayoutId(),this);
        initViews();
        bindViews();
    }

    protected abstract void bindViews();
    protected abstract void onLeftClick();
    protected abstract void onRightClick();

    protected abstract boolean isCancelable();
    protected abstract int getLayoutId();


    protected void initViews(){
        leftButton = findViewById(R.id.btnLeft);
        rightButton = findViewById(R.id.btnRight);
        cancelView = findViewById(R.id.cancel);
        rootView = findViewById(R.id.root);
        // Not every layout contains all of these views.
        try{
            // A missing id leaves the field null, and the resulting exception is swallowed so the
            // remaining views still get wired.
            rootView.setOnClickListener(this);
        }catch (Exception ignored){
        }
        try{
            leftButton.setOnClickListener(this);
        }catch (Exception ignored){
        }
        try{
            rightButton.setOnClickListener(this);
        }catch (Exception ignored){
        }
        try{
            cancelView.setOnClickListener(this);
        }catch (Exception ignored){
        }
    }

    protected void onBeforeShow(){}

    @Override
    public void onClick(View v) {
        // Routes by view id; an id not listed here falls to default and is ignored.
        switch (v.getId()){
            case R.id.btnLeft:
                onLeftClick();
                break;
            case R.id.btnRight:
                onRightClick();
                break;
            case R.id.cancel:
                onCancelClick();
                break;
            case R.id.root:
                onRootClick();
                break;
            default:
                break;
        }
    }

    protected void dismiss() {
        // Removes by the tag currently set on this view, which is not the tag argument of
        // showDialog; fragment is null when the context-only constructor was used.
        fragment.removePromptViewsByKey(getTag());
    }


    protected void onCancelClick(){
        dismiss();
    }


    /**
     * Empty by default, so taps on the root do nothing unless a subclass overrides this.
     */
    protected void onRootClick(){
    }


    public void showDialog(String tag){
        // Skips silently when the view was built without a fragment or the fragment is detached;
        // onBeforeShow runs before the view is added.
        if (fragment != null && !fragment.isDetached()){
            onBeforeShow();
            fragment.addPromptView(this, tag);
        }
    }

}
