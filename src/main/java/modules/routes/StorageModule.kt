package modules.routes

import modules.Module

/**
 * The storage module: the promotion screens' class names. ModuleRegistry starts it, which builds
 * its component.
 */
interface StorageModule : Module {
    fun initComponent()

    fun getPromoteInfoActivityName(): String

    fun getPromotionDetailInfoActivityName(): String

    fun getPromoteDetailFragmentName(): String

    fun getPromoteDetailV2FragmentName(): String

    fun getPromotionListFragmentName(): String

    fun getPromotionDiscountNewestListFragmentName(): String

    fun start() = initComponent()
}
