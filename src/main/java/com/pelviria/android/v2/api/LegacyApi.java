package com.pelviria.android.v2.api;

import com.pelviria.android.v2.api.request.ErrorHandlingAPIRequest;

/**
 * 传统的项目组处理API错误处理风格的API基类。
 */
@Deprecated
public abstract class LegacyApi extends ErrorHandlingAPIRequest {
}
