/*
 * Holds one static container ViewGroup and marks the views to show above it by tagging them with a
 * private Tag instance. Present tags a view, then posts a refresh task and a show task to the
 * container. Dismiss clears the tag and posts a refresh. SetContainer must run before Present,
 * because Present posts to container directly, while Refresh quietly does nothing when container
 * is null.
 */
package com.solsatra.android.ANMP.GloftSEHM.GLUtils;

import android.view.View;
import android.view.ViewGroup;

public class TopLayer
{
    static ViewGroup container = null;

    public static void SetContainer(ViewGroup container)
    {
        TopLayer.container = container;

        // Each child added to the container posts another refresh; removals trigger nothing.
        container.setOnHierarchyChangeListener(new HierarchyListener());
    }

    public static void Present(View root)
    {
        // A Tag instance can only be made inside this class, so the tag marks the view as
        // presented here; Dismiss resets it to null.
        root.setTag(new Tag());
        Refresh();
        container.post(new ShowViewTask(root));
    }

    public static void Dismiss(View root)
    {
        root.setTag(null);
        Refresh();
    }

    private static void Refresh()
    {
        if (container != null)
            container.post(new RefreshTask());
    }

    private static class HierarchyListener implements ViewGroup.OnHierarchyChangeListener {
        @Override
        public void onChildViewAdded(View parent, View child) {
            Refresh();
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {

        }
    }

    static class Tag {
        private Tag() {}
    }

}
