/*
 * Activity whose only lifecycle work is onCreate showing its layout; none of the other instance
 * methods is reached from it. Those methods repeat a few shapes: empty ten-step loops, methods
 * that always throw a RuntimeException wrapping a checked Exception, timestamp getters returning a
 * new Date, and clock checks that print which way time moved between reads. The static main prints
 * Hello, but Android starts an Activity through its lifecycle callbacks, not through main.
 */
package com.dalvilia.inppt.axgwrdb29;

import android.app.Activity;
import android.os.Bundle;

import com.dalvilia.inppt.R;

import java.util.Date;

public class Fgvojc2Activity extends Activity {

    /**
     * Ten empty iterations; there is no result or side effect.
     */
    void waitTenTicks() {
        for (int i1 = 0; i1 < 10; i1++) {}
    }

    /**
     * Throws every time; the checked Exception becomes the cause of the unchecked one, whose
     * message reads "java.lang.Exception: Failed".
     */
    void failFast() {
        try {
            throw new Exception("Failed");
        } catch (Exception er1) {
            throw new RuntimeException(er1);
        }
    }

    void logTimeCheck() {
        // Because the clock is read again in each condition, the two tests can see different
        // values. With a start of 2000, a first read of 2000 and a second read of 2001 give the
        // forward message; a wall clock set back in between gives the first one.
        long idleStart1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < idleStart1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == idleStart1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception er2) {
            throw new RuntimeException(er2);
        }
    }

    void waitTenCycles() {
        for (int i2 = 0; i2 < 10; i2++) {}
    }

    /**
     * New Date holding the current time in milliseconds; each call returns a separate object.
     */
    Date getCurrentTime() {
        return new Date();
    }

    void logTimeSequence() {
        long idleStart2 = System.currentTimeMillis();
        if (System.currentTimeMillis() < idleStart2) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == idleStart2) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void logTimeTravel() {
        long idleStart3 = System.currentTimeMillis();
        if (System.currentTimeMillis() < idleStart3) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == idleStart3) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwAlways() {
        try {
            throw new Exception("Failed");
        } catch (Exception flow3) {
            throw new RuntimeException(flow3);
        }
    }

    void failRethrow() {
        try {
            throw new Exception("Failed");
        } catch (Exception flow4) {
            throw new RuntimeException(flow4);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout resource into the window; nothing else is set up after it.
        setContentView(R.layout.inppt_com_dalvilia_inppt_axgwrdb29_activity_fgvojc2);
    }

    void idleTenTimes() {
        for (int i3 = 0; i3 < 10; i3++) {}
    }

    void logTimeStability() {
        long idleStart4 = System.currentTimeMillis();
        if (System.currentTimeMillis() < idleStart4) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == idleStart4) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void logTimeDirection() {
        long idleStart5 = System.currentTimeMillis();
        if (System.currentTimeMillis() < idleStart5) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == idleStart5) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getTimestamp() {
        return new Date();
    }

    void logTimeSkew() {
        // The equal branch is common, since both readings often fall in the same millisecond.
        long idleStart6 = System.currentTimeMillis();
        if (System.currentTimeMillis() < idleStart6) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == idleStart6) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinTenTimes() {
        for (int i4 = 0; i4 < 10; i4++) {}
    }

    void logTimeOrdering() {
        long idleStart7 = System.currentTimeMillis();
        if (System.currentTimeMillis() < idleStart7) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == idleStart7) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Prints Hello to standard output when called; it does not touch the activity or its layout.
     */
    public static void main(String[] args) {
        System.out.println("Hello");
    }

    Date getDate() {
        return new Date();
    }

    Date getCurrentDate() {
        return new Date();
    }
}
