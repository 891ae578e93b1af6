/*
 * Models a category with two variants, ShortVideo and Drama, each a final nested subclass exposing
 * one shared instance.
 */
package com.brivevel.calendar.ad.pangolin;

public abstract class VideoCategory {

    public static final class ShortVideo extends VideoCategory {

        public static final ShortVideo instance = new ShortVideo();

        @Override
        public final boolean equals(Object o) {
            // Equality is by type, so any ShortVideo equals instance. The constant hashCode stays
            // consistent with that, because all equal objects return the same value.
            return this == o || o instanceof ShortVideo;
        }

        @Override
        public final int hashCode() {
            return -1509129620;
        }

        @Override
        public final String toString() {
            return "ShortVideo";
        }
    }

    public static final class Drama extends VideoCategory {

        public static final Drama instance = new Drama();

        @Override
        public final boolean equals(Object o) {
            return this == o || o instanceof Drama;
        }

        @Override
        public final int hashCode() {
            return -1679732422;
        }

        @Override
        public final String toString() {
            return "Drama";
        }
    }
}
