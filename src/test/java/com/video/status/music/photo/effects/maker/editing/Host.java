package com.video.status.music.photo.effects.maker.editing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import templateserver.TemplateServer;

import java.io.File;
import java.util.function.BooleanSupplier;

/** What the tests and the start need of this machine: the template server and the main looper. */
public final class Host {
    public static final int PORT = 18765; // R.string.base_url points here
    private static TemplateServer server;

    /** Makes the sample templates once and serves them, as the app's base URL expects. */
    public static synchronized void serveTemplates() throws Exception {
        if (server != null) return;
        File dir = new File("target/templates");
        Process p = new ProcessBuilder("bash", "stubs/server/make-templates.sh", dir.getPath()).inheritIO().start();
        if (p.waitFor() != 0) fail("make-templates.sh failed");
        try {
            server = TemplateServer.start(dir, PORT);
        } catch (RuntimeException alreadyServedByAnotherSandbox) {
            server = null;
        }
    }

    /** Runs the main looper until the condition holds; background work (HTTP, FFmpeg) posts to it. */
    public static void idleUntil(String what, long timeoutMs, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(50);
        }
    }
}
