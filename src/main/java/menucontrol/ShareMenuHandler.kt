package menucontrol

import sharemenu.ShareListener

/**
 * Adds nothing to ShareListener; ProductShareController takes it as its listener.
 */
interface ShareMenuHandler : ShareListener
