/*
 * Fans scroll events out to registered listeners and keeps whether an auto-scroll is running and
 * its current offset. Callers take the lazily created shared instance, register listeners, then
 * report scroll begin, steps, end and auto-scroll events. Each event goes, in the order listeners
 * were added, to every non-null listener.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class ViewerScrollManager
{
  private static ViewerScrollManager instance;
  private static Object lock = new Object();
  /**
   * With a copy-on-write list, a callback that adds or removes listeners causes no
   * ConcurrentModificationException, because each loop walks the snapshot taken when it began.
   */
  private CopyOnWriteArrayList<ScrollListener> listeners;
  private float offset;
  private boolean scrolling;
  
  public ViewerScrollManager()
  {
    this.listeners = null;
    this.scrolling = false;
    this.listeners = new CopyOnWriteArrayList();
  }
  
  public static ViewerScrollManager getInstance()
  {
    // The outer check avoids taking the lock once the instance exists. The inner check stops two
    // threads that both saw null from each creating an instance.
    if (instance == null) {
      synchronized (lock)
      {
        if (instance == null) {
          instance = new ViewerScrollManager();
        }
      }
    }
    return instance;
  }
  
  public void addListener(ScrollListener listener)
  {
    if (listener != null)
    {
      if (this.listeners == null) {
        this.listeners = new CopyOnWriteArrayList();
      }
      // Keeps each listener at most once, so adding it twice does not deliver duplicate callbacks.
      if (!this.listeners.contains(listener)) {
        this.listeners.add(listener);
      }
    }
  }
  
  public void finishAutoScroll()
  {
    setScrolling(false);
    if (this.listeners != null)
    {
      Iterator iterator = this.listeners.iterator();
      while (iterator.hasNext())
      {
        ScrollListener listener = (ScrollListener)iterator.next();
        if (listener != null) {
          listener.onViewAutoScrollEnd();
        }
      }
      // The offset is zeroed only after the callbacks run, so onViewAutoScrollEnd handlers can
      // still read the last value through getOffset.
      setOffset(0.0F);
    }
  }
  
  public float getOffset()
  {
    return this.offset;
  }
  
  public boolean isScrolling()
  {
    return this.scrolling;
  }
  
  public void notifyScroll(int scrollType, float scrollX, float scrollY)
  {
    if (this.listeners != null)
    {
      Iterator iterator = this.listeners.iterator();
      while (iterator.hasNext())
      {
        ScrollListener listener = (ScrollListener)iterator.next();
        if (listener != null) {
          listener.onScroll(scrollType, scrollX, scrollY);
        }
      }
    }
  }
  
  public void notifyScrollBegin(int scrollType)
  {
    setOffset(0.0F);
    // Only types 1 and 16 set the flag. Other types still zero the offset and notify listeners but
    // leave the flag unchanged.
    if ((scrollType == 1) || (scrollType == 16)) {
      setScrolling(true);
    }
    if (this.listeners != null)
    {
      Iterator iterator = this.listeners.iterator();
      while (iterator.hasNext())
      {
        ScrollListener listener = (ScrollListener)iterator.next();
        if (listener != null) {
          listener.onScrollBegin(scrollType);
        }
      }
    }
  }
  
  public void notifyScrollEnd(int scrollType, float scrollX, float scrollY)
  {
    if (this.listeners != null)
    {
      Iterator iterator = this.listeners.iterator();
      while (iterator.hasNext())
      {
        ScrollListener listener = (ScrollListener)iterator.next();
        if (listener != null) {
          listener.onScrollEnd(scrollType, scrollX, scrollY);
        }
      }
    }
  }
  
  /**
   * The value is only forwarded and does not update the stored offset, which changes only through
   * setOffset.
   */
  public void notifyViewAutoScroll(float offset)
  {
    if (this.listeners != null)
    {
      Iterator iterator = this.listeners.iterator();
      while (iterator.hasNext())
      {
        ScrollListener listener = (ScrollListener)iterator.next();
        if (listener != null) {
          listener.onViewAutoScroll(offset);
        }
      }
    }
  }
  
  public void removeListener(ScrollListener listener)
  {
    if ((listener != null) && (this.listeners != null)) {
      this.listeners.remove(listener);
    }
  }
  
  public void reset()
  {
    // Unlike finishAutoScroll, this drops every listener and leaves the offset untouched.
    setScrolling(false);
    if (this.listeners != null) {
      this.listeners.clear();
    }
  }
  
  public void setOffset(float offset)
  {
    this.offset = offset;
  }
  
  public void setScrolling(boolean scrolling)
  {
    this.scrolling = scrolling;
  }
  
  /**
   * The callbacks have empty bodies, so a subclass overrides only the events it needs.
   */
  public static class ScrollListener
  {
    public void onScroll(int scrollType, float scrollX, float scrollY) {}
    
    public void onScrollBegin(int scrollType) {}
    
    public void onScrollEnd(int scrollType, float scrollX, float scrollY) {}
    
    public void onViewAutoScroll(float offset) {}
    
    public void onViewAutoScrollEnd() {}
  }
}
