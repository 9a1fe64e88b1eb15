/*
 * Stand-in for the host app's column annotation (com.tencent.mobileqq.persistence.unique): the field's
 * column is UNIQUE, and is the key find() looks rows up by.
 */
package com.tencent.mobileqq.persistence;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface unique {
}
