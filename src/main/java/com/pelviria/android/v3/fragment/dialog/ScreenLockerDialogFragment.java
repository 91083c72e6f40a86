/*
 * Presents a fixed layout in a frameless dialog, using the transparent base style set in onCreate.
 * Cancelation is turned off in onCreateView, so back presses and outside touches leave it up, and
 * only a dismiss call from code removes it.
 */
package com.pelviria.android.v3.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;

/**
 * 全屏显示并且无法忽略的提示
 */
public class ScreenLockerDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.BaseDialog_Transparent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(false);
        return inflater.inflate(R.layout.view_dialog_screen_locker, container, false);
    }


}
