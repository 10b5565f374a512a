/*
 * Holds a gift code result (code, currency code, system platform, remark) as nullable strings and
 * writes them to a Parcel in that order, which GiftCodeResponseCreator mirrors when reading.
 */
package com.nortator.galnonor.billing

import android.os.Parcel
import android.os.Parcelable

data class GiftCodeResponse(
  val code: String?,
  val currency_code: String?,
  val system_platform: String?,
  val remark: String?
) : Parcelable {
  override fun writeToParcel(
    dest: Parcel,
    flags: Int
  ) {
    dest.writeString(this.code)
    dest.writeString(this.currency_code)
    dest.writeString(this.system_platform)
    dest.writeString(this.remark)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<GiftCodeResponse> = GiftCodeResponseCreator()
  }
}
