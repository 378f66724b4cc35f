package app.returncode

import common.util.ValueEnum

/** The web API's return codes by meaning. */
enum class ApiReturnCode(override val value: String) : ValueEnum {
    SUCCESS("API0001"),
    NO_DATA("API0002"),
    CLOSED("API0003")
}
