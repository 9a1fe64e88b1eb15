/*
 * Batches ad exposure records and uploads them, with every step run as a message on one Handler.
 * Message 42000 stores one exposure in the comic manager from VipComicAdRptHelper and, once enough
 * are stored, passes a batch to sendExpRecords. Message 42001 turns a batch into protobuf items
 * and issues reportAdExposure, but only when there is network and no other upload is in flight.
 * Message 42003 carries the upload result: the manager settles the records, the reporting flag is
 * cleared and sendClearRequest is called. Message 42002 fetches the next stored batch and sends
 * it, or logs that none remain.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.lanrinor.entity.AdExpRecord;
import com.lanrinor.pb.ComicPb$AdItemInfo;
import com.lanrinor.utils.VipComicAdRptHelper;
import com.tencent.mobileqq.msf.sdk.AppNetConnInfo;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicConfigHelper;

import java.util.LinkedList;
import java.util.List;

public final class AdExposureReportHandler implements Handler.Callback {
    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message msg) {
        // The batch size comes from config with a default of 3. Zero or negative values fall back
        // to 3, so the threshold and getRecords never see a limit below 1; for example, a config
        // of 0 becomes 3.
        int maxUploadCount = VipComicConfigHelper.getIntConfig("adMaxUploadCount", 3);
        if (maxUploadCount <= 0) {
            maxUploadCount = 3;
        }
        switch (msg.what) {
            case 42000: {
                // store one exposure and upload once enough have piled up
                if (QLog.isColorLevel()) {
                    QLog.i("VipComicAdRptHelper", QLog.CLR, "ADD AD EXP FOR REPORT");
                }
                int recordCount = VipComicAdRptHelper.getComicManager().addRecord((ComicPb$AdItemInfo) msg.obj);
                if (QLog.isColorLevel()) {
                    QLog.i("VipComicAdRptHelper", QLog.CLR, "THERE ARE " + recordCount + " RECORDS NOW.");
                }
                // With a limit of 3, the first two records only wait; the third triggers
                // getRecords for a batch of up to three.
                if (recordCount >= maxUploadCount) {
                    List<AdExpRecord> records = VipComicAdRptHelper.getComicManager().getRecords(maxUploadCount);
                    // A null batch ends this message with an error log and nothing is sent; the
                    // stored records stay where they are.
                    if (records == null) {
                        QLog.e("VipComicAdRptHelper", QLog.USR, "AD EXP RECORDS IS EMPTY");
                        break;
                    }
                    VipComicAdRptHelper.sendExpRecords(records);
                }
                break;
            }
            case 42001: {
                // With no network the batch is skipped before removeRecords, so its records remain
                // stored.
                if (!AppNetConnInfo.isNetSupport()) {
                    if (QLog.isColorLevel()) {
                        QLog.i("VipComicAdRptHelper", QLog.CLR, "NO NETWORK BEFORE REPORT AD EXP");
                    }
                    break;
                }
                List records = (List) msg.obj;
                // only one upload may be in flight at a time
                if (!VipComicAdRptHelper.getReportingFlag().get()) {
                    // When the flag is already set, the message is ignored and its records stay
                    // stored for a later batch.
                    VipComicAdRptHelper.getReportingFlag().set(true);
                    // One timestamp, taken before conversion, is sent with the whole batch.
                    long currentTimeMillis = System.currentTimeMillis();
                    List<ComicPb$AdItemInfo> items = new LinkedList<>();
                    // msg.obj must be a List of AdExpRecord, or this loop throws
                    // ClassCastException.
                    for (AdExpRecord record : (List<AdExpRecord>) records) {
                        items.add(record.toAdItemInfo());
                    }
                    VipComicAdRptHelper.getBusinessHandler().reportAdExposure(items, currentTimeMillis);
                    // Records leave the waiting ones as soon as the request is issued;
                    // onReportResult deletes them or, after a failure, lets them wait again.
                    VipComicAdRptHelper.getComicManager().removeRecords(records);
                }
                break;
            }
            case 42002: {
                // Drains the store one batch at a time, up to the same limit; a null or empty
                // result means nothing is left.
                List<AdExpRecord> records = VipComicAdRptHelper.getComicManager().getRecords(maxUploadCount);
                if (records != null && !records.isEmpty()) {
                    VipComicAdRptHelper.sendExpRecords(records);
                    break;
                }
                if (QLog.isColorLevel()) {
                    QLog.i("VipComicAdRptHelper", QLog.CLR, "ALL AD EXP RECORDS HAS BEEN SENT.");
                }
                break;
            }
            case 42003: {
                // msg.obj must be a non-null Boolean, or unboxing throws.
                boolean success = (Boolean) msg.obj;
                VipComicAdRptHelper.getComicManager().onReportResult(success);
                // The flag is cleared only after onReportResult, so the next 42001 on this handler
                // finds the previous batch already settled.
                VipComicAdRptHelper.getReportingFlag().set(false);
                VipComicAdRptHelper.sendClearRequest();
                break;
            }
            default:
                break;
        }
        // Returning true marks every message as handled, unknown ones included, so the Handler's
        // own handleMessage is not called.
        return true;
    }
}
