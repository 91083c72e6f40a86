/*
 * A non-cancelable DialogFragment with an optional image loaded from a URL, an optional
 * description, a close view and an OK button. Callers build the arguments with newArguments, may
 * set a Listener, and then call show. show replaces any fragment already held under the same tag.
 * Both controls dismiss the dialog first and then notify the listener.
 */
package com.pelviria.android.v3.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.util.glide.ImageLoader;
import cn.melsanor.android.core.helper.ClickUtil;

public class PelviriaTaskAlertDialog extends DialogFragment {
	private ImageView imageView;
	private TextView descView;
	private Button okButton;
	private View closeView;
	public static final String IMAGE_URL_KEY = "image_url";
	public static final String DESC_KEY = "desc";

	/**
	 * Either value may be null. A null URL skips the image load, and a null description hides the
	 * text view.
	 */
	public static Bundle newArguments(String image_url, String desc) {
		Bundle bundle = new Bundle();
		bundle.putString(IMAGE_URL_KEY, image_url);
		bundle.putString(DESC_KEY, desc);
		return bundle;
	}

	private String getImageUrl() {
		return getArguments() != null ? getArguments().getString(IMAGE_URL_KEY) : null;
	}

	private String getDesc() {
		return getArguments() != null ? getArguments().getString(DESC_KEY) : null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The style is set in onCreate so that it applies when the dialog is created: no title
		// bar, with the BaseDialog theme.
		setStyle(STYLE_NO_TITLE, R.style.BaseDialog);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.view_dialog_task_alert, container, false);
		imageView = (ImageView) mainView.findViewById(R.id.imageView);
		closeView = mainView.findViewById(R.id.viewClose);
		descView = (TextView) mainView.findViewById(R.id.textViewDesc);
		okButton = (Button) mainView.findViewById(R.id.btnOK);

		String text = getDesc();
		// When the URL is null, the image view keeps whatever the layout gives it, and no
		// placeholder is applied.
		if (getImageUrl() != null)
			ImageLoader.with(this).load(getImageUrl())
					.placeholder(R.drawable.banner_poprw)
					.into(imageView);
		if (text == null) {
			descView.setVisibility(View.GONE);
		} else {
			// Text containing "color" is parsed as HTML through UiUtils.fromHtml; all other text
			// is shown as given. Example: "<font color='red'>3</font>" is rendered as HTML, while
			// "<b>x</b>" is shown with its tags.
			if (text.contains("color"))
				descView.setText(UiUtils.fromHtml(text));
			else
			descView.setText(text);
		}
		
		closeView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Acts only when ClickUtil.isClickAllowed() returns true. dismiss() is called
				// before the listener, so the callback runs while the dialog is already being
				// removed.
				if(ClickUtil.isClickAllowed()){
					dismiss();
					if(listener != null){
						listener.onCloseClick();
					}
				}
			}
		});
		
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ClickUtil.isClickAllowed()){
					dismiss();
					if(listener != null){
						listener.onOkClick();
					}
				}
			}
		});
		return mainView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With cancelable off, the back key and outside touches do not close the dialog. Only the
		// close view and the OK button do.
		setCancelable(false);
	}

	public interface Listener{
		void onCloseClick();
		void onOkClick();
	}
	Listener listener;
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
        // Any fragment under the same tag is removed in the same transaction that adds this one,
        // so only one stays. commitAllowingStateLoss lets this run after the activity state is
        // saved, but the change may then be lost on restore.
        FragmentTransaction ft = manager.beginTransaction();
        if (manager.findFragmentByTag(tag) != null) {
			ft.remove(manager.findFragmentByTag(tag));
		}
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}
}
