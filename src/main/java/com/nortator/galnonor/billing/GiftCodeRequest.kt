/*
 * Carries a gift code, device id and currency code through a Parcel as three nullable strings;
 * GiftCodeRequestCreator must read them back in this same order.
 */
package com.nortator.galnonor.billing

import android.os.Parcel
import android.os.Parcelable

data class GiftCodeRequest(
  val code: String?,
  val device_id: String?,
  val currency_code: String?
) : Parcelable {
  override fun writeToParcel(
    dest: Parcel,
    flags: Int
  ) {
    dest.writeString(this.code)
    dest.writeString(this.device_id)
    dest.writeString(this.currency_code)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<GiftCodeRequest> = `GiftCodeRequestCreator`()
  }
}
