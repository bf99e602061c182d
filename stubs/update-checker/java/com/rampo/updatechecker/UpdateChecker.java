// Stand-in for com.rampo.updatechecker:library (UpdateChecker), which no registry reached here
// serves. The real library reads the app's store page and tells the user when a newer version is
// listed; there is no store here, so start() only notes that no check runs. Only the members the app
// calls.
package com.rampo.updatechecker;

import android.app.Activity;
import android.util.Log;

import com.rampo.updatechecker.notice.Notice;

public class UpdateChecker {
    private static final String TAG = "UpdateChecker";
    private static Activity activity;
    private static Notice notice = Notice.DIALOG;
    private static int noticeIcon;

    public UpdateChecker(Activity activity) {
        UpdateChecker.activity = activity;
    }

    public static void setNotice(Notice notice) {
        UpdateChecker.notice = notice;
    }

    public static void setNoticeIcon(int noticeIconResId) {
        UpdateChecker.noticeIcon = noticeIconResId;
    }

    /** No store to ask: nothing is shown. */
    public static void start() {
        Log.i(TAG, "No store to check for updates of " + (activity == null ? "?" : activity.getPackageName())
                + " (notice " + notice + ", icon " + noticeIcon + ")");
    }
}
