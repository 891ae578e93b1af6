/*
 * Maps rows of the DetailHuangLi table, keyed by a text date, to AlmanacDetail objects and back.
 * Properties lists 25 text columns: the date, then twelve Yi/Ji pairs numbered 0 to 11. l reads
 * them by cursor index 0 to 24. d and c bind them at parameters 1 to 25, always one above the
 * ordinal, on a DatabaseStatement and on a SQLiteStatement. m, f and p all return the String date,
 * so unlike the Integer-keyed DAOs no number is ever converted for the key.
 */
package com.brivevel.calendar.db.almanac;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import entity.AlmanacDetail;

import org.greenrobot.greendao.Property;

/**
 * DAO for table "DetailHuangLi".
 */
public final class AlmanacDetailDao extends qa.a_2<AlmanacDetail> {

    /**
     * l reads columns by position, so a query on this table must return them in the Properties
     * order.
     */
    public static final String TABLENAME = "DetailHuangLi";

    /**
     * Properties of entity AlmanacDetail.
    */
    public static class Properties {
        /**
         * Date is the only property with the primary-key flag, and its column name "_Date" differs
         * from the field name by more than letter case.
         */
        public final static Property Date = new Property(0, String.class, "date", true, "_Date");
        /**
         * Yi and Ji come in twelve pairs: Yi k has ordinal 2k+1 and Ji k has 2k+2, so for k = 5
         * Yi5 is 11 and Ji5 is 12.
         */
        public final static Property Yi0 = new Property(1, String.class, "yi0", false, "Yi0");
        public final static Property Ji0 = new Property(2, String.class, "ji0", false, "Ji0");
        public final static Property Yi1 = new Property(3, String.class, "yi1", false, "Yi1");
        public final static Property Ji1 = new Property(4, String.class, "ji1", false, "Ji1");
        public final static Property Yi2 = new Property(5, String.class, "yi2", false, "Yi2");
        public final static Property Ji2 = new Property(6, String.class, "ji2", false, "Ji2");
        public final static Property Yi3 = new Property(7, String.class, "yi3", false, "Yi3");
        public final static Property Ji3 = new Property(8, String.class, "ji3", false, "Ji3");
        public final static Property Yi4 = new Property(9, String.class, "yi4", false, "Yi4");
        public final static Property Ji4 = new Property(10, String.class, "ji4", false, "Ji4");
        /**
         * Pair 5 sits at ordinals 11 and 12, following the 2k+1 / 2k+2 rule.
         */
        public final static Property Yi5 = new Property(11, String.class, "yi5", false, "Yi5");
        public final static Property Ji5 = new Property(12, String.class, "ji5", false, "Ji5");
        public final static Property Yi6 = new Property(13, String.class, "yi6", false, "Yi6");
        public final static Property Ji6 = new Property(14, String.class, "ji6", false, "Ji6");
        public final static Property Yi7 = new Property(15, String.class, "yi7", false, "Yi7");
        public final static Property Ji7 = new Property(16, String.class, "ji7", false, "Ji7");
        public final static Property Yi8 = new Property(17, String.class, "yi8", false, "Yi8");
        public final static Property Ji8 = new Property(18, String.class, "ji8", false, "Ji8");
        public final static Property Yi9 = new Property(19, String.class, "yi9", false, "Yi9");
        public final static Property Ji9 = new Property(20, String.class, "ji9", false, "Ji9");
        public final static Property Yi10 = new Property(21, String.class, "yi10", false, "Yi10");
        public final static Property Ji10 = new Property(22, String.class, "ji10", false, "Ji10");
        public final static Property Yi11 = new Property(23, String.class, "yi11", false, "Yi11");
        /**
         * Ji11 at ordinal 24 is the last of 25 properties, so a cursor row must provide indexes 0
         * through 24.
         */
        public final static Property Ji11 = new Property(24, String.class, "ji11", false, "Ji11");
    }

