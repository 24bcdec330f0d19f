/*
 * Supplies a list of installed apps, where each row shows a label and an icon. The constructor
 * starts an AppLoadTask, which calls loadApps in the background to query either launcher
 * activities or shortcut-creating activities. The task then calls sortAndNotify on the main thread
 * to sort the entries by label and refresh the list. A HashSet drops duplicate entries, using
 * AppEntry's equality by package name or label.
 */
package com.daldetor.opener.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldetor.opener.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class AppListAdapter extends BaseAdapter
{
	private final Context context;
	private final LayoutInflater inflater;
	private final Set uniqueEntries;
	private final PackageManager packageManager;

	AppSelectionListener listener;

	private      boolean refreshPending;

	private boolean forShortcut;

	private List entries;

    boolean loaded;

	public AppListAdapter(Context context, boolean forShortcut)
	{
		this.context = context;
		this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		this.packageManager = context.getPackageManager();
		this.uniqueEntries = new HashSet();
		this.entries = new ArrayList();

		this.forShortcut = forShortcut;

		(new AppLoadTask(this)).execute((Object[]) null);
	}



	/**
	 * Runs on the background thread and builds a fresh list from the set, leaving it unsorted
	 * until sortAndNotify runs.
	 */
	final void loadApps()
	{
		final Intent intent;
		if (!this.forShortcut)
		{
			intent = new Intent("android.intent.action.MAIN");
			intent.addCategory("android.intent.category.LAUNCHER");
		}
		else
		{
			intent = new Intent("android.intent.action.CREATE_SHORTCUT");
		}

		List resolveInfoList = packageManager.queryIntentActivities(intent, 0);
		Iterator iterator = resolveInfoList.iterator();
		while (iterator.hasNext())
		{
			ResolveInfo resolveInfo = (ResolveInfo) iterator.next();
			// The app's own activities are left out of the list.
			if (!context.getPackageName().equals(resolveInfo.activityInfo.packageName))
			{
				AppEntry appEntry = new AppEntry(resolveInfo.loadLabel(
					packageManager).toString(), resolveInfo.activityInfo);
				// Two activities from one package collapse into one entry here, because equality
				// goes by package name when one is present.
				uniqueEntries.add(appEntry);
			}
		}

		entries = new ArrayList(uniqueEntries);
	}

	public final void sortAndNotify()
	{
		Collections.sort(entries);
		notifyDataSetChanged();
		if (refreshPending)
		{
			refreshPending = false;
		}
	}

	public final int getCount()
	{
		return entries.size();
	}

	public final Object getItem(int position)
	{
		return entries.get(position);
	}

	public final long getItemId(int itemId)
	{
		return 0L;
	}

	/**
	 * Rows with a package name are type 0 and rows without one are type 1, though both inflate the
	 * same layout.
	 */
	public final int getItemViewType(int position)
	{
		return ((AppEntry) entries.get(position)).hasPackageName() ? 0 : 1;
	}

	public final View getView(int position, View recyledView, ViewGroup parent)
	{
		AppEntry appEntry = (AppEntry) entries.get(position);
		View view = recyledView;
		if (recyledView == null)
		{
			// the parameter was null. AppEntry list item view not in recycle bin.
			view = inflater.inflate(R.layout.applist_item_app, parent, false);
		}

		// Populate the inflated view with AppEntry info

		TextView name = (TextView) view.findViewById(R.id.listName);
		// A missing or empty label is filled in from the package info when the row is shown, and
		// it stays on the entry.
		if (appEntry.label == null || appEntry.label.isEmpty())
		{
			appEntry.label = (String) appEntry.info.loadLabel(packageManager);
		}

		name.setText(appEntry.label);

		ImageView icon = (ImageView) view.findViewById(R.id.listIcon);
		Drawable iconDrawable = appEntry.loadIcon(packageManager);
		// With no icon the image view is hidden. Before Jelly Bean the older setBackgroundDrawable
		// call is used, because setBackground arrived in that release.
		if (iconDrawable == null)
		{
			icon.setVisibility(View.GONE);
		}
		else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
		{
			icon.setBackgroundDrawable(iconDrawable);
		}
		else
		{
			icon.setBackground(iconDrawable);
		}

		return view;
	}
}
