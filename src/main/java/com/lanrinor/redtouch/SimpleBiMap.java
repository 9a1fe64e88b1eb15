/*
 * Keeps a one-to-one mapping in two HashMaps, forwardMap from key to value and reverseMap from
 * value to key, so lookups in either direction are hash lookups. Every write path keeps the two
 * maps as mirror images. Pairs with a null key or value are silently ignored. Reads and views come
 * from forwardMap.
 */
package com.lanrinor.redtouch;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SimpleBiMap
        implements Map
{
  private final HashMap forwardMap;
  private final HashMap reverseMap;

  public SimpleBiMap()
  {
    this.forwardMap = new HashMap();
    this.reverseMap = new HashMap();
  }

  @Override
  public void clear()
  {
    this.forwardMap.clear();
    this.reverseMap.clear();
  }

  @Override
  public boolean containsKey(Object key)
  {
    return this.forwardMap.containsKey(key);
  }

  @Override
  public boolean containsValue(Object value)
  {
    // Looks the value up as a key of reverseMap instead of scanning the values.
    return this.reverseMap.containsKey(value);
  }

  @Override
  public Set entrySet()
  {
    return this.forwardMap.entrySet();
  }

  @Override
  public Object get(Object key)
  {
    return this.forwardMap.get(key);
  }

  public Object getKeyByValue(Object value)
  {
    return this.reverseMap.get(value);
  }

  @Override
  public boolean isEmpty()
  {
    return this.forwardMap.isEmpty();
  }

  @Override
  public Set keySet()
  {
    return this.forwardMap.keySet();
  }

  @Override
  public Object put(Object key, Object value)
  {
    // Clears any pair holding either the key or the value first. With {a→1, b→2}, put(a, 2)
    // removes a→1 and b→2 and leaves {a→2}, then returns 1, the value formerly under the key.
    Object previousValue = null;
    if ((key != null) && (value != null))
    {
      previousValue = remove(key);
      removeByValue(value);

      this.forwardMap.put(key, value);
      this.reverseMap.put(value, key);
    }
    return previousValue;
  }

  @Override
  public void putAll(Map map)
  {
    Iterator i = map.entrySet().iterator();
    while (i.hasNext())
    {
      Map.Entry entry = (Map.Entry)i.next();
      Object key = entry.getKey();
      Object value = entry.getValue();
      if ((key != null) && (value != null))
      {
        put(key, value);
      }
    }
  }

  @Override
  public Object remove(Object key)
  {
    Object value = this.forwardMap.remove(key);
    // Nulls are never stored, so a null here means the key was absent and reverseMap has nothing
    // to remove.
    if (value != null)
    {
      this.reverseMap.remove(value);
    }
    return value;
  }

  public Object removeByValue(Object value)
  {
    Object key = this.reverseMap.remove(value);
    if (key != null)
    {
      this.forwardMap.remove(key);
    }
    return key;
  }

  @Override
  public int size()
  {
    return this.forwardMap.size();
  }

  @Override
  public Collection values()
  {
    return this.forwardMap.values();
  }
}
