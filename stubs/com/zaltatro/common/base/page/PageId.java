/*
 * Stand-in for the host app's page-id annotation (also reached as annotation.PageId, PageInfo,
 * annotation.LoadingPage): the page id a screen reports its statistics under.
 */
package com.zaltatro.common.base.page;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PageId {
    int id() default 0;

    int value() default 0;
}
