package app.core.component

/** Builds the app's components (UiHelper.createComponentFactory). */
interface ComponentFactory
