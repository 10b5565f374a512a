/*
 * Rebuilds a SettingResponse from a Parcel by reading four lists in the order
 * SettingResponse.writeToParcel wrote them: cny, usd and jpy remarks, then currencies. Each list
 * is a flag, a size and that many elements, and each element is decoded by its type's CREATOR.
 * Reading out of order would misalign every later field.
 */
package com.nortator.galnonor.api

import android.os.Parcel
import android.os.Parcelable

class SettingResponseCreator : Parcelable.Creator<SettingResponse> {
  override fun createFromParcel(source: Parcel): SettingResponse {
    return with(source) {
      val cny_remark: ArrayList<RemarkBean>?
      val cny_remark_not_null = readInt()
      // Any nonzero flag means the list is present, so a flag of 1 followed by a size of 2 gives a
      // two-element list, while 0 gives null and reads no size.
      cny_remark = when (cny_remark_not_null) {
        0 -> null
        else -> {
          val szcny_remark = readInt()
          // The size also sets the initial capacity, so adding the elements never regrows the
          // list.
          ArrayList<RemarkBean>(szcny_remark).apply {
            repeat(szcny_remark) {
              add(RemarkBean.CREATOR.createFromParcel(source))
            }
          }
        }
      }
      val usd_remark: ArrayList<RemarkBean>?
      val usd_remark_not_null = readInt()
      usd_remark = when (usd_remark_not_null) {
        0 -> null
        else -> {
          val szusd_remark = readInt()
          ArrayList<RemarkBean>(szusd_remark).apply {
            repeat(szusd_remark) {
              add(RemarkBean.CREATOR.createFromParcel(source))
            }
          }
        }
      }
      val jpy_remark: ArrayList<RemarkBean>?
      val jpy_remark_not_null = readInt()
      jpy_remark = when (jpy_remark_not_null) {
        0 -> null
        else -> {
          val szjpy_remark = readInt()
          ArrayList<RemarkBean>(szjpy_remark).apply {
            repeat(szjpy_remark) {
              add(RemarkBean.CREATOR.createFromParcel(source))
            }
          }
        }
      }
      val currency_list: ArrayList<PTCurrency>?
      val currency_list_not_null = readInt()
      currency_list = when (currency_list_not_null) {
        0 -> null
        else -> {
          val szcurrency_list = readInt()
          ArrayList<PTCurrency>(szcurrency_list).apply {
            repeat(szcurrency_list) {
              add(PTCurrency.CREATOR.createFromParcel(source))
            }
          }
        }
      }
      SettingResponse(cny_remark, usd_remark, jpy_remark, currency_list)
    }
  }

  /**
   * The framework uses this to make typed arrays, and every slot starts as null.
   */
  override fun newArray(size: Int): Array<SettingResponse?> {
    return arrayOfNulls(size)
  }

}
