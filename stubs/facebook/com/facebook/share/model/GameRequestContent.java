/* Stand-in for the Facebook SDK (not served): a game request; toString is what the request screen shows. */
package com.facebook.share.model;

import java.util.List;

/**
 * A game request kept as built, with its message, title and recipients or filter; toString prints
 * the recipients, or the filter when no recipient list is set.
 */
public final class GameRequestContent {
    public enum Filters {
        APP_NON_USERS
    }

    private final String message, title;
    private final List<String> recipients;
    private final Filters filters;

    private GameRequestContent(Builder builder) {
        message = builder.message;
        title = builder.title;
        recipients = builder.recipients;
        filters = builder.filters;
    }

    @Override
    public String toString() {
        return title + ": " + message + ", to " + (recipients != null ? String.join(",", recipients) : filters);
    }

    public static class Builder {
        private String message, title;
        private List<String> recipients;
        private Filters filters;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRecipients(List<String> recipients) {
            this.recipients = recipients;
            return this;
        }

        public Builder setFilters(Filters filters) {
            this.filters = filters;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(this);
        }
    }
}
