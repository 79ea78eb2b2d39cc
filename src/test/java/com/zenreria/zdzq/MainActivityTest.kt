/*
 * Robolectric tests of MainActivity's three tabs: which fragment sits in the container at start,
 * after each tab selection, and after a switch_to_tab extra arrives at launch or in a new intent.
 * Every check polls with waitUntil, since fragment transactions complete on the main looper rather
 * than at once.
 */
package com.zenreria.zdzq

import android.content.Intent
import com.bumptech.glide.Glide
import com.zenreria.zdzq.fragment.CreationFragment
import com.zenreria.zdzq.fragment.HomeFragment
import com.zenreria.zdzq.fragment.WorksFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun tearDown() = Glide.tearDown()

    /**
     * The fragment currently placed in the container view, or null before the first transaction
     * has run.
     */
    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(binding.container.id)

    @Test
    fun startsOnHomeAndOpensEachTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { activity.shown() is HomeFragment }
        assertEquals(3, activity.binding.tabs.tabCount)

        activity.binding.tabs.getTabAt(1)!!.select()
        waitUntil { activity.shown() is CreationFragment }
        activity.binding.tabs.getTabAt(2)!!.select()
        waitUntil { activity.shown() is WorksFragment }
        activity.binding.tabs.getTabAt(0)!!.select()
        waitUntil { activity.shown() is HomeFragment }
    }

    @Test
    fun switchToTabSelectsTheWorksTabAtStartAndOnNewIntent() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("switch_to_tab", 2)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // switch_to_tab 2 in the launch intent opens the works tab instead of home.
        waitUntil { controller.get().shown() is WorksFragment }

        controller.get().binding.tabs.getTabAt(0)!!.select()
        waitUntil { controller.get().shown() is HomeFragment }
        // Delivered to the already running activity, the extra switches tabs again and marks tab 2
        // as selected.
        controller.newIntent(Intent().putExtra("switch_to_tab", 2))
        waitUntil { controller.get().shown() is WorksFragment }
        assertTrue(controller.get().binding.tabs.getTabAt(2)!!.isSelected)
    }
}
