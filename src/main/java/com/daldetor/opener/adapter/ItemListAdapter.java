/*
 * Keeps a RecyclerView adapter's items in a list and pairs each list change with the matching
 * RecyclerView notification. Subclasses supply the view holders.
 */
package com.daldetor.opener.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class ItemListAdapter extends RecyclerView.Adapter
{
    private List items;

    public ItemListAdapter(List items)
    {
        this.items = items;
    }

    public final Object getItem(int i)
    {
        return this.items.get(i);
    }

    public final void clear()
    {
        // The count is taken before clearing, since afterwards it would be zero and the removal
        // notice would cover no rows.
        int count = getItemCount();
        this.items.clear();

        notifyItemRangeRemoved(0, count);
    }

    public final void add(Object object)
    {
        this.items.add(object);
        notifyItemInserted(getItemCount() - 1);
    }

    public final void sort(Comparator comparator)
    {
        Collections.sort(this.items, comparator);

        notifyItemRangeChanged(0, getItemCount());
    }

    public  final void remove(Object object)
    {
        // The index must be read before the object is removed, because afterwards indexOf no
        // longer finds it.
        int index = this.items.indexOf(object);
        this.items.remove(object);

        notifyItemRemoved(index);
    }

    public int getItemCount()
    {
        return(this.items.size());
    }

    public long getItemId(int i)
    {
        return i;
    }
}
