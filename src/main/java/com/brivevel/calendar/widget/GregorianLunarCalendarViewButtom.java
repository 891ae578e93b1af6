/*
 * Shows a year, month and day wheel picker that switches between Gregorian and lunar dates for the
 * years 1901 to 2099. The constructors read the XML attributes first. They then inflate the layout
 * and make this view the value-change listener of all three pickers, so the pickers exist only
 * once construction has finished. updateDisplay fills the wheels from a Calendar, and
 * onValueChanged keeps the month and day ranges consistent when the year or month wheel moves.
 * getCalendarData reads the three wheel values back into a LunarCalendar. Every range update goes
 * through setPickerValues, and the isGregorian flag decides which label arrays and month-length
 * rules apply.
 */
package com.brivevel.calendar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.brilavia.android.calendar.R;

import lunar.LunarCalendar;
import app.calendar.ads.LunarUtil;

import java.util.Calendar;

public class GregorianLunarCalendarViewButtom extends LinearLayout implements NumberPickerViewBottom.OnValueChangeListener {
    /**
     * Smooth scrolling happens only when this flag and the per-call animationEnabled argument of
     * setPickerValues are both true.
     */
    public boolean animateScroll;
    public NumberPickerViewBottom dayPicker;
    /**
     * The code only checks this for null. When it is set, a change on the day wheel calls
     * getCalendarData.
     */
    public DateChangedListener dateChangedListener;
    public int hintColor;
    /**
     * Selects solar or lunar labels and month-length rules. It is written by updateDisplay and
     * setGregorian.
     */
    public boolean isGregorian;
    /**
     * The fixed label arrays are built lazily by setDisplayData and then reused. leapMonthNames is
     * replaced whenever a year change alters the lunar leap-month layout.
     */
    public String[] lunarDayNames;
    public String[] lunarMonthNames;
    public String[] lunarYearNames;
    public String[] leapMonthNames;
    public NumberPickerViewBottom monthPicker;
    public int normalColor;
    public int normalTwoColor;
    /**
     * Read by the weekday-label loops in both modes, which is why updateDisplay always builds the
     * solar arrays.
     */
    public String[] solarDayNames;
    public String[] solarMonthNames;
    public String[] solarYearNames;
    public int themeColor;
    public NumberPickerViewBottom yearPicker;

    public GregorianLunarCalendarViewButtom(Context context) {
        super(context);
        // The same default values serve as the fallbacks in readAttributes.
        this.themeColor = -13399809;
        this.normalColor = -1157820;
        this.normalTwoColor = -11184811;
        this.hintColor = -11184811;
        this.isGregorian = true;
        this.animateScroll = true;
        // No AttributeSet is available here, so readAttributes is skipped and the defaults stay.
        initPickers(context);
    }

    public GregorianLunarCalendarViewButtom(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.themeColor = -13399809;
        this.normalColor = -1157820;
        this.normalTwoColor = -11184811;
        this.hintColor = -11184811;
        this.isGregorian = true;
        this.animateScroll = true;
        // Attributes are read before the pickers are inflated.
        readAttributes(context, attributeSet);
        initPickers(context);
    }

    public GregorianLunarCalendarViewButtom(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.themeColor = -13399809;
        this.normalColor = -1157820;
        this.normalTwoColor = -11184811;
        this.hintColor = -11184811;
        this.isGregorian = true;
        this.animateScroll = true;
        readAttributes(context, attributeSet);
        initPickers(context);
    }

