/*
 * Holds one shared instance of each manager; createInstance returns the first one that is an
 * instance of the requested type.
 */
package app.core

import app.gold.reward.GoldManagerImpl
import app.video.template.VideoListManagerImpl

class MyFactory private constructor() {
    private val managers = listOf(GoldManagerImpl(), VideoListManagerImpl())

    fun <T> createInstance(type: Class<T>): T = type.cast(managers.first(type::isInstance))

    companion object {
        val sInstance = MyFactory()
    }
}
