/*
 * Registers itself through AutoService as a Module, so service loading can find it, and answers
 * the tab and route lookups declared by StorageModule and TabModule. The tab name and each getter
 * give a string: the getters return the fully qualified class name of a promotion fragment or
 * activity, not an instance. initComponent builds the promotion Dagger component and stores it in
 * a shared UiHelper field.
 */
package app.promotion.module

import app.promotion.module.di.DaggerPromotionComponent
import app.ui.helper.UiHelper
import com.google.auto.service.AutoService
import com.torlanix.module.promotion.ui.list.PromotionDiscountNewestListFragment
import com.torlanix.module.promotion.ui.list.PromotionListFragment
import com.torlanix.module.promotion.ui.list.PromoteTabFragment
import com.torlanix.module.promotion.ui.v2.PromoteInfoActivity
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity
import modules.Module
import modules.TabModule
import modules.routes.StorageModule

@AutoService(Module::class)
class PromotionRouteProvider : StorageModule, TabModule {
    // the shop home's "PromotionList" tab: the promotion tabs
    override val tab = "PromotionList"

    override fun getFragmentClassName(): String = PromoteTabFragment::class.java.name

    override fun initComponent() {
        // Anything that reads UiHelper.promotionComponent depends on this having run first, and
        // each call replaces the stored component with a new one.
        UiHelper.promotionComponent = DaggerPromotionComponent.builder().build()
    }

    override fun getPromoteInfoActivityName(): String {
        return PromoteInfoActivity::class.java.name
    }

    override fun getPromotionDetailInfoActivityName(): String {
        return PromotionDetailInfoActivity::class.java.name
    }

    override fun getPromoteDetailFragmentName(): String {
        return PromoteDetailFragment::class.java.name
    }

    override fun getPromoteDetailV2FragmentName(): String {
        // This name is fully qualified because the imported PromoteDetailFragment is the v3 class
        // with the same simple name.
        return com.torlanix.module.promotion.ui.v2.PromoteDetailFragment::class.java.name
    }

    override fun getPromotionListFragmentName(): String {
        return PromotionListFragment::class.java.name
    }

    override fun getPromotionDiscountNewestListFragmentName(): String {
        return PromotionDiscountNewestListFragment::class.java.name
    }
}
