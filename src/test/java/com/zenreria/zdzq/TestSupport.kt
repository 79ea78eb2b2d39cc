/*
 * Shared helpers for the Robolectric tests: polling the main looper, selecting tabs, tapping,
 * finding list items and sending touch drags. All of them run on the test thread, and background
 * work only gets time during the 20 ms sleeps between polls.
 */
package com.zenreria.zdzq

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds; work on other threads gets time to finish. */
fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Each poll first runs everything queued on the main looper, so callbacks posted from
        // other threads are handled before [done] is checked.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // Past the deadline, check throws IllegalStateException with the message "timed out".
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Selects tab [index] and returns its fragment once resumed. */
inline fun <reified F : androidx.fragment.app.Fragment> MainActivity.tab(index: Int): F {
    binding.tabs.getTabAt(index)!!.select()
    var fragment: F? = null
    // The first fragment in the manager must be of type F and resumed. Until the tab's transaction
    // completes it may be another type, the cast gives null and polling goes on.
    waitUntil { fragment = supportFragmentManager.fragments.firstOrNull() as? F; fragment?.isResumed == true }
    return fragment!!
}

/** Clicks [view] as a user would; the shared click throttle is cleared first so each tap counts. */
fun tap(view: android.view.View) {
    // lastClickTime is a static field, hence the null receiver; setting it to 0 makes the throttle
    // see no recent click.
    Class.forName("app.image.ClickThrottleKt").getDeclaredField("lastClickTime")
        .apply { isAccessible = true }.setLong(null, 0L)
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The item view at [position] of [list], once it is laid out. */
fun itemAt(list: androidx.recyclerview.widget.RecyclerView, position: Int): android.view.View {
    var view: android.view.View? = null
    waitUntil { view = list.findViewHolderForAdapterPosition(position)?.itemView; view != null }
    return view!!
}

/** A down, moves through [points], and an up on [view], at the given view coordinates. */
fun drag(view: android.view.View, vararg points: Pair<Float, Float>) {
    fun send(action: Int, point: Pair<Float, Float>) {
        // Down and event times are both 0 and no modifier keys are set; each event is recycled
        // once dispatched.
        val event = android.view.MotionEvent.obtain(0, 0, action, point.first, point.second, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }
    send(android.view.MotionEvent.ACTION_DOWN, points.first())
    // With a single point this sends a down and an up at the same spot, a tap at view coordinates.
    points.drop(1).forEach { send(android.view.MotionEvent.ACTION_MOVE, it) }
    send(android.view.MotionEvent.ACTION_UP, points.last())
}
