/* Stand-in for the ad and statistics SDK, which can't be had: records nothing, calls back at once. */
package com.brarefen.basecore;

import android.app.Activity;

public class VTBEventMgr {

    public static VTBEventMgr getInstance() {
        return new VTBEventMgr();
    }

    public void statEventActivity(Activity activity) {
    }

    public void statEventCommon(Activity activity, EventCallback callback) {
        callback.eventFinish();
    }

    public interface EventCallback {
        void eventFinish();
    }
}
