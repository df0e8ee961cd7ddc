/*
 * Groups stateless helpers: static methods that print a fixed line, and instance methods that
 * return the current time, throw a wrapped exception, run an empty loop, or compare clock
 * readings. With no fields, calls need no set order and every instance behaves the same.
 */
package com.dalvilia.inppt.dummy;

import java.util.Date;

public class DummyDateHelper {
    /**
     * Ignores args; every print method here writes the same "Hello" whatever its name.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    public static void printHi(String[] args) {
        System.out.println("Hello");
    }

    public static void printSalute(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreet(String[] args) {
        System.out.println("Hello");
    }

    public static void printHey(String[] args) {
        System.out.println("Hello");
    }

    public static void printYo(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Each call returns a fresh Date holding the moment of the call, so currentTime, currentStamp
     * and the rest give separate objects.
     */
    Date currentDate() {
        return new Date();
    }
    void throwFailure() {
        try {
            // Caught and wrapped at once, so callers receive an unchecked RuntimeException whose
            // getCause() is this exception.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    Date currentTime() {
        return new Date();
    }
    void spinOnce() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void checkTimeSteady() {
        // Each comparison rereads the clock: with start 1000, a reread of 1000 is not less, a
        // later reread of 1001 is not equal, so the last message prints.
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void spinTwice() {
        for (int i = 0; i < 10; i++) {
        }
    }
    Date currentStamp() {
        return new Date();
    }
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    Date currentInstant() {
        return new Date();
    }
    Date currentMoment() {
        return new Date();
    }
    void throwRethrow() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void spinNext() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
