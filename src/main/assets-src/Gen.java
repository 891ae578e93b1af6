// Makes src/main/assets/calendar.db and calendar_detail.db: almanac facts from cn.6tail:lunar 1.6.3,
// texts from almanac-texts.txt. Run from the repository root (R=~/.m2/repository):
//   java -cp $R/cn/6tail/lunar/1.6.3/lunar-1.6.3.jar:$R/org/xerial/sqlite-jdbc/3.45.3.0/sqlite-jdbc-3.45.3.0.jar:$R/org/slf4j/slf4j-api/1.7.36/slf4j-api-1.7.36.jar src/main/assets-src/Gen.java
import com.nlf.calendar.*;
import com.nlf.calendar.util.LunarUtil;
import com.nlf.calendar.util.SolarUtil;
import java.nio.file.*;
import java.sql.*;
import java.util.*;

/**
 * Runs once as a script: main fills calendar.db, closes it, then fills calendar_detail.db. The
 * static db holds whichever file is open, so open, sql and close run in that order per file, and
 * every insert between them is one transaction.
 */
public class Gen {
  /**
   * GAN holds the ten stems and ZHI the twelve branches that gz combines; DIR is relative, so
   * output lands under the working directory.
   */
  static final String GAN = "甲乙丙丁戊己庚辛壬癸", ZHI = "子丑寅卯辰巳午未申酉戌亥", DIR = "src/main/assets/";
  // DateFormats.solarTermNames, getMansion and nayinTable spellings (the names the screens look up)
  static final String[] TERMS = "小寒 大寒 立春 雨水 惊蛰 春分 清明 谷雨 立夏 小满 芒种 夏至 小暑 大暑 立秋 处暑 白露 秋分 寒露 霜降 立冬 小雪 大雪 冬至".split(" ");
  // season from 立春 on: name|weather|health (the long sections of each term, which fold behind "check more")
  static final String[] SEASONS = {"春|气温逐渐回升，雨水慢慢增多，草木发芽，百花渐次开放|重在养肝，宜早睡早起，多到户外走走，饮食宜清淡，少吃油腻，多吃时令蔬菜，保持心情舒畅",
      "夏|气温高，雨水集中，日照时间长，草木生长最为茂盛|重在养心，宜晚睡早起，午间适当休息，饮食宜清淡，多喝水，少吃生冷，避免在烈日下久留",
      "秋|气温逐渐下降，空气转为干燥，早晚温差变大|重在养肺，宜早睡早起，多吃润燥的梨、百合、银耳，少吃辛辣，注意随天气增添衣物",
      "冬|气温低，天气寒冷干燥，北方常有冰雪|重在养肾，宜早睡晚起，注意防寒保暖，饮食宜温热，可适当进补，并坚持适度运动"};
  /**
   * Twenty-eight names; the StarExp loop uses each first character as the key into
   * LunarUtil.XIU_LUCK and XIU_SONG and stores the full name plus 宿星.
   */
  static final String[] MANSIONS = "轸水蚓 角木蛟 亢金龙 氐土貉 房日兔 心月狐 尾火虎 箕水豹 斗木獬 牛金牛 女土蝠 虚日鼠 危月燕 室火猪 璧水貐 奎木狼 娄金狗 胃土雉 昴日鸡 毕月乌 觜火猴 参水猿 井木犴 鬼金羊 柳土獐 星日马 张月鹿 翼火蛇".split(" ");
  /**
   * Thirty names, one per pair of pillars: entry i covers pillars 2i and 2i + 1, and its third
   * character is the element quoted in wuxing_explain, e.g. i = 0, 海中金, covers 甲子 and 乙丑 with 金.
   */
  static final String[] NAYIN = "海中金 炉中火 大林木 路旁土 剑锋金 山头火 涧下水 城头土 白腊金 杨柳木 泉中水 屋上土 霹雳火 松柏木 长流水 沙中金 山下火 平地木 壁上土 金箔金 覆灯火 天河水 大驿土 钗钏金 桑拓木 大溪水 沙中土 天上火 石榴木 大海水".split(" ");
  // 6tail's traditional day words -> the lucky-day catalog names (LuckyDayRepository)
  static final String CATALOG = "嫁娶:结婚 入宅:搬新房 移徙:搬家 安床:安床 订盟:合婚订婚 纳采:合婚订婚 问名:合婚订婚 理发:理发 开市:开业 出行:出行 动土:动土 起基:动土 置产:买房,买车 会亲友:会亲友 解除:房屋清洁 扫舍:打扫 求医:求医 治病:求医 整手足甲:美甲足浴 入学:求职入学 进人口:收养子女 习艺:习艺 雇庸:雇庸 裁衣:买衣服 词讼:诉讼 栽种:栽种 乘船:乘船 纳畜:纳畜 牧养:牧养 取渔:打鱼 结网:打鱼 安机械:安装器具 安碓磑:安装器具 断蚁:除虫 伐木:伐木 针灸:针灸 畋猎:打猎 捕捉:打猎 立券:签订合同 交易:交易 纳财:纳财 赴任:赴任 出货财:出货财 开仓:开仓 修饰垣墙:装修 修造:修造 破屋:破屋 坏垣:破屋 造仓:造仓 补垣:补垣 掘井:掘井 平治道涂:铺路 破土:破土 塞穴:塞穴 上梁:上梁 筑堤:筑堤 沐浴:沐浴 祈福:祈福 安葬:安葬 祭祀:祭祀 冠笄:成人礼 启钻:迁坟 修坟:迁坟 求嗣:求子 诸事不宜:诸事不宜";
  static Connection db;

