// Stand-in for the LINE login SDK's sign-in parameters (scopes, bot prompt) and
// the result of a sign-in.
package com.linecorp.linesdk.auth

import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.Scope

class LineAuthenticationParams(val scopes: List<Scope>, val botPrompt: BotPrompt?) {
    enum class BotPrompt { normal, aggressive }

    open class Builder {
        var a: List<Scope> = emptyList()
        private var prompt: BotPrompt? = null

        fun scopes(scopes: List<Scope>) = apply { a = scopes }
        fun botPrompt(botPrompt: BotPrompt) = apply { prompt = botPrompt }
        fun build() = LineAuthenticationParams(a, prompt)
        fun a() = build()
    }

    /** The builder under its short name. */
    class c : Builder()
}

class LineLoginResult(val responseCode: LineApiResponseCode, val lineCredential: LineCredential?)
