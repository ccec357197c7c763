/*
 * Caches one list row's child views so TweetListAdapter looks them up only when the row is
 * inflated.
 */
package com.mivorio.dev58932.app116187;

import android.widget.ImageView;
import android.widget.TextView;

final class TweetViewHolder {
   TextView dateView = null;
   int position = 0;
   TextView nameView = null;
   ImageView avatarView = null;
   TextView textView = null;
   TextView screenNameView = null;
}
