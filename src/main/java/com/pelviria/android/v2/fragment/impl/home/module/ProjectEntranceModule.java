package com.pelviria.android.v2.fragment.impl.home.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Home page module with the entrance to the projects: name, status, description and images.
 * Tapping its left part or its description switches the home page to its project list tab.
 */
@EFragment(R.layout.view_module_project_entrance)
public class ProjectEntranceModule extends ModuleFragment {

    @ViewById
    ImageView imageViewIntro;
    @ViewById
    TextView textViewStatus;
    @ViewById
    ImageView imageViewBar;
    @ViewById
    TextView textViewName;
    @ViewById
    View layoutContainer;
    @ViewById
    TextView textViewDesc;
    @ViewById
    View layoutLeft;
    @ViewById
    View layoutCommonDesc;

    @Click
    void layoutLeft() {
        if (ClickUtil.isClickAllowed()) {
            selectHomeTab();
        }
    }

    @Click
    void layoutCommonDesc() {
        if (ClickUtil.isClickAllowed()) {
            selectHomeTab();
        }
    }
}
