/*
 * Runs the generated injector for an object's class and caches the result per class name. Every
 * lookup goes through the synchronized autowire, which guards both the injector cache and the list
 * of classes without one.
 */
package com.kr.android.krouter.core;

import android.content.Context;
import android.util.Log;

import com.kr.android.krouter.facade.template.IProvider;
import com.kr.android.krouter.facade.template.ISyringe;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Router service behind {@code KRouter.inject}: finds the generated
 * {@code <ClassName>$$KRouter$$Autowired} injector of an object's class and runs it.
 */
public class AutowiredServiceImpl implements IProvider {
    private static final String TAG = "KRouter";
    private static final String SUFFIX_AUTOWIRED = "$$KRouter$$Autowired";

    /**
     * One injector per class name, created by reflection once and reused.
     */
    private final Map<String, ISyringe> syringes = new HashMap<>();
    /** Classes known to have no injector. */
    private final Set<String> blackList = new HashSet<>();

    @Override
    public void initialize(Context context) {
    }

    /**
     * instance must not be null, since getClass would throw.
     */
    public synchronized void autowire(Object instance) {
        String className = instance.getClass().getName();
        if (blackList.contains(className)) {
            return;
        }
        ISyringe syringe = syringes.get(className);
        if (syringe == null) {
            try {
                // For com.a.Foo this loads com.a.Foo$$KRouter$$Autowired through its public
                // no-argument constructor. Any failure, including a wrong type, blacklists the
                // class, so later calls return at once.
                syringe = (ISyringe) Class.forName(className + SUFFIX_AUTOWIRED).getConstructor().newInstance();
            } catch (Exception e) {
                Log.w(TAG, "no autowired injector for " + className);
                blackList.add(className);
                return;
            }
            syringes.put(className, syringe);
        }
        syringe.inject(instance);
    }
}
