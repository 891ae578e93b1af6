/*
 * Builds a swipeable set of almanac explanation pages for one date, in one of two modes chosen by
 * the boolean "ModernArticleType" extra. onCreate reads the extras, then fills the page data. In
 * hour mode it builds tabooEntities, one TabooEntity per two-hour branch period, from a per-date
 * AlmanacDetail row or from per-hour records. In day mode it builds ten Article objects from
 * fortune, advice and exposition tables. The data is wrapped in fragments for a pager adapter, and
 * setupNavigator wires TitleAdapter so the tab strip reads the same list the pages came from. A
 * reward ad is loaded in attachBaseContext, shown in onCreate and released in onDestroy.
 */
package com.brivevel.calendar.modern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.NoOpListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;
import com.brivevel.calendar.almanac.model.Article;
import com.brivevel.calendar.almanac.model.Paragraph;
import com.brivevel.calendar.almanac.model.TabooEntity;
import com.brivevel.calendar.almanac.model.YJEntity;
import com.brivevel.calendar.almanac.model.YJParagraphEntity;
import com.brivevel.calendar.base.BaseActivity;
import com.brivevel.calendar.db.almanac.AlmanacRepository;
import com.brivevel.calendar.db.almanac.FiveElementsExpositionDao;
import com.brivevel.calendar.db.almanac.GanZhiExpositionDao;
import com.brivevel.calendar.db.almanac.ShenShaExpositionDao;
import com.brivevel.calendar.db.almanacdetail.AlmanacDetailDatabase;
import com.brivevel.calendar.db.almanacdetail.ConstellationExpositionDao;
import com.brivevel.calendar.db.almanacdetail.DemonExpositionDao;
import com.brivevel.calendar.db.almanacdetail.FetalGodExpositionDao;
import com.brivevel.calendar.db.almanacdetail.JianChuExpositionDao;
import com.brivevel.calendar.db.almanacdetail.TriangelExpositionDao;
import com.brivevel.calendar.modern.adapter.AlmanacModernArticleAdapter;
import com.brivevel.calendar.modern.adapter.HourModernExplainAdapter;
import com.brivevel.calendar.widget.ModernArticleTitle;
import com.brilavia.android.calendar.R;
import com.sigmob.sdk.base.views.DayFortuneSource;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import ads.reward.RewardAdLoader;
import app.calendar.ads.CalendarUtils;
import app.calendar.ads.DateFormats;
import app.ui.almanac.TabClickListener;
import calendar.explain.PageClickListener;
import fortune.FortuneItem;

