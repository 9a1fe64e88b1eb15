/*
 * Holds an update result and, when run, passes the result code, success flag and data to the
 * observer's onUpdate.
 */
package unnamed;

import com.lanrinor.sso.VipBusinessHandler;
import com.tencent.mobileqq.app.BusinessObserver;

import mqq.os.MqqHandler;

public class BusinessUpdateTask implements Runnable {
	final VipBusinessHandler businessHandler;
	final BusinessObserver observer;
	final int resultCode;
	final MqqHandler callbackHandler;
	final boolean success;
	final Object data;
	public BusinessUpdateTask(VipBusinessHandler businesshandler, BusinessObserver observer, int resultCode,MqqHandler callbackHandler, boolean success, Object data){
		this.businessHandler = businesshandler;
		this.observer = observer;
		this.resultCode = resultCode;
		this.callbackHandler = callbackHandler;
		this.success = success;
		this.data = data;
	}
	@Override
	public void run() {
		// The observer must be non-null when the task runs; the three values go through unchanged.
		observer.onUpdate(resultCode, success, data);
	}
}
