/*
 * Keeps one boolean flag that the two synchronized methods test and set, so only one caller at a
 * time holds the lock until it is released.
 */
package com.lornelio.xbase.tools;

/**
 * 防重复提交：getCommitLock 拿到锁返回 true，已锁返回 false；提交结束后 setCommitUnLock
 */
public class CommitLock {
    private boolean locked;

    /**
     * Synchronization makes the check and the set one atomic step, so two threads can't both get
     * true.
     */
    public synchronized boolean getCommitLock() {
        if (locked) {
            return false;
        }
        locked = true;
        return true;
    }

    public synchronized void setCommitUnLock() {
        locked = false;
    }
}
