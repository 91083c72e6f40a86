/*
 * Modal loading dialog that shows a message and an optional close icon, built from an inflated
 * layout at construction time. The constructor stores its arguments before calling initView, which
 * reads them to fill the text and to decide whether the close icon dismisses the dialog or is
 * hidden. setMessage later replaces the text in place.
 */
package cn.melsanor.android.core.app.loading;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.R;

public class LoadingDialog extends AppCompatDialog {

    boolean closable = true;
    Context context;
    String message;
    private View contentView;
    private TextView textView;

    public LoadingDialog(Context context, String message, boolean closable) {
        super(context, R.style.LoadingDialog);
        this.context = context;
        this.message = message;
        this.closable = closable;
        // Must run after the fields above are set, since initView reads message and closable.
        initView();
    }

    private void initView() {
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_loading_dialog, null);
        textView = (TextView) contentView.findViewById(R.id.textView);

        // A null message falls back to a fixed placeholder text.
        if (message != null) {
            textView.setText(message);
        } else {
            textView.setText("Loading...");
        }

        ImageView closeImageView = ((ImageView) contentView.findViewById(R.id.imageViewClose));
        // When not closable the icon is removed from layout (GONE), so the dialog offers no close
        // control of its own.
        if (closable) {
            closeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            closeImageView.setVisibility(View.GONE);
        }
        addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Back key and outside touches never dismiss it; only the close icon or a dismiss() call
        // from code can.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * 更新显示的内容
     */
    public void setMessage(String message) {
        // Null is ignored and the current text is kept.
        if (message != null) {
            textView.setText(message);
        }
    }
}
