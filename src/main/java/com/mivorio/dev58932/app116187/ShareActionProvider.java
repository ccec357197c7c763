/*
 * Builds the Share submenu each time it is prepared. A plain text send intent carrying the app
 * name is set on the ShareIntentFactory model for shareHistoryFileName, and every activity that
 * resolves it becomes an item. The constructor registers a ShareProviderCallback on that same
 * model, so the newest provider's callback replaces any earlier one.
 */
package com.mivorio.dev58932.app116187;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/**
 * The Share item: a submenu with every activity that accepts the app's share text.
 */
public final class ShareActionProvider extends ActionProvider {
    /** The context the menu was inflated with. */
    final Context context;
    /** The share history name, the key of the ShareIntentFactory. */
    final String shareHistoryFileName = "share_history.xml";
    /** Asked by ShareProviderCallback; nothing sets it. */
    ActionCallback actionCallback;

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
        ShareIntentFactory.create(context, shareHistoryFileName).setVisibilityProvider(new ShareProviderCallback(this));
    }

    @Override
    public View onCreateActionView() {
        // With no action view, the item relies on the submenu that hasSubMenu announces.
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    /**
     * One item per target; the item id is the target's position.
     */
    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        // Cleared first so preparing the menu again does not add duplicate items.
        subMenu.clear();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name));
        ShareIntentFactory model = ShareIntentFactory.create(context, shareHistoryFileName);
        // Queries the package manager again, so apps installed or removed since the last time are
        // reflected.
        model.setIntent(context, shareIntent);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> targets = model.getTargets();
        for (int i = 0; i < targets.size(); i++) {
            ResolveInfo target = targets.get(i);
            // Item id and order are both the target's index, matching the indices that
            // intentForItem accepts.
            subMenu.add(0, i, i, target.loadLabel(pm)).setIcon(target.loadIcon(pm))
                    .setOnMenuItemClickListener(new ShareMenuItemClickListener(this));
        }
    }
}
