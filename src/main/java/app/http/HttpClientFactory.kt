package app.http

/** Makes the app's HTTP clients; UiHelper.createComponentFactory hands it to the component factory. */
class HttpClientFactory
