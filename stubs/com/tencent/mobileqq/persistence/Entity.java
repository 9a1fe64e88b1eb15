/*
 * Stand-in for the host app's persistent object base (com.tencent.mobileqq.persistence.Entity): an
 * entity's public fields are the columns of the table named after its class (see TableBuilder).
 * Status: 1000 new, 1001 written to or read from its table, 1003 removed from it.
 */
package com.tencent.mobileqq.persistence;

public class Entity {
    long _id = -1;
    int _status = 1000;

    public int getStatus() {
        return this._status;
    }

    public void setStatus(int status) {
        this._status = status;
    }

    /** Called by the entity manager before the entity is written. */
    protected void prewrite() {
    }
}
