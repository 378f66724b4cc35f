package menucontrol

import sharemenu.ShareListener

/**
 * Adds nothing to ShareListener; app.core.base.menu.share.ShareMenuHandler takes it as its listener.
 */
interface ShareMenuHandler : ShareListener
