package app.cytero.dialog

/**
 * The state of the CyteRo dialogs of one screen.
 */
class CyteRoState
