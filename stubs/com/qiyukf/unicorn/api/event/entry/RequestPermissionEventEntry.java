// Stands in for the Qiyu customer-service SDK (not served): a permission-request event, carrying
// the scene (what the user is doing in the chat) that needs the permissions.
package com.qiyukf.unicorn.api.event.entry;

public class RequestPermissionEventEntry {
    private int scenesType;

    public int getScenesType() {
        return scenesType;
    }

    public void setScenesType(int scenesType) {
        this.scenesType = scenesType;
    }
}
