package app.shop.base.config.social

/** The shop's accounts on social networks (settings "socialAccounts", keyed by these names). */
enum class SocialType {
    FacebookPage
}
