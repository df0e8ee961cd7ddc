/*
 * Groups standalone diagnostic methods with no fields and no calls between them: clock checks that
 * print which way System.currentTimeMillis moved, stubs that always throw a RuntimeException
 * wrapping a checked Exception, Date getters, static Hello printers and empty ten-step loops. Any
 * method can be called alone and in any order.
 */
package com.dalvilia.inppt.ncraku20;

import java.util.Date;

/**
 * 调试探针 A — 时钟先后检查 + 异常包装 + 取时间/打印/空循环（杂项）。
 * 作用：把受检异常包装为 RuntimeException（保留原异常为 cause）后抛出；
 * 同时附带若干与业务无关的打印和空循环方法。
 */
public class DebugProbeA {

    // 时钟单调性
    void checkClockMonotonic() {
        // lastTime is the baseline; each condition below takes its own fresh reading, so the <
        // test and the == test compare against two different later values.
        long lastTime = System.currentTimeMillis();
        // currentTimeMillis follows the system wall clock, so this holds only if that clock is set
        // back between the reads.
        if (System.currentTimeMillis() < lastTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastTime) {
            // For example, lastTime 1000 and a second reading of 1000 land here, which is common
            // because the reads run back to back.
            System.out.println("Time stood still!");
        } else {
            // Also reached when the second reading matched lastTime but the third reading had
            // already advanced.
            System.out.println("Ok, time still moving forward");
        }
    }

    // 时钟单调性
    void checkClockStable() {
        long lastTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < lastTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    // 时钟单调性
    void checkClockDrift() {
        long lastTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < lastTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    // 时钟单调性
    void checkClockTick() {
        long lastTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < lastTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    // 时钟单调性
    void checkClockSkew() {
        long lastTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < lastTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    // 下面桩：异常包装
    void throwRuntime() {
        try {
            // The checked exception is thrown and caught at once so it leaves the method
            // unchecked, and callers need no throws clause.
            throw new Exception("Failed");
        } catch (Exception e) {
            // The wrapper keeps e as getCause() and takes e.toString(), here "java.lang.Exception:
            // Failed", as its own message.
            throw new RuntimeException(e);
        }
    }

    void throwChained() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwLogged() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // 取当前时间
    Date nowDate() {
        // Each call returns a new Date holding the wall-clock millisecond at which it was
        // constructed.
        return new Date();
    }

    // 取当前时间
    Date currentDate() {
        return new Date();
    }

    // 打印 Hello
    public static void printHello(String[] args) {
        // args is never read, so any value, including null, prints the same line.
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }

    // 空循环
    void idleLoop() {
        // Ten iterations with an empty body; nothing is computed or kept.
        for (int i = 0; i < 10; i++) {
        }
    }

    // 空循环
    void idleSpin() {
        for (int i = 0; i < 10; i++) {
        }
    }

    // 空循环
    void idleCount() {
        for (int i = 0; i < 10; i++) {
        }
    }

    // 空循环
    void pauseLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    // 空循环
    void idleRepeat() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
