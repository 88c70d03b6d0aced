/*
 * Shows each enabled menu item as an inflated view in ascending order, and refreshes an item in
 * place when its id is already shown. An update pass has a fixed order: startUpdate advances a
 * generation counter and, on an empty bar, creates the two edge dividers. Then addMenuItem stamps
 * or inserts each item's view, and removeStaleItems drops item views not stamped in this pass.
 * Item views carry an ItemTag and dividers carry none, which is how the loops tell them apart.
 * Clicks go to one optional listener with the item's latest MenuItem.
 */
package com.zenrivio.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.framework.resources.R;

public class MenuBar extends LinearLayout implements OnClickListener {
    public static interface OnMenuClickListener {
        void onMenuItemClick(MenuItem item);
    }

    private Drawable itemDividerDrawable = null;
    private Context context;
    private int itemLayout;
    /**
     * Bit flags from itemShowDividers, tested against LinearLayout's SHOW_DIVIDER_* values; the
     * 0x02 bit (SHOW_DIVIDER_MIDDLE) puts a divider between neighbouring items.
     */
    private int dividerFlags;
    private View startDivider = null;
    private View endDivider = null;
    private int updateGeneration = 0;

    @TargetApi(11)
    public MenuBar(Context context, AttributeSet attributes,
            int defStyle) {
        super(context, attributes, defStyle);
        readAttributes(context, attributes);
    }

    public MenuBar(Context context, AttributeSet attributes) {
        super(context, attributes);
        readAttributes(context, attributes);
    }

    /**
     * Attributes are read with no namespace, so the XML uses unprefixed names such as itemLayout;
     * absent values give the horizontal item layout and no dividers. attributes must not be null,
     * since both constructors pass it straight here.
     */
    private void readAttributes(Context context, AttributeSet attributes) {
        this.context = context;

        itemLayout = attributes.getAttributeResourceValue(null, "itemLayout", R.layout.menubar_item_horizontal);
        dividerFlags = attributes.getAttributeIntValue(null, "itemShowDividers", SHOW_DIVIDER_NONE);

        int dividerResource = attributes.getAttributeResourceValue(null, "itemDividerDrawable", 0);
        if(0!=dividerResource)
            itemDividerDrawable = context.getResources().getDrawable(dividerResource);
    }

    /**
     * An item layout may be a bare ImageView, a bare TextView, or a group with children whose ids
     * are icon and title; a child that is not found is left unbound. The icon also takes the title
     * as its content description.
     */
    private void bindMenuItem(View item, MenuItem menuItem) {
        ImageView icon = null;
        TextView title = null;

        if (item instanceof ImageView) {
            icon = (ImageView) item;
        } else if (item instanceof TextView) {
            title = (TextView) item;
        } else {
            icon = (ImageView) item.findViewById(R.id.icon);
            title = (TextView) item.findViewById(R.id.title);
        }

        if (null != icon) {
            icon.setImageDrawable(menuItem.getIcon());
            icon.setContentDescription(menuItem.getTitle());
        }

        if (null != title) {
            title.setText(menuItem.getTitle());
        }
    }

    /**
     * A divider fills the cross axis and wraps along the main axis, so a horizontal bar gets
     * full-height dividers as wide as the drawable. It has no tag, so the item loops pass over it.
     */
    private View createDivider() {
        ImageView divider = new ImageView(context);
        if(getOrientation()==MenuBar.HORIZONTAL)
            divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        else
            divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        divider.setClickable(false);
        divider.setScaleType(ImageView.ScaleType.FIT_XY);
        if(null!=itemDividerDrawable)
            divider.setImageDrawable(itemDividerDrawable);

        return divider;
    }

