/*
 * Writes a settings payload of three remark lists and a currency list to a Parcel;
 * SettingResponseCreator reads it back field by field, so both sides must keep the same order.
 */
package com.nortator.galnonor.api

import android.os.Parcel
import android.os.Parcelable

data class SettingResponse(
  val cny_remark: List<RemarkBean>?,
  val usd_remark: List<RemarkBean>?,
  val jpy_remark: List<RemarkBean>?,
  val currency_list: List<PTCurrency>?
) : Parcelable {
  override fun writeToParcel(
    dest: Parcel,
    flags: Int
  ) {
    // Each list is written as a flag (0 for null, otherwise 1), then its size, then each element
    // through its own writeToParcel; an empty list writes 1, then 0, and no elements.
    if (this.cny_remark == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(this.cny_remark.size)
      cny_remark.forEach { it.writeToParcel(dest, flags) }
    }
    if (this.usd_remark == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(this.usd_remark.size)
      usd_remark.forEach { it.writeToParcel(dest, flags) }
    }
    if (this.jpy_remark == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(this.jpy_remark.size)
      jpy_remark.forEach { it.writeToParcel(dest, flags) }
    }
    if (this.currency_list == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(this.currency_list.size)
      currency_list.forEach { it.writeToParcel(dest, flags) }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SettingResponse> = SettingResponseCreator()
  }
}