    /**
     * The DaoConfig goes unchanged to qa.a_2; this class declares no fields of its own to set up.
     */
    public AlmanacDetailDao(DaoConfig config) {
        super(config);
    }

    /**
     * Reads the primary key from the cursor.
     */
    @Override
    public final Object m(Cursor cursor) {
        // The key is text, so column 0 is read with getString; a NULL date gives a null key.
        return cursor.isNull(0) ? null : cursor.getString(0);
    }

    /**
     * Reads an entity from the cursor.
     */
    @Override
    public final Object l(Cursor cursor) {
        // Every column is tested with isNull before getString so that SQL NULL stays a Java null;
        // the indexes follow the Properties ordinals exactly.
        String date = cursor.isNull(0) ? null : cursor.getString(0);
        String yi0 = cursor.isNull(1) ? null : cursor.getString(1);
        String ji0 = cursor.isNull(2) ? null : cursor.getString(2);
        String yi1 = cursor.isNull(3) ? null : cursor.getString(3);
        String ji1 = cursor.isNull(4) ? null : cursor.getString(4);
        String yi2 = cursor.isNull(5) ? null : cursor.getString(5);
        String ji2 = cursor.isNull(6) ? null : cursor.getString(6);
        String yi3 = cursor.isNull(7) ? null : cursor.getString(7);
        String ji3 = cursor.isNull(8) ? null : cursor.getString(8);
        String yi4 = cursor.isNull(9) ? null : cursor.getString(9);
        String ji4 = cursor.isNull(10) ? null : cursor.getString(10);
        // Pair 5 is read from columns 11 and 12, the same numbers as its ordinals.
        String yi5 = cursor.isNull(11) ? null : cursor.getString(11);
        String ji5 = cursor.isNull(12) ? null : cursor.getString(12);
        String yi6 = cursor.isNull(13) ? null : cursor.getString(13);
        String ji6 = cursor.isNull(14) ? null : cursor.getString(14);
        String yi7 = cursor.isNull(15) ? null : cursor.getString(15);
        String ji7 = cursor.isNull(16) ? null : cursor.getString(16);
        String yi8 = cursor.isNull(17) ? null : cursor.getString(17);
        String ji8 = cursor.isNull(18) ? null : cursor.getString(18);
        String yi9 = cursor.isNull(19) ? null : cursor.getString(19);
        String ji9 = cursor.isNull(20) ? null : cursor.getString(20);
        String yi10 = cursor.isNull(21) ? null : cursor.getString(21);
        String ji10 = cursor.isNull(22) ? null : cursor.getString(22);
        // The last pair comes from columns 23 and 24, which closes the 25-column row.
        String yi11 = cursor.isNull(23) ? null : cursor.getString(23);
        String ji11 = cursor.isNull(24) ? null : cursor.getString(24);
        // The argument 0 is passed as is, and all 25 mapped fields are then set from the values
        // read above.
        AlmanacDetail entity = new AlmanacDetail(0);
        entity.date = date;
        entity.yi0 = yi0;
        entity.ji0 = ji0;
        entity.yi1 = yi1;
        entity.ji1 = ji1;
        entity.yi2 = yi2;
        entity.ji2 = ji2;
        entity.yi3 = yi3;
        entity.ji3 = ji3;
        entity.yi4 = yi4;
        entity.ji4 = ji4;
        entity.yi5 = yi5;
        entity.ji5 = ji5;
        entity.yi6 = yi6;
        entity.ji6 = ji6;
        entity.yi7 = yi7;
        entity.ji7 = ji7;
        entity.yi8 = yi8;
        entity.ji8 = ji8;
        entity.yi9 = yi9;
        entity.ji9 = ji9;
        entity.yi10 = yi10;
        entity.ji10 = ji10;
        entity.yi11 = yi11;
        entity.ji11 = ji11;
        return entity;
    }

