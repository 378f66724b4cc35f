package app.component

import app.core.component.ComponentFactory
import app.http.HttpClientFactory

/** The component factory, over the app's HTTP clients. */
class ComponentImpl(val httpClientFactory: HttpClientFactory) : ComponentFactory
