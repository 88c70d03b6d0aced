package com.telteno.ucf.breach.api

import com.telteno.ucf.breach.api.model.BreachApi
import com.telteno.ucf.breach.api.model.DateOfBreachRequest

// Wraps the date in a request body and returns the API call's result.
suspend fun BreachApi.submitDateOfBreach(s:String): Any? {

       // The date string is sent exactly as passed, with no parsing or format check here.
       val service = DateOfBreachRequest(s)
        return this.sendDateOfBreach(service)

}
