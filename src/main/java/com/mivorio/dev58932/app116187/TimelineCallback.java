/*
 * Listener a TimelineLoaderTask reports to: errors, a rate-limit retry time it both reads and
 * writes, a wait notice, and the loaded tweets.
 */
package com.mivorio.dev58932.app116187;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import twitter4j.Paging;

public interface TimelineCallback {
   void onError(String message);

   String getRetryTime();

   void setRetryTime(String retryTime);

   void onRateLimitWait(Date retryDate);

   void onTweetsLoaded(List tweets, HashMap cachedMap, boolean loadMore, Paging paging);
}
