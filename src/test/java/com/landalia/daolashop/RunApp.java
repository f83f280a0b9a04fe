/*
 * Runs LaunchApp through JUnit outside the test phase and prints each failure's stack trace. It
 * exits with 0 on success and 1 otherwise, so scripts can read the outcome.
 */
package com.landalia.daolashop;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command, `mvn -q test-compile exec:java`: runs LaunchApp through JUnitCore. */
public class RunApp {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : r.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "App launched OK" : "Launch FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
