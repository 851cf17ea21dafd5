/*
 * Routes events to RxJava PublishSubjects kept in a map from a key to a list of subjects. register
 * creates a fresh subject under the given key, and post pushes an event to every subject under a
 * key. unregister removes one subject and drops the key once its list is empty. post(Object) uses
 * the event's simple class name as the key, so it reaches only subjects registered with exactly
 * that string.
 */
package com.dranonex.htyapp.modle.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RxBus {
private static RxBus instance;

    private RxBus() {
    }

    public static RxBus getInstance() {

        return RxBusHolder.instance;
    }

    private ConcurrentHashMap<Object, List<Subject>> maps = new ConcurrentHashMap<>();

    private static class RxBusHolder {
        private static RxBus instance = new RxBus();
    }

    public <T> Observable<T> register(Object object, Class<T> eventType) {
        List<Subject> subjectList = maps.get(object);
        if (null == subjectList) {
            subjectList = new CopyOnWriteArrayList<>();
            // putIfAbsent keeps concurrent first registrations on one list: if another thread
            // stored a list first, that list is used instead of the new one.
            List<Subject> existing = maps.putIfAbsent(object, subjectList);
            if (existing != null) {
                subjectList = existing;
            }
        }

        Subject<T> subject = PublishSubject.create();
        subjectList.add(subject);
        return subject;
    }

    public void unregister(Object object, Observable observable) {
        List<Subject> subjects = maps.get(object);
        if (null != subjects) {
            subjects.remove((Subject) observable);
            if (subjects.isEmpty()) {
                maps.remove(object);
            }
        }
    }

    public void post(Object event) {
        post(event.getClass().getSimpleName(), event);
    }

    public void post(Object eventName, Object event) {
        List<Subject> subjects = maps.get(eventName);
        if (subjects != null && !subjects.isEmpty()) {
            for (Subject sub : subjects) {
                sub.onNext(event);
            }
        }
    }




}
