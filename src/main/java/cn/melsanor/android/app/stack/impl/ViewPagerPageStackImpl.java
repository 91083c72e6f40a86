/*
 * Implements the page stack on a ViewPagerCompat. A push appends a PageInfo to a
 * FragmentStackAdaper and scrolls to it; a pop scrolls back to a lower page. Pages above the
 * current one are removed at once when no animation is requested, and otherwise when the pager
 * reports SCROLL_STATE_IDLE, so an animated move finishes before the upper fragments go.
 * Single-top and clear-top pushes store new arguments as newArgs on the existing PageInfo and hand
 * them to a NewIntentAware fragment once it is current. A page-change delegate also tells
 * PageChangeAware fragments when they come to front or go to background.
 */
package cn.melsanor.android.app.stack.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import cn.melsanor.android.app.fragment.NewIntentAware;
import cn.melsanor.android.app.stack.PageParam;
import cn.melsanor.android.app.stack.PageStack;
import cn.melsanor.android.core.common.DebugAware;
import cn.melsanor.android.core.util.ApplicationUtil;
import cn.melsanor.android.view.viewpager.OnPageChangeDelegate;
import cn.melsanor.android.view.viewpager.ViewPagerCompat;

public class ViewPagerPageStackImpl extends DebugAware implements PageStack<PageInfo>{
    private static final String TAG = "ViewPagerPageStackImpl";
    private ViewPagerCompat mViewPager;
    private FragmentStackAdaper mAdapter;
    private OnPageChangeDelegate onPageChangeDelegate;
    /**
     * Previous selection, used to find the fragment being left; it starts at 0, the bottom page.
     */
    private int lastSelectedPosition = 0;

    public ViewPagerPageStackImpl(ViewPagerCompat viewPager, FragmentManager fragmentManager) {
        // The pager must be fresh, because the constructor installs its own listener and adapter;
        // a pager that already has an adapter is rejected.
        if(viewPager==null) {
            throw new IllegalArgumentException("view pager can not be null");
        }
        if(viewPager.getAdapter()!=null) {
            throw new IllegalArgumentException("view pager already has an adapter");
        }
        mViewPager = viewPager;

        onPageChangeDelegate = new OnPageChangeDelegate(){
            @Override
            public void onPageSelected(int position) {
                i(TAG, "onPageSelected: "+position);
                super.onPageSelected(position);

                // Reselecting the same position still runs both callbacks, so that one fragment
                // gets onGoToBackground and then onBringToFront.
                if(lastSelectedPosition == position) {
                    e(TAG, "onPageSelected: page not changed, weird");
                }
                //activity lifecycle change
                Fragment last = getFragment(lastSelectedPosition);
                Fragment current = getFragment(position);
                if(last instanceof PageChangeAware) {
                    PageChangeAware pageChangeAware = (PageChangeAware) last;
                    pageChangeAware.onGoToBackground();
                }
                if(current instanceof PageChangeAware) {
                    PageChangeAware pageChangeAware = (PageChangeAware) current;
                    pageChangeAware.onBringToFront();
                }

                lastSelectedPosition = position;
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // An offset of 0 means the pager rests exactly on a page, and at that point the
                // soft keyboard is hidden.
                if(positionOffsetPixels == 0) {
                    ApplicationUtil.hideSoftInput(mViewPager);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                i(TAG, "onPageScrollStateChanged: "+descPageScrollState(state));
                super.onPageScrollStateChanged(state);
                // Cleaning up only after settling lets an animated pop slide back before the upper
                // pages are dropped.
                if(state == ViewPager.SCROLL_STATE_IDLE) {
                    // 滑动结束后，清理position后的页面
                    mAdapter.removePagesAfterPosition(ViewPagerPageStackImpl.this.mViewPager.getCurrentItem());
                    // Delivers any newArgs left by an animated clear-top push, now that the target
                    // page is on top.
                    dispatchNewIntentToCurrent();
                }
            }
        };
        mViewPager.setOnPageChangeListener(onPageChangeDelegate);

        // This anonymous subclass passes each created or destroyed fragment to the overridable
        // hooks below, after the adapter's own handling has run.
        mAdapter = new FragmentStackAdaper(fragmentManager, mViewPager){
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment f = (Fragment) super.instantiateItem(container, position);

                ViewPagerPageStackImpl.this.instantiateItem(container, position, f);

                return f;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);

                ViewPagerPageStackImpl.this.destroyItem(container, position, (Fragment) object);
            }
        };

