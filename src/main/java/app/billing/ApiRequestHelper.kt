/*
 * Turns a suspending call that returns ApiResponse into an ApiResult: code 200 yields data, other
 * codes a code error, and exceptions a throwable error with a default message.
 */
package app.billing

import com.nortator.galnonor.api.ApiResponse
import galnonor.config.StringResources
import kotlinx.coroutines.CancellationException
import splitties.init.appCtx

object ApiRequestHelper {

  private val defaultErrorMessage =
    appCtx.resources.getString(StringResources.defaultError)

  suspend fun <T> callApi(block: suspend () -> ApiResponse<T>): ApiResult {
    return try {
      val res = block.invoke()
      if (res.code == 200) {
        ApiResult.DataResult(res.data, res.message.orEmpty())
      } else {
        ApiResult.CodeError(res.code, res.message.orEmpty())
      }
    } catch (e: CancellationException) {
      // Must come before the Exception catch, since CancellationException is an Exception;
      // rethrowing keeps coroutine cancellation working.
      throw e
    } catch (e: Exception) {
      e.printStackTrace()
      ApiResult.ThrowableError(e, defaultErrorMessage)
    }
  }
}
