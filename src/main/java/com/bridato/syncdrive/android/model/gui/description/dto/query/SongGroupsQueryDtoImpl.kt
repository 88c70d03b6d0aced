/*
 * Adds a list of song group names to a CloudAppListQueryDto whose members are all forwarded to the
 * wrapped delegate. The copy constructor builds a new delegate from the source query and copies
 * its names one by one.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query

data class SongGroupsQueryDtoImpl(private val cloudAppListQueryDto: CloudAppListQueryDto = CloudAppListQueryDtoImpl()) :
    SongGroupsQueryDto, CloudAppListQueryDto by cloudAppListQueryDto {
    private val mSongGroupsNames: MutableList<String> = ArrayList()

    constructor(songGroupsQueryDto: SongGroupsQueryDto) : this(CloudAppListQueryDtoImpl(songGroupsQueryDto)) {
        for (s in songGroupsQueryDto.songGroupNames) {
            addSongGroupName(s)
        }
    }

    /**
     * Returns the backing list itself, so changes made by callers alter this query.
     */
    override fun getSongGroupNames(): MutableList<String> = mSongGroupsNames

    override fun addSongGroupName(name: String) {
        mSongGroupsNames.add(name)
    }

    /**
     * Group names are ignored: equality, like the generated hashCode, depends only on the
     * delegate.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SongGroupsQueryDtoImpl) return false

        if (cloudAppListQueryDto != other.cloudAppListQueryDto) return false

        return true
    }

    override fun toString(): String {
        return "SongGroupsQueryDtoImpl(cloudAppListQueryDto=$cloudAppListQueryDto)"
    }
}
