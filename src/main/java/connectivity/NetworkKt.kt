/*
 * Checks connectivity from a Context by asking the system ConnectivityManager about the active
 * network.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether the active network can reach the internet (Wi-Fi, cellular, Ethernet or Bluetooth). */
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network, or no capabilities reported for it, gives false at once.
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork ?: return false)
        ?: return false
    // Only the transport kind is tested; capabilities such as validated internet are not looked
    // at.
    return listOf(
        NetworkCapabilities.TRANSPORT_WIFI,
        NetworkCapabilities.TRANSPORT_CELLULAR,
        NetworkCapabilities.TRANSPORT_ETHERNET,
        NetworkCapabilities.TRANSPORT_BLUETOOTH,
    ).any(capabilities::hasTransport)
}
