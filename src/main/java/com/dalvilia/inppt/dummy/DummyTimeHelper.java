/*
 * Holds stateless helpers: static methods printing a fixed line, and instance methods that throw a
 * wrapped exception, compare clock readings, return the current time, or run empty ten-step loops.
 * No state is shared, so the methods can be called in any order, and each throw method never
 * returns normally.
 */
package com.dalvilia.inppt.dummy;

import java.util.Date;

public class DummyTimeHelper {
      /**
       * Ignores args and prints "Hello"; printGreeting and printHi do the same.
       */
      public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printHi(String[] args) {
        System.out.println("Hello");
    }
    void throwFailure() {
        // Wrapped so no throws clause is needed; the caller's RuntimeException has this exception
        // as its cause.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void checkTimeOrder() {
        // Each branch test reads the clock again, so start 4000 with rereads of 4000 and 4001
        // prints the forward message, not the still one.
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void checkTimeFlow() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    Date currentDate() {
        // Each Date method returns a new Date for the call instant, currentDay included.
        return new Date();
    }
    void spinOnce() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void spinRound() {
        for (int i = 0; i < 10; i++) {
        }
    }
    Date currentTime() {
        return new Date();
    }
    Date currentStamp() {
        return new Date();
    }
    void throwError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    Date currentInstant() {
        return new Date();
    }
    void throwAlert() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    Date currentMoment() {
        return new Date();
    }
    void throwNow() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void throwCheck() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    Date currentDay() {
        return new Date();
    }
    void spinLong() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
