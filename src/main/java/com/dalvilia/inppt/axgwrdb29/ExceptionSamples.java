/*
 * Standalone helper methods that share no state and never call each other: empty ten-step loops,
 * methods that always throw, static greetings that print Hello, methods returning the current
 * Date, and clock comparisons that print one of three messages. None is an entry point, since each
 * static method taking String[] has a name other than main.
 */
package com.dalvilia.inppt.axgwrdb29;

import java.util.Date;

public class ExceptionSamples {

    void idleLoopI() {
        // Runs exactly ten iterations with an empty body and returns nothing.
        for (int i38 = 0; i38 < 10; i38++) {}
    }

    void throwSampleK() {
        // Always ends by throwing: the checked Exception is caught at once and rethrown as a
        // RuntimeException with it as the cause, so the method needs no throws clause and the
        // reported message is "java.lang.Exception: Failed".
        try {
            throw new Exception("Failed");
        } catch (Exception tsK) {
            throw new RuntimeException(tsK);
        }
    }

    void idleLoopJ() {
        for (int i39 = 0; i39 < 10; i39++) {}
    }

    public static void greetM(String[] args) {
        System.out.println("Hello");
    }

    void throwSampleN() {
        try {
            throw new Exception("Failed");
        } catch (Exception tsN) {
            throw new RuntimeException(tsN);
        }
    }

    void throwSampleO() {
        try {
            throw new Exception("Failed");
        } catch (Exception tsO) {
            throw new RuntimeException(tsO);
        }
    }

    Date getDateE() {
        // Captures the current time to the millisecond, like new Date(System.currentTimeMillis()).
        return new Date();
    }

    void throwSampleP() {
        try {
            throw new Exception("Failed");
        } catch (Exception tsP) {
            throw new RuntimeException(tsP);
        }
    }

    public static void greetO(String[] args) {
        System.out.println("Hello");
    }

    void idleLoopH() {
        for (int i40 = 0; i40 < 10; i40++) {}
    }

    void idleLoopK() {
        for (int i41 = 0; i41 < 10; i41++) {}
    }

    void throwSampleL() {
        try {
            throw new Exception("Failed");
        } catch (Exception tsL) {
            throw new RuntimeException(tsL);
        }
    }

    public static void greetK(String[] args) {
        System.out.println("Hello");
    }

    void logTimeOrderK() {
        // Each comparison reads the clock again, so the branches compare different readings. With
        // a start of 1000, a first read of 1000 is not smaller and a second read of 1001 is not
        // equal, so the last message prints. The first branch is only reachable if the wall clock
        // is set back between reads.
        long idleStart42 = System.currentTimeMillis();
        if (System.currentTimeMillis() < idleStart42) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == idleStart42) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getDateD() {
        return new Date();
    }

    public static void greetL(String[] args) {
        System.out.println("Hello");
    }

    void logTimeOrderL() {
        long idleStart43 = System.currentTimeMillis();
        if (System.currentTimeMillis() < idleStart43) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == idleStart43) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void greetP(String[] args) {
        System.out.println("Hello");
    }

    void throwSampleM() {
        try {
            throw new Exception("Failed");
        } catch (Exception tsM) {
            throw new RuntimeException(tsM);
        }
    }

    /**
     * Same as the other greet methods: one line of Hello to standard output.
     */
    public static void greetN(String[] args) {
        System.out.println("Hello");
    }

}
