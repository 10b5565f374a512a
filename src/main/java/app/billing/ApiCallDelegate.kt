package app.billing

import com.nortator.galnonor.api.ApiResponse

abstract class ApiCallDelegate {

    /**
     * All calls go through ApiRequestHelper.callApi; block and continuation pass through
     * unchanged.
     */
    suspend fun <T> callWithThrowable(block: suspend () -> ApiResponse<T>): ApiResult {
        return ApiRequestHelper.callApi(block)
    }
}
