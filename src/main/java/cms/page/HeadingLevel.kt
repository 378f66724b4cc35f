/*
 * Maps each heading level to its lowercase tag string: h1, h2 or h3.
 */
package cms.page

enum class HeadingLevel (val value: String) {
    H1("h1"),
    H2("h2"),
    H3("h3")
}
