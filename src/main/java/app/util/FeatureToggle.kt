package app.util

/**
 * Looks up a feature's state string in toggleMap by its enum name, ignoring case, and reports it
 * through a listener. A missing key or an empty map counts as enabled.
 */
object FeatureToggle {

    var toggleMap: HashMap<String, String> = HashMap<String, String>()
    /**
     * Replaced by every checkFeature call, so it refers to the most recent caller.
     */
    private var listener: ToggleListener? = null

    /**
     * Listener notified of a feature's toggle state
     */
    interface ToggleListener {
        fun toggleEnable()
        fun toggleDisable()
        fun toggleUnderMaintenance()
    }

    private fun applyToggleValue(toggleValue: String) : Unit {
        when {
            // Only MAINTENANCE and OFF, in any case, change the result. Any other value, ON or
            // empty included, enables the feature.
            toggleValue.equals("MAINTENANCE", true) -> {
                listener?.toggleUnderMaintenance()
            }
            toggleValue.equals("OFF", true) -> {
                listener?.toggleDisable()
            }
            else -> {
                listener?.toggleEnable()
            }
        }
    }

    fun checkFeature(functionName: ToggleFunction, listener: ToggleListener) {
        this.listener = listener

        if (toggleMap.isNotEmpty()) {
            var toggleApplied = false
            // The scan never stops early, so keys that differ only in case each fire the listener.
            toggleMap.forEach { (key, value) ->
                if (key.equals(functionName.name, true)) {
                    applyToggleValue(value)
                    toggleApplied = true
                }
            }

            if (!toggleApplied) {
                listener.toggleEnable()
            }
        } else {
            listener.toggleEnable()
        }
    }

}
