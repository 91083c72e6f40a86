/*
 * Base page that builds navigation bar menus and routes page navigation through the host
 * activity's page stack. After the view is created, the left, center and right menu views are
 * created against getNaviBarView, which uses the activity's shared bar inside a
 * PelviriaViewPagerPageStackActivity, and are kept in menuState. Launch, finish and refresh
 * helpers act only when the host is PelviriaHomeActivity and delegate to its page stack. Nested
 * pages close their parent instead. Back-menu helpers can ask for confirmation through a
 * PelviriaAlertDialog before finishing.
 */
package com.pelviria.android.v3.fragment.internal;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.ui.navibar.NaviBarMenuCreator;
import cn.melsanor.android.app.fragment.ui.navibar.NaviBarMenuStateAware;
import cn.melsanor.android.app.view.NaviBarView;
import cn.melsanor.android.core.app.fragment.dialog.LoadingDialogFragment;
import cn.melsanor.android.core.view.utils.ClickUtil;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.app.activity.internal.PelviriaViewPagerPageStackActivity;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.licai.dcb.DCBProjectNotInvestFragment;
import com.pelviria.android.v3.fragment.licai.wyb.WYBProjectNotInvestFragment;

/**
 * 不好里子Fragment抽象类。
 */

public abstract class PelviriaNaviBarAwareFragment extends PelviriaPTRFragment implements NaviBarMenuCreator, NaviBarMenuStateAware{

    /**
     * Built in onPrepareNaviMenu, so getMenuState returns null before onViewCreated has run or
     * when there is no navi bar.
     */
    private NaviBarView.MenuState             menuState;
    
    @Override
    protected boolean enableNaviBar() {
        return false;
    }
    
    /*
     * NaviBarMenuStateAware接口 
     */

    @Override
    public NaviBarView.MenuState getMenuState() {
        return menuState;
    }
   

    // ------------------------------------------------------------------------
    // methods of sub-class
    // ------------------------------------------------------------------------

    protected abstract int getContentLayoutResId();
    
    
    @Override
    protected View onCreateContentView(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        // A layout id of 0 yields no content view. attachToRoot is false, so the caller attaches
        // the inflated view.
        return getContentLayoutResId() != 0 ? inflater.inflate(getContentLayoutResId(), container, false) : null;
    }

    /**
     * Final, so every subclass gets the same choice between the activity's shared bar and the
     * superclass's bar.
     */
    @Override
    public final NaviBarView getNaviBarView() {
        NaviBarView ret = null;
        
        // Inside a PelviriaViewPagerPageStackActivity the activity's shared navi bar is used instead
        // of the one from the superclass.
        if (this.getActivity() instanceof PelviriaViewPagerPageStackActivity) {
            PelviriaViewPagerPageStackActivity activity = (PelviriaViewPagerPageStackActivity) this.getActivity();
            ret = activity.getNaviBarView();
        } else {
            ret = super.getNaviBarView();
        }
        
        return ret;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Runs after super.onViewCreated, so the view tree exists before the menus are built.
        this.onPrepareNaviMenu();
    }
    
    /** 准备导航栏显示 */
    protected void onPrepareNaviMenu() {
        final NaviBarView naviBarView = this.getNaviBarView();
        if (naviBarView != null) {
            // Each creator gets this fragment's inflater and the bar as its parent. The three
            // resulting views are stored together for getMenuState.
            menuState = new NaviBarView.MenuState(onCreateLeftMenu(this.getLayoutInflater(), naviBarView),
                    onCreateCenterMenu(this.getLayoutInflater(), naviBarView), onCreateRightMenu(this.getLayoutInflater(), naviBarView));
        }
    }
    
    /** 创建导航栏标题 */
    protected View onCreateNaviBarTitle(final LayoutInflater inflater, final ViewGroup parent, int naviBarTitleResId) {
        // The two overloads differ only in taking a string resource id or a literal string.
        final TextView naviBarTitleView = (TextView) inflater.inflate(R.layout.view_navi_bar_title, parent, false);
        naviBarTitleView.setText(naviBarTitleResId);
        
        return naviBarTitleView;
    }
    
    /** 创建导航栏标题 */
    protected View onCreateNaviBarTitle(final LayoutInflater inflater, final ViewGroup parent, final String naviBarTitle) {
        final TextView naviBarTitleView = (TextView) inflater.inflate(R.layout.view_navi_bar_title, parent, false);
        naviBarTitleView.setText(naviBarTitle);
        
        return naviBarTitleView;
    }
    
    /** 创建导航栏菜单 */
    protected View onCreateNaviBarMenu(final LayoutInflater inflater, final ViewGroup parent, int naviBarMenuResId) {
        final TextView naviBarMenuText = (TextView) inflater.inflate(R.layout.view_navi_bar_menu_text, parent, false);
        naviBarMenuText.setText(naviBarMenuResId);
        
        return naviBarMenuText;
    }
    
