/*
 * Robolectric tests for the gold and video managers, using a lifecycle owner that the test
 * destroys by hand and videos copied from the template. The gold manager comes from the shared
 * factory, so it is the same object in every test. Setup gives it the app context and clears
 * stored gold and config, but its enabled flags carry over from earlier tests.
 */
package app

import androidx.lifecycle.*
import app.core.MyFactory
import app.gold.reward.*
import app.reflect.*
import app.video.template.*
import cm.largeboard.bean.*
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*

// A screen that a test destroys by hand.
class Owner : Lifecycle(), LifecycleOwner {
    // Observers are only ever added, so destroy reaches every observer registered on this owner.
    private val observers = ArrayList<LifecycleObserver>()
    override val lifecycle get() = this
    // Always RESUMED, even after destroy.
    override val currentState get() = State.RESUMED
    override fun addObserver(observer: LifecycleObserver) { observers += observer }
    override fun removeObserver(observer: LifecycleObserver) {}
    // The managers register only LifecycleEventObserver instances, so the cast holds for them.
    fun destroy() = observers.forEach { (it as LifecycleEventObserver).onStateChanged(this, Event.ON_DESTROY) }
}

/**
 * A template copy with id v<index> and name n<index>, keeping the template's tag and status.
 */
fun video(index: Int) = VideoBean(JSONObject(VideoListManager.TEMPLATE_JSON).put("pc_id", "v$index").put("pc_templateName", "n$index"))

@RunWith(RobolectricTestRunner::class)
class ManagersTest {
    private val context = RuntimeEnvironment.getApplication()
    private val events = ArrayList<String>()
    private val gold = MyFactory.sInstance.createInstance(GoldManager::class.java).apply {
        initGold(context)
        clear()
    }

    @Test
    fun castAsAsksForTheReifiedType() = assertEquals("String", castAs<String>(object : Convertible {
        // Returns the simple name of the Class it receives, so the result shows which type castAs
        // asked for.
        override fun <T> convertTo(type: Class<T>): T = type.cast(type.simpleName)
    }))

    @Test
    fun loaderCreditsAndStoresGoldOncePerRequestWhileEnabled() {
        val loader = GoldRewardLoader.createLoader()
        // Trace: 5 is credited for a balance of 5, then 5 more for 10, then gold is disabled and 4
        // fails, leaving 10.
        for ((amount, enabled) in listOf(5 to true, 5 to true, 4 to false)) {
            gold.setGoldEnabled(enabled)
            loader.requestGold(Owner(), VideoType.ALL, amount = amount) { ok, _, _ -> events += "$ok ${gold.getGoldBalance()}" }
        }
        // Reading back from storage shows that the persisted balance is also 10.
        gold.refreshGold()
        assertEquals(listOf("true 5", "true 10", "false 10", "10"), events + "${gold.getGoldBalance()}")
        assertEquals("result {\"success\":true,\"type\":\"all\",\"subType\":1}", ShadowLog.getLogsForTag("gold")[0].msg)
    }

    @Test
    fun configLoadsOnceAndTheRewardDialogShowsItsTip() {
        val screen = Owner()
        gold.addListener(screen, object : GoldRewardListener {
            override fun onVideoReady(video: InspireVideo?) { events += video!!.url }
        })
        gold.requestConfig()
        // Returns early, so only one video URL reaches the listener.
        gold.requestConfig()
        gold.showRewardDialog(context, screen, 0) { events += "closed" }
        assertEquals("领金币", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // Destroying the screen dismisses the dialog; idling the main looper delivers the dismiss,
        // so the callback adds "closed".
        screen.destroy()
        ShadowLooper.idleMainLooper()
        gold.setRewardEnabled(false)
        // With rewards disabled, the callback runs at once and no dialog is shown.
        gold.showRewardDialog(context, screen, 0) { events += "at once" }
        assertEquals(listOf("http://cdn.example/v.mp4", "closed", "at once"), events)
    }

    @Test
    fun videoRequestsFilterInPagesAndUpdateStatus() {
        val videos = VideoListManagerImpl()
        repeat(11) { videos.addVideo(video(it)) }
        videos.addListener(Owner(), object : VideoListObserver {
            override fun onVideoListFiltered(success: Boolean, videoList: List<VideoBean>, type: VideoType, hasMore: Boolean, tag: String) {
                events += "${type.tag} ${videoList.size} $hasMore $tag"
            }
            override fun onVideoUpdated(id: String, status: Int, success: Boolean) { events += "$id $success" }
        })
        // Expects 12 hot matches: a reset shows 10 with more left, and the next page shows all 12
        // with none left.
        videos.requestVideoList(VideoType.RE_MEN, true)
        videos.requestVideoList(VideoType.RE_MEN, false)
        videos.requestVideoList(VideoType.RE_MEN, true, "n")
        // v3 exists, so it gets status 0 and becomes the selected video; "none" fails and leaves
        // v3 selected.
        videos.updateVideoStatus("v3", 0)
        videos.updateVideoStatus("none", 1)
        assertEquals(listOf("hot 10 true ", "hot 12 false ", "hot 10 true n", "v3 true", "none false"), events)
        // The template keeps status 1, while v3 was just set to 0.
        assertEquals(listOf(true, false), listOf(VideoListManager.TEMPLATE_ID, "v3").map(videos::isVideoDownloaded))
        assertEquals("v3", videos.currentVideo?.id)
    }
}
