/*
 * Stand-in for the host app's entity manager factory base (com.tencent.mobileqq.persistence.EntityManagerFactory):
 * builds an account's database helper and the entity managers on it.
 */
package com.tencent.mobileqq.persistence;

import com.tencent.mobileqq.app.SQLiteOpenHelper;

public abstract class EntityManagerFactory {
    public abstract SQLiteOpenHelper build(String account);

    public abstract EntityManager createEntityManager();
}