    /**
     * Binds the entity's columns to the statement.
     */
    @Override
    public final void d(DatabaseStatement stmt, Object entity) {
        // Clearing first leaves the parameter of any null field unbound, which SQLite treats as
        // NULL; otherwise a value bound for an earlier entity would be reused.
        stmt.clearBindings();
 
        AlmanacDetail almanacDetail = (AlmanacDetail) entity;

        // The date key goes to parameter 1; if it is null, the key parameter stays NULL.
        String date = almanacDetail.date;
        if (date != null) {
            stmt.bindString(1, date);
        }

        // From here Yi k binds at 2k+2 and Ji k at 2k+3, one above its ordinal: yi0 at 2 and ji0
        // at 3.
        String yi0 = almanacDetail.yi0;
        if (yi0 != null) {
            stmt.bindString(2, yi0);
        }

        String ji0 = almanacDetail.ji0;
        if (ji0 != null) {
            stmt.bindString(3, ji0);
        }

        String yi1 = almanacDetail.yi1;
        if (yi1 != null) {
            stmt.bindString(4, yi1);
        }

        String ji1 = almanacDetail.ji1;
        if (ji1 != null) {
            stmt.bindString(5, ji1);
        }

        String yi2 = almanacDetail.yi2;
        if (yi2 != null) {
            stmt.bindString(6, yi2);
        }

        String ji2 = almanacDetail.ji2;
        if (ji2 != null) {
            stmt.bindString(7, ji2);
        }

        String yi3 = almanacDetail.yi3;
        if (yi3 != null) {
            stmt.bindString(8, yi3);
        }

        String ji3 = almanacDetail.ji3;
        if (ji3 != null) {
            stmt.bindString(9, ji3);
        }

        String yi4 = almanacDetail.yi4;
        if (yi4 != null) {
            stmt.bindString(10, yi4);
        }

        String ji4 = almanacDetail.ji4;
        if (ji4 != null) {
            stmt.bindString(11, ji4);
        }

        // For k = 5: yi5 binds at 2*5+2 = 12 and ji5 at 13, one above their ordinals 11 and 12.
        String yi5 = almanacDetail.yi5;
        if (yi5 != null) {
            stmt.bindString(12, yi5);
        }

        String ji5 = almanacDetail.ji5;
        if (ji5 != null) {
            stmt.bindString(13, ji5);
        }

        String yi6 = almanacDetail.yi6;
        if (yi6 != null) {
            stmt.bindString(14, yi6);
        }

        String ji6 = almanacDetail.ji6;
        if (ji6 != null) {
            stmt.bindString(15, ji6);
        }

        String yi7 = almanacDetail.yi7;
        if (yi7 != null) {
            stmt.bindString(16, yi7);
        }

        String ji7 = almanacDetail.ji7;
        if (ji7 != null) {
            stmt.bindString(17, ji7);
        }

        String yi8 = almanacDetail.yi8;
        if (yi8 != null) {
            stmt.bindString(18, yi8);
        }

        String ji8 = almanacDetail.ji8;
        if (ji8 != null) {
            stmt.bindString(19, ji8);
        }

        String yi9 = almanacDetail.yi9;
        if (yi9 != null) {
            stmt.bindString(20, yi9);
        }

        String ji9 = almanacDetail.ji9;
        if (ji9 != null) {
            stmt.bindString(21, ji9);
        }

        String yi10 = almanacDetail.yi10;
        if (yi10 != null) {
            stmt.bindString(22, yi10);
        }

        String ji10 = almanacDetail.ji10;
        if (ji10 != null) {
            stmt.bindString(23, ji10);
        }

        String yi11 = almanacDetail.yi11;
        if (yi11 != null) {
            stmt.bindString(24, yi11);
        }

        // ji11 takes the last parameter, 25, one above ordinal 24, which matches the 25
        // properties.
        String ji11 = almanacDetail.ji11;
        if (ji11 != null) {
            stmt.bindString(25, ji11);
        }
    }

