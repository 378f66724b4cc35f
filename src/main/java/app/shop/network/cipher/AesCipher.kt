package app.shop.network.cipher

/**
 * The AES key, iv and salt of the data config.
 */
class AesCipher(val key: String, val iv: String, val salt: String)