    /**
     * Builds each label array at most once, because every block runs only while its array is still
     * null. true builds the solar set and false builds the lunar set.
     */
    private void setDisplayData(boolean bl) {
        if (bl) {
            if (this.solarYearNames == null) {
                // 199 entries cover 1901 to 2099 inclusive, with index i labelled year i + 1901.
                // Index 0 gives "1901年" and index 198 gives "2099年", matching the year picker's
                // range of 1901 to 2099.
                this.solarYearNames = new String[199];
                for (int i = 0; i < 199; ++i) {
                    this.solarYearNames[i] = (i + 1901) + "年";
                }
            }
            if (this.solarMonthNames == null) {
                this.solarMonthNames = new String[12];
                for (int i = 0; i < 12; ++i) {
                    this.solarMonthNames[i] = (i + 1) + "月";
                }
            }
            if (this.solarDayNames == null) {
                this.solarDayNames = new String[31];
                for (int i = 0; i < 31; ++i) {
                    // The trailing space separates the weekday label that onValueChanged and
                    // updateDisplay append later, giving "5日 " followed by a weekday.
                    this.solarDayNames[i] = (i + 1) + "日 ";
                }
            }
        } else {
            if (this.lunarYearNames == null) {
                this.lunarYearNames = new String[199];
                for (int i = 0; i < 199; ++i) {
                    this.lunarYearNames[i] = (i + 1901) + "年";
                }
            }
            if (this.lunarMonthNames == null) {
                this.lunarMonthNames = new String[12];
                for (int i = 0; i < 12; ++i) {
                    this.lunarMonthNames[i] = LunarUtil.getLunarMonthName(i + 1) + "月";
                }
            }
            if (this.lunarDayNames == null) {
                // 30 entries are the most a lunar month needs. The day picker's maximum comes from
                // the month length, so any shorter month still passes the length check in
                // setPickerValues.
                this.lunarDayNames = new String[30];
                for (int i = 0; i < 30; ++i) {
                    this.lunarDayNames[i] = LunarUtil.getLunarDayName(i + 1);
                }
            }
        }
    }

