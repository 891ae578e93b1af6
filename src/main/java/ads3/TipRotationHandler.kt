/*
 * Rotates tip phrases on the home screen. Each message with `what` 666 shows the next phrase and
 * posts another 666 message four seconds later. A single initial message therefore keeps the
 * rotation running on the given looper.
 */
package ads3

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.brivevel.calendar.home.presenter.MainPresenter

class TipRotationHandler(private val presenter: MainPresenter, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (msg.what == 666) {
            // The index wraps by modulo. With 3 phrases, index 4 shows phrase 1. An empty list
            // throws ArithmeticException.
            presenter.homeFragment.setAccessText(presenter.phrases[presenter.phraseIndex++ % presenter.phrases.size], false)
            val newMsg = Message.obtain()
            newMsg.what = 666
            sendMessageDelayed(newMsg, 4000)
        }
    }
}
