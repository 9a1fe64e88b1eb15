/*
 * Runs barrage tasks on a fixed-size thread pool whose waiting queue is a priority queue ordered
 * by the task comparator. execute accepts only VipComicBarrageTask, and addTask folds duplicates
 * by task key. A request for a running task adds its listeners to that task, and a request for a
 * queued task replaces the queued copy while keeping its listeners. After each submission the
 * waiting queue is cut back to five tasks, and the dropped tasks' listeners are told the load
 * failed. beforeExecute and afterExecute keep runningTasks in step with the worker threads, and
 * afterExecute finishes each task.
 */
package com.lanrinor.widget.barrage.data;

import android.text.TextUtils;

import com.tencent.qphone.base.util.QLog;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.BarrageThreadFactory;

/**
 *
 * 弹幕模块的线程网；用以控制弹幕请求的线程池
 */
public class VipComicBarrageDispatcherPool extends ThreadPoolExecutor{
	public VipComicBarrageDispatcherPool(int core, int queueSize) {
		// PriorityBlockingQueue grows without bound, so queueSize is only its initial capacity;
		// the cap of five is applied in addTask. Core and maximum size are both core, so the pool
		// never starts more than core threads.
		super(core, core, 0, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(queueSize, new VipComicBarrageDispatcherPool$TaskComparator()), new BarrageThreadFactory());
		if (QLog.isColorLevel()) QLog.i(logTag, QLog.CLR, "new VipComicBarrageDispatcherPool");
	}
	
	public VipComicBarrageDispatcherPool() {
		this(3, 5);
	}
	
	private final String logTag  = VipComicBarrageDispatcherPool.class.getSimpleName();
	/**
	 * Maps each task key to the task a worker is running; it is filled in beforeExecute and
	 * cleared in afterExecute or cancelAll.
	 */
	private ConcurrentHashMap runningTasks = new ConcurrentHashMap();
	/**
	 * Serializes execute calls, so the running and queued checks in addTask and the submission
	 * that follows happen as one step per caller.
	 */
	private ReentrantLock taskLock = new ReentrantLock();
	
	/**
	 * 执行任务的方法
	 */
	@Override
	public void execute(Runnable command) {
		try {
			taskLock.lock();
			// Other Runnables are dropped silently; the IllegalArgumentException below is caught
			// and only printed, so callers never get an error back.
			if (!(command instanceof VipComicBarrageTask)) return;
			final VipComicBarrageTask barrageTask = (VipComicBarrageTask) command;
			if (barrageTask == null || TextUtils.isEmpty(barrageTask.getTaskKey())) {
				String errMsg = "VipComicBarrageTask" + (barrageTask == null ? "is null" : "'s taskKey is null");
				throw new IllegalArgumentException(errMsg);
			}
			addTask(barrageTask);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			taskLock.unlock();
		}
	}
	
	public void addTask(VipComicBarrageTask barrageTask) {
		String taskKey = barrageTask.getTaskKey();
		if (QLog.isColorLevel()) QLog.i(logTag, QLog.CLR, "addTask barrageTask: " + barrageTask.getTaskKey() + ", queueSeq=" + barrageTask.getQueueSeq());
		// A task with the same key is already on a worker, so the new task is not run; its
		// listeners join the running task and hear its result.
		if (runningTasks.containsKey(taskKey)) {
			//当前已在运行
			if (QLog.isColorLevel()) QLog.i(logTag, QLog.CLR, "dispatchBarrageTask, inFlightTask, taskKey="+taskKey);
			VipComicBarrageTask runningTask = (VipComicBarrageTask) runningTasks.get(taskKey);
			Set listeners = barrageTask.listeners;
			Iterator itx = listeners.iterator();
			VipComicBarrageTaskListener itxListener;
			while (itx.hasNext()) {
				itxListener = (VipComicBarrageTaskListener) itx.next();
				if (itxListener != null) runningTask.listeners.add(itxListener);
			}
		} else {
			// contains goes through equals, which compares task keys, so a different task object
			// for the same picture counts as queued.
			if (getQueue().contains(barrageTask)) {
				//任务在等待队列中
				if (QLog.isColorLevel()) QLog.i(logTag, QLog.CLR, "dispatchBarrageTask, inQueue, taskKey="+taskKey);
				VipComicBarrageTask queuedTask = findQueuedTask(barrageTask);
				if (queuedTask != null) {
					Set listeners = queuedTask.listeners;
					Iterator itx = listeners.iterator();
					VipComicBarrageTaskListener itxListener;
					while (itx.hasNext()) {
						itxListener = (VipComicBarrageTaskListener) itx.next();
						if (itxListener != null) {
							barrageTask.listeners.add(itxListener);
						}
					}
					// The new task takes the queued one's place and carries both listener sets.
					super.remove(queuedTask);
				}
				super.execute(barrageTask);


			} else {
				if (QLog.isColorLevel()) QLog.i(logTag, QLog.CLR, "dispatchBarrageTask, excute, taskKey="+taskKey);
				super.execute(barrageTask);
			}
		}
		
		// The queue is snapshotted and sorted with the same comparator the queue uses. Every task
		// from position 5 on is failed with code -1 and removed. With seven queued tasks, the two
		// in sorted positions 5 and 6 are dropped, leaving five.
		if (getQueue().size() > 5) {
			Object objects[] = getQueue().toArray();
			long size = objects == null ? 0 : objects.length;
			if (size > 5) {
				Arrays.sort(objects, new VipComicBarrageDispatcherPool$TaskComparator());
				for (int i=5; i<size; ++i) {
					Object o = objects[i];
					if (o instanceof VipComicBarrageTask) {
						VipComicBarrageTask prioritizedTask = (VipComicBarrageTask) o;
						Set listeners = prioritizedTask.listeners;
						Iterator itx = listeners.iterator();
						VipComicBarrageTaskListener itxListener;
						while (itx.hasNext()) {
							itxListener = (VipComicBarrageTaskListener) itx.next();
							if (itxListener != null) {
								itxListener.onLoadFailed(prioritizedTask.picInfo, -1, "Barrage Task Queue Full");
							}
						}
						super.remove(prioritizedTask);
						
						long newSize = getQueue().size();
						if (QLog.isColorLevel()) QLog.i(logTag, QLog.CLR, "Queue Barrage Task Full remove old task key=" + prioritizedTask.getTaskKey() + ", current queue barrage task size=" + newSize);
					}
				}
			}
		}
	}
	
