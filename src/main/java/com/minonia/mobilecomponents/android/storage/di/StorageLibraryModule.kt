/*
 * Dagger module that binds the storage stream factory interfaces to their implementations. Each
 * provider receives the concrete factory that Dagger supplies and returns it unchanged as the
 * interface type. The @Singleton scope makes the component share one instance of each.
 */
package com.minonia.mobilecomponents.android.storage.di

import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStream
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory
import com.minonia.mobilecomponents.android.storage.io.FileInputStreamFactory
import com.minonia.mobilecomponents.android.storage.io.FileInputStreamFactoryImpl
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactoryImpl
import com.minonia.mobilecomponents.android.storage.io.ObjectInputStream
import com.minonia.mobilecomponents.android.storage.io.ObjectInputStreamFactory
import com.minonia.mobilecomponents.android.storage.io.ObjectOutputStreamFactory
import com.minonia.mobilecomponents.android.storage.io.ObjectOutputStreamFactoryImpl
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactory
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class StorageLibraryModule {

  @Provides
  @Singleton
  fun provideObjectInputStream(factory: ObjectInputStream.Factory): ObjectInputStreamFactory {
    return factory
  }

  /**
   * The same binding for CustomFileInputStream's nested Factory.
   */
  @Provides
  @Singleton
  fun provideCustomFileInputStream(
      factory: CustomFileInputStream.Factory
  ): CustomFileInputStreamFactory {
    return factory
  }

  /**
   * Each Impl parameter here and in the providers below needs its own binding in the graph, or the
   * component fails to build.
   */
  @Provides
  @Singleton
  fun provideObjectOutputStreamFactory(
      objectOutputStreamFactory: ObjectOutputStreamFactoryImpl
  ): ObjectOutputStreamFactory {
    return objectOutputStreamFactory
  }

  @Provides
  @Singleton
  fun provideRandomAccessFileFactory(
      randomAccessFileFactory: RandomAccessFileFactoryImpl
  ): RandomAccessFileFactory {
    return randomAccessFileFactory
  }

  @Provides
  @Singleton
  fun provideFileOutputStreamFactory(
      fileOutputStreamFactory: FileOutputStreamFactoryImpl
  ): FileOutputStreamFactory {
    return fileOutputStreamFactory
  }

  @Provides
  @Singleton
  fun provideFileInputStreamFactory(
      fileInputStreamFactory: FileInputStreamFactoryImpl
  ): FileInputStreamFactory {
    return fileInputStreamFactory
  }
}
