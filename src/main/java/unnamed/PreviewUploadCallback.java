/*
 * Turns upload outcomes into handler messages for the preview tab. A non-empty result records a
 * save command on the doodle view and sends message 4 carrying the result string; an empty result
 * or a generic error sends message 2.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;

import com.lanrinor.screenshot.rollback.DoodleCommandFactory;
import com.lanrinor.screenshot.tab.PreviewTab;
import com.lanrinor.screenshot.utils.UploadUtil;

public class PreviewUploadCallback extends UploadUtil.UploadPicCallback {
	final PreviewTab tab;
	public PreviewUploadCallback(PreviewTab tab){
		this.tab = tab;
	}
	@Override
	public void onUploadResult(String retStr) {
		//如果ret为空的话就代表上传失败
        if (TextUtils.isEmpty(retStr)) {
        	tab.handler.sendEmptyMessage(2);
        } else {
			tab.activity.doodleView.addCommand(DoodleCommandFactory.getInstance().createSaveCommand());
        	Message msg = Message.obtain(tab.handler, 4, retStr);
            tab.handler.sendMessage(msg);
        }
    
	}
	
	@Override
	public void onUploadError(int error, String str) {
		// Error code 120509 alone sends message 5 and reports action "8"; any other code falls
		// through to message 2.
		if(120509 == error){
			tab.handler.sendEmptyMessage(5);
			tab.activity.reportAction("8");
		}else{
			tab.handler.sendEmptyMessage(2);
		}
		
	}
}
