package com.mivorio.dev58932.app116187;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import twitterapi.TwitterApiStandIn;

final class TestSupport {
    /**
     * Runs the main looper, its clock a frame ahead each turn, while background work (loads,
     * downloads) comes back to it.
     */
    static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The Twitter API stand-in on a free loopback port, with twitter4j pointed at it. Past rateLimit
     * calls it answers limitStatus (420 or 429).
     */
    static TwitterApiStandIn startTwitterApi(String consumerKey, int rateLimit, int limitStatus) throws IOException {
        TwitterApiStandIn standIn = TwitterApiStandIn.start(0, consumerKey, "mivorio-consumer-secret",
                rateLimit, 900, limitStatus, Paths.get("stubs/twitter-api"));
        String base = "http://127.0.0.1:" + standIn.port() + "/";
        System.setProperty("twitter4j.restBaseURL", base + "1.1/");
        System.setProperty("twitter4j.oauth2.tokenURL", base + "oauth2/token");
        return standIn;
    }
}
