/*
 * Turns a list of sessions into upload batches. It splits the input with ListUtils.split using
 * maxBatchSize, then converts each chunk into one SessionsBatchDTO. The conversion chosen depends
 * on the chunk's size, and every non-empty batch also takes a production-usage value from one of
 * its sessions.
 */
package com.instabug.library.session;

import com.instabug.library.model.session.CoreSession;
import com.instabug.library.model.session.SessionMapper;
import com.instabug.library.model.session.SessionsBatchDTO;
import com.instabug.library.util.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ComposeUtils;

/**
 * The implementation is responsible to transform all the session items into a list of sessions DTO.
 */
public final class SessionBatchBuilder implements AppKeyTypes {

    @Override
    public List batchSessions(List sessions, int maxBatchSize) {
        List sessionBatches = ListUtils.split(sessions, maxBatchSize);
        return mapBatches(sessionBatches);
    }

    /**
     * Keeps the order of the split chunks, so the DTO at index i comes from chunk i.
     */
    private List mapBatches(List sessionList) {
        List batches = new ArrayList<>();

        for (List sessions : (Iterable<List<CoreSession>>) sessionList) {
            SessionsBatchDTO sessionsBatchDTO = buildBatch(sessions);

            batches.add(sessionsBatchDTO);
        }

        return batches;
    }

    private SessionsBatchDTO buildBatch(List sessionsBatch) {
        SessionsBatchDTO sessionsBatchDTO;

        // An empty chunk yields a DTO with an empty map and an empty list. A single session is
        // mapped on its own, and two or more are combined by SessionsMerger.
        switch (sessionsBatch.size()) {
            case 0:
                sessionsBatchDTO = SessionMapper.toDTO(Collections.emptyMap(), Collections.emptyList());
                break;
            case 1:
                sessionsBatchDTO = SessionMapper.toDTO(SessionMapper.toRemoteEntity((CoreSession) sessionsBatch.get(0)));
                break;
            default:
                sessionsBatchDTO = SessionsMerger.merge(sessionsBatch);
                break;
        }

        // The guard keeps ComposeUtils.listFromEnd from being called on an empty batch, whose DTO
        // then keeps its default production usage.
        if (!sessionsBatch.isEmpty()) {
            sessionsBatchDTO.setProductionUsage(((CoreSession) ComposeUtils.listFromEnd(sessionsBatch, 1)).getProductionUsage());
        }

        return sessionsBatchDTO;
    }
}
