/*
 * Static helpers that show short alerts and find a view's content container; they keep no state of
 * their own. showSimpleAlert builds a one-button common dialog through its builder and shows it
 * through the given FragmentManager under the tag. The showTip methods and showHomeDialog wrap a
 * message or a string resource in an AlertInfoDialogView that is tied to a PelviriaFragment.
 * findContentContainer climbs from any view through its parents to choose a host ViewGroup.
 */
package com.pelviria.android.v3.fragment.dialog;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;

import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.view.AlertInfoDialogView;

public class DialogUtils {


    public static void showSimpleAlert(String message, FragmentManager fragmentManager, String tag) {
        // The title is the hint string resource and the description is the caller's message. Only
        // the second button text comes from a resource string.
        PelviriaCommonDialog.PelviriaCommonBuilder builder = new PelviriaCommonDialog.PelviriaCommonBuilder()
                .setTitle(BaseFragment.getResString(R.string.hint))
                .setButtonTexts("", BaseFragment.getResString(R.string.str_I_know))
                .setDesc(message);
        PelviriaCommonDialog dialog = builder.build();
        dialog.show(fragmentManager, tag);
    }

    public static void showHomeDialog(String message, FragmentManager fragmentManager, String tag) {
        // The message is shown only when the current activity is PelviriaHomeActivity and its current
        // fragment is a PelviriaFragment. Otherwise it is dropped without notice.
        if (CoreUtils.getCurrentActivity() instanceof PelviriaHomeActivity) {
            if (CoreUtils.getCurrentActivity().getCurrentFragment() != null &&
                    CoreUtils.getCurrentActivity().getCurrentFragment() instanceof PelviriaFragment) {
                // The current fragment is cast only after the instanceof check above.
                // CoreUtils.getCurrentActivity() is called again on each line rather than read
                // once.
                AlertInfoDialogView alertInfoDialogView = new AlertInfoDialogView((PelviriaFragment) CoreUtils.getCurrentActivity().getCurrentFragment(),
                        message);
                alertInfoDialogView.showDialog(tag);
            }
        }
    }

    /**
     * Unlike showHomeDialog, both showTip variants use the fragment passed in rather than the
     * current activity's fragment, and they show the dialog without any check.
     */
    public static void showTipById(PelviriaFragment fragment, int res, String tag) {
        AlertInfoDialogView alertInfoDialogView = new AlertInfoDialogView(fragment, res);
        alertInfoDialogView.showDialog(tag);
    }

    public static void showTip(PelviriaFragment fragment, String message, String tag) {
        AlertInfoDialogView alertInfoDialogView = new AlertInfoDialogView(fragment, message);
        alertInfoDialogView.showDialog(tag);
    }

    /**
     * Returns the first CoordinatorLayout or android.R.id.content FrameLayout met on the way up.
     * Any other FrameLayout is remembered, and an outer one overwrites an inner one. If neither
     * stop is found, the outermost such FrameLayout is returned, or null if there was none.
     * Example: button in FrameLayout A, in a LinearLayout, in FrameLayout B at the root. A is
     * recorded, then B replaces it, and B is returned. A null argument returns null straight away.
     */
    public static ViewGroup findContentContainer(View anyChild) {
        ViewGroup result = null;
        View contentContainer = anyChild;

        while (true) {
            if (contentContainer instanceof CoordinatorLayout)
                return (ViewGroup) contentContainer;
            else if (contentContainer instanceof FrameLayout) {
                if (contentContainer.getId() == android.R.id.content) return (ViewGroup) contentContainer;
                else result = (ViewGroup) contentContainer;
            }

            if (contentContainer != null) {
                ViewParent parent = contentContainer.getParent();
                // At the root, getParent() returns a ViewParent that is not a View, and this ends
                // the walk.
                if (parent instanceof View) contentContainer = (View) parent;
                else contentContainer = null;
            }

            if (contentContainer == null) return result;
        }
    }
}
