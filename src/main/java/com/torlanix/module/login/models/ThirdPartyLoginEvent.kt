package com.torlanix.module.login.models

/** Posted when the OAuth web page has stored the third-party access token (LoginMainManager). */
class ThirdPartyLoginEvent
