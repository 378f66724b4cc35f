package app.announcement.global.state

/** Flags of the login flow in progress. */
object LoginFlags {
    /** The member is registering (a new phone or social account), not logging in. */
    @JvmStatic
    var isRegisterFlow: Boolean = false

    /** Keeps isRegisterFlow set when a registered phone goes on to its password step. */
    @JvmStatic
    var keepRegisterFlow: Boolean = false

    /** The shop's register setting and whether it asks new members to opt in to its news. */
    @JvmStatic
    var registerSetting: com.torlanix.data.model.login.RegistrationSettingToggle? = null

    @JvmStatic
    var optInEnabled: Boolean = false
}
