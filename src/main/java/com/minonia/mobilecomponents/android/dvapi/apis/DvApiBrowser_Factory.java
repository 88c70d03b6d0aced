/*
 * Creates DvApiBrowser from a FileApiBrowser and a JobApiBrowser, the first being the type
 * FileApiBrowser_Factory produces. Both dependencies are held as providers and resolved only
 * inside get(), so constructing or creating this factory builds neither browser. Each get() call
 * resolves both again and constructs a new DvApiBrowser.
 */
package com.minonia.mobilecomponents.android.dvapi.apis;

import com.minonia.mobilecomponents.android.dvapi.apis.file.FileApiBrowser;
import com.minonia.mobilecomponents.android.dvapi.apis.job.JobApiBrowser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DvApiBrowser_Factory implements Factory<DvApiBrowser> {
  private final Provider<FileApiBrowser> fileApiBrowserProvider;

  private final Provider<JobApiBrowser> jobApiBrowserProvider;

  public DvApiBrowser_Factory(Provider<FileApiBrowser> fileApiBrowserProvider,
      Provider<JobApiBrowser> jobApiBrowserProvider) {
    this.fileApiBrowserProvider = fileApiBrowserProvider;
    this.jobApiBrowserProvider = jobApiBrowserProvider;
  }

  @Override
  public DvApiBrowser get() {
    // The file browser is resolved before the job browser, matching the constructor's parameter
    // order.
    return newInstance(fileApiBrowserProvider.get(), jobApiBrowserProvider.get());
  }

  public static DvApiBrowser_Factory create(Provider<FileApiBrowser> fileApiBrowserProvider,
      Provider<JobApiBrowser> jobApiBrowserProvider) {
    return new DvApiBrowser_Factory(fileApiBrowserProvider, jobApiBrowserProvider);
  }

  public static DvApiBrowser newInstance(FileApiBrowser fileApiBrowser,
      JobApiBrowser jobApiBrowser) {
    return new DvApiBrowser(fileApiBrowser, jobApiBrowser);
  }
}
