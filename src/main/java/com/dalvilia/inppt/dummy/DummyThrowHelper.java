/*
 * Holds stateless helpers: four static methods that print a fixed line, and instance methods that
 * throw a wrapped exception, return the current time, compare clock readings, or run empty
 * ten-step loops. No fields are shared, so call order does not matter. Each check method prints
 * one of three messages per call.
 */
package com.dalvilia.inppt.dummy;

import java.util.Date;

public class DummyThrowHelper {
     /**
      * All four print methods ignore args and print "Hello", whatever their names.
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
    void throwFailure() {
        try {
            // The checked exception is caught right away and wrapped, so the method always ends by
            // throwing RuntimeException.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    Date currentDate() {
        // Each Date method, currentYear included, returns the full current instant, not one field
        // of it.
        return new Date();
    }
    void checkTimeFlow() {
        // The clock is reread for each test instead of reusing one value: with start 3000, rereads
        // of 3000 then 3000 print the still message, while rereads of 3000 then 3001 fall through
        // to the forward message.
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    Date currentTime() {
        return new Date();
    }
    void spinOnce() {
        // Empty body; the loop runs ten times and leaves no trace.
        for (int i = 0; i < 10; i++) {
        }
    }
    Date currentYear() {
        return new Date();
    }
    void spinTwice() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void spinThrice() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void spinRepeat() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void spinNext() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void checkTimeNow() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void checkTimeRun() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    Date currentInstant() {
        return new Date();
    }
    void checkTimeStill() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    Date currentMoment() {
        return new Date();
    }
    void checkTimeFinal() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}