import calendar.dao.DaoSession;
import calendar.dao.ConstellationExp;
import calendar.dao.DemonExp;
import calendar.dao.FetalGodExp;
import calendar.dao.JianChuExp;
import calendar.dao.TriangelExp;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import app.indicator.MagicIndicatorPageListener;
import data.AlmanacDatabase;
import entity.Advice;
import entity.AlmanacDetail;
import entity.FiveElementsExposition;
import entity.Fortune;
import entity.GanZhiExposition;
import entity.HourRecord;
import entity.MappingRecord;
import entity.ShenShaRecord;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ModernExplainActivity extends BaseActivity {
    /**
     * Page opened when the intent carries no "index" extra; 0 selects the first tab in either
     * mode.
     */
    public static final int defaultIndex = 0;
    /**
     * True selects hour mode and false selects day mode. It is set from the intent before
     * super.onCreate, and TitleAdapter reads it to choose both the tab count and the tab text.
     */
    public boolean modernArticleType;
    public MagicIndicator magicIndicator;
    /**
     * Created together with the activity so that attachBaseContext, which runs before onCreate,
     * already has a loader to start.
     */
    public final RewardAdLoader rewardAdHelper = new RewardAdLoader(this);
    /**
     * Day-mode tab labels. Their order matches switch cases 0 to 9 in onCreate and the ten
     * yiJiItems entries, so tab i always labels article i.
     */
    public final String[] titleNames = {"宜忌", "冲煞", "值神", "五行", "吉神", "凶神", "胎神", "彭祖", "建除", "星宿"};
    /**
     * Filled only in day mode; each entry's title becomes the title of the article at the same
     * position.
     */
    public ArrayList<FortuneItem> yiJiItems;
    /**
     * Day-mode pages in tab order. Assigned once the ten articles are built, then used to create
     * one fragment per article.
     */
    public ArrayList<Article> articles;
    /**
     * Date every lookup is based on. Never null after onCreate, because a missing "date" extra
     * falls back to the current time.
     */
    public Date selectDate;
    /**
     * Hour-mode pages. It ends with either 0 or 12 entries, because either every period is added
     * or none is, and entry i belongs to zhiNames[i]. It is final, so TitleAdapter reads the same
     * list that the fragments were built from.
     */
    public final ArrayList<TabooEntity> tabooEntities = new ArrayList<>();
    /**
     * Twelve branch names in period order. Index i is paired with hour i * 2 when the hour
     * entities are built, and it is used as the hour-mode tab text.
     */
    public final String[] zhiNames = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    /**
     * One listener instance is shared by every title view that TitleAdapter creates, so no per-tab
     * state is kept in it.
     */
    public final DayFortuneSource selectedListener = new DayFortuneSource(this);
    public final NoOpListener deselectedListener = new NoOpListener();

    /**
     * Starts the ad load at the earliest point the activity has a context. Any exception is
     * swallowed, so a failed load never stops the activity from being created.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        RewardAdLoader rewardAdHelper = this.rewardAdHelper;
        try {
            rewardAdHelper.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Reads the extras, builds the data for the chosen mode, attaches fragments to the pager and
     * then the tab strip. The pager must be found before the adapter and setupNavigator use it.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // The mode flag is read before super.onCreate, so the field already holds the intent value
        // while the base class initialises.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                modernArticleType = bundle.getBoolean("ModernArticleType");
            }
        }
        super.onCreate(savedInstanceState); // 这里才开始正式初始化Activity布局
        RewardAdLoader rewardAdHelper = this.rewardAdHelper;
        // The flag is set before showAd is called, so the loader sees it on this call.
        rewardAdHelper.autoShow = true;
        rewardAdHelper.showAd();
        setContentView(R.layout.activity_modern_article);
        magicIndicator = findViewById(R.id.magic_indicator);
        // viewPager is a field this class inherits. Both the adapter assignment and setupNavigator
        // below dereference it, so it must be bound here first.
        viewPager = findViewById(R.id.view_pager);
        findViewById(R.id.return_btn).setOnClickListener(new TabClickListener(this, 1));
        TextView textView = findViewById(R.id.nav_title);
        // The bar title follows the mode: hour mode shows the hour explanation string, and day
        // mode shows the general one.
        textView.setText(modernArticleType ? R.string.hour_modern_explain : R.string.modern_explain);
        // The date extra may be absent, for example when startActivity was given null; the next
        // lines treat that as the current moment.
        Date date = (Date) getIntent().getSerializableExtra("date");
        // Requested starting page, applied with setCurrentItem only after the adapter and the
        // navigator exist.
        int index = getIntent().getIntExtra("index", defaultIndex);
        this.selectDate = date == null ? new Date() : date;
        if (modernArticleType) {
            ArrayList<TabooEntity> tabooEntities = this.tabooEntities;
            // Capacity of twelve, one slot per branch period.
            ArrayList<TabooEntity> hourEntities = new ArrayList<>(12);
            DateFormat dateFormat = CalendarUtils.dateFormat;
            String dateString = dateFormat.format(this.selectDate);
            Calendar calendar;
            try {
                // Formatting and then parsing keeps only what the format's pattern carries. The
                // calendar is rebuilt from that string rather than from the raw selectDate value.
                calendar = CalendarUtils.toCalendar(dateFormat.parse(dateString));
            } catch (ParseException e) {
                e.printStackTrace();
                // If parsing fails, calendar stays null and the whole hour build is skipped, so
                // tabooEntities stays empty and no adapter is set.
                calendar = null;
            }
            if (calendar != null) {
                String today = CalendarUtils.today();
                Date now = new Date();
                // The roll to the next day applies only when the selected date formats to the same
                // string as CalendarUtils.today(). Other dates keep their own day even late at
                // night.
                if (today.equals(dateFormat.format(this.selectDate))) {
                    int hour = CalendarUtils.toCalendar(now).get(Calendar.HOUR_OF_DAY);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    // 23点之后按次日计算
                    if (hour >= 23) {
                        // Calendar is lenient by default, so adding one day to the last day of a
                        // month rolls into the first day of the next month rather than failing.
                        calendar.set(Calendar.DAY_OF_MONTH, day + 1);
                    }
                }
                Date time = calendar.getTime();
                // An empty result from getDayGanZhi stops the build, and the hour list stays
                // empty.
                String dayGanZhi = DateFormats.getDayGanZhi(time);
                if (!TextUtils.isEmpty(dayGanZhi)) {
                    // Decides, once for all twelve periods, whether their yi/ji come from a full
                    // AlmanacDetail row or from per-hour HourRecord lookups.
                    boolean hasDetail = DateFormats.hasHourDetail(time);
                    AlmanacDetail almanacDetail;
                    if (hasDetail) {
                        // The detail row is looked up with the possibly shifted time, so a
                        // late-night view of today reads the next day's row.
                        almanacDetail = AlmanacRepository.getInstance().findAlmanacByDate(dateFormat.format(time));
                    } else {
                        almanacDetail = null;
                    }
                    // Uses the live clock hour, not the shifted time. Every entity gets the same
                    // code, marking which period is current now.
                    int currentIndex = DateFormats.hourToZhiIndex(CalendarUtils.toCalendar(now).get(Calendar.HOUR_OF_DAY));
                    for (int i = 0; i < 12; i++) {
                        TabooEntity entity = new TabooEntity();
                        String zhi = entity.name = zhiNames[i];
                        entity.code = currentIndex;
                        // Each period is probed at its even starting hour: i = 0 gives hour 0, i =
                        // 6 gives 12, and i = 11 gives 22.
                        int hourOfDay = i * 2;
                        entity.alias = DateFormats.formatPillar(DateFormats.getHourPillar(time, DateFormats.hourToZhiIndex(hourOfDay)));
                        entity.rank = DateFormats.getHourRank(time, hourOfDay);
                        // Clash and gods are fetched with the period index i directly, while the
                        // pillar above goes through hourToZhiIndex(hourOfDay).
                        entity.summary = DateFormats.getHourClash(time, i);
                        // Each single space separating god names is widened to four spaces for
                        // display.
                        entity.detail = DateFormats.getHourGods(time, i).replaceAll(" ", "    ");
                        if (hasDetail) {
                            // With detail data expected but no row found, no entity is added for
                            // any period, so the hour list ends empty.
                            if (almanacDetail != null) {
                                // Index i picks the yi{i} or ji{i} column of the row through
                                // buildYiJiEntities.
                                entity.goodItems = buildYiJiEntities(almanacDetail, i, true);
                                entity.badItems = buildYiJiEntities(almanacDetail, i, false);
                                hourEntities.add(entity);
                            }
                        } else {
                            // Per-hour records are keyed by the day's ganzhi plus the branch and
                            // the suffix 时; for i = 0 the second key is "子时".
                            HourRecord hourRecord = AlmanacRepository.getInstance().findHourYiJi(dayGanZhi, zhi + "时");
                            ArrayList<YJEntity> yiList = new ArrayList<>();
                            if (hourRecord != null) {
                                // String.split on one space keeps inner empty pieces, and an empty
                                // yi string yields one item with an empty title.
                                String[] yiArray = hourRecord.yi.split(" ");
                                ArrayList<String> yiNames = new ArrayList<>(Arrays.asList(yiArray));
                                int size = yiNames.size();
                                for (int k = 0; k < size; k++) {
                                    YJEntity yjEntity = new YJEntity();
                                    String name = yjEntity.title = yiNames.get(k);
                                    // Each item's explanation is fetched separately, so a period
                                    // with n items makes n prose lookups.
                                    yjEntity.content = AlmanacRepository.getInstance().findAncientProse(name);
                                    yiList.add(yjEntity);
                                }
                            }
                            // When no record exists, goodItems is an empty list rather than null;
                            // badItems below follows the same rule.
                            entity.goodItems = yiList;
                            ArrayList<YJEntity> jiList = new ArrayList<>();
                            if (hourRecord != null) {
                                String[] jiArray = hourRecord.ji.split(" ");
                                ArrayList<String> jiNames = new ArrayList<>(Arrays.asList(jiArray));
                                int size = jiNames.size();
                                for (int k = 0; k < size; k++) {
                                    YJEntity yjEntity = new YJEntity();
                                    String name = yjEntity.title = jiNames.get(k);
                                    yjEntity.content = AlmanacRepository.getInstance().findAncientProse(name);
                                    jiList.add(yjEntity);
                                }
                            }
                            entity.badItems = jiList;
                            hourEntities.add(entity);
                        }
                    }
                }
            }
            // The entities are collected in a local list first and appended in one step once the
            // loop has finished.
            tabooEntities.addAll(hourEntities);
            // With no entities no adapter is set, but setupNavigator still runs and reports zero
            // tabs.
            if (!tabooEntities.isEmpty()) {
                FragmentManager fm = getSupportFragmentManager();
                ArrayList fs = new ArrayList();
                for (int i = 0; i < tabooEntities.size(); i++) {
                    HourModernArticleFragment fragment = new HourModernArticleFragment();
                    fragment.taboo = tabooEntities.get(i);
                    // Each fragment gets its entity plus its position, which matches the entity's
                    // index in zhiNames.
                    fragment.hourIndex = i;
                    fs.add(fragment);
                }
                HourModernExplainAdapter adapter = new HourModernExplainAdapter(fm);
                ArrayList adapterFragments = new ArrayList<>();
                // The adapter's fragment list is assigned and filled before setAdapter, so the
                // pager sees the full page count on first layout.
                adapter.fragments = adapterFragments;
                adapterFragments.clear();
                adapterFragments.addAll(fs);
                // pagerAdapter is an inherited field; it keeps a reference to the adapter that was
                // just installed.
                pagerAdapter = adapter;
                viewPager.setAdapter(pagerAdapter);
            }
            // Called after tabooEntities is filled, because TitleAdapter takes its tab count and
            // labels from that list.
            setupNavigator();
            // ViewPager clamps an index outside the page range. With no adapter set, the call has
            // no pages to move to.
            viewPager.setCurrentItem(index);
        } else {
            // Day mode: ten topic entries, in the same order as titleNames and as switch cases 0
            // to 9 below.
            this.yiJiItems = new ArrayList<>();
            yiJiItems.add(new FortuneItem("宜 忌"));
            yiJiItems.add(new FortuneItem("冲 煞"));
            yiJiItems.add(new FortuneItem("值 神"));
            yiJiItems.add(new FortuneItem("五 行"));
            yiJiItems.add(new FortuneItem("吉神宜趋"));
            yiJiItems.add(new FortuneItem("凶神宜忌"));
            yiJiItems.add(new FortuneItem("今日胎神"));
            yiJiItems.add(new FortuneItem("彭祖百忌"));
            yiJiItems.add(new FortuneItem("建除十二神"));
            yiJiItems.add(new FortuneItem("二十八星宿"));

            ArrayList<FortuneItem> yiJiItems = this.yiJiItems;
            AlmanacRepository repository = AlmanacRepository.getInstance();
            Date queryDate = this.selectDate;
            // A mapping record for the date takes priority. Only without one is the fortune looked
            // up directly by date.
            MappingRecord extraRecord = repository.findMappingByDate(CalendarUtils.dateFormat.format(queryDate));
            Fortune fortune;
            if (extraRecord != null) {
                fortune = repository.findFortuneByMapping(extraRecord);
            } else {
                fortune = repository.findFortuneByDate(this.selectDate);
            }
            ArrayList<Article> articles = new ArrayList<>();
            // Always ten here, so exactly ten articles are produced, one per topic, even if some
            // end up with no paragraphs.
            int length = yiJiItems.size();
            for (int i = 0; i < length; i++) {
                Article article = new Article();
                article.title = yiJiItems.get(i).title;
                ArrayList paragraphs = new ArrayList();
                // The loop position selects which topic builder fills this article's paragraphs.
                switch (i) {
                    case 0: {
                        String ding;
                        String ji;
                        int size;
                        // Without a fortune row the yi/ji article keeps an empty paragraph list
                        // but is still added as a page.
                        if (fortune == null) {
                            break;
                        }
                        ding = fortune.suit;
                        if (!TextUtils.isEmpty(ding)) {
                            Paragraph paragraph = new Paragraph();
                            // Level 1 marks the yi block and level 2 marks the ji block below;
                            // kind 1 and kind 2 tag their entries the same way.
                            paragraph.level = 1;
                            paragraph.heading = "宜";
                            ArrayList entities = new ArrayList();
                            // Space-separated item names. The size guard treats a null result from
                            // splitToList as zero items.
                            ArrayList list = splitToList(ding);
                            size = list == null ? 0 : list.size();
                            for (int j = 0; j < size; j++) {
                                YJParagraphEntity yjEntity = new YJParagraphEntity();
                                yjEntity.kind = 1;
                                yjEntity.heading = (String) list.get(j);
                                // The variable ding is reused to hold each item's prose. An empty
                                // or missing lookup becomes "", so body is never null.
                                ding = AlmanacRepository.getInstance().findAncientProse(yjEntity.heading);
                                if (TextUtils.isEmpty(ding)) {
                                    ding = "";
                                }
                                yjEntity.body = ding;
                                entities.add(yjEntity);
                            }
                            paragraph.entries = entities;
                            paragraphs.add(paragraph);
                        }
                        // The ji block is built in the same way from the taboo field,
                        // independently of whether the yi block was present.
                        ji = fortune.taboo;
                        if (!TextUtils.isEmpty(ji)) {
                            Paragraph paragraph = new Paragraph();
                            paragraph.level = 2;
                            paragraph.heading = "忌";
                            ArrayList list = new ArrayList();
                            ArrayList list2 = splitToList(ji);
                            size = list2 == null ? 0 : list2.size();
                            for (int j = 0; j < size; j++) {
                                YJParagraphEntity yjEntity = new YJParagraphEntity();
                                yjEntity.kind = 2;
                                yjEntity.heading = (String) list2.get(j);
                                ding = AlmanacRepository.getInstance().findAncientProse(yjEntity.heading);
                                if (TextUtils.isEmpty(ding)) {
                                    ding = "";
                                }
                                yjEntity.body = ding;
                                list.add(yjEntity);
                            }
                            paragraph.entries = list;
                            paragraphs.add(paragraph);
                        }
                        break;
                    }
                    case 1: { // 冲煞
                        // 冲煞: derives a day branch index from a day count, then builds a title and
                        // an explanatory footnote from it.
                        Date clashDate = this.selectDate;
                        DateFormat dateFormat = CalendarUtils.dateFormat;
                        Date baseDate;
                        try {
                            // A fixed base date is parsed with the shared formatter. On failure it
                            // becomes null and is passed to daysBetween as is.
                            baseDate = dateFormat.parse("1899-02-04");
                        } catch (ParseException e) {
                            e.printStackTrace();
                            baseDate = null;
                        }
                        int days = CalendarUtils.daysBetween(baseDate, clashDate);
                        int zhiIndex;
                        if (days > 0) {
                            // The branch index is (days + 3) % 12; for example, 9 days gives 0 and
                            // 10 days gives 1. The cast of Math.floor leaves the int value
                            // unchanged.
                            zhiIndex = (int) Math.floor((days + 3) % 12);
                        } else {
                            // A day count of zero or less, including dates before the base date,
                            // always uses index 0.
                            zhiIndex = 0;
                        }
                        int clashIndex = DateFormats.getClashZhiIndex(zhiIndex);
                        // A -1 from getClashZhiIndex is turned into 0, so the array access below
                        // stays in range.
                        if (clashIndex == -1) {
                            clashIndex = 0;
                        }
                        int directionIndex;
                        // The twelve indexes fall into four groups: 0, 4 and 8 give 4; 1, 5 and 9
                        // give 2; 3, 7 and 11 give 6; and 2, 6 and 10 fall through to 0. That
                        // value indexes DateFormats.directions.
                        if (zhiIndex == 0) {
                            directionIndex = 4;
                        } else if (zhiIndex == 1) {
                            directionIndex = 2;
                        } else if (zhiIndex == 3) {
                            directionIndex = 6;
                        } else if (zhiIndex == 4) {
                            directionIndex = 4;
                        } else if (zhiIndex == 5) {
                            directionIndex = 2;
                        } else if (zhiIndex == 7) {
                            directionIndex = 6;
                        } else if (zhiIndex == 8) {
                            directionIndex = 4;
                        } else if (zhiIndex == 9) {
                            directionIndex = 2;
                        } else if (zhiIndex == 11) {
                            directionIndex = 6;
                        } else {
                            directionIndex = 0;
                        }
                        int shaIndex = directionIndex == -1 ? 0 : directionIndex;
                        // getDayIndex modulo 12, raised to at least 0, picks the day's zodiac
                        // animal for the title.
                        int dayIndex = Math.max(CalendarUtils.getDayIndex(clashDate) % 12, 0);
                        String[] shengXiao = DateFormats.shengXiao;
                        // Title starts as the day animal, 日冲, the clash animal and an opening
                        // bracket; the clash pair and the direction are appended below.
                        StringBuilder titleBuilder = new StringBuilder().append(shengXiao[dayIndex]).append("日冲")
                                .append(shengXiao[clashIndex]).append("(");
                        Date baseDate1;
                        try {
                            baseDate1 = dateFormat.parse("1899-02-04");
                        } catch (ParseException e) {
                            e.printStackTrace();
                            baseDate1 = null;
                        }
                        // The day count and branch index are recomputed here in the same way for
                        // the clash pair; this clashIndex1 does not get the -1 guard.
                        int days1 = CalendarUtils.daysBetween(baseDate1, clashDate);
                        int zhiIndex1;
                        if (days1 > 0) {
                            days1 += 3;
                            zhiIndex1 = (int) Math.floor(days1 % 12);
                        } else {
                            zhiIndex1 = 0;
                        }
                        int clashIndex1 = DateFormats.getClashZhiIndex(zhiIndex1);
                        String dayAnimal = shengXiao[CalendarUtils.getDayIndex(clashDate) % 12];
                        String clashAnimal = shengXiao[clashIndex1];
                        String clashPair;
                        // Finds each animal's position in shengXiao by equality, so that the same
                        // position can pick the matching name from diZhi.
                        if (!TextUtils.isEmpty(dayAnimal) && !TextUtils.isEmpty(clashAnimal)) {
                            int animalCount = shengXiao.length;
                            int dayPos = 0;
                            int clashPos = 0;
                            for (int k = 0; k < animalCount; k++) {
                                if (shengXiao[k].equals(dayAnimal)) {
                                    dayPos = k;
                                }
                                if (shengXiao[k].equals(clashAnimal)) {
                                    clashPos = k;
                                }
                            }
                            String[] diZhi = DateFormats.diZhi;
                            // The pair is the two branch names followed by 相冲; with day position 0
                            // and clash position 6 it is diZhi[0] + diZhi[6] + 相冲.
                            clashPair = new StringBuilder().append(diZhi[dayPos]).append(diZhi[clashPos]).append("相冲").toString();
                        } else {
                            clashPair = "";
                        }
                        // Closes the bracket and adds 煞 and the direction text with every 正
                        // removed.
                        String title = titleBuilder.append(clashPair).append("）煞")
                                .append(DateFormats.directions[shaIndex].replace("正", "")).toString();
                        Date contentDate = this.selectDate;
                        Date baseDate2;
                        try {
                            baseDate2 = CalendarUtils.dateFormat.parse("1899-02-04");
                        } catch (ParseException e) {
                            e.printStackTrace();
                            baseDate2 = null;
                        }
                        // A third pass of the same day count and direction grouping feeds the
                        // footnote text.
                        int days2 = CalendarUtils.daysBetween(baseDate2, contentDate);
                        int zhiIndex2;
                        if (days2 > 0) {
                            days2 += 3;
                            zhiIndex2 = (int) Math.floor(days2 % 12);
                        } else {
                            zhiIndex2 = 0;
                        }
                        int clashIndex2 = DateFormats.getClashZhiIndex(zhiIndex2);
                        int shaDirection;
                        if (zhiIndex2 == 0) {
                            shaDirection = 4;
                        } else if (zhiIndex2 == 1) {
                            shaDirection = 2;
                        } else if (zhiIndex2 == 3) {
                            shaDirection = 6;
                        } else if (zhiIndex2 == 4) {
                            shaDirection = 4;
                        } else if (zhiIndex2 == 5) {
                            shaDirection = 2;
                        } else if (zhiIndex2 == 7) {
                            shaDirection = 6;
                        } else if (zhiIndex2 == 8) {
                            shaDirection = 4;
                        } else if (zhiIndex2 == 9) {
                            shaDirection = 2;
                        } else if (zhiIndex2 == 11) {
                            shaDirection = 6;
                        } else {
                            shaDirection = 0;
                        }
                        // No lower bound is applied here, unlike dayIndex above.
                        int dayIndex2 = CalendarUtils.getDayIndex(contentDate) % 12;
                        String[] animals = DateFormats.shengXiao;
                        int animalLength = animals.length;
                        int dayPos2 = 0;
                        int clashPos2 = 0;
                        for (int k = 0; k < animalLength; k++) {
                            if (animals[k].equals(animals[dayIndex2])) {
                                dayPos2 = k;
                            }
                            if (animals[k].equals(animals[clashIndex2])) {
                                clashPos2 = k;
                            }
                        }
                        // parts holds, in order, the day animal, clash animal, day branch, clash
                        // branch and stripped direction used in the template below.
                        String[] parts = new String[5];
                        parts[0] = animals[dayIndex2];
                        parts[1] = animals[clashIndex2];
                        String[] branches = DateFormats.diZhi;
                        parts[2] = branches[dayPos2];
                        parts[3] = branches[clashPos2];
                        parts[4] = DateFormats.directions[shaDirection].replace("正", "");
                        // Fixed template: parts[1] appears as the affected animal throughout, and
                        // parts[4] is the direction to be careful toward.
                        String content = new StringBuilder("冲").append(parts[1])
                                .append("日将冲到所有的").append(parts[1]).append("，")
                                .append(parts[2]).append(parts[3]).append("相冲，即").append(parts[1])
                                .append("和").append(parts[0])
                                .append("相冲，本日地支为").append(parts[2])
                                .append(parts[0]).append("，").append(parts[1])
                                .append("为被冲的生肖，按传统黄历的观点，本日对于属")
                                .append(parts[1])
                                .append("的人不太有利，不宜做重大的事,比如嫁娶、开业等。\n本日煞")
                                .append(parts[4]).append("，属").append(parts[1]).append("的人向")
                                .append(parts[4]).append("方行事要小心。").toString();
                        // This paragraph has no level set; it carries the computed title as body
                        // and the template as footnote.
                        Paragraph paragraph3 = new Paragraph();
                        paragraph3.body = title;
                        paragraph3.footnote = content;
                        paragraphs.add(paragraph3);
                        break;
                    }
                    case 2: { // 值神
                        // 值神: looks up the duty god's exposition by name and takes the first
                        // matching row.
                        String tianQiBy = DateFormats.getDutyGod(this.selectDate);
                        ShenShaRecord shenSha;
                        try {
                            AlmanacDatabase daoSession = repository.daoSession;
                            ShenShaExpositionDao dao;
                            QueryBuilder queryBuilder;
                            // A missing session or DAO leaves the builder null, the list null and
                            // the result null, so no query runs.
                            if (daoSession != null && (dao = daoSession.shenShaExpositionDao) != null) {
                                queryBuilder = dao.queryBuilder();
                            } else {
                                queryBuilder = null;
                            }
                            if (queryBuilder != null) {
                                Property property = ShenShaExpositionDao.Properties.Name;
                                queryBuilder.where(property.eq(tianQiBy));
                            }
                            List listQuery;
                            if (queryBuilder != null) {
                                listQuery = queryBuilder.list();
                            } else {
                                listQuery = null;
                            }
                            if (listQuery != null && !listQuery.isEmpty()) {
                                shenSha = (ShenShaRecord) listQuery.get(0);
                            } else {
                                shenSha = null;
                            }
                        } catch (Throwable e) {
                            CrashReport.postCatchedException(e);
                            shenSha = null;
                        }
                        Paragraph paragraph = new Paragraph();
                        // Level 3 marks the fixed intro paragraph, which is added before the
                        // topic's own entries.
                        paragraph.level = 3;
                        paragraph.footnote = "古人认为每天都有一个星神值日，若遇青龙、明堂、金匮、天德、玉堂、司令六个吉神值日，诸事皆宜，为“黄道吉日”；\n" +
                                "如遇天刑、朱雀、白虎、天牢、玄武、勾陈六个凶神当道，或遇到天象异常如日食、月食、日中黑子、彗星见、变星见、陨石坠落等，这一天就是不吉日，则为“黑道凶日”";
                        paragraphs.add(paragraph);
                        paragraph = new Paragraph();
                        paragraph.body = tianQiBy;
                        // The body paragraph is always added; without an exposition row its
                        // footnote is "".
                        paragraph.footnote = shenSha != null ? shenSha.description : "";
                        paragraphs.add(paragraph);
                        break;
                    }
                    case 3: { // 五行
                        // 五行: the day's ganzhi is mapped through naYin, and that name is looked up
                        // in the five-elements table.
                        String dayGanZhi = DateFormats.getDayGanZhi(this.selectDate);
                        String naYin = DateFormats.naYin.get(dayGanZhi);
                        FiveElementsExposition fiveElements;
                        try {
                            AlmanacDatabase daoSession = repository.daoSession;
                            FiveElementsExpositionDao dao;
                            QueryBuilder queryBuilder;
                            if (daoSession != null && (dao = daoSession.fiveElementsExpositionDao) != null) {
                                queryBuilder = dao.queryBuilder();
                            } else {
                                queryBuilder = null;
                            }
                            if (queryBuilder != null) {
                                Property property = FiveElementsExpositionDao.Properties.Name;
                                queryBuilder.where(property.eq(naYin));
                            }
                            List listQuery;
                            if (queryBuilder != null) {
                                listQuery = queryBuilder.list();
                            } else {
                                listQuery = null;
                            }
                            if (listQuery != null && !listQuery.isEmpty()) {
                                fiveElements = (FiveElementsExposition) listQuery.get(0);
                            } else {
                                fiveElements = null;
                            }
                        } catch (Throwable e) {
                            CrashReport.postCatchedException(e);
                            fiveElements = null;
                        }
                        Paragraph paragraph = new Paragraph();
                        paragraph.level = 3;
                        paragraph.footnote = "今日的日柱干支纳音";
                        paragraphs.add(paragraph);
                        paragraph = new Paragraph();
                        paragraph.body = naYin;
                        // As in 值神, the naYin paragraph is kept even when no exposition is found,
                        // with an empty footnote.
                        paragraph.footnote = fiveElements != null ? fiveElements.description : "";
                        paragraphs.add(paragraph);
                        break;
                    }
                    case 4: {
                        // 吉神: intro paragraph, then one paragraph per favourable god name that has
                        // an exposition row.
                        Paragraph paragraph = new Paragraph();
                        paragraph.level = 3;
                        paragraph.footnote = "宜接近，会有吉利的神明，吉神或凶神统称为神煞，一般代表的是天干地支特殊组合的关系，有年、月、日、时四类神煞";
                        paragraphs.add(paragraph);
                        String selectDateStr = DateFormats.getDayGanZhi(this.selectDate);
                        // For m from 1 to 12, (m + 10) % 12 + 1 gives m - 1 with wrap-around: 3
                        // gives 2, 2 gives 1, and 1 gives 12.
                        int monthBy = (DateFormats.monthBy(this.selectDate) + 10) % 12 + 1;
                        // Advice rows are keyed by that adjusted month and the day's ganzhi; with
                        // no row the tab keeps only its intro.
                        Advice advice = AlmanacRepository.getInstance().findAdvices(monthBy, selectDateStr);
                        if (advice != null) {
                            String str5 = advice.favonian;
                            if (!TextUtils.isEmpty(str5)) {
                                ArrayList list3 = splitToList(str5);
                                int size5 = list3 == null ? 0 : list3.size();
                                for (int i1 = 0; i1 < size5; i1++) {
                                    // The detail database instance is fetched again for every god
                                    // name.
                                    AlmanacDetailDatabase database = AlmanacDetailDatabase.InstanceHolder.INSTANCE.getInstance();
                                    String godName = (String) list3.get(i1);
                                    DaoSession daoSession = database.daoSession;
                                    QueryBuilder queryBuilder = null;
                                    if (daoSession != null) {
                                        TriangelExpositionDao dao = daoSession.triangelDao;
                                        if (dao != null) {
                                            queryBuilder = dao.queryBuilder();
                                        }
                                    }
                                    if (queryBuilder != null) {
                                        Property p7 = TriangelExpositionDao.Properties.Name;
                                        queryBuilder.where(p7.eq(godName));
                                    }
                                    List listQuery5 = null;
                                    if (queryBuilder != null) {
                                        // Only list() sits inside the try. A failure is reported
                                        // and leaves the list null, so that name is skipped.
                                        try {
                                            listQuery5 = queryBuilder.list();
                                        } catch (Throwable e) {
                                            CrashReport.postCatchedException(e);
                                        }
                                    }
                                    TriangelExp exposition5 = null;
                                    if (listQuery5 != null && !listQuery5.isEmpty()) {
                                        exposition5 = (TriangelExp) listQuery5.get(0);
                                    }
                                    // Names without an exposition produce no paragraph, so the tab
                                    // can hold only its intro.
                                    if (exposition5 != null) {
                                        paragraph = new Paragraph();
                                        paragraph.body = (String) list3.get(i1);
                                        paragraph.footnote = exposition5.description;
                                        paragraphs.add(paragraph);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case 5: {
                        // 凶神: the same flow as 吉神, using the advice's terrible field and the demon
                        // exposition table.
                        Paragraph paragraph = new Paragraph();
                        paragraph.level = 3;
                        paragraph.footnote = "应远离，会有冲犯不好的事发生的神明，吉神或凶神统称为神煞，一般代表的是天干地支特殊组合的关系，有年、月、日、时四类神煞";
                        paragraphs.add(paragraph);
                        String selectDateStr = DateFormats.getDayGanZhi(this.selectDate);
                        int monthBy = (DateFormats.monthBy(this.selectDate) + 10) % 12 + 1;
                        Advice advice = AlmanacRepository.getInstance().findAdvices(monthBy, selectDateStr);
                        if (advice != null) {
                            String str7 = advice.terrible;
                            if (!TextUtils.isEmpty(str7)) {
                                ArrayList list4 = splitToList(str7);
                                int size6 = list4 == null ? 0 : list4.size();
                                for (int i1 = 0; i1 < size6; i1++) {
                                    AlmanacDetailDatabase database = AlmanacDetailDatabase.InstanceHolder.INSTANCE.getInstance();
                                    String godName = (String) list4.get(i1);
                                    DaoSession daoSession = database.daoSession;
                                    QueryBuilder queryBuilder = null;
                                    DemonExpositionDao dao;
                                    if (daoSession != null) {
                                        dao = daoSession.demonDao;
                                        if (dao != null) {
                                            queryBuilder = dao.queryBuilder();
                                        }
                                    }
                                    if (queryBuilder != null) {
                                        Property p7 = DemonExpositionDao.Properties.Name;
                                        queryBuilder.where(p7.eq(godName));
                                    }
                                    List listQuery6 = null;
                                    if (queryBuilder != null) {
                                        try {
                                            listQuery6 = queryBuilder.list();
                                        } catch (Throwable e) {
                                            CrashReport.postCatchedException(e);
                                        }
                                    }
                                    DemonExp exposition6 = null;
                                    if (listQuery6 != null && !listQuery6.isEmpty()) {
                                        exposition6 = (DemonExp) listQuery6.get(0);
                                    }
                                    if (exposition6 != null) {
                                        paragraph = new Paragraph();
                                        paragraph.body = (String) list4.get(i1);
                                        paragraph.footnote = exposition6.description;
                                        paragraphs.add(paragraph);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case 6: { // 胎神
                        // 胎神: the advice's fetus text is used whole, not split, as the lookup key
                        // in the fetal-god table.
                        String selectDateStr1 = DateFormats.getDayGanZhi(this.selectDate);
                        int monthBy1 = (DateFormats.monthBy(this.selectDate) + 10) % 12 + 1;
                        Advice advice1 = AlmanacRepository.getInstance().findAdvices(monthBy1, selectDateStr1);
                        if (advice1 != null) {
                            String shengXiao1 = advice1.fetus;
                            if (!TextUtils.isEmpty(shengXiao1)) {
                                DaoSession daoSession = AlmanacDetailDatabase.InstanceHolder.INSTANCE.getInstance().daoSession;
                                QueryBuilder queryBuilder = null;
                                FetalGodExpositionDao dao;
                                if (daoSession != null) {
                                    dao = daoSession.fetalGodDao;
                                    if (dao != null) {
                                        queryBuilder = dao.queryBuilder();
                                    }
                                }
                                if (queryBuilder != null) {
                                    Property p9 = FetalGodExpositionDao.Properties.Name;
                                    queryBuilder.where(p9.eq(shengXiao1));
                                }
                                List listQuery7 = null;
                                if (queryBuilder != null) {
                                    try {
                                        listQuery7 = queryBuilder.list();
                                    } catch (Throwable e) {
                                        CrashReport.postCatchedException(e);
                                    }
                                }
                                FetalGodExp exposition9 = null;
                                if (listQuery7 != null && !listQuery7.isEmpty()) {
                                    exposition9 = (FetalGodExp) listQuery7.get(0);
                                }
                                // Unlike most other tabs, the intro is added only when the
                                // exposition exists; otherwise the tab stays empty.
                                if (exposition9 != null) {
                                    Paragraph paragraph = new Paragraph();
                                    paragraph.level = 3;
                                    char[] chars = "古老的传说里，一直有所谓的「胎神」存在，农民历上可见「胎神」的项目，胎神是保护胎儿的神明，与胎儿的成长安危息息相关，因此胎神每日的位置所在，就不可以随意敲打或移动物件，会让「胎神」不高兴，使得胎儿不利，甚至造成孕妇的流产。"
                                            .toCharArray();
                                    // 半角字符转为全角
                                    for (int k = 0; k < chars.length; k++) {
                                        char c = chars[k];
                                        // A half-width space becomes the ideographic space U+3000.
                                        if (c == ' ') {
                                            chars[k] = '\u3000';
                                        } else if (c < '\u007f') {
                                            // Other characters below 0x7F are shifted by 65248
                                            // (0xFEE0) into the full-width block; for example '('
                                            // at 40 becomes 65288, the full-width parenthesis.
                                            // Characters at 0x7F and above are left unchanged.
                                            chars[k] = (char) (c + 65248);
                                        }
                                    }
                                    paragraph.footnote = new String(chars);
                                    paragraphs.add(paragraph);
                                    paragraph = new Paragraph();
                                    paragraph.body = shengXiao1;
                                    paragraph.footnote = exposition9.description;
                                    paragraphs.add(paragraph);
                                }
                            }
                        }
                        break;
                    }
                    case 7: { // 彭祖
                        // 彭祖: intro, then one paragraph per space-separated taboo phrase that has
                        // a ganzhi exposition row.
                        Paragraph paragraph = new Paragraph();
                        paragraph.level = 3;
                        paragraph.footnote = "彭祖百忌指的是在天干地支记日中的某日或当日里的某时不要做某事否则会发生某事。";
                        paragraphs.add(paragraph);
                        String str = DateFormats.getPengZuTaboo(this.selectDate);
                        if (!TextUtils.isEmpty(str)) {
                            ArrayList list = splitToList(str);
                            int size2 = list == null ? 0 : list.size();
                            for (int j = 0; j < size2; j++) {
                                String str2 = (String) list.get(j);
                                GanZhiExposition exposition10;
                                try {
                                    // This table comes from repository.daoSession, the same source
                                    // as 值神 and 五行, not from AlmanacDetailDatabase.
                                    AlmanacDatabase daoSession = repository.daoSession;
                                    GanZhiExpositionDao dao;
                                    QueryBuilder queryBuilder;
                                    if (daoSession != null && (dao = daoSession.ganZhiExpositionDao) != null) {
                                        queryBuilder = dao.queryBuilder();
                                    } else {
                                        queryBuilder = null;
                                    }
                                    if (queryBuilder != null) {
                                        Property property = GanZhiExpositionDao.Properties.Name;
                                        queryBuilder.where(property.eq(str2));
                                    }
                                    List listQuery;
                                    if (queryBuilder != null) {
                                        listQuery = queryBuilder.list();
                                    } else {
                                        listQuery = null;
                                    }
                                    if (listQuery != null && !listQuery.isEmpty()) {
                                        exposition10 = (GanZhiExposition) listQuery.get(0);
                                    } else {
                                        exposition10 = null;
                                    }
                                } catch (Throwable e) {
                                    CrashReport.postCatchedException(e);
                                    exposition10 = null;
                                }
                                if (exposition10 != null) {
                                    paragraph = new Paragraph();
                                    paragraph.body = (String) list.get(j);
                                    paragraph.footnote = exposition10.description;
                                    paragraphs.add(paragraph);
                                }
                            }
                        }
                        break;
                    }
                    case 8: { // 建除
                        // 建除: one lookup of the day's jianchu name in the detail database's table.
                        Paragraph paragraph = new Paragraph();
                        paragraph.level = 3;
                        paragraph.footnote = "建除十二神即指建、除、满、平、定、执、破、危、成、收、开、闭。在农民历上有一字段，叫值星栏内即以此十二字为序，周而复始。";
                        paragraphs.add(paragraph);
                        String jianChu = DateFormats.getJianChu(this.selectDate);
                        AlmanacDetailDatabase database = AlmanacDetailDatabase.InstanceHolder.INSTANCE.getInstance();
                        List listQuery = null;
                        try {
                            DaoSession daoSession = database.daoSession;
                            JianChuExpositionDao dao;
                            QueryBuilder queryBuilder = null;
                            if (daoSession != null) {
                                dao = daoSession.jianChuDao;
                                if (dao != null) {
                                    queryBuilder = dao.queryBuilder();
                                }
                            }
                            if (queryBuilder != null) {
                                Property p = JianChuExpositionDao.Properties.Name;
                                queryBuilder.where(p.eq(jianChu));
                            }
                            if (queryBuilder != null) {
                                listQuery = queryBuilder.list();
                            }
                        } catch (Throwable e) {
                            CrashReport.postCatchedException(e);
                            listQuery = null;
                        }
                        JianChuExp exposition = null;
                        if (listQuery != null && !listQuery.isEmpty()) {
                            exposition = (JianChuExp) listQuery.get(0);
                        }
                        if (exposition != null) {
                            Paragraph paragraph2 = new Paragraph();
                            paragraph2.body = jianChu;
                            paragraph2.footnote = exposition.description;
                            paragraphs.add(paragraph2);
                        }
                        break;
                    }
                    case 9: { // 星宿
                        // 星宿: the day's mansion name is looked up in the constellation table in
                        // the same way as 建除.
                        Paragraph paragraph = new Paragraph();
                        paragraph.level = 3;
                        paragraph.footnote = "二十八星宿，又名二十八舍或二十八星，它把南中天的恒星分为二十八群，且其沿黄道或天球赤道（地球赤道延伸到天上）所分布的一圈星宿。它分为四组，又称为四象、四兽、四维、四方神，每组各有七个星宿，其起源至今尚不完全清楚。";
                        paragraphs.add(paragraph);
                        String mansion = DateFormats.getMansion(this.selectDate);
                        AlmanacDetailDatabase database = AlmanacDetailDatabase.InstanceHolder.INSTANCE.getInstance();
                        List list = null;
                        try {
                            DaoSession daoSession = database.daoSession;
                            ConstellationExpositionDao dao;
                            QueryBuilder queryBuilder = null;
                            if (daoSession != null) {
                                dao = daoSession.constellationDao;
                                if (dao != null) {
                                    queryBuilder = dao.queryBuilder();
                                }
                            }
                            if (queryBuilder != null) {
                                Property p = ConstellationExpositionDao.Properties.Name;
                                queryBuilder.where(p.eq(mansion));
                            }
                            if (queryBuilder != null) {
                                list = queryBuilder.list();
                            }
                        } catch (Throwable e) {
                            CrashReport.postCatchedException(e);
                            list = null;
                        }
                        ConstellationExp exposition = null;
                        if (list != null && !list.isEmpty()) {
                            exposition = (ConstellationExp) list.get(0);
                        }
                        if (exposition != null) {
                            Paragraph paragraph2 = new Paragraph();
                            paragraph2.body = mansion;
                            paragraph2.footnote = exposition.description;
                            paragraphs.add(paragraph2);
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Every article is added even with an empty paragraph list, keeping page i aligned
                // with titleNames[i].
                article.paragraphs = paragraphs;
                articles.add(article);
            }
            this.articles = articles;
            // This always holds here, because ten articles were added above.
            if (!articles.isEmpty()) {
                FragmentManager manager2 = getSupportFragmentManager();
                ArrayList fragments = new ArrayList();
                for (int i = 0; i < this.articles.size(); i++) {
                    AlmanacModernArticleFragment fragment2 = new AlmanacModernArticleFragment();
                    // One fragment per article, in tab order.
                    fragment2.article = this.articles.get(i);
                    fragments.add(fragment2);
                }
                AlmanacModernArticleAdapter adapter = new AlmanacModernArticleAdapter(manager2);
                ArrayList adapterFragments = new ArrayList<>();
                adapter.fragments = adapterFragments;
                adapterFragments.clear();
                adapterFragments.addAll(fragments);
                pagerAdapter = adapter;
                viewPager.setAdapter(pagerAdapter);
            }
            // The tab count here is titleNames.length, which always equals the ten pages.
            setupNavigator();
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Releases the ad after the base teardown: destroys the mediation manager when one exists,
     * then drops the ad reference.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        RewardAdLoader rewardAdHelper = this.rewardAdHelper;
        TTRewardVideoAd rewardVideoAd = rewardAdHelper.rewardVideoAd;
        if (rewardVideoAd != null) {
            MediationRewardManager mediationManager = rewardVideoAd.getMediationManager();
            if (mediationManager != null) {
                mediationManager.destroy();
            }
        }
        // The loader's ad field is cleared whether or not an ad was ever loaded.
        rewardAdHelper.rewardVideoAd = null;
    }

    /**
     * Lets other classes close the activity through the inherited finish by way of superFinish.
     */
    public static void finishActivity(ModernExplainActivity activity) {
        activity.superFinish();
    }

    /**
     * Packs exactly the three extras onCreate reads, under the same keys. Date is Serializable,
     * and a null date makes onCreate use the current time.
     */
    public static void startActivity(Context context, boolean modernArticleType, Date date, int index) {
        Intent intent = new Intent(context, ModernExplainActivity.class);
        intent.putExtra("ModernArticleType", modernArticleType);
        intent.putExtra("date", date);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    /**
     * Returns null for a null or empty string, otherwise the pieces split on single spaces.
     * Consecutive spaces give empty items, and trailing empty pieces are dropped by split.
     */
    public static ArrayList splitToList(String string) {
        if (TextUtils.isEmpty(string)) return null;
        String[] array = string.split(" ");
        return new ArrayList(Arrays.asList(array));
    }

    /**
     * Picks column yi{i} when bool is true or ji{i} when false, for i from 0 to 11. Any other i,
     * or a null column, gives an empty list.
     */
    public static ArrayList<YJEntity> buildYiJiEntities(AlmanacDetail almanacDetail, int i, boolean bool) {
        String goodString = null;
        switch (i) {
            case 0:
                if (bool) {
                    goodString = almanacDetail.yi0;
                } else {
                    goodString = almanacDetail.ji0;
                }
                break;
            case 1:
                if (bool) {
                    goodString = almanacDetail.yi1;
                } else {
                    goodString = almanacDetail.ji1;
                }
                break;
            case 2:
                if (bool) {
                    goodString = almanacDetail.yi2;
                } else {
                    goodString = almanacDetail.ji2;
                }
                break;
            case 3:
                if (bool) {
                    goodString = almanacDetail.yi3;
                } else {
                    goodString = almanacDetail.ji3;
                }
                break;
            case 4:
                if (bool) {
                    goodString = almanacDetail.yi4;
                } else {
                    goodString = almanacDetail.ji4;
                }
                break;
            case 5:
                if (bool) {
                    goodString = almanacDetail.yi5;
                } else {
                    goodString = almanacDetail.ji5;
                }
                break;
            case 6:
                if (bool) {
                    goodString = almanacDetail.yi6;
                } else {
                    goodString = almanacDetail.ji6;
                }
                break;
            case 7:
                if (bool) {
                    goodString = almanacDetail.yi7;
                } else {
                    goodString = almanacDetail.ji7;
                }
                break;
            case 8:
                if (bool) {
                    goodString = almanacDetail.yi8;
                } else {
                    goodString = almanacDetail.ji8;
                }
                break;
            case 9:
                if (bool) {
                    goodString = almanacDetail.yi9;
                } else {
                    goodString = almanacDetail.ji9;
                }
                break;
            case 10:
                if (bool) {
                    goodString = almanacDetail.yi10;
                } else {
                    goodString = almanacDetail.ji10;
                }
                break;
            case 11:
                if (bool) {
                    goodString = almanacDetail.yi11;
                } else {
                    goodString = almanacDetail.ji11;
                }
                break;
        }
        ArrayList list = new ArrayList();
        String gys1 = goodString;
        if (gys1 != null) {
            // The column is split on single spaces, and each piece becomes one entity with its
            // prose from findAncientProse.
            String[] array = goodString.split(" ");
            ArrayList list2 = new ArrayList(Arrays.asList(array));
            int len = list2.size();
            // The parameter i is reused as the loop counter; the switch above has already consumed
            // its value.
            for (i = 0; i < len; i++) {
                YJEntity entity = new YJEntity();
                entity.title = (String) list2.get(i);
                entity.content = AlmanacRepository.getInstance().findAncientProse(entity.title);
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * Installs a CommonNavigator backed by TitleAdapter on magicIndicator, then forwards pager
     * changes to it; viewPager must already be bound.
     */
    public final void setupNavigator() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setSkimOver(true);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new TitleAdapter());
        magicIndicator.setNavigator(navigator);
        MagicIndicator indicator = magicIndicator;
        // Without this listener the indicator would not follow swipes made on the pager.
        viewPager.addOnPageChangeListener(new MagicIndicatorPageListener(indicator));
    }

    /**
     * Supplies the tab strip with its count and title views, reading the outer activity's mode
     * flag and lists.
     */
    public final class TitleAdapter extends CommonNavigatorAdapter {
        /**
         * Holds the enclosing activity; the methods below reach its fields directly.
         */
        public final ModernExplainActivity activity = ModernExplainActivity.this;

        @Override
        public final int a() {
            return modernArticleType ? tabooEntities.size() : titleNames.length;
        }

        @Override
        public final IPagerTitleView c(Context context, int i) {
            ModernArticleTitle titleView = (ModernArticleTitle) LayoutInflater.from(context).inflate(R.layout.almanac_modern_article_title, null);
            titleView.findViewById(R.id.view_bg).setBackground(null);
            TextView tvTime = titleView.findViewById(R.id.tv_time_chou_title);
            if (modernArticleType) {
                // Hour tabs show the branch name over 吉 when the entity's rank is 0, or 凶 for any
                // other rank.
                tvTime.setText(zhiNames[i] + "\n" + (tabooEntities.get(i).rank == 0 ? "吉" : "凶"));
            } else {
                tvTime.setText(titleNames[i]);
            }
            tvTime.setBackground(null);
            titleView.setOnSelectedListener(selectedListener);
            titleView.setOnDeselectedListener(deselectedListener);
            // Each title gets its own click listener built with this adapter and its position i.
            titleView.setOnClickListener(new PageClickListener(this, i));
            return titleView;
        }

        @Override
        public final IPagerIndicator b(Context context) {
            return null;
        }
    }

    /**
     * Calls the inherited finish; it is reached from the static finishActivity.
     */
    private void superFinish() {
        super.finish();
    }

}
