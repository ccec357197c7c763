/*
 * Keeps one model per name in a static map for the life of the process, so a provider's
 * constructor and its submenu reach the same instance. setIntent stores the intent and the
 * activities it resolves to. intentForItem later turns an index into a copy aimed at one of them,
 * unless the visibility provider reports canShowShare.
 */
package com.mivorio.dev58932.app116187;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One model per share history name: the share intent and the activities that accept it.
 */
final class ShareIntentFactory {
    private static final HashMap<String, ShareIntentFactory> MODELS = new HashMap<String, ShareIntentFactory>();
    private Intent intent;
    /**
     * Starts empty, so before setIntent every index fails the bounds check and intent is never
     * read while it is null.
     */
    private List<ResolveInfo> targets = new ArrayList<ResolveInfo>();
    private VisibilityProvider visibilityProvider;

    static ShareIntentFactory create(Context context, String name) {
        // Lookup and insert happen under one lock, so two threads asking for a new name get the
        // same model.
        synchronized (MODELS) {
            ShareIntentFactory model = MODELS.get(name);
            if (model == null) {
                model = new ShareIntentFactory();
                MODELS.put(name, model);
            }
            return model;
        }
    }

    void setVisibilityProvider(VisibilityProvider provider) {
        visibilityProvider = provider;
    }

    /**
     * Sets the intent and finds again the activities that accept it.
     */
    void setIntent(Context context, Intent shareIntent) {
        intent = shareIntent;
        targets = context.getPackageManager().queryIntentActivities(shareIntent, 0);
    }

    List<ResolveInfo> getTargets() {
        return targets;
    }

    /**
     * A copy of the intent aimed at target i; null when i is no target or the choice was handled.
     */
    Intent intentForItem(int i) {
        if ((i < 0) || (i >= targets.size())
                || ((visibilityProvider != null) && visibilityProvider.canShowShare())) {
            return null;
        }
        ActivityInfo target = targets.get(i).activityInfo;
        // Copied so that setting the component leaves the stored intent unchanged for other items.
        Intent chosen = new Intent(intent);
        chosen.setComponent(new ComponentName(target.packageName, target.name));
        return chosen;
    }
}
