/*
 * Runs the adapter's app query in the background, then sorts and refreshes the adapter on the main
 * thread. loaded is set only if a listener is attached.
 */
package com.daldetor.opener.adapter;

import android.os.AsyncTask;

final class AppLoadTask extends AsyncTask
{
	final AppListAdapter adapter;

	AppLoadTask(AppListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	final protected Object doInBackground(Object[] parameters)
	{
		this.adapter.loadApps();
		return null;
	}

	@Override
	final protected void onPostExecute(Object result)
	{
		this.adapter.sortAndNotify();
		if (this.adapter.listener != null)
		{
            this.adapter.loaded = true;
		}
	}
}
