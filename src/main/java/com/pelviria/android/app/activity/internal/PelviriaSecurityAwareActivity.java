/*
 * Base for activities that run the gesture-password check every time they resume, after the base
 * class's own resume work.
 */
package com.pelviria.android.app.activity.internal;

import cn.melsanor.android.app.activity.BaseActivity;
import cn.melsanor.android.core.util.LogUtil;

/**
 * 提供手势密码检查的Activity（Activity必须处于front使才做检查）
 * 
 */
public abstract class PelviriaSecurityAwareActivity extends BaseActivity {

    @Override
    protected void onResume() {
        LogUtil.debug("PelviriaSecurityAwareActivity","onResume");

        super.onResume();

        checkGesture();
    }

    /**
     * The returned result is not used here.
     */
    public void checkGesture() {
        LogUtil.debug("PelviriaSecurityAwareActivity","checkGesture");
        GesturePasswordGuard.getInstance().checkGesturePassword(this);
    }
}
