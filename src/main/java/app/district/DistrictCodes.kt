/*
 * Holds fixed lookup data keyed by six-digit region codes: four codes that DistrictRepository
 * treats as municipalities, and a map from each code to the name of its asset file in the
 * districts folder.
 */
package app.district

object DistrictCodes {

    val directCityCodes = listOf("110000", "120000", "310000", "500000")

    /**
     * For a code missing from this map, the lookup yields null, so the asset path becomes
     * districts/null.
     */
    val pinyinByCode = linkedMapOf(
        "110000" to "jing",
        "310000" to "hu",
        "440000" to "yue",
        "320000" to "su",
        "330000" to "zhe",
        "350000" to "min",
        "420000" to "e",
        "120000" to "jin1",
        "500000" to "yu",
        "370000" to "lu",
        "610000" to "shan",
        "340000" to "wan",
        "430000" to "xiang",
        "360000" to "gan1",
        "210000" to "liao",
        "140000" to "jin",
        "510000" to "chuan",
        "460000" to "qiong",
        "410000" to "yu1",
        "530000" to "yun",
        "630000" to "qing",
        "220000" to "ji1",
        "130000" to "ji",
        "520000" to "gui1",
        "230000" to "hei",
        "620000" to "gan",
        "150000" to "nmg",
        "640000" to "ning",
        "650000" to "xin",
        "540000" to "zang",
        "450000" to "gui",
        "810000" to "gang",
        "820000" to "ao"
    )
}
