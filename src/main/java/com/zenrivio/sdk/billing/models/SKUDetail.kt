package com.zenrivio.sdk.billing.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 *  Skudetail object
 *
 * @property priceAmountMicros - Price in micro-units. Divide it by 1Million to get the actual price
 */
@Parcelize
data class SKUDetail (val sku: String,
                      val type: String,
                      val price: String?=null,
                      val priceAmountMicros: Long=0,
                      val priceCurrencyCode: String?=null,
                      val subscriptionPeriod: String?=null ,
                      val freeTrialPeriod: String?=null,
                      val title: String?=null ,
                      val description: String?=null,
                      val originalJson: String?=null,
                      val originalPrice: String?=null,
                      val originalPriceMicros: Long= 0,

                      // for showing introductory prices
                      val introductoryPrice: String?=null,
                      val introductoryPriceAmountMicros: Long= 0,
                      val introductoryPricePeriod: String?=null,
                      val introductoryPriceCycles: Int= 0,
                      val iconUrl: String?= null
                      ):Parcelable
