/*
 * Carries an almanac article, a title plus a raw list of paragraphs, across Android Parcels.
 * writeToParcel writes the title and then the list. CREATOR reads both back in that same order
 * into an instance built with the int constructor, and loads each list element through the
 * Paragraph class loader.
 */
package com.brivevel.calendar.almanac.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Article extends BaseEntity {

  static public final Parcelable.Creator<Article> CREATOR =
      new Parcelable.Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel source) {
          Article entity = new Article(0);
          entity.title = source.readString();
          // A fresh list is always created before readList fills it, so a paragraphs list written
          // as null comes back as an empty list, not null.
          entity.paragraphs = new ArrayList();
          source.readList(entity.paragraphs, Paragraph.class.getClassLoader());
          return entity;
        }

        @Override
        public Article[] newArray(int size) {
          return new Article[size];
        }
      };

  // -----------------------------------
  // fields
  // -----------------------------------

  public String title;
  public ArrayList paragraphs;


  // -----------------------------------
  //  methods
  // -----------------------------------

  public Article() {
  }

  public Article(int i) {
  }


  // -----------------------------------
  // Parcelable
  // -----------------------------------

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeString(title);
    dest.writeList(paragraphs);
  }
}
