package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.util.Log
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.views.adapters.UpdateAdapterListUtil

/**
 * Manager class for combining AdapterDelegates
 */
open class AtomicDelegateManager<T> {

  companion object {
    private val TAG = AtomicDelegateManager::class.java.canonicalName
  }

  /**
   * Insertion-ordered map keyed by molecule name, so delegates are searched in the order they were
   * added.
   */
  var delegates: MutableMap<String, BaseAdapterDelegate<T>> = LinkedHashMap()
  private val PAYLOADS_EMPTY_LIST = listOf<Any>()


  /**
   * This is how we add an delegate into the manger.
   *
   * @param delegate The delegate to add
   */
  fun addDelegate(moleculeName: String, delegate: BaseAdapterDelegate<T>) {
    // First registration wins: adding a second delegate under an existing name is ignored, not
    // replaced.
    if (!delegates.containsKey(moleculeName)) {
      delegates[moleculeName] = delegate
    }
  }

  fun getDelegateForViewType(viewType: Int): BaseAdapterDelegate<T>? {
    for (molecule in delegates.keys) {
      // View types are name hash codes, so two names with the same hash resolve to whichever was
      // added first.
      if (molecule.hashCode() == viewType) {
        return delegates[molecule]
      }
    }

    Log.d(TAG, "----------------No delegate found for given viewType $viewType----------------")
    // Falls back to the "default" delegate; returns null only when no "default" was added, which
    // callers turn into an exception.
    return delegates["default"]
  }

  /**
   * Return the view type for the item in position: the hash code of moleculeName if its delegate
   * handles the item, otherwise the hash code of "default".
   *
   * @param moleculeName Name of the molecule to look up
   * @param items    Data source
   * @param position position to query
   * @return int View type for the item in position
   */
  fun getItemViewType(moleculeName: String, items: T, position: Int): Int {
    val delegatesCount = delegates.size
    // The loop repeats the same lookup on every pass; the result depends only on moleculeName, not
    // on the index.
    for (i in 0 until delegatesCount) {
      if (delegates[moleculeName]?.isForViewType(items, position) == true) {
        return moleculeName.hashCode()
      }
    }
    Log.d(TAG, "----------------Given molecule is Not ForViewType at position $position----------------")
    // Must match the key used for the fallback in getDelegateForViewType, so unmatched items bind
    // through "default".
    return "default".hashCode()
  }

  /**
   * Proxy onBindViewHolder call to the underlying adapter delegates.
   * The ViewType of holder is used to determine the correct delegate.
   *
   * @param items    Data source
   * @param position Position to bind
   * @param holder   ViewHolder to bind
   * @throws NullPointerException if no delegate has been found that manages this ViewHolder
   */
  fun onBindViewHolder(context: Context, items: T, position: Int, holder: RecyclerView.ViewHolder,
                       payloads: List<Any>?, action: ((adapterAction: UpdateAdapterListUtil.AdapterAction, startIndex: Int, count: Int) -> Unit)?) {
    val adapterDelegate = getDelegateForViewType(holder.itemViewType)
        ?: throw NullPointerException("No delegate found for item at position = $position for viewType = ${holder.itemViewType}")
    // Null payloads become an empty list so delegates can always read payloads without a null
    // check.
    val nonNullPayload: List<Any> = payloads ?: PAYLOADS_EMPTY_LIST
    adapterDelegate.onBindViewHolder(context, items, position, holder, nonNullPayload, action)
  }

  /**
   * Proxy onCreateViewHolder call to correct delegate, determined by viewType.
   * This method will throw an exception if neither a delegate for viewType nor a default delegate has been added.
   * Never returns null. @see BaseAdapterDelegate#onCreateViewHolder for details.
   *
   * @param parent   The parent that this new view will be added to.
   * @param viewType View type that has been returned from [.getItemViewType]
   * @return The view holder that has been created by the delegate.
   */
  fun onCreateViewHolder(context: Context, items: T, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Throws only when neither a matching delegate nor a "default" one was registered.
    val adapterDelegate = getDelegateForViewType(viewType) ?: throw NullPointerException("No AdapterDelegate added for ViewType $viewType")
    val vh = adapterDelegate.onCreateViewHolder(context, items, parent)

    // Delegates may return null, but RecyclerView requires a holder, so this fails fast with the
    // delegate named.
    if (vh == null) {
      throw NullPointerException("ViewHolder returned from AdapterDelegate $adapterDelegate for ViewType =$viewType is null!")
    }
    return vh
  }

  /**
   * Proxy onViewAttachedToWindow call to correct delegate, determined by viewType.
   *
   * @param holder The ViewHolder for the view being attached.
   */
  open fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    val adapterDelegate = getDelegateForViewType(holder.itemViewType)
        ?: throw NullPointerException("No delegate found for item at position =  for viewType = ${holder.itemViewType}")
    adapterDelegate.onViewAttachedToWindow(holder)
  }

  /**
   * Proxy onViewDetachedFromWindow call to correct delegate, determined by viewType.
   *
   * @param holder The ViewHolder for the view being detached.
   */
  open fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    val adapterDelegate = getDelegateForViewType(holder.itemViewType)
        ?: throw NullPointerException("No delegate found for item at position =  for viewType = ${holder.itemViewType}")
    adapterDelegate.onViewDetachedFromWindow(holder)
  }

}
