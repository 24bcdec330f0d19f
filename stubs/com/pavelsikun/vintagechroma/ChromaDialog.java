/*
 * Stand-in for the colour picker dialog (the library is not served here): red, green and blue bars
 * over the initial colour; OK hands the opaque colour they make to the listener.
 */
package com.pavelsikun.vintagechroma;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ChromaDialog extends DialogFragment {
    private static final String ARG_INITIAL_COLOR = "initial_color";

    private OnColorSelectedListener listener;

    public static class Builder {
        private int initialColor;
        private OnColorSelectedListener listener;

        public Builder initialColor(int initialColor) {
            this.initialColor = initialColor;
            return this;
        }

        public Builder onColorSelected(OnColorSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public ChromaDialog create() {
            ChromaDialog dialog = new ChromaDialog();
            Bundle arguments = new Bundle();
            arguments.putInt(ARG_INITIAL_COLOR, initialColor);
            dialog.setArguments(arguments);
            dialog.listener = listener;
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int initialColor = getArguments().getInt(ARG_INITIAL_COLOR);
        final SeekBar[] bars = new SeekBar[3];
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        int[] channels = {Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor)};
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new SeekBar(getActivity());
            bars[i].setMax(255);
            bars[i].setProgress(channels[i]);
            layout.addView(bars[i]);
        }
        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onColorSelected(Color.rgb(bars[0].getProgress(),
                                    bars[1].getProgress(), bars[2].getProgress()));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
