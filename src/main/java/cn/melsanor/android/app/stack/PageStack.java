package cn.melsanor.android.app.stack;

/**
 * Navigation stack of pages described by T. Both pop methods return false when nothing was popped.
 */
public interface PageStack<T> {
    /**
     * 弹出最上方的页面
     * @return true if operation succeed.
     */
    boolean popPage(int flags) ;

    /**
     * 将某一页面作为最上栈页面，忽略当前页面
     */
    boolean popPage(PageParam<T> pageParam);
    /**
     * 记录新页面
     */
    void pushPage(PageParam<T> pageParam);
}
