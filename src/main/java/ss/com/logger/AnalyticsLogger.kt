/*
 * Sends tap events to Firebase Analytics through one shared logger instance. getLogger creates the
 * instance on its first call and returns that same instance afterwards. logTapEvent builds a
 * Bundle from the optional component and logs it under the tap event name.
 */
package ss.com.logger

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsLogger private constructor(context: Context) {

    companion object {
        private var instance: AnalyticsLogger? = null

        @JvmStatic
        fun getLogger(context: Context): AnalyticsLogger {
            // Only the first call's context reaches the constructor; contexts passed in later
            // calls are ignored.
            if (instance == null) {
                instance = AnalyticsLogger(context)
            }

            return instance!!
        }
    }

    private var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun logTapEvent(componentName: AnalyticsConstants.Component? = null) {
        firebaseAnalytics.logEvent(
            AnalyticsConstants.Event.TAP_EVENT.eventName,
            generateBundle(componentName)
        )
    }

    /**
     * A null component leaves the Bundle empty, so the tap is logged with no parameters.
     */
    private fun generateBundle(componentName: AnalyticsConstants.Component? = null): Bundle {
        val bundle = Bundle()

        componentName?.let {
            bundle.putString(AnalyticsConstants.COMPONENT_NAME, it.componentName)
        }

        return bundle
    }


}