  /**
   * Pillar name from stem i % 10 and branch i % 12: gz(0) = 甲子, gz(10) = 甲戌, gz(59) = 癸亥. The
   * month loops pass 0 to 11, so the branch is ZHI[m].
   */
  static String gz(int i) { return "" + GAN.charAt(i % 10) + ZHI.charAt(i % 12); }
  static String words(List<String> l) { return String.join(" ", l); }

  /**
   * Words missing from the map are dropped, a comma list adds each name, and the LinkedHashSet
   * keeps first-seen order without repeats: 嫁娶, 纳采, 订盟, 祭祀 gives "结婚 合婚订婚 祭祀"; no match gives an
   * empty string.
   */
  static String catalog(List<String> ancient, Map<String, String> map) {
    LinkedHashSet<String> out = new LinkedHashSet<>();
    for (String w : ancient) if (map.containsKey(w)) out.addAll(Arrays.asList(map.get(w).split(",")));
    return String.join(" ", out);
  }

  /**
   * Binds values in order to parameters 1..n on a statement prepared per call; nothing is
   * committed until close.
   */
  static void sql(String s, Object... v) throws SQLException {
    try (PreparedStatement p = db.prepareStatement(s)) {
      for (int i = 0; i < v.length; i++) p.setObject(i + 1, v[i]);
      p.executeUpdate();
    }
  }

  /**
   * The old file is deleted because the CREATE statements use IF NOT EXISTS: a leftover database
   * would keep its rows, and the inserts would meet its primary keys and unique indexes.
   */
  static Connection open(String name) throws Exception {
    Files.deleteIfExists(Paths.get(DIR + name));
    Connection c = DriverManager.getConnection("jdbc:sqlite:" + DIR + name);
    c.setAutoCommit(false);
    return c;
  }

  static void close() throws SQLException {
    db.commit();
    db.setAutoCommit(true);
    db.createStatement().execute("PRAGMA user_version = 1"); // the version the open helpers pass
    db.createStatement().execute("VACUUM");
    db.close();
  }

