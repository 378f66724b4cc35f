package app.core.modules.login.session

/** The shop (seller) a login belongs to (UiHelper.getSellerInfo). */
class LoginSession(val sellerId: Int)
