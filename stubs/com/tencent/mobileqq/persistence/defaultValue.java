/*
 * Stand-in for the host app's column annotation (com.tencent.mobileqq.persistence.defaultValue): the
 * column's default value.
 */
package com.tencent.mobileqq.persistence;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface defaultValue {
    int value();
}
