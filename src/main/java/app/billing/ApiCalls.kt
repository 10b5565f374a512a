package app.billing

import com.nortator.galnonor.api.ApiResponse

/**
 * ApiCallDelegate.call for Kotlin callers: a suspend block is, at run time, the function of its
 * continuation that call hands to ApiRequestHelper.callApi.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> ApiCallDelegate.callWithThrowable(block: suspend () -> ApiResponse<T>): ApiResult =
  call(block as Function1<Any?, Any?>) as ApiResult
