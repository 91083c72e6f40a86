// Stand-in for the Tingyun (networkbench) APM agent: a plain pass-through, no monitoring is done.
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
