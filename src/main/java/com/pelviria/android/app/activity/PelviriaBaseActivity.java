package com.pelviria.android.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.melsanor.android.app.navigation.LaunchParams;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.android.app.activity.internal.PelviriaSecurityAwareActivity;
import com.pelviria.android.web.PelviriaChromeClient;

import me.yokeyword.fragmentation.SupportFragment;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's activities: gesture-password check on resume (PelviriaSecurityAwareActivity),
 * pages started by class (fragments go onto the fragment stack, activities are launched),
 * subscriptions released with the activity, and file-chooser results handed to the web page's
 * chrome client.
 */
public class PelviriaBaseActivity extends PelviriaSecurityAwareActivity {

    private CompositeSubscription subscriptions;

    private PelviriaChromeClient chromeClient;

    /**
     * Brings the target activity to the front with the launch flag and arguments in its extras
     * (LaunchParams.LAUNCH_FLAG_KEY); the target reads them in onCreate / onNewIntent.
     */
    public static void redirectToTargetPage(Context context, Class<?> target, int launchFlag, Bundle args) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, target);
        if (args != null) {
            intent.putExtras(args);
        }
        intent.putExtra(LaunchParams.LAUNCH_FLAG_KEY, launchFlag);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void i(String tag, String message) {
        LogUtil.info(tag, message);
    }

    public void setChromeClient(PelviriaChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    public void startActivity(Class<?> c) {
        startActivityWithExtrasForResult(c, null, 0);
    }

    /**
     * A fragment class is started on the stack (the request code's mode bits pick normal, single
     * or single-instance, see LaunchParams); an activity class is launched for the result.
     */
    public void startActivityWithExtrasForResult(Class<?> c, Bundle extras, int requestCode) {
        if (SupportFragment.class.isAssignableFrom(c)) {
            try {
                SupportFragment fragment = (SupportFragment) c.newInstance();
                fragment.setArguments(extras);
                if (LaunchParams.isModeSingleInstance(requestCode)) {
                    start(fragment, SupportFragment.SINGLETOP);
                } else if (LaunchParams.isModeSingle(requestCode)) {
                    start(fragment, SupportFragment.SINGLETASK);
                } else {
                    start(fragment);
                }
            } catch (InstantiationException | IllegalAccessException e) {
                LogUtil.error("PelviriaBaseActivity", e.getMessage());
            }
        } else {
            Intent intent = new Intent(this, c);
            if (extras != null) {
                intent.putExtras(extras);
            }
            startActivityForResult(intent, requestCode);
        }
    }

    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (chromeClient != null) {
            chromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        super.onDestroy();
    }
}
