/*
 * Presents a read-only tutorial screen: a fixed list of TutorialSection values, each a title plus
 * ordered step lines, is handed once to TutorialAdapter and drawn in a vertical RecyclerView below
 * a toolbar whose back action closes the screen. initViews, overridden from AdActivity, requests
 * the banner and then wires the toolbar and list. The list is built when the activity is
 * constructed and never changes, so nothing is refreshed afterwards.
 */
package com.zenreria.zdzq.activty

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.databinding.ActivityTutorialBinding
import m2.TutorialSection

/**
 * 创作教程页面
 * 展示各功能的使用教程
 */
class TutorialActivity : AdActivity<ActivityTutorialBinding>() {
    
    companion object {
        /**
         * 统一启动入口
         */
        fun launch(context: Context) {
            // Starts the screen with an explicit intent and no extras, since all of its content is
            // built into the activity itself.
            context.startActivity(Intent(context, TutorialActivity::class.java))
        }
    }
    
    // 教程数据
    private val tutorials = listOf(
        TutorialSection(
            "像素画板使用教程",
            listOf(
                "1. 选择画布尺寸：点击「像素画板」按钮，选择合适的画布尺寸",
                "2. 选择颜色：从底部颜色面板中选择你想要的颜色",
                "3. 选择工具：",
                "   • 铅笔工具：点击网格进行绘制",
                "   • 橡皮擦工具：擦除已绘制的内容",
                "   • 填充工具：点击区域进行颜色填充",
                "   • 缩放工具：双指缩放调整画布大小",
                "4. 使用背景参考：可以从素材库选择图片作为背景参考",
                "5. 保存作品：点击「保存作品」按钮，作品将保存到「我的作品」中"
            )
        ),
        TutorialSection(
            "圆点画板（拼豆设计）使用教程",
            listOf(
                "1. 选择画布比例：点击「拼豆创计」按钮，选择画布比例（如1:1、1.5:1等）",
                "2. 选择颜色：从颜色选择区域选择你喜欢的颜色",
                "3. 填充圆点：点击圆点进行颜色填充，再次点击可更换颜色",
                "4. 清除画板：点击「清除画板」按钮可以清空所有内容",
                "5. 保存作品：点击「保存作品」按钮保存你的拼豆设计"
            )
        ),
        TutorialSection(
            "像素艺术转换教程",
            listOf(
                "1. 选择图片：点击「立即转换」按钮，从相册选择一张图片",
                "2. 自动转换：系统会自动将图片转换为像素艺术风格",
                "3. 预览效果：转换完成后可以预览像素化效果",
                "4. 保存作品：点击「保存」按钮将像素艺术作品保存到「我的作品」中"
            )
        ),
        TutorialSection(
            "使用素材和模板",
            listOf(
                "1. 浏览素材：在「创作中心」可以浏览像素素材和模板画板",
                "2. 选择素材：点击任意素材或模板",
                "3. 作为背景：素材会自动加载为半透明背景，方便你参考绘制",
                "4. 自由创作：在背景基础上进行你的创作"
            )
        ),
        TutorialSection(
            "作品管理",
            listOf(
                "1. 查看作品：在「我的作品」页面可以查看所有保存的作品",
                "2. 大图查看：点击作品可以查看大图，支持缩放和滑动",
                "3. 收藏作品：在查看大图时点击收藏按钮可以收藏喜欢的作品",
                "4. 我的收藏：在「我的作品」页面可以查看所有收藏的作品"
            )
        )
    )
    
    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        // A LinearLayoutManager with default arguments stacks one section per row vertically.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Sections appear in the order of the listOf above, so reordering that list reorders the
        // screen.
        binding.recyclerView.adapter = TutorialAdapter(tutorials)
    }
    
    /**
     * 设置Toolbar
     */
    private fun setupToolbar() {
        binding.toolbar.title = "创作教程"
        // The navigation icon only finishes the activity, returning to whatever launched it.
        binding.toolbar.setNavigationOnClickListener { finish() }
    }
    
    override fun initViews() {
        // The banner goes into binding.fl. The toolbar and list setup below do not use
        // that container.
        loadAd(binding.fl)
        
        // Toolbar and list setup only read binding fields and the fixed tutorials list, so they do
        // not depend on each other's order.
        setupToolbar()
        setupRecyclerView()
    }
}
