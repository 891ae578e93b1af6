/*
 * Describes one almanac entry with a numeric category, code and rank, several text fields and two
 * lists of YJEntity items, and supports both Java serialization and Android Parcels. getType
 * reports category. equals and hashCode cover the same fields. writeToParcel and CREATOR move the
 * fields in one shared order and put the two lists last.
 */
package com.brivevel.calendar.almanac.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class TabooEntity extends BaseEntity implements Serializable {

  static public final Parcelable.Creator<TabooEntity> CREATOR =
      new Parcelable.Creator<TabooEntity>() {
        @Override
        public TabooEntity createFromParcel(Parcel source) {
          TabooEntity entity = new TabooEntity(0);
          entity.category = source.readInt();
          entity.code = source.readInt();
          entity.name = source.readString();
          entity.alias = source.readString();
          entity.rank = source.readInt();
          entity.summary = source.readString();
          entity.detail = source.readString();

          // Both lists are read with YJEntity.CREATOR, so goodItems and badItems must hold only
          // YJEntity elements. Good items come before bad ones, as in writeToParcel, and a list
          // written as null reads back as null.
          entity.goodItems = source.createTypedArrayList(YJEntity.CREATOR);
          entity.badItems  = source.createTypedArrayList(YJEntity.CREATOR);

          return entity;
        }

        @Override
        public TabooEntity[] newArray(int size) {
          return new TabooEntity[size];
        }
      };


  // -----------------------------------
  // fields
  // -----------------------------------

  public int category;
  public int code;
  public String name;
  public String alias;
  public int rank;
  public String summary;
  public String detail;

  /**
   * tip, note and remark take part in equals and hashCode but are not written to the parcel, so a
   * copy read from a parcel has them null.
   */
  public String tip;
  public String note;
  public String remark;

  public ArrayList goodItems;
  public ArrayList badItems;

  @Override
  public int getType() {
    return category;
  }

  // -----------------------------------
  // methods
  // -----------------------------------

  public TabooEntity() {
  }

  public TabooEntity(int i) {
  }


  @Override
  public final boolean equals(Object o) {
    if (this == o)   return true;
    // getClass rather than instanceof means a subclass instance never equals a plain TabooEntity,
    // even when every field matches.
    if (o == null || getClass() != o.getClass())  return false;

    TabooEntity that = (TabooEntity) o;

    if (category != that.category)     return false;
    if (code != that.code)             return false;
    if (rank != that.rank)             return false;
    if (name != null ? !name.equals(that.name) : that.name != null)      return false;
    if (alias != null ? !alias.equals(that.alias) : that.alias != null)  return false;
    if (summary != null ? !summary.equals(that.summary) : that.summary != null)  return false;
    if (detail != null ? !detail.equals(that.detail) : that.detail != null)  return false;

    if (tip != null ? !tip.equals(that.tip) : that.tip != null)  return false;
    if (note != null ? !note.equals(that.note) : that.note != null)  return false;
    if (remark != null ? !remark.equals(that.remark) : that.remark != null)  return false;

    // Lists are compared with ArrayList.equals, element by element in order. The YJEntity code
    // shown does not override equals, so its elements match only when they are the same instances.
    if (goodItems != null ? !goodItems.equals(that.goodItems) : that.goodItems != null)  return false;
    if (badItems != null ? !badItems.equals(that.badItems) : that.badItems != null)  return false;

    return true;
  }

  @Override
  public final int hashCode() {
    // Uses the 31-multiplier hash over the same fields equals compares, counting null as 0. For
    // category 1 and code 2 the first two steps give 31*1+2 = 33, and int overflow simply wraps.
    int result = category;
    result = 31 * result + code;
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (alias != null ? alias.hashCode() : 0);
    result = 31 * result + rank;
    result = 31 * result + (summary != null ? summary.hashCode() : 0);
    result = 31 * result + (detail != null ? detail.hashCode() : 0);
    result = 31 * result + (tip != null ? tip.hashCode() : 0);
    result = 31 * result + (note != null ? note.hashCode() : 0);
    result = 31 * result + (remark != null ? remark.hashCode() : 0);
    result = 31 * result + (goodItems != null ? goodItems.hashCode() : 0);
    result = 31 * result + (badItems != null ? badItems.hashCode() : 0);
    return result;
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
    dest.writeInt(category);
    dest.writeInt(code);
    dest.writeString(name);
    dest.writeString(alias);
    dest.writeInt(rank);
    dest.writeString(summary);
    dest.writeString(detail);
    dest.writeTypedList(goodItems);
    dest.writeTypedList(badItems);
  }
}
