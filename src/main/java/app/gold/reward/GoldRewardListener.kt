/*
 * Callback set for gold reward events; every method has an empty default body, so implementers
 * override only what they need.
 */
package app.gold.reward

import app.video.template.VideoType
import cm.largeboard.bean.InspireVideo

interface GoldRewardListener {
    fun onShow() {}
    fun onVideoReady(video: InspireVideo?) {}
    fun onHide() {}
    fun onLoad() {}
    fun onCancel() {}

    fun onResult(
        success: Boolean,
        typeResult: VideoType,
        subTypeRet: Int,
        unitRet: Int,
        amountRet: Int
    ) {
    }
}
