/*
 * Stand-in for the host app's field annotation (com.tencent.mobileqq.persistence.notColumn): the field
 * is kept in memory only and has no column in the entity's table.
 */
package com.tencent.mobileqq.persistence;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface notColumn {
}
