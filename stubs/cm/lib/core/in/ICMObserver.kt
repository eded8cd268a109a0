// Stand-in for the outside library's types, and CMObserver, a listener holder for the managers.
package cm.lib.core.`in`

import androidx.lifecycle.*

interface ICMMgr

interface ICMObserver<T> {
    fun addListener(owner: LifecycleOwner, listener: T)
    fun removeListener(listener: T)
}

open class CMObserver<T> : ICMObserver<T> {
    private val listeners = ArrayList<T>()

    override fun addListener(owner: LifecycleOwner, listener: T) {
        listeners += listener
        onDestroy(owner) { removeListener(listener) }
    }

    override fun removeListener(listener: T) { listeners -= listener }

    protected fun onDestroy(owner: LifecycleOwner, action: () -> Unit) = owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) action()
    })

    // Calls a copy: a listener may remove itself.
    protected fun notifyListeners(call: (T) -> Unit) = listeners.toList().forEach(call)
}
