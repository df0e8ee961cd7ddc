/*
 * Collects more stateless helpers of the same five kinds as the other probe classes: checked
 * exceptions rethrown wrapped in RuntimeException, empty ten-step loops, Date snapshots, static
 * methods printing Hello, and clock checks reporting whether currentTimeMillis went back, stayed
 * put or advanced. No method reads a field or calls another, so none depends on call order.
 */
package com.dalvilia.inppt.ncraku20;

import java.util.Date;

/**
 * 调试探针 C — 时钟先后检查 + 空循环。
 * 作用：补充 A/B 的时钟与异常桩，含打印 Hello 的方法。
 */
public class DebugProbeC {

    // 异常链包装
    void throwWrappedC() {
        try {
            // Thrown inside try only so the catch can turn it into an unchecked exception.
            throw new Exception("Failed");
        } catch (Exception e) {
            // The wrapper's message becomes "java.lang.Exception: Failed", and the original is
            // kept as the cause.
            throw new RuntimeException(e);
        }
    }

    // 空循环
    void idleSpinC() {
        // Runs k from 0 to 9 and does nothing else.
        for (int k = 0; k < 10; k++) {
        }
    }

    // 取时戳
    Date dateStampC() {
        // The Date holds the milliseconds since the epoch at the moment it is constructed.
        return new Date();
    }

    // 打印 Hello
    public static void printInfo(String[] args) {
        // Prints one line regardless of args, which may even be null since it is never read.
        System.out.println("Hello");
    }

    // 打印 Hello
    public static void printDebug(String[] args) {
        System.out.println("Hello");
    }

    // 打印 Hello
    public static void printError(String[] args) {
        System.out.println("Hello");
    }

    // 时钟单调性
    void checkClockGap() {
        // Baseline read; each condition below re-reads the clock, so equality is tested against a
        // newer value than the one the < test used.
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            // Fires only if the system clock was set back between the two reads.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            // For example, with t0 1000, a second read of 1000 and a third read of 1001, neither
            // condition holds and this line prints.
            System.out.println("Ok, time still moving forward");
        }
    }

    // 取当前时间
    Date dateSampleC() {
        return new Date();
    }

    // 下面桩：异常包装
    void throwWrappedD() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // 空循环
    void idleSpinD() {
        for (int k = 0; k < 10; k++) {
        }
    }

    // 时钟单调性
    void checkClockDelta() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    // 时钟单调性
    void checkClockSkewC() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    // 时钟单调性
    void checkClockMono() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    // 打印 Hello
    public static void printStatus(String[] args) {
        // Same fixed output as printInfo.
        System.out.println("Hello");
    }

    // 时钟单调性
    void checkClockSpan() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    // 取当前时间
    Date dateNowD() {
        return new Date();
    }

    // 打印 Hello
    public static void printTrace(String[] args) {
        System.out.println("Hello");
    }

    // 打印 Hello
    public static void printWarn(String[] args) {
        System.out.println("Hello");
    }

    // 时钟单调性
    void checkClockRate() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    // 取当前时间
    Date dateCapturedC() {
        return new Date();
    }
}
