/*
 * Restores a GiftCodeResponse by reading four strings by position, matching the write order;
 * newArray gives the framework arrays filled with null.
 */
package com.nortator.galnonor.billing

import android.os.Parcel
import android.os.Parcelable

class GiftCodeResponseCreator : Parcelable.Creator<GiftCodeResponse> {
  override fun createFromParcel(source: Parcel): GiftCodeResponse = GiftCodeResponse(
      source.readString(),
      source.readString(),
      source.readString(),
      source.readString()
  )
  override fun newArray(size: Int): Array<GiftCodeResponse?> = arrayOfNulls(size)
}
