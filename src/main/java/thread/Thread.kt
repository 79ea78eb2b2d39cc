/*
 * Builds a thread that runs the block, applies only the options that differ from their defaults,
 * and starts it unless start is false.
 */
package thread

inline fun startThread(
    start: Boolean = true,
    daemon: Boolean = false,
    loader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    crossinline block: () -> Unit
): Thread {
    val thread = object : Thread() {
        override fun run() {
            block()
        }
    }
    if (daemon) thread.isDaemon = true
    // The priority stays unchanged unless the given value is positive.
    if (priority > 0) thread.priority = priority
    if (name != null) thread.name = name
    if (loader != null) thread.contextClassLoader = loader
    if (start) thread.start()
    return thread
}
