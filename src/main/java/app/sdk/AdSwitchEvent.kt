package app.sdk

import com.brivevel.calendar.ad.pangolin.VideoCategory

/** Posted when a video content SDK (DJX or DP) has started: the video tab may be shown. */
class AdSwitchEvent(val category: VideoCategory)
