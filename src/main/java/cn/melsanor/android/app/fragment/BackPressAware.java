package cn.melsanor.android.app.fragment;

/**
 * Implemented by fragments that want to handle back presses before the host activity does.
 */
public interface BackPressAware {
	/**
	 * fragment receive the back press event only if:
	 * <pre>
	 * it is top fragment on the application stack or
	 * top fragment of top activity
	 * </pre>
	 * @return true if the fragment has handle the back press event, false otherwise.
	 * <p>
	 * You must return false if you want the host activity to finish when fragment can not handle the back press event 
	 */
	boolean onBackPressed();
}
