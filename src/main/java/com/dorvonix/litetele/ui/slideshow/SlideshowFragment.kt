/*
 * Inflates the slideshow layout through view binding, gets a SlideshowViewModel scoped to this
 * fragment, and copies that view model's text LiveData into the text view while the view exists.
 */
package com.dorvonix.litetele.ui.slideshow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.dorvonix.litetele.databinding.FragmentSlideshowBinding

class SlideshowFragment : Fragment() {
    private var _binding: FragmentSlideshowBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val slideshowViewModel =
            ViewModelProvider(this).get(SlideshowViewModel::class.java)

        _binding = FragmentSlideshowBinding.inflate(inflater, container, false)
        val root: ConstraintLayout = binding.root

        val textView: TextView = binding.textSlideshow
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // callback never reaches the binding after onDestroyView clears it.
        slideshowViewModel.text.observe(viewLifecycleOwner) {
            textView.text = it
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view hierarchy be collected while the fragment object
        // itself lives on.
        _binding = null
    }
}
