/*
 * Delivers business notifications to the observers registered on the runtime's uiObservers and
 * bgObservers lists. Only observers whose class matches getObserverClass are notified. Each match
 * gets its own BusinessUpdateTask, posted to the main-looper handler for UI observers or to the
 * shared sub-thread handler for background ones. Subclasses choose the observer class and parse
 * server replies in handleServiceResponse.
 */
package com.lanrinor.sso;

import android.content.Intent;
import android.os.Looper;

import com.lanrinor.app.VipComicPluginRuntime;
import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.qphone.base.remote.FromServiceMsg;

import java.util.HashMap;
import java.util.Map;

import mqq.os.MqqHandler;

import unnamed.BusinessUpdateTask;

/**
 * 业务Handler,子类需重写handleServiceResponse方法,添加自己的业务逻辑
 * 通知会分别投递到UI线程的Observer和子线程的Observer
 */
public abstract class VipBusinessHandler 
{
    private static final String observerClassName = BusinessObserver.class.getName();
    /**
     * Both handlers are static, so every handler instance posts to the same main-thread and
     * sub-thread queues.
     */
    private static MqqHandler mainHandler = new MqqHandler(Looper.getMainLooper());
    private static MqqHandler subHandler = ThreadManager.getSubThreadHandler();
    private Map<Long, BusinessObserver> uiObserverMap = new HashMap<Long, BusinessObserver>();
    private Map<Long, BusinessObserver> bgObserverMap = new HashMap<Long, BusinessObserver>();
    public final VipComicPluginRuntime runtime;
    
    protected VipBusinessHandler(VipComicPluginRuntime runtime)
    {
        this.runtime = runtime;
    }
    
    /**
     * Defaults isTop to false, so tasks join the back of each queue.
     */
    final public void notifyObservers(int type, boolean isSuccess, Object param)
    {
        notifyObservers(type, isSuccess, param, false);
    }

    /**
     * 通知已注册的Observer执行onUpdate回调
     */
    final public void notifyObservers(int type, boolean isSuccess, Object param, boolean isTop)
    {
        // Iteration holds the list's monitor, so code that synchronizes on the same list cannot
        // change it mid-loop.
        synchronized (runtime.uiObservers)
        {
            for (BusinessObserver o : runtime.uiObservers)
            {
                // send to the right Observer
                if (getObserverClass() != null
                        && getObserverClass().isAssignableFrom(o.getClass())) {
                    postNotify(type, isSuccess, param, isTop, o, mainHandler);
                }
            }
        }
        
        // Background observers use the same filter but run on the sub-thread handler instead of
        // the main looper.
        synchronized(runtime.bgObservers)
        {
            for (BusinessObserver o : runtime.bgObservers)
            {
                // send to the right Observer
                if (getObserverClass() != null
                        && getObserverClass().isAssignableFrom(o.getClass())) {
                    postNotify(type, isSuccess, param, isTop, o, subHandler);
                }
            }
        }
    }
    
    private void postNotify(int type, boolean isSuccess, Object param, boolean isTop,BusinessObserver o, MqqHandler handler) {
        BusinessUpdateTask task = new BusinessUpdateTask(this, o, type, handler, isSuccess, param);
        // With isTop set, the task runs ahead of messages already pending on that handler.
        if(isTop)
        {
            handler.postAtFrontOfQueue(task);//置顶队列
        }else
        {
            handler.post(task);
        }
    }
    
    //子类继承时返回该Handler业务关联的Observer类,只通知该类关联的Observer
    //返回null时不通知任何Observer
    protected abstract Class<? extends BusinessObserver> getObserverClass();

    public abstract void handleServiceResponse(Intent intent, FromServiceMsg fromServiceMsg, Object data);
}
