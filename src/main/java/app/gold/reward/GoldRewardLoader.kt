package app.gold.reward

import androidx.lifecycle.LifecycleOwner
import app.core.MyFactory
import app.video.template.VideoType
import cm.lib.utils.UtilsLog
import org.json.JSONObject

class GoldRewardLoader private constructor() {
    // Set once the callback has been delivered, so it fires at most once
    private var pending = false

    fun requestGold(
        lifecycleOwner: LifecycleOwner,
        type: VideoType,
        subType: Int = 1,
        unit: Int = 0,
        amount: Int = 0,
        callback: (Boolean, Int, Int) -> Unit
    ) {
        // Registered before receiveGold, so a result delivered during that call still reaches it.
        val mgr = MyFactory.sInstance.createInstance(GoldManager::class.java)
        mgr.addListener(lifecycleOwner, object : GoldRewardListener {
            override fun onResult(
                success: Boolean,
                typeResult: VideoType,
                subTypeRet: Int,
                unitRet: Int,
                amountRet: Int
            ) {
                // Detaches on the first result received, even one whose type or subType does not
                // match. A later matching result is then not seen.
                mgr.removeListener(this)
                val jsonObject = JSONObject()
                jsonObject.put("success", success)
                // Logs the type's count, not its name or tag.
                jsonObject.put("type", typeResult.count)
                jsonObject.put("subType", subTypeRet)
                UtilsLog.log("gold", "result", jsonObject)
                // pending belongs to the loader instance, so one loader calls back at most once
                // across all its requests.
                if (!pending && type == typeResult && subType == subTypeRet) {
                    callback(success, unitRet, amountRet)
                    pending = true
                }
            }
        })
        mgr.receiveGold(type, subType, unit, amount)
    }

    companion object {
        fun createLoader(): GoldRewardLoader = GoldRewardLoader()
    }
}
