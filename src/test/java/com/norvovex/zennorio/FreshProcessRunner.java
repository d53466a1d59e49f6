package com.norvovex.zennorio;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.SandboxManager;
import org.robolectric.internal.AndroidSandbox;

import java.lang.reflect.Field;

/**
 * Runs every test in a new Robolectric sandbox, so each test starts like a new app process: the
 * app's and the SDK's singletons from an earlier test are not seen.
 */
public class FreshProcessRunner extends RobolectricTestRunner {
    public FreshProcessRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /**
     * Puts a new sandbox manager in place before each test, built from the old one's builder and
     * SDK collection, so the setup is the same but no sandbox is reused.
     */
    @Override
    protected AndroidSandbox getSandbox(FrameworkMethod method) {
        try {
            // The private fields are reached by name; if a field is not found, the test fails with
            // IllegalStateException.
            Field managerField = RobolectricTestRunner.class.getDeclaredField("sandboxManager");
            managerField.setAccessible(true);
            SandboxManager old = (SandboxManager) managerField.get(this);
            Field builder = SandboxManager.class.getDeclaredField("sandboxBuilder");
            Field sdks = SandboxManager.class.getDeclaredField("sdkCollection");
            builder.setAccessible(true);
            sdks.setAccessible(true);
            managerField.set(this, new SandboxManager((SandboxManager.SandboxBuilder) builder.get(old),
                    (org.robolectric.plugins.SdkCollection) sdks.get(old)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return super.getSandbox(method);
    }
}
