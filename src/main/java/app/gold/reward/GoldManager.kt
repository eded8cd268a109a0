/*
 * Declares a gold balance and reward service. Callers read the balance and cached config
 * properties, start requests, and register GoldRewardListener instances through the inherited
 * observer interface. GoldRewardLoader pairs receiveGold with a listener's onResult, so it expects
 * receive outcomes to arrive as callbacks, not as return values.
 */
package app.gold.reward

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.video.template.VideoType
import cm.largeboard.bean.ChargeConfigBean
import cm.largeboard.bean.ChargeInfo
import cm.largeboard.bean.CheckInInfo
import cm.largeboard.bean.HomeFooter
import cm.largeboard.bean.InspireVideo
import cm.largeboard.bean.ToolTaskBean
import cm.largeboard.bean.UrlBean
import cm.lib.core.`in`.ICMMgr
import cm.lib.core.`in`.ICMObserver

interface GoldManager : ICMMgr, ICMObserver<GoldRewardListener> {
    fun initGold(context: Context?)
    fun getGoldBalance(): Int
    fun refreshGold()

    /**
     * amount defaults to 0 and showResult to true; GoldRewardLoader passes only the first four
     * arguments, so showResult stays true for its requests.
     */
    fun receiveGold(type: VideoType, subType: Int, unit: Int, amount: Int = 0, showResult: Boolean = true)

    fun showRewardDialog(context: Context?, owner: LifecycleOwner, mode: Int, callback: () -> Unit)
    val isReady: Boolean

    val inspireVideo: InspireVideo?

    fun setGoldEnabled(enabled: Boolean)
    fun setRewardEnabled(enabled: Boolean)

    val homeFooter: HomeFooter?
    val checkInInfo: CheckInInfo?
    val toolTask: ToolTaskBean?
    val isCheckedIn: Boolean
    val lastRewardTime: Long
    val shareText: String?
    val isChargeEnabled: Boolean
    val rewardTip: String?
    fun requestConfig(force: Boolean = false)

    fun setChargeConfig(config: ChargeConfigBean)

    val urlConfig: UrlBean?

    val chargeInfo: ChargeInfo?

    fun clear()
}
