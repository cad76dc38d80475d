/*
 * Stand-in for the Umeng update SDK's listener: gets the status of a check (0 newer version,
 * 1 no update, 3 no server reached) and, for 0, the newer version.
 */
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
