/*
 * Base AsyncTask that fetches tweets with application-only Twitter auth and reports to a weakly
 * held TimelineCallback. onPreExecute first checks the retry time the callback keeps after a
 * rate-limit error, and cancels the load while that time is still ahead. doInBackground obtains a
 * bearer token and calls the subclass's queryTwitter. Errors travel through reportError and
 * publishProgress to onProgressUpdate, which either stores a new retry time or passes a message to
 * onError. onPostExecute delivers the tweets with a copy of the cache map taken at construction.
 */
package com.mivorio.dev58932.app116187;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import twitter4j.Paging;
import twitter4j.RateLimitStatus;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

abstract class TimelineLoaderTask extends AsyncTask {
   private String consumerKey = "";
   private ConcurrentHashMap cacheSource;
   private String accessTokenSecret = "";
   /**
    * Page request shared with subclasses; UserTimelineTask asks for the default page when it is
    * null. It is passed back unchanged with the result.
    */
   protected Paging paging;
   private String accessToken = "";
   /**
    * Passed back unchanged to onTweetsLoaded; the task itself does not read it.
    */
   private boolean loadMore;
   private String consumerSecret = "";
   /**
    * Copy of cacheSource taken at construction and handed back with the result; later changes to
    * the concurrent map do not show up in it.
    */
   private HashMap cachedMap;
   /**
    * Held weakly so a running task does not keep the listener alive; each use checks get() for
    * null.
    */
   private WeakReference callbackRef;

   public TimelineLoaderTask(ConcurrentHashMap cacheSource, TimelineCallback callback, String consumerKey, String consumerSecret, String accessToken, String accessTokenSecret, Paging paging, boolean loadMore) {
      this.cachedMap = new HashMap(cacheSource);
      this.paging = paging;
      this.loadMore = loadMore;
      this.cacheSource = cacheSource;
      this.callbackRef = new WeakReference(callback);
      this.consumerKey = consumerKey;
      this.consumerSecret = consumerSecret;
      this.accessToken = accessToken;
      this.accessTokenSecret = accessTokenSecret;
   }

   // Current time plus the given number of seconds, formatted as a string.
   private static String formatRetryTime(int seconds) {
      // Returns null if the calendar, time or format step yields null; otherwise the time is
      // written in createDateFormat's pattern so that parseDate can read it back.
      String formatted = null;
      Calendar calendar;
      Date time;
      if((calendar = Calendar.getInstance()) != null) {
         calendar.setTime(new Date());
         // formatRetryTime(0) yields the current time in the format parseDate reads.
         calendar.add(Calendar.SECOND, seconds);
         if((time = calendar.getTime()) != null) {
            SimpleDateFormat format;
            if((format = createDateFormat()) != null) {
               formatted = format.format(time);
            }
         }
      }

      return formatted;
   }

