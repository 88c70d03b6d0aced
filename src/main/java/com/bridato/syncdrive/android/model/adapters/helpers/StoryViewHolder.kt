package com.bridato.syncdrive.android.model.adapters.helpers

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

interface StoryViewHolder {
    var heroImage: ImageView?

    var typeIcon: ImageView?

    var storyTitle: TextView?

    var storySubTitle: TextView?

    var mainLayout: RelativeLayout?

    var overlayView: View?
}
