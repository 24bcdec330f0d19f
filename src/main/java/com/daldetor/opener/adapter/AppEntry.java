/*
 * Represents one launchable app or shortcut target with its label, package name and package item
 * info, and caches its icon after the first load. Entries sort by label. They are equal by package
 * name when one is set, and by label otherwise. hashCode follows the same split, so a HashSet
 * drops duplicates.
 */
package com.daldetor.opener.adapter;

import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public final  class AppEntry  implements Comparable {
	public String label;
	public final String packageName;
	public final PackageItemInfo info;
	private Drawable icon;

	public AppEntry(String label, PackageItemInfo info) {
		this.label = label;
		this.info = info;
		this.packageName = info.packageName;
	}

	public final Drawable loadIcon(PackageManager packageManager) {
		// The first call loads the icon through the package manager, and later calls return the
		// cached drawable.
		if (this.icon == null) {
			if (this.info == null) {
				return null;
			}

			this.icon = this.info.loadIcon(packageManager);
		}

		return this.icon;
	}

	public final boolean hasPackageName() {
		return this.packageName != null && this.packageName.length() > 0;
	}

	@Override
	public int compareTo(Object another) {
		AppEntry o = (AppEntry) another;
		// A null label on either side makes the two entries compare as equal.
		if(label !=null && o.label!=null)
		return this.label.compareTo(o.label);
		else
			return 0;
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj != null && obj instanceof AppEntry) {
			AppEntry other = (AppEntry)obj;
			if (this.hasPackageName() == other.hasPackageName()) {
				if (!this.hasPackageName()) {
					if (this.label != null) {
						if (this.label.equals(other.label) ) {
							result = true;
						}
					}
				} else {
					if (this.packageName != null) {
						if (this.packageName.equals(other.packageName)) {
							result = true;
						}
					}
				}
			}
		}

		return result;
	}

	@Override
	public int hashCode() {
		return this.hasPackageName()
				? ("bypkgname" + this.packageName).hashCode()
				: ("bytitle" + this.label).hashCode();
	}
}
