/*
 * Compares with the arguments swapped, so larger values come first; reversing this gives
 * NaturalOrder.
 */
package comparison

internal object ReverseOrder: Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrder
}