	/**
	 * 在等待队列中查找与给定任务相同的任务
	 * @param barrageTask
	 * @return 找到的任务，没有则返回null
	 */
	public VipComicBarrageTask findQueuedTask(VipComicBarrageTask barrageTask) {
		// Scans the waiting queue in order; equals matches by task key, so the first queued task
		// for the same picture is returned.
		if (TextUtils.isEmpty(barrageTask.getTaskKey())) return null;
		VipComicBarrageTask findTask = null;
		Iterator itx = getQueue().iterator();
		VipComicBarrageTask comtask;
		while (itx.hasNext()) {
			comtask = (VipComicBarrageTask) itx.next();
			if (comtask != null && comtask.equals(barrageTask)) {
				findTask = comtask;
				break;
			}
		}
		return findTask;
	}
	
	public void cancelAll() {
		// Each queued task is finished with false, which removes its observer and starts no
		// follow-up page; these tasks never run.
		while (getQueue().size() > 0) {
			Object object = getQueue().poll();
			if (object instanceof VipComicBarrageTask) {
				((VipComicBarrageTask) object).finish(false);
			}
		}

		getQueue().clear();

		if (runningTasks.size() > 0) {
			Iterator<VipComicBarrageTask> itx = runningTasks.values().iterator();
			while (itx.hasNext()) {
				VipComicBarrageTask task = itx.next();
				// Setting interrupted first makes afterExecute call finish(false) when the worker
				// returns, so no follow-up page is queued. finish here also wakes a worker blocked
				// in run.
				task.interrupted = true;
				task.finish(false);
			}
		}
		runningTasks.clear();
	}
	
	@Override
	protected void beforeExecute(Thread t, Runnable r) {
		if (r instanceof VipComicBarrageTask) {
			VipComicBarrageTask task = (VipComicBarrageTask) r;
			// Registering on the worker thread just before run is what lets addTask see the task
			// as running.
			runningTasks.put(task.getTaskKey(), task);
			if (QLog.isColorLevel()) QLog.i(logTag, QLog.CLR, "before excute VipComicBarrageTask:" + ((VipComicBarrageTask)r).getTaskKey() + ", queueSeq=" + ((VipComicBarrageTask)r).getQueueSeq() + " , thread pool size = " + getActiveCount());
		}
		super.beforeExecute(t, r);
	}
	
	@Override
	protected void afterExecute(Runnable r, Throwable t) {
		if (r instanceof VipComicBarrageTask) {
			VipComicBarrageTask task = (VipComicBarrageTask) r;
			String taskKey = task.getTaskKey();
			runningTasks.remove(taskKey);
			// A task that was not interrupted is finished with true, which can queue its next
			// page.
			task.finish(!task.interrupted);
			if (QLog.isColorLevel()) QLog.i(logTag, QLog.CLR, "after excute VipComicBarrageTask:" + ((VipComicBarrageTask)r).getTaskKey() + ", queueSeq=" + ((VipComicBarrageTask)r).getQueueSeq());
		}
		super.afterExecute(r, t);
	}
}
