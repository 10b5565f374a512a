package com.nortator.galnonor.api

import android.os.Parcel
import android.os.Parcelable
import app.datastore.PtCurrency

/**
 * One currency of the currency list: ISO code, flag emoji, currency name, symbol, country code and
 * country name. The field names are also the JSON keys of the server's currency_list.
 */
data class PTCurrency(
  override val code: String?,
  val flag: String?,
  val name: String?,
  val symbol: String?,
  val country_code: String?,
  val country: String?
) : Parcelable, PtCurrency {
  val currencyName: String? get() = name
  val displayName: String? get() = name
  val shortName: String? get() = code

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(code)
    dest.writeString(flag)
    dest.writeString(name)
    dest.writeString(symbol)
    dest.writeString(country_code)
    dest.writeString(country)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PTCurrency> = object : Parcelable.Creator<PTCurrency> {
      override fun createFromParcel(source: Parcel) = PTCurrency(
        source.readString(), source.readString(), source.readString(),
        source.readString(), source.readString(), source.readString()
      )
      override fun newArray(size: Int): Array<PTCurrency?> = arrayOfNulls(size)
    }
  }
}
