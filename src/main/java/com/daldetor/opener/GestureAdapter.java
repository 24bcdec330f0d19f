/*
 * Binds gesture rows in a RecyclerView, where each row shows an item's title and a thumbnail drawn
 * from its stored gesture. The thumbnail size, inset and stroke width are read once from dimension
 * resources in the constructor and reused on every bind. Row views are inflated here and wrapped
 * in GestureViewHolder, which uses the adapter's context for its long-press dialog. The item list
 * and its change notifications come from ItemListAdapter.
 */
package com.daldetor.opener;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldetor.opener.adapter.ItemListAdapter;
import com.daldetor.opener.util.OpenerUtil;
import com.daldetor.opener.view.ContextMenuRecyclerView;

import java.util.List;

final class GestureAdapter extends ItemListAdapter
{
    float thumbnailHeight;
    float thumbnailInset;
    float thumbnailWidth;
    float strokeWidth;
    final private LayoutInflater inflater;

    private ContextMenuRecyclerView recyclerView;

    /**
     * This is package-visible so view holders and the option listener can build dialogs and start
     * activities with it. The option listener casts it to Activity and to GestureBuilderActivity.
     */
    Context context;

    public GestureAdapter(Context context, ContextMenuRecyclerView recyclerView, List items)
    {
        super(items);

        this.inflater = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        Resources resources = context.getResources();
        this.thumbnailWidth = resources.getDimension(R.dimen.item_gesture_thumbnail_size);
        this.thumbnailHeight = resources.getDimension(R.dimen.item_gesture_thumbnail_size);
        this.thumbnailInset = resources.getDimension(R.dimen.item_gesture_thumbnail_inset);

        this.strokeWidth = resources.getDimension(R.dimen.item_gesture_stroke_width);

        this.recyclerView = recyclerView;

        this.context = context;
    }

    @Override
    final public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        GestureViewHolder viewHolder = (GestureViewHolder) holder;
        GestureItem item = (GestureItem) getItem(position);
        // The item is tagged on both the name text and the row view. The long-press handler reads
        // the row's tag to find the item.
        viewHolder.nameText.setTag(item);
        viewHolder.nameText.setText(item.title);

        // A new bitmap is rendered on every bind, drawn in white at the thumbnail size with the
        // resource stroke width.
        Bitmap bitmap = OpenerUtil.renderGesture(item.gesture
                , (int) thumbnailWidth
                , (int) thumbnailHeight
                , (int) thumbnailInset
                , Color.parseColor("#ffffff")
                , strokeWidth);

        viewHolder.gestureImage.setImageBitmap(bitmap);

        viewHolder.itemView.setTag(item);
    }

    @Override
    final public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = inflater.inflate(R.layout.item_gestures, viewGroup, false);

        return (new GestureViewHolder(this, view));
    }
}
