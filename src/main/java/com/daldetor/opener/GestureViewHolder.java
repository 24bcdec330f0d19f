/*
 * Holds the name and thumbnail views of one gesture row and opens an options dialog when the row
 * is long-pressed. The dialog is titled with the row's gesture name and lists the gesture_option
 * entries. The chosen index goes to GestureOptionListener, which acts on the row's tagged item.
 */
package com.daldetor.opener;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class GestureViewHolder extends RecyclerView.ViewHolder implements
        View.OnLongClickListener
{
    final View itemView;

    final TextView nameText;
    final ImageView gestureImage;

    final GestureAdapter adapter;

    public GestureViewHolder(GestureAdapter adapter, View view)
    {
        super(view);

        this.adapter = adapter;
        this.itemView = view;



        this.nameText = ((TextView) view.findViewById(R.id.getsture_item_tv_name));

        this.gestureImage = ((ImageView) view.findViewById(R.id.getsture_item_iv_gesture));

        // Only the row view listens for long presses, so the view passed to onLongClick is the
        // row, whose tag holds the GestureItem set during binding.
        this.itemView.setOnLongClickListener(this);
    }

    @Override
    final public boolean onLongClick(View view)
    {
        // Build an AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context,
                R.style.MyAlertDialogStyle);

        // set dialog title
        builder.setTitle(((GestureItem) view.getTag()).title);

        // list the gesture options from the array resource
        // second parameter is listener to handle the selected option
        builder.setItems(R.array.gesture_option, new GestureOptionListener(this, view));

        // show dialog
        builder.show();

        return true;
    }

    @Override
    final public String toString()
    {
        return super.toString() + " '" + this.nameText.getText();
    }
}
