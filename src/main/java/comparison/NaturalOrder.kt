/*
 * Compares values with their own compareTo; reversing this gives ReverseOrder, and reversing that
 * gives this back.
 */
package comparison

internal object NaturalOrder : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any?>> = ReverseOrder
}
