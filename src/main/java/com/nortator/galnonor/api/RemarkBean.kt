/*
 * Moves a price-range remark through a Parcel: writeToParcel writes text, max_price and min_price
 * in that order, and CREATOR reads them back in the same order.
 */
package com.nortator.galnonor.api

import android.os.Parcel
import android.os.Parcelable

/** A remark for prices between min_price and max_price, both inclusive. */
data class RemarkBean(
  val text: String?,
  val max_price: Double?,
  val min_price: Double?
) : Parcelable {
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(text)
    // writeValue rather than writeDouble lets a null bound come back null from readValue.
    dest.writeValue(max_price)
    dest.writeValue(min_price)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<RemarkBean> = object : Parcelable.Creator<RemarkBean> {
      override fun createFromParcel(source: Parcel) = RemarkBean(
        source.readString(),
        source.readValue(Double::class.java.classLoader) as Double?,
        source.readValue(Double::class.java.classLoader) as Double?
      )
      override fun newArray(size: Int): Array<RemarkBean?> = arrayOfNulls(size)
    }
  }
}
