package com.pelviria.android.v3.fragment.internal;

/**
 * 与不好里相关的子Fragment抽象类。
 */
public abstract class PelviriaDataFragment extends PelviriaCommonLogicFragment {
    
}
