/*
 * An instance is made only through builder().build(), and the component holds nothing.
 */
package app.promotion.module.di

/**
 * The promotion module's component.
 */
class DaggerPromotionComponent private constructor() {
    class Builder {
        fun build() = DaggerPromotionComponent()
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
