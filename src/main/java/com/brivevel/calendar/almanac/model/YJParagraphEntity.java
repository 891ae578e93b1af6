/*
 * Holds one entry of a Paragraph: a numeric kind with heading and body text. It moves through
 * Parcels as an int followed by two strings, and Paragraph's CREATOR rebuilds its entries list
 * with this class's CREATOR.
 */
package com.brivevel.calendar.almanac.model;

import android.os.Parcel;
import android.os.Parcelable;

public class YJParagraphEntity extends BaseEntity {

  static public final Parcelable.Creator<YJParagraphEntity> CREATOR =
      new Parcelable.Creator<YJParagraphEntity>() {
        @Override
        public YJParagraphEntity createFromParcel(Parcel source) {
          YJParagraphEntity entity = new YJParagraphEntity(0);
          // Fields are read in exactly the order writeToParcel writes them: kind, heading, body.
          entity.kind = source.readInt();
          entity.heading = source.readString();
          entity.body = source.readString();
          return entity;
        }

        @Override
        public YJParagraphEntity[] newArray(int size) {
          return new YJParagraphEntity[size];
        }
      };

  // -----------------------------------
  // fields
  // -----------------------------------

  public int kind;
  public String heading;
  public String body;

  @Override
  public int getType() {
    // This override means the inherited type field plays no part in this class's getType.
    return kind;
  }

  // -----------------------------------
  //  methods
  // -----------------------------------

  public YJParagraphEntity() {
  }

  public YJParagraphEntity(int i) {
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
    dest.writeInt(kind);
    dest.writeString(heading);
    dest.writeString(body);
  }
}
