package comparison

/**
 * Compares two possibly nullable values using the default `compareTo` contract.
 *
 * Two `null` values compare as equal, a `null` value compares as smaller than any non-null value,
 * and two non-null values are compared via the `compareTo` method.
 */
public fun <T : Comparable<T>?> compareValues(a: T?, b: T?): Int {
    // Identity check returns 0 for two nulls or the same instance before the null ordering below
    // applies.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    return a.compareTo(b)
}

/**
 * Returns a comparator that compares [Comparable] values in their natural order.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrder as Comparator<T>
