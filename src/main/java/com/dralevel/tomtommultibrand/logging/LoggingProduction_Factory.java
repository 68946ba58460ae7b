/*
 * Dagger factory for LoggingProduction: get() and newInstance() construct a new object on every
 * call, while create() always returns one shared factory.
 */
package com.dralevel.tomtommultibrand.logging;

import dagger.internal.Factory;

public final class LoggingProduction_Factory implements Factory<LoggingProduction> {
  @Override
  public LoggingProduction get() {
    return newInstance();
  }

  public static LoggingProduction_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoggingProduction newInstance() {
    return new LoggingProduction();
  }

  /**
   * Lazily initialised singleton factory; the JVM class-loading rules make its creation
   * thread-safe without locks.
   */
  private static final class InstanceHolder {
    private static final LoggingProduction_Factory INSTANCE = new LoggingProduction_Factory();
  }
}
