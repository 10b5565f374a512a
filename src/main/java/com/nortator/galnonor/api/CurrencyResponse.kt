package com.nortator.galnonor.api

/** Rates with base currency [code]: data[X] is the units of X for one unit of [code]. */
data class CurrencyResponse(
  val code: String?,
  val data: Map<String, String?>?
)
