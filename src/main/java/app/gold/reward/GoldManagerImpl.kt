/*
 * Keeps a gold balance and the time of the last reward in shared preferences named "gold", reads a
 * JSON config from a classpath resource, and reports results, dialog events, loading and video
 * readiness to registered listeners. initGold must run first, because until it gets a context the
 * prefs are null, receiveGold reports failure and refreshGold yields 0. The config getters read
 * sections of that config, so they give null until requestConfig has loaded it. clear resets
 * storage and config together.
 */
package app.gold.reward

import android.app.AlertDialog
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import app.video.template.VideoType
import cm.largeboard.bean.*
import cm.lib.core.`in`.CMObserver
import org.json.JSONObject

class GoldManagerImpl : CMObserver<GoldRewardListener>(), GoldManager {
    private var context: Context? = null
    private var balance = 0
    private var goldEnabled = true
    private var rewardEnabled = true
    private var config: JSONObject? = null
    private var chargeConfig: ChargeConfigBean? = null
    override var lastRewardTime = 0L
        private set

    /**
     * Re-read on every access; it is null while no context is set, so every use has to allow for
     * null.
     */
    private val prefs get() = context?.getSharedPreferences("gold", Context.MODE_PRIVATE)

    override fun initGold(context: Context?) {
        this.context = context
        refreshGold()
    }

    override fun getGoldBalance() = balance

    override fun refreshGold() {
        // Overwrites the in-memory values with the stored ones; a missing key gives 0.
        balance = prefs?.getInt("balance", 0) ?: 0
        lastRewardTime = prefs?.getLong("time", 0) ?: 0
    }

    override fun receiveGold(type: VideoType, subType: Int, unit: Int, amount: Int, showResult: Boolean) {
        // Fails when there is no context or gold is disabled; the balance is then left unchanged,
        // but listeners still hear the requested amount with success false.
        val success = prefs != null && goldEnabled
        if (success) {
            balance += amount
            lastRewardTime = System.currentTimeMillis()
            prefs!!.edit().putInt("balance", balance).putLong("time", lastRewardTime).apply()
            if (showResult) Toast.makeText(context, "+$amount", Toast.LENGTH_SHORT).show()
        }
        notifyListeners { it.onResult(success, type, subType, unit, amount) }
    }

    override fun showRewardDialog(context: Context?, owner: LifecycleOwner, mode: Int, callback: () -> Unit) {
        // With rewards off, the callback runs at once, and no dialog or listener event follows.
        if (!rewardEnabled) return callback()
        // The OK button has no handler, so a click only dismisses the dialog; back cancels, which
        // fires onCancel and then the dismiss listener, so onHide and the callback run once per
        // close.
        val dialog = AlertDialog.Builder(context).setMessage(rewardTip).setPositiveButton(android.R.string.ok, null)
            .setOnCancelListener { notifyListeners { it.onCancel() } }
            .setOnDismissListener {
                notifyListeners { it.onHide() }
                callback()
            }.show()
        notifyListeners { it.onShow() }
        // Destroying the owner dismisses the dialog, which runs the dismiss listener and so the
        // callback.
        onDestroy(owner) { dialog.dismiss() }
    }

    /**
     * Builds a new InspireVideo on each read; it is null only while no config is loaded.
     */
    override val isReady get() = inspireVideo != null
    override val inspireVideo get() = part("video")?.let(::InspireVideo)

    override fun setGoldEnabled(enabled: Boolean) { goldEnabled = enabled }
    override fun setRewardEnabled(enabled: Boolean) { rewardEnabled = enabled }

    override val homeFooter get() = part("homeFooter")?.let(::HomeFooter)
    override val checkInInfo get() = part("checkIn")?.let(::CheckInInfo)
    override val toolTask get() = part("toolTask")?.let(::ToolTaskBean)
    override val isCheckedIn get() = checkInInfo?.checkedIn == true
    override val shareText get() = config?.getString("share")
    override val isChargeEnabled get() = chargeConfig?.enabled == true
    override val rewardTip get() = config?.getString("tip")

    override fun requestConfig(force: Boolean) {
        // Loads once: later calls return early unless force is set, so onLoad and onVideoReady
        // fire once per load.
        if (config != null && !force) return
        notifyListeners { it.onLoad() }
        config = JSONObject(javaClass.getResource("/gold_config.json")!!.readText())
        // The "charge" section must be present, since part throws for a missing key.
        setChargeConfig(ChargeConfigBean(part("charge")!!))
        notifyListeners { it.onVideoReady(inspireVideo) }
    }

    override fun setChargeConfig(config: ChargeConfigBean) { chargeConfig = config }

    override val urlConfig get() = part("url")?.let(::UrlBean)
    override val chargeInfo get() = chargeConfig?.info

    override fun clear() {
        // Empties the whole "gold" preferences file; refreshGold then sets balance and time back
        // to 0, and the next requestConfig loads again.
        prefs?.edit()?.clear()?.apply()
        refreshGold()
        config = null
        chargeConfig = null
    }

    /**
     * getJSONObject throws JSONException for a missing key, so the null result only means no
     * config is loaded.
     */
    private fun part(key: String) = config?.getJSONObject(key)
}
