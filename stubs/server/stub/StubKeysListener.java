/*
 * Part of the API server stand-in: publishes the stand-in's keys (StubKeys) when the test run starts, so the app that
 * Robolectric creates for each test finds its settings even in tests that start no server.
 */
package stub;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public final class StubKeysListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        StubKeys.ensure();
    }
}
