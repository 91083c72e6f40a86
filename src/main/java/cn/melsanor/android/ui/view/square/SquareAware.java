package cn.melsanor.android.ui.view.square;

public interface SquareAware {

    /**
     * The two values setSizeBaseOn accepts. Interface fields are implicitly public static final.
     */
    final static int BASE_SIZE_ON_WIDTH = 0;
    final static int BASE_SIZE_ON_HEIGHT = 1;

    /**
     * Set this View&#39;s size base on what
     * 
     * @param baseOn
     *            {@link #BASE_SIZE_ON_WIDTH} or {@link #BASE_SIZE_ON_HEIGHT}
     */
    void setSizeBaseOn(int baseOn);

}
