package cn.melsanor.android.app.navigation.contract;

import android.os.Bundle;

/**
 * Navigation operations an activity host offers: start, replace and finish activities, and query
 * what has started.
 */
public interface ActivityNavigator {

    /**
     * 与startActivity(Class)对应的带有extras的情况
     * @param c 类信息
     * @param extras extras
     */
    void startActivityWithExtras(Class<?> c, Bundle extras);


    /**
     * 启动指定Activity
     * @param c 类信息
     */
    void startActivity(Class<?> c);
    
    /**
     * startActivityForResult
     * @param c activity
     * @param requestCode code
     */
    void startActivityForResult(Class<?> c, int requestCode);

    void startActivityWithExtrasForResult(Class<?> c, Bundle extra, int requestCode);

    void replaceActivity(Class<?> c);

    /**
     * Unlike replaceActivity, this variant also carries extras and a request code.
     */
    void replaceActivityWithExtras(Class<?> c, Bundle extras, int requestCode);

    /**
     * 判断Activity是否已经启动，通过Activity类信息
     * @param c Activity class
     * @return boolean
     */
    boolean isActivityStarted(Class<?> c);

    void setLayoutRes(int layoutRes);

    void setArguments(Bundle bundle);

    void finish();

    void finishTo(Class<?> c);

    void finishWithCode(int code);

    void onNavigationStart();

    int getNavigationState();
}
