/*
 * Plain holder for one sicbo result with three dice, a name and an amount. setDice keeps the
 * caller's array itself, not a copy.
 */
package com.ixnevan.games.songbac.sicbo.model;

public final class SicboResult {
    private int dice[] = new int[3];
    private String name;
    private int amount;

    public int[] getDice() {
        return dice;
    }

    public void setDice(int[] dice) {
        this.dice = dice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
