/*
 * Holds videos in memory, starting with one template video, and filters them by category and by
 * name substring. Results come in pages: the number shown grows by ten on each request.
 * requestVideoList stores the filter and reports at once through onVideoRequestDone. That call
 * sends onVideoListLoaded for an unfiltered view and onVideoListFiltered otherwise.
 */
package app.video.template

import cm.largeboard.bean.VideoBean
import cm.lib.core.`in`.CMObserver
import org.json.JSONObject

class VideoListManagerImpl : CMObserver<VideoListObserver>(), VideoListManager {
    override var isLoading = false
    override var videoList = listOf(VideoBean(JSONObject(VideoListManager.TEMPLATE_JSON)))
    override var selectedVideo: VideoBean? = null
    private var category = VideoType.ALL
    private var query = ""
    /**
     * Recomputed on each access; ALL matches every tag, and an empty query matches every name.
     */
    private val found get() = videoList.filter { (category == VideoType.ALL || it.tag == category.title) && query in it.name }
    private var shown = 0

    private fun find(videoId: String?) = videoList.find { it.id == videoId }

    override fun isVideoDownloaded(videoId: String?) = find(videoId)?.status == 1

    override fun updateVideoStatus(videoId: String, status: Int) {
        val video = find(videoId)?.also { it.status = status }
        // An unknown id leaves selectedVideo as it was, yet listeners still get the update with
        // success false.
        selectedVideo = video ?: selectedVideo
        notifyListeners { it.onVideoUpdated(videoId, status, video != null) }
    }

    override fun addVideo(item: VideoBean) { videoList += item }

    override val currentVideo get() = selectedVideo ?: find(VideoListManager.TEMPLATE_ID)
    override val latestVideo get() = videoList.lastOrNull()

    override fun requestVideoList(category: VideoType, isReset: Boolean, query: String) {
        isLoading = true
        this.category = category
        this.query = query
        // A reset shows 10, and each later call adds 10 more, giving 20 and then 30.
        shown = if (isReset) PAGE_SIZE else shown + PAGE_SIZE
        onVideoRequestDone(true, null)
    }

    override fun onVideoRequestDone(success: Boolean, message: String?) {
        isLoading = false
        // With 12 matches and shown at 20, the list has all 12 and hasMore is false.
        val list = found.take(shown)
        val more = hasMore()
        if (category == VideoType.ALL && query.isEmpty()) notifyListeners { it.onVideoListLoaded(success, list, more) }
        else notifyListeners { it.onVideoListFiltered(success, list, category, more, query) }
    }

    override fun hasMore() = found.size > shown

    private companion object { const val PAGE_SIZE = 10 }
}
