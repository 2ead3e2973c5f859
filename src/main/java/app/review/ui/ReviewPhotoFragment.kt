/*
 * Shows one photo in a review item: createView inflates the binding, and registerActions then
 * loads the photo's path into its image with Glide.
 */
package app.review.ui

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import q.p.x.v.u.w.ng.R
import unnamed.MediaItem3
import unnamed.ReviewItemBinding

class ReviewPhotoFragment : BaseFragment() {

  /**
   * Assigned in createView; reading it before then throws, since it is lateinit.
   */
  lateinit var binding: ReviewItemBinding

  var photo: MediaItem3? = null

  override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
    binding = inflateBinding(container, inflater, R.layout.xitem_pxyhoto_pxyreview_ixytem) as ReviewItemBinding
    return binding.root
  }

  override fun registerActions() {
    // Set photo before this runs; a null photo passes an empty path.
    val builder: RequestBuilder<Drawable> = Glide.with(this).load(photo?.path ?: "")
    builder.into(binding.image)
  }
}
