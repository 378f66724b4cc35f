package app.infomodule.di

import app.infomodule.recommend.InfoModuleRecommendFragment
import app.ui.helper.UiHelper
import com.google.auto.service.AutoService
import modules.Module
import modules.TabModule

/** The info module: the shop home's "InfoModule" tab (the editor's picks) and the detail screen's component. */
@AutoService(Module::class)
class InfoModuleProvider : TabModule {
    override val tab = "InfoModule"

    init {
        UiHelper.infoModuleComponent = DaggerInfoModuleComponent.builder().build()
    }

    override fun getFragmentClassName(): String = InfoModuleRecommendFragment::class.java.name
}
