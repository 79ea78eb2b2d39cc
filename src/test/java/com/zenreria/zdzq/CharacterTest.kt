/*
 * Robolectric tests of the character creator and the home screen's character list. Each test seeds
 * the characters folder with PNG and JSON pairs through saved. It then drives the home fragment or
 * the creator activity with taps on items and buttons. Finally it checks the intents started, the
 * selected category and highlighted material, the toasts, the dialogs and the JSON written on
 * save.
 */
package com.zenreria.zdzq

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R
import com.zenreria.zdzq.activty.CharacterCreatorActivity
import com.zenreria.zdzq.databinding.ItemCategoryBinding
import com.zenreria.zdzq.databinding.ItemCharacterImageBinding
import com.zenreria.zdzq.databinding.ItemMaterialBinding
import com.zenreria.zdzq.fragment.HomeFragment
import model.MaterialItem
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h1000dp")
class CharacterTest {

    /**
     * Both are getters, so each use reads the current application. dir is where the saves below
     * are looked for.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val dir get() = File(app.filesDir, "characters")

    /**
     * Glide.tearDown resets Glide's shared instance, so image loads from one test do not carry
     * into the next.
     */
    @After
    fun tearDown() = Glide.tearDown()

    /** A saved character as the creator writes it: PNG, and JSON beside it. */
    private fun saved(name: String, materials: JSONObject, modified: Long): File {
        // The JSON sits beside the PNG under the same base name and holds imagePath and the
        // materials object. The PNG's modification time is set after it is written, so the given
        // value is what the list ordering sees.
        dir.mkdirs()
        val png = File(dir, "$name.png")
        png.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "$name.json").writeText(JSONObject().put("imagePath", png.absolutePath).put("materials", materials).toString())
        png.setLastModified(modified)
        return png
    }

    /**
     * A material entry as the JSON stores it: filePath is avatar/ plus the file name, and layer
     * defaults to normal.
     */
    private fun material(file: String, category: String, layer: String = "normal") = JSONObject()
        .put("fileName", file).put("filePath", "avatar/$file").put("categoryType", category).put("layerType", layer)

    /**
     * Values may be material objects or plain numbers such as skin_color.
     */
    private fun materials(vararg entries: Pair<String, Any>) = JSONObject().apply { entries.forEach { put(it.first, it.second) } }

    /**
     * Starts MainActivity through its whole setup and takes tab(0) as the HomeFragment.
     */
    private fun home(): HomeFragment = Robolectric.buildActivity(MainActivity::class.java).setup().get().tab(0)

    private fun creator(intent: Intent): CharacterCreatorActivity {
        val activity = Robolectric.buildActivity(CharacterCreatorActivity::class.java, intent).setup().get()
        // Returns only once rvMaterials has an adapter, so tests can tap materials straight away.
        waitUntil { activity.binding.rvMaterials.adapter != null }
        return activity
    }

    /**
     * nextStartedActivity takes the latest intent the activity started, so each call consumes the
     * next launch.
     */
    private fun startedCreator(from: Activity) = creator(shadowOf(from).nextStartedActivity)

    /**
     * The selected category is the one whose layout background was created from pixel_tab_active.
     * first throws if none of the 13 is active.
     */
    private fun selectedCategory(activity: CharacterCreatorActivity): Int =
        (0 until 13).first { i ->
            val binding = ItemCategoryBinding.bind(itemAt(activity.binding.rvCategories, i))
            shadowOf(binding.categoryItemLayout.background).createdFromResId == R.drawable.pixel_tab_active
        }

    /**
     * Index of the first material whose selected indicator is visible, or null when none is.
     */
    private fun highlighted(activity: CharacterCreatorActivity): Int? =
        (0 until activity.binding.rvMaterials.adapter!!.itemCount).firstOrNull { i ->
            ItemMaterialBinding.bind(itemAt(activity.binding.rvMaterials, i)).selectedIndicator.visibility == View.VISIBLE
        }

    /**
     * Reads the materials object from the JSON beside png, as the last save left it.
     */
    private fun savedJson(png: File) = JSONObject(File(png.path.replace(".png", ".json")).readText()).getJSONObject("materials")

    @Test
    fun createFromTheAddTile() {
        val home = home()
        // Item 0 of the character list starts a creator for a new character.
        tap(itemAt(home.binding.characterList, 0))
        val creator = startedCreator(home.requireActivity())
        assertEquals(13, creator.binding.rvCategories.adapter!!.itemCount)

        // Material 1 of body is body2.png, as the saved JSON shows below.
        tap(itemAt(creator.binding.rvCategories, 1)) // body
        tap(itemAt(creator.binding.rvMaterials, 1))
        tap(itemAt(creator.binding.rvCategories, 2)) // skin colour
        // The skin colour category lists 11 swatches; swatch 0 is saved as skin_color 0xFFFFDBB3.
        assertEquals(11, creator.binding.rvMaterials.adapter!!.itemCount)
        tap(itemAt(creator.binding.rvMaterials, 0))
        tap(creator.binding.btnSave)

        // Exactly one PNG must exist, named character_ followed by eight digits, an underscore and
        // six digits.
        val png = dir.listFiles()!!.single { it.name.endsWith(".png") }
        assertTrue(png.name.matches(Regex("character_\\d{8}_\\d{6}\\.png")))
        val json = JSONObject(File(png.path.replace(".png", ".json")).readText())
        assertEquals(png.absolutePath, json.getString("imagePath"))
        assertEquals("body2.png", json.getJSONObject("materials").getJSONObject("body").getString("fileName"))
        assertEquals(0xFFFFDBB3.toInt(), json.getJSONObject("materials").getInt("skin_color"))
        // A successful save finishes the creator.
        assertTrue(creator.isFinishing)
    }

    @Test
    fun listShowsSavedCharactersNewestFirstAndATapOpensTheEditor() {
        // Modification times of 1,000,000 and 2,000,000 ms make character_new the newer. With the
        // add tile at 0, the list holds 3 items and newest is item 1.
        saved("character_old", materials("face" to material("face1.png", "face")), 1_000_000)
        val newest = saved("character_new", materials("face" to material("face2.png", "face")), 2_000_000)
        val home = home()
        assertEquals(3, home.binding.characterList.adapter!!.itemCount)

        tap(ItemCharacterImageBinding.bind(itemAt(home.binding.characterList, 1)).characterImage)
        val intent = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals(newest.absolutePath, intent.getStringExtra("extra_image_path"))
    }

    @Test
    fun editRestoresLayersAndSkinAndOverwritesTheSameFiles() {
        // skin_color -2370 is a plain int stored beside the layers; it must come through an edit
        // unchanged.
        val png = saved("character_a", materials("face" to material("face1.png", "face"), "skin_color" to -2370), 1_000_000)
        val home = home()
        // btnFaceType opens the creator on the newest character with face chosen: category 4, with
        // face1 highlighted at item 0.
        tap(home.binding.btnFaceType)
        val creator = startedCreator(home.requireActivity())
        assertNotNull(creator.binding.characterPreview.getCompositeBitmap())
        assertEquals(4, selectedCategory(creator)) // face
        assertEquals(0, highlighted(creator))

        tap(itemAt(creator.binding.rvMaterials, 1)) // face2
        tap(creator.binding.btnSave)
        // The edit rewrites character_a's two files in place, and no new timestamped pair appears.
        assertEquals(listOf("character_a.json", "character_a.png"), dir.list()!!.sorted())
        assertEquals("face2.png", savedJson(png).getJSONObject("face").getString("fileName"))
        assertEquals(-2370, savedJson(png).getInt("skin_color"))
    }

    @Test
    fun archiveShowsTheSelectedCharacter() {
        // The skin colour shows as #E0C0A0, its low 24 bits in hex without alpha, and the dialog
        // lists one line per material.
        val png = saved("character_a", materials("hair" to material("hair1f.png", "hair", "hair_f"), "skin_color" to 0xFFE0C0A0.toInt()), 1_000_000)
        val home = home()
        tap(home.binding.btnArchive)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(png.absolutePath, dialog.findViewById<TextView>(R.id.tv_image_path).text)
        assertEquals("#E0C0A0", dialog.findViewById<TextView>(R.id.tv_skin_color).text)
        val lines = dialog.findViewById<android.widget.LinearLayout>(R.id.ll_materials)
        assertEquals(1, lines.childCount)
        assertEquals("• 发型: hair1f.png", (lines.getChildAt(0) as TextView).text)
    }

    @Test
    fun deleteRemovesBothFilesAndSelectsTheNewestLeft() {
        // btnDelete removes the newest character's PNG and JSON, after which the old one is what
        // the archive shows.
        val old = saved("character_old", materials(), 1_000_000)
        val newest = saved("character_new", materials(), 2_000_000)
        val home = home()
        tap(home.binding.btnDelete)
        assertFalse(newest.exists())
        assertFalse(File(dir, "character_new.json").exists())
        assertEquals(2, home.binding.characterList.adapter!!.itemCount)
        tap(home.binding.btnArchive)
        assertEquals(old.absolutePath, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_image_path).text)

        // The first of these deletes removes the old character; the second finds none left and
        // only toasts.
        tap(home.binding.btnDelete)
        tap(home.binding.btnDelete)
        assertEquals("没有可删除的角色", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withNothingSavedTheEditorButtonsAndArchiveOnlyToast() {
        val home = home()
        // With no saved character, an editor button only toasts and starts nothing.
        tap(home.binding.btnGlasses)
        assertEquals("请先选择一个角色", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(home.requireActivity()).nextStartedActivity)

        // A PNG without its JSON still lists after onResume, but the archive finds no record and
        // toasts.
        saved("character_a", materials(), 1_000_000)
        File(dir, "character_a.json").delete()
        home.onResume()
        tap(home.binding.btnArchive)
        assertEquals("未找到对应的档案信息", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun saveWithNoLayerWritesNothingAndResetClearsTheLayers() {
        val creator = creator(Intent(app, CharacterCreatorActivity::class.java))
        // Material 0 of the first category, background, gives the preview a layer.
        // btnChangeCharacter clears every layer, and a save with no layers writes no PNG and
        // leaves the creator open.
        tap(itemAt(creator.binding.rvMaterials, 0)) // background
        assertNotNull(creator.binding.characterPreview.getCompositeBitmap())
        tap(creator.binding.btnChangeCharacter)
        assertNull(creator.binding.characterPreview.getCompositeBitmap())
        tap(creator.binding.btnSave)
        assertEquals("没有可保存的角色图片", ShadowToast.getTextOfLatestToast())
        assertFalse(dir.exists() && dir.list()!!.any { it.endsWith(".png") })
        assertFalse(creator.isFinishing)
    }

    @Test
    fun restoringSkipsAMalformedEntry() {
        // The body entry has only a numeric fileName and none of the other fields, so restoring
        // skips it while mouth loads; the save then writes mouth alone.
        val png = saved("character_a", materials("body" to JSONObject().put("fileName", 1), "mouth" to material("mouth2.png", "mouth")), 1_000_000)
        val creator = creator(Intent(app, CharacterCreatorActivity::class.java)
            .putExtra("extra_materials_json", savedJson(png).toString())
            .putExtra("extra_image_path", png.absolutePath))
        assertEquals(10, selectedCategory(creator)) // mouth, the one restored
        tap(creator.binding.btnSave)
        assertEquals(listOf("mouth"), savedJson(png).keys().asSequence().toList())
    }

    @Test
    fun aBackEyeBringsItsFrontEyeAndEditingHighlightsIt() {
        val creator = creator(Intent(app, CharacterCreatorActivity::class.java))
        tap(itemAt(creator.binding.rvCategories, 7)) // eye
        // The eye category lists only the two back-eye images; choosing one also stores the front
        // eye with the same number.
        assertEquals(2, creator.binding.rvMaterials.adapter!!.itemCount) // back images only
        tap(itemAt(creator.binding.rvMaterials, 1))
        tap(creator.binding.btnSave)
        val png = dir.listFiles()!!.single { it.name.endsWith(".png") }
        assertEquals("eye2b.png", savedJson(png).getJSONObject("eye_b").getString("fileName"))
        assertEquals("eye2f.png", savedJson(png).getJSONObject("eye_f").getString("fileName"))

        val home = home()
        // btnFacialFeatures opens the creator on eye, category 7, with eye2b highlighted at index
        // 1.
        tap(home.binding.btnFacialFeatures)
        val editor = startedCreator(home.requireActivity())
        assertEquals(7, selectedCategory(editor))
        assertEquals(1, highlighted(editor))

        tap(ItemCharacterImageBinding.bind(itemAt(home.binding.characterList, 1)).characterImage) // no category: eye comes first
        val reopened = startedCreator(home.requireActivity())
        assertEquals(7, selectedCategory(reopened))
        assertEquals(1, highlighted(reopened))
    }

    @Test
    fun aBackEyeTakesTheFrontEyeOfItsOwnNumber() {
        val creator = creator(Intent(app, CharacterCreatorActivity::class.java))
        // The test swaps in its own eye list through reflection on materialsByType, ordered as a
        // name sort leaves it, with eye10 before eye1.
        @Suppress("UNCHECKED_CAST")
        val byType = CharacterCreatorActivity::class.java.getDeclaredField("materialsByType")
            .apply { isAccessible = true }.get(creator) as MutableMap<String, List<MaterialItem>>
        byType["eye"] = listOf("eye10b.png", "eye10f.png", "eye1b.png", "eye1f.png") // sorted as loaded
            .map { MaterialItem(it, "avatar/$it", "eye", if (it.endsWith("b.png")) "eye_b" else "eye_f") }
        tap(itemAt(creator.binding.rvCategories, 7))
        // Among back images only, eye10b is item 0 and eye1b is item 1. The saved front eye must
        // be eye1f even though eye10f comes first in the list.
        tap(itemAt(creator.binding.rvMaterials, 1)) // eye1b
        tap(creator.binding.btnSave)
        val png = dir.listFiles()!!.single { it.name.endsWith(".png") }
        assertEquals("eye1f.png", savedJson(png).getJSONObject("eye_f").getString("fileName"))
    }

    @Test
    fun withNoCategoryGivenEditingOpensTheFirstOfEyeHairFaceThatIsChosen() {
        // Face and hair are chosen but eye is not, so the editor opens on hair, category 5, where
        // hair2f sits at index 1.
        val png = saved("character_a", materials("face" to material("face2.png", "face"), "hair" to material("hair2f.png", "hair", "hair_f")), 1_000_000)
        val home = home()
        tap(ItemCharacterImageBinding.bind(itemAt(home.binding.characterList, 1)).characterImage)
        val creator = startedCreator(home.requireActivity())
        assertEquals(5, selectedCategory(creator)) // hair before face
        assertEquals(1, highlighted(creator))
        // The creator keeps the saved PNG path, which a save uses to overwrite the same files.
        assertEquals(png.absolutePath, creator.intent.getStringExtra("extra_image_path"))
    }
}
