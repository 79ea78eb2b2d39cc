/*
 * Shows short toasts from any code through the application context, needing no activity.
 */
package toast

import android.widget.Toast
import com.zenreria.zdzq.App

object ToastUtils {
    /** A short toast through the application context. */
    fun show(message: String) {
        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show()
    }
}
