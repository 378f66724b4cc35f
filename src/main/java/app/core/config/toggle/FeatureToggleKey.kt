package app.core.config.toggle

/**
 * The shop's features that the back end switches on or off.
 */
enum class FeatureToggleKey {
    CyteRo,
    // login main screen (loginui): the shop's own member accounts (third-party login button).
    LocationMember,
    // the member zone (LoginSimpleFragment's title).
    MemberModule,
}
