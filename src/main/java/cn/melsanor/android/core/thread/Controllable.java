package cn.melsanor.android.core.thread;

/**
 * 可控线程接口<br />
 * <table>
 * <tr><td>开始前</td>                                       <td>Ready</td></tr>
 * <tr><td>开始运行</td>    <td>start()</td>                <td>Running</td></tr>
 * <tr><td>停止运行</td>    <td>stop()</td>            <td>Ready</td></tr>
 * <tr><td>暂停中</td>      <td>pause()</td>                <td>Paused</td></tr>
 * <tr><td>恢复运行</td>    <td>resume()</td>               <td>Running</td></tr>
 * <tr><td>复位至开始前</td>            <td>reset()</td>   <td>Ready</td></tr>
 * </table>
 */
public interface Controllable{

    /**
     * 启动线程
     */
    public void start();

    /**
     * 暂停
     */
    public void pause();

    /**
     * 恢复线程运行
     */
    public void resume();

    /**
     * 停止线程
     */
    public void stop();


    /**
     * 重置线程
     */
    public void reset();
}
