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
    public static final File TEMPLATES = new File("target/templates");
    private static TemplateServer server;

    /** Makes the sample templates once and serves them, as the app's base URL expects. */
    public static synchronized void serveTemplates() throws Exception {
        if (server != null) return;
        // Its output stays off stdout, which carries the forked test JVM's messages to Maven.
        Process p = new ProcessBuilder("bash", "stubs/server/make-templates.sh", TEMPLATES.getPath())
                .redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) fail("make-templates.sh failed: " + output);
        try {
            server = TemplateServer.start(TEMPLATES, PORT);
        } catch (RuntimeException alreadyServedByAnotherSandbox) {
            server = null;
        }
    }

    /** Serves dir on PORT instead (an empty folder answers status false, null serves nothing); serve(TEMPLATES) restores. */
    public static synchronized void serve(File dir) throws Exception {
        serveTemplates();
        if (server != null) server.stop();
        server = dir == null ? null : TemplateServer.start(dir, PORT);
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
