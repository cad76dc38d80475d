/*
 * Stand-in for the Umeng update SDK's response: the newest version that the update server names.
 */
package com.umeng.update;

public class UpdateResponse {
    public final String version;

    UpdateResponse(String version) {
        this.version = version;
    }
}
