/*
 * Creates FileCreateBody objects from a caller-supplied list of FileCreateModel entries plus
 * XmlBodyArguments taken from an injected provider. FileCreateBody_Factory_Impl forwards its
 * create calls into get, which resolves the provider each time and hands both values to
 * newInstance.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.file.create.body;

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.xml.XmlBodyArguments;
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.data.FileCreateModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FileCreateBody_Factory {
  private final Provider<XmlBodyArguments> xmlBodyArgumentsProvider;

  public FileCreateBody_Factory(Provider<XmlBodyArguments> xmlBodyArgumentsProvider) {
    this.xmlBodyArgumentsProvider = xmlBodyArgumentsProvider;
  }

  public static FileCreateBody_Factory create(
      Provider<XmlBodyArguments> xmlBodyArgumentsProvider) {
    return new FileCreateBody_Factory(xmlBodyArgumentsProvider);
  }

  public static FileCreateBody newInstance(List<FileCreateModel> data,
      XmlBodyArguments xmlBodyArguments) {
    return new FileCreateBody(data, xmlBodyArguments);
  }

  /**
   * The data list is passed straight through without checks, so an empty or null list reaches the
   * FileCreateBody constructor as is.
   */
  public FileCreateBody get(List<FileCreateModel> data) {
    return newInstance(data, xmlBodyArgumentsProvider.get());
  }
}
