/*
 * ArrayAdapter that binds TweetItems to timeline rows. Each inflated row keeps its child views in
 * a TweetViewHolder tag, so recycled rows are refilled without new lookups. Avatars come from the
 * shared ImageCache with a per-row load callback. Names, tweet text with mentions, hashtags and
 * URLs colored by highlightRange, and a relative or absolute date are set on every bind. Row ids
 * are tweet status ids, and hasStableIds reports them as stable.
 */
package com.mivorio.dev58932.app116187;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import twitter4j.HashtagEntity;
import twitter4j.URLEntity;
import twitter4j.UserMentionEntity;

public final class TweetListAdapter extends ArrayAdapter {
   /**
    * Color for mentions, hashtags and URLs in tweet text. It is read from secondary_color, with a
    * built-in fallback used when that resource is missing.
    */
   private int linkColor;
   private int descriptionId;
   private Bitmap avatarBitmap = null;
   private final LayoutInflater inflater;
   private int dateId;
   private int nameId;
   private int rowLayoutId;
   private int screenNameId;
   private int thumbnailId;
   private boolean recycled = false;
   private Context context;
   private ListView listView;
   private ImageCache imageCache = ImageCache.getInstance();

   public TweetListAdapter(Context context, ArrayList items, ListView listView) {
      // The layout and text-view ids given to ArrayAdapter are the same ones getView uses; getView
      // builds every row itself.
      super(context, R.layout.twitter_list_row, R.id.twitter_description, items);
      this.context = context;
      this.inflater = LayoutInflater.from(context);
      this.rowLayoutId = R.layout.twitter_list_row;
      this.descriptionId = R.id.twitter_description;
      this.dateId = R.id.twitter_date;
      this.thumbnailId = R.id.thumbnail;
      this.nameId = R.id.twitter_name;
      this.screenNameId = R.id.twitter_screenname;
      this.listView = listView;
      Resources resources;
      if((resources = context.getResources()) != null) {
         try {
            this.linkColor = resources.getColor(R.color.secondary_color);
            // Returning here skips the fallback color below.
            return;
         } catch (Resources.NotFoundException e) {
         }
      }

      this.linkColor = -16743231;
   }

