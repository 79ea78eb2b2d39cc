/*
 * Drops clicks that arrive within duration milliseconds of the last accepted click, and runs the
 * action for the rest.
 */
package app.image

import android.view.View

/**
 * One timestamp is shared by every view that uses this listener in the process.
 */
private var lastClickTime: Long = 0L

/**
 * 点击防抖工具，防止用户快速重复点击。
 * 使用方法：imageView.setThrottledClickListener { ... }
 */
fun View.setThrottledClickListener(duration: Long = 500L, action: (View) -> Unit) {
    setOnClickListener { view ->
        val currentTime = System.currentTimeMillis()
        if (lastClickTime == 0L || currentTime - lastClickTime >= duration) {
            lastClickTime = currentTime
            action(view)
        }
    }
}
