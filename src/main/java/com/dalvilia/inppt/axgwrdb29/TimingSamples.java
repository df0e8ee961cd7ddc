/*
 * Independent methods without fields or shared state, of the same kinds as the other sample
 * classes in this package: clock-order checks that print a message, methods that always throw a
 * wrapped exception, a Date getter, static Hello printers and empty ten-step loops. Calls can be
 * made in any order, since nothing is stored between them.
 */
package com.dalvilia.inppt.axgwrdb29;

import java.util.Date;

public class TimingSamples {

    void logTimeOrderG() {
        // The start is fixed, yet each condition fetches the clock anew. With a start of 7000, a
        // read of 7000 skips the first branch and a read of 7002 skips the second, so the forward
        // message prints.
        long idleStart19 = System.currentTimeMillis();
        if (System.currentTimeMillis() < idleStart19) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == idleStart19) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwSampleO() {
        // Always throws; the RuntimeException carries the checked Exception as its cause, so a
        // caller catching RuntimeException can reach it through getCause.
        try {
            throw new Exception("Failed");
        } catch (Exception tsO) {
            throw new RuntimeException(tsO);
        }
    }

    void throwSampleI() {
        try {
            throw new Exception("Failed");
        } catch (Exception tsI) {
            throw new RuntimeException(tsI);
        }
    }

    Date getDateD() {
        // Returns a new Date set to the moment of the call.
        return new Date();
    }

    void throwSampleP() {
        try {
            throw new Exception("Failed");
        } catch (Exception tsP) {
            throw new RuntimeException(tsP);
        }
    }

    /**
     * Writes Hello and a line break to standard output.
     */
    public static void greetL(String[] args) {
        System.out.println("Hello");
    }

    public static void greetK(String[] args) {
        System.out.println("Hello");
    }

    void throwSampleC() {
        try {
            throw new Exception("Failed");
        } catch (Exception tsC) {
            throw new RuntimeException(tsC);
        }
    }

    void idleLoopK() {
        // Loops ten times with an empty body and leaves no trace.
        for (int i20 = 0; i20 < 10; i20++) {}
    }

    public static void greetI(String[] args) {
        System.out.println("Hello");
    }

    void idleLoopD() {
        for (int i21 = 0; i21 < 10; i21++) {}
    }

    void idleLoopG() {
        for (int i22 = 0; i22 < 10; i22++) {}
    }

    void logTimeOrderK() {
        long idleStart23 = System.currentTimeMillis();
        // The backward branch prints only when the wall clock is adjusted back between reads.
        if (System.currentTimeMillis() < idleStart23) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == idleStart23) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void greetH(String[] args) {
        System.out.println("Hello");
    }

    void idleLoopE() {
        for (int i24 = 0; i24 < 10; i24++) {}
    }

    void logTimeOrderF() {
        long idleStart25 = System.currentTimeMillis();
        // Equal readings are likely, since currentTimeMillis counts whole milliseconds and the
        // calls are close together.
        if (System.currentTimeMillis() < idleStart25) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == idleStart25) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void idleLoopH() {
        for (int i26 = 0; i26 < 10; i26++) {}
    }

    void logTimeOrderJ() {
        long idleStart29 = System.currentTimeMillis();
        if (System.currentTimeMillis() < idleStart29) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == idleStart29) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void logTimeOrderE() {
        long idleStart30 = System.currentTimeMillis();
        if (System.currentTimeMillis() < idleStart30) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == idleStart30) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void logTimeOrderH() {
        // Last of the six clock checks here; like the others, it returns nothing and its only
        // effect is the printed line.
        long idleStart32 = System.currentTimeMillis();
        if (System.currentTimeMillis() < idleStart32) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == idleStart32) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

}
