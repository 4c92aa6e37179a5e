/*
 * Base sign-in call that answers AbsSignIn's connectivity check from the device's active network.
 * The companion check needs an active network whose capabilities include Wi-Fi, cellular, Ethernet
 * or Bluetooth transport. A missing network or capabilities object yields false.
 */
package app.auth

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.auth2.AbsSignIn

abstract class OfflineAwareAuthCall(context: Context,
								    offlineErrorHandler: () -> Unit
) : AbsSignIn(offlineErrorHandler) {

	companion object {
		fun isNetworkAvailable(context: Context): Boolean {
			val connectivityManager =
				context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
			return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				val network = connectivityManager.activeNetwork ?: return false
				val capabilities =
					connectivityManager.getNetworkCapabilities(network) ?: return false
				return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
						capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
						capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
						capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
			} else {
				// Below API 23 the network is always reported as unavailable
				false
			}
		}
	}

	/**
	 * Holding the application context, not the passed one, avoids keeping a short-lived context
	 * such as an Activity alive.
	 */
	protected val appContext: Context = context.applicationContext

	override fun isConnected(): Boolean {
		return isNetworkAvailable(appContext)
	}
}
