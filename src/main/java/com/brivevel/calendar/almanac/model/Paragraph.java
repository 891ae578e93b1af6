/*
 * Holds one almanac paragraph and moves it through Android Parcels: a level, heading, body,
 * footnote, visibility flag and a list of YJParagraphEntity entries. writeToParcel and CREATOR
 * handle the fields in one fixed order: an int, three strings, a byte, then a typed list. Any
 * change to one side must be mirrored on the other.
 */
package com.brivevel.calendar.almanac.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Paragraph extends BaseEntity {

  static public final Parcelable.Creator<Paragraph> CREATOR =
      new Parcelable.Creator<Paragraph>() {
        @Override
        public Paragraph createFromParcel(Parcel source) {
          Paragraph entity = new Paragraph(0);
          entity.visible = true;
          entity.level = source.readInt();
          entity.heading = source.readString();
          entity.body = source.readString();
          entity.footnote = source.readString();

          // visible travels as a single byte, 1 for true and 0 for false, and any nonzero byte
          // reads back as true.
          entity.visible = (source.readByte() != 0);

          // writeTypedList stores no class names, so entries must hold only YJParagraphEntity
          // elements to be read with its CREATOR; a list written as null reads back as null.
          entity.entries = source.createTypedArrayList(YJParagraphEntity.CREATOR);

          return entity;
        }

        @Override
        public Paragraph[] newArray(int size) {
          return new Paragraph[size];
        }
      };

  // -----------------------------------
  // fields
  // -----------------------------------

  public int level;
  public String heading;
  public String body;
  public String footnote;

  public boolean visible;

  public ArrayList entries;   // (YJParagraphEntity)

  /**
   * Overrides the base getType so the adapter's view type is the level.
   */
  @Override
  public int getType() {
    return level;
  }

  // -----------------------------------
  //  methods
  // -----------------------------------

  public Paragraph() {
    visible = true;
  }

  public Paragraph(int i) {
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
    dest.writeInt(level);
    dest.writeString(heading);
    dest.writeString(body);
    dest.writeString(footnote);

    dest.writeByte((byte) (visible ? 1 : 0));

    dest.writeTypedList(entries);
  }
}
