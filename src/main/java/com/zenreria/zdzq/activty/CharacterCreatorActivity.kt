/*
 * Runs a dress-up screen that builds a layered character from image assets, previews it and saves
 * it as a PNG with a JSON record of the chosen pieces. initViews sorts the files of the avatar
 * asset folder into materialsByType by name pattern, then wires the category strip and the
 * three-column material grid. A tap on a category rebuilds the grid through showMaterialsForType,
 * and a tap on a material goes through applyMaterial into selectedMaterials and the preview view.
 * selectedMaterials and skinColor are the state that saveCharacter writes out and that
 * restoreMaterials reads back when the screen is opened through startForEdit.
 */
package com.zenreria.zdzq.activty

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.adapter.CategoryAdapter
import com.zenreria.zdzq.adapter.MaterialAdapter
import com.zenreria.zdzq.adapter.SkinColorAdapter
import com.zenreria.zdzq.databinding.ActivityCharacterCreatorBinding
import com.zenreria.zdzq.util.decoration.GridSpaceItemDecoration
import com.zenreria.zdzq.widget.CharacterPreviewView
import app.image.setThrottledClickListener
import model.CategoryItem
import model.MaterialItem
import org.json.JSONObject
import toast.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CharacterCreatorActivity : AdActivity<ActivityCharacterCreatorBinding>() {

    companion object {
        /**
         * Opens in new mode: with no materials extra, initViews skips restoring and saveCharacter
         * writes a new timestamped file.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CharacterCreatorActivity::class.java))
        }

        /**
         * The extra keys here must match the ones initViews reads. materialsJson must have the
         * shape restoreMaterials parses, and selectedCategory is a category type such as "eye"
         * that focusCategoryType looks up, not a display name.
         */
        fun startForEdit(context: Context, materialsJson: String, imagePath: String, selectedCategory: String? = null) {
            val intent = Intent(context, CharacterCreatorActivity::class.java)
            intent.putExtra("extra_materials_json", materialsJson)
            intent.putExtra("extra_image_path", imagePath)
            if (selectedCategory != null) {
                intent.putExtra("extra_selected_category", selectedCategory)
            }
            context.startActivity(intent)
        }
    }
    
    /**
     * Bound in setupPreview, which initViews calls before loadMaterialAssets and restoreMaterials;
     * any use before that throws because the property is lateinit.
     */
    private lateinit var characterPreviewView: CharacterPreviewView
    private lateinit var categoryAdapter: CategoryAdapter
    /**
     * Reassigned on every showMaterialsForType call; only the latest instance is attached to the
     * grid.
     */
    private lateinit var materialAdapter: MaterialAdapter
    /**
     * Set from the edit extra in initViews. When null or empty, saveCharacter treats the save as
     * new and names the files by time; otherwise it overwrites this path and its .json sibling.
     */
    private var imagePath: String? = null
    
    /**
     * Order matters: index 0 is the default category, and indexOfFirst on this list gives the
     * position passed to setSelectedPosition. The type strings are the keys of materialsByType
     * and, for most categories, also the layer keys in selectedMaterials.
     */
    private val categories = listOf(
        CategoryItem("background", "背景"),
        CategoryItem("body", "身体"),
        CategoryItem("skin_color", "肤色"),
        CategoryItem("clothes", "服装"),
        CategoryItem("face", "脸型"),
        CategoryItem("hair", "发型"),
        CategoryItem("hair_ornament", "发饰"),
        CategoryItem("eye", "眼睛"),
        CategoryItem("eyebrow", "眉毛"),
        CategoryItem("nose", "鼻子"),
        CategoryItem("mouth", "嘴巴"),
        CategoryItem("glasses", "眼镜"),
        CategoryItem("feature", "特征")
    )
    /**
     * Colors are matched by exact Int value, so a restored skin color that is not in this list is
     * still applied to the preview but gets no highlighted swatch.
     */
    private val skinColors = listOf(
        Color.parseColor("#FFDBB3"), // 浅肤色
        Color.parseColor("#F4C2A1"), // 中浅肤色
        Color.parseColor("#E6A57E"), // 中等肤色
        Color.parseColor("#D18B5C"), // 中深肤色
        Color.parseColor("#B87333"), // 深肤色
        Color.parseColor("#8B4513"), // 很深肤色
        Color.parseColor("#654321"), // 最深肤色
        Color.parseColor("#FFE4B5"), // 米黄色
        Color.parseColor("#DEB887"),
        Color.parseColor("#CD853F"), // 秘鲁色
        Color.parseColor("#A0522D")  // 赭色
    )

    private var selectedCategory: CategoryItem? = null
    private var skinColor: Int? = null // 当前选中的肤色，null 表示未选择
    /**
     * Filled once by loadMaterialAssets with one sorted list per category type, including an empty
     * list for skin_color, which has no assets; the eye list holds both back and front files.
     */
    private val materialsByType = mutableMapOf<String, List<MaterialItem>>()
    /**
     * Backing list for the current MaterialAdapter; showMaterialsForType clears and refills it in
     * place before building a new adapter on it.
     */
    private val materials = mutableListOf<MaterialItem>()
    /**
     * Keys are eye_b, eye_f, hair, or otherwise the item's categoryType, so each layer holds at
     * most one choice and a new pick replaces the old one. These keys also become the layer names
     * in the saved JSON.
     */
    private val selectedMaterials = mutableMapOf<String, MaterialItem>() // layerKey -> MaterialItem

    /**
     * The order below is required: the preview must be bound before restoreMaterials draws into
     * it, materialsByType must be loaded before any list is shown, and both adapters must exist
     * before focusCategoryType selects positions.
     */
    override fun initViews() {
        /**  沉浸式顶部设置  **/
        loadAd(binding.fl)
        setupClickListeners()
        setupPreview()
        loadMaterialAssets()
        val totalMaterials = materialsByType.values.sumOf { it.size }
        Log.d("CharacterCreator", "总共加载了 $totalMaterials 个素材")
        
        // Setup still continues when nothing matched, leaving every grid empty.
        if (totalMaterials == 0) {
            ToastUtils.show("未找到任何素材文件")
        }
        
        setupCategoryList()
        setupMaterialList()
        setupResetButton()
        
        // 检查是否是编辑模式
        val materialsJson = intent.getStringExtra("extra_materials_json")
        imagePath = intent.getStringExtra("extra_image_path")
        val selectedCategoryType = intent.getStringExtra("extra_selected_category")
        // An empty string counts as new mode, the same as a missing extra.
        if (!materialsJson.isNullOrEmpty()) {
            // Runs after the lists are set up, so its focusCategoryType call replaces the default
            // first-category selection made by setupCategoryList.
            restoreMaterials(materialsJson, selectedCategoryType)
            Log.d("CharacterCreator", "编辑模式，原始图片路径: $imagePath, 指定分类: $selectedCategoryType")
        } else {
            Log.d("CharacterCreator", "新建模式")
        }
    }
    
    private fun setupResetButton() {
        // Clears the layer choices that saveCharacter would write; the current category and the
        // grid contents stay as they are.
        binding.btnChangeCharacter.setThrottledClickListener {
            // 清除所有已选择的素材
            selectedMaterials.clear()
            
            // 重置预览
            characterPreviewView.reset()
            
            // 清除素材选择状态
            materialAdapter.clearSelection()
            
            ToastUtils.show("已重置角色")
        }
    }
    
    private fun setupCategoryList() {
        // Each tap swaps the grid's adapter through showMaterialsForType, so an earlier
        // MaterialAdapter reference is no longer the one on screen.
        categoryAdapter = CategoryAdapter(categories) { category, position ->
            selectedCategory = category
            showMaterialsForType(category.type)
        }
        
        binding.rvCategories.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = categoryAdapter
        }
        
        // 默认选中第一个分类并显示对应素材
        if (categories.isNotEmpty()) {
            // This first call already creates a MaterialAdapter and an item decoration before
            // setupMaterialList runs.
            selectedCategory = categories[0]
            categoryAdapter.setSelectedPosition(0)
            showMaterialsForType(categories[0].type)
        }
    }
    
    private fun setupPreview() {
        characterPreviewView = binding.characterPreview
    }
    
    private fun setupMaterialList() {
        // Replaces the adapter that the first showMaterialsForType call just created, reusing the
        // same materials list, which still holds the first category's items.
        materialAdapter = MaterialAdapter(materials) { material, position ->
            applyMaterial(material)
        }
        
        binding.rvMaterials.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = materialAdapter
            // showMaterialsForType has already added one for the first category.
            if (itemDecorationCount > 0) removeItemDecorationAt(0)
            addItemDecoration(GridSpaceItemDecoration(3, 8, 8))
        }
    }
    
    private fun setupClickListeners() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        
        binding.btnSave.setOnClickListener {
            saveCharacter()
        }
    }
    
    /**
     * Lists the avatar folder once and scans the whole listing for each category, so the work
     * grows with categories times files. Only IOException is caught; since the listing is the
     * first call, a failure there leaves materialsByType empty and shows the toast.
     */
    private fun loadMaterialAssets() {
        try {
            val assetManager = assets
            // A null listing is treated as an empty folder, which leaves every category with an
            // empty list.
            val avatarFiles = assetManager.list("avatar") ?: emptyArray()
            
            // 为每个分类加载素材
            for (category in categories) {
                val categoryMaterials = mutableListOf<MaterialItem>()
                
                for (file in avatarFiles) {
                    // Matching uses only a name prefix and suffix. skin_color has no branch and
                    // gets an empty list, hair keeps only names ending in f.png, and hair_ornament
                    // takes files starting with ear rather than its own type name.
                    when (category.type) {
                        "background" -> {
                            // background1.jpeg, background2.jpeg
                            if (file.startsWith("background") && file.endsWith(".jpeg")) {
                                categoryMaterials.add(MaterialItem(
                                    fileName = file,
                                    filePath = "avatar/$file",
                                    categoryType = category.type,
                                    layerType = "normal"
                                ))
                            }
                        }
                        "body" -> {
                            // body1.png, body2.png, ...
                            if (file.startsWith("body") && file.endsWith(".png")) {
                                categoryMaterials.add(MaterialItem(
                                    fileName = file,
                                    filePath = "avatar/$file",
                                    categoryType = category.type,
                                    layerType = "normal"
                                ))
                            }
                        }
                        "eye" -> {
                            // eye1b.png, eye1f.png, eye2b.png, eye2f.png, ...
                            if (file.startsWith("eye") && file.endsWith("b.png")) {
                                // Back files are the ones shown in the grid; front files are kept
                                // only so applyMaterial can pair them with the chosen back file. A
                                // name ending in b.png is tested first, so it never also becomes a
                                // front entry.
                                categoryMaterials.add(MaterialItem(
                                    fileName = file,
                                    filePath = "avatar/$file",
                                    categoryType = category.type,
                                    layerType = "eye_b"
                                ))
                            } else if (file.startsWith("eye") && file.endsWith("f.png")) {
                                categoryMaterials.add(MaterialItem(
                                    fileName = file,
                                    filePath = "avatar/$file",
                                    categoryType = category.type,
                                    layerType = "eye_f"
                                ))
                            }
                        }
                        "eyebrow" -> {
                            // eyebrow1.png, eyebrow2.png, ...
                            if (file.startsWith("eyebrow") && file.endsWith(".png")) {
                                categoryMaterials.add(MaterialItem(
                                    fileName = file,
                                    filePath = "avatar/$file",
                                    categoryType = category.type,
                                    layerType = "normal"
                                ))
                            }
                        }
                        "nose" -> {
                            // nose1.png, nose2.png, ...
                            if (file.startsWith("nose") && file.endsWith(".png")) {
                                categoryMaterials.add(MaterialItem(
                                    fileName = file,
                                    filePath = "avatar/$file",
                                    categoryType = category.type,
                                    layerType = "normal"
                                ))
                            }
                        }
                        "mouth" -> {
                            // mouth1.png, mouth2.png, ...
                            if (file.startsWith("mouth") && file.endsWith(".png")) {
                                categoryMaterials.add(MaterialItem(
                                    fileName = file,
                                    filePath = "avatar/$file",
                                    categoryType = category.type,
                                    layerType = "normal"
                                ))
                            }
                        }
                        "clothes" -> {
                            // clothes1.png, clothes2.png, ...
                            if (file.startsWith("clothes") && file.endsWith(".png")) {
                                categoryMaterials.add(MaterialItem(
                                    fileName = file,
                                    filePath = "avatar/$file",
                                    categoryType = category.type,
                                    layerType = "normal"
                                ))
                            }
                        }
                        "glasses" -> {
                            // glasses1.png, glasses2.png, ...
                            if (file.startsWith("glasses") && file.endsWith(".png")) {
                                categoryMaterials.add(MaterialItem(
                                    fileName = file,
                                    filePath = "avatar/$file",
                                    categoryType = category.type,
                                    layerType = "normal"
                                ))
                            }
                        }
                        "feature" -> {
                            // feature1.png, feature2.png, ...
                            if (file.startsWith("feature") && file.endsWith(".png")) {
                                categoryMaterials.add(MaterialItem(
                                    fileName = file,
                                    filePath = "avatar/$file",
                                    categoryType = category.type,
                                    layerType = "normal"
                                ))
                            }
                        }
                        "hair" -> {
                            // hair1f.png, hair2f.png, ... (只显示f文件)
                            if (file.startsWith("hair") && file.endsWith("f.png")) {
                                categoryMaterials.add(MaterialItem(
                                    fileName = file,
                                    filePath = "avatar/$file",
                                    categoryType = category.type,
                                    layerType = "hair_f"
                                ))
                            }
                        }
                        "hair_ornament" -> {
                            // ear1.png, ear2.png, ... (发饰分类使用ear文件)
                            if (file.startsWith("ear") && file.endsWith(".png")) {
                                categoryMaterials.add(MaterialItem(
                                    fileName = file,
                                    filePath = "avatar/$file",
                                    categoryType = category.type,
                                    layerType = "normal"
                                ))
                            }
                        }
                        "face" -> {
                            // face1.png, face2.png, ...
                            if (file.startsWith("face") && file.endsWith(".png")) {
                                categoryMaterials.add(MaterialItem(
                                    fileName = file,
                                    filePath = "avatar/$file",
                                    categoryType = category.type,
                                    layerType = "normal"
                                ))
                            }
                        }
                    }
                }
                
                // 按文件名排序
                val sortedMaterials = categoryMaterials.sortedWith(MaterialNameComparator())
                materialsByType[category.type] = sortedMaterials
                Log.d("CharacterCreator", "分类 ${category.type} 加载了 ${sortedMaterials.size} 个素材")
            }
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtils.show("加载素材失败: ${e.message}")
        }
    }

    // 按文件名的字符串顺序比较
    internal class MaterialNameComparator : Comparator<MaterialItem> {
        /**
         * compareValues on the names gives plain lexicographic order, so body10.png sorts before
         * body2.png and the grid shows body1, body10, body2.
         */
        override fun compare(a: MaterialItem, b: MaterialItem): Int =
            compareValues(a.fileName, b.fileName)
    }
    
    /**
     * Expects a flat object whose keys are layer keys, as in the materials object saveCharacter
     * writes, not the whole saved file with imagePath at the top. Each entry is restored on its
     * own, so a malformed layer is logged and skipped while the rest still load; text that is not
     * JSON at all goes to the outer catch, which also skips focusCategoryType.
     */
    private fun restoreMaterials(materialsJson: String, selectedCategoryType: String?) {
        try {
            val materialsObj = JSONObject(materialsJson)
            val keys = materialsObj.keys()
            Log.d("CharacterCreator", "恢复素材，JSON: $materialsJson")
            while (keys.hasNext()) {
                val layerKey = keys.next()
                
                // 特殊处理肤色（肤色是Int类型，不是JSONObject）
                if (layerKey == "skin_color") {
                    try {
                        val color = materialsObj.getInt(layerKey)
                        skinColor = color
                        characterPreviewView.setSkinColor(color)
                        Log.d("CharacterCreator", "恢复肤色: #${Integer.toHexString(color)}")
                    } catch (e: Exception) {
                        Log.e("CharacterCreator", "恢复肤色失败", e)
                    }
                    continue
                }
                
                // 处理普通素材（JSONObject）
                try {
                    val materialObj = materialsObj.getJSONObject(layerKey)
                    val fileName = materialObj.getString("fileName")
                    val filePath = materialObj.getString("filePath")
                    val categoryType = materialObj.getString("categoryType")
                    val layerType = materialObj.getString("layerType")
                    
                    // The restored item carries the saved path directly, so it is drawn even if
                    // that file is not among the loaded assets; it then simply gets no grid
                    // position in focusCategoryType.
                    val material = MaterialItem(fileName, filePath, categoryType, layerType)
                    // The saved key is reused as is, so eye_b, eye_f and hair return to their own
                    // layers without going through applyMaterial.
                    selectedMaterials[layerKey] = material
                    
                    // 将素材应用到预览层
                    updatePreviewLayer(layerKey, filePath)
                    Log.d("CharacterCreator", "恢复素材: layerKey=$layerKey, filePath=$filePath")
                } catch (e: Exception) {
                    Log.e("CharacterCreator", "恢复素材失败: layerKey=$layerKey", e)
                }
            }
            // 恢复完成后再根据传入的分类定位分类和素材列表
            focusCategoryType(selectedCategoryType)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("CharacterCreator", "恢复素材失败", e)
            ToastUtils.show("恢复素材失败: ${e.message}")
        }
    }
    
    /**
     * Writes the image first, then the JSON, then closes the screen. An exception after the PNG is
     * written leaves that image without a new JSON beside it, and the screen stays open with the
     * error toast.
     */
    private fun saveCharacter() {
        try {
            // 获取合成后的位图
            val compositeBitmap = characterPreviewView.getCompositeBitmap()
            
            // Returns before any directory or file is touched when there is nothing to write.
            if (compositeBitmap == null || compositeBitmap.isRecycled) {
                ToastUtils.show("没有可保存的角色图片")
                return
            }
            
            // 保存到内部存储
            val characterDir = File(filesDir, "characters")
            if (!characterDir.exists()) {
                characterDir.mkdirs()
            }
            
            val file: File
            val jsonFile: File
            
            // 如果有原始图片路径，说明是编辑模式，覆盖原文件
            if (!imagePath.isNullOrEmpty()) {
                file = File(imagePath!!)
                // Every ".png" in the path, in any case, is replaced, so "…/character_1.png" pairs
                // with "…/character_1.json". The image is overwritten in place and is not moved
                // into characterDir.
                jsonFile = File(imagePath!!.replace(".png", ".json", ignoreCase = true))
                Log.d("CharacterCreator", "编辑模式，覆盖文件: ${file.absolutePath}")
            } else {
                // 新建模式，使用新文件名
                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                val fileName = "character_$timeStamp.png"
                file = File(characterDir, fileName)
                jsonFile = File(characterDir, "character_$timeStamp.json")
                Log.d("CharacterCreator", "新建模式，创建文件: ${file.absolutePath}")
            }
            
            // For PNG the quality argument is ignored, since the format is lossless.
            FileOutputStream(file).use { out ->
                compositeBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }
            
            // 保存素材信息（包括肤色）
            val materialsJson = JSONObject()
            // Each layer becomes an object holding the four fields restoreMaterials reads back by
            // name; the layer key, not categoryType, is the object key.
            for ((layerKey, material) in selectedMaterials) {
                val materialObj = JSONObject()
                materialObj.put("fileName", material.fileName)
                materialObj.put("filePath", material.filePath)
                materialObj.put("categoryType", material.categoryType)
                materialObj.put("layerType", material.layerType)
                materialsJson.put(layerKey, materialObj)
            }
            
            // 保存肤色（如果有选中）
            skinColor?.let {
                // Stored as a bare Int rather than an object, which is why restoreMaterials checks
                // this key before calling getJSONObject.
                materialsJson.put("skin_color", it)
            }
            
            Log.d("CharacterCreator", "保存的素材数量: ${materialsJson.length()}")
            val keys = materialsJson.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                Log.d("CharacterCreator", "素材键: $key")
            }
            
            // The file wraps the layers under materials next to the image's absolute path; callers
            // of startForEdit need to pass the inner materials object as materialsJson.
            val materialsInfo = JSONObject().apply {
                put("imagePath", file.absolutePath)
                put("materials", materialsJson)
            }
            
            val jsonContent = materialsInfo.toString()
            FileOutputStream(jsonFile).use { out ->
                out.write(jsonContent.toByteArray(Charsets.UTF_8))
                out.flush()
            }
            
            Log.d("CharacterCreator", "保存成功: 图片=${file.absolutePath}, JSON=${jsonFile.absolutePath}")
            // imagePath still holds the edit-mode value here, so the toast tells new saves and
            // edits apart.
            ToastUtils.show(if (imagePath.isNullOrEmpty()) "保存成功" else "修改成功")
            
            // Reached only when both files were written without an exception.
            finish()
            
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("CharacterCreator", "保存失败", e)
            ToastUtils.show("保存失败: ${e.message}")
        }
    }
    
    /**
     * Chooses the layer key from layerType: eye_b goes under eye_b and pulls in its matching front
     * file, hair_f goes under hair, and everything else under its categoryType, e.g. a background
     * image under background. Each call replaces whatever that key held before.
     */
    private fun applyMaterial(material: MaterialItem) {
        // 眼睛需要同时选中 eye_b 和 eye_f
        if (material.layerType == "eye_b") {
            selectedMaterials["eye_b"] = material
            updatePreviewLayer("eye_b", material.filePath)

            // 查找对应的 eye_f
            val eyeNumber = material.fileName.replace("b.png", "")
            // The pairing is by name. "eye3b.png" gives the prefix "eye3", and the eye entry named
            // that prefix plus "f.png" ("eye3f.png", never "eye30f.png") becomes the front
            // layer. If there is none, only the back layer changes and any earlier eye_f stays in
            // place.
            val eyeFMaterial = materialsByType["eye"]?.firstOrNull {
                it.fileName == eyeNumber + "f.png"
            }

            if (eyeFMaterial != null) {
                selectedMaterials["eye_f"] = eyeFMaterial
                updatePreviewLayer("eye_f", eyeFMaterial.filePath)
            }
            return
        }
        
        // 头发统一使用 hair 图层
        if (material.layerType == "hair_f") {
            selectedMaterials["hair"] = material
            updatePreviewLayer("hair", material.filePath)
            return
        }
        
        selectedMaterials[material.categoryType] = material
        updatePreviewLayer(material.categoryType, material.filePath)
    }
    
    /**
     * Called from the skin color grid; the position is only logged, and the color itself is what
     * saveCharacter stores.
     */
    private fun onSkinColorChanged(color: Int, position: Int) {
        skinColor = color
        characterPreviewView.setSkinColor(color)
        Log.d("CharacterCreator", "选中肤色: #${Integer.toHexString(color)}, 位置: $position")
    }
    
    /**
     * Every preview change, from taps and from restoring, passes through here with the same layer
     * key that selectedMaterials uses.
     */
    private fun updatePreviewLayer(layerKey: String, filePath: String) {
        characterPreviewView.setLayerImage(layerKey, filePath, this)
    }
    
    /**
     * 编辑模式下，根据传入的分类将左侧分类和右侧素材选中到对应位置。
     * 必须在 restoreMaterials 完成后调用（即 materialsByType 和 selectedMaterials 已就绪）。
     */
    private fun focusCategoryType(type: String?) {
        // 优先定位到传入的分类
        if (!type.isNullOrEmpty()) {
            // A type that names no category falls through to the priority search below.
            val category = categories.firstOrNull { it.type == type }
            if (category != null) {
                // Positions are in the list as shown, which has no front-eye entries.
                val sortedMaterials = materialsByType[type].orEmpty().filter { it.layerType != "eye_f" }
                var position = -1
                // 找一下该分类下当前选中的素材，用来在右侧列表选中
                for ((layerKey, material) in selectedMaterials) {
                    // Maps layer keys back to the category whose grid shows them. An eye_f entry
                    // maps to eye but its file is filtered out, so its position is -1 and the loop
                    // goes on; e.g. eye files [eye1b, eye1f, eye2b, eye2f] filter to [eye1b,
                    // eye2b], and a chosen eye2b gives position 1.
                    val matchType = when (layerKey) {
                        "eye_b", "eye_f" -> "eye"
                        "hair" -> "hair"
                        else -> material.categoryType
                    }
                    if (matchType == type) {
                        position = sortedMaterials.indexOfFirst {
                            it.fileName == material.fileName && it.filePath == material.filePath
                        }
                        if (position >= 0) break
                    }
                }
                // Always found here, since category came from this same list.
                val categoryIndex = categories.indexOfFirst { it.type == type }
                if (categoryIndex >= 0) {
                    selectedCategory = category
                    categoryAdapter.setSelectedPosition(categoryIndex)
                    // Must come before selectPosition: showMaterialsForType builds a new
                    // MaterialAdapter, and the selection has to go to that one. For skin_color the
                    // filtered list is empty, so no material position is set and the swatch
                    // highlight comes from showMaterialsForType.
                    showMaterialsForType(type)
                    if (position >= 0) {
                        materialAdapter.selectPosition(position)
                    } else if (sortedMaterials.isNotEmpty()) {
                        // With no chosen item in this category, the first grid item is marked
                        // through selectPosition; applyMaterial is not called here.
                        materialAdapter.selectPosition(0)
                    }
                    Log.d("CharacterCreator", "选中指定分类: ${category.name}, 素材位置: $position")
                    return
                }
            }
        }

        // 没有可用的指定分类时，按优先级（眼睛 > 头发 > 脸型 > 身体 > 眼镜 > 特征）取一个有选中素材的分类兜底
        val priority = listOf("eye", "hair", "face", "body", "glasses", "feature")
        // Holds the first matching layer per category. Items whose file is not in the loaded list
        // are skipped, so a layer restored from a path outside the assets never drives the focus.
        val candidates = mutableMapOf<String, Pair<CategoryItem, Int>>()

        for ((layerKey, material) in selectedMaterials) {
            val categoryType = when (layerKey) {
                "eye_b", "eye_f" -> "eye"
                "hair" -> "hair"
                else -> material.categoryType
            }
            val sortedMaterials = materialsByType[categoryType].orEmpty().filter { it.layerType != "eye_f" }
            val position = sortedMaterials.indexOfFirst {
                it.fileName == material.fileName && it.filePath == material.filePath
            }
            if (position >= 0) {
                val category = categories.find { it.type == categoryType }
                if (category != null && !candidates.containsKey(categoryType)) {
                    candidates[categoryType] = Pair(category, position)
                }
            }
        }

        // 按优先级顺序选择分类，如果没有优先级中的选择则使用第一个
        val selected = priority.firstNotNullOfOrNull { candidates[it] } ?: candidates.values.firstOrNull()

        if (selected != null) {
            val (category, position) = selected
            val categoryIndex = categories.indexOfFirst { it.type == category.type }
            if (categoryIndex >= 0) {
                selectedCategory = category
                categoryAdapter.setSelectedPosition(categoryIndex)
                showMaterialsForType(category.type)
                materialAdapter.selectPosition(position)
                Log.d("CharacterCreator", "选中分类: ${category.name}, 素材位置: $position")
            }
        } else if (categories.isNotEmpty()) {
            // 如果没有检测到选中的素材，默认选中背景分类
            selectedCategory = categories[0]
            // Same default as setupCategoryList when no layer could be located: the first
            // category.
            categoryAdapter.setSelectedPosition(0)
            showMaterialsForType(categories[0].type)
        }
    }
    
    /**
     * Rebuilds the grid for one category on every call instead of updating the existing adapter;
     * each branch sets a new adapter and a new three-column layout manager and swaps the single
     * item decoration. materials is emptied first even for skin_color, so the MaterialAdapter left
     * behind then holds no items.
     */
    private fun showMaterialsForType(type: String) {
        materials.clear()
        
        if (type == "skin_color") {
            // 肤色分类，使用肤色适配器
            val skinColorAdapter = SkinColorAdapter(skinColors) { color, position ->
                onSkinColorChanged(color, position)
            }
            binding.rvMaterials.adapter = skinColorAdapter
            binding.rvMaterials.layoutManager = GridLayoutManager(binding.rvMaterials.context, 3)
            // 移除之前的 ItemDecoration，避免重复添加
            if (binding.rvMaterials.itemDecorationCount > 0) {
                binding.rvMaterials.removeItemDecorationAt(0)
            }
            binding.rvMaterials.addItemDecoration(GridSpaceItemDecoration(3, 8, 8))
            // 如果有已选中的肤色，高亮显示
            skinColor?.let { selectedColor ->
                val position = skinColors.indexOf(selectedColor)
                // indexOf gives -1 for a color not in skinColors, which leaves no swatch selected.
                if (position >= 0) {
                    skinColorAdapter.selectPosition(position)
                }
            }
            return
        }
        
        // The eye grid shows only back files; front files stay out of it and are applied by
        // pairing in applyMaterial. A type missing from materialsByType gives an empty grid.
        val categoryMaterials = if (type == "eye") {
            // 眼睛分类，只显示 eye_b 类型
            materialsByType[type]?.filter { it.layerType == "eye_b" } ?: emptyList()
        } else {
            materialsByType[type] ?: emptyList()
        }
        materials.addAll(categoryMaterials)
        
        // 重新创建adapter以确保正确更新
        materialAdapter = MaterialAdapter(materials) { material, position ->
            applyMaterial(material)
        }
        // From here materialAdapter points at the adapter on screen, which focusCategoryType and
        // the reset button rely on.
        binding.rvMaterials.adapter = materialAdapter
        // 确保切换回普通布局管理器
        binding.rvMaterials.layoutManager = GridLayoutManager(binding.rvMaterials.context, 3)
        // 移除之前的 ItemDecoration，避免重复添加
        if (binding.rvMaterials.itemDecorationCount > 0) {
            binding.rvMaterials.removeItemDecorationAt(0)
        }
        binding.rvMaterials.addItemDecoration(GridSpaceItemDecoration(3, 8, 8))
    }

}
