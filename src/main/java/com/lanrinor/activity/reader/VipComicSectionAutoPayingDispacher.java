/*
 * Buys comic sections one at a time on a single background thread. addTask queues section ids
 * without duplicates; run takes each id, skips ids listed as free, sends a buy request, then waits
 * on taskCondition until continueDispatch or other code holding the lock signals it. One instance
 * lives in the static field: createInstance quits any previous one, ensureRunning restarts when
 * needed, and release quits the instance and drops it. Quitting sets isQuit, unregisters the
 * observer and interrupts the thread out of its wait.
 */
package com.lanrinor.activity.reader;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.activity.reader.listeners.IBuySectionListener;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AutoBuySectionObserver;

public class VipComicSectionAutoPayingDispacher
  extends Thread
{
  /**
   * The single live dispatcher; it is replaced or cleared only through the static methods below.
   */
  private static VipComicSectionAutoPayingDispacher instance;
  private final IBuySectionListener buySectionListener;
  private final VipComicBusinessHandler businessHandler;
  /**
   * Built with this instance, registered with the runtime in the constructor and removed in quit.
   */
  private VipComicBusinessObserver businessObserver = new AutoBuySectionObserver(this);
  private Condition taskCondition;
  private ReentrantLock lock;
  private final VipComicPluginRuntime pluginRuntime;
  private final VipComicReadingState readingState;
  private BlockingQueue<String> taskQueue;
  /**
   * Volatile so the worker thread sees the flag that quit sets from another thread. run stops only
   * when an interrupt arrives while this flag is set.
   */
  private volatile boolean isQuit;
  
  /**
   * Static accessors expose the listener, lock and condition to code that holds a dispatcher.
   */
  public static IBuySectionListener getBuySectionListener(VipComicSectionAutoPayingDispacher paramDispacher)
  {
    return paramDispacher.buySectionListener;
  }
  
  public static Condition getTaskCondition(VipComicSectionAutoPayingDispacher paramDispacher)
  {
    return paramDispacher.taskCondition;
  }
  
  public static ReentrantLock getLock(VipComicSectionAutoPayingDispacher paramDispacher)
  {
    return paramDispacher.lock;
  }
  
  private VipComicSectionAutoPayingDispacher(VipComicReadingState paramVipComicReadingState, IBuySectionListener paramIBuySectionListener)
  {
    this.lock = new ReentrantLock();
    this.taskCondition = this.lock.newCondition();
    this.buySectionListener = paramIBuySectionListener;
    this.readingState = paramVipComicReadingState;
    this.taskQueue = new LinkedBlockingQueue();
    this.pluginRuntime = VipComicPluginManager.getInstance().getRuntime();
    // The observer is registered as soon as the instance exists, before the thread is started.
    this.pluginRuntime.addObserver(this.businessObserver);
    this.businessHandler = ((VipComicBusinessHandler)this.pluginRuntime.getBusinessHandler(1));
  }
  
  public static VipComicSectionAutoPayingDispacher createInstance(VipComicReadingState paramVipComicReadingState, IBuySectionListener paramIBuySectionListener)
  {
    // Quits the old thread but does not start the new one; ensureRunning does that.
    if (instance != null) {
      instance.quit();
    }
    if (QLog.isColorLevel()) {
      QLog.d("VipComicSectionPayedDispacher", QLog.CLR, "Dispatcher is creating... " + instance);
    }
    instance = new VipComicSectionAutoPayingDispacher(paramVipComicReadingState, paramIBuySectionListener);
    return instance;
  }
  
  public static void ensureRunning(VipComicReadingState paramVipComicReadingState, IBuySectionListener paramIBuySectionListener)
  {
    // Reuses the instance only when it exists, has not quit, and is bound to the same state and
    // listener objects, compared by reference. In any other case it is replaced by a newly started
    // thread.
    if ((instance == null) || (instance.isQuit) || (instance.readingState != paramVipComicReadingState) || (instance.buySectionListener != paramIBuySectionListener))
    {
      release();
      createInstance(paramVipComicReadingState, paramIBuySectionListener).start();
      return;
    }
    if (QLog.isColorLevel()) {
      QLog.d("VipComicSectionPayedDispacher", QLog.CLR, "Dispatcher is running... " + instance);
    }
  }
  
  public static void release()
  {
    if (instance != null)
    {
      if (QLog.isColorLevel()) {
        QLog.d("VipComicSectionPayedDispacher", QLog.CLR, "Dispatcher is releasing... " + instance);
      }
      instance.quit();
      instance = null;
    }
  }
  
  private void quit()
  {
    this.isQuit = true;
    // The observer is removed first, then the interrupt breaks the worker out of take or await.
    this.pluginRuntime.removeObserver(this.businessObserver);
    interrupt();
    if (QLog.isColorLevel()) {
      QLog.i("VipComicSectionPayedDispacher", QLog.CLR, "VipComicSectionAutoPayingDispacher quit(). #" + Thread.currentThread().getId() + ", dispatcher: " + this);
    }
  }
  
  public void addTask(String paramString)
  {
    if (QLog.isColorLevel()) {
      QLog.i("VipComicSectionPayedDispacher", QLog.CLR, "VipComicSectionAutoPayingDispacher addTask :" + paramString);
    }
    synchronized (this)
    {
      // The check and the put run under this object's monitor, so two addTask calls cannot queue
      // the same id twice. An id that run has already taken out can still be queued again.
      if (!this.taskQueue.contains(paramString)) {
        try
        {
          this.taskQueue.put(paramString);
        }
        catch (InterruptedException localInterruptedException)
        {
          localInterruptedException.printStackTrace();
        }
      }
    }
  }
  
  /**
   * A pay result arrived outside the buy observer: the waiting loop goes on to the next task.
   */
  public void continueDispatch()
  {
    this.lock.lock();
    this.taskCondition.signalAll();
    this.lock.unlock();
  }
  
  public void clearTasks()
  {
    // Marks each still-queued section with payFlag 3 before the queue is emptied; ids with no
    // matching section are skipped.
    Iterator localIterator = this.taskQueue.iterator();
    while (localIterator.hasNext())
    {
      ComicSection localComicSection = this.readingState.getSectionById((String)localIterator.next());
      if (localComicSection != null) {
        localComicSection.payFlag = 3;
      }
    }
    this.taskQueue.clear();
  }
  
  private void sendBuyRequest(String paramString)
  {
    ArrayList<String> localArrayList = new ArrayList<>();
    localArrayList.add(paramString);
    // Sends one section per request, with argument 2, for the reading state's comic.
    this.businessHandler.buyComicSection(this.readingState.comicId, localArrayList, 2);
  }
  
  public void run()
  {
    // Runs the worker at a lowered priority, niceness 10.
    android.os.Process.setThreadPriority(10);
    while (true)
    {
      boolean quitRequested = false;
      try
      {
        if (QLog.isColorLevel()) {
          QLog.i("VipComicSectionPayedDispacher", QLog.CLR, "VipComicSectionAutoPayingDispacher start running... #" + Thread.currentThread().getId() + ", dispatcher: " + this);
        }
        if (QLog.isColorLevel()) {
          QLog.i("VipComicSectionPayedDispacher", QLog.CLR, "VipComicSectionAutoPayingDispacher read task... #" + Thread.currentThread().getId() + ", dispatcher: " + this);
        }
        // Blocks on an empty queue without holding the lock; interrupt is what wakes it to quit.
        String str = this.taskQueue.take();
        // The lock is taken only after take returns, so the wait for the queue happens unlocked;
        // the lock stays held until await releases it.
        this.lock.lock();
        if (this.readingState.freeSectionIds.contains(str))
        {
          if (QLog.isColorLevel()) {
            QLog.i("VipComicSectionPayedDispacher", QLog.CLR, "VipComicSectionAutoPayingDispacher skip task... #" + Thread.currentThread().getId() + ", dispatcher: " + this);
          }
          // continue still runs the finally block, which releases the lock before the next take.
          continue;
        }
        if (QLog.isColorLevel()) {
          QLog.i("VipComicSectionPayedDispacher", QLog.CLR, "VipComicSectionAutoPayingDispacher do task... #" + Thread.currentThread().getId() + ", dispatcher: " + this);
        }
        sendBuyRequest(str);
        if (QLog.isColorLevel()) {
          QLog.i("VipComicSectionPayedDispacher", QLog.CLR, "VipComicSectionAutoPayingDispacher task done... #" + Thread.currentThread().getId() + ", dispatcher: " + this);
        }
        // one request at a time: block until the condition is signalled
        this.taskCondition.await();
        if (QLog.isColorLevel()) {
          QLog.i("VipComicSectionPayedDispacher", QLog.CLR, "VipComicSectionAutoPayingDispacher task end... #" + Thread.currentThread().getId() + ", dispatcher: " + this);
        }
      }
      catch (InterruptedException localInterruptedException)
      {
        if (QLog.isColorLevel()) {
          QLog.i("VipComicSectionPayedDispacher", QLog.CLR, "VipComicSectionAutoPayingDispacher real quit. #" + Thread.currentThread().getId() + ", dispatcher: " + this);
        }
        // An interrupt that arrives while isQuit is unset is absorbed, and the loop goes on to the
        // next take.
        quitRequested = this.isQuit;
      }
      finally
      {
        if (QLog.isColorLevel()) {
          QLog.i("VipComicSectionPayedDispacher", QLog.CLR, "VipComicSectionAutoPayingDispacher end running... #" + Thread.currentThread().getId() + ", dispatcher: " + this);
        }
        // Unlocks only if the lock is held, because the interrupt can arrive during take, before
        // the lock was taken.
        if (this.lock.isHeldByCurrentThread()) {
          this.lock.unlock();
        }
      }
      // Leaves the thread only after quit has set isQuit.
      if (quitRequested) {
        return;
      }
    }
  }
}
