package com.kr.android.krouter.launcher;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.kr.android.base.tool.global.AppGlobals;
import com.kr.android.krouter.core.AutowiredServiceImpl;
import com.kr.android.krouter.facade.Postcard;
import com.kr.android.krouter.facade.enums.RouteType;
import com.kr.android.krouter.facade.model.RouteMeta;
import com.kr.android.krouter.facade.template.IProvider;
import com.kr.android.krouter.facade.template.IProviderGroup;
import com.kr.android.krouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Router of the SDK. Route tables are the generated classes in
 * {@code com.kr.android.krouter.routes}: a group table is found by the group named in the path,
 * the provider tables by the fixed list below. Providers are created once and initialised with
 * the application context.
 */
public final class KRouter {
    private static final String TAG = "KRouter";
    private static final String ROUTES_PACKAGE = "com.kr.android.krouter.routes";
    /**
     * Group "krsp" loads the class KRouter$$Group$$krsp in the routes package.
     */
    private static final String GROUP_TABLE_PREFIX = ROUTES_PACKAGE + ".KRouter$$Group$$";
    private static final String AUTOWIRED_PATH = "/krouter/service/autowired";

    /**
     * Provider tables of all modules, as a build plugin would register them. Tables of modules
     * left out of the build are skipped when loading.
     */
    private static final String[] PROVIDER_TABLES = {
            ROUTES_PACKAGE + ".KRouter$$Providers$$krouterapi",
            ROUTES_PACKAGE + ".KRouter$$Providers$$data",
            ROUTES_PACKAGE + ".KRouter$$Providers$$fingerprint",
            ROUTES_PACKAGE + ".KRouter$$Providers$$io",
            ROUTES_PACKAGE + ".KRouter$$Providers$$kuro",
            ROUTES_PACKAGE + ".KRouter$$Providers$$log",
            ROUTES_PACKAGE + ".KRouter$$Providers$$network",
            ROUTES_PACKAGE + ".KRouter$$Providers$$hume",
            ROUTES_PACKAGE + ".KRouter$$Providers$$kwaichannel",
            ROUTES_PACKAGE + ".KRouter$$Providers$$vasdolly",
    };

    /**
     * Created eagerly. All mutable state is guarded by this instance's lock, taken by the
     * synchronized navigation methods.
     */
    private static final KRouter INSTANCE = new KRouter();

    /** Path to route, filled group by group. */
    private final Map<String, RouteMeta> routes = new HashMap<>();
    /** Groups whose table has been looked up (found or not). */
    private final Set<String> loadedGroups = new HashSet<>();
    /** Service interface name to provider route. */
    private final Map<String, RouteMeta> providersIndex = new HashMap<>();
    /**
     * Set before loading, so a failed table is not retried and a re-entrant call does not load
     * twice.
     */
    private boolean providersIndexLoaded;
    /** Provider class to its single instance. */
    private final Map<Class<?>, IProvider> providers = new HashMap<>();

    private KRouter() {
    }

    public static KRouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path, extractGroup(path));
    }

    /**
     * Fills the routed fields of target through its generated {@code $$KRouter$$Autowired}
     * injector.
     */
    public void inject(Object target) {
        // Null when no table maps the autowired path, and inject then does nothing.
        AutowiredServiceImpl autowiredService = (AutowiredServiceImpl) build(AUTOWIRED_PATH).navigation();
        if (autowiredService != null) {
            autowiredService.autowire(target);
        }
    }

    /**
     * Returns the provider registered for the given service interface, or null when none is.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T navigation(Class<? extends T> service) {
        // The first call loads every table; later calls only look up.
        loadProvidersIndex();
        RouteMeta meta = providersIndex.get(service.getName());
        if (meta == null) {
            Log.d(TAG, "no provider for " + service.getName());
            return null;
        }
        return (T) getProvider(meta);
    }

    /**
     * Resolves a postcard built by {@link #build(String)}.
     */
    public synchronized Object navigation(Postcard postcard) {
        String path = postcard.getPath();
        String group = postcard.getGroup();
        // The group is marked before loading, so a missing or failing table is not looked up
        // again.
        if (group != null && !loadedGroups.contains(group)) {
            loadedGroups.add(group);
            loadGroup(group);
        }
        // Paths with no group are looked up only among routes already loaded by other groups.
        RouteMeta meta = path == null ? null : routes.get(path);
        if (meta == null) {
            Log.w(TAG, "no route for path " + path);
            return null;
        }
        if (meta.getType() == RouteType.PROVIDER) {
            return getProvider(meta);
        }
        Log.w(TAG, "unsupported route type " + meta.getType() + " for " + path);
        return null;
    }

    private void loadGroup(String group) {
        String className = GROUP_TABLE_PREFIX + group;
        try {
            IRouteGroup table = (IRouteGroup) Class.forName(className).getConstructor().newInstance();
            table.loadInto(routes);
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            Log.w(TAG, "no route table for group " + group);
        } catch (Exception e) {
            Log.e(TAG, "cannot load route table " + className, e);
        }
    }

    private void loadProvidersIndex() {
        if (providersIndexLoaded) {
            return;
        }
        providersIndexLoaded = true;
        for (String className : PROVIDER_TABLES) {
            try {
                IProviderGroup table = (IProviderGroup) Class.forName(className).getConstructor().newInstance();
                table.loadInto(providersIndex);
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                // The module is not part of this build.
                Log.d(TAG, "skipped provider table " + className);
            } catch (Exception e) {
                Log.e(TAG, "cannot load provider table " + className, e);
            }
        }
    }

    /**
     * Returns the single instance of the provider class, creating and initialising it on first
     * use. The instance is stored before initialize runs, so a provider that routes to itself
     * while initialising gets the same instance.
     */
    private IProvider getProvider(RouteMeta meta) {
        Class<?> destination = meta.getDestination();
        IProvider provider = providers.get(destination);
        if (provider != null) {
            return provider;
        }
        try {
            // The provider class needs a public no-argument constructor.
            provider = (IProvider) destination.getConstructor().newInstance();
        } catch (Exception e) {
            Log.e(TAG, "cannot create provider " + destination.getName(), e);
            // Nothing is stored, so the next request tries to create it again.
            return null;
        }
        providers.put(destination, provider);
        Context context = AppGlobals.getApplication();
        provider.initialize(context);
        return provider;
    }

    /**
     * The group is the first path segment: "/krsp/string" belongs to "krsp".
     */
    private static String extractGroup(String path) {
        // Empty paths and paths not starting with "/" have no group.
        if (TextUtils.isEmpty(path) || !path.startsWith("/")) {
            return null;
        }
        int end = path.indexOf('/', 1);
        // For "/krsp/string" end is 5, giving "krsp". "/krsp" (end -1) and "//x" (end 1) give
        // null.
        return end > 1 ? path.substring(1, end) : null;
    }
}
