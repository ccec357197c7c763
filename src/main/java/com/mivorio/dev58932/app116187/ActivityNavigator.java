/*
 * Static helpers shared by the app's activities: they find an activity's position in the
 * activity_classes string array, set up the action bar and options menu, and route option-item
 * taps. handleOptionsItem is the dispatch point; for the home item it asks findLauncherIntent for
 * the launcher activity named in a string resource and starts it. Every lookup puts the package
 * name and a dot in front of the array or resource entry, so those entries hold class names
 * relative to the package.
 */
package com.mivorio.dev58932.app116187;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import junit.framework.Assert;

final class ActivityNavigator {
   /**
    * Returns the position of the context's own class in activity_classes, or -1 when it is not
    * listed; matching is exact and case-sensitive once the package prefix is added. Example: in
    * package a.b the entry Main matches only the class a.b.Main.
    */
   static int getActivityIndex(Context context) {
      String[] activityClasses = context.getResources().getStringArray(R.array.activity_classes);
      String className = context.getClass().getName();
      String prefix = context.getPackageName() + ".";
      int count = activityClasses.length;

      for(int index = 0; index < count; ++index) {
         if(className.equals(prefix + activityClasses[index])) {
            return index;
         }
      }

      return -1;
   }

   /**
    * Matches activityName against the array ignoring case, but builds the result from the array's
    * own spelling. When several entries match, the last one wins, and with no match the result is
    * the empty string. Example: "main" with the entry Main gives the package name plus ".Main".
    */
   static String getActivityClassName(Context context, String activityName) {
      String[] activityClasses = context.getResources().getStringArray(R.array.activity_classes);
      String prefix = context.getPackageName() + ".";
      int count = activityClasses.length;
      String className = "";

      for(int index = 0; index < count; ++index) {
         if(activityName.equalsIgnoreCase(activityClasses[index])) {
            className = prefix + activityClasses[index];
         }
      }

      return className;
   }

   /**
    * Fails through JUnit's Assert when value is negative, for instance the -1 that
    * getActivityIndex returns for an unlisted class; zero passes.
    */
   static void assertNonNegative(int value) {
      boolean nonNegative = true;
      if(value < 0) {
         nonNegative = false;
      }

      Assert.assertTrue(nonNegative);
   }

   /**
    * A null action bar is ignored.
    */
   static void configureActionBar(ActionBar actionBar) {
      if(actionBar != null) {
         actionBar.setDisplayShowHomeEnabled(true);
         actionBar.setHomeButtonEnabled(true);
         actionBar.setDisplayShowCustomEnabled(false);
         actionBar.setDisplayHomeAsUpEnabled(true);
         actionBar.setDisplayHomeAsUpEnabled(false);
         actionBar.setDisplayShowTitleEnabled(false);
      }

   }

   /**
    * Both menu resources are inflated into the same menu, the preference items before the default
    * ones.
    */
   static void inflateOptionsMenu(MenuInflater inflater, Menu menu) {
      inflater.inflate(R.menu.mivorio_preferences_options_menu, menu);
      inflater.inflate(R.menu.default_options_menu, menu);
   }

   /**
    * Returns true when the item was acted on and false so the caller's default handling runs;
    * unknown ids, and a home tap with no launcher to go back to, end up in the default case.
    */
   static boolean handleOptionsItem(Activity activity, MenuItem item) {
      boolean handled = true;
      switch(item.getItemId()) {
      case android.R.id.home:
         Intent intent;
         if((intent = findLauncherIntent(activity)) != null) {
            activity.startActivity(intent);
            break;
         }
         // no launcher activity to go back to: the item is left unhandled
      default:
         handled = false;
         break;
      case R.id.preferences:
         intent = new Intent(activity, MivorioPreferencesActivity.class);
         // An existing instance is reused and the activities above it finish.
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         activity.startActivity(intent);
         break;
      case R.id.about:
         activity.showDialog(0);
         break;
      }

      return handled;
   }

   /**
    * Resolves the launcher activity from the activity_launcher_name string, prefixed with the
    * package name. Returns null when the string is empty, the class cannot be loaded, the class is
    * not an Activity, or the current activity is itself the launcher, so home pressed on the
    * launcher does nothing. The returned intent clears the activities above an existing launcher
    * instance.
    */
   private static Intent findLauncherIntent(Context context) {
      Intent launcherIntent = null;
      String packageName = context.getPackageName();
      String currentClassName = context.getClass().getName();
      String launcherName;
      if(!(launcherName = context.getResources().getString(R.string.activity_launcher_name)).equals("")) {
         launcherName = packageName + "." + launcherName;

         try {
            Class launcherClass = Class.forName(launcherName);
            if(Activity.class.isAssignableFrom(launcherClass) && !currentClassName.equals(launcherClass.getName())) {
               launcherIntent = new Intent(context, launcherClass);
               launcherIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
         } catch (ClassNotFoundException e) {
            // A missing class is only logged; the null result leaves the home item unhandled.
            e.printStackTrace();
         }
      }

      return launcherIntent;
   }
}
