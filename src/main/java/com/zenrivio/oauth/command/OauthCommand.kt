package com.zenrivio.oauth.command

 /**
  * Lists the OAuth command tokens the factory knows by name.
  */
 enum class OauthCommand {
    AT
}
