package com.pelvatix.fintech.atomic.ui.viewmodels

import com.google.gson.reflect.TypeToken
import com.pelvatix.fintech.atomic.data.room.SduiJsonResponse

//type tokens for Gson
internal class TemplateListTypeToken : TypeToken<SduiJsonResponse>()
