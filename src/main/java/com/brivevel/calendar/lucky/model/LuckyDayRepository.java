/*
 * Builds the fixed list of five activity categories at class load: 热门, 生活, 工商, 建筑 and 祭祀. Each
 * category has its words and a red and green icon pair. groups is one shared static list, so a
 * change made to a group, such as its expanded flag, is seen by every later reader.
 */
package com.brivevel.calendar.lucky.model;

import com.brilavia.android.calendar.R;

import java.util.ArrayList;

public final class LuckyDayRepository {
    /**
     * Filled in display order by the static block below. Being final stops reassignment, but the
     * list and its groups remain mutable.
     */
    public static final ArrayList<LuckyDayGroup> groups;

    /**
     * Wraps a word in a LuckyDayItem with only its title set. Every entry below is built this way.
     */
    public static LuckyDayGroup.LuckyDayItem createItem(String name) {
        final LuckyDayGroup.LuckyDayItem item = new LuckyDayGroup.LuckyDayItem();
        item.title = name;
        return item;
    }

    static {
        // The hot group has exactly nine words, so LuckyDayHolder shows them all and hides the
        // more toggle.
        ArrayList<LuckyDayGroup.LuckyDayItem> hotItems = new ArrayList<>();
        hotItems.add(createItem("结婚"));
        hotItems.add(createItem("搬新房"));
        hotItems.add(createItem("安床"));
        hotItems.add(createItem("合婚订婚"));
        hotItems.add(createItem("理发"));
        hotItems.add(createItem("开业"));
        hotItems.add(createItem("出行"));
        hotItems.add(createItem("动土"));
        hotItems.add(createItem("搬家"));

        // Life holds 24 words in three blocks of eight, so it gets the toggle and shows nine words
        // when collapsed.
        ArrayList<LuckyDayGroup.LuckyDayItem> lifeItems = new ArrayList<>();
        lifeItems.add(createItem("买房"));
        lifeItems.add(createItem("会亲友"));
        lifeItems.add(createItem("房屋清洁"));
        lifeItems.add(createItem("打扫"));
        lifeItems.add(createItem("求医"));
        lifeItems.add(createItem("美甲足浴"));
        lifeItems.add(createItem("求职入学"));
        lifeItems.add(createItem("收养子女"));

        lifeItems.add(createItem("买车"));
        lifeItems.add(createItem("习艺"));
        lifeItems.add(createItem("雇庸"));
        lifeItems.add(createItem("买衣服"));
        // Words can repeat across groups, as 搬新房 does here and in hot. Each occurrence is a
        // separate item object.
        lifeItems.add(createItem("搬新房"));
        lifeItems.add(createItem("诉讼"));
        lifeItems.add(createItem("栽种"));
        lifeItems.add(createItem("乘船"));

        lifeItems.add(createItem("纳畜"));
        lifeItems.add(createItem("牧养"));
        lifeItems.add(createItem("打鱼"));
        lifeItems.add(createItem("安装器具"));
        lifeItems.add(createItem("除虫"));
        lifeItems.add(createItem("伐木"));
        lifeItems.add(createItem("针灸"));
        lifeItems.add(createItem("打猎"));

        // Business has six words, fewer than a full grid of nine, so no toggle is shown.
        ArrayList<LuckyDayGroup.LuckyDayItem> businessItems = new ArrayList<>();
        businessItems.add(createItem("签订合同"));
        businessItems.add(createItem("交易"));
        businessItems.add(createItem("纳财"));
        businessItems.add(createItem("赴任"));
        businessItems.add(createItem("出货财"));
        businessItems.add(createItem("开仓"));

        // Building has twelve words, so the toggle appears and only the first nine show when
        // collapsed.
        ArrayList<LuckyDayGroup.LuckyDayItem> buildingItems = new ArrayList<>();
        buildingItems.add(createItem("装修"));
        buildingItems.add(createItem("动土"));
        buildingItems.add(createItem("破屋"));
        buildingItems.add(createItem("修造"));
        buildingItems.add(createItem("造仓"));
        buildingItems.add(createItem("补垣"));
        buildingItems.add(createItem("掘井"));
        buildingItems.add(createItem("铺路"));
        buildingItems.add(createItem("破土"));
        buildingItems.add(createItem("塞穴"));
        buildingItems.add(createItem("上梁"));
        buildingItems.add(createItem("筑堤"));

        // Sacrifice has nine entries, counting the last two, so it fills the collapsed grid
        // exactly and gets no toggle.
        ArrayList<LuckyDayGroup.LuckyDayItem> sacrificeItems = new ArrayList<>();
        sacrificeItems.add(createItem("沐浴"));
        sacrificeItems.add(createItem("祈福"));
        sacrificeItems.add(createItem("安葬"));
        sacrificeItems.add(createItem("祭祀"));
        sacrificeItems.add(createItem("成人礼"));
        sacrificeItems.add(createItem("迁坟"));
        sacrificeItems.add(createItem("求子"));
        sacrificeItems.add(createItem(""));
        sacrificeItems.add(createItem(""));

        // The order in which groups are added is the list order.
        groups = new ArrayList<>();
        LuckyDayGroup hotItem = new LuckyDayGroup();
        hotItem.title = "热门";
        hotItem.items = hotItems;
        // Every group sets both icons, because LuckyDayHolder picks one of them from its
        // useRedIcon flag.
        hotItem.greenIconRes = R.drawable.green_hot;
        hotItem.redIconRes = R.drawable.red_hot;
        groups.add(hotItem);

        LuckyDayGroup lifeItem = new LuckyDayGroup();
        lifeItem.title = "生活";
        lifeItem.items = lifeItems;
        lifeItem.greenIconRes = R.drawable.green_life;
        lifeItem.redIconRes = R.drawable.red_life;
        groups.add(lifeItem);

        LuckyDayGroup businessItem = new LuckyDayGroup();
        businessItem.title = "工商";
        businessItem.items = businessItems;
        businessItem.greenIconRes = R.drawable.green_ic;
        businessItem.redIconRes = R.drawable.red_ic;
        groups.add(businessItem);

        LuckyDayGroup buildingItem = new LuckyDayGroup();
        buildingItem.title = "建筑";
        buildingItem.items = buildingItems;
        buildingItem.greenIconRes = R.drawable.green_building;
        buildingItem.redIconRes = R.drawable.red_building;
        groups.add(buildingItem);

        LuckyDayGroup sacrificeItem = new LuckyDayGroup();
        sacrificeItem.title = "祭祀";
        sacrificeItem.items = sacrificeItems;
        sacrificeItem.greenIconRes = R.drawable.green_sacrifice;
        sacrificeItem.redIconRes = R.drawable.red_sacrifice;
        groups.add(sacrificeItem);
    }

}
