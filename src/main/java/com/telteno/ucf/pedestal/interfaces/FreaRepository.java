/*
 * Serves Frea group data as observable LiveData and through on-demand fetches, and submits codes
 * and device registrations. Each fetch and submission reports through a Flow of Outcome with
 * FreaError.
 */
package com.telteno.ucf.pedestal.interfaces;

import androidx.lifecycle.LiveData;

import com.telteno.ucf.pedestal.interfaces.frea.FreaError;
import com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData;
import com.telteno.ucf.pedestal.interfaces.result.Outcome;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface FreaRepository extends Resettable {

    @NotNull LiveData<FreaGroupData> groupData();

    @NotNull Flow<Outcome<FreaGroupData, FreaError>> fetchGroupData(boolean forceRefresh);

    @NotNull Flow<Outcome<String, FreaError>> submitCode(@NotNull String code);

    /**
     * All three arguments are Strings, so their order must be kept.
     */
    @NotNull Flow<Outcome<String, FreaError>> registerDevice(@NotNull String currentVersion, @NotNull String serialNumber, @NotNull String udid);

}
