/*
 * Shows the characters saved in the app's private "characters" directory as a three-column grid,
 * newest first, with a large preview of the selected one. loadCharacters scans that directory into
 * characterImages and the adapter, then settles selectedImagePath. The editor buttons, the archive
 * dialog and delete all read selectedImagePath. Each saved character is a PNG with a JSON file of
 * the same base name, whose "materials" object is either passed to CharacterCreatorActivity for
 * editing or shown in a dialog. The list is rebuilt after the first layout, on every resume and
 * after a successful delete.
 */
package com.zenreria.zdzq.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R
import com.zenreria.zdzq.activty.CharacterCreatorActivity
import com.zenreria.zdzq.ad.AdFragment
import com.zenreria.zdzq.adapter.CharacterAdapter
import com.zenreria.zdzq.databinding.FragmentHomeUiBinding
import com.zenreria.zdzq.util.decoration.GridSpaceItemDecoration
import java.io.File
import java.util.Comparator
import org.json.JSONObject
import com.bumptech.glide.signature.ObjectKey
import app.image.setThrottledClickListener

class HomeFragment : AdFragment<FragmentHomeUiBinding>() {

    /**
     * Backing list handed to CharacterAdapter at construction; loadCharacters clears and refills
     * this same instance instead of replacing it.
     */
    private val characterImages = mutableListOf<String>()
    /**
     * Absolute path of the character shown in the large preview, or null when no character is
     * listed. openEditor, showArchive and deleteSelected act on this path and stop with a toast
     * when it is null or empty.
     */
    private var selectedImagePath: String? = null
    /**
     * Assigned in setupRecyclerView, which initViews runs before loadCharacters is posted, so the
     * adapter exists by the first scan.
     */
    private lateinit var characterAdapter: CharacterAdapter

    override fun initViews() {
        setupToolbar(binding.toolbar)
        setupRecyclerView()
        bindClickListeners()

        // Posted to the root view's queue, so the first directory scan runs after initViews has
        // finished wiring the list and listeners.
        binding.root.post { loadCharacters() }
    }

    var type: Int = -1
        private set

