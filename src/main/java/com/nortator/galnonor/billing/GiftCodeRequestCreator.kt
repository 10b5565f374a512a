/*
 * Reads the three strings back in the order GiftCodeRequest wrote them: code, device_id, then
 * currency_code; a null that was written comes back as null.
 */
package com.nortator.galnonor.billing

import android.os.Parcel
import android.os.Parcelable

class GiftCodeRequestCreator : Parcelable.Creator<GiftCodeRequest> {
  override fun createFromParcel(source: Parcel): GiftCodeRequest = GiftCodeRequest(
      source.readString(),
      source.readString(),
      source.readString()
  )
  override fun newArray(size: Int): Array<GiftCodeRequest?> = arrayOfNulls(size)
}
