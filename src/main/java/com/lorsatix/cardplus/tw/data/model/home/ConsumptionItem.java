/*
 * Holds one immutable row of a list. itemType tells the adapter how to draw the row, and all three
 * strings are set once in the constructor. Nothing here ties which strings are filled to itemType,
 * so callers decide that for each row type.
 */
package com.lorsatix.cardplus.tw.data.model.home;

import com.lorsatix.cardplus.tw.services.typeMapping.ItemType;

/** A row of the instalment history: a card's header (TITLE) or one instalment (CONTENT). */
public class ConsumptionItem {
    private final ItemType itemType;
    private final String title;
    private final String content;
    private final String date;

    public ConsumptionItem(ItemType itemType, String title, String content, String date) {
        this.itemType = itemType;
        this.title = title;
        this.content = content;
        this.date = date;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }
}
