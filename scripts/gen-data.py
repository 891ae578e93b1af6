#!/usr/bin/env python3
"""Writes src/main/assets/dreams.db (Room, FTS4 tokenize=icu) and src/main/assets/history.db (greenDAO).

The FTS index must be built by the tokenizer the app's SQLite uses, so the databases are written
through the SQLite inside Robolectric's native runtime (the jar in ~/.m2), called with ctypes.
Run from the repository root: python3 scripts/gen-data.py
Found: Robolectric's NATIVE SQLite (this runtime, ICU 68 data) has the icu tokenizer, so the given SQL
works as it is, and the shipped index passes FTS4's 'integrity-check' there. Debian's and Python's
SQLite lack it ("unknown tokenizer: icu"): a file written with them would need a 'rebuild'.
"""
import ctypes, datetime, glob, os, tempfile, zipfile

JAR = glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/nativeruntime-dist-compat/*/*.jar'))[-1]
tmp = tempfile.mkdtemp()
with zipfile.ZipFile(JAR) as z:
    z.extract('native/linux/x86_64/librobolectric-nativeruntime.so', tmp)
    z.extract('icu/icudt68l.dat', tmp)
L = ctypes.CDLL(tmp + '/native/linux/x86_64/librobolectric-nativeruntime.so')
L.u_setDataDirectory_68((tmp + '/icu').encode())
L.sqlite3_errmsg.restype = ctypes.c_char_p


def write(path, ddl, insert, rows):
    if os.path.exists(path):
        os.remove(path)
    db, st = ctypes.c_void_p(), ctypes.c_void_p()
    L.sqlite3_open(path.encode(), ctypes.byref(db))

    def ok(rc):
        if rc not in (0, 101):
            raise RuntimeError(L.sqlite3_errmsg(db).decode())
    for sql in ddl + ['BEGIN']:
        ok(L.sqlite3_exec(db, sql.encode(), None, None, None))
    ok(L.sqlite3_prepare_v2(db, insert.encode(), -1, ctypes.byref(st), None))
    for row in rows:
        L.sqlite3_reset(st)
        for i, v in enumerate(row, 1):
            if isinstance(v, int):
                L.sqlite3_bind_int64(st, i, ctypes.c_int64(v))
            else:
                b = v.encode()
                L.sqlite3_bind_text(st, i, b, len(b), ctypes.c_void_p(-1))
        ok(L.sqlite3_step(st))
    L.sqlite3_finalize(st)
    ok(L.sqlite3_exec(db, b'COMMIT', None, None, None))
    ok(L.sqlite3_exec(db, b'VACUUM', None, None, None))
    L.sqlite3_close(db)


# ---- dreams.db: category = one category bit, plus bit 1 for the hot list ----
# Each dream: name, what it stands for, and the summary.
DREAMS = {
    2: [('狗', '忠诚与友情', '梦见狗，预示会得到朋友的帮助。', 1), ('猫', '敏感与独立', '梦见猫，提醒要留心身边的小事。', 0),
        ('蛇', '变化与财运', '梦见蛇，多主财运将至。', 1), ('鱼', '富足与余裕', '梦见鱼，预示年年有余。', 0),
        ('老虎', '力量与权威', '梦见老虎，预示会遇到强有力的对手。', 0)],
    4: [('花', '美好与情感', '梦见花开，预示好事将近。', 0), ('树', '成长与根基', '梦见大树，预示家运稳固。', 0),
        ('竹子', '气节与上进', '梦见竹子，预示步步高升。', 1), ('荷花', '清白与安宁', '梦见荷花，预示心境平和。', 0),
        ('草', '生机与希望', '梦见青草，预示新的开始。', 0)],
    8: [('钱', '价值与欲望', '梦见捡钱，提醒不要贪小便宜。', 1), ('钥匙', '机会与答案', '梦见钥匙，预示难题将有解。', 0),
        ('镜子', '自省与真相', '梦见照镜子，提醒要反省自己。', 0), ('鞋', '道路与出行', '梦见新鞋，预示将有远行。', 0),
        ('戒指', '承诺与约定', '梦见戒指，预示感情有进展。', 0)],
    16: [('考试', '压力与检验', '梦见考试，多因白天压力较大。', 1), ('游泳', '应对与适应', '梦见游泳，预示能顺利渡过难关。', 0),
         ('跳舞', '快乐与放松', '梦见跳舞，预示心情愉快。', 0), ('爬山', '目标与努力', '梦见爬山，预示事业向上。', 0),
         ('唱歌', '表达与倾诉', '梦见唱歌，预示有喜事可以分享。', 0)],
    32: [('吃饭', '满足与需要', '梦见吃饭，预示生活安稳。', 0), ('洗澡', '洁净与放下', '梦见洗澡，预示烦恼将被洗去。', 0),
         ('睡觉', '休息与逃避', '梦见睡觉，提醒要注意休息。', 0), ('搬家', '改变与迁移', '梦见搬家，预示生活将有变化。', 1),
         ('做饭', '照顾与付出', '梦见做饭，预示家庭和睦。', 0)],
    64: [('下雨', '洗涤与滋润', '梦见下雨，预示困扰将被冲淡。', 1), ('太阳', '光明与活力', '梦见太阳，预示前途光明。', 0),
         ('月亮', '思念与柔情', '梦见月亮，预示思念远方的人。', 0), ('大海', '广阔与未知', '梦见大海，预示心胸开阔。', 0),
         ('下雪', '纯净与沉静', '梦见下雪，预示瑞雪兆丰年。', 0)],
    128: [('鬼', '恐惧与不安', '梦见鬼，多是内心有所担忧。', 1), ('神仙', '指引与庇护', '梦见神仙，预示会有贵人相助。', 0),
          ('龙', '尊贵与吉祥', '梦见龙，预示大吉大利。', 1), ('飞', '自由与超越', '梦见自己会飞，预示想摆脱束缚。', 0),
          ('凤凰', '重生与祥瑞', '梦见凤凰，预示喜事临门。', 0)],
    256: [('房子', '安全与归属', '梦见新房子，预示生活安定。', 1), ('桥', '联系与过渡', '梦见过桥，预示能跨过难关。', 0),
          ('寺庙', '宁静与信念', '梦见寺庙，预示内心渴望平静。', 0), ('学校', '学习与成长', '梦见回到学校，预示想重新开始。', 0),
          ('医院', '修复与关心', '梦见医院，提醒要关心健康。', 0)],
    512: [('父母', '依靠与牵挂', '梦见父母，预示家中平安。', 0), ('孩子', '纯真与责任', '梦见孩子，预示有新的希望。', 0),
          ('老师', '教导与规范', '梦见老师，预示会得到指点。', 0), ('朋友', '陪伴与支持', '梦见老朋友，预示旧情可续。', 0),
          ('婴儿', '新生与开端', '梦见婴儿，预示好运开始。', 1)],
    1024: [('牙齿掉了', '失去与担心', '梦见牙齿掉了，多是担心家人。', 1), ('血', '生命与能量', '梦见血，预示精力充沛。', 0),
           ('火', '热情与旺盛', '梦见大火，预示事业兴旺。', 0), ('结婚', '结合与承诺', '梦见结婚，预示生活将有转折。', 1),
           ('死人', '结束与新生', '梦见死人，预示旧事了结。', 0)],
}
OMENS = ['主吉', '先难后易', '宜守不宜进', '主有喜讯']
STOCK = ['短期有小涨', '宜观望', '有回落之象', '宜长期持有']
ROWS = []
for cat, dreams in DREAMS.items():
    for i, (name, symbol, summary, hot) in enumerate(dreams):
        k = (cat.bit_length() + i) % 4
        ROWS.append((cat | hot, name, summary,
                     '周易解梦：梦见%s，%s。凡事顺其自然，不可强求。' % (name, OMENS[k]),
                     '梦见%s，股市%s。' % (name, STOCK[k]),
                     '梦见%s的人，%s可期，但需谨言慎行。' % (name, symbol.split('与')[0]),
                     '%s象征%s，梦见它反映出梦者近来对%s的关注。' % (name, symbol, symbol),
                     '有人梦见%s，醒后照常生活，不久一切如常，只是心情更好了。' % name))
DREAM_SQL = ('CREATE VIRTUAL TABLE IF NOT EXISTS `dream` USING FTS4(`category` INTEGER NOT NULL, `dreamland` TEXT NOT NULL, '
             '`oneiromancy` TEXT, `zy_oneiromancy` TEXT, `stock` TEXT, `zg_oneiromancy` TEXT, `psychology` TEXT, `case` TEXT, '
             'tokenize=icu, notindexed=`category`)')
write('src/main/assets/dreams.db',
      [DREAM_SQL, 'CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)',
       "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c935a7855a2c7b67693a461dbff93a9f')",
       'PRAGMA user_version = 1'],
      'INSERT INTO dream (category,dreamland,oneiromancy,zy_oneiromancy,stock,zg_oneiromancy,psychology,`case`) '
      'VALUES (?,?,?,?,?,?,?,?)', ROWS)

# ---- history.db: day "MM/dd", date "yyyy-MM-dd"; type 1 event, 2 birth, 3 death, 0 day note ----
EVENTS = [
    ('1912-01-01', 1, '中华民国成立', '孙中山在南京就任临时大总统。'), ('1999-01-01', 1, '欧元启用', '欧元在欧盟十一国作为记账货币启用。'),
    ('1976-01-08', 3, '周恩来逝世', '周恩来在北京逝世。'), ('1863-01-10', 1, '伦敦地铁开通', '世界上第一条地铁在伦敦通车。'),
    ('1706-01-17', 2, '富兰克林出生', '美国科学家、政治家富兰克林出生。'), ('1756-01-27', 2, '莫扎特出生', '奥地利作曲家莫扎特出生。'),
    ('1948-01-30', 3, '甘地遇刺', '印度民族运动领袖甘地遇刺身亡。'), ('2022-02-04', 1, '北京冬奥会开幕', '第二十四届冬季奥运会在北京开幕。'),
    ('1847-02-11', 2, '爱迪生出生', '美国发明家爱迪生出生。'), ('1809-02-12', 2, '林肯出生', '美国第十六任总统林肯出生。'),
    ('1809-02-12', 2, '达尔文出生', '英国博物学家达尔文出生。'), ('1732-02-22', 2, '华盛顿出生', '美国首任总统华盛顿出生。'),
    ('1898-03-05', 2, '周恩来出生', '周恩来在江苏淮安出生。'), ('1876-03-10', 1, '电话首次通话', '贝尔用电话完成了第一次通话。'),
    ('1925-03-12', 3, '孙中山逝世', '孙中山在北京逝世。'), ('1879-03-14', 2, '爱因斯坦出生', '物理学家爱因斯坦在德国乌尔姆出生。'),
    ('1889-03-31', 1, '埃菲尔铁塔落成', '埃菲尔铁塔在巴黎落成。'), ('1968-04-04', 3, '马丁·路德·金遇刺', '美国民权运动领袖马丁·路德·金遇刺。'),
    ('1896-04-06', 1, '首届现代奥运会开幕', '首届现代奥运会在雅典开幕。'), ('1961-04-12', 1, '人类首次进入太空', '加加林乘东方一号飞船进入太空。'),
    ('1452-04-15', 2, '达·芬奇出生', '意大利艺术家达·芬奇出生。'), ('1912-04-15', 1, '泰坦尼克号沉没', '泰坦尼克号在北大西洋沉没。'),
    ('1970-04-24', 1, '东方红一号发射', '中国第一颗人造卫星东方红一号发射成功。'), ('1919-05-04', 1, '五四运动', '北京学生举行示威，五四运动爆发。'),
    ('1818-05-05', 2, '马克思出生', '马克思在德国特里尔出生。'), ('1945-05-08', 1, '欧洲战事结束', '德国无条件投降，欧洲战事结束。'),
    ('2008-05-12', 1, '汶川地震', '四川汶川发生八级地震。'), ('1953-05-29', 1, '人类首次登顶珠峰', '希拉里和丹增登上珠穆朗玛峰。'),
    ('1944-06-06', 1, '诺曼底登陆', '盟军在法国诺曼底登陆。'), ('1815-06-18', 1, '滑铁卢战役', '拿破仑在滑铁卢战败。'),
    ('1914-06-28', 1, '萨拉热窝事件', '奥匈帝国皇储在萨拉热窝遇刺。'), ('1997-07-01', 1, '香港回归', '中国恢复对香港行使主权。'),
    ('1776-07-04', 1, '美国独立宣言发表', '北美十三州发表独立宣言。'), ('1937-07-07', 1, '七七事变', '卢沟桥事变爆发，全面抗战开始。'),
    ('1789-07-14', 1, '攻占巴士底狱', '巴黎民众攻占巴士底狱。'), ('1945-07-16', 1, '首次核试验', '美国进行了第一次核试验。'),
    ('1969-07-20', 1, '人类首次登月', '阿波罗十一号登月舱降落在月球。'), ('1976-07-28', 1, '唐山大地震', '河北唐山发生大地震。'),
    ('1927-08-01', 1, '南昌起义', '南昌起义爆发。'), ('1945-08-06', 1, '广岛原子弹爆炸', '美国在日本广岛投下原子弹。'),
    ('2008-08-08', 1, '北京奥运会开幕', '第二十九届奥运会在北京开幕。'), ('1945-08-15', 1, '日本宣布投降', '日本宣布无条件投降。'),
    ('1963-08-28', 1, '“我有一个梦想”演讲', '马丁·路德·金在华盛顿发表演讲。'), ('1939-09-01', 1, '第二次世界大战爆发', '德国入侵波兰。'),
    ('1976-09-09', 3, '毛泽东逝世', '毛泽东在北京逝世。'), ('1985-09-10', 1, '第一个教师节', '中国庆祝第一个教师节。'),
    ('1931-09-18', 1, '九一八事变', '日本侵略军制造九一八事变。'), ('1949-10-01', 1, '中华人民共和国成立', '开国大典在北京天安门举行。'),
    ('1957-10-04', 1, '第一颗人造卫星', '苏联发射第一颗人造地球卫星。'), ('1911-10-10', 1, '武昌起义', '武昌起义爆发，辛亥革命开始。'),
    ('1492-10-12', 1, '哥伦布到达美洲', '哥伦布的船队到达美洲。'), ('2003-10-15', 1, '神舟五号发射', '杨利伟乘神舟五号进入太空。'),
    ('1945-10-24', 1, '联合国成立', '《联合国宪章》生效，联合国成立。'), ('1917-11-07', 1, '十月革命', '俄国十月革命爆发。'),
    ('1989-11-09', 1, '柏林墙倒塌', '柏林墙开放。'), ('1918-11-11', 1, '第一次世界大战停战', '协约国与德国签订停战协定。'),
    ('1866-11-12', 2, '孙中山出生', '孙中山在广东香山出生。'), ('1963-11-22', 3, '肯尼迪遇刺', '美国总统肯尼迪在达拉斯遇刺。'),
    ('1967-12-03', 1, '首例心脏移植', '南非医生完成首例人类心脏移植手术。'), ('1980-12-08', 3, '列侬遇刺', '音乐人约翰·列侬在纽约遇刺。'),
    ('1901-12-10', 1, '首届诺贝尔奖颁发', '首届诺贝尔奖在斯德哥尔摩颁发。'), ('1903-12-17', 1, '首次动力飞行', '莱特兄弟完成首次动力飞行。'),
    ('1999-12-20', 1, '澳门回归', '中国恢复对澳门行使主权。'), ('1642-12-25', 2, '牛顿出生', '英国科学家牛顿出生。'),
    ('1893-12-26', 2, '毛泽东出生', '毛泽东在湖南湘潭出生。'),
]
# Each introduce goes on with sentences made from the record's own fields, long enough for "check more".
MORE = {1: '这件事发生在%s，是%d世纪的一件大事。“%s”被写进了许多历史书，每到这一天，人们仍会回顾它的前因后果，'
           '讲述它对国家、社会和普通人生活带来的深远影响，也从中总结经验和教训。',
        2: '这一天是%s，那是%d世纪。“%s”常被后人提起，每到这一天，人们会回顾这位人物的生平和成就，'
           '讲述其留下的思想、作品和故事，以及它们对后世的深远影响。',
        3: '这一天是%s，那是%d世纪。“%s”常被后人提起，每到这一天，人们会怀念这位人物，'
           '回顾其一生和留下的思想、事业与精神，也思考这件事对后世的深远影响。'}
HIST = []
for i, (d, t, title, intro) in enumerate(EVENTS):
    y, m, dd = map(int, d.split('-'))
    when = '%d年%d月%d日' % (y, m, dd)
    HIST.append((d[5:7] + '/' + d[8:], t, 90 - i % 10, d, title, intro + MORE[t] % (when, (y - 1) // 100 + 1, title)))
SEASONS = '冬冬春春春夏夏夏秋秋秋冬'
day = datetime.date(2000, 1, 1)
for n in range(1, 367):
    HIST.append((day.strftime('%m/%d'), 0, 10, day.isoformat(), '%d月%d日' % (day.month, day.day),
                 '这一天是闰年的第%d天，距年末还有%d天。%d月%d日正值%s季。历史上的这一天发生过许多事情，'
                 '有的改变了国家的命运，有的推动了科学和技术的进步，也有不少人物在这一天出生或离世。'
                 '翻看这些记录，可以帮助我们了解过去，也提醒我们珍惜今天。'
                 % (n, 366 - n, day.month, day.day, SEASONS[day.month - 1])))
    day += datetime.timedelta(days=1)
write('src/main/assets/history.db',
      ['CREATE TABLE IF NOT EXISTS "history_records" ("day" TEXT,"type" INTEGER,"heat" INTEGER,"date" TEXT,'
       '"title" TEXT NOT NULL UNIQUE ,"introduce" TEXT);',
       'CREATE UNIQUE INDEX IF NOT EXISTS IDX_TITLE ON "history_records" ("title");',
       'PRAGMA user_version = 1'],
      'INSERT INTO history_records (day,type,heat,date,title,introduce) VALUES (?,?,?,?,?,?)', HIST)
print(len(ROWS), 'dreams,', len(HIST), 'history records')
