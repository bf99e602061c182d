package com.talvivex.tracker.util

import com.talvivex.core.executor.gen.DeviceAssisted
import com.talvivex.core.executor.gen.UserAssisted

/**
 * A logged-in user with her trackers; firstLoginCode is set only for a new account.
 */
class UserAndTrackers {
    var user: UserAssisted? = null
    var trackers: List<DeviceAssisted>? = null
    var firstLoginCode: String? = null
}