   private static SimpleDateFormat createDateFormat() {
      // A new SimpleDateFormat is made on every call because that class is not thread-safe; the Z
      // offset in the pattern lets a stored time be read back correctly in another time zone.
      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.getDefault());
   }

   /**
    * Returns null for null, empty or unparsable text instead of throwing, so a damaged stored
    * retry time lets the load go ahead.
    */
   private static Date parseDate(String value) {
      Date date = null;
      if(value != null && !value.equals("")) {
         SimpleDateFormat format;
         if((format = createDateFormat()) != null) {
            try {
               date = format.parse(value);
               return date;
            } catch (ParseException e) {
            }
         }
      }

      return date;
   }

   /**
    * Runs on the background thread. It builds an application-only client from the consumer key and
    * secret, obtains the OAuth2 bearer token, and then hands the client to queryTwitter. The
    * result is null when the token request fails or queryTwitter throws IllegalStateException, and
    * both failures go through reportError.
    */
   private List fetchTweets(String... params) {
      List tweets = null;
      Twitter twitter = (new TwitterFactory((new ConfigurationBuilder()).setIncludeEntitiesEnabled(true).setUseSSL(true).setApplicationOnlyAuthEnabled(true).setOAuthConsumerKey(this.consumerKey).setOAuthConsumerSecret(this.consumerSecret).build())).getInstance();

      try {
         // Application-only auth needs the bearer token before any timeline request can be made.
         twitter.getOAuth2Token();
      } catch (TwitterException e) {
         // status code 1024 marks a credentials failure for onProgressUpdate
         this.reportError(new TwitterException(e.getMessage(), e, 1024));
         return tweets;
      }

      try {
         tweets = this.queryTwitter(twitter, params);
      } catch (IllegalStateException e) {
         this.reportError(new TwitterException(e));
      }

      return tweets;
   }

   /**
    * Makes the actual request on the background thread; UserTimelineTask returns null on failure
    * and reports the exception through reportError.
    */
   public abstract List queryTwitter(Twitter twitter, String... params);

   /**
    * publishProgress moves the error to onProgressUpdate on the UI thread; a null error is
    * ignored.
    */
   protected final void reportError(TwitterException error) {
      if(error != null) {
         this.publishProgress(new TwitterException[]{error});
      }

   }

   @Override
   protected Object doInBackground(Object[] params) {
      // The execute arguments reach queryTwitter as a String array; UserTimelineTask reads the
      // first one as the screen name.
      return this.fetchTweets((String[])params);
   }

   @Override
   protected void onCancelled(Object result) {
      // Drops the listener once the task is cancelled; a cancelled task does not get
      // onPostExecute, and onPreExecute and onPostExecute check for a null reference.
      this.callbackRef = null;
   }

   @Override
   protected void onPostExecute(Object result) {
      // tweets is null when the token or the query failed; the listener still receives the map
      // copy, loadMore and paging.
      List tweets = (List)result;
      if(this.callbackRef != null) {
         TimelineCallback callback;
         if((callback = (TimelineCallback)this.callbackRef.get()) != null) {
            callback.onTweetsLoaded(tweets, this.cachedMap, this.loadMore, this.paging);
         }
      }

   }

   @Override
   protected void onPreExecute() {
      // Runs on the UI thread before the background work. With no listener, or no stored retry
      // time, the string stays empty and the load goes ahead.
      String retryTime = "";
      if(this.callbackRef != null) {
         TimelineCallback callback;
         if((callback = (TimelineCallback)this.callbackRef.get()) != null) {
            retryTime = callback.getRetryTime();
         }
      }

      if(!retryTime.equals("")) {
         Date retryDate = parseDate(retryTime);
         Date now;
         // The current time goes through the same format and parser, so both sides have
         // whole-second precision and the same offset handling.
         if(retryDate != null && (now = parseDate(formatRetryTime(0))) != null) {
            // Example: with 12:15:00 stored and the time now 12:05:00, the listener is told to
            // wait until 12:15 and the task is cancelled. At 12:20:00 the expired retry time is
            // cleared and the load goes on.
            if(now.compareTo(retryDate) < 0) {
               if(this.callbackRef != null) {
                  TimelineCallback callback;
                  if((callback = (TimelineCallback)this.callbackRef.get()) != null) {
                     callback.onRateLimitWait(retryDate);
                  }
               }

               // cancel(true) marks the task as cancelled before doInBackground has started.
               this.cancel(true);
            } else if(this.callbackRef != null) {
               TimelineCallback callback;
               if((callback = (TimelineCallback)this.callbackRef.get()) != null) {
                  callback.setRetryTime("");
               }
            }
         }
      }

   }

   @Override
   protected void onProgressUpdate(Object[] values) {
      // Runs on the UI thread and reads the single error that reportError published.
      TwitterException[] errors;
      if((errors = (TwitterException[])values) != null) {
         TwitterException error;
         if((error = errors[0]) != null) {
            // Status 420 uses the Retry-After seconds, and 400 and 429 use the seconds until the
            // rate-limit reset. Other codes leave 0, and no retry time is stored. Example: 900
            // seconds stores a time fifteen minutes ahead.
            if(error.exceededRateLimitation()) {
               int seconds = 0;
               if(error.getStatusCode() == TwitterException.ENHANCE_YOUR_CLAIM) {
                  seconds = error.getRetryAfter();
               } else if(error.getStatusCode() == TwitterException.BAD_REQUEST || error.getStatusCode() == TwitterException.TOO_MANY_REQUESTS) {
                  RateLimitStatus rateLimitStatus;
                  if((rateLimitStatus = error.getRateLimitStatus()) != null) {
                     seconds = rateLimitStatus.getSecondsUntilReset();
                  }
               }

               if(seconds != 0) {
                  String retryTime;
                  // The stored time is what onPreExecute checks on the next run; rate-limit errors
                  // never reach onError.
                  if((retryTime = formatRetryTime(seconds)) != null && this.callbackRef != null) {
                     TimelineCallback callback;
                     if((callback = (TimelineCallback)this.callbackRef.get()) != null) {
                        callback.setRetryTime(retryTime);
                     }
                  }
               }
            } else {
               TimelineCallback callback;
               if((callback = (TimelineCallback)this.callbackRef.get()) != null) {
                  String message;
                  // Uses Twitter's own error text first and falls back to the exception message.
                  if((message = error.getErrorMessage()) == null) {
                     message = error.getMessage();
                  }

                  // The 1024 code set in fetchTweets replaces the message with fixed guidance
                  // about credentials.
                  if(error.getStatusCode() == 1024) {
                     message = "Missing or invalid Twitter OAuth credentials. Check your values in your Twitter Activity settings of your Mivorio Project.";
                  }

                  callback.onError(message);
               }
            }
         }
      }

   }
}
