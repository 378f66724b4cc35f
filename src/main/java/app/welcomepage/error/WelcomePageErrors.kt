/*
 * Turns throwables from welcome-page startup steps into DisplayCodeException. Each display code
 * comes from ApiErrorMessages.buildMessage with a source, two codes and the WelcomePage page. Each
 * mapper is a function-typed property, so it can be passed directly wherever a (Throwable) ->
 * DisplayCodeException is expected. gcmRegisterErrorMapper, gcmUpdateErrorMapper and
 * androidErrorMapper report the display code together with the throwable. androidErrorMapperAlt
 * and cdnErrorMapperAlt report a fixed message. The other mappers report nothing.
 */
package app.welcomepage.error

import app.core.base.util.ErrorReporter
import app.core.util.errorcode.ApiErrorMessages
import app.core.util.errorcode.ApiErrorMessages.ErrorPage
import app.core.util.errorcode.ApiErrorMessages.ErrorSource
import com.torlanix.base.retrofit.DisplayCodeException

class WelcomePageErrors {
    /**
     * The reporter is obtained once per instance and shared by every logging mapper below.
     */
    private val errorLogger = ErrorReporter.getInstance()

    val cdnErrorCode100 = "100"
    val cdnErrorCode101 = "101"
    val cdnErrorCode102 = "102"
    val cdnErrorCode103 = "103"
    val cdnErrorCode104 = "104"
    val cdnErrorCode105 = "105"

    /**
     * The display code is logged together with the throwable, so the reporter keeps the cause
     * while the caller receives only the code.
     */
    val gcmRegisterErrorMapper: (Throwable) -> DisplayCodeException = { e: Throwable ->
        val displayCode = ApiErrorMessages.buildMessage(ErrorSource.Android, "001", "01", ErrorPage.WelcomePage)
        errorLogger.logError(displayCode, e)
        DisplayCodeException(displayCode)
    }

    val gcmUpdateErrorMapper: (Throwable) -> DisplayCodeException = { e: Throwable ->
        val displayCode = ApiErrorMessages.buildMessage(ErrorSource.Android, "002", "01", ErrorPage.WelcomePage)
        errorLogger.logError(displayCode, e)
        DisplayCodeException(displayCode)
    }

    val androidErrorMapper: (Throwable) -> DisplayCodeException = { e: Throwable ->
        val displayCode = ApiErrorMessages.buildMessage(ErrorSource.Android, "003", "01", ErrorPage.WelcomePage)
        errorLogger.logError(displayCode, e)
        DisplayCodeException(displayCode)
    }

    /**
     * The throwable is not read, so every failure passed here yields the same code.
     */
    val apiErrorMapper: (Throwable) -> DisplayCodeException = { e: Throwable ->
        DisplayCodeException(ApiErrorMessages.buildMessage(ErrorSource.CDN, "004", "99", ErrorPage.WelcomePage))
    }

    val apiErrorMapperLow: (Throwable) -> DisplayCodeException = { e: Throwable ->
        DisplayCodeException(ApiErrorMessages.buildMessage(ErrorSource.AppCDN, "002", "99", ErrorPage.WelcomePage))
    }

    val cdnErrorMapper: (Throwable) -> DisplayCodeException = { e: Throwable ->
        DisplayCodeException(ApiErrorMessages.buildMessage(ErrorSource.AppCDN, "004", "99", ErrorPage.WelcomePage))
    }

    val apiErrorMapperMid: (Throwable) -> DisplayCodeException = { e: Throwable ->
        DisplayCodeException(ApiErrorMessages.buildMessage(ErrorSource.AppCDN, "005", "99", ErrorPage.WelcomePage))
    }

    val apiErrorMapperHigh: (Throwable) -> DisplayCodeException = { e: Throwable ->
        DisplayCodeException(ApiErrorMessages.buildMessage(ErrorSource.ApiServer, "001", "99", ErrorPage.WelcomePage))
    }

    val apiErrorMapperTop: (Throwable) -> DisplayCodeException = { e: Throwable ->
        DisplayCodeException(ApiErrorMessages.buildMessage(ErrorSource.ApiServer, "010", "99", ErrorPage.WelcomePage))
    }

    /**
     * This shares source and first code "011" with androidErrorMapperAlt; only the second code,
     * "99" here and "01" there, tells them apart.
     */
    val apiErrorMapperAlt: (Throwable) -> DisplayCodeException = { e: Throwable ->
        DisplayCodeException(ApiErrorMessages.buildMessage(ErrorSource.ApiServer, "011", "99", ErrorPage.WelcomePage))
    }

    /**
     * This logs a fixed text instead of the throwable, then builds an ApiServer code.
     */
    val androidErrorMapperAlt: (Throwable) -> DisplayCodeException = { e: Throwable ->
        errorLogger.logMessage("Error when register GCM token")
        DisplayCodeException(ApiErrorMessages.buildMessage(ErrorSource.ApiServer, "011", "01", ErrorPage.WelcomePage))
    }

    /**
     * It pairs with cdnErrorMapperAlt on "012", differing only in the second code.
     */
    val apiErrorMapperLast: (Throwable) -> DisplayCodeException = { e: Throwable ->
        DisplayCodeException(ApiErrorMessages.buildMessage(ErrorSource.ApiServer, "012", "99", ErrorPage.WelcomePage))
    }

    val cdnErrorMapperAlt: (Throwable) -> DisplayCodeException = { e: Throwable ->
        errorLogger.logMessage("Error when update GCM token")
        DisplayCodeException(ApiErrorMessages.buildMessage(ErrorSource.ApiServer, "012", "01", ErrorPage.WelcomePage))
    }
}
