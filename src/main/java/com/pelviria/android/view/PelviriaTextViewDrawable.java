package com.pelviria.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;

import com.pelviria.R;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.view.textview.IconSpan;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import cn.melsanor.android.view.text.widget.LinkTextView.LinkSpec;

/**
 * Implements a simple checkable TextView with one icon which located at the start of text view.
 * <p>
 * <p/>
 * This component could be used as checkbox when assigned the  {@link
 * com.pelviria.R.styleable#PelviriaTextViewDrawable_checkable} attribute with true. In
 * checkable mode, a clickable  {@link IconSpan} that represents a YES or NO
 * would be located at the start of the  {@link
 * android.widget.TextView}. The case of switching helps to reflect the current state of checking.
 * Further more, state of checking maintained by  {@link com.pelviria.android.control.settings.SettingsManager}
 * is automatically taken as the default value of this component's checking state.
 * <p/>
 *
 * @see com.pelviria.R.styleable#PelviriaTextViewDrawable
 */
public class PelviriaTextViewDrawable extends PelviriaTextView {

    /**
     * Values of the switchFlag attribute. Only MODE_ON selects the login-protocol setting, and
     * MODE_OFF and MODE_DEFAULT both read the general protocol setting.
     */
    private static final int MODE_OFF = 0;

    private static final int MODE_ON = 1;

    private static final int MODE_DEFAULT = 2;

    public boolean checkable;

    public boolean checked;

    private Context context;

    private int iconResId;

    private int switchFlag = MODE_OFF;

    /**
     * Two placeholder characters put in front of the text. The icon span covers the first one, and
     * the click link covers both, which is why getOffset returns 2.
     */
    private String prefix = "  ";

    private OnCheckListener checkListener;

    public PelviriaTextViewDrawable(Context context) {
        this(context, null);
    }

    public PelviriaTextViewDrawable(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PelviriaTextViewDrawable(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, final AttributeSet attrs, final int defStyle) {
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PelviriaTextViewDrawable);
        checkable = array.getBoolean(R.styleable.PelviriaTextViewDrawable_checkable,
                false);
        switchFlag = array.getInt(
                R.styleable.PelviriaTextViewDrawable_switchFlag, MODE_OFF);

        // A plain icon view uses the iconResId attribute. In checkable mode the attribute is
        // ignored and setChecked picks the checkbox drawable instead.
        if (!checkable) {
            iconResId = array.getResourceId(R.styleable.PelviriaTextViewDrawable_iconResId, 0);
            applyIconSpan();
            // This runs after applyIconSpan, which does nothing when the id is 0. Clearing the
            // prefix here keeps later setCheckableText calls from adding blank space.
            if (iconResId == 0) {
                prefix = "";
            }
        } else {
            // No listener can be registered yet inside the constructor, so this initial state
            // never triggers a callback.
            setChecked(getDefaultSwitch());
            applyIconSpan();
        }
        array.recycle();
    }

    public int getSwitchFlag() {
        return switchFlag;
    }

    /**
     * Length of the icon prefix, or 0 when no icon is shown.
     */
    public int getOffset() {
        // Checkable views always report 2, because setChecked always gives them a checkbox icon.
        if (!checkable && iconResId <= 0) {
            return 0;
        } else {
            return 2;
        }
    }

    public interface OnCheckListener {
        public void onCheckedChanged(boolean isChecked);
    }

    private boolean getDefaultSwitch() {
        if (switchFlag == MODE_ON) {
            return SettingsManager.getLoginProtocolSwitch();
        } else {
            return SettingsManager.getProtocolSwitch();
        }
    }

    private void applyIconSpan() {
        if (iconResId > 0) {
            Drawable drawable = UiUtils.getDrawable(iconResId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            IconSpan span = new IconSpan(drawable);
            // This reuses the span text from an earlier call. It may already carry the prefix.
            SpannableString spannable = getSpanText();
            spannable.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // Only the two prefix characters are clickable, and tapping them toggles the state
            // through toggle(). Text shorter than 2 characters is set without a link.
            if (checkable && spannable.length() >= 2) {
                LinkSpec link = new LinkSpec();
                super.setLinks(spannable, link.setRange(0, 2).setAction(new Runnable() {
                    @Override
                    public void run() {
                        PelviriaTextViewDrawable.this.toggle();
                    }
                }));
            } else {
                super.setText(spannable);
            }
        }
    }

    private void refreshIconSpan() {
        if (iconResId > 0) {
            Drawable drawable = UiUtils.getDrawable(iconResId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            IconSpan span = new IconSpan(drawable);
            SpannableString spannable = getSpanText();
            spannable.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            super.setText(spannable);
        }
    }

    private void setChecked(boolean isChecked) {
        if (checkable) {
            this.checked = isChecked;
            // The listener fires on every call, even when the value is the same as before.
            if (null != checkListener) {
                checkListener.onCheckedChanged(isChecked);
            }
            iconResId = isChecked ? R.drawable.icon_16x_checkbox_checked : R.drawable.icon_16x_checkbox_defult;
        }
    }

    private SpannableString getSpanText() {
        CharSequence text = getText();
        // Text that is already a SpannableString is assumed to start with the prefix, so the
        // prefix is not added a second time.
        if (text instanceof SpannableString) {
            return (SpannableString) text;
        } else {
            return new SpannableString(prefix + getText());
        }
    }

    /**
     * Sets the owner text of the TextView. Text is prefix with a placeholder
     * that will be replace with an {@link IconSpan} which represents the
     * current switch state of the checkable.
     */
    public void setCheckableText(CharSequence text, LinkSpec... linkSpecs) {
        // Null or empty text is ignored, and the current text and check state are left unchanged.
        if (text == null || text.length() == 0)
            return;
        super.setLinks(prefix + text.toString().trim(), linkSpecs);
        // The initial state always comes from SettingsManager and ignores any earlier toggle.
        setChecked(getDefaultSwitch());
        applyIconSpan();
    }

    public void setCheckableTextChecked(boolean isChecked, CharSequence text, LinkSpec... linkSpecs) {
        if (text == null || text.length() == 0) {
            return;
        }
        super.setLinks(prefix + text.toString().trim(), linkSpecs);
        setChecked(isChecked);
        applyIconSpan();
    }

    public void toggle() {
        // This flips the state, updates the icon and notifies the listener. Only the icon span is
        // rebuilt, and links are not reapplied.
        checked = !checked;
        setChecked(checked);
        refreshIconSpan();
    }

    public void setOnCheckLister(OnCheckListener listener) {
        this.checkListener = listener;
    }
}
