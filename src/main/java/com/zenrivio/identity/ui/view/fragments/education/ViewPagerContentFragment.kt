/*
 * Fills in one carousel page from the string array stored in its arguments under
 * "EDUCATION_STRING_OBJECT". Index 0 becomes the title, index 1 the description, and index 3
 * selects the banner image. Index 2 is not read here. The close icon finishes the hosting
 * activity.
 */
package com.zenrivio.identity.ui.view.fragments.education

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.zenrivio.identity.R
import com.zenrivio.verizon.view.VZWTextView

class ViewPagerContentFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(R.layout.item_dark_web_info, container, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // takeIf returns null when the arguments are missing or lack the key. The apply block then
        // exits early, leaving the inflated title, description and banner unchanged, but the close
        // listener is still attached.
        arguments?.takeIf {
            it.containsKey("EDUCATION_STRING_OBJECT")
        }.apply {
            if (this == null) return@apply
            requireView().findViewById<VZWTextView>(R.id.infoTitleTv).text = getStringArray("EDUCATION_STRING_OBJECT")!![0]
            requireView().findViewById<VZWTextView>(R.id.infoDescTv).text = getStringArray("EDUCATION_STRING_OBJECT")!![1]
            applyBannerColor(getStringArray("EDUCATION_STRING_OBJECT")!![3])
        }
        requireView().findViewById<ImageView>(R.id.closeBanner).setOnClickListener {
            activity?.finish()
        }
    }

    fun applyBannerColor(color: String) {
        // Any key other than the three listed leaves the banner as inflated. For example, "Second"
        // shows ic_darkweb_info_second.
        when (color) {
            "First" -> {
                requireView().findViewById<AppCompatImageView>(R.id.bannerIv).setImageDrawable(resources.getDrawable(R.drawable.ic_darkweb_info_first))
            }
            "Second" -> {
                requireView().findViewById<AppCompatImageView>(R.id.bannerIv).setImageDrawable(resources.getDrawable(R.drawable.ic_darkweb_info_second))
            }
            "Third" -> {
                requireView().findViewById<AppCompatImageView>(R.id.bannerIv).setImageDrawable(resources.getDrawable(R.drawable.ic_darkweb_info_third))
            }
        }
    }
}
