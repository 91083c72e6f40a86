package com.pelviria.android.v2.fragment.impl.home.module;

import com.pelviria.android.v3.fragment.PelviriaModuleFragment;

/**
 * Base of the home page modules in this package: a part of its host page, with no title bar or
 * pull-to-refresh of its own.
 */
public abstract class ModuleFragment extends PelviriaModuleFragment {
}
