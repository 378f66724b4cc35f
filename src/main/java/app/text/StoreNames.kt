package app.text

/** A store's name as shown: without the blanks around it. */
fun String.formatStoreName(): String = trim()
