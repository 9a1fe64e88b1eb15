/*
 * Stand-in for the host app's entity manager transaction (the object EntityManager.getTransaction()
 * returns): begin, commit (mark successful) and end (commit when marked, else roll back).
 */
package com.tencent.mobileqq.persistence;

public class EntityTransaction {
    private final EntityManager manager;

    EntityTransaction(EntityManager manager) {
        this.manager = manager;
    }

    public void begin() {
        this.manager.db().beginTransaction();
    }

    public void commit() {
        this.manager.db().setTransactionSuccessful();
    }

    public void end() {
        this.manager.db().endTransaction();
    }
}
