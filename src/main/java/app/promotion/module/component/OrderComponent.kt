package app.promotion.module.component

/** The order module's component (UiHelper.kt's orderComponent). */
interface OrderComponent
