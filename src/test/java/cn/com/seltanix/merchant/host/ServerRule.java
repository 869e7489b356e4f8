package cn.com.seltanix.merchant.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** Starts the stand-in server for a test (on a free port, fresh state) and points the app at it. */
public class ServerRule extends ExternalResource {
    public StandInServer server;
    /** The server of the running test: idleUntil reads its state as its requests change it, one at a time. */
    private static StandInServer running;

    @Override
    protected void before() throws Throwable {
        System.clearProperty(StandInServer.SETTING);
        server = running = StandInServer.startForApp();
    }

    @Override
    protected void after() {
        running = null;
        server.stop();
        System.clearProperty(StandInServer.SETTING);
    }

    /** Runs the main looper, and lets the network threads work, until done (at most timeoutMs). */
    public static boolean idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            StandInServer s = running;
            synchronized (s == null ? ServerRule.class : s) {
                if (done.getAsBoolean()) return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The next activity the given one starts, waiting for it as idleUntil does; null if none. */
    public static Intent nextStarted(Activity activity, long timeoutMs) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, timeoutMs);
        return next[0];
    }
}
