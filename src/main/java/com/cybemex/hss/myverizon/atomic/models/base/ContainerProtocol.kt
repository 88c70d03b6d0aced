/*
 * Requires implementers to expose non-null margin flags, alignments and paddings, unlike the
 * nullable equivalents in CommonPropModel.
 */
package com.cybemex.hss.myverizon.atomic.models.base

import com.cybemex.hss.myverizon.atomic.models.Alignment

interface ContainerProtocol {

    var useVerticalMargins: Boolean
    var useHorizontalMargins: Boolean
    var verticalAlignment: Alignment
    var horizontalAlignment: Alignment
    var topPadding: Float
    var bottomPadding: Float
    var leftPadding: Float
    var rightPadding: Float

}
