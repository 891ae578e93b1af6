package com.brivevel.calendar.dream.viewmodel

import androidx.lifecycle.MutableLiveData

import app.dream.DreamDatabaseHolder

import com.brilavia.android.calendar.R

import dream.DreamCategory
import dreamdb.Dream

class DreamlandViewModel(repository: DreamDatabaseHolder) : SearchBarViewModel(repository){

    val categories by lazy {
        MutableLiveData<List<Any>>()
    }

    val randomCategories by lazy {
        MutableLiveData<Map<Int, List<Dream>>>()
    }

    // Maps a category id to its icon and title; unknown ids fall back to the "hot" category
    fun buildCategory(id: Int): DreamCategory {
        // Ids are powers of two from 2 to 1024. Any other value, such as 0, 1 or a sum like 6,
        // gets the hot icon and title.
        return when (id) {
            2 -> DreamCategory(id, R.drawable.animal, R.string.animal)
            4 -> DreamCategory(id, R.drawable.plant, R.string.plant)
            8 -> DreamCategory(id, R.drawable.goods, R.string.goods)
            16 -> DreamCategory(id, R.drawable.activity, R.string.activity)
            32 -> DreamCategory(id, R.drawable.live, R.string.live)
            64 -> DreamCategory(id, R.drawable.nature, R.string.nature)
            128 -> DreamCategory(id, R.drawable.supernatural, R.string.supernatural)
            256 -> DreamCategory(id, R.drawable.architecture, R.string.architecture)
            512 -> DreamCategory(id, R.drawable.people, R.string.people)
            1024 -> DreamCategory(id, R.drawable.others, R.string.others)
            else -> DreamCategory(id, R.drawable.hot, R.string.hot)
        }
    }

    fun pickRandom(dreams: List<Dream>):List<List<Dream>>{
        // Lists of six or fewer keep their order, and longer ones give six random items, in rows
        // of three. For example, 10 dreams yield 2 rows.
        return (if(dreams.size>6) dreams.shuffled().take(6) else dreams).chunked(3)
    }

}
