/*
 * Requests runtime permissions through an activity's result registry and records refusals per key,
 * so the same request is not repeated within two days of a refusal. Granted permissions skip
 * straight to the callback, a recent refusal only shows a toast, and otherwise the description is
 * shown and the system request is launched.
 */
package utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.content.ContextCompat
import app.image.TimestampStore
import toast.ToastUtils

object PermissionUtils {

    /**
     * Runs [onGranted] once every permission is held. A refusal is saved under [key]; within two
     * days of it (TimestampStore) no new request is made and a toast says so.
     */
    fun requestPermission(
        context: Context,
        description: String,
        key: String,
        onGranted: () -> Unit,
        vararg permissions: String
    ) {
        // When every permission is already held, the callback runs at once and nothing is
        // registered or shown.
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            onGranted()
            return
        }
        if (TimestampStore.isWithinTwoDays(context, key)) {
            ToastUtils.show("权限已被拒绝，请两天后再试或在设置中开启")
            return
        }
        ToastUtils.show(description)
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // context must be a ComponentActivity or this cast throws. Registering with the registry
        // directly, without a lifecycle owner, means the launcher must unregister itself in its
        // callback; declaring it as null first lets the callback refer to it.
        launcher = (context as ComponentActivity).activityResultRegistry
            .register(key, RequestMultiplePermissions()) { result ->
                launcher?.unregister()
                // An empty result is an interrupted request, not a refusal.
                if (result.isEmpty()) return@register
                if (result.values.all { it }) {
                    onGranted()
                } else {
                    // One refusal among several permissions counts as a refusal for the whole key.
                    TimestampStore.saveTimestamp(context, key)
                }
            }
        launcher.launch(arrayOf(*permissions))
    }
}
