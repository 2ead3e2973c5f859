/*
 * Glide target for the audio player's cover art: on success or failure it sets a bitmap as the
 * cover and puts a blurred copy into the closeImage view. If the load fails, the host's
 * placeholder icon is decoded and used in place of the loaded image.
 */
package unnamed

import app.audioplayer.AudioPlayerActivity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class CoverTarget(val host: AudioPlayerActivity) : CustomTarget<Bitmap>() {
    /**
     * Left empty, so the views keep the last bitmaps set on them.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // decodeResource returns null when the resource cannot be decoded, and the !! below then
        // throws.
        val bitmap = BitmapFactory.decodeResource(host.resources, host.placeholderIconRes)
        val binding = host.binding
        binding.extraBinding.setCoverBitmap(bitmap!!)
        val view = View(host)
        view.tag = "E0TooO0oooMO"
        // The blur uses radius 10, and its width and height are copied from the source bitmap.
        var options = BlurOptions()
        options.radius = 10

        val blurView = binding.closeImage
        options.width = bitmap.width
        options.height = bitmap.height
        blurView.setImageDrawable(
            BitmapDrawable(
                host.resources,
                AbstractEncoder.scaleAndBlur(blurView.context, bitmap, options),
            )
        )
    }

    /**
     * Follows the same steps as onLoadFailed, but uses the loaded bitmap.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val binding = host.binding
        binding.extraBinding.setCoverBitmap(resource)
        val view = View(host)
        view.tag = "E0TooO0oooMO"
        var options = BlurOptions()
        options.radius = 10

        val blurView = binding.closeImage
        options.width = resource.width
        options.height = resource.height
        blurView.setImageDrawable(
            BitmapDrawable(
                host.resources,
                AbstractEncoder.scaleAndBlur(blurView.context, resource, options)
            )
        )
    }
}
