/*
 * Room stores each field as a column through its getter and setter pair, and the table takes the
 * class name, which the DAO's query uses.
 */
package com.bridefen.smoke.info;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One recorded cigarette, and the pack chosen in TipCenterPopup.
 */
@Entity
public class QuitSmokingInfo {
    /**
     * Left at 0 before insert so SQLite assigns the next id; ordering by it therefore gives
     * insertion order.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int smokeType = 0;   //烟型
    private String smokeName;    //烟名
    private float money;         //价格
    /**
     * Kept as text, so zero-padded dates such as "2023-01-05" before "2023-01-12" sort by time
     * when compared as strings.
     */
    private String data;         //日期 "yyyy-MM-dd"
    private int tar;             //焦油 mg

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSmokeType() {
        return smokeType;
    }

    public void setSmokeType(int smokeType) {
        this.smokeType = smokeType;
    }

    public String getSmokeName() {
        return smokeName;
    }

    public void setSmokeName(String smokeName) {
        this.smokeName = smokeName;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getTar() {
        return tar;
    }

    public void setTar(int tar) {
        this.tar = tar;
    }
}
