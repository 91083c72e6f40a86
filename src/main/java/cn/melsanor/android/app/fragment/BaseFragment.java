package cn.melsanor.android.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;

import cn.melsanor.android.app.activity.internal.ActivityResultAwareActivity;
import cn.melsanor.android.app.navigation.LaunchParams;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.LogUtil;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import cn.melsanor.android.app.fragment.internal.ActivityResultAwareFragment;

/**
 * The debug aware fragment.
 */
public class BaseFragment extends ActivityResultAwareFragment implements ActivityResultAwareActivity.ActivityResultObserver , NewIntentListener {
    /**
     * Launch mode read by readLaunchFlag. It stays 0 when the fragment has no arguments, and
     * becomes 256 when the arguments lack "launch_flag".
     */
    private int launchFlag;

    protected Activity activity;

    /**
     * When true, the next onSupportVisible calls onBringToFront. onSupportVisible sets it back to
     * true every time, so clearing it skips only one call.
     */
    public boolean bringToFrontPending = true;
    /**
     * Created lazily by runWhenVisible and set back to null after each flush. Null means nothing
     * is queued.
     */
    private List<Runnable> pendingRunnables = null;
    private LayoutInflater inflater = null;

    private static final String logTag = "DebugAwareFragment";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        logInfo(logTag, "onAttach: " + this);
        // The host context must be an Activity, or this cast throws ClassCastException during
        // attach.
        activity= (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logInfo(logTag, "onCreate: " + this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logInfo(logTag, "onCreateView: " + this);

        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideSoftInput();
        logInfo(logTag, "onViewCreated: " + this);

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        logInfo(logTag, "onSupportVisible: " + this);
        // onBringToFront runs before the queued runnables are flushed, so subclasses see the
        // bring-to-front callback first.
        if (bringToFrontPending) {
            onBringToFront();
        }

        bringToFrontPending = true;
        flushPendingRunnables();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        logInfo(logTag, "onLazyInitView: ");

    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applied whenever any such fragment's activity is created, so it replaces the window's
        // soft input mode. The keyboard starts hidden and the window pans instead of resizing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        logInfo(logTag, "onActivityCreated: " + this);
        if(savedInstanceState!=null){
            logDebug(logTag,"onActivityCreated: savedInstanceState exist");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        logInfo(logTag, "onStart: " + this);

    }

    @Override
    public void onResume() {
        super.onResume();
        logInfo(logTag, "onResume: " + this);

    }

    @Override
    public void onPause() {
        super.onPause();
        logInfo(logTag, "onPause: " + this);
    }

    @Override
    public void onStop() {
        super.onStop();
        logInfo(logTag, "onStop: " + this);

    }

    @Override
    public void onDestroyView() {
        hideSoftInput();
        super.onDestroyView();
        logInfo(logTag, "onDestroyView: " + this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logInfo(logTag, "onDestroy: " + this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Set mChildFragmentManager to null via reflection
        try {
            // Clears the support library's private child manager after detach, so the next
            // getChildFragmentManager call builds a new one. The field is found by name; if it is
            // absent, every detach throws RuntimeException.
            Field childFragmentMgrField = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentMgrField.setAccessible(true);
            childFragmentMgrField.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        logInfo(logTag, "onDetach: " + this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logInfo(logTag, "onActivityResult: " + this
                + " requestCode " + requestCode
                + " resultCode " + resultCode
                + " data " + data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        logInfo(logTag, "onConfigurationChanged: " + this + " " + newConfig);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        logInfo(logTag, "onSaveInstanceState: " + this);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        logInfo(logTag, "onHiddenChanged: hidden " + hidden + " " + this);

    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        logInfo(logTag, "onCreateAnimation: " + this
                + " transit " + transit
                + " enter " + enter
                + " enter " + nextAnim);

        return super.onCreateAnimation(transit, enter, nextAnim);
    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        logInfo(logTag, "onViewStateRestored: " + this);

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        logWarn(logTag, "onLowMemory: " + this);
    }

    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
        // Bundles delivered to an existing instance go through handleNewIntent, so subclasses
        // override a single hook.
        handleNewIntent(args);
    }

    @Override
    public void handleNewIntent(Bundle args){
        logInfo(logTag, "onNewIntent: " + this);
    }

    /**
     * Run the given runnable {@code r} when fragment is visible to user.
     * If fragment is not visible currently, then delay to schedule the runnable.
     *
     * @param r the runnable to schedule
     */
    public final void runWhenVisible(Runnable r) {
        // A null runnable is ignored. A visible fragment runs it at once on the calling thread;
        // otherwise it is queued and runs in order on the next onSupportVisible.
        if (r != null) {
            if (isSupportVisible()) {
                r.run();
            } else {
                // Lazy initializing
                if (pendingRunnables == null) {
                    pendingRunnables = new LinkedList<Runnable>();
                }

                // cache the runnable
                this.pendingRunnables.add(r);
            }
        }
    }

    /**
     * Flush the delayed runnable.
     */
    private void flushPendingRunnables() {
        if (pendingRunnables != null) {
            for (Runnable r : pendingRunnables) {
                r.run();
            }
            // Dropping the list lets the next runWhenVisible call start a fresh queue.
            pendingRunnables = null;
        }
    }

    // ********************* Debug purpose *************** //
    /**
     * Wrapper method for {@link LogUtil#debug(String, String)}.
     *
     * @param tagName the tag name of logging message
     * @param msg the actual message of logging
     */
    public void logDebug(String tagName, String msg) {
        LogUtil.debug(tagName, msg);
    }

    /**
     * Wrapper method for {@link LogUtil#info(String, String)}.
     *
     * @param tagName the tag name of logging message
     * @param msg the actual message of logging
     */
    public void logInfo(String tagName, String msg) {
        LogUtil.info(tagName, msg);
    }

    /**
     * Wrapper method for {@link LogUtil#warn(String, String)}.
     *
     * @param tagName the tag name of logging message
     * @param msg the actual message of logging
     */
    public void logWarn(String tagName, String msg) {
        LogUtil.warn(tagName, msg);
    }

    /**
     * Wrapper method for {@link LogUtil#error(String, String)}.
     *
     * @param tagName the tag name of logging message
     * @param msg the actual message of logging
     */
    public void logError(String tagName, String msg) {
        LogUtil.error(tagName, msg);
    }

    // ********************* Convenient methods *************** //

    /**
     * App context.
     *
     * @return the context about the whole app.
     */
    public static Context getAppContext() {
        return CoreUtils.getContext();
    }

    /**
     * Gets the res string.
     *
     * @param resId the res id
     * @return the res string
     */
    public static String getResString(int resId) {
        // Returns "" when the lookup fails, never null.
        String ret = "";
        try {
            ret = getAppContext().getResources().getString(resId);
        } catch (Exception e) {
            // ignore
        }

        return ret;
    }

    /**
     * Format res string.
     *
     * @param resId the res id
     * @param formatArgs the format args
     * @return the string
     */
    public static String formatResString(int resId, Object... formatArgs) {
        // Returns "" on failure, including when the arguments do not match the format.
        String ret = "";
        try {
            ret = getAppContext().getResources().getString(resId, formatArgs);
        } catch (Exception e) {
            // ignore
        }

        return ret;
    }

    public static int getResColor(int resId) {
        // Returns 0 on failure, which as an ARGB color is fully transparent.
        int ret = 0;
        try {
            ret = getAppContext().getResources().getColor(resId);
        } catch (Exception e) {
            // ignore
        }

        return ret;
    }

    /**
     * Gets the res color state list.
     *
     * @param resId the res id
     * @return the res color state list
     */
    public static ColorStateList getResColorStateList(int resId) {
        // Unlike the other helpers, this one lets lookup exceptions propagate.
        return getAppContext().getResources().getColorStateList(resId);
    }

    /**
     * Format res spannable string.
     *
     * @param resId the res id
     * @param formatArgs the format args
     * @return the spannable string
     */
    public static SpannableString formatResSpannable(int resId, Object... formatArgs) {
        // Returns null on failure, unlike the string helpers, which return "".
        SpannableString ss = null;
        try {
            ss = new SpannableString(getAppContext().getResources().getString(resId, formatArgs));
        } catch (Exception e) {
            // ignore
        }

        return ss;
    }



    /**
     * Called when the fragment is brought to front.
     */
    public void onBringToFront() {
        logInfo(logTag, "onBringToFront: " + this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Read before the super call, because that call updates the hint. onUserVisibleChanged
        // fires only on a real change, not on a repeated value.
        boolean changed = getUserVisibleHint() != isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);

        if (changed) {
            onUserVisibleChanged(isVisibleToUser);
        }
    }

    public void onUserVisibleChanged(boolean isVisibleToUser) {
        getUserVisibleHint();
    }

    /**
     *获取当前LaunchFlag，方便子类获取
     */
    public void readLaunchFlag() {
        if (getArguments() != null) {
            // Without arguments, launchFlag keeps its earlier value.
            launchFlag = getArguments().getInt("launch_flag", LaunchParams.STATE_ONE);
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // The flag must be read here, because the animator is created before subclasses can act.
        // State three wins over state one, and any other flag gets the horizontal animator.
        readLaunchFlag();
        // 设置默认Fragment动画  默认横向移动
        return  LaunchParams.isStateThreeOf(launchFlag) ?
                new DefaultVerticalAnimator() :
                (LaunchParams.isStateOneOf(launchFlag) ?
                        new DefaultNoAnimator() :
                        new DefaultHorizontalAnimator());
    }

    public void onReady() {}

    /**
     * Logs the given message together with the current thread id.
     *
     * @param msg the message to log
     */
    protected void logThreadId(String msg) {
        // Logs the thread id, not a process id, despite the "pid" label.
        LogUtil.info("pid", msg + "  pid--->" + Thread.currentThread().getId());
    }
}
