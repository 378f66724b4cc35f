package app.shop.data.model

/**
 * A service the shop offers (home delivery, retail store pick-up, ...), by name.
 */
data class ServiceType(val name: String = "")
