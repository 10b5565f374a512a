package app.billing2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.ApiResult
import app.billing.ApiServiceHolder
import app.billing.GiftCodeRepository
import app.datastore.UserStore
import app.datastore.ptToast
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Redeems gift codes for the membership sheet. Built by the fragment's default factory
 * (`ViewModelProvider(this)`), so it makes its own repository over the app's API service.
 */
class GiftCodeViewModel : ViewModel() {
  private val repository = GiftCodeRepository(ApiServiceHolder().createApi())

  private val redeemResults = MutableSharedFlow<Boolean>()

  /** One emission per request, after an accepted code has been stored: true if it was accepted. */
  val giftCodeRedeemFlow: SharedFlow<Boolean> = redeemResults

  /** Sends the code with the currency code; an accepted code is stored in [UserStore.giftCode], a refusal is shown. */
  fun sendGiftCode(code: String, currency: String) {
    viewModelScope.launch {
      val result = repository.submitGiftCode(code, currency)
      when (result) {
        is ApiResult.DataResult -> UserStore.giftCode = code
        is ApiResult.CodeError -> ptToast(result.message)
        is ApiResult.ThrowableError -> ptToast(result.message)
      }
      redeemResults.emit(result is ApiResult.DataResult)
    }
  }
}
