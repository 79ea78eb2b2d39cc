package app.ranges

interface ClosedRange<T: Comparable<T>> {
    val start: T

    /**
     * The end value of the range.
     * It is included to the range.
     */
    val endInclusive: T

    operator fun contains(value: T): Boolean {
        return value >= start && value <= endInclusive
    }

    /**
     * Empty when start is above endInclusive; equal bounds still hold one value.
     */
    fun isEmpty(): Boolean {
        return start > endInclusive
    }
}
