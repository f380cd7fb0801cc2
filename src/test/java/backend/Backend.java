package backend;

import android.os.Looper;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetHelper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in on the app's SERVER_URL port, and waits for the app's requests to come back. */
public final class Backend {

    private Backend() {
    }

    public static BackendServer start() throws IOException {
        // Listens on the port of the app's own server URL, so the app's requests reach it
        // unchanged.
        return BackendServer.start(URI.create(NetHelper.getServerUrl(RuntimeEnvironment.getApplication())).getPort());
    }

    /** Runs the main looper, its clock going on with the real one, until the condition holds; five seconds at most. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // 250 rounds of 20 ms make five seconds. The sleep gives the server threads time, and
        // idleFor runs posts that are due on the main looper.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more, so a condition that comes true in the last round still passes.
        assertTrue("timed out", condition.call());
    }
}
