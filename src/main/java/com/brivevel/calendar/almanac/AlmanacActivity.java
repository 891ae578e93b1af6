/*
 * Shows the almanac page for one date, taken from the intent's "date" extra or, when absent, from
 * the current clock date. onCreate binds the views and builds twelve clickable hour cells. It then
 * fills the date headings, god sayings and yi/ji tag lists from DateFormats, CalendarUtils and
 * AlmanacRepository, and starts an io-thread load of per-hour taboo data through TabooOnSubscribe.
 * selectHour restyles the chosen cell and, when tabooList has entries, shows that hour's time
 * range, summary, omen image, locations and good/bad tags. onClick routes the information rows to
 * ModernExplainActivity.
 */
package com.brivevel.calendar.almanac;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import clock.ClockManager;

import com.brivevel.calendar.almanac.model.TabooEntity;
import com.brivevel.calendar.almanac.model.YJEntity;
import com.brivevel.calendar.base.BaseActivity;
import com.brivevel.calendar.db.almanac.AlmanacRepository;
import com.brivevel.calendar.modern.ModernExplainActivity;
import com.brivevel.calendar.widget.TagFlowLayout;
import com.brilavia.android.calendar.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import entity.Advice;
import entity.MappingRecord;
import entity.Fortune;

import p7.ListResultObserver;

import ad2.AlmanacHolder;
import presenter.TabooOnSubscribe;

import util.ScreenUtils;

import app.ui.almanac.AlmanacTextAdapter;
import app.ui.almanac.TabClickListener;

import app.calendar.ads.CalendarUtils;
import app.calendar.ads.CollectionUtils;
import app.calendar.ads.DateFormats;

/**
 * Almanac activity with dynamic content based on date
 */
public class AlmanacActivity extends BaseActivity implements View.OnClickListener {

    public static final int ZERO_INDEX;

    /**
     * These arrays are shown as tags only when the repository finds no Fortune for the date;
     * otherwise onCreate replaces both with the split suit and taboo strings.
     */
    public String[] yiItems = {"打扫", "冠蒂", "理发", "除虫沐浴", "入殓", "祭祀", "成服", "结网", "入殓", "修坟", "祭祀", "祭祀", "成服", "结网"};
    public String[] jiItems = {"打扫", "冠蒂", "理发", "除虫", "沐浴", "沐浴", "祭祀", "成服"};
    
    public TextView wealthLocationText;
    public TextView happyLocationText;
    public TextView fortuneLocationText;
    public TagFlowLayout badThingsContainer;
    public TagFlowLayout goodThingsContainer;
    public TextView ganZhiText;
    public TextView titleDataText;
    public TextView csText;
    public TextView wxText;
    public TagFlowLayout yiTagsContainer;
    public TagFlowLayout jiTagsContainer;
    public TextView zsText;
    public TextView dateTitleText;
    public LinearLayout hourContainer;
    public ImageView jxImage;
    public TextView chongShaText;
    /**
     * Its margins, 10dp left and 5dp bottom, are set near the end of onCreate; the hour cells use
     * their own weighted layout params instead.
     */
    public final LinearLayout.LayoutParams hourParams =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Index 0 to 11 of the highlighted hour cell; it addresses both hourContainer's children and
     * tabooList. selectHour reads the old value first so it can unstyle that cell.
     */
    public int selectedHour = 0;
    public TextView luckyGodSaying;
    public TextView childGodSaying;
    public TextView demonSaying;
    public TextView janChuSaying;
    public TextView starSaying;
    public TextView pengZuSaying;
    public ArrayList dayTags;
    /**
     * Created in onCreate before the taboo load starts, because both TabooOnSubscribe and
     * ListResultObserver receive it.
     */
    public AlmanacHolder presenter;
    /**
     * selectHour reads this list by hour index, so when it is non-empty it must hold at least hour
     * + 1 entries. While it is null or empty, only the cell styling changes.
     */
    public List<TabooEntity> tabooList;
    public Date date;
    public TextView navTitle;

    static {
        ZERO_INDEX = 0;
    }

