/*
 * Base for detail modules that accept data of any type through bindData.
 */
package com.pelviria.android.v3.fragment.other.project.detail.module;

import com.pelviria.android.v3.fragment.PelviriaModuleFragment;

public abstract class AbsBidDetailModule extends PelviriaModuleFragment
{
	public abstract void bindData(Object data);
}
