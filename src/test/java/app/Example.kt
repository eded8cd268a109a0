/*
 * Demo run that credits gold twice through the loader and prints each result with the balance. It
 * then adds fourteen videos and pages through the hot category twice.
 */
package app

import app.core.MyFactory
import app.gold.reward.*
import app.video.template.*
import cm.largeboard.bean.VideoBean
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

// Run: mvn -B -ntp test -Dtest=Example
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        val gold = MyFactory.sInstance.createInstance(GoldManager::class.java)
        gold.initGold(RuntimeEnvironment.getApplication())
        gold.requestConfig()
        val loader = GoldRewardLoader.createLoader()
        // Each request credits its amount, so the balance grows by 10 and then by 11 on top of
        // what is stored.
        for (amount in 10..11) loader.requestGold(Owner(), VideoType.RE_MEN, amount = amount) { ok, _, got ->
            println("gold $ok +$got, balance ${gold.getGoldBalance()}")
        }
        val videos = MyFactory.sInstance.createInstance(VideoListManager::class.java)
        // With the template, the list holds fifteen videos that differ only in id and name.
        repeat(14) { videos.addVideo(video(it)) }
        videos.addListener(Owner(), object : VideoListObserver {
            override fun onVideoListFiltered(success: Boolean, videoList: List<VideoBean>, type: VideoType, hasMore: Boolean, tag: String) =
                println("videos ${videoList.map { it.name }}, more: $hasMore")
        })
        // The first call resets paging to 10, the second raises it to 20; RE_MEN is not ALL, so
        // the filtered callback fires.
        repeat(2) { videos.requestVideoList(VideoType.RE_MEN, it == 0) }
    }
}
