/*
 * Builds the detail screen's repository, presenter and adapter, each provider call making a fresh
 * instance; the factory classes wrap these methods in Dagger's Factory interface so a component
 * can call them.
 */
package app.infomodule.detail.di

import app.infomodule.detail.InfoModuleAdapter
import app.infomodule.detail.InfoModuleDetailRepo
import app.infomodule.detail.InfoModulePresenter
import dagger.internal.Factory
import javax.inject.Provider

/** The detail screen's parts: its repository, presenter and list adapter. */
class InfoModuleDetailModule {
    fun provideRepository() = InfoModuleDetailRepo()

    fun providePresenter(repository: InfoModuleDetailRepo) = InfoModulePresenter(repository)

    fun provideAdapter() = InfoModuleAdapter()
}

class ProvideRepositoryFactory(private val module: InfoModuleDetailModule) : Factory<InfoModuleDetailRepo> {
    override fun get() = module.provideRepository()
}

class ProvidePresenterFactory(
    private val module: InfoModuleDetailModule,
    private val repository: Provider<InfoModuleDetailRepo>
) : Factory<InfoModulePresenter> {
    /**
     * The repository comes from its own provider, so the presenter gets whatever instance that
     * provider yields at this call.
     */
    override fun get() = module.providePresenter(repository.get())
}

class ProvideAdapterFactory(private val module: InfoModuleDetailModule) : Factory<InfoModuleAdapter> {
    override fun get() = module.provideAdapter()
}
