/*
 * Holds stateless helpers that print a fixed line, run empty ten-step loops, throw a wrapped
 * exception, or compare successive clock readings and print which way time appeared to move. No
 * fields are shared, so the methods can run in any order and on any instance. Each check method
 * prints exactly one of three messages per call, and each throw method ends in a RuntimeException.
 */
package com.dalvilia.inppt.dummy;

public class DummyLoopHelper {
      /**
       * Both static print methods ignore args and write "Hello", whatever their names.
       */
      public static void printWorld(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }
    void spinOnce() {
        // Empty body: i goes from 0 to 9, then the method returns with no effect.
        for (int i = 0; i < 10; i++) {
        }
    }
    void throwFailure() {
        // Wrapping the checked exception means no throws clause; callers see a RuntimeException
        // whose cause carries "Failed".
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void checkTimeFlow() {
        // Captures one start reading; each later test calls currentTimeMillis() anew, so the two
        // tests compare different readings. The first message needs the clock to step backwards,
        // the second needs the clock unchanged at the second reread, and anything else reaches the
        // third.
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void checkTimeOrder() {
        // Same logic as checkTimeFlow: with start 5000, rereads of 5000 and then 5002 fail both
        // tests and print the forward message.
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
    void checkTimeStill() {
        long startTime = System.currentTimeMillis();
        // Identical to the check methods above; which message prints depends on whether the
        // millisecond clock has ticked between reads.
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void spinThrice() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void checkTimeLeap() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void checkTimeDrift() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void throwWrapped() {
        try {
            // Same as throwFailure; both produce a RuntimeException wrapping a new "Failed"
            // Exception.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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
    void checkTimeMoment() {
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
    void throwRethrow() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void spinRepeat() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void spinAgain() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void spinNext() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void spinFinal() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
