package com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

/**
 * Contract for move mode state in the private folder; the view layer reads these values and calls
 * the update methods, while the storage and reactions depend on the implementing class.
 */
interface MoveState  {

  /**
   * Represents the folders path before entering move mode
   */
  val foldersPathBeforeEnteringMoveMode: String

  /**
   * Represents the path of the latest folder entry with canMove enabled
   */
  val foldersPathOfLatestEntryWithMoveEnabled: String?

  /**
   * State that represents whether the move mode is enabled or not
   */
  val moveState: Boolean

  /**
   * Indicates whether currently move action can be performed
   */
  val canMoveItemsState: Boolean

  /**
   * List of items to be moved
   */
  val itemsToMove: List<FolderItem>

  var moveBack: Boolean

  /**
   * Filter predicate for folders that represents whether the folder can move or not based on its folder can move state
   */
  val foldersFilterPredicate: (item: FolderItem) -> Boolean

  /**
   * Represents title for move topAppBar
   */
  val moveModeRootTopBarTitle: String

  /**
   * Reports whether the current folder is the root shown while in move mode, the screen that uses
   * moveModeRootTopBarTitle.
   */
  fun isMoveModeRoot(): Boolean

  /**
   * Returns if the presentation state is in move mode.
   */
  fun isMoveEnabled(): Boolean

  /**
   * Can user enable move mode.
   *
   */
  fun canShowMoveBottomBar(): Boolean

  /**
   * Replaces the list of items held for the pending move.
   */
  fun updateItemsToMove(items: List<FolderItem>)

  /**
   * Records the path to restore once move mode ends.
   */
  fun updatePathBeforeEnteringMoveMode(path: String)

  /**
   * To popOut of move mode when popping out of material navigation one by one
   *
   */
  fun popOutFromMoveMode()

  /**
   * Updates state of move mode
   */
  fun updateMoveState(enable: Boolean)


  /**
   * Re-evaluates canMoveItemsState only when the implementation finds a change is needed.
   */
  fun updateCanMoveItemsStateIfRequired()

  /**
   * Evaluates whether the currently selected items and currentFolder selection is valid and allows moving the items
   */
  fun canMoveToCurrentFolder(): Boolean

}
