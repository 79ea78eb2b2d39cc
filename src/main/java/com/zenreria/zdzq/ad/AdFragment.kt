/*
 * Base for tabs: it inflates the fragment's binding from the generic argument and runs initViews
 * once the view exists. requestCreate forwards to openCreator, which does nothing unless a
 * subclass overrides it.
 */
package com.zenreria.zdzq.ad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R

/**
 * Base tab: inflates the binding named by VB as the fragment's view and calls initViews.
 */
abstract class AdFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The attach flag is false because the fragment manager adds the returned view to
        // container itself.
        binding = inflateBinding(this, inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    abstract fun initViews()

    fun setupToolbar(toolbar: Toolbar) {
        // The title comes from the app_name string resource.
        toolbar.title = getString(R.string.app_name)
    }

    /** The add tile's request to create a character. */
    fun requestCreate() {
        openCreator()
    }

    open fun openCreator() {}
}
