/*
 * Mutable record for one action bound to a gesture. It holds an id and display name, the kind of
 * action, and the extras needed to rebuild it: a shortcut intent action, a data string, and a
 * target package and class. It also names the gesture it belongs to. Every field is a String with
 * no checks, so callers decide which fields a given action kind fills in.
 */
package com.daldetor.opener.model;

public final class ActionData {
    private String id;
    private String name;

    private String action;
    private String shortcutAction;
    private String actionData;
    private String packageName;
    private String className;
    private String gestureId;
    private String lastUpdatedDate;

    /**
     * Leaves every field null, for code that fills the object through setters.
     */
    public ActionData() {
    }

    /**
     * Arguments are stored in declared order with no validation. Swapping two adjacent strings
     * still compiles, so keep call sites aligned with this parameter order.
     */
    public ActionData(String id, String name, String action, String shortcutAction, String actionData, String packageName, String className, String gestureId, String lastUpdatedDate) {
        this.id = id;
        this.name = name;
        this.action = action;
        this.shortcutAction = shortcutAction;
        this.actionData = actionData;
        this.packageName = packageName;
        this.className = className;
        this.gestureId = gestureId;
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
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

    public final String getShortcutAction() {
        return shortcutAction;
    }

    public final void setShortcutAction(String shortcutAction) {
        this.shortcutAction = shortcutAction;
    }

    public final String getActionData() {
        return actionData;
    }

    public final void setActionData(String actionData) {
        this.actionData = actionData;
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

    public final String getGestureId() {
        return gestureId;
    }

    public final void setGestureId(String gestureId) {
        this.gestureId = gestureId;
    }
}
