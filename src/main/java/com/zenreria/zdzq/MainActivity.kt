/*
 * Builds three tabs and swaps a new fragment into the container whenever a tab is selected. The
 * switch_to_tab extra of the launching or new intent chooses the tab through selectTab, which also
 * covers a tab that is already selected.
 */
package com.zenreria.zdzq

import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.databinding.ActivityMainBinding
import com.zenreria.zdzq.fragment.CreationFragment
import com.zenreria.zdzq.fragment.HomeFragment
import com.zenreria.zdzq.fragment.WorksFragment

/**
 * The launcher: tab 0 the characters (HomeFragment), 1 the creation centre, 2 my works. The extra
 * "switch_to_tab" selects a tab, at start and when a save brings this screen back.
 */
class MainActivity : AdActivity<ActivityMainBinding>() {

    private val tabTitles = listOf("角色", "创作中心", "我的作品")

    override fun initViews() {
        for (title in tabTitles) {
            binding.tabs.addTab(binding.tabs.newTab().setText(title))
        }
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The first added tab is already selected before the listener exists, so for index 0
        // selectTab calls showTab itself. An index outside 0..2 shows nothing.
        selectTab(intent.getIntExtra("switch_to_tab", 0))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // setIntent comes first so later intent reads see these extras. Without the extra, the
        // current tab is kept and its fragment is rebuilt.
        selectTab(intent.getIntExtra("switch_to_tab", binding.tabs.selectedTabPosition))
    }

    private fun selectTab(index: Int) {
        val tab = binding.tabs.getTabAt(index) ?: return
        // select() on a tab that is already selected fires only onTabReselected, which does
        // nothing here, so that case shows the tab directly.
        if (tab.isSelected) showTab(index) else tab.select()
    }

    private fun showTab(index: Int) {
        val fragment: Fragment = when (index) {
            0 -> HomeFragment()
            1 -> CreationFragment()
            else -> WorksFragment()
        }
        supportFragmentManager.beginTransaction().replace(binding.container.id, fragment).commit()
    }
}
