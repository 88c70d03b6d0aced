package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user;

import com.minonia.mobilecomponents.android.dvapi.model.dv.chunk.ChunkBody;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentCreateRequestOkHttp;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentRequest;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;

public interface ContentManager {

  /**
   * Blocking call to query call against server. Query returns information about existence of the content on the server side.
   *
   * @param contentRequest container with file information (path, checksum, ...)
   * @return response describing where the content exists
   */
  ContentQueryResponse query(ContentRequest contentRequest);

  /**
   * Hands the chunk request to the upload service together with the current transport callback,
   * which is null once cancel() has run.
   */
  ChunkBody create(ContentCreateRequestOkHttp requestOkHttp) throws DvtException;

  /**
   * Cancel blocking operations.
   */
  void cancel();

  /**
   * Implementations pause the underlying upload, and onResumed restarts it only if a pause was
   * recorded.
   */
  void onPaused();

  void onResumed();
}
