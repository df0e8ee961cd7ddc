/*
 * Holds stateless helpers that print a fixed line, run empty ten-step loops, return the current
 * time as a new Date, or throw a wrapped exception. No state is shared, so the methods may be
 * called in any order.
 */
package com.dalvilia.inppt.dummy;

import java.util.Date;

public class DummyDateLoopHelper {
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }
    void spinOnce() {
        // Empty body: i counts 0 to 9 and the method returns with no effect; the other spin
        // methods repeat this.
        for (int i = 0; i < 10; i++) {
        }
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
    Date currentDate() {
        // Returns a new Date for the call instant; currentZone does the same and holds no
        // time-zone data of its own.
        return new Date();
    }
    Date currentZone() {
        return new Date();
    }
    void spinFinal() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void throwFailure() {
        try {
            // Wrapped so the method needs no throws clause; the caller sees a RuntimeException
            // caused by this exception.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    Date currentStamp() {
        return new Date();
    }
    void spinAgain() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void spinLast() {
        for (int i = 0; i < 10; i++) {
        }
    }
    Date currentInstant() {
        return new Date();
    }
    Date currentMoment() {
        return new Date();
    }
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void spinHalf() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void throwRethrow() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void spinQuarter() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void spinEnd() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
