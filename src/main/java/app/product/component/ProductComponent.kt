package app.product.component

/** The product module's component (UiHelper.kt's productComponent). */
interface ProductComponent
