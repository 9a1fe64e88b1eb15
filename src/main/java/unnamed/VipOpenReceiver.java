/*
 * Broadcast receiver bound to a reading activity: it takes a map of per-section permissions from
 * the intent, replaces the reading state's permission table with it, and sets payFlag to 0 on the
 * previous and next sections that canReadSection now allows. A missing or empty map, or a missing
 * reading state, leaves everything untouched.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.entity.SectionPermissonByUser;
import com.tencent.qphone.base.util.QLog;

import java.util.HashMap;

public class VipOpenReceiver extends BroadcastReceiver {

    final VipComicBaseReadingActivity activity;

    public VipOpenReceiver(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives null, which the size log and the guard below treat like an empty
        // map.
        HashMap<String, SectionPermissonByUser> permissionMap = (HashMap) intent.getSerializableExtra("sectionPermissionByUser");
        if (QLog.isColorLevel()) {
            QLog.i(VipComicBaseReadingActivity.getLogTag(), QLog.CLR, "openComicVipReceiver,permissonByUserMap = " + (permissionMap != null ? permissionMap.size() : 0));
        }
        if (this.activity.mReadingState != null && permissionMap != null && permissionMap.size() > 0) {
            // Clear followed by putAll replaces the table as a whole, so sections missing from the
            // new map lose their earlier entries.
            this.activity.mReadingState.sectionPermissions.clear();
            this.activity.mReadingState.sectionPermissions.putAll(permissionMap);
            // These checks run only after the new table is in place.
            if (this.activity.mReadingState.prevSection != null && this.activity.mReadingState.canReadSection(this.activity.mReadingState.prevSection)) {
                this.activity.mReadingState.prevSection.payFlag = 0;
            }
            if (this.activity.mReadingState.nextSection != null && this.activity.mReadingState.canReadSection(this.activity.mReadingState.nextSection)) {
                this.activity.mReadingState.nextSection.payFlag = 0;
            }
        }
    }
}
