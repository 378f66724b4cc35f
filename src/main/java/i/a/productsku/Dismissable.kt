/*
 * Single-method contract for any object that can be dismissed.
 */
package i.a.productsku

public interface Dismissable {
    fun dismiss()
}
