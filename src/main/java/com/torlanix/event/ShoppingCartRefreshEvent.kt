package com.torlanix.event

/** Posted on the event bus when the cart changed and its screens should load it again. */
class ShoppingCartRefreshEvent
