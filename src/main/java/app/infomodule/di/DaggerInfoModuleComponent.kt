package app.infomodule.di

/**
 * The info module's component; the detail screen builds its parts with the detail module's
 * providers (app.infomodule.detail.di).
 */
class DaggerInfoModuleComponent private constructor() {
    class Builder {
        fun build() = DaggerInfoModuleComponent()
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