    /**
     * Joins each element's title into one string separated by single spaces, casting every element
     * to YJEntity. It returns null when CollectionUtils reports the list empty. Example: titles
     * "A" and "B" give "A B". Callers split the result on spaces again, so a title that contains a
     * space becomes several tags.
     */
    public static String joinEntityNames(ArrayList list) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            YJEntity entity = (YJEntity) list.get(i);
            if (builder.length() > 0) {
                builder.append(" ");
            }
            builder.append(entity.title);
        }
        return builder.toString();
    }

    /**
     * Each information row maps to a fixed explain index from 1 to 9, which is passed to
     * openExplain. return_btn closes the page, and any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.child_god_container:
                openExplain(6);
                return;
            case R.id.demon_container:
                openExplain(5);
                return;
            case R.id.jan_chu_container:
                openExplain(8);
                return;
            case R.id.layout_chongsha:
                openExplain(1);
                return;
            case R.id.layout_wx:
                openExplain(3);
                return;
            case R.id.layout_zhishen:
                openExplain(2);
                return;
            case R.id.lucky_god_container:
                openExplain(4);
                return;
            case R.id.peng_zu_container:
                openExplain(7);
                return;
            case R.id.return_btn:
                super.finish();
                return;
            case R.id.star_container:
                openExplain(9);
                return;
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.activity_almanac);

        wealthLocationText = super.findViewById(R.id.tv_wealth_location);
        happyLocationText = super.findViewById(R.id.tv_happy_location);
        fortuneLocationText = super.findViewById(R.id.tv_fortune_location);
        badThingsContainer = super.findViewById(R.id.bad_things_container);
        goodThingsContainer = super.findViewById(R.id.good_things_container);
        yiTagsContainer = super.findViewById(R.id.yi_tags_container);
        jiTagsContainer = super.findViewById(R.id.ji_tags_container);
        ganZhiText = super.findViewById(R.id.tv_gan_zhi);
        dateTitleText = super.findViewById(R.id.tv_date_title);
        titleDataText = super.findViewById(R.id.tv_title_data);
        wxText = super.findViewById(R.id.tv_wx);
        csText = super.findViewById(R.id.tv_cs);
        zsText = super.findViewById(R.id.tv_zs);
        luckyGodSaying = super.findViewById(R.id.lucky_god_saying);
        childGodSaying = super.findViewById(R.id.child_god_saying);
        demonSaying = super.findViewById(R.id.demon_saying);
        janChuSaying = super.findViewById(R.id.jan_chu_saying);
        starSaying = super.findViewById(R.id.star_saying);
        pengZuSaying = super.findViewById(R.id.peng_zu_saying);
        chongShaText = super.findViewById(R.id.tv_chong_sha);
        jxImage = super.findViewById(R.id.tv_jx);
        navTitle = super.findViewById(R.id.nav_title);
        hourContainer = super.findViewById(R.id.hour_container);

        super.findViewById(R.id.return_btn).setOnClickListener(this);
        super.findViewById(R.id.peng_zu_container).setOnClickListener(this);
        super.findViewById(R.id.star_container).setOnClickListener(this);
        super.findViewById(R.id.jan_chu_container).setOnClickListener(this);
        super.findViewById(R.id.demon_container).setOnClickListener(this);
        super.findViewById(R.id.child_god_container).setOnClickListener(this);
        super.findViewById(R.id.lucky_god_container).setOnClickListener(this);
        super.findViewById(R.id.layout_zhishen).setOnClickListener(this);
        super.findViewById(R.id.layout_chongsha).setOnClickListener(this);
        super.findViewById(R.id.layout_wx).setOnClickListener(this);

        presenter = new AlmanacHolder(this);
        // The "date" extra wins; ClockManager supplies the current date only when the intent
        // carries none.
        date = (Date) getIntent().getSerializableExtra("date");
        if (date == null) {
            date = ClockManager.Holder.INSTANCE.getCurrentDate();
        }
        navTitle.setText(getIntent().getStringExtra("title"));

        // Builds twelve equal-width cells, one per two-hour period, by giving each a weight of 1
        // and a width of 0. Each cell's tag stores its index, and its clicks go to a
        // TabClickListener created with this activity.
        for (int i = 0; i < 12; i++) {
            TextView hourItem = new TextView(this);
            hourItem.setTextSize(14);
            hourItem.setTextColor(ContextCompat.getColor(this, R.color.color_5A5A58));
            hourItem.setLines(3);
            hourItem.setGravity(Gravity.CENTER);
            hourItem.setTag(i);
            hourContainer.addView(hourItem, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            hourItem.setOnClickListener(new TabClickListener(this, 0));
        }
        Date localDate = date;

        // The synchronized block holds this activity's monitor while all date-derived text is
        // computed and set.
        synchronized (this) {
            String dateStr = CalendarUtils.getDateTitle(localDate);

            String festiveDay = DateFormats.getFestival(localDate);
            String weekStr = DateFormats.getFullDateText(localDate);
            // A festival name is appended after " | ". Without one, the week-of-year is put in
            // front instead, for example week 12 gives "第12周 " followed by the date text. The
            // result is parsed as HTML, so markup in these strings is rendered.
            if(!TextUtils.isEmpty(festiveDay)){
                weekStr = weekStr + " | " + festiveDay;
            }else{//第几周
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(localDate);
                weekStr = "第"+ calendar.get(Calendar.WEEK_OF_YEAR)+"周 " + weekStr;
            }

            ganZhiText.setText(Html.fromHtml(weekStr));
            dateTitleText.setText(dateStr);
            StringBuilder builder = new StringBuilder();
            builder.append(CalendarUtils.TITLE_FORMAT.format(localDate)).append(" ").append(CalendarUtils.getTitleSuffix(localDate));
            titleDataText.setText(builder.toString());

            wxText.setText((String) DateFormats.WX_MAP.get(DateFormats.getGanZhiKey(localDate)));
            csText.setText(DateFormats.getChongSha(localDate));
            zsText.setText(DateFormats.getZhiShen(localDate));

            String year = DateFormats.getGanZhiKey(localDate);
            // Shifts the branch index by 10 and wraps it into the range 1 to 12. Example: index 3
            // gives 13, 13 % 12 = 1, so zhiIndex is 2; index 0 gives 10, so zhiIndex is 11.
            // Together with the gan-zhi key, this selects the Advice row.
            int directionIndex = DateFormats.getBranchIndex(localDate) + 10;
            int zhiIndex = directionIndex % 12 + 1;

            AlmanacRepository repository = AlmanacRepository.getInstance();
            Advice advice = repository.findAdvices(zhiIndex,year);
            // Each of the three sayings is cut to its first 11 characters when it is longer; null
            // or empty values are set unchanged. When no Advice is found, these three views keep
            // their layout text.
            if(advice != null){
                String luckGod = advice.favonian;
                String childGod = advice.fetus;
                String demon = advice.terrible;
                if(!TextUtils.isEmpty(luckGod) && luckGod.length() > 11){
                    luckGod = luckGod.substring(0,11);
                }

                if(!TextUtils.isEmpty(childGod) && childGod.length() > 11){
                    childGod = childGod.substring(0,11);
                }

                if(!TextUtils.isEmpty(demon) && demon.length() > 11){
                    demon = demon.substring(0,11);
                }

                luckyGodSaying.setText(luckGod);// 幸运神
                childGodSaying.setText(childGod);
                demonSaying.setText(demon);

            }
            janChuSaying.setText(DateFormats.getJanChu(localDate));
            starSaying.setText(DateFormats.getStar(localDate));
            pengZuSaying.setText(DateFormats.getPengZu(localDate));// 彭祖百忌

            String dateText = CalendarUtils.DAY_FORMAT.format(localDate);

            // A mapping record for the day string takes precedence, and its Fortune is looked up
            // through it; only without a mapping is the Fortune looked up by the date itself.
            MappingRecord extraRecord = repository.findMappingByDate(dateText);
            Fortune fortune;
            if(extraRecord != null){
                fortune = repository.findFortuneByMapping(extraRecord);
            }else{
                fortune = repository.findFortuneByDate(localDate);
            }

            // Suit and taboo are each split on single spaces into tags. An empty value becomes the
            // single tag "无", so the lists are never empty when a Fortune exists.
            if(fortune != null){// 宜 忌
                String yi = fortune.suit;
                if(TextUtils.isEmpty(yi)){
                    yi = "无";
                }
                yiItems = yi.split(" ");

                String ji = fortune.taboo;
                if(TextUtils.isEmpty(ji)){
                    ji = "无";
                }
                jiItems = ji.split(" ");
            }

            // For today, the highlighted hour is derived from localDate's hour-of-day through
            // getHourIndex; any other day starts at index 0. Only the field is set here, and no
            // cell is restyled.
            if(CalendarUtils.isSameDay(localDate,new Date())){
                Calendar calendar = CalendarUtils.toCalendar(localDate);
                selectedHour = DateFormats.getHourIndex(calendar.get(Calendar.HOUR_OF_DAY));
            }else{
                selectedHour = 0;
            }
            dayTags = DateFormats.getDayTags(localDate);

            // The taboo query runs on the io scheduler and its result is delivered on the main
            // thread to a ListResultObserver created with 1 and the presenter.
            Observable.create(new TabooOnSubscribe(presenter, localDate)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new
                    ListResultObserver(1, presenter));
        }

        hourParams.setMargins(ScreenUtils.dp2px(this, 10), 0,
                0, ScreenUtils.dp2px(this, 5));
        // The yi/ji adapters are built after the block, so they use whichever arrays the Fortune
        // lookup left in place.
        yiTagsContainer.setAdapter(new AlmanacTextAdapter(this, Arrays.asList(yiItems)));
        jiTagsContainer.setAdapter(new AlmanacTextAdapter(this, Arrays.asList(jiItems)));
    }

    /**
     * Opens the explanation page for this page's date, with the given index and false as its flag.
     */
    public final void openExplain(int i) {
        ModernExplainActivity.startActivity(this, false, date, i);
    }

    /**
     * getChildAt returns null for an index outside the container, and the instanceof checks then
     * skip styling for that index. The old cell therefore has to be reset before selectedHour is
     * overwritten.
     */
    public final void selectHour(int hour) {
        View oldSelectedView = hourContainer.getChildAt(selectedHour);
        if (oldSelectedView instanceof TextView) {
            TextView textView = (TextView) oldSelectedView;
            textView.setTypeface(Typeface.DEFAULT);
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_5A5A58));
        }
        selectedHour = hour;
        View newSelectedView = hourContainer.getChildAt(hour);
        if (newSelectedView instanceof TextView) {
            TextView textView = (TextView) newSelectedView;
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_A16F43));
        }
        if (!CollectionUtils.isEmpty(tabooList)) {
            TabooEntity taboo = tabooList.get(hour);
            StringBuilder chongShaText = new StringBuilder();
            // time range of the selected two-hour period
            String hourStr;
            // Index 0 is the period that starts at 23:00, and each later index moves two hours on;
            // for example, index 4 gives "07:00-08:59". An index outside 0 to 11 leaves hourStr
            // null, which is appended as the text "null".
            switch (hour) {
                case 0:
                    hourStr = "23:00-00:59";
                    break;
                case 1:
                    hourStr = "01:00-02:59";
                    break;
                case 2:
                    hourStr = "03:00-04:59";
                    break;
                case 3:
                    hourStr = "05:00-06:59";
                    break;
                case 4:
                    hourStr = "07:00-08:59";
                    break;
                case 5:
                    hourStr = "09:00-10:59";
                    break;
                case 6:
                    hourStr = "11:00-12:59";
                    break;
                case 7:
                    hourStr = "13:00-14:59";
                    break;
                case 8:
                    hourStr = "15:00-16:59";
                    break;
                case 9:
                    hourStr = "17:00-18:59";
                    break;
                case 10:
                    hourStr = "19:00-20:59";
                    break;
                case 11:
                    hourStr = "21:00-22:59";
                    break;
                default:
                    hourStr = null;
                    break;
            }
            chongShaText.append(hourStr);
            chongShaText.append(" ").append(taboo.summary);
            this.chongShaText.setText(chongShaText.toString());
            // A rank of 0 shows the good-omen drawable, and every other rank shows the ill-omen
            // one.
            jxImage.setImageResource(taboo.rank == 0 ? R.drawable.good_omen : R.drawable.ill_omen);
            fortuneLocationText.setText(taboo.remark);
            happyLocationText.setText(taboo.tip);
            wealthLocationText.setText(taboo.note);

            // When the entity list is empty, the join returns null and the container keeps
            // whatever adapter it had before, which may be from a previously selected hour.
            String goodItemsStr = joinEntityNames(taboo.goodItems);
            if (goodItemsStr != null) {
                String[] goodItems = goodItemsStr.split(" ");
                goodThingsContainer.setAdapter(new AlmanacTextAdapter(this, Arrays.asList(goodItems)));
            }
            String badItemsStr = joinEntityNames(taboo.badItems);
            if (badItemsStr != null) {
                String[] badItems = badItemsStr.split(" ");
                badThingsContainer.setAdapter(new AlmanacTextAdapter(this, Arrays.asList(badItems)));
            }
        }
    }
}