    private View inflateItemView() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(itemLayout, this, false);
    }

    /**
     * Must start every pass. The new generation marks views as current, and the edge dividers made
     * here are the ones removeStaleItems dereferences.
     */
    public void startUpdate() {
        ++updateGeneration;

        if(0==getChildCount()) {
            startDivider = createDivider();
            endDivider = createDivider();
            addView(startDivider);
            addView(endDivider);
        }
    }

    public void addMenuItem(MenuItem item) {

        if(!item.isEnabled())
            return;

        // Scans backward from the child before the end divider towards index 1. It stops at the
        // first item of strictly lower order, so index ends on that item or at 0, the start
        // divider, and the new view goes right after it. Items of equal order are passed, so a new
        // item lands before them.
        int index = getChildCount()-2;
        while(index > 0) {
            View view = getChildAt(index);
            Object tag = view.getTag();
            if(tag != null && tag instanceof ItemTag) {
                ItemTag itemTag = (ItemTag) tag;
                if(itemTag.item.getItemId() == item.getItemId()) {
                    itemTag.item = item;
                    itemTag.generation = updateGeneration;
                    bindMenuItem(view, item);
                    if (item.getItemId() == R.id.menu_notifications) {
                        view.setId(R.id.menu_notifications);
                    }
                    return;
                } else if(itemTag.item.getOrder() < item.getOrder())
                    break;
            }

            --index;
        }

        View view = inflateItemView();
        view.setTag(new ItemTag(item, updateGeneration));
        view.setOnClickListener(this);
        bindMenuItem(view, item);
        addView(view, index+1);

        // With middle dividers, a view inserted first gets a divider after it, but only when
        // another item follows; any other view gets one before it. For example, adding B to
        // [start, A, end] puts B at 2, and the divider at 2 gives [start, A, div, B, end].
        if ((dividerFlags & 0x02) != 0) {
            if(index == 0) {
                // don't want extra dividers at the beginning
                if(1 < getChildCount()-2) {
                    View divider = createDivider();
                    addView(divider, index+2);
                }
            } else {
                View divider = createDivider();
                addView(divider, index+1);
            }
        }
    }

    public int removeStaleItems() {
        int count = 0;
        int i = 1;
        while (i < getChildCount() - 1) {
            View view = getChildAt(i);
            Object tag = view.getTag();
            if(tag != null && tag instanceof ItemTag) {
                ItemTag itemTag = (ItemTag) tag;
                if(itemTag.generation != updateGeneration) {
                    removeViewAt(i);
                    if ((dividerFlags & 0x02) != 0) {
                        if (1 == i) {
                            if (getChildCount() == 3) {
                                View divider = createDivider();
                                addView(divider, i);
                            }
                        } else {
                            // Removing the divider before the stale item shifts the next item into
                            // slot i, so continue re-examines i. For example, [start, A, div, B,
                            // div, C, end] with B and C stale ends as [start, A, end].
                            removeViewAt(i - 1);
                        }
                    }
                    continue;
                } else
                    ++count;
            }
            i++;
        }

        // With no live item left both edge dividers are hidden; otherwise each follows its own
        // flag.
        startDivider.setVisibility((0!=count)&&((dividerFlags& SHOW_DIVIDER_BEGINNING)!=0) ?
                View.VISIBLE : View.GONE);
        endDivider.setVisibility((0!=count)&&((dividerFlags& SHOW_DIVIDER_END)!=0) ?
                View.VISIBLE : View.GONE);

        return count;
    }

    private static class ItemTag {

        MenuItem item;
        int generation;

        ItemTag(MenuItem item, int generation) {
            this.item = item;
            this.generation = generation;
        }
    }

    @Override
    public void onClick(View v) {
        // Only item views get this listener, and each receives its ItemTag first, so the cast
        // holds.
        if (null != onMenuClickListener) {
            ItemTag tag = (ItemTag) v.getTag();
            onMenuClickListener.onMenuItemClick(tag.item);
        }
    }

    private OnMenuClickListener onMenuClickListener = null;

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        onMenuClickListener = listener;
    }
}
