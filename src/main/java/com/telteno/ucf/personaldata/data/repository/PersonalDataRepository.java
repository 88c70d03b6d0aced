/*
 * Repository contract for personal data: read, save, clear, search and fetch data matches, each
 * written as a Kotlin suspend function seen from Java. Each of these methods takes a Continuation
 * and returns either its Result, holding a success value or a PersonalDataError, or the coroutine
 * suspension marker. Java callers therefore have to drive them through Kotlin's coroutine
 * machinery rather than calling them directly for a value.
 */
package com.telteno.ucf.personaldata.data.repository;

import com.telteno.ucf.pedestal.interfaces.observer.ChangeNotifier;
import com.telteno.ucf.pedestal.interfaces.result.Result;
import com.telteno.ucf.personaldata.error.PersonalDataError;
import com.telteno.ucf.personaldata.model.DataMatchesResult;
import com.telteno.ucf.personaldata.model.PersonalData;
import com.telteno.ucf.personaldata.model.SearchResult;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PersonalDataRepository {
    @Nullable
    Object clearPersonalData(@NotNull Continuation<? super Result<Unit, ? extends PersonalDataError>> continuation);

    @Nullable
    Object getDataMatches(@NotNull Continuation<? super Result<DataMatchesResult, ? extends PersonalDataError>> continuation);

    @Nullable
    Object getPersonalData(@NotNull Continuation<? super Result<PersonalData, ? extends PersonalDataError>> continuation);

    @Nullable
    Object savePersonalData(@NotNull PersonalData personalData, @NotNull Continuation<? super Result<Unit, ? extends PersonalDataError>> continuation);

    /**
     * The query may be null, and a successful result is a list of SearchResult.
     */
    @Nullable
    Object searchPersonalData(@Nullable String query, @NotNull Continuation<? super Result<? extends List<SearchResult>, ? extends PersonalDataError>> continuation);

    /**
     * Takes a ChangeNotifier listener and accepts null.
     */
    void setListener(@Nullable ChangeNotifier.Listener listener);
}
