package common.util

/** An enum constant that stands for a value the server sends. */
interface ValueEnum {
    val value: String
}

/** The constant whose value is the given one, or null for a value none stands for. */
fun <T : ValueEnum> enumFromValue(value: String?, values: Array<T>): T? = values.firstOrNull { it.value == value }