    /**
     * Starts the creator for a brand-new character; if the launch throws, the error message is
     * shown in a toast instead of crashing the fragment.
     */
    override fun openCreator() {
        super.openCreator()
        try {
            //跳转到捏角色界面
            CharacterCreatorActivity.start(requireActivity())
        } catch (e: Exception) {
            Toast.makeText(
                requireActivity(),
                "跳转失败: ${e.message}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    override fun onResume() {
        super.onResume()
        // Rescanning on each resume picks up characters that were saved, edited or removed while
        // CharacterCreatorActivity was in front.
        refreshList()
    }

    private fun refreshList() {
        loadCharacters()
    }

    /**
     * Each editor button opens the selected character with one material category preselected, and
     * the string passed is that category key, not the button's name: btnBlush opens "feature" and
     * btnFacialFeatures opens "eye".
     */
    private fun bindClickListeners() {
        binding.btnDelete.setThrottledClickListener { deleteSelected() }
        binding.btnFaceType.setThrottledClickListener { openEditor("face") }
        binding.btnSkinColor.setThrottledClickListener { openEditor("skin_color") }
        binding.btnBlush.setThrottledClickListener { openEditor("feature") }
        binding.btnFacialFeatures.setThrottledClickListener { openEditor("eye") }
        binding.btnHairStyle.setThrottledClickListener { openEditor("hair") }
        binding.btnHeadwear.setThrottledClickListener { openEditor("hair_ornament") }
        binding.btnGlasses.setThrottledClickListener { openEditor("glasses") }
        binding.btnClothing.setThrottledClickListener { openEditor("clothes") }
        binding.btnArchive.setThrottledClickListener { showArchive() }
    }


    private fun setupRecyclerView() {
        // Tapping the add cell calls requestCreate, and tapping a thumbnail selects it, previews
        // it and opens the full editor without a preselected category.
        characterAdapter = CharacterAdapter(
            characterImages,
            onAddClick = {
                requestCreate()
            },
            onImageClick = { imagePath, position ->
                try {
                    // Bails out when the fragment is detached, since requireActivity below would
                    // throw without a context.
                    val context = context ?: return@CharacterAdapter
                    selectedImagePath = imagePath
                    showCharacterImage(imagePath)

                    // 从保存的 JSON 文件读取素材信息
                    val jsonPath = imagePath.replace(".png", ".json", ignoreCase = true)
                    val jsonFile = File(jsonPath)

                    if (!jsonFile.exists()) {
                        Toast.makeText(requireActivity(), "未找到对应的素材信息", Toast.LENGTH_SHORT).show()
                        return@CharacterAdapter
                    }

                    val jsonStr = jsonFile.readText()
                    val root = JSONObject(jsonStr)
                    // getJSONObject throws when "materials" is absent or not an object; the catch
                    // below turns that into a toast.
                    val materialsObj = root.getJSONObject("materials")

                    // 跳转到编辑页面
                    CharacterCreatorActivity.startForEdit(context, materialsObj.toString(), imagePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(requireActivity(), "打开编辑页面失败: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
        )
        binding.characterList.apply {
            // Three columns, and the spacing decoration is given the same column count so its edge
            // spacing matches the grid.
            layoutManager = GridLayoutManager(context, 3)
            adapter = characterAdapter
            addItemDecoration(GridSpaceItemDecoration(3, 8, 8))
        }
    }


    /**
     * Rebuilds the grid from disk: lists the PNG files, sorts them newest first, refreshes
     * characterImages and the adapter, then keeps or resets the selection and its preview. Any
     * exception is logged and shown as a toast, leaving the previous list in place.
     */
    private fun loadCharacters() {
        try {
            // Returns quietly while detached, because the directory lives under the context's
            // filesDir.
            val context = context ?: return
            val charactersDir = File(context.filesDir, "characters")
            android.util.Log.d("HomeFragment", "加载角色图片，目录: ${charactersDir.absolutePath}")
            android.util.Log.d("HomeFragment", "目录是否存在: ${charactersDir.exists()}, 是否为目录: ${charactersDir.isDirectory}")

            // A missing directory, for example before any character has been saved, is treated as
            // an empty list rather than as an error.
            if (!charactersDir.exists() || !charactersDir.isDirectory) {
                android.util.Log.d("HomeFragment", "目录不存在或不是目录，清空列表")
                characterImages.clear()
                // 列表已清空，通知适配器更新
                activity?.runOnUiThread {
                    characterAdapter.updateImages(characterImages)
                    showDefaultImage()
                } ?: run {
                    characterAdapter.updateImages(characterImages)
                    showDefaultImage()
                }
                return
            }

            // listFiles returns null on an I/O error, which falls back to an empty list. The
            // filter keeps only regular .png files, so JSON files and subdirectories never appear
            // in the grid.
            val pngFiles = charactersDir
                .listFiles { file -> file.isPngFile() }
                ?.toList()
                ?.sortedWith(NewestFirstComparator())
                ?: emptyList()

            android.util.Log.d("HomeFragment", "找到 ${pngFiles.size} 个图片文件")
            pngFiles.forEach { file ->
                android.util.Log.d("HomeFragment", "图片文件: ${file.absolutePath}, 存在: ${file.exists()}, 大小: ${file.length()}")
            }

            val sortedImagePaths: List<String> = pngFiles.map { it.absolutePath }
            android.util.Log.d("HomeFragment", "准备更新列表，共 ${sortedImagePaths.size} 个图片")
            android.util.Log.d("HomeFragment", "图片路径列表: ${sortedImagePaths.joinToString("\n")}")

            // 更新列表
            characterImages.clear()
            characterImages.addAll(sortedImagePaths)
            android.util.Log.d("HomeFragment", "HomeFragment.characterImages 已更新，size: ${characterImages.size}")

            // 更新适配器并刷新UI
            activity?.runOnUiThread {
                android.util.Log.d("HomeFragment", "在主线程更新适配器，传入 ${sortedImagePaths.size} 个图片")
                characterAdapter.updateImages(sortedImagePaths)
                android.util.Log.d("HomeFragment", "已调用 updateImages，ItemCount: ${characterAdapter.itemCount}")
                // 更新显示
                if (sortedImagePaths.isNotEmpty()) {
                    // Keeps the previous selection if its file is still listed, otherwise falls
                    // back to index 0, the newest file. After the selected character is deleted,
                    // for example, the preview moves to the newest remaining one.
                    selectedImagePath = selectedImagePath?.takeIf { sortedImagePaths.contains(it) }
                        ?: sortedImagePaths[0]
                    selectedImagePath?.let { showCharacterImage(it) }
                } else {
                    // With no PNG left, the selection is cleared so the editor, archive and delete
                    // actions show their "select first" toasts.
                    selectedImagePath = null
                    showDefaultImage()
                }
            } ?: run {
                android.util.Log.d("HomeFragment", "非UI线程更新适配器，传入 ${sortedImagePaths.size} 个图片")
                characterAdapter.updateImages(sortedImagePaths)
                android.util.Log.d("HomeFragment", "已调用 updateImages（非UI线程），ItemCount: ${characterAdapter.itemCount}")
                if (sortedImagePaths.isNotEmpty()) {
                    selectedImagePath = selectedImagePath?.takeIf { sortedImagePaths.contains(it) }
                        ?: sortedImagePaths[0]
                    selectedImagePath?.let { showCharacterImage(it) }
                } else {
                    selectedImagePath = null
                    showDefaultImage()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            android.util.Log.e("HomeFragment", "加载角色图片失败", e)
            Toast.makeText(
                requireActivity(),
                "加载角色图片失败: ${e.message}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * True only for regular files whose name ends in ".png" in any letter case, such as "a.png" or
     * "a.PNG".
     */
    private fun File.isPngFile() = isFile && name.endsWith(".png", ignoreCase = true)

    /**
     * 读取所选角色保存的素材信息，并以指定分类打开编辑页面
     */
    private fun openEditor(editCategoryType: String) {
        try {
            // Exits when detached, because startForEdit below needs a context.
            val context = context ?: return
            val imagePath = selectedImagePath
            if (imagePath.isNullOrEmpty()) {
                Toast.makeText(requireActivity(), "请先选择一个角色", Toast.LENGTH_SHORT).show()
                return
            }

            // 从磁盘读取保存的 JSON
            val jsonPath = imagePath.replace(".png", ".json", ignoreCase = true)
            val jsonFile = File(jsonPath)
            if (!jsonFile.exists()) {
                Toast.makeText(requireActivity(), "未找到对应的素材信息", Toast.LENGTH_SHORT).show()
                return
            }

            val jsonStr = jsonFile.readText()
            val root = JSONObject(jsonStr)
            val materialsObj = root.getJSONObject("materials")

            // Unlike a thumbnail tap, this passes the category key as a fourth argument to
            // startForEdit.
            CharacterCreatorActivity.startForEdit(
                context,
                materialsObj.toString(),
                imagePath,
                editCategoryType
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                requireActivity(),
                "打开编辑页面失败: ${e.message}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * 刷新角色显示
     */
    private fun showCharacterImage(imagePath: String) {
        try {
            // The preview is loaded only when the file exists and can be read. Any failure in this
            // method, including a failed Glide call, ends in showDefaultImage.
            val imageFile = File(imagePath)
            android.util.Log.d("HomeFragment", "准备刷新角色显示: $imagePath")
            android.util.Log.d("HomeFragment", "文件存在: ${imageFile.exists()}, 文件大小: ${imageFile.length()}, 可读: ${imageFile.canRead()}")
            if (imageFile.exists() && imageFile.canRead()) {
                // 使用 Glide 加载图片，添加时间戳确保刷新
                // - signature: 基于文件修改时间，确保文件更新时缓存失效
                val signature = ObjectKey(imageFile.lastModified())
                
                // 清除之前的加载，避免重复请求
                Glide.with(this).clear(binding.characterImage)
                
                // 确保在UI线程执行
                activity?.runOnUiThread {
                    Glide.with(this)
                        .load(imageFile)  // 直接加载 File 对象，而不是路径字符串
                        .signature(signature)  // 基于文件修改时间的签名，确保文件更新时缓存失效
                        .placeholder(R.mipmap.main_user)
                        .error(R.mipmap.main_user)
                        .centerCrop()
                        .into(binding.characterImage)
                } ?: run {
                    Glide.with(this)
                        .load(imageFile)
                        .signature(signature)
                        .placeholder(R.mipmap.main_user)
                        .error(R.mipmap.main_user)
                        .centerCrop()
                        .into(binding.characterImage)
                }
                android.util.Log.d("HomeFragment", "刷新角色显示成功: $imagePath, 修改时间: ${imageFile.lastModified()}")
            } else {
                android.util.Log.w("HomeFragment", "图片文件不存在或不可读: $imagePath")
                // 如果文件不存在，显示默认图片
                showDefaultImage()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            android.util.Log.e("HomeFragment", "刷新角色显示失败", e)
            showDefaultImage()
        }
    }

    /**
     * Clears any Glide request on the preview first, so a load still in flight cannot overwrite
     * the default resource set next.
     */
    private fun showDefaultImage() {
        try {
            Glide.with(this).clear(binding.characterImage)
            binding.characterImage.setImageResource(R.mipmap.main_user)
            android.util.Log.d("HomeFragment", "恢复默认显示")
        } catch (e: Exception) {
            e.printStackTrace()
            android.util.Log.e("HomeFragment", "恢复默认显示失败", e)
        }
    }


    /**
     * Reads the selected character's JSON and shows a dialog with the PNG's modification time, its
     * path, the skin colour and one line per material. A missing JSON file gives a toast, and any
     * other exception, such as a malformed file, gives a "显示档案失败" toast.
     */
    private fun showArchive() {
        try {
            val context = context ?: return
            val imagePath = selectedImagePath
            if (imagePath.isNullOrEmpty()) {
                Toast.makeText(requireActivity(), "请先选择一个角色", Toast.LENGTH_SHORT).show()
                return
            }

            // 从 JSON 文件读取素材信息
            val jsonPath = imagePath.replace(".png", ".json", ignoreCase = true)
            val jsonFile = File(jsonPath)
            if (!jsonFile.exists()) {
                Toast.makeText(requireActivity(), "未找到对应的档案信息", Toast.LENGTH_SHORT).show()
                return
            }

            val jsonStr = jsonFile.readText()
            val root = JSONObject(jsonStr)
            val materialsObj = root.getJSONObject("materials")

            // 创建对话框
            val dialog = android.app.AlertDialog.Builder(context)
                .create()

            val dialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_character_archive, null)

            // 设置创建时间
            val tvCreateTime = dialogView.findViewById<TextView>(R.id.tv_create_time)
            val imageFile = File(imagePath)
            // The displayed creation time is the PNG's last-modified time in local format, for
            // example "2024-05-01 13:45:10", or "未知" when the image file is missing.
            val createTime = if (imageFile.exists()) {
                val dateFormat = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
                dateFormat.format(java.util.Date(imageFile.lastModified()))
            } else {
                "未知"
            }
            tvCreateTime.text = createTime

            // 设置图片路径
            val tvImagePath = dialogView.findViewById<TextView>(R.id.tv_image_path)
            tvImagePath.text = imagePath

            // 设置肤色
            val tvSkinColor = dialogView.findViewById<TextView>(R.id.tv_skin_color)
            // skin_color is read as an int, and only its low 24 bits are shown as hex. For
            // example, 0xFFF2C9A0 masked with 0xFFFFFF gives 0xF2C9A0, shown as "#F2C9A0". A
            // missing or non-numeric value shows "未设置".
            val skinColorText = if (materialsObj.has("skin_color")) {
                try {
                    val skinColorValue = materialsObj.getInt("skin_color")
                    String.format("#%06X", 0xFFFFFF and skinColorValue)
                } catch (e: Exception) {
                    "未设置"
                }
            } else {
                "未设置"
            }
            tvSkinColor.text = skinColorText

            // 设置素材列表
            val llMaterials = dialogView.findViewById<LinearLayout>(R.id.ll_materials)
            llMaterials.removeAllViews()

            // Every other key should hold an object with fileName and categoryType. Entries that
            // don't are logged and skipped, so one bad entry does not hide the rest, and the lines
            // follow the JSON's key order.
            val materialKeys = materialsObj.keys()
            val materialList = mutableListOf<String>()
            while (materialKeys.hasNext()) {
                val key = materialKeys.next()
                if (key == "skin_color") continue // 跳过肤色，已经在上面显示
                try {
                    val materialObj = materialsObj.getJSONObject(key)
                    val fileName = materialObj.getString("fileName")
                    val categoryType = materialObj.getString("categoryType")
                    // Known category keys get a Chinese label and unknown ones are shown raw. For
                    // example, {"categoryType":"hair","fileName":"h3.png"} is listed as "发型:
                    // h3.png".
                    val categoryName = when (categoryType) {
                        "body" -> "身体"
                        "face" -> "脸型"
                        "hair" -> "发型"
                        "eye" -> "眼睛"
                        "eyebrow" -> "眉毛"
                        "nose" -> "鼻子"
                        "mouth" -> "嘴巴"
                        "background" -> "背景"
                        "clothes" -> "服装"
                        "glasses" -> "眼镜"
                        "hair_ornament" -> "发饰"
                        "feature" -> "特征"
                        else -> categoryType
                    }
                    materialList.add("$categoryName: $fileName")
                } catch (e: Exception) {
                    android.util.Log.e("HomeFragment", "解析素材失败: $key", e)
                }
            }

            // When nothing could be listed, a single grey "暂无素材信息" line fills the section so it
            // isn't left blank.
            if (materialList.isEmpty()) {
                val textView = TextView(context).apply {
                    text = "暂无素材信息"
                    setTextColor(Color.parseColor("#CCCCCC"))
                    textSize = 14f
                    setPadding(0, 8, 0, 8)
                }
                llMaterials.addView(textView)
            } else {
                materialList.forEach { material ->
                    val textView = TextView(context).apply {
                        text = "• $material"
                        setTextColor(Color.parseColor("#FFFFFF"))
                        textSize = 12f
                        setPadding(0, 4, 0, 4)
                    }
                    llMaterials.addView(textView)
                }
            }

            // 设置关闭按钮
            dialogView.findViewById<Button>(R.id.btn_close).setOnClickListener {
                dialog.dismiss()
            }

            dialog.setView(dialogView)
            // The transparent window background lets the inflated layout's own background form the
            // dialog's look.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.show()

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                requireActivity(),
                "显示档案失败: ${e.message}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Deletes the selected character's PNG and its JSON file, then rescans so the grid and
     * selection follow the disk. Each file is deleted only if it exists, and the two deletes are
     * independent of each other.
     */
    private fun deleteSelected() {
        val imagePath = selectedImagePath
        if (imagePath.isNullOrEmpty()) {
            Toast.makeText(requireActivity(), "没有可删除的角色", Toast.LENGTH_SHORT).show()
            return
        }

        try {
            val imageFile = File(imagePath)
            val jsonFile = File(imagePath.replace(".png", ".json", ignoreCase = true))

            var imageDeleted = false
            var jsonDeleted = false

            if (imageFile.exists()) {
                imageDeleted = imageFile.delete()
                android.util.Log.d("HomeFragment", "删除图片文件: $imagePath, 结果: $imageDeleted")
            }

            if (jsonFile.exists()) {
                jsonDeleted = jsonFile.delete()
                android.util.Log.d("HomeFragment", "删除JSON文件: ${jsonFile.absolutePath}, 结果: $jsonDeleted")
            }

            // Counts as success if either file was removed, so a PNG without a JSON file, or the
            // reverse, can still be deleted. The reload then drops the path, and the selection
            // falls back to the newest remaining character.
            if (imageDeleted || jsonDeleted) {
                Toast.makeText(requireActivity(), "删除成功", Toast.LENGTH_SHORT).show()
                // 重新加载角色列表
                loadCharacters()
            } else {
                Toast.makeText(requireActivity(), "删除失败：文件不存在", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            android.util.Log.e("HomeFragment", "删除角色失败", e)
            Toast.makeText(
                requireActivity(),
                "删除失败: ${e.message}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Orders files by descending lastModified time, because the arguments are swapped in
     * compareValues. With a at 2000 and b at 1000, compareValues(1000, 2000) is negative, so a,
     * the newer file, sorts first.
     */
    private class NewestFirstComparator : Comparator<File> {
        override fun compare(a: File, b: File): Int =
            compareValues(b.lastModified(), a.lastModified())
    }
}
