/*
 * Five named states that a LoyaltyPointFooterDataWrapper carries as its displayType.
 */
package app.shoppingcart.loyaltypoint

enum class DisplayType {
    Hide,
    RedeemedPoints,
    Unavailable,
    RedeemPartialOrAllPoints,
    RedeemAllPoints,
    ;

    companion object
}
