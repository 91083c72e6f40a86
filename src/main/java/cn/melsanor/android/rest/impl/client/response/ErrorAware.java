package cn.melsanor.android.rest.impl.client.response;

/**
 * 响应错误
 */
public interface ErrorAware {

    /** socket超时*/
    public static final int ERROR_CODE_SOCKET_TIME_OUT        = 0xf0000001;
    /** 响应格式有误，无法解析*/
    public static final int ERROR_CODE_ILLEGAL_RESPONSE_FORMAT = 0xf0000011;
    /**弱提示异常码*/
    public static final int ERROR_CODE_WEAK_PROMPT            = 0xffffff01;

	/**
	 * 获取异常类型
	 * @return 异常类型
	 */
	int getErrorType();
	/**
	 * 异常码
	 * @return 异常码
	 */
	int getErrorCode();
	/**
	 * 获取异常消息
	 * @return 异常消息
	 */
	String getErrorMessage();
}
