/*
 * A dialog fragment that builds its own plain layout in code. The Builder packs the title,
 * description, button text and single-button flag into the arguments bundle, sets cancelability
 * and hands over the listener. onCreateView reads these back and stacks, from top to bottom, a
 * close button, the two texts and one or two action buttons. Every button first dismisses the
 * dialog and then reports its click to the listener, if one is set.
 */
package com.pelviria.android.control.huaxiamanage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The depository account prompt: title, description, a close control and one action button, or a
 * cancel (left) and an action (right) button. Built by its Builder.
 */
public class OpenAccountDialog extends DialogFragment {

    private static final String TITLE_KEY = "title";
    private static final String DESC_KEY = "desc";
    private static final String BUTTON_KEY = "button";
    private static final String SINGLE_KEY = "single";

    private ClickListener clickListener;

    public interface ClickListener {
        void onLeftClick();

        void onRightClick();

        void onCloseClick();
    }

    /** True while the dialog is on screen. */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A dialog created without the Builder has no arguments; the empty bundle then gives null
        // texts and a false single flag, which produces the two-button layout.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // The close control is added first, so it sits above the title in the vertical stack.
        addButton(root, "×", new Runnable() {
            @Override
            public void run() {
                if (clickListener != null) {
                    clickListener.onCloseClick();
                }
            }
        });
        TextView title = new TextView(getContext());
        title.setText(args.getString(TITLE_KEY));
        root.addView(title);
        TextView desc = new TextView(getContext());
        desc.setText(args.getString(DESC_KEY));
        root.addView(desc);
        // Without the single flag, a cancel button that reports onLeftClick is added before the
        // action button, which always reports onRightClick.
        if (!args.getBoolean(SINGLE_KEY)) {
            addButton(root, "取消", new Runnable() {
                @Override
                public void run() {
                    if (clickListener != null) {
                        clickListener.onLeftClick();
                    }
                }
            });
        }
        addButton(root, args.getString(BUTTON_KEY), new Runnable() {
            @Override
            public void run() {
                if (clickListener != null) {
                    clickListener.onRightClick();
                }
            }
        });
        return root;
    }

    private void addButton(LinearLayout root, String text, final Runnable action) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismissal happens before the action runs, and its state-loss variant does
                // not throw when the host has already saved its state.
                dismissAllowingStateLoss();
                action.run();
            }
        });
        root.addView(button);
    }

    public static class Builder {
        private String title;
        private String description;
        private String buttonText;
        /**
         * By default the dialog can be cancelled, for example with back, and such a cancel calls
         * no listener method.
         */
        private boolean cancelable = true;
        private boolean singleButton;
        private ClickListener clickListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setSingleButton(boolean singleButton) {
            this.singleButton = singleButton;
            return this;
        }

        public Builder setClickListener(ClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public OpenAccountDialog build() {
            OpenAccountDialog dialog = new OpenAccountDialog();
            Bundle args = new Bundle();
            args.putString(TITLE_KEY, title);
            args.putString(DESC_KEY, description);
            args.putString(BUTTON_KEY, buttonText);
            args.putBoolean(SINGLE_KEY, singleButton);
            dialog.setArguments(args);
            dialog.setCancelable(cancelable);
            // The listener is kept only in this instance and not in the arguments, so a dialog
            // that the system recreates from its arguments has no listener, and its buttons just
            // dismiss it.
            dialog.clickListener = clickListener;
            return dialog;
        }

        /** Builds a new dialog and shows it, replacing any dialog with the same tag. */
        public void show(FragmentManager manager, String tag) {
            // A null manager is ignored and nothing is shown.
            if (manager == null) {
                return;
            }
            // An earlier fragment with the same tag is removed in its own transaction before the
            // new one is added; both commits allow state loss, so neither throws after the host
            // has saved its state.
            if (manager.findFragmentByTag(tag) != null) {
                manager.beginTransaction().remove(manager.findFragmentByTag(tag)).commitAllowingStateLoss();
            }
            manager.beginTransaction().add(build(), tag).commitAllowingStateLoss();
        }
    }
}
