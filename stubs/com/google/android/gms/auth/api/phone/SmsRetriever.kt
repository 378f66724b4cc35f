// Stand-in for Play Services' SMS retriever (com.google.android.gms.auth.api.phone), which no
// registry here serves: the extra under which a consented SMS comes back to the SMS code screen.
package com.google.android.gms.auth.api.phone

object SmsRetriever {
    const val EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"
}
