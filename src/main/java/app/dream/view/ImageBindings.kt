/*
 * Data binding adapter for the imageId attribute that loads the bound Drawable into the ImageView
 * through Glide, with the disk cache strategy set to DiskCacheStrategy.ALL.
 */
package app.dream.view

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import kotlin.jvm.JvmStatic

object ImageBindings {
    @BindingAdapter("imageId")
    @JvmStatic
    fun bindImageDrawable(view: ImageView, drawable: Drawable?) {
        Glide.with(view)
            .load(drawable)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(view)
    }
}
