/*
 * Reports each fragment start and stop to the NBSApplicationStateMonitor singleton through
 * activityStarted and activityStopped after SwipeBackFragment has handled the callback. The name
 * it sends is the simple name of the runtime subclass. Subclass overrides of onStart and onStop
 * must call super to keep this reporting.
 */
package cn.melsanor.android.app.fragment.internal;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class InterLayerFragment extends SwipeBackFragment implements TraceFieldInterface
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
