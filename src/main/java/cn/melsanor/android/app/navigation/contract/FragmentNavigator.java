package cn.melsanor.android.app.navigation.contract;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Access to a stack of fragments. The current fragment is the top of the stack.
 */
public interface FragmentNavigator {

    /**
     * 添加fragment
     * @param fragmentClz class
     */
    void addFragment(Class<?> fragmentClz);

    void addFragmentWithExtras(Class<?> fragmentClz, Bundle args, int code);

    /**
     * 获取栈顶部fragment
     * @return fragment object
     */
    Fragment getCurrentFragment();

    /**
     * 获取指定位置的Fragment
     * @param index 索引
     * @return fragment object
     */
    Fragment getFragmentAt(int index);

    /**
     * 获取Fragment的数目
     * @return 总数目
     */
    int getFragmentCount();

    /**
     * 判断Fragment是否存在？
     * @param fragmentClz class
     * @return boolean
     */
    boolean hasFragment(Class<?> fragmentClz);
}
