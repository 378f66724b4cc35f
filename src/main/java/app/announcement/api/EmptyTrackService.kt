package app.announcement.api

import com.torlanix.retrofit.apiservice.TrackService

/**
 * The track service while tracking is off: it sends nothing.
 */
class EmptyTrackService : TrackService
