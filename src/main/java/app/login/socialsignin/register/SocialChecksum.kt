/*
 * Outcome flags that a registration result posts to checksumState; both default to false.
 */
package app.login.socialsignin.register

data class SocialChecksum(val isSmsOutOfLimit: Boolean = false, val isOpenFlow: Boolean = false)