   // Colors an entity range; ranges ending past the text are shifted back by the overflow.
   private void highlightRange(Spannable text, int start, int end, int textLength) {
      // A null text and negative offsets are skipped. Example: with a text length of 10 and an
      // entity at 8..12, the overflow is 2, so the span covers 6..10.
      if(text != null && start >= 0 && end >= 0) {
         int overflow = 0;
         if(end > textLength) {
            overflow = end - textLength;
         }

         try {
            // Text typed at either edge is not colored.
            text.setSpan(new ForegroundColorSpan(this.linkColor), start - overflow, end - overflow, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         } catch (IndexOutOfBoundsException e) {
            // A range that still falls outside the text, such as a start shifted below zero, is
            // left uncolored.
            return;
         }
      }
   }

   @Override
   public final boolean hasStableIds() {
      return true;
   }

   @Override
   public final long getItemId(int position) {
      TweetItem item;
      if((item = (TweetItem)this.getItem(position)) != null && item.hasStatus()) {
         return item.getStatusId();
      }

      return -1L;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      // A row is inflated only when no recycled view is offered; its child views are looked up
      // once and kept in the view's tag.
      if(convertView == null) {
         if((convertView = this.inflater.inflate(this.rowLayoutId, parent, false)) != null) {
            TweetViewHolder newHolder = new TweetViewHolder();
            newHolder.nameView = (TextView)convertView.findViewById(this.nameId);
            newHolder.screenNameView = (TextView)convertView.findViewById(this.screenNameId);
            newHolder.textView = (TextView)convertView.findViewById(this.descriptionId);
            newHolder.dateView = (TextView)convertView.findViewById(this.dateId);
            newHolder.avatarView = (ImageView)convertView.findViewById(this.thumbnailId);
            convertView.setTag(newHolder);
         }
      }

      // Inflation can yield null, and a recycled view may carry no holder; in both cases the row
      // is returned unfilled.
      if(convertView != null) {
         TweetViewHolder holder;
         if((holder = (TweetViewHolder)convertView.getTag()) != null) {
            TweetItem item;
            // Only items with a status are bound; any other row is returned as it is.
            if((item = (TweetItem)this.getItem(position)) != null && item.hasStatus()) {
               if(holder.avatarView != null) {
                  String avatarUrl = "";
                  // A null avatar URL becomes the empty string before the cache lookup.
                  if(item.avatarUrl != null) {
                     avatarUrl = item.avatarUrl;
                  }

                  ImageLoadCallback callback = new ImageLoadCallback(holder.avatarView, avatarUrl);
                  // The tag records the URL this view is waiting for, replacing any URL left from
                  // the row's previous use; it is cleared when the cache already holds the
                  // drawable.
                  holder.avatarView.setTag(avatarUrl);
                  Drawable cached;
                  // A cache hit returns the drawable at once; otherwise null comes back and the
                  // view is left to the callback built with the same view and URL.
                  if((cached = this.imageCache.loadDrawable(avatarUrl, callback)) != null) {
                     holder.avatarView.setImageDrawable(cached);
                     holder.avatarView.setTag(null);
                  }
               }

               String displayName = item.getUserName();
               String screenName;
               // The @ prefix is added only to a non-empty screen name.
               if(!(screenName = item.getScreenName()).equals("")) {
                  screenName = "@" + screenName;
               }

               // With no display name, the handle moves to the name line and the second line is
               // blanked. Example: name "" and screen name alice show "@alice" and an empty second
               // line.
               if(displayName.equals("")) {
                  displayName = screenName;
                  screenName = "";
               }

               if(holder.nameView != null) {
                  holder.nameView.setText(displayName);
               }

               if(holder.screenNameView != null) {
                  holder.screenNameView.setText(screenName);
               }

               UserMentionEntity[] mentions;
               HashtagEntity[] hashtags;
               Spannable text;
               int count;
               if(holder.textView != null) {
                  // The length of the plain text is the bound that highlightRange checks every
                  // entity range against.
                  int textLength = item.getText().length();
                  // SPANNABLE makes getText return a Spannable, so color spans can be added after
                  // setText.
                  holder.textView.setText(item.getText(), TextView.BufferType.SPANNABLE);
                  if(item.status != null) {
                     mentions = item.status.getUserMentionEntities();
                  } else {
                     mentions = null;
                  }

                  // Mentions, hashtags and URLs are colored the same way, with each pass
                  // re-reading the view's Spannable text.
                  if(mentions != null) {
                     text = (Spannable)holder.textView.getText();
                     count = mentions.length;

                     for(int index = 0; index < count; ++index) {
                        UserMentionEntity mention = mentions[index];
                        this.highlightRange(text, mention.getStart(), mention.getEnd(), textLength);
                     }
                  }

                  if(item.status != null) {
                     hashtags = item.status.getHashtagEntities();
                  } else {
                     hashtags = null;
                  }

                  if(hashtags != null) {
                     text = (Spannable)holder.textView.getText();
                     count = hashtags.length;

                     for(int index = 0; index < count; ++index) {
                        HashtagEntity hashtag = hashtags[index];
                        this.highlightRange(text, hashtag.getStart(), hashtag.getEnd(), textLength);
                     }
                  }

                  URLEntity[] urls;
                  if(item.status != null) {
                     urls = item.status.getURLEntities();
                  } else {
                     urls = null;
                  }

                  if(urls != null) {
                     text = (Spannable)holder.textView.getText();
                     count = urls.length;

                     for(int index = 0; index < count; ++index) {
                        URLEntity url = urls[index];
                        this.highlightRange(text, url.getStart(), url.getEnd(), textLength);
                     }
                  }
               }

               if(holder.dateView != null) {
                  Date createdAt;
                  if(item.status != null) {
                     createdAt = item.status.getCreatedAt();
                  } else {
                     createdAt = null;
                  }

                  Date now = new Date();
                  if(createdAt != null) {
                     // relative age for tweets younger than three days, full date otherwise
                     String dateText = null;
                     // Without a context, or for a creation time in the future, dateText stays
                     // null and the full date is shown.
                     if(this.context != null) {
                        long age;
                        if((age = now.getTime() - createdAt.getTime()) >= 0L) {
                           long amount;
                           // Each branch divides the age down to whole units. Example: an age of
                           // 90 minutes gives 1 for hours_ago; 2.5 days gives 2 for days_ago,
                           // followed by the short time of day.
                           if(age < DateUtils.MINUTE_IN_MILLIS) {
                              amount = age / DateUtils.SECOND_IN_MILLIS;
                              // The count is passed to getQuantityString both to pick the plural
                              // form and as the format argument.
                              dateText = this.context.getResources().getQuantityString(R.plurals.seconds_ago, (int)amount, Long.valueOf(amount));
                           } else if(age < DateUtils.HOUR_IN_MILLIS) {
                              amount = age / DateUtils.MINUTE_IN_MILLIS;
                              dateText = this.context.getResources().getQuantityString(R.plurals.minutes_ago, (int)amount, Long.valueOf(amount));
                           } else if(age < DateUtils.DAY_IN_MILLIS) {
                              amount = age / DateUtils.HOUR_IN_MILLIS;
                              dateText = this.context.getResources().getQuantityString(R.plurals.hours_ago, (int)amount, Long.valueOf(amount));
                           } else if(age < 3 * DateUtils.DAY_IN_MILLIS) {
                              amount = age / DateUtils.DAY_IN_MILLIS;
                              dateText = this.context.getResources().getQuantityString(R.plurals.days_ago, (int)amount, Long.valueOf(amount));
                              dateText = dateText + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(createdAt);
                           }
                        }
                     }

                     if(dateText != null) {
                        holder.dateView.setText(dateText);
                     } else {
                        // Tweets three days old or more fall through to here and show the medium
                        // date plus the short time.
                        holder.dateView.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(createdAt) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(createdAt));
                     }
                  } else {
                     // A missing creation time clears any date left over from a recycled row.
                     holder.dateView.setText("");
                  }
               }
            }
         }
      }

      return convertView;
   }
}
