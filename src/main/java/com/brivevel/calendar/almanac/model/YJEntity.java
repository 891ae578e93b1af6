/*
 * Holds a title and content string pair, the item type that TabooEntity reads into its goodItems
 * and badItems lists. writeToParcel writes title then content, and CREATOR reads them back in that
 * order into an instance from the int constructor, which sets nothing.
 */
package com.brivevel.calendar.almanac.model;

import android.os.Parcel;
import android.os.Parcelable;

public class YJEntity extends BaseEntity {

  static public final Parcelable.Creator<YJEntity> CREATOR =
      new Parcelable.Creator<YJEntity>() {
        @Override
        public YJEntity createFromParcel(Parcel source) {
          YJEntity entity = new YJEntity(0);
          // The read order must mirror writeToParcel, since the parcel stores bare strings with no
          // field names.
          entity.title = source.readString();
          entity.content = source.readString();
          return entity;
        }

        @Override
        public YJEntity[] newArray(int size) {
          return new YJEntity[size];
        }
      };

  // -----------------------------------
  // fields
  // -----------------------------------

  public String title;
  public String content;


  // -----------------------------------
  //  methods
  // -----------------------------------

  public YJEntity() {
  }

  public YJEntity(int i) {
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
    dest.writeString(content);
  }
}