  public static void main(String[] args) throws Exception {
    I18n.setLanguage("chs"); // fills LunarUtil's tables, which hold message keys until then
    Map<String, List<String[]>> texts = new HashMap<>();
    // Lines not starting with # are grouped by first character, the record kind read below (W, P,
    // Z, H, T, J), and split on |, so field 0 begins with the kind and later fields are read by
    // position. A blank line throws here.
    for (String line : Files.readAllLines(Paths.get("src/main/assets-src/almanac-texts.txt")))
      if (!line.startsWith("#")) texts.computeIfAbsent(line.substring(0, 1), k -> new ArrayList<>()).add(line.split("\\|"));
    Map<String, String> map = new HashMap<>();
    // Each ancient:names pair becomes an entry whose value may hold several comma-joined names, as
    // 置产:买房,买车.
    for (String p : CATALOG.split(" ")) map.put(p.split(":")[0], p.split(":")[1]);

    // ---- calendar.db: the CREATE statements of AlmanacRepository.CalendarDbHelper.onCreate
    db = open("calendar.db");
    for (String s : new String[]{
        "CREATE TABLE IF NOT EXISTS \"advices\" (\"AutoCode\" INTEGER PRIMARY KEY ,\"Code\" INTEGER,\"dayGz\" TEXT,\"fetus\" TEXT,\"favonian\" TEXT,\"terrible\" TEXT);",
        "CREATE TABLE IF NOT EXISTS \"DetailHuangLi\" (\"_Date\" TEXT PRIMARY KEY NOT NULL ,\"Yi0\" TEXT,\"Ji0\" TEXT,\"Yi1\" TEXT,\"Ji1\" TEXT,\"Yi2\" TEXT,\"Ji2\" TEXT,\"Yi3\" TEXT,\"Ji3\" TEXT,\"Yi4\" TEXT,\"Ji4\" TEXT,\"Yi5\" TEXT,\"Ji5\" TEXT,\"Yi6\" TEXT,\"Ji6\" TEXT,\"Yi7\" TEXT,\"Ji7\" TEXT,\"Yi8\" TEXT,\"Ji8\" TEXT,\"Yi9\" TEXT,\"Ji9\" TEXT,\"Yi10\" TEXT,\"Ji10\" TEXT,\"Yi11\" TEXT,\"Ji11\" TEXT);",
        "CREATE UNIQUE INDEX IF NOT EXISTS _Date ON \"DetailHuangLi\" (\"_Date\" ASC);",
        "CREATE TABLE IF NOT EXISTS \"explain\" (\"ancient\" TEXT,\"prose\" TEXT);",
        "CREATE UNIQUE INDEX IF NOT EXISTS index_explain ON \"explain\" (\"ancient\" ASC,\"prose\");",
        "CREATE TABLE IF NOT EXISTS \"fortune\" (\"jx\" INTEGER,\"ganzhi\" INTEGER,\"taboo\" TEXT,\"suit\" TEXT);",
        "CREATE UNIQUE INDEX IF NOT EXISTS IDX_fortune_jx_ganzhi ON \"fortune\" (\"jx\",\"ganzhi\");",
        "CREATE TABLE IF NOT EXISTS \"mapping\" (\"date\" TEXT PRIMARY KEY NOT NULL ,\"jx\" INTEGER,\"ganzhi\" INTEGER);",
        "CREATE TABLE IF NOT EXISTS \"pzbj_explain\" (\"id\" INTEGER PRIMARY KEY ,\"name\" TEXT,\"sDescribe\" TEXT);",
        "CREATE TABLE IF NOT EXISTS \"shi_chen_yi_ji\" (\"id\" INTEGER PRIMARY KEY ,\"day_gan_zhi\" TEXT,\"shi_chen\" TEXT,\"shi_yi\" TEXT,\"shi_ji\" TEXT);",
        "CREATE TABLE IF NOT EXISTS \"wuxing_explain\" (\"id\" INTEGER PRIMARY KEY ,\"name\" TEXT,\"sDescribe\" TEXT);",
        "CREATE TABLE IF NOT EXISTS \"zhishen_explain\" (\"id\" INTEGER PRIMARY KEY ,\"name\" TEXT,\"sDescribe\" TEXT);",
        "CREATE TABLE IF NOT EXISTS \"holiday_detail\" (\"date_key\" INTEGER,\"holiday_name\" TEXT,\"short_name\" TEXT UNIQUE ,\"start_year\" INTEGER,\"holiday_type\" INTEGER,\"about\" TEXT,\"date\" TEXT,\"source\" TEXT,\"custom\" TEXT,\"legend\" TEXT,\"poetry\" TEXT,\"bless\" TEXT,\"other\" TEXT);",
        "CREATE UNIQUE INDEX IF NOT EXISTS IDX_HOLIDAY ON \"holiday_detail\" (\"short_name\");",
        "CREATE TABLE IF NOT EXISTS \"solar_term\" (\"name\" TEXT PRIMARY KEY NOT NULL UNIQUE ,\"english_name\" TEXT,\"intro\" TEXT,\"time\" TEXT,\"source\" TEXT,\"weather\" TEXT,\"custom\" TEXT,\"health\" TEXT,\"farm\" TEXT,\"taboo\" TEXT,\"proverb\" TEXT,\"poetry\" TEXT,\"blessing\" TEXT);"})
      db.createStatement().execute(s);

    // Hour dos and don'ts by day pillar (hour stem by 五鼠遁): shi_chen_yi_ji, and DetailHuangLi below
    String[][] hours = new String[60][24];
    // Hour words are built once per day pillar and reused for every date with that pillar; row d
    // keeps yi at 2h and ji at 2h + 1, the Yi0, Ji0 … Yi11, Ji11 column order of DetailHuangLi.
    for (int d = 0; d < 60; d++)
      for (int h = 0; h < 12; h++) {
        // d % 5 equals the day stem mod 5, so the 子 hour of 乙丑 (d = 1) gets stem 2, 丙子, and that
        // of 甲子 (d = 0) gets 甲子.
        String t = "" + GAN.charAt((d % 5 * 2 + h) % 10) + ZHI.charAt(h);
        hours[d][2 * h] = words(LunarUtil.getTimeYi(gz(d), t));
        hours[d][2 * h + 1] = words(LunarUtil.getTimeJi(gz(d), t));
        sql("INSERT INTO shi_chen_yi_ji (day_gan_zhi, shi_chen, shi_yi, shi_ji) VALUES (?,?,?,?)", gz(d), ZHI.charAt(h) + "时", hours[d][2 * h], hours[d][2 * h + 1]);
      }

    // fortune: jx = (建除 index + 2) % 12, the form of DateFormats.getDayOfficer before its "- 2"
    // (建日 = 2); ganzhi = day pillar index, 甲子 = 0. Day words by month branch and day pillar.
    Set<String> used = new HashSet<>();
    for (int m = 0; m < 12; m++)
      for (int d = 0; d < 60; d++) {
        String month = gz(m), suit = catalog(LunarUtil.getDayYi(month, gz(d)), map), taboo = catalog(LunarUtil.getDayJi(month, gz(d)), map);
        used.addAll(Arrays.asList((suit + " " + taboo).split(" ")));
        // (d % 12 - m + 12) % 12 is the day branch's distance from the month branch, the 建除 index:
        // 寅月 (m = 2) with 丙寅 (d = 2) gives 0, 建, so jx = 2; distance 10 wraps to jx = 0.
        sql("INSERT INTO fortune (jx, ganzhi, taboo, suit) VALUES (?,?,?,?)", ((d % 12 - m + 12) % 12 + 2) % 12, d, taboo, suit);
      }
    // Every name on the right of CATALOG, each part of a comma list included, must occur in some
    // suit or taboo, or generation stops naming it.
    for (String w : map.values()) if (!used.containsAll(Arrays.asList(w.split(",")))) throw new IllegalStateException("in no fortune row: " + w);

    // advices: Code = month number with 寅月 = 1 (AlmanacSource: (monthIndex + 10) % 12 + 1)
    for (int code = 1; code <= 12; code++)
      for (int d = 0; d < 60; d++)
        sql("INSERT INTO advices (Code, dayGz, fetus, favonian, terrible) VALUES (?,?,?,?,?)", code, gz(d),
            LunarUtil.POSITION_TAI_DAY[d], words(LunarUtil.getDayJiShen(code, gz(d))), words(LunarUtil.getDayXiongSha(code, gz(d))));

    // DetailHuangLi and mapping for every date DateFormats.isInSupportedRange can accept
    for (Solar s = Solar.fromYmd(2015, 1, 1); s.getYear() < 2032; s = s.next(1)) {
      Lunar l = s.getLunar();
      int d = LunarUtil.getJiaZiIndex(l.getDayInGanZhi());
      // Column 0 is the date and columns 1 to 24 copy that pillar's hour words, matching all 25
      // columns positionally.
      Object[] row = new Object[25];
      row[0] = s.toYmd();
      System.arraycopy(hours[d], 0, row, 1, 24);
      sql("INSERT INTO DetailHuangLi VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", row);
      // jx is the officer's position in LunarUtil.ZHI_XING plus one, mod 12, paired with ganzhi =
      // d, the pair fortune is unique on; an officer absent from ZHI_XING gives indexOf -1 and so
      // jx = 0.
      sql("INSERT INTO mapping (date, jx, ganzhi) VALUES (?,?,?)", s.toYmd(), (Arrays.asList(LunarUtil.ZHI_XING).indexOf(l.getZhiXing()) + 1) % 12, d);
    }

    // Each record kind read below must be present: with no lines of a kind, texts.get returns null
    // and the loop throws.
    for (String[] w : texts.get("W")) sql("INSERT INTO explain (ancient, prose) VALUES (?,?)", w[1], w[2]);
    for (String[] w : texts.get("P")) sql("INSERT INTO pzbj_explain (name, sDescribe) VALUES (?,?)", w[1], w[2]);
    for (String[] w : texts.get("Z")) sql("INSERT INTO zhishen_explain (name, sDescribe) VALUES (?,?)", w[1], w[2]);
    for (int i = 0; i < 30; i++)
      sql("INSERT INTO wuxing_explain (name, sDescribe) VALUES (?,?)", NAYIN[i], NAYIN[i] + "：纳音五行属" + NAYIN[i].charAt(2) + "，为" + gz(2 * i) + "、" + gz(2 * i + 1) + "两柱所纳之音。");

    // holiday_detail: the festivals 6tail names (Solar.getFestivals, Lunar.getFestivals), in calendar order
    Map<String, Object[]> when = new HashMap<>();
    for (Solar s = Solar.fromYmd(2024, 1, 1); s.getYear() < 2025; s = s.next(1)) {
      Lunar l = s.getLunar();
      for (String f : s.getFestivals()) when.putIfAbsent(f, new Object[]{s.getMonth() * 100 + s.getDay(), "每年公历" + s.getMonth() + "月" + s.getDay() + "日"});
      // Leap months come back negative, hence Math.abs. 除夕 is pinned to day 30 because 腊月 may end
      // on the 29th, so its key stays 1230 and its text says "last day".
      for (String f : l.getFestivals()) when.putIfAbsent(f, new Object[]{Math.abs(l.getMonth()) * 100 + (f.equals("除夕") ? 30 : l.getDay()),
          f.equals("除夕") ? "每年农历腊月的最后一天" : "每年农历" + l.getMonthInChinese() + "月" + l.getDayInChinese()});
    }
    // Keys are month-week-weekday: "5-2-0" gives 5 × 100 + 2 × 10 + 0 = 520 and 每年公历5月第二个星期日; week
    // 0 reads as the last week, weekday 0 as 日, and put overrides any scanned date.
    SolarUtil.WEEK_FESTIVAL.forEach((k, v) -> {
      String[] p = k.split("-");
      when.put(v, new Object[]{Integer.parseInt(p[0]) * 100 + Integer.parseInt(p[1]) * 10 + Integer.parseInt(p[2]),
          "每年公历" + p[0] + "月" + (p[1].equals("0") ? "最后一周的" : "第" + "一二三四五".charAt(Integer.parseInt(p[1]) - 1) + "个") + "星期" + "日一二三四五六".charAt(Integer.parseInt(p[2]))});
    });
    for (String[] h : texts.get("H")) {
      // remove fetches the date and marks the festival used; a name the library never yielded, or
      // a second line with the same name, gets null and fails on w[0].
      Object[] w = when.remove(h[1]);
      sql("INSERT INTO holiday_detail VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)", w[0], h[2], h[1], Integer.parseInt(h[4]), Integer.parseInt(h[3]), h[5], w[1], h[6], h[7], h[8], h[9], h[10], h[11]);
    }
    // Festivals left over had no H line, so text lines and library festivals must match one to
    // one.
    if (!when.isEmpty()) throw new IllegalStateException("festivals without text: " + when.keySet());

    // solar_term: time = "yyyy-MM-dd" of the term in each year 1901-2100, joined by ";" (DayInfoObserver)
    Map<String, List<String>> times = new HashMap<>();
    // Each year's table, taken from the lunar date of June 1, holds terms on both sides of the new
    // year; only dates inside year y are kept, one per name per year.
    for (int y = 1901; y <= 2100; y++)
      for (Map.Entry<String, Solar> e : Lunar.fromYmd(y, 6, 1).getJieQiTable().entrySet()) {
        // The table's later 冬至 comes under DONG_ZHI and is renamed so it counts; keys outside
        // TERMS are skipped.
        String name = e.getKey().equals("DONG_ZHI") ? "冬至" : e.getKey();
        if (e.getValue().getYear() == y && Arrays.asList(TERMS).contains(name)) times.computeIfAbsent(name, k -> new ArrayList<>()).add(e.getValue().toYmd());
      }
    for (String[] t : texts.get("T")) {
      // i is the position in TERMS (小寒 = 0); n counts from 立春 = 1, so 小寒 is 23 and 冬至 22; k counts
      // from 冬至 = 0 and picks WU_HOU entries 3k to 3k + 2.
      int i = Arrays.asList(TERMS).indexOf(t[1]), n = (i + 22) % 24 + 1, k = (i + 1) % 24;
      List<String> ts = times.get(t[1]);
      // Anything but one date for each year 1901 to 2100 stops generation.
      if (ts.size() != 200) throw new IllegalStateException(t[1] + " " + ts.size());
      // Earliest and latest MM-dd over years 20xx; zero-padded text compares in date order, and
      // the intro takes the month from first and a day from each.
      String first = ts.stream().filter(x -> x.startsWith("20")).map(x -> x.substring(5)).min(String::compareTo).get(),
          last = ts.stream().filter(x -> x.startsWith("20")).map(x -> x.substring(5)).max(String::compareTo).get();
      // 立春 (n = 1) gives 315°, 春分 (n = 4) gives 360 % 360 = 0°, 冬至 (n = 22) gives 270°.
      String intro = t[1] + "是二十四节气中的第" + n + "个节气，太阳到达黄经" + (315 + 15 * (n - 1)) % 360 + "°时交节，一般在每年公历"
          + Integer.parseInt(first.substring(0, 2)) + "月" + Integer.parseInt(first.substring(3)) + "日至" + Integer.parseInt(last.substring(3)) + "日之间。";
      // Six terms per season from 立春: 立春 to 谷雨 give 春, while 小寒 (i = 0) gives 22 / 6 = 3, 冬.
      String[] season = SEASONS[(i + 22) % 24 / 6].split("\\|");
      String weather = "三候：一候" + LunarUtil.WU_HOU[3 * k] + "，二候" + LunarUtil.WU_HOU[3 * k + 1] + "，三候" + LunarUtil.WU_HOU[3 * k + 2] + "。"
          + "古人以五日为一候，三候为一个节气，用鸟兽草木的变化来记下时令。" + t[1] + "时值" + season[0] + "季，" + season[1]
          + "，各地冷暖干湿不尽相同，出门前宜留意当地天气，适时增减衣物。";
      String health = t[5] + season[0] + "季养生，" + season[2] + "。同时作息要有规律，运动要适度，不宜过度劳累，这样才能顺应时令，保持身体健康。";
      sql("INSERT INTO solar_term VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)", t[1], t[2], intro, String.join(";", ts), t[3], weather, t[4], health, t[6], t[7], t[8], t[9], t[10]);
    }
    close();

    // ---- calendar_detail.db: the CREATE statements of AlmanacDetailDatabase.AlmanacDetailOpenHelper.onCreate
    db = open("calendar_detail.db");
    for (String s : new String[]{"CREATE TABLE IF NOT EXISTS \"JianChuExp\" (\"name\" TEXT,\"sDescribe\" TEXT);",
        "CREATE TABLE IF NOT EXISTS \"JiShenExp\" (\"name\" TEXT UNIQUE ,\"sDescribe\" TEXT);",
        "CREATE TABLE IF NOT EXISTS \"StarExp\" (\"name\" TEXT,\"sDescribe\" TEXT);",
        "CREATE TABLE IF NOT EXISTS \"TaiShenExp\" (\"name\" TEXT PRIMARY KEY NOT NULL UNIQUE ,\"sDescribe\" TEXT);",
        "CREATE TABLE IF NOT EXISTS \"XiongShenExp\" (\"name\" TEXT UNIQUE ,\"sDescribe\" TEXT);"})
      db.createStatement().execute(s);
    for (String[] w : texts.get("J")) sql("INSERT INTO JianChuExp VALUES (?,?)", w[1], w[2]);
    for (String m : MANSIONS) {
      // The lookup key swaps 璧 for 壁; the stored name keeps the MANSIONS spelling.
      String x = m.substring(0, 1).replace("璧", "壁");
      sql("INSERT INTO StarExp VALUES (?,?)", m + "宿星", m + "宿，为" + LunarUtil.XIU_LUCK.get(x) + "星。" + LunarUtil.XIU_SONG.get(x));
    }
    // TreeSet drops repeated positions, which the primary key needs, and sorts them; each value
    // must contain a space, the place before it (less a leading 占) and the direction after.
    for (String t : new TreeSet<>(Arrays.asList(LunarUtil.POSITION_TAI_DAY))) {
      String[] p = t.split(" ");
      sql("INSERT INTO TaiShenExp VALUES (?,?)", t, "今日胎神占" + p[0].replaceFirst("^占", "") + "，方位在" + p[1] + "。有孕之家当日不宜在此处动土、钉凿、搬移重物，以免冲犯胎神。");
    }
    // Union over 12 month codes and 60 pillars, without repeats as the UNIQUE name columns need; 无
    // gets its own sentence.
    Set<String> good = new TreeSet<>(), bad = new TreeSet<>();
    for (int code = 1; code <= 12; code++)
      for (int d = 0; d < 60; d++) {
        good.addAll(LunarUtil.getDayJiShen(code, gz(d)));
        bad.addAll(LunarUtil.getDayXiongSha(code, gz(d)));
      }
    for (String g : good) sql("INSERT INTO JiShenExp VALUES (?,?)", g, g.equals("无") ? "今日无吉神值日。" : g + "为吉神，所值之日宜趋之，行事多得其助。");
    for (String b : bad) sql("INSERT INTO XiongShenExp VALUES (?,?)", b, b.equals("无") ? "今日无凶煞值日。" : b + "为凶煞，所值之日宜避之，行事宜多谨慎。");
    close();
  }
}
