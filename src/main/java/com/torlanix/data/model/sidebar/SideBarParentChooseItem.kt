package com.torlanix.data.model.sidebar

/**
 * The side bar item chosen.
 */
class SideBarParentChooseItem
