/*
 * Base class for bottom sheets built on data binding, where each subclass gives a layout id and an
 * initView step. onCreateView inflates the binding and clears its root background. onViewCreated
 * then makes this fragment the binding's lifecycle owner and only after that calls initView, so
 * subclasses can use the binding there.
 */
package com.dorvonix.litetele.ui.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetFragment<V : ViewDataBinding?> : BottomSheetDialogFragment() {
    protected var binding: V? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The parent is null and attach is false because the dialog places the returned view
        // itself.
        binding = DataBindingUtil.inflate(inflater, getLayout(), null, false)
        binding?.root?.setBackgroundColor(Color.TRANSPARENT)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! relies on onCreateView having set the binding just before this runs.
        binding!!.setLifecycleOwner(this)
        initView()
    }

    abstract fun initView()
    abstract fun getLayout(): Int
}
