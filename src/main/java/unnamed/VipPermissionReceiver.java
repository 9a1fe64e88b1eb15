package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.tencent.qphone.base.util.QLog;

import java.util.HashMap;

public class VipPermissionReceiver extends BroadcastReceiver {

    final VipComicBaseReadingActivity activity;

    public VipPermissionReceiver(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        HashMap<String, Boolean> permissionMap = (HashMap) intent.getSerializableExtra("sectionPermissionByUser");
        if (QLog.isColorLevel()) {
            QLog.i(VipComicBaseReadingActivity.getLogTag(), 2, "openComicVipReceiver,permissonByUserMap = " + (permissionMap != null ? permissionMap.size() : 0));
        }
        if (this.activity.readingState != null && permissionMap != null && permissionMap.size() > 0) {
            this.activity.readingState.sectionPermissionMap.clear();
            this.activity.readingState.sectionPermissionMap.putAll(permissionMap);
            if (this.activity.readingState.prevSection != null && this.activity.readingState.isSectionLocked(this.activity.readingState.prevSection)) {
                this.activity.readingState.prevSection.payFlag = 0;
            }
            if (this.activity.readingState.nextSection != null && this.activity.readingState.isSectionLocked(this.activity.readingState.nextSection)) {
                this.activity.readingState.nextSection.payFlag = 0;
            }
        }
    }
}
