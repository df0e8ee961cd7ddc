/*
 * Independent instance and static methods with no fields or shared state: clock comparisons that
 * print a message, methods that always throw, Date getters, Hello printers and empty loops. No
 * method calls another, so any can be called alone and in any order.
 */
package com.dalvilia.inppt.axgwrdb29;

import java.util.Date;

public class SampleUtils {

    void logTimeOrderC() {
        // The start time is read once, but the clock is read again in each test. With a start of
        // 500, a read of 500 fails the first test and a read of 501 fails equality, so "Ok, time
        // still moving forward" prints.
        long idleStart13 = System.currentTimeMillis();
        // Only true if the system wall clock is moved back between the two reads, since
        // currentTimeMillis follows the wall clock and is not monotonic.
        if (System.currentTimeMillis() < idleStart13) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == idleStart13) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwSampleC() {
        // Always throws; catching and wrapping turns the checked Exception into an unchecked
        // RuntimeException that keeps it as its cause.
        try {
            throw new Exception("Failed");
        } catch (Exception tsC) {
            throw new RuntimeException(tsC);
        }
    }

    void logTimeOrderB() {
        long idleStart14 = System.currentTimeMillis();
        if (System.currentTimeMillis() < idleStart14) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == idleStart14) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a fresh Date for the current instant.
     */
    Date getDateB() {
        return new Date();
    }

    /**
     * Prints one Hello line and returns.
     */
    public static void greetD(String[] args) {
        System.out.println("Hello");
    }

    void throwSampleA() {
        try {
            throw new Exception("Failed");
        } catch (Exception tsA) {
            throw new RuntimeException(tsA);
        }
    }

    void throwSampleF() {
        try {
            throw new Exception("Failed");
        } catch (Exception tsF) {
            throw new RuntimeException(tsF);
        }
    }

    void throwSampleB() {
        try {
            throw new Exception("Failed");
        } catch (Exception tsB) {
            throw new RuntimeException(tsB);
        }
    }

    public static void greetC(String[] args) {
        System.out.println("Hello");
    }

    void throwSampleE() {
        try {
            throw new Exception("Failed");
        } catch (Exception tsE) {
            throw new RuntimeException(tsE);
        }
    }

    Date getDateA() {
        return new Date();
    }

    public static void greetA(String[] args) {
        System.out.println("Hello");
    }

    void idleLoopA() {
        // Ten iterations, i14 running from 0 to 9, with nothing done in the body.
        for (int i14 = 0; i14 < 10; i14++) {}
    }

    void logTimeOrderD() {
        long idleStart15 = System.currentTimeMillis();
        if (System.currentTimeMillis() < idleStart15) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == idleStart15) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void greetE(String[] args) {
        System.out.println("Hello");
    }

    void throwSampleD() {
        try {
            throw new Exception("Failed");
        } catch (Exception tsD) {
            // The message of the thrown RuntimeException is taken from its cause, giving
            // "java.lang.Exception: Failed".
            throw new RuntimeException(tsD);
        }
    }

    public static void greetF(String[] args) {
        System.out.println("Hello");
    }

    void idleLoopB() {
        for (int i15 = 0; i15 < 10; i15++) {}
    }

    void logTimeOrderA() {
        // Same three-way check; the middle branch runs when the later read lands in the start
        // millisecond.
        long idleStart16 = System.currentTimeMillis();
        if (System.currentTimeMillis() < idleStart16) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == idleStart16) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Last of the six greet methods here; all of them print the same text.
     */
    public static void greetB(String[] args) {
        System.out.println("Hello");
    }

}
