/*
 * Turns the business observer's buy-success and buy-error callbacks into wake-ups for an
 * auto-paying dispatcher. Each callback takes the dispatcher's lock and reports to its buy-section
 * listener when one is set and the payload has the expected type. It then signals the dispatcher's
 * task condition and releases the lock, so threads waiting on that condition resume after the
 * outcome has been reported.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicSectionAutoPayingDispacher;
import com.lanrinor.entity.VipBuyComicSectionResult;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.tencent.qphone.base.util.QLog;

public class AutoBuySectionObserver extends VipComicBusinessObserver
{
    final VipComicSectionAutoPayingDispacher dispatcher;

    public AutoBuySectionObserver(VipComicSectionAutoPayingDispacher vipcomicsectionautopayingdispacher)
    {
        super();
        dispatcher = vipcomicsectionautopayingdispacher;
    }

    @Override
    public void onCmd29(Object param)
    {
        if(QLog.isColorLevel())
        {
            QLog.i("VipComicSectionPayedDispacher", QLog.CLR, (new StringBuilder()).append("VipComicSectionAutoPayingDispacher handle buy success... #").append(Thread.currentThread().getId()).append(", dispatcher: ").append(dispatcher).toString());
        }
        // The listener call and the signal both happen under the dispatcher lock, so a waiter
        // woken by signalAll can only continue after the listener has been called.
        VipComicSectionAutoPayingDispacher.getLock(dispatcher).lock();
        if(param != null && (param instanceof VipBuyComicSectionResult) && VipComicSectionAutoPayingDispacher.getBuySectionListener(dispatcher) != null)
            VipComicSectionAutoPayingDispacher.getBuySectionListener(dispatcher).onBuySuccess((VipBuyComicSectionResult)param);
        VipComicSectionAutoPayingDispacher.getTaskCondition(dispatcher).signalAll();
        VipComicSectionAutoPayingDispacher.getLock(dispatcher).unlock();
        if(QLog.isColorLevel())
            QLog.i("VipComicSectionPayedDispacher", QLog.CLR, (new StringBuilder()).append("VipComicSectionAutoPayingDispacher handle buy success done... #").append(Thread.currentThread().getId()).append(", dispatcher: ").append(dispatcher).toString());
    }

    @Override
    public void onCmd30(Object param)
    {
        VipComicSectionAutoPayingDispacher.getLock(dispatcher).lock();
        if(param != null && (param instanceof VipComicBusinessHandler.BuyComicSectionError) && VipComicSectionAutoPayingDispacher.getBuySectionListener(dispatcher) != null)
            VipComicSectionAutoPayingDispacher.getBuySectionListener(dispatcher).onBuyError((VipComicBusinessHandler.BuyComicSectionError)param);
        // Unlike the success path, a failed buy clears the dispatcher's tasks before waking the
        // waiters.
        dispatcher.clearTasks();
        VipComicSectionAutoPayingDispacher.getTaskCondition(dispatcher).signalAll();
        VipComicSectionAutoPayingDispacher.getLock(dispatcher).unlock();
    }
}
