/*
 * TimelineLoaderTask subclass that loads one user's timeline. The first execute argument names the
 * user, the request uses the task's paging when it is set, and every returned status becomes a
 * TweetItem carrying its author's avatar URL.
 */
package com.mivorio.dev58932.app116187;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import twitter4j.Paging;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;

final class UserTimelineTask extends TimelineLoaderTask {
   public UserTimelineTask(ConcurrentHashMap cacheSource, TimelineCallback callback, String consumerKey, String consumerSecret, String accessToken, String accessTokenSecret, Paging paging, boolean loadMore) {
      super(cacheSource, callback, consumerKey, consumerSecret, accessToken, accessTokenSecret, paging, loadMore);
   }

   @Override
   public final List queryTwitter(Twitter twitter, String... params) {
      // Stays null when params are null or the request fails, so onTweetsLoaded gets null rather
      // than an empty list.
      ArrayList tweets = null;
      if(params != null) {
         List timeline = null;
         String screenName = params[0];
         if(screenName != null && !screenName.equals("")) {
            // Example: " @@alice " becomes "alice"; a null or empty name is passed on unchanged.
            screenName = screenName.trim();
            // strip any leading '@' characters
            int start = 0;
            while(start < screenName.length() && screenName.charAt(start) == '@') {
               ++start;
            }

            screenName = screenName.substring(start).trim();
         }

         // No request is made once the task has been cancelled.
         if(twitter != null && !this.isCancelled()) {
            try {
               if(this.paging != null) {
                  timeline = twitter.getUserTimeline(screenName, this.paging);
               } else {
                  timeline = twitter.getUserTimeline(screenName);
               }
            } catch (TwitterException e) {
               e.printStackTrace();
               // Failures go through reportError, so a rate limit sets a retry time and any other
               // error reaches onError.
               this.reportError(e);
               timeline = null;
            }
         }

         if(timeline != null && twitter != null) {
            tweets = new ArrayList();
            Iterator iterator = timeline.iterator();

            while(iterator.hasNext()) {
               // Cancelling during the loop returns the tweets converted so far.
               if(this.isCancelled()) {
                  break;
               }

               twitter4j.Status status = (twitter4j.Status)iterator.next();
               // A retweet is replaced by the original status, so the row shows the original
               // author, avatar and text.
               if(status.isRetweet()) {
                  twitter4j.Status retweeted;
                  if((retweeted = status.getRetweetedStatus()) != null) {
                     status = retweeted;
                  }
               }

               String avatarUrl = status.getUser().getProfileImageURL().toString();
               if(avatarUrl != null) {
                  tweets.add(new TweetItem(status, avatarUrl));
               }
            }
         }
      }

      return tweets;
   }
}
