/*
 * Lists the three reminder actions, each paired with a string value equal to its own name.
 */
package app.telrinex

enum class TelriNexAction(val value: String) {
    Expand("Expand"),
    Collapse("Collapse"),
    Dismiss("Dismiss");

    companion object
}
