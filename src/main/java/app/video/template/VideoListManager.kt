/*
 * Declares a paged video template list. It holds the current list, a settable loading flag and
 * per-video status and download state, and takes VideoListObserver instances through the inherited
 * observer interface. requestVideoList starts a load for a VideoType category. onVideoRequestDone
 * takes a finished request's success flag and message, and hasMore tells callers whether another
 * page is available.
 */
package app.video.template

import cm.largeboard.bean.VideoBean
import cm.lib.core.`in`.ICMMgr
import cm.lib.core.`in`.ICMObserver

interface VideoListManager : ICMMgr, ICMObserver<VideoListObserver> {
    companion object {
        /**
         * Same value as the pc_id field of TEMPLATE_JSON and as the id embedded in its media file
         * names; keep these in step when editing either constant.
         */
        const val TEMPLATE_ID = "1199262662229934082"
        /**
         * This is a raw string, so its tabs and percent-encoded text are kept exactly as written.
         * id and status are JSON numbers, while every pc_ field, even counts and flags, is a
         * string.
         */
        const val TEMPLATE_JSON = """{
		"id" : 1734,
		"tag" : "热门",
		"pc_id" : "1199262662229934082",
		"pc_templateSource" : "http://cdn.example/h5/VideoEditor/1199262662229934082_b9cd85bfc2eb429796bc48d0b344ea20.mp4",
		"pc_templateName" : "你是我心中永远的痛",
		"pc_coverUrl" : "http://cdn.example/h5/VideoEditor/1199262662229934082_350_f288271f2f404b5cad7e391a59a03ddb.png",
		"pc_detailCoverUrl" : "http://cdn.example/h5/VideoEditor/1199262662229934082_f288271f2f404b5cad7e391a59a03ddb.png",
		"pc_type" : "1",
		"pc_templateType" : "12",
		"pc_likeCount" : "329315211",
		"pc_baseLikeCount" : "12106",
		"pc_useCount" : "46564249",
		"pc_ringUrl" : "https://ring.example/friend/b1a52a3d8c5943b8?",
		"pc_author" : "示例用户",
		"pc_fixed" : "0",
		"pc_shareUrl" : "http://share.example/frontend_callshow_service/common?appid=1&funid=11&msg=%7B%22channel%22%3A141008%2C%22cover%22%3A%22http%3A%2F%2Fstatic.example%2Fupload%2F20191126%2Ff288271f2f404b5cad7e391a59a03ddb.png%3FimageMogr2%2Fthumbnail%2F%21350x540r%2Fgravity%2FCenter%2Fcrop%2F350x540%22%2C%22id%22%3A1199262662229934082%2C%22phoneId%22%3A%2270915087880ff80b%22%2C%22prdId%22%3A15200%2C%22title%22%3A%22%E6%9D%A5%E7%94%B5%E7%A7%80%22%2C%22url%22%3A%22http%3A%2F%2Fstatic.example%2Fupload%2F20201217%2Fb9cd85bfc2eb429796bc48d0b344ea20.mp4%22%7D",
		"pc_createTime" : "2019-11-26 17:44:34",
		"pc_isNew" : "false",
		"status" : 1,
		"create_time" : "2021-04-23 14:13:51",
		"modify_time" : "2021-04-25 10:16:57"
	}"""
    }

    var isLoading: Boolean
    fun isVideoDownloaded(videoId: String?): Boolean
    fun updateVideoStatus(videoId: String, status: Int)
    var videoList: List<VideoBean>
    fun addVideo(item: VideoBean)

    val currentVideo: VideoBean?
    val selectedVideo: VideoBean?
    val latestVideo: VideoBean?

    fun requestVideoList(category: VideoType, isReset: Boolean, query: String = "")
    fun onVideoRequestDone(success: Boolean, message: String?)
    fun hasMore(): Boolean
}
