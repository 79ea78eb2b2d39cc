/*
 * Gives each screen its view binding, found by reflection from the generic argument, plus small
 * helpers for a banner, a blocking loading dialog and snackbars. onCreate fixes the order:
 * binding, the setContentViewBefore hook, setContentView, then initViews, so every bound view is
 * usable in initViews.
 */
package com.zenreria.zdzq.ad

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import stubs.ads.BannerAd
import java.lang.reflect.ParameterizedType

/**
 * Base screen: inflates the binding named by VB, sets it as the content and calls initViews.
 */
abstract class AdActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    lateinit var mContext: Context
        private set

    private var loadingDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        binding = inflateBinding(this, layoutInflater)
        setContentViewBefore()
        setContentView(binding.root)
        initViews()
    }

    /** Runs after the binding is made and before it becomes the content view. */
    open fun setContentViewBefore() {}

    abstract fun initViews()

    /** Hands the banner container to the ad service. */
    fun loadAd(container: ViewGroup) {
        BannerAd.load(container)
    }

    /** A modal dialog with [text], until hideLoading. */
    fun showLoading(text: String) {
        // Only one dialog is kept, so a new call closes the previous one first.
        // setCancelable(false) stops back presses and outside taps from closing it.
        loadingDialog?.dismiss()
        loadingDialog = AlertDialog.Builder(this).setMessage(text).setCancelable(false).show()
    }

    fun hideLoading() {
        // Does nothing when no dialog is open.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun showMessage(view: View, text: String) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show()
    }

    fun showError(view: View, text: String) {
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
    }
}

/**
 * Calls the static inflate of the binding class that [owner]'s class gives its generic base, with
 * [args] (a LayoutInflater, and for fragments the parent and attach flag).
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(owner: Any, vararg args: Any?): VB {
    var type = owner.javaClass.genericSuperclass
    // Climbs the superclasses until one is generic, so a subclass of MainActivity still finds
    // ActivityMainBinding through AdActivity<ActivityMainBinding>. The first type argument must be
    // a concrete binding class, or the cast fails.
    while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
    val bindingClass = type.actualTypeArguments[0] as Class<*>
    // One argument picks inflate(LayoutInflater); any other count picks the three-argument form
    // with a primitive boolean, so callers pass one or three arguments.
    val types = if (args.size == 1) arrayOf(LayoutInflater::class.java)
    else arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
    // The receiver is null because inflate is static.
    return bindingClass.getMethod("inflate", *types).invoke(null, *args) as VB
}
