package com.valvivio.gsdk.utils;

public class Dispatcher {
    /**
     * Runs the task on a new background thread and returns at once.
     */
    public static void runAsync(Runnable task) {
        new Thread(task, "LWSDK-async").start();
    }
}
