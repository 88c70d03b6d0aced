/*
 * Answers content queries and chunk uploads by delegating to an UploadServiceable, and tracks
 * pause and cancel state for one transfer. query validates the request checksum, asks the service
 * whether the content exists, answers a server challenge when one arrives, and records where
 * matching content was found; create forwards a chunk request together with the current
 * TransportCallback. The callback field doubles as the termination flag: cancel clears it, after
 * which isTerminated returns true. onPaused and onResumed forward to the service, with resume
 * acting only after a pause.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl;

import androidx.annotation.Nullable;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.model.dv.chunk.ChunkBody;
import com.minonia.mobilecomponents.android.dvapi.model.dv.query.Content;
import com.minonia.mobilecomponents.android.dvapi.model.dv.query.QueryChallengeDetails;
import com.minonia.mobilecomponents.android.dvapi.model.dv.query.QueryChallengeResponse;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.ContentManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentCreateRequestOkHttp;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentRequest;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import java.io.IOException;

import javax.inject.Provider;

import lombok.SneakyThrows;

public class ContentManagerImpl implements ContentManager {
  static final String LOG_TAG = ContentManagerImpl.class.getName();

  private final Log log;

  /**
   * Not final because cancel clears it; if null is passed at construction the manager starts out
   * terminated and cancel does nothing.
   */
  private TransportCallback transportCallback;

  /**
   * Set by onPaused and cleared by onResumed, so a resume without a prior pause never reaches the
   * service.
   */
  boolean paused;

  private final UploadServiceable uploadServiceable;

  @AssistedInject
  public ContentManagerImpl(final Log log,
      Provider<UploadServiceable> uploadServiceable, @Assisted @Nullable TransportCallback transportCallback) {
    this.log = log;
    this.transportCallback = transportCallback;
    // The provider is resolved once here, so this manager keeps the same UploadServiceable for its
    // whole life.
    this.uploadServiceable = uploadServiceable.get();
  }

  @Override
  public void cancel() {
    log.d(LOG_TAG, "cancel[0x%h]", this);
    // Locking makes the terminated check and the clearing of the callback one step, so concurrent
    // cancel calls reach cancelUpload at most once.
    synchronized (this) {
      if (!isTerminated()) {
        log.d(LOG_TAG, "cancel: transportCallback set to null");
        transportCallback = null;
        uploadServiceable.cancelUpload();
      }
    }
  }

  @Override
  public ChunkBody create(ContentCreateRequestOkHttp requestOkHttp) throws DvtException {
    log.d(LOG_TAG, "> create() ---- process chunk");
    // Passes whatever callback is current, which is null once cancel has run.
    ChunkBody contentCreateResponse = uploadServiceable.contentCreateOperation(requestOkHttp, transportCallback);
    log.d(LOG_TAG, "< create(): ok");
    return contentCreateResponse;
  }

  public ContentQueryResponse createContentQueryResponse() {
    return new ContentQueryResponse();
  }

  /**
   * Copies checksum, token and size into response and returns true only when the content has a
   * non-empty token and a checksum equal to the request's; contentEquals is case-sensitive, so
   * request "abc" matches "abc" but not "ABC". On no match, response is left untouched.
   */
  public boolean findContent(ContentRequest request, QueryChallengeDetails queryResponse, ContentQueryResponse response) {

    if(queryResponse != null && queryResponse.getContent() != null) {
      Content content = queryResponse.getContent();
      final String contentToken = content.getContentToken();
      final String checksum = content.getChecksum();
      if (contentToken != null && checksum != null &&  !contentToken.isEmpty()
              && checksum.contentEquals(request.getChecksum())) {
        response.setChecksum(checksum);
        response.setContentToken(contentToken);
        response.setSize(content.getSize());
        return true;
      }
    }

    return false;
  }

  public boolean isTerminated() {
    return transportCallback == null;
  }

  @Override
  public void onPaused() {
    log.d(LOG_TAG, "onPaused[0x%h]", this);
    // Forwarded every time, even when already paused.
    paused = true;
    uploadServiceable.pauseUpload();
  }

  @Override
  public void onResumed() {
    log.d(LOG_TAG, "onResumed[0x%h]", this);
    if (paused) {
      paused = false;
      uploadServiceable.resumeUpload();
    }
  }

  /**
   * Lombok's SneakyThrows lets the checked DvtException leave query even though the interface
   * method declares no throws clause.
   */
  @SneakyThrows
  @Override
  public ContentQueryResponse query(ContentRequest contentRequest) {
    log.d(LOG_TAG, "query()");
    ContentQueryResponse contentQueryResponse =  createContentQueryResponse();

    // A null request or a null or empty checksum fails with err_illegalargument before any server
    // call is made.
    if (contentRequest != null && contentRequest.getChecksum() != null && !contentRequest.getChecksum().isEmpty()) {
      try {
        QueryChallengeResponse queryResponse = uploadServiceable.contentQuery(contentRequest);
        // When the reply carries a content challenge, the service answers it using the request's
        // local path and URI, and the content in that answer is matched instead of the first
        // reply's.
        boolean hasChallenge = queryResponse != null && queryResponse.getContentChallenge() != null;
        boolean exists = false;
        if (hasChallenge) {
          exists = findContent(contentRequest,
              uploadServiceable.contentQueryChallengeResponse(contentRequest.getLocalPath(), contentRequest.getUri(),
                  queryResponse.getContentChallenge()),
              contentQueryResponse);
          log.d(LOG_TAG, "has challenge, responding to challenge, exists :%b", exists);
        } else {
          exists = findContent(contentRequest, queryResponse, contentQueryResponse);
          log.d(LOG_TAG, "has content token, exists : %b", exists);
        }
        // NONE when nothing matched, SAL when the match came through a challenge, ACCOUNT when the
        // first reply already matched.
        ContentQueryResponse.Location location = ContentQueryResponse.Location.NONE;
        if (exists) {
          location = hasChallenge ? ContentQueryResponse.Location.SAL : ContentQueryResponse.Location.ACCOUNT;
        }
        contentQueryResponse.setLocation(location);
      } catch (IOException | NullPointerException e) {
        log.e(LOG_TAG, "There was a problem exequiting the query: ", e);
        throw new DvtException("err_io", e.getMessage(), e);
      }
    } else {
      log.e(LOG_TAG, "request is null, or has null/zero-length checksum");
      throw new DvtException("err_illegalargument");
    }

    return contentQueryResponse;
  }

}
