/*
 * Qualifier marking the application-wide Context, as on ApplicationComponent.context().
 */
package com.valnetro.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContext {

}
