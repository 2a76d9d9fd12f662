/*
 * Stores search suggestions in the ORMLite SearchSuggestion table.
 */
package com.valritix.tv.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "SearchSuggestion")
public class SearchSuggestionMd {
    public static final int TYPE_DIRECT_SEARCH = 100;
    /**
     * The database assigns this id on insert. The empty constructor lets ORMLite build instances
     * when it reads rows.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String name;
    @DatabaseField
    public String pinYin;
    @DatabaseField
    public int type;
    @DatabaseField
    public String typeStr;

    public SearchSuggestionMd() {
    }

    public SearchSuggestionMd(String name) {
        this.name = name;
    }
}
