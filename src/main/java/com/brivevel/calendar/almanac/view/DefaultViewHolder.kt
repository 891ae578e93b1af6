/*
 * Subclass of BaseViewHolder whose onItemPicked handler ignores its AdapterItem.
 */
package com.brivevel.calendar.almanac.view

import fortune.AdapterItem

class DefaultViewHolder<T> protected constructor() : BaseViewHolder<T>(null!!) {

    override fun onItemPicked(data: AdapterItem) {
    }
}
