/*
 * Delivers events to observers by name, and keeps the latest sticky value per name so that later
 * registrants get it at once. Delivery is synchronous on the caller's thread. Observer lists are
 * copy-on-write, so a post walks a snapshot and is not disturbed by concurrent register or
 * unregister calls.
 */
package com.volcengine.common.mountservice;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Simple named-event bus; sticky events are replayed to observers as they register.
 */
public class MessageChannel {

    private final Map<String, CopyOnWriteArrayList<Observer<?>>> observersMap = new ConcurrentHashMap<>();
    /**
     * Holds one value per name; each postSticky replaces the previous one.
     */
    private final Map<String, Object> stickyEventsMap = new ConcurrentHashMap<>();

    public interface Observer<T> {
        void onEvent(T event);
    }

    public <T> void post(String eventName, T event) {
        CopyOnWriteArrayList<Observer<?>> observers = observersMap.get(eventName);
        if (observers != null) {
            // Uses a raw type so an event of any type can be passed without a generic check.
            for (Observer observer : observers) {
                observer.onEvent(event);
            }
        }
    }

    public <T> void postSticky(String eventName, T event) {
        // ConcurrentHashMap rejects null values, so a null sticky event throws before any observer
        // runs.
        stickyEventsMap.put(eventName, event);
        post(eventName, event);
    }

    @SuppressWarnings("unchecked")
    public <T> void register(String eventName, Observer<T> observer) {
        CopyOnWriteArrayList<Observer<?>> observerList = observersMap.get(eventName);
        if (observerList == null) {
            observerList = new CopyOnWriteArrayList<>();
            observersMap.put(eventName, observerList);
        }
        observerList.add(observer);
        Object event = stickyEventsMap.get(eventName);
        if (event != null) {
            // Replays only to this new observer, after it has joined the list.
            observer.onEvent((T) event);
        }
    }

    public <T> void unregister(String eventName, Observer<T> observer) {
        CopyOnWriteArrayList<Observer<?>> observerList = observersMap.get(eventName);
        if (observerList != null) {
            observerList.remove(observer);
        }
    }
}
