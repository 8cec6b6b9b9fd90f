/*
 * Scope of ActivityComponent: scoped bindings last one component instance.
 */
package com.valnetro.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
