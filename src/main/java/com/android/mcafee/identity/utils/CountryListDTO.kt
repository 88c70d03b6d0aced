/*
 * A named ArrayList type whose elements are CountryListDTOItem.
 */
package com.android.mcafee.identity.utils

import java.util.ArrayList

class CountryListDTO : ArrayList<CountryListDTOItem>()
