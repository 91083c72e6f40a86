/*
 * Holds a sign-in reward prompt whose added amount, description and link come from the arguments
 * that newArguments builds; onCreate reads them once. show and showDialog add the dialog in the
 * same way, each replacing any fragment under the tag, but only show records the shown event. The
 * close and detail handlers dismiss the dialog and record click codes 0 and 1, and the detail
 * handler opens urlText through the home activity's current fragment.
 */
package com.pelviria.android.v3.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.util.TrackUtil;
import com.pelviria.android.v3.fragment.PelviriaFragment;

/**
 * Deprecated sign-in reward dialog. It records created, shown and click events through
 * TrackUtil.
 */
@Deprecated
public class SignInDialog extends DialogFragment {
    public static final String KEY_LIMIT_ADD = "limi_add";
    public static final String KEY_LIMIT_DES = "limi_des";
    public static final String KEY_LIMIT_URL = "limi_url";

    /**
     * Filled in onCreate only when arguments exist; otherwise all three stay null.
     */
    public String addText;
    public String desText;
    public String urlText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BaseDialog);
        if (getArguments()!=null) {
            // The amount gets a plus sign, so "50" becomes "+50"; a missing key gives "+null",
            // because string concatenation turns null into that text.
            addText = "+" + getArguments().getString(KEY_LIMIT_ADD);
            desText = getArguments().getString(KEY_LIMIT_DES);
            urlText = getArguments().getString(KEY_LIMIT_URL);
            // The created event is recorded only when arguments are set.
            TrackUtil.recordSignInCreated();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    /**
     * Records the shown event before the transaction, so it is recorded even if the commit is lost
     * with saved state; a null manager records nothing.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager != null) {
            TrackUtil.recordSignInShown();
            FragmentTransaction ft = manager.beginTransaction();
            if (manager.findFragmentByTag(tag) != null) {
                ft.remove(manager.findFragmentByTag(tag));
            }
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }


    /**
     * Same tag-replacing transaction as show, but without the shown event.
     */
    public void showDialog(FragmentManager fm, String tag) {
        if (fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            if (fm.findFragmentByTag(tag) != null) {
                ft.remove(fm.findFragmentByTag(tag));
            }
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Code 0 marks the close click; onDetailClick uses 1.
     */
    public void onCloseClick(View v) {
        this.dismissAllowingStateLoss();
        TrackUtil.recordSignInClick(0);
    }

    public void onDetailClick(View v) {
        // This assumes the host is PelviriaHomeActivity; any other host throws ClassCastException.
        // The detail click is recorded only when the current fragment is a PelviriaFragment, but the
        // dialog is dismissed either way.
        if(((PelviriaHomeActivity)getActivity()).getCurrentFragment() instanceof PelviriaFragment) {
            ((PelviriaFragment) ((PelviriaHomeActivity)getActivity()).getCurrentFragment()).openUrl(urlText);
            TrackUtil.recordSignInClick(1);
        }
        this.dismissAllowingStateLoss();

    }

    /**
     * Bundle to pass to setArguments; its keys match the reads in onCreate.
     */
    public static Bundle newArguments(String limitAdd, String limitDes, String redirectUrl) {
        Bundle b = new Bundle();
        b.putString(KEY_LIMIT_ADD, limitAdd);
        b.putString(KEY_LIMIT_DES, limitDes);
        b.putString(KEY_LIMIT_URL, redirectUrl);
        return b;
    }

}
