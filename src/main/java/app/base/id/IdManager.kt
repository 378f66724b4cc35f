package app.base.id

import app.shop.MemberInfo

/** The ids the login module is configured with; the login screen is handed it. */
class IdManager {
    /** The signed-in member's code (the member id; -1 for nobody), as the back-in-stock calls take it. */
    val memberCode: String
        get() = MemberInfo().getMemberId().toString()
}
