package com.telteno.ucf.content.model.view

/**
 * The tracked views of a content screen, grouped by kind.
 */
data class ViewState(
    val texts: List<TrackedView.Text> = emptyList(),
    val images: List<TrackedView.Image> = emptyList(),
    val buttons: List<TrackedView.Button> = emptyList(),
    val checkboxes: List<TrackedView.Checkbox> = emptyList(),
    val radios: List<TrackedView.Radio> = emptyList(),
    val sliders: List<TrackedView.Slider> = emptyList(),
    val dropdowns: List<TrackedView.Dropdown> = emptyList(),
    val links: List<TrackedView.Link> = emptyList(),
    val dividers: List<TrackedView.Divider> = emptyList(),
    val badges: List<TrackedView.Badge> = emptyList(),
    val toggles: List<TrackedView.Toggle> = emptyList(),
    val panels: List<TrackedView.Panel> = emptyList(),
) {
    /** All views of the state, whatever their kind. */
    val views: List<TrackedView>
        get() = texts + images + buttons + checkboxes + radios + sliders + dropdowns + links +
            dividers + badges + toggles + panels
}
