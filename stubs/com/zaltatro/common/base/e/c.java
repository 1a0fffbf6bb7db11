/*
 * Stand-in for the host app's page-id annotation under its obfuscated name (see page.PageId).
 */
package com.zaltatro.common.base.e;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface c {
    int a() default 0;
}
