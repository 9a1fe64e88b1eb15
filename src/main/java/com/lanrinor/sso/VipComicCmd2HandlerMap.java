/*
 * Lazily builds, on first access, a static map from SSO command names to int arrays. It uses
 * double-checked locking on a private lock, so concurrent callers build the map only once.
 */
package com.lanrinor.sso;

import java.util.HashMap;
import java.util.Map;

public class VipComicCmd2HandlerMap
{
	public static final String TAG = VipComicCmd2HandlerMap.class.getName();
	
	private static volatile Map<String, int[]> handlerMap;
	
	private static Object lock = new Object();
	
	public static Map<String, int[]> getHandlerMap() {
		if (handlerMap == null)
		{
			synchronized (lock)
			{
				if (handlerMap == null) {
					initHandlerMap();
				}
			}
		}
		return handlerMap;
	}
	
	private static void initHandlerMap()
	{
		Map<String, int[]> map = new HashMap<String, int[]>();
		// comic
		map.put("ComicProtoConvSvr.tunnel", new int[] {1});
		map.put("MqqControlSvr.GetFirstShow", new int[] {1});
		map.put("gxzbIpsit.ipsite", new int[] {2});
		// The map is published only after it is fully filled, so the volatile read never sees a
		// partial map.
		handlerMap = map;
	}
}
