package com.torlanix.event

/** Posted when the side bar's member zone badge must be drawn again. */
class SideBarMemberZoneBadgeEvent
