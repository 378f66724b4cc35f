package app.text

/** A store's name as the app shows it: trimmed. */
fun String.formatStoreName(): String = trim()
