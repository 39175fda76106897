/*
 * A BaseItem carrying a title, count and label. The label is the display text; chips and bonus
 * text are empty and the index is always 0.
 */
package com.ixnevan.object;

public final class CountedItem extends BaseItem {
    public String tag;
    public String label;
    public int order;
    public String detail;

    /**
     * order, tag and detail stay at their defaults until assigned directly.
     */
    public CountedItem(String title, int count, String label) {
        this.title = title;
        this.count = count;
        this.label = label;
    }

    @Override
    public final String getDisplayText() {
        return label;
    }

    @Override
    public final int getOrder() {
        return order;
    }

    @Override
    public final String getChipsText() {
        return "";
    }

    @Override
    public final String getBonusText() {
        return "";
    }

    @Override
    public final int getIndex() {
        return 0;
    }

}
