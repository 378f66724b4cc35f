/*
 * Answers whether a set of permissions is granted; LocationPermissionHelper implements it.
 */
package i.a.f.helper

interface PermissionChecker {
    fun isGranted(vararg permissions: String): Boolean
}
