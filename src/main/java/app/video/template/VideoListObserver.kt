/*
 * Receives video list events: full loads, per-video status updates, and filtered loads that carry
 * the VideoType and tag used. Every method defaults to a no-op.
 */
package app.video.template

import cm.largeboard.bean.VideoBean

interface VideoListObserver {
    fun onVideoListLoaded(success: Boolean, videoList: List<VideoBean>, hasMore: Boolean) {}
    fun onVideoUpdated(id: String, status: Int, success: Boolean) {}
    fun onVideoListFiltered(
        success: Boolean,
        videoList: List<VideoBean>,
        type: VideoType,
        hasMore: Boolean,
        tag: String
    ) {
    }
}
