/*
 * Binds the dashboard rows: each position maps through entries to an activity_classes index, and
 * that index picks the label, the icon to load and the row's item id. A row view is reused when
 * the list passes one back, so every part of it is set again on each bind.
 */
package com.mivorio.dev58932.app116187;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the dashboard: one per entry, an index into activity_classes and activity_icons. The row
 * shows the activity's label from the manifest and its icon, and has a panel of its own unless the
 * list is styled as a single panel.
 */
final class PanelListAdapter extends BaseAdapter {
    private final Context context;
    private final String[] activityClasses;
    private final List<Integer> entries;
    private final IconLoader iconLoader;
    /**
     * Read only in getView, so a change reaches rows as they are next bound.
     */
    private boolean singlePanel = false;

    PanelListAdapter(Context context, String[] activityClasses, List<Integer> entries, IconLoader iconLoader) {
        this.context = context;
        this.activityClasses = activityClasses;
        this.entries = entries;
        this.iconLoader = iconLoader;
    }

    void setSinglePanel(boolean singlePanel) {
        this.singlePanel = singlePanel;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the activity_classes index, not the position; the dashboard's click
        // handler depends on this.
        return entries.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dashboard_row, parent, false);
        }
        int index = entries.get(position);
        ((TextView) convertView.findViewById(R.id.dashboard_label)).setText(getLabel(activityClasses[index]));
        ImageView icon = (ImageView) convertView.findViewById(R.id.dashboard_icon);
        // Cleared first so a reused row never keeps the previous entry's icon while its own loads;
        // the tag records the index the row now shows.
        icon.setImageDrawable(null);
        icon.setTag(index);
        iconLoader.loadIcon(index, new TagCheckingDrawableTarget(icon, index));
        // A resource of 0 removes the background, so in single-panel style the rows have none.
        convertView.setBackgroundResource(singlePanel ? 0 : R.drawable.panel_row);
        return convertView;
    }

    /**
     * The activity's label in the manifest, or the entry itself when the activity is not declared.
     */
    private CharSequence getLabel(String name) {
        PackageManager pm = context.getPackageManager();
        // The component uses this app's package and the class name that ActivityNavigator gives
        // for the entry.
        ComponentName component = new ComponentName(context, ActivityNavigator.getActivityClassName(context, name));
        try {
            return pm.getActivityInfo(component, 0).loadLabel(pm);
        } catch (PackageManager.NameNotFoundException e) {
            return name;
        }
    }
}
