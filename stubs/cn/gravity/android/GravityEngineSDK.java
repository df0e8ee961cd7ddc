// Stand-in for the GravityEngine analytics SDK (not served by the registry): analytics is off in
// this build, so screen views and user properties are dropped.
package cn.gravity.android;

import org.json.JSONObject;

public class GravityEngineSDK {
    public void trackViewScreen(Object fragment) {
    }

    public void user_set(JSONObject properties) {
    }
}
