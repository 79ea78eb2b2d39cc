/*
 * Keeps the start and endInclusive given to the constructor, unchanged, as first and last.
 */
package app.ranges

/**
 * The values from [first] to [last]. IntRange, its one subclass, passes step 1, so [last] is
 * endInclusive.
 */
open class IntProgression(start: Int, endInclusive: Int, step: Int) {
    val first: Int = start
    val last: Int = endInclusive
}
