/*
 * Persists one top-level channel group as an ORMLite LiveTopChannel row keyed by id. The row holds
 * a name column and the group's list of LiveSecondChannelMd.
 */
package com.valritix.tv.data.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

@DatabaseTable(tableName = "LiveTopChannel")
public class LiveTopChannelMd {
    /**
     * Written with Java serialization as a single column, so each LiveSecondChannelMd in it must
     * be serializable or the write fails.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<LiveSecondChannelMd> channels;
    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String name;

    public ArrayList<LiveSecondChannelMd> getChannels() {
        return channels;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setChannels(ArrayList<LiveSecondChannelMd> channels) {
        this.channels = channels;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
