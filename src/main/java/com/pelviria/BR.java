package com.pelviria;

/**
 * Data-binding variable ids, in the order of the names in DataBinderMapperImpl's BR lookup.
 */
public class BR {
  public static final int _all = 0;
  public static final int adapter = 1;
  public static final int cs = 2;
  public static final int index = 3;
  public static final int model = 4;
  public static final int user = 5;
  public static final int viewModel = 6;
  public static final int viewModelRecommends = 7;
  public static final int viewModelTransferAreaBeans = 8;
  public static final int viewModer = 9;
}
