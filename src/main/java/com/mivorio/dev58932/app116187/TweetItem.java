/*
 * Wraps a Twitter status together with its author's avatar URL for the timeline list. When the
 * status or its user is null, each accessor returns a neutral default: -1 for the id and an empty
 * string for text and names. This lets TweetListAdapter bind rows without its own null checks,
 * though it still reads status directly for entities and the creation date.
 */
package com.mivorio.dev58932.app116187;

import twitter4j.Status;
import twitter4j.User;

public final class TweetItem {
   Status status = null;
   final String avatarUrl;

   public TweetItem(Status status, String avatarUrl) {
      this.status = status;
      this.avatarUrl = avatarUrl;
   }

   public final boolean hasStatus() {
      return this.status != null;
   }

   public final long getStatusId() {
      long id = -1L;
      if(this.status != null) {
         id = this.status.getId();
      }

      return id;
   }

   public final String getUserName() {
      String name = "";
      if(this.status != null) {
         User user;
         if((user = this.status.getUser()) != null) {
            name = user.getName();
         }
      }

      return name;
   }

   public final String getScreenName() {
      String screenName = "";
      if(this.status != null) {
         User user;
         if((user = this.status.getUser()) != null) {
            screenName = user.getScreenName();
         }
      }

      return screenName;
   }

   public final String getText() {
      String text = "";
      if(this.status != null) {
         text = this.status.getText();
      }

      return text;
   }
}
