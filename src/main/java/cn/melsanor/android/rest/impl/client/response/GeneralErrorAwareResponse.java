/*
 * Error response built from a code and a message; the code and message getters are final, so
 * subclasses such as the socket-timeout response only choose the values passed in.
 */
package cn.melsanor.android.rest.impl.client.response;

public class GeneralErrorAwareResponse implements ErrorAware {

	private int errorType;
	private int errorCode;
	private String errorMsg;

	public GeneralErrorAwareResponse(int errorCode, String errorMsg) {
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	@Override
	public int getErrorType() {
		return errorType;
	}
	
	@Override
	public final int getErrorCode() {
		return errorCode;
	}
	
	@Override
	public final String getErrorMessage() {
		return errorMsg;
	}
	
	@Override
	public String toString() {
		return "GeneralErrorAwareResponse: " + errorMsg;
	}

}
