/*
 * Loads saved gestures off the main thread and feeds them into the gesture list as they are found.
 * onPreExecute empties the adapter. doInBackground then walks each named entry of the shared
 * gesture library and publishes one item per gesture whose name has a database row. Each progress
 * update adds, sorts and refreshes the items on the main thread. The background step returns a
 * status code, and onPostExecute either hides the list when external storage is not mounted or
 * asks the activity to refresh it.
 */
package com.daldetor.opener;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import com.daldetor.opener.model.ActionData;

import java.util.Iterator;

final   class GestureLoadTask extends AsyncTask
{
    final GestureBuilderActivity activity;

    GestureLoadTask(GestureBuilderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    final protected Object doInBackground(Object[] params)
    {
        // 0 = loaded, 1 = cancelled, 2 = no external storage, 3 = library not loaded
        int status = 0;
        // A task cancelled before it starts reports status 1 without touching storage.
        if (this.isCancelled())
        {
            status = 1;
        }
        else
        {
            String externalStorageState = Environment.getExternalStorageState();
            // The library is loaded only while external storage is mounted; otherwise the status
            // is 2.
            if (Environment.MEDIA_MOUNTED.equals(externalStorageState))
            {
                GestureLibrary gestureLibrary = GestureBuilderActivity.gestureLibrary;
                if (gestureLibrary.load())
                {
                    Iterator iterator = gestureLibrary.getGestureEntries().iterator();
                    while (iterator.hasNext())
                    {
                        // Cancellation is checked once per entry name, so a cancel takes effect
                        // after the current name's gestures are published, and the status stays 0.
                        if (this.isCancelled())
                        {
                            break;
                        }
                        String entryName = (String) iterator.next();
                        Iterator gestureIterator = gestureLibrary.getGestures(entryName).iterator();

                        while (gestureIterator.hasNext())
                        {
                            Gesture gesture = (Gesture) gestureIterator.next();

                            GestureItem item = new GestureItem();
                            item.gesture = gesture;
                            // The database is queried again for every gesture under the same name.
                            // Gestures with no matching row are skipped and never shown.
                            ActionData data = this.activity.gestureDatabase.getGestureByName(entryName);


                            if (data != null)
                            {
                                item.title = data.getName();
                                // The row's id must be a decimal number, or parseLong throws
                                // NumberFormatException.
                                item.id = Long.parseLong(data.getId());
                                publishProgress(new GestureItem[] { item });
                            }
                        }
                    }
                }
                else
                {
                    status = 3;
                }
            }
            else
            {
                status = 2;
            }
        }


        return (Integer.valueOf(status));
    }

    @Override
    final protected void onPostExecute(Object o)
    {
        Integer status = (Integer) o;
        super.onPostExecute(status);

        // Only status 2 hides the list; statuses 0, 1 and 3 all lead to a refresh.
        if (status.intValue() == 2)
        {
            this.activity.gesturesList.setVisibility(View.GONE);
        }
        else
        {
            this.activity.refreshGestureList();
        }
    }

    @Override
    final protected void onPreExecute()
    {

        super.onPreExecute();
        this.activity.gestureAdapter.clear();
    }

    @Override
    final protected void onProgressUpdate(Object[] objects)
    {
        GestureItem progresses[] = (GestureItem[]) objects;
        super.onProgressUpdate(progresses);

        GestureAdapter adapter = this.activity.gestureAdapter;
        for (GestureItem item : progresses)
        {
            adapter.add(item);
        }

        adapter.sort(this.activity.gestureComparator);
        adapter.notifyDataSetChanged();
    }
}
