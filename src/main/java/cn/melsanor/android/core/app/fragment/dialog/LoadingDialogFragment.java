package cn.melsanor.android.core.app.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsanor.android.R;

/**
 * A loading dialog with a message and a close icon. Back presses and outside touches don't close
 * it; the close icon or code does.
 */
public class LoadingDialogFragment extends DialogFragment {

    private static final String ARG_MESSAGE = "message";

    private TextView textView;

    public static LoadingDialogFragment newInstance(String message) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.LoadingDialog);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_loading_dialog, container, false);
        textView = (TextView) view.findViewById(R.id.textView);
        textView.setText(getArguments() == null ? null : getArguments().getString(ARG_MESSAGE));
        view.findViewById(R.id.imageViewClose).setOnClickListener(new LoadingDialogDismissListener(this));
        return view;
    }

    /** Shows message instead, now if the view exists, and from then on. */
    public void updateMessage(String message) {
        if (getArguments() != null) {
            getArguments().putString(ARG_MESSAGE, message);
        }
        if (textView != null) {
            textView.setText(message);
        }
    }
}
