/*
 * Checks the project's range, comparison, thread and exception helpers through their public calls
 * only. The tests cover range bounds, emptiness, equality and hashing; the ordering of nulls and
 * reversed comparators; the settings applied by startThread; and the message a MessageException
 * keeps.
 */
package app

import app.ranges.ClosedRange
import app.ranges.IntRange
import comparison.compareValues
import comparison.naturalOrder
import exception.MessageException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import thread.startThread
import java.net.URLClassLoader

class LibraryCallsTest {

    @Test
    fun rangesHoldTheirBoundsAndAllEmptyRangesAreEqual() {
        val range = IntRange(2, 5)
        assertTrue(2 in range && 5 in range)
        assertFalse(6 in range)
        // A range whose start equals its end holds that one value, so it is not empty.
        assertFalse(IntRange(3, 3).isEmpty())
        assertEquals("2..5", range.toString())
        assertEquals(IntRange(2, 5), range)
        assertNotEquals(IntRange(2, 6), range)

        assertTrue(IntRange.EMPTY.isEmpty())
        // An inverted range such as 9..1 counts as empty and equals EMPTY, and every empty range
        // hashes to -1, so equal ranges keep equal hashes.
        assertEquals(IntRange.EMPTY, IntRange(9, 1))
        assertEquals(-1, IntRange(9, 1).hashCode())
        assertEquals(-1, IntRange.EMPTY.hashCode())

        // The object supplies only its two bounds, so the checks below exercise the default
        // contains and isEmpty of ClosedRange.
        val letters = object : ClosedRange<String> {
            override val start = "b"
            override val endInclusive = "d"
        }
        assertTrue("c" in letters)
        assertFalse("a" in letters || letters.isEmpty())
    }

    @Test
    fun comparisonsPutNullsFirstAndReverseBetweenTheTwoOrders() {
        val text = "same"
        assertEquals(0, compareValues(text, text))
        assertEquals(0, compareValues<String>(null, null))
        // null sorts before any value, whichever argument it is.
        assertTrue(compareValues(null, "a") < 0 && compareValues("a", null) > 0)
        assertTrue(compareValues("a", "b") < 0)

        val natural = naturalOrder<Int>()
        assertEquals(listOf(1, 2, 3), listOf(3, 1, 2).sortedWith(natural))
        assertEquals(listOf(3, 2, 1), listOf(3, 1, 2).sortedWith(natural.reversed()))
        // Reversing twice returns the same comparator object, not just an equal one.
        assertSame(natural, natural.reversed().reversed())
    }

    @Test
    fun startThreadAppliesItsSettingsAndCanLeaveTheThreadUnstarted() {
        // An empty URLClassLoader serves only as a distinct loader to compare by identity.
        val loader = URLClassLoader(emptyArray())
        var ran = false
        // start = false leaves the thread in NEW, so its settings can be checked before it runs.
        val thread = startThread(start = false, daemon = true, loader = loader, name = "worker", priority = 3) { ran = true }
        assertEquals(Thread.State.NEW, thread.state)
        assertTrue(thread.isDaemon)
        assertEquals("worker", thread.name)
        assertEquals(3, thread.priority)
        assertSame(loader, thread.contextClassLoader)

        thread.start()
        thread.join()
        assertTrue(ran)

        // With the default arguments the thread starts at once and takes the caller's priority.
        val started = startThread { }
        started.join()
        assertEquals(Thread.State.TERMINATED, started.state)
        assertEquals(Thread.currentThread().priority, started.priority)
    }

    @Test
    fun messageExceptionKeepsItsMessage() {
        assertEquals("disk full", MessageException("disk full").message)
    }
}
