/*
 * Holds the same kinds of independent helpers as DebugProbeA, with no fields and no calls between
 * methods: empty ten-step loops, clock-order checks that print a verdict, Date getters,
 * wrap-and-throw stubs and static Hello printers. Callers may use any method alone and in any
 * order.
 */
package com.dalvilia.inppt.ncraku20;

import java.util.Date;

/**
 * 调试探针 B — 空循环、时钟先后检查、取时间、异常包装与打印方法。
 * 作用：与 A 互补，无业务逻辑。
 */
public class DebugProbeB {

    // 空循环
    void idleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    // 时钟单调性
    void checkClockShift() {
        // Each comparison below calls currentTimeMillis again, so one run may take three distinct
        // readings.
        long lastTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < lastTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastTime) {
            // For example, a baseline of 5000 and a second reading of 5000 print the standstill
            // line; any positive gap falls through to the else branch.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    // 空循环
    void idleTick() {
        // Ten empty iterations; nothing leaves the method.
        for (int k = 0; k < 10; k++) {
        }
    }

    // 时钟单调性
    void checkClockJump() {
        long lastTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < lastTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    // 取当前时间
    Date dateStamp() {
        // Each call returns a new Date set to the wall-clock time of that call, so two results may
        // be equal or differ by the elapsed milliseconds.
        return new Date();
    }

    // 取当前时间
    Date dateSnapshot() {
        return new Date();
    }

    // 取当前时间
    Date dateRecord() {
        return new Date();
    }

    // 下面桩：异常包装
    void throwRootCause() {
        try {
            // Control always reaches the catch below, so the method never completes normally.
            throw new Exception("Failed");
        } catch (Exception e) {
            // The original Exception stays reachable as getCause(), so a printed stack trace
            // includes a Caused by section for it.
            throw new RuntimeException(e);
        }
    }

    void throwCaused() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwAnnotated() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // 时钟单调性
    void checkClockMarker() {
        // t0 plays the role that lastTime has in checkClockShift; the comparison logic is the
        // same.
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
    Date dateCapturedB() {
        return new Date();
    }

    // 打印 Hello
    public static void printNotice(String[] args) {
        // Static and ignoring args, so it can be called without an instance or any input.
        System.out.println("Hello");
    }

    // 打印 Hello
    public static void printAlert(String[] args) {
        System.out.println("Hello");
    }

    // 空循环
    void idleSpin() {
        for (int k = 0; k < 10; k++) {
        }
    }

    // 时钟单调性
    void checkClockTickA() {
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
    Date dateSample() {
        return new Date();
    }

    // 打印 Hello
    public static void printSummary(String[] args) {
        System.out.println("Hello");
    }

    // 下面桩：异常包装
    void throwWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // 下面桩：异常包装
    void throwWrappedB() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
