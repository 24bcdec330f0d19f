/*
 * Acts on the choice made in a gesture's long-press dialog, finding the gesture through the tag of
 * the pressed row view.
 */
package com.daldetor.opener;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

final class GestureOptionListener implements DialogInterface.OnClickListener
{
    final GestureViewHolder holder;
    final View view;
    
    GestureOptionListener(final GestureViewHolder holder, final View view)
    {
        this.holder = holder;
        this.view = view;
    }
    
    @Override
    final public void onClick(DialogInterface dialogInterface, int i)
    {
        // Indexes follow the order of the gesture_option array. Index 0 opens FeatureActivity with
        // the gesture id as an extra and slides it in from the right. Index 1 hands the item to
        // the builder activity for editing, and any other index does nothing.
        switch (i)
        {
            case 0:
                // view
                Intent viewIntent = new Intent(this.holder.adapter.context, FeatureActivity.class);
                viewIntent.putExtra(this.holder.adapter.context.getString(R.string.extra_id)
                        , ((GestureItem) this.view.getTag()).id);
                this.holder.adapter.context.startActivity(viewIntent);
                ((Activity) this.holder.adapter.context).overridePendingTransition(R.anim.slide_in_right
                        , R.anim.slide_out_left);
                break;
            case 1:
                // edit
                ((GestureBuilderActivity) this.holder.adapter.context).editGesture(((GestureItem) this.view.getTag()));
                break;
        }
    }
}
