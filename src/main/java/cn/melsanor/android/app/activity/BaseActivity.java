package cn.melsanor.android.app.activity;

import cn.melsanor.android.app.activity.internal.ActivityResultAwareActivity;

/**
 * Base class for app activities. It gets result observers and lifecycle tracking from its
 * superclasses.
 */
public class BaseActivity extends ActivityResultAwareActivity {


}
