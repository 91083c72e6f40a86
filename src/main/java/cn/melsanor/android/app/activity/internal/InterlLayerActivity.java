/*
 * Reports each activity start and stop to the NBSApplicationStateMonitor singleton after
 * FragmentActivity has handled the callback. The name it sends is the simple name of the runtime
 * subclass. Subclasses that override onStart or onStop must call super, or that activity's
 * reporting is lost.
 */
package cn.melsanor.android.app.activity.internal;

import android.support.v4.app.FragmentActivity;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class InterlLayerActivity extends FragmentActivity implements TraceFieldInterface
{
    @Override
    public void onStart()
    {
        super.onStart();
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
    }

    @Override
    public void onStop()
    {
        super.onStop();
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
    }

}
