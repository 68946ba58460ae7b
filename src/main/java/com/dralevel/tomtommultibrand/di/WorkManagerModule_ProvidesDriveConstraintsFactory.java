/*
 * Supplies work Constraints for Dagger from a WorkManagerModule that needs no other inputs. get
 * calls providesDriveConstraints on the stored module every time.
 */
package com.dralevel.tomtommultibrand.di;

import androidx.work.Constraints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkManagerModule_ProvidesDriveConstraintsFactory implements Factory<Constraints> {
  private final WorkManagerModule module;

  public WorkManagerModule_ProvidesDriveConstraintsFactory(WorkManagerModule module) {
    this.module = module;
  }

  @Override
  public Constraints get() {
    return providesDriveConstraints(module);
  }

  public static WorkManagerModule_ProvidesDriveConstraintsFactory create(WorkManagerModule module) {
    return new WorkManagerModule_ProvidesDriveConstraintsFactory(module);
  }

  /**
   * A null Constraints from the module raises an exception here rather than reaching whatever
   * schedules the work.
   */
  public static Constraints providesDriveConstraints(WorkManagerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDriveConstraints());
  }
}
