package app

import app.telrinex.TelriNexState

/** The TelriNex reminder's state, as its view model hands it on (orderState, latest status). */
class TelriNexEvent(val value: TelriNexState?)
