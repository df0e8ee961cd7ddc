// Stand-in for the Snowplow tracker (com.snowplowanalytics.snowplow, not served by the registry):
// a named tracker.
package com.snowplowanalytics.snowplow.controller;

public interface TrackerController {
    void setAppId(String appId);
}
