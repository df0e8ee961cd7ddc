// Stand-in for the Snowplow tracker (com.snowplowanalytics.snowplow, not served by the registry):
// analytics is off in this build, so no tracker is ever created and getTracker finds none.
package com.snowplowanalytics.snowplow;

import com.snowplowanalytics.snowplow.controller.TrackerController;

public final class Snowplow {
    private Snowplow() {
    }

    public static TrackerController getTracker(String namespace) {
        return null;
    }
}