    /**
     * A null AttributeSet returns without touching the defaults.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GregorianLunarCalendarView);
        int n = typedArray.getIndexCount();
        // Only the attributes actually present in the XML are visited, so absent ones keep their
        // constructor values.
        for (int i = 0; i < n; i++) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.GregorianLunarCalendarView_animateScroll) {
                this.animateScroll = typedArray.getBoolean(index, true);
            } else if (index == R.styleable.GregorianLunarCalendarView_themeColor) {
                this.themeColor = typedArray.getColor(index, -13399809);
            }
            if (index == R.styleable.GregorianLunarCalendarView_normalColor) {
                this.normalColor = typedArray.getColor(index, -1157820);
            }
            if (index == R.styleable.GregorianLunarCalendarView_normalTwoColor) {
                this.normalTwoColor = typedArray.getColor(index, -11184811);
            }
            if (index == R.styleable.GregorianLunarCalendarView_hintColor) {
                this.hintColor = typedArray.getColor(index, -11184811);
            }
        }
        // The TypedArray must be recycled after use and must not be read after this point.
        typedArray.recycle();
    }

    public final void initPickers(Context context) {
        // Inflating with this view as the root attaches the layout's children directly to this
        // LinearLayout.
        View view = View.inflate(context, R.layout.view_gregorian_lunar_calendar_buttom, this);
        this.yearPicker = view.findViewById(R.id.picker_year);
        this.monthPicker = view.findViewById(R.id.picker_month);
        this.dayPicker = view.findViewById(R.id.picker_day);
        // All three wheels report to onValueChanged, which tells them apart by reference.
        this.yearPicker.setOnValueChangedListener(this);
        this.monthPicker.setOnValueChangedListener(this);
        this.dayPicker.setOnValueChangedListener(this);
    }

    /**
     * Reacts to one wheel moving. A year or month change recomputes the month length, clamps the
     * day wheel to it and refreshes labels. A day change only reads the date back when a listener
     * is set.
     */
    public final void onValueChanged(NumberPickerViewBottom picker, int oldVal, int newVal) {
        if (picker == null) {
            return;
        }
        if (picker == this.yearPicker) {
            boolean bl = this.isGregorian;
            int mn = this.monthPicker.getValue();
            int dn = this.dayPicker.getValue();
            if (bl) {
                // The month position stays fixed and the month length is compared across the two
                // years. For example, February gives 28 days in 2023 and 29 in 2024.
                int oldMonthDays = LunarUtil.getSolarMonthDays(oldVal, mn);
                int newMonthDays = LunarUtil.getSolarMonthDays(newVal, mn);
                if (oldMonthDays == newMonthDays) {
                    if (this.dateChangedListener != null) {
                        if (bl) {
                            new LunarCalendar(newVal, mn - 1, dn, 0);
                        } else {
                            new LunarCalendar(newVal, LunarUtil.getLunarMonthOfYear(mn, newVal), dn);
                        }
                    }
                    if (dn > newMonthDays) {
                        dn = newMonthDays;
                    }
                    // The weekday labels are rebuilt even when the month length is unchanged,
                    // because the same date falls on a different weekday in another year.
                    String[] newDisplayedVales2 = new String[31];
                    // The labels are ordered Sunday first to match Calendar.DAY_OF_WEEK, which
                    // runs from 1 (Sunday) to 7. Subtracting 1 therefore yields the index.
                    String[] weekName = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
                    for (int i = 0; i < this.solarDayNames.length; ++i) {
                        LunarCalendar calendar;
                        if (this.isGregorian) {
                            calendar = new LunarCalendar(newVal, mn - 1, i + 1, 0);
                        } else {
                            calendar = new LunarCalendar(newVal, LunarUtil.getLunarMonthOfYear(mn, newVal), i + 1);
                        }
                        String week = weekName[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                        newDisplayedVales2[i] = this.solarDayNames[i] + week;
                    }
                    setPickerValues(this.dayPicker, dn, 1, newMonthDays, newDisplayedVales2, true, true);
                    return;
                }
                // The lengths differ here, so the day is clamped. For example, February 29 2024
                // moved to 2023 becomes day 28.
                if (dn > newMonthDays) {
                    dn = newMonthDays;
                }
                String[] newDisplayedVales3 = new String[31];
                String[] weekName2 = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
                for (int i = 0; i < this.solarDayNames.length; ++i) {
                    LunarCalendar calendar;
                    if (this.isGregorian) {
                        calendar = new LunarCalendar(newVal, mn - 1, i + 1, 0);
                    } else {
                        calendar = new LunarCalendar(newVal, LunarUtil.getLunarMonthOfYear(mn, newVal), i + 1);
                    }
                    String week = weekName2[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                    newDisplayedVales3[i] = this.solarDayNames[i] + week;
                }
                setPickerValues(this.dayPicker, dn, 1, newMonthDays, newDisplayedVales3, true, true);
                if (this.dateChangedListener != null) {
                    if (bl) {
                        new LunarCalendar(newVal, mn - 1, dn, 0);
                    } else {
                        new LunarCalendar(newVal, LunarUtil.getLunarMonthOfYear(mn, newVal), dn);
                    }
                }
            } else {
                // getLeapMonth returns 0 for a year without a leap month, as the 12 or 13 month
                // counts below rely on.
                int yearTypeNew = LunarCalendar.getLeapMonth(newVal);
                int yearTypeOld = LunarCalendar.getLeapMonth(oldVal);
                if (yearTypeNew == yearTypeOld) {
                    // With the same leap layout, the wheel position maps to the actual lunar month
                    // in each year, and only the month lengths are compared.
                    int monthOld = LunarUtil.getLunarMonthByLeap(mn, yearTypeOld);
                    int monthNew = LunarUtil.getLunarMonthByLeap(mn, yearTypeNew);
                    int lo = LunarCalendar.getLunarMonthDays(oldVal, monthOld);
                    int ln = LunarCalendar.getLunarMonthDays(newVal, monthNew);
                    if (lo == ln) {
                        if (this.dateChangedListener != null) {
                            if (bl) {
                                new LunarCalendar(newVal, mn - 1, dn, 0);
                            } else {
                                new LunarCalendar(newVal, LunarUtil.getLunarMonthOfYear(mn, newVal), dn);
                            }
                        }
                    } else {
                        if (dn > ln) {
                            dn = ln;
                        }
                        // lunarDayNames holds 30 labels, so any lunar month length passes the
                        // label-count check.
                        setPickerValues(this.dayPicker, dn, 1, ln, this.lunarDayNames, true, true);
                        if (this.dateChangedListener != null) {
                            if (bl) {
                                new LunarCalendar(newVal, mn - 1, dn, 0);
                            } else {
                                new LunarCalendar(newVal, LunarUtil.getLunarMonthOfYear(mn, newVal), dn);
                            }
                        }
                    }
                } else {
                    // The leap layout differs, so the month labels are rebuilt for the new year.
                    // The old year's month, taken as an absolute value, is remapped to a position
                    // in the new layout.
                    this.leapMonthNames = LunarUtil.getLunarMonthNamesWithLeap(yearTypeNew);
                    int monthValue = LunarUtil.getMonthValueByLeap(Math.abs(LunarUtil.getLunarMonthByLeap(mn, yearTypeOld)), yearTypeNew);
                    // The month wheel has 13 positions when the new year has a leap month and 12
                    // when it does not.
                    setPickerValues(this.monthPicker, monthValue, 1, yearTypeNew == 0 ? 12 : 13, this.leapMonthNames, false, true);
                    int lo = LunarUtil.getMonthDays(oldVal, mn, false);
                    int ln = LunarUtil.getMonthDays(newVal, monthValue, false);
                    if (lo == ln) {
                        if (this.dateChangedListener != null) {
                            if (bl) {
                                new LunarCalendar(newVal, monthValue - 1, dn, 0);
                            } else {
                                new LunarCalendar(newVal, LunarUtil.getLunarMonthOfYear(monthValue, newVal), dn);
                            }
                        }
                    } else {
                        if (dn > ln) {
                            dn = ln;
                        }
                        setPickerValues(this.dayPicker, dn, 1, ln, this.lunarDayNames, true, true);
                        if (this.dateChangedListener != null) {
                            if (bl) {
                                new LunarCalendar(newVal, monthValue - 1, dn, 0);
                            } else {
                                new LunarCalendar(newVal, LunarUtil.getLunarMonthOfYear(monthValue, newVal), dn);
                            }
                        }
                    }
                }
            }
        } else if (picker == this.monthPicker) {
            int year = this.yearPicker.getValue();
            boolean isGregorian = this.isGregorian;
            int dn = this.dayPicker.getValue();
            // The month length depends on the mode flag. For example, January 31 moved to February
            // 2023 in Gregorian mode gives ln = 28, so the day drops to 28.
            int lo = LunarUtil.getMonthDays(year, oldVal, isGregorian);
            int ln = LunarUtil.getMonthDays(year, newVal, isGregorian);
            if (lo == ln) {
                if (this.dateChangedListener != null) {
                    if (isGregorian) {
                        new LunarCalendar(year, newVal - 1, dn, 0);
                    } else {
                        new LunarCalendar(year, LunarUtil.getLunarMonthOfYear(newVal, year), dn);
                    }
                }
                // This takes the smaller of the current day and the new month length, the same
                // clamp as below.
                int day = dn <= ln ? dn : ln;
                String[] newDisplayedVales = new String[31];
                String[] weekName = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
                for (int i = 0; i < this.solarDayNames.length; ++i) {
                    LunarCalendar calendar;
                    if (this.isGregorian) {
                        calendar = new LunarCalendar(year, newVal - 1, i + 1, 0);
                    } else {
                        calendar = new LunarCalendar(year, LunarUtil.getLunarMonthOfYear(newVal, year), i + 1);
                    }
                    String week = weekName[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                    newDisplayedVales[i] = this.solarDayNames[i] + week;
                }
                // In lunar mode the plain lunar day names replace the weekday-suffixed solar
                // labels.
                String[] newDisplayedVales4 = !isGregorian ? this.lunarDayNames : newDisplayedVales;
                setPickerValues(this.dayPicker, day, 1, ln, newDisplayedVales4, true, true);
                return;
            }
            if (dn > ln) {
                dn = ln;
            }
            String[] newDisplayedVales5 = new String[31];
            String[] weekName4 = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            for (int i2 = 0; i2 < this.solarDayNames.length; ++i2) {
                LunarCalendar calendar;
                if (this.isGregorian) {
                    calendar = new LunarCalendar(year, newVal - 1, i2 + 1, 0);
                } else {
                    calendar = new LunarCalendar(year, LunarUtil.getLunarMonthOfYear(newVal, year), i2 + 1);
                }
                String week = weekName4[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                newDisplayedVales5[i2] = this.solarDayNames[i2] + week;
            }
            String[] newDisplayedVales = !isGregorian ? this.lunarDayNames : newDisplayedVales5;
            setPickerValues(this.dayPicker, dn, 1, ln, newDisplayedVales, true, true);
            if (this.dateChangedListener != null) {
                if (isGregorian) {
                    new LunarCalendar(year, newVal - 1, dn, 0);
                } else {
                    new LunarCalendar(year, LunarUtil.getLunarMonthOfYear(newVal, year), dn);
                }
            }
        } else if (picker == this.dayPicker && this.dateChangedListener != null) {
            getCalendarData();
        }
    }

    /**
     * A null date means the current time. The year is range-checked in the target mode before the
     * wheels are filled year, then month, then day.
     */
    public final void updateDisplay(Calendar date, boolean isGregorian, boolean animationEnabled) {
        if (date == null) {
            date = Calendar.getInstance();
        }
        // A plain Calendar is wrapped in a LunarCalendar so that the lunar year can be read from
        // it.
        int year = (isGregorian ? date.get(Calendar.YEAR) : (date instanceof LunarCalendar ? (LunarCalendar) date : new LunarCalendar(date)).get(LunarCalendar.LUNAR_YEAR));
        if (1901 > year || year > 2099) {
            date = clampToRange(date, isGregorian);
        }
        this.isGregorian = isGregorian;
        LunarCalendar d2 = (date instanceof LunarCalendar ? (LunarCalendar) date : new LunarCalendar(date));
        boolean bl = this.isGregorian;
        // The solar arrays are always built because the weekday loops read solarDayNames even in
        // lunar mode. The second call adds the lunar arrays when needed.
        setDisplayData(true);
        setDisplayData(bl);
        int n2;
        int n4;
        String[] solarMonthNames;
        if (bl) {
            n2 = d2.get(Calendar.YEAR);
            setPickerValues(this.yearPicker, n2, 1901, 2099, this.solarYearNames, false, animationEnabled);
        } else {
            n2 = d2.get(LunarCalendar.LUNAR_YEAR);
            setPickerValues(this.yearPicker, n2, 1901, 2099, this.lunarYearNames, false, animationEnabled);
        }
        if (bl) {
            n2 = d2.get(Calendar.MONTH) + 1;
            solarMonthNames = this.solarMonthNames;
            n4 = 12;
        } else {
            int n = d2.get(LunarCalendar.LUNAR_YEAR);
            // A non-zero leap month switches the wheel to 13 positions, and the lunar month is
            // converted to its position among them.
            int n3 = LunarCalendar.getLeapMonth(n);
            if (n3 != 0) {
                n2 = LunarUtil.getMonthValueByLeap(d2.get(LunarCalendar.LUNAR_MONTH), n3);
                solarMonthNames = LunarUtil.getLunarMonthNamesWithLeap(n3);
                n4 = 13;
            } else {
                n2 = d2.get(LunarCalendar.LUNAR_MONTH);
                solarMonthNames = this.lunarMonthNames;
                n4 = 12;
            }
        }
        setPickerValues(this.monthPicker, n2, 1, n4, solarMonthNames, false, animationEnabled);
        if (bl) {
            // Calendar.MONTH is 0-based, so 1 is added to get the month number that
            // getSolarMonthDays takes.
            n2 = LunarUtil.getSolarMonthDays(d2.get(Calendar.YEAR), d2.get(Calendar.MONTH) + 1);
            n4 = d2.get(Calendar.DATE);
            this.dayPicker.setHintText("");
            String[] newDisplayedVales = new String[31];
            String[] weekName = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            for (int n = 0; n < this.solarDayNames.length; ++n) {
                LunarCalendar calendar;
                if (this.isGregorian) {
                    // All 31 labels are built, but only the first n2 are reachable because the
                    // picker's maximum is set to the month length.
                    calendar = new LunarCalendar(d2.get(Calendar.YEAR), d2.get(Calendar.MONTH), n + 1, 0);
                } else {
                    calendar = new LunarCalendar(d2.get(Calendar.YEAR), LunarUtil.getLunarMonthOfYear(d2.get(Calendar.MONTH) + 1, d2.get(Calendar.YEAR)),
                            n + 1);
                }
                String week = weekName[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                newDisplayedVales[n] = this.solarDayNames[n] + week;
            }
            setPickerValues(this.dayPicker, n4, 1, n2, newDisplayedVales, false, animationEnabled);
        } else {
            int n = d2.get(LunarCalendar.LUNAR_YEAR);
            n2 = d2.get(LunarCalendar.LUNAR_MONTH);
            // The day wheel's maximum is the length of the current lunar month.
            n2 = LunarCalendar.getLunarMonthDays(n, n2);
            n4 = d2.get(LunarCalendar.LUNAR_DAY);
            this.dayPicker.setHintText("");
            setPickerValues(this.dayPicker, n4, 1, n2, this.lunarDayNames, false, animationEnabled);
        }
    }

    /**
     * span is the new minimum and current the new maximum, and both parameters are reused as
     * scratch variables further down. The call throws when the labels are null, empty, or fewer
     * than the range size.
     */
    public final void setPickerValues(NumberPickerViewBottom picker, int value, int span, int current, String[] displayedVales, boolean adaptMaxValue, boolean animationEnabled) {
        if (displayedVales == null) {
            throw new IllegalArgumentException("newDisplayedVales should not be null.");
        } else if (displayedVales.length == 0) {
            throw new IllegalArgumentException("newDisplayedVales's length should not be 0.");
        } else if (displayedVales.length >= (current - span + 1)) {
            // spanInternal holds the old range size, which decides the update order below.
            int spanInternal = picker.getMinValue();
            spanInternal = picker.getMaxValue() - spanInternal + 1;
            int valueInternal = picker.getValue();
            picker.setMinValue(span);
            // When the range grows, the labels are installed before the maximum rises. When it
            // shrinks, the maximum drops first. Either way the range never exceeds the label count
            // in between.
            if ((current - span + 1) > spanInternal) {
                picker.setDisplayedValues(displayedVales);
                picker.setMaxValue(current);
            } else {
                picker.setMaxValue(current);
                picker.setDisplayedValues(displayedVales);
            }
            if (this.animateScroll && animationEnabled) {
                // The start is the previous value, raised to at least the new minimum and then
                // refined against the picker's limits.
                int fromValue = picker.refineValue(valueInternal < span ? span : valueInternal, picker.minValueLimit, picker.maxValueLimit, picker.wrapEnabled && picker.wrapAllowed);
                int toValue = picker.refineValue(value, picker.minValueLimit, picker.maxValueLimit, picker.wrapEnabled && picker.wrapAllowed);
                // With wrapping, the scroll takes the shorter way round. With a cycle of 12, going
                // from 11 to 1 gives -10, which is outside ±6, so 12 is added and the wheel
                // scrolls 2 steps forward.
                if (picker.wrapEnabled && picker.wrapAllowed) {
                    value = toValue - fromValue;
                    current = picker.getOneRecycleSize() / 2;
                    if (value < -current || value > current) {
                        int oneRecycleSize = picker.getOneRecycleSize();
                        if (value > 0) {
                            value -= oneRecycleSize;
                        } else {
                            value += oneRecycleSize;
                        }
                    }
                } else {
                    value = toValue - fromValue;
                }

                // The wheel is placed on the start value first so that the relative scroll by the
                // difference lands on the target.
                picker.setValue(fromValue);
                if (fromValue == toValue) {
                    return;
                }

                picker.smoothScrollByIndex(value, adaptMaxValue);
                return;
            }
            // Without animation the wheel jumps straight to the value.
            picker.setValue(value);
        } else {
            throw new IllegalArgumentException("newDisplayedVales's length should not be less than newSpan.");
        }
    }

    /**
     * Builds a LunarCalendar from the current wheel values, interpreted according to isGregorian.
     */
    public CalendarData getCalendarData() {
        int year = this.yearPicker.getValue();
        int month = this.monthPicker.getValue();
        int date = this.dayPicker.getValue();
        boolean isGregorian = this.isGregorian;
        GregorianLunarCalendarViewButtom.CalendarData calendarData = new CalendarData();
        if (isGregorian) {
            // The month wheel is 1-based, but the Calendar-style month field is 0-based.
            LunarCalendar calendar = new LunarCalendar(year, month - 1, date, 0);
            calendarData.calendar = calendar;
        } else {
            // The wheel position, which may include a leap month, is converted to the lunar month
            // for that year.
            LunarCalendar calendar2 = new LunarCalendar(year, LunarUtil.getLunarMonthOfYear(month, year), date);
            calendarData.calendar = calendar2;
        }
        return calendarData;
    }

    public boolean getIsGregorian() {
        return this.isGregorian;
    }

    public View getNumberPickerDay() {
        return this.dayPicker;
    }

    public View getNumberPickerMonth() {
        return this.monthPicker;
    }

    public View getNumberPickerYear() {
        return this.yearPicker;
    }

    public void setColor(int colorTheme, int colorNormal, int colorTwo) {
        this.setThemeColor(colorTheme);
        this.setNormalColor(colorNormal);
        this.setNormalTwoColor(colorTwo);
    }

    /**
     * Does nothing when the mode is unchanged.
     */
    public void setGregorian(boolean isGregorian, boolean animation) {
        if (this.isGregorian == isGregorian) {
            return;
        }
        // This read happens before isGregorian changes, so the wheel values are still interpreted
        // in the old mode.
        CalendarData data = this.getCalendarData();
        LunarCalendar calendar = data.calendar;
        // The year is read in the target mode, so the range check matches the mode being switched
        // to.
        int year = calendar.get(isGregorian ? Calendar.YEAR : LunarCalendar.LUNAR_YEAR);
        // The cast holds because the input is a LunarCalendar and clampToRange either returns it
        // mutated or returns a new LunarCalendar.
        LunarCalendar validDate = 1901 > year || year > 2099 ? (LunarCalendar) clampToRange(calendar, isGregorian) : calendar;
        this.isGregorian = isGregorian;
        this.updateDisplay(validDate, isGregorian, animation);
    }

    public void setNormalColor(int normalColor) {
        this.yearPicker.setNormalTextColor(normalColor);
        this.monthPicker.setNormalTextColor(normalColor);
        this.dayPicker.setNormalTextColor(normalColor);
    }

    public void setNormalTwoColor(int normalTwoColor) {
        this.yearPicker.setNormalTextColorTwo(normalTwoColor);
        this.monthPicker.setNormalTextColorTwo(normalTwoColor);
        this.dayPicker.setNormalTextColorTwo(normalTwoColor);
    }

    public void setNumberPickerDayVisibility(int nDayVisibility) {
        this.setNumberPickerVisibility(this.dayPicker, nDayVisibility);
    }

    public void setNumberPickerMonthVisibility(int monthVisibility) {
        this.setNumberPickerVisibility(this.monthPicker, monthVisibility);
    }

    public void setNumberPickerVisibility(NumberPickerViewBottom picker, int nDayVisibility) {
        // Only View.VISIBLE (0), INVISIBLE (4) and GONE (8) are applied. Any other value, or the
        // current visibility, is ignored.
        if ((picker.getVisibility() != nDayVisibility) && ((nDayVisibility == 8) || (nDayVisibility == 0) || (nDayVisibility == 4))) {
            picker.setVisibility(nDayVisibility);
        }
    }

    public void setNumberPickerYearVisibility(int yearVisibility) {
        this.setNumberPickerVisibility(this.yearPicker, yearVisibility);
    }

    public void setOnDateChangedListener(DateChangedListener dateChangedListener) {
        this.dateChangedListener = dateChangedListener;
    }

    /**
     * Applies one color to the selected text, hint text and divider of all three pickers, which
     * must already be inflated.
     */
    public void setThemeColor(int color) {
        this.yearPicker.setSelectedTextColor(color);
        this.yearPicker.setHintTextColor(color);
        this.yearPicker.setDividerColor(color);
        this.monthPicker.setSelectedTextColor(color);
        this.monthPicker.setHintTextColor(color);
        this.monthPicker.setDividerColor(color);
        this.dayPicker.setSelectedTextColor(color);
        this.dayPicker.setHintTextColor(color);
        this.dayPicker.setDividerColor(color);
    }

    /**
     * true stands for Gregorian mode and moves the given date in place to January 1 1901 or
     * December 31 2099. false returns a new lunar date at whichever end is nearer.
     */
    public static Calendar clampToRange(Calendar date, boolean isReplaceInvalidValue) {
        int year = date.get(Calendar.YEAR);
        if (isReplaceInvalidValue) {
            if (year < 1901) {
                date.set(Calendar.YEAR, 1901);
                date.set(Calendar.MONTH, 0);
                date.set(Calendar.DATE, 1);
            }
            if (year > 2099) {
                date.set(Calendar.YEAR, 2099);
                date.set(Calendar.MONTH, 11);
                // The last day of December 2099 comes from getSolarMonthDays instead of a fixed
                // 31.
                date.set(Calendar.DATE, LunarUtil.getSolarMonthDays(2099, 12));
            }
            return date;
        }
        // Year 1850 gives 51 against 249, so it goes to lunar 1901-1-1. A tie goes to 2099.
        if (Math.abs(year - 1901) < Math.abs(year - 2099)) {
            return new LunarCalendar(1901, 1, 1);
        }
        int lastDayOfTheMonth = LunarCalendar.getLunarMonthDays(2099, 12);
        return new LunarCalendar(2099, 12, lastDayOfTheMonth);
    }

    /**
     * Declares no methods. The view only checks whether an instance is set.
     */
    public interface DateChangedListener {

    }

    /**
     * Holder for the date produced by getCalendarData.
     */
    public static final class CalendarData {
        public LunarCalendar calendar;
    }


}
