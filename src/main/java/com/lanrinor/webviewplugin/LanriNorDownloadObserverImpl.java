/*
 * Bridges comic download events to the plugin runtime. updateDownloadState stamps the downloader's
 * last-active time and posts a refresh task while its notification is showing. Count observers are
 * wrapped and registered with the runtime, and each wrapper is kept in a map for later removal.
 */
package com.lanrinor.webviewplugin;

import android.util.SparseArray;

import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicNotification;
import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.mobileqq.app.ThreadManager;

import cooperation.comic.jsp.QQComicDownloadCountObserver;
import cooperation.comic.jsp.QQComicDownloadObserverProxy;

import unnamed.DownloadNotificationRunnable;
import unnamed.DownloadCountBusinessObserver;

public class LanriNorDownloadObserverImpl implements QQComicDownloadObserverProxy {
	private SparseArray<BusinessObserver> observers = new SparseArray<BusinessObserver>();
	private VipComicPluginRuntime runtime;

	public LanriNorDownloadObserverImpl(VipComicPluginRuntime runtime) {
		this.runtime = runtime;
	}

	@Override
	public void updateDownloadState() {
		VipComicDownloader.getInstance().lastActiveTime.set(System.currentTimeMillis());
		VipComicNotification n = VipComicDownloader.getInstance().notification;
		if (n != null && n.isShowing) {
			ThreadManager.postImmediately(new DownloadNotificationRunnable(this), null, false);
		}
	}

	@Override
	public void addCountObserver(QQComicDownloadCountObserver observer) {
		if (observer != null) {
			DownloadCountBusinessObserver bo = new DownloadCountBusinessObserver(this, observer);
			// Wrappers are keyed by the observer's hash code, so an observer must keep a stable
			// hash while it is registered.
			observers.put(observer.hashCode(), bo);
			runtime.addObserver(bo);
		}
	}

	@Override
	public void removeCountObserver(QQComicDownloadCountObserver observer) {
		if (observer != null) {
			// The wrapper is fetched before its entry is deleted, since the map is the only link
			// to the instance the runtime holds.
			runtime.removeObserver(observers.get(observer.hashCode()));
			observers.remove(observer.hashCode());
		}
	}
}
