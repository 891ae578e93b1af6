package ads3

import android.os.Looper
import com.brivevel.calendar.home.presenter.MainPresenter

/**
 * Builds the home presenter's phrase-rotation handler on the main looper, on first use.
 */
class PresenterInitializer(private val presenter: MainPresenter) : () -> TipRotationHandler {
    override fun invoke() = TipRotationHandler(presenter, Looper.getMainLooper())
}
