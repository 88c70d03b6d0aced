/*
 * Turns the module method provideBackgroundTasksProvidable into a Dagger Factory. get() resolves a
 * BackgroundTaskProvider, passes it to the module held by this factory, and returns the module's
 * result typed as BackgroundTaskProvidable. The module instance is fixed at construction and used
 * by every call.
 */
package com.minonia.android.workmanager.di;

import com.minonia.android.workmanager.task.provider.BackgroundTaskProvider;
import com.minonia.mobilecomponents.android.common.backgroundtask.BackgroundTaskProvidable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkManagerLibraryModule_ProvideBackgroundTasksProvidableFactory implements Factory<BackgroundTaskProvidable> {
  // Module whose provides method does the actual work. It must be non-null when get() runs, or the
  // call in provideBackgroundTasksProvidable fails with a NullPointerException.
  private final WorkManagerLibraryModule module;

  private final Provider<BackgroundTaskProvider> backgroundTasksProvider;

  public WorkManagerLibraryModule_ProvideBackgroundTasksProvidableFactory(
      WorkManagerLibraryModule module, Provider<BackgroundTaskProvider> backgroundTasksProvider) {
    this.module = module;
    this.backgroundTasksProvider = backgroundTasksProvider;
  }

  @Override
  public BackgroundTaskProvidable get() {
    return provideBackgroundTasksProvidable(module, backgroundTasksProvider.get());
  }

  public static WorkManagerLibraryModule_ProvideBackgroundTasksProvidableFactory create(
      WorkManagerLibraryModule module,
      Provider<BackgroundTaskProvider> backgroundTasksProvider) {
    return new WorkManagerLibraryModule_ProvideBackgroundTasksProvidableFactory(module, backgroundTasksProvider);
  }

  // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
  // rather than letting a null value into the graph.
  public static BackgroundTaskProvidable provideBackgroundTasksProvidable(
      WorkManagerLibraryModule instance, BackgroundTaskProvider backgroundTasks) {
    return Preconditions.checkNotNullFromProvides(instance.provideBackgroundTasksProvidable(backgroundTasks));
  }
}