    /** 创建回退导航栏菜单（“返回”） */
    protected View onCreateNaviBarBackMenu(final LayoutInflater inflater, final ViewGroup parent) {
        // Reuses the menu text layout with the back label and finishes the page on click.
        final View naviBarMenuText = onCreateNaviBarMenu(inflater, parent, R.string.back);
        naviBarMenuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
            	// finish runs only when ClickUtil.onClick() returns true, so a rejected click does
            	// nothing.
            	if(ClickUtil.onClick()) {
                	finish();
            	}
            }
        });
        
        return naviBarMenuText;
    }
    
    
    
    /** 创建回退导航栏菜单（“返回”） */
    protected View onCreateQueryNaviBarBackMenu(final LayoutInflater inflater, final ViewGroup parent, final int resouceId) {
        // Unlike the plain back menu, this one asks for confirmation with the resouceId message
        // before leaving.
        final View naviBarMenuText = onCreateNaviBarMenu(inflater, parent, R.string.back);
        naviBarMenuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
            	alertOnBackPress(resouceId);
            }
        });
        
        return naviBarMenuText;
    }
    
    
    /** 创建回退导航栏菜单（“返回”） */
    protected View onCreateQueryNaviBarBackInverseMenu(final LayoutInflater inflater, final ViewGroup parent, final int resouceId) {
        // Same as the query back menu, but the dialog's buttons are swapped through
        // alertOnBackInversePress.
        final View naviBarMenuText = onCreateNaviBarMenu(inflater, parent, R.string.back);
        naviBarMenuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
            alertOnBackInversePress(resouceId);
            }
        });
        
        return naviBarMenuText;
    }
    
    public final void alertOnBackPress(final int resouceId) {
        // Arguments are the hint title, the resouceId message, "no" on the left and "yes" on the
        // right.
        final Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(this.getStringSafe(R.string.hint),
        		this.getStringSafe(resouceId), this.getStringSafe(R.string.no), this.getStringSafe(R.string.yes));
        final PelviriaAlertDialog alertDialog = new PelviriaAlertDialog() {
            @Override
            protected void onClickLeft() {
            }
            
            @Override
            protected void onClickRight() {
                // The left callback is empty, so only the right ("yes") button leads to finish.
                PelviriaNaviBarAwareFragment.this.finish();
            }
        };
        
        alertDialog.setArguments(args);
        alertDialog.show(this.getFragmentManager(), "alertDialog");
    }
    
    public final void alertOnBackInversePress(final int resouceId) {
        // The button order is reversed here: "yes" on the left and "no" on the right, so the left
        // callback is the one that finishes.
        final Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(this.getStringSafe(R.string.hint),
        		this.getStringSafe(resouceId), this.getStringSafe(R.string.yes), this.getStringSafe(R.string.no));
        final PelviriaAlertDialog alertDialog = new PelviriaAlertDialog() {
            @Override
            protected void onClickLeft() {
            	               PelviriaNaviBarAwareFragment.this.finish();
            }
            
            @Override
            protected void onClickRight() {
            }
        };
        
        alertDialog.setArguments(args);
        alertDialog.show(this.getFragmentManager(), "alertDialog");
    }
    
    /** 启动子页面 */
    public final void launchSubPage(final Class<?> clazz, final Bundle args) {
        // 内容容器没有id时先分配一个，子页面需要以此id添加
        if( getContentContainer().getId() ==-1){
        	// -1 is View.NO_ID. The transaction below needs a real container id to add the child.
        	getContentContainer().setId(R.id.com_pelviria_fragment_content_container);
        }
       
		// The child goes into this fragment's own content container through the child fragment
		// manager. It slides in on enter and has no exit animation (0). add stacks it over earlier
		// children instead of replacing them. Fragment.instantiate needs clazz to be a Fragment
		// with a public no-argument constructor.
		getChildFragmentManager()
        .beginTransaction()													
        		.setCustomAnimations( 
        				R.anim.slide_in_right_and_fade, 		
        				0				
        				 )
                .add(getContentContainer().getId(), Fragment.instantiate(this.getApplicationContext(), clazz.getName(), args))
                .commit();
    }
    
    /** 结束页面 */
    @Override
    public final void finish() {
        // A top-level page is popped from the home activity's page stack with flags 0. Under any
        // other host nothing happens.
        if (getParentFragment()==null) {
        	PelviriaHomeActivity activity = null;
        		if (this.getActivity() instanceof PelviriaHomeActivity) {
        			activity = (PelviriaHomeActivity) this.getActivity();
        			activity.getPageStack().finishCurrent(this, 0);
        			// When the page now on top is a HomeTabFragment, it is refreshed so it
        			// reflects changes made on the closed page.
        			if (activity.getPageStack().getCurrentFragment() instanceof HomeTabFragment) {
        			    HomeTabFragment currentFragment = (HomeTabFragment)activity.getPageStack().getCurrentFragment();
        				currentFragment.refresh();
					}
        		}
	    }else {
	    	// Finishing a nested page closes its parent instead. The parent must be a
	    	// PelviriaFragment, or the cast throws ClassCastException.
	    	PelviriaFragment fragment = (PelviriaFragment) getParentFragment();
	    	fragment.finish();
		}
    }
    
    /** 立即关闭当前Fragment，不使用转场动画 */
    public final void finishImmediate() {
        
        // Same pop as finish, but with flag 256 instead of 0, and without refreshing the next
        // page.
        PelviriaHomeActivity activity = null;
        final Activity host = this.getActivity();
        if (host instanceof PelviriaHomeActivity) {
            activity = (PelviriaHomeActivity) host;
            // 256：不使用转场动画
            activity.getPageStack().finishCurrent(this, 256);
        }
    }
    
    /** 启动子页面 */
    public final void launch(final Class<?> clazz, final Bundle args, final int flags) {
        PelviriaHomeActivity activity = null;
        final Activity host = this.getActivity();
        if (host instanceof PelviriaHomeActivity) {
            activity = (PelviriaHomeActivity) host;
            // Class, arguments and flags are passed to the page stack unchanged.
            activity.getPageStack().launch(clazz, args, flags);
        } else {
            // Outside PelviriaHomeActivity the launch is only logged and then dropped.
            this.e("", "launch...failed, activty=" + host);
        }
    }
    
    /** 启动子页面，并且自身结束消亡 */
    public final void finishAndLaunch(final Class<?> clazz, final Bundle args, final int flags) {
        PelviriaHomeActivity activity = null;
        final Activity host = this.getActivity();
        if (host instanceof PelviriaHomeActivity) {
            activity = (PelviriaHomeActivity) host;
            // Does nothing when the host is not PelviriaHomeActivity.
            activity.getPageStack().finishCurrentAndLaunch(this, clazz, args, flags);
        }
    }
    
    /** 结束页面并刷新上一个页面 */
    public final void finishAndLaunchRefreshLast(final int flags) {
        PelviriaHomeActivity activity = null;
        final Activity host = this.getActivity();
        if (host instanceof PelviriaHomeActivity) {
            activity = (PelviriaHomeActivity) host;
            // The page stack's result gates every refresh below: when it returns false, no page is
            // refreshed.
            boolean flag = activity.getPageStack().finishCurrent(this, flags);
            // Types are checked in this order, and only the first match is refreshed.
            if (flag && activity.getPageStack().getCurrentFragment() instanceof HomeTabFragment) {
                HomeTabFragment currentFragment = (HomeTabFragment)activity.getPageStack().getCurrentFragment();
                currentFragment.refresh();
            }
            else if (flag && activity.getPageStack().getCurrentFragment() instanceof WYBProjectNotInvestFragment) {
			    WYBProjectNotInvestFragment currentFragment = (WYBProjectNotInvestFragment)activity.getPageStack().getCurrentFragment();
				currentFragment.refresh();
            }
            else if (flag && activity.getPageStack().getCurrentFragment() instanceof DCBProjectNotInvestFragment) {
			    DCBProjectNotInvestFragment currentFragment = (DCBProjectNotInvestFragment)activity.getPageStack().getCurrentFragment();
				currentFragment.refresh();
            } else if (flag && activity.getPageStack().getCurrentFragment() instanceof PelviriaAccountAwareFragment) {
            	
            	// Account-aware pages reload account info silently first and then start a pull
            	// refresh.
            	PelviriaAccountAwareFragment currentFragment = (PelviriaAccountAwareFragment) activity.getPageStack().getCurrentFragment();
            	currentFragment.updateAccountInfoSilent();
            	currentFragment.triggerRefresh();
            }
        }
    }
    
    
    /**
     * 显示loading
     */
    public DialogFragment showLoadingDialog(String message){
    	
    	LoadingDialogFragment dialog;
    	

    	// One loading dialog per fragment manager, found by the tag "dialogFragment". A fragment
    	// stored under that tag must be a LoadingDialogFragment, or this cast throws
    	// ClassCastException.
    	dialog = (LoadingDialogFragment)getFragmentManager().findFragmentByTag("dialogFragment");
    	
    	if (dialog != null) {
    		dialog.updateMessage(message);
    	}
    	else {
    		dialog= LoadingDialogFragment.newInstance(message);
		}
    	
    	// The first call creates and shows the dialog. Later calls with the dialog still added
    	// only change its message, so it is never shown twice.
    	if (!dialog.isAdded()) {
    		dialog.show(getFragmentManager(), "dialogFragment");
		}
    	
    	// Returned so the caller can dismiss the same instance later.
    	return dialog;
    }
    

    
    
    /** 预先添加一个子页面，但不显示 */
    public final void addPageSilent(final Class<?> clazz) {
        PelviriaHomeActivity activity = null;
        final Activity host = this.getActivity();
        if (host instanceof PelviriaHomeActivity) {
            activity = (PelviriaHomeActivity) host;
            // The page is registered in the stack without being brought to the front.
            activity.getPageStack().addPageSilent(clazz);
        }
    }
    
    /** 设置子页面可视化个数 */
    public final void setOffScreenPageLimit(final int offScreenPages) {
        PelviriaHomeActivity activity = null;
        final Activity host = this.getActivity();
        if (host instanceof PelviriaHomeActivity) {
            activity = (PelviriaHomeActivity) host;
            // The count goes to the page stack, and nothing happens under another host.
            activity.getPageStack().setPageOffScreen(offScreenPages);
        }
    }
    
}