    /**
     * Binds the entity's columns to the statement.
     */
    @Override
    public final void c(SQLiteStatement stmt, Object entity) {
        // Binds the same indexes as d, but on an Android SQLiteStatement; a column change has to
        // go into both methods in the same order.
        stmt.clearBindings();

        AlmanacDetail almanacDetail = (AlmanacDetail) entity;

        // Parameter 1 again carries the date key, as in d.
        String date = almanacDetail.date;
        if (date != null) {
            stmt.bindString(1, date);
        }

        String yi0 = almanacDetail.yi0;
        if (yi0 != null) {
            stmt.bindString(2, yi0);
        }

        String ji0 = almanacDetail.ji0;
        if (ji0 != null) {
            stmt.bindString(3, ji0);
        }

        String yi1 = almanacDetail.yi1;
        if (yi1 != null) {
            stmt.bindString(4, yi1);
        }

        String ji1 = almanacDetail.ji1;
        if (ji1 != null) {
            stmt.bindString(5, ji1);
        }

        String yi2 = almanacDetail.yi2;
        if (yi2 != null) {
            stmt.bindString(6, yi2);
        }

        String ji2 = almanacDetail.ji2;
        if (ji2 != null) {
            stmt.bindString(7, ji2);
        }

        String yi3 = almanacDetail.yi3;
        if (yi3 != null) {
            stmt.bindString(8, yi3);
        }

        String ji3 = almanacDetail.ji3;
        if (ji3 != null) {
            stmt.bindString(9, ji3);
        }

        String yi4 = almanacDetail.yi4;
        if (yi4 != null) {
            stmt.bindString(10, yi4);
        }

        String ji4 = almanacDetail.ji4;
        if (ji4 != null) {
            stmt.bindString(11, ji4);
        }

        String yi5 = almanacDetail.yi5;
        if (yi5 != null) {
            stmt.bindString(12, yi5);
        }

        String ji5 = almanacDetail.ji5;
        if (ji5 != null) {
            stmt.bindString(13, ji5);
        }

        String yi6 = almanacDetail.yi6;
        if (yi6 != null) {
            stmt.bindString(14, yi6);
        }

        String ji6 = almanacDetail.ji6;
        if (ji6 != null) {
            stmt.bindString(15, ji6);
        }

        String yi7 = almanacDetail.yi7;
        if (yi7 != null) {
            stmt.bindString(16, yi7);
        }

        String ji7 = almanacDetail.ji7;
        if (ji7 != null) {
            stmt.bindString(17, ji7);
        }

        String yi8 = almanacDetail.yi8;
        if (yi8 != null) {
            stmt.bindString(18, yi8);
        }

        String ji8 = almanacDetail.ji8;
        if (ji8 != null) {
            stmt.bindString(19, ji8);
        }

        String yi9 = almanacDetail.yi9;
        if (yi9 != null) {
            stmt.bindString(20, yi9);
        }

        String ji9 = almanacDetail.ji9;
        if (ji9 != null) {
            stmt.bindString(21, ji9);
        }

        String yi10 = almanacDetail.yi10;
        if (yi10 != null) {
            stmt.bindString(22, yi10);
        }

        String ji10 = almanacDetail.ji10;
        if (ji10 != null) {
            stmt.bindString(23, ji10);
        }

        // The final pair goes to parameters 24 and 25, the same as in d.
        String yi11 = almanacDetail.yi11;
        if (yi11 != null) {
            stmt.bindString(24, yi11);
        }

        String ji11 = almanacDetail.ji11;
        if (ji11 != null) {
            stmt.bindString(25, ji11);
        }
    }

    /**
     * Returns the entity's primary key.
     */
    @Override
    public final Object f(Object entity) {
        if(entity != null) {
            // Returns the date field as it stands; a detail with no date set gives a null key.
            return ((AlmanacDetail) entity).date;
        } else {
            return null;
        }
    }

    /**
     * Returns the primary key after an insert.
     */
    @Override
    public final Object p(long rowId, Object entity) {
        // rowId is not read; the text date already held by the entity is returned as the key.
        return ((AlmanacDetail) entity).date;
    }

}
