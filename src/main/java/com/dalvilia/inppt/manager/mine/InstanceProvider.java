/*
 * Hands out one lazily created InstanceProvider through double-checked locking on a volatile
 * field; the class has no other state or behaviour.
 */
package com.dalvilia.inppt.manager.mine;

public class InstanceProvider {
    private static volatile InstanceProvider instance;

    public static InstanceProvider getInstance() {
        if (instance == null) {
            synchronized (InstanceProvider.class) {
                if (instance == null) {
                    instance = new InstanceProvider();
                }
            }
        }
        return instance;
    }
}
