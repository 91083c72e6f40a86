/*
 * Builds and shows toasts that use the app's own toast layout instead of the platform's default
 * look; makeToast does all the building, and the static show methods only choose the text and
 * length.
 */
package cn.melsanor.android.app.fragment.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsanor.android.R;
import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.DeviceInfo;
import cn.melsanor.android.ui.view.ToastUtil;

public class PromptToast extends Toast{

    public PromptToast(Context context) {
        super(context);
    }

    public static Toast makeToast(CharSequence promptText, int duration) {
        // Creates a plain Toast from the app context rather than a PromptToast, so the result does
        // not depend on any activity.
        Toast toast = new Toast(CoreUtils.getContext());
        //which layout inflates to toast view
        LayoutInflater inflater = (LayoutInflater) CoreUtils.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.toast, null);
        TextView textView = (TextView) view.findViewById(R.id.textViewPrompt);
        // Zero characters are removed before measuring, so only the other characters count; if
        // more than 20 remain, a line break is put after every comma to wrap long text.
        if (promptText.toString().replace("0","").length()>20) {
            textView.setText(promptText.toString().replace(",", ",\n"));
        }else{
            textView.setText(promptText);
        }
        toast.setView(view);
        // Pinned near the top, 200 density-independent pixels down, scaled by screen density, for
        // example 400 px at density 2.0.
        toast.setGravity(Gravity.TOP,0,(int)(200*DeviceInfo.getDensity(CoreUtils.getContext())));
        toast.setDuration(duration);
        return toast;
    }

    /**
     * Show a short toast with the given message.
     *
     * @param promptMsg the prompt msg
     */
    public static void showToast(CharSequence promptMsg) {
        ToastUtil.show(makeToast(promptMsg, Toast.LENGTH_SHORT));
    }

    /**
     * Show Toast with the string resource id.
     *
     * @param resId the res id
     */
    public static void showToastRes(int resId) {
        // A string id that cannot be resolved yields an empty string, which is still passed on to
        // be shown.
        showToast(BaseFragment.getResString(resId));
    }
}
