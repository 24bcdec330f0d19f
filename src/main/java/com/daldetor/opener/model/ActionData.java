package com.daldetor.opener.model;

/**
 * Plain holder for the fields that describe what a gesture launches. Any field may be null.
 */
public final class ActionData {
    private String name;
    private String action;

    private String data;
    private String packageName;
    private String className;
    private String shortcutAction;
    private String label;
    private String icon;
    private String extraData;

    /**
     * Leaves every field null until its setter is called.
     */
    public ActionData() {
    }

    /**
     * Arguments are assigned in declaration order. Nine String parameters in a row mean a swapped
     * pair still compiles.
     */
    public ActionData(String name, String action, String data, String packageName, String className, String shortcutAction, String label, String icon, String extraData) {
        this.name = name;
        this.action = action;
        this.data = data;
        this.packageName = packageName;
        this.className = className;
        this.shortcutAction = shortcutAction;
        this.label = label;
        this.icon = icon;
        this.extraData = extraData;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getAction() {
        return action;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final String getData() {
        return data;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getClassName() {
        return className;
    }

    public final void setClassName(String className) {
        this.className = className;
    }

    public final String getShortcutAction() {
        return shortcutAction;
    }

    public final void setShortcutAction(String shortcutAction) {
        this.shortcutAction = shortcutAction;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getIcon() {
        return icon;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }
}
