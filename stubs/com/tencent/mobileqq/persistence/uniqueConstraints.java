/*
 * Stand-in for the host app's table annotation (com.tencent.mobileqq.persistence.uniqueConstraints):
 * the columns (one name list such as "uin,comicId", or several names) that are unique together in an
 * entity's table, and the conflict clause. These columns are also the key find() looks rows up by.
 */
package com.tencent.mobileqq.persistence;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface uniqueConstraints {
    String[] columnNames();

    ConflictClause clause();
}