        mViewPager.setAdapter(mAdapter);
    }
    public final Fragment getFragment(int position) {
        return mAdapter.getFragment(position);
    }
    public final Fragment getCurrentFragment() {
        return mAdapter.getFragment(mViewPager.getCurrentItem());
    }
    public final int getCurrentPosition() {
        return mViewPager.getCurrentItem();
    }
    public void addOnPageChangeListener(ViewPagerCompat.OnPageChangeListener listener) {
        onPageChangeDelegate.add(listener);
    }

    /**
     * Maps a pager scroll state to a label for the i call in onPageScrollStateChanged; any other
     * value reads "unknown".
     */
    private String descPageScrollState(int state) {
        String ret;
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                ret = "idle";
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                ret = "dragging";
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                ret = "settling";
                break;
            default:
                ret = "unknown";
                break;
        }
        return ret;
    }

    /**
     * Hands pending newArgs to the current fragment once. The field is cleared before onNewIntent
     * runs, so a repeated dispatch finds nothing. A fragment that is not NewIntentAware leaves its
     * pending args in place.
     */
    private void dispatchNewIntentToCurrent() {
        int currentPosition = mViewPager.getCurrentItem();
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof NewIntentAware) {
            PageInfo pageInfo = mAdapter.getPageInfo(currentPosition);
            if (pageInfo.newArgs != null) {
                i(TAG, "dispatching new intent to " + currentFragment);
                Bundle newArgs = pageInfo.newArgs;
                pageInfo.newArgs = null;
                ((NewIntentAware) currentFragment).onNewIntent(newArgs);
            }
        }
    }

    @Override
    public void pushPage(PageParam<PageInfo> pageParamPage) {
        if(pageParamPage==null) {
            throw new IllegalArgumentException("page param can not be null");
        }
        if(pageParamPage.getPageInfo() == null) {
            throw new IllegalArgumentException("page info can not be null");
        }

        PageInfo pageInfo = pageParamPage.getPageInfo();
        boolean noAnimation = pageParamPage.isNoAnimation();
        boolean clearTop = pageParamPage.isClearTop();
        boolean singleTop = pageParamPage.isSingleTop();

        // Single-top is checked first, so when both flags are set, clear-top is ignored.
        if(singleTop) {
            Class<?> target = pageInfo.clss;
            int index = mAdapter.indexOf(target);

            // The args are delivered in place only when the newest page of this class is the
            // current one. If it is lower on the stack or absent, a new page is pushed: for [A, B]
            // on B, a single-top push of A adds a second A.
            if (index == mViewPager.getCurrentItem()) {
                PageInfo oldPageInfo = mAdapter.getPageInfo(index);
                // The args are copied into a new Bundle, so null args still deliver an empty
                // Bundle.
                Bundle newArgs = new Bundle();
                if (pageInfo.args != null) {
                    newArgs.putAll(pageInfo.args);
                }
                oldPageInfo.newArgs = newArgs;
                dispatchNewIntentToCurrent();
                return;
            }
        } else if(clearTop) {
        /*FLAG_PAGE_CLEAR_TOP*/
            Class<?> target = pageInfo.clss;
            int index = mAdapter.indexOf(target);
            // For example, with [A, B, C] on C, a clear-top push of A gives A the newArgs and
            // scrolls to 0. B and C are then removed either here or when scrolling goes idle, and
            // after that A receives the args.
            if (index >= 0) {
                PageInfo oldPageInfo = mAdapter.getPageInfo(index);
                Bundle newArgs = new Bundle();
                if (pageInfo.args != null) {
                    newArgs.putAll(pageInfo.args);
                }
                oldPageInfo.newArgs = newArgs;

                if (index == mViewPager.getCurrentItem()) {
                    dispatchNewIntentToCurrent();
                    return;
                }
                //清理栈顶
                mViewPager.setCurrentItem(index, !noAnimation);
                // Without animation the jump is immediate, so upper pages are removed and args
                // delivered here rather than in the idle callback.
                if (noAnimation) {
                    mAdapter.removePagesAfterPosition(mViewPager.getCurrentItem());
                    dispatchNewIntentToCurrent();
                }
                return;
            }
        }

        // A plain push appends a page and scrolls to the new top: a count of 3 after adding
        // selects item 2.
        mAdapter.addPage(pageParamPage.getPageInfo());
        mViewPager.setCurrentItem(mAdapter.getCount() - 1, !noAnimation);
        // After the jump to the top, nothing lies above the current item, so this removal normally
        // finds nothing; it mirrors the idle callback's cleanup.
        if (noAnimation) {
            mAdapter.removePagesAfterPosition(mViewPager.getCurrentItem());
            dispatchNewIntentToCurrent();
        }
    }

    /**
     * 回退到前一页面
     */
    @Override
    public boolean popPage(int flags) {
        boolean noAnimation = PageParam.isNoAnimation(flags);
        int count = mAdapter.getCount();
        boolean popped = false;
        // The bottom page cannot be popped. With a count of 3, the pager moves to item 1, and page
        // 2 is removed at once without animation, or otherwise when scrolling goes idle.
        if (count > 1) {
            mViewPager.setCurrentItem(count - 2, !noAnimation);
            if (noAnimation) {
                mAdapter.removePagesAfterPosition(mViewPager.getCurrentItem());
            }
            popped = true;
        } else {
            e(TAG, "popPage: can not pop last page");
        }
        return popped;
    }

    @Override
    public boolean popPage(PageParam<PageInfo> pageParamPage) {
        // A missing page param or page info falls back to an animated pop of the top page.
        if (pageParamPage == null || pageParamPage.getPageInfo() == null) {
            return popPage(0);
        } else {
            PageInfo pageInfo = pageParamPage.getPageInfo();
            boolean inclusive = pageParamPage.isInclusive();
            boolean noAnimation = pageParamPage.isNoAnimation();

            Class<?> target = pageInfo.clss;
            // Targets the newest page of the class. The inclusive flag stops the pager one below
            // that page; otherwise it stops on it. For [A, B, C, D], popping to B makes the
            // current item 1, or 0 when inclusive.
            int index = mAdapter.indexOf(target);

            if (index >= 0) {
                v(TAG, "popPage: found existing page at index "+index);
                if (inclusive) {
                    mViewPager.setCurrentItem(index - 1);
                } else {
                    mViewPager.setCurrentItem(index);
                }
                if (noAnimation) {
                    mAdapter.removePagesAfterPosition(mViewPager.getCurrentItem());
                }
                return true;
            }

            // Returns false, with the pager left where it is, when no page of that class is on the
            // stack.
            return false;
        }
    }

    public void launch(Class<?> cls, Bundle args, int flags) {
        PageInfo pageInfo = new PageInfo(cls, args);
        PageParam<PageInfo> page = new PageParam<>(pageInfo);
        page.setFlags(flags);
        pushPage(page);
    }

    /**
     * Only the top fragment may finish itself; any other fragment gets false and nothing is
     * popped.
     */
    public boolean finishCurrent(Fragment current, int flags) {
        if(current!=getCurrentFragment()) {
            e(TAG, "finishCurrent: can not remove underlying fragment");
            return false;
        }
        return popPage(flags);
    }

    public boolean finishCurrentAndLaunch(Fragment current, Class<?> cls, Bundle args, int flags) {
        // The pop is forced to skip animation so the old top is removed before the new page is
        // appended: [A, B] on B becomes [A, C].
        if(finishCurrent(current, PageParam.FLAG_PAGE_NO_ANIMATION)) {
            launch(cls, args, flags);
            return true;
        } else {
            return false;
        }
    }

    /**
     * user can override this method
     */
    protected void instantiateItem(ViewGroup container, int position, Fragment object) {

    }

    /**
     * user can override this method, called before remove fragment
     */
    protected void destroyItem(ViewGroup container, int position, Fragment object) {

    }

    /**
     * True when any page of that class is on the stack, matched by class identity.
     */
    public boolean hasPageInfo(Class<?> target) {
        int index = mAdapter.indexOf(target);

        return index >=0;
    }

    /**
     * add new page without switching to it
     */
    public void addPageSilent(Class<?> target) {
        // The page is appended with null args and the pager does not move. It therefore sits above
        // the current item, which is the region the next SCROLL_STATE_IDLE cleanup removes, unless
        // the pager is moved onto it first.
        mAdapter.addPage(new PageInfo(target, null));
    }

    public void setPageOffScreen(int pageNum) {
        mViewPager.setOffscreenPageLimit(pageNum);
    }
}
