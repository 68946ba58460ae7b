/*
 * Supplies the DriveTrackerRepository for Dagger by handing a Context from its Provider to the
 * stored RoomModule. get resolves the context at call time and routes through the static
 * providesDriveTrackerRepository, which throws if the module returns null.
 */
package com.dralevel.tomtommultibrand.di;

import android.content.Context;

import com.dralevel.tomtommultibrand.room.DriveTrackerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvidesDriveTrackerRepositoryFactory implements Factory<DriveTrackerRepository> {
  private final RoomModule module;

  private final Provider<Context> contextProvider;

  public RoomModule_ProvidesDriveTrackerRepositoryFactory(RoomModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DriveTrackerRepository get() {
    // No repository is cached in this factory, so whether calls share one instance depends on how
    // the binding is scoped.
    return providesDriveTrackerRepository(module, contextProvider.get());
  }

  public static RoomModule_ProvidesDriveTrackerRepositoryFactory create(RoomModule module,
      Provider<Context> contextProvider) {
    return new RoomModule_ProvidesDriveTrackerRepositoryFactory(module, contextProvider);
  }

  public static DriveTrackerRepository providesDriveTrackerRepository(RoomModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesDriveTrackerRepository(context));
  }
}
