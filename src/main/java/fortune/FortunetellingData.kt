/*
 * Describes one fortune-telling entry: a drawable and a string resource ID, plus an Intent.
 */
package fortune

import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class FortunetellingData(
    @DrawableRes
    val icon: Int,
    @StringRes
    val title: Int,
    val intent: Intent
)
