/*
 * Wraps one gold request as a one-shot callback. It registers a temporary GoldRewardListener,
 * starts receiveGold, and waits for the onResult whose type and subType match the request.
 */
package app.gold.reward

import androidx.lifecycle.LifecycleOwner
import app.core.MyFactory
import app.video.template.VideoType
import cm.lib.utils.UtilsLog
import org.json.JSONObject

class GoldRewardLoader private constructor() {
    fun requestGold(
        lifecycleOwner: LifecycleOwner,
        type: VideoType,
        subType: Int = 1,
        unit: Int = 0,
        amount: Int = 0,
        callback: (Boolean, Int, Int) -> Unit
    ) {
        // Set once the callback has been delivered, so each request fires at most once
        var delivered = false
        val mgr = MyFactory.sInstance.createInstance(GoldManager::class.java)
        // The listener is added before receiveGold, so any result reported during that call
        // already has a receiver.
        mgr.addListener(lifecycleOwner, object : GoldRewardListener {
            override fun onResult(
                success: Boolean,
                typeResult: VideoType,
                subTypeRet: Int,
                unitRet: Int,
                amountRet: Int
            ) {
                val jsonObject = JSONObject()
                jsonObject.put("success", success)
                jsonObject.put("type", typeResult.tag)
                jsonObject.put("subType", subTypeRet)
                // Every result is logged, including results that belong to other requests.
                UtilsLog.log("gold", "result", jsonObject)
                // Detaches on its own result only.
                if (!delivered && type == typeResult && subType == subTypeRet) {
                    mgr.removeListener(this)
                    // unit and amount come from the result, not the request. For example, a RE_MEN
                    // request with subType 1 ignores a RE_MEN/2 result and delivers on RE_MEN/1.
                    callback(success, unitRet, amountRet)
                    delivered = true
                }
            }
        })
        mgr.receiveGold(type, subType, unit, amount)
    }

    companion object {
        /**
         * Returns a new loader on each call; with the constructor private, this is the only way to
         * get one.
         */
        fun createLoader(): GoldRewardLoader = GoldRewardLoader()
    }
}
